/*
 * Shows one team's defence, midfield and attacking scores, their average as an overall score, a
 * star rating and the team flag, with a share action that sends a snapshot of the results table.
 * The team comes from the "flag1" extra, a 1-based position that is turned into an index into the
 * static score arrays. onCreate fills every view and turns on the drawing cache of the shared
 * table, which onOptionsItemSelected later reads when the share item is picked.
 */
package com.fenvotro.android.worldcup2014teamanalysis;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class AnalysisActivity extends ActionBarActivity {

	ProgressBar pb1, pb2, pb3, pb4;
	/**
	 * Each score array holds 32 entries, and one index reads the same position in all of them, so
	 * a change to one array's order must be mirrored in the others.
	 */
	public static int[] defence = {71, 79, 68, 79, 72, 84, 76, 74, 74, 67, 77, 67, 80, 78, 82, 69, 75, 69, 51, 80, 73, 76, 73, 75, 66, 80, 77, 69, 83, 76, 79, 72};
	TextView tv1, tv2, tv3, tv4, tv5, def, mid, overall;
	public static int[] midfield = {73, 81, 70, 80, 74, 80, 74, 76, 78, 67, 77, 73, 79, 81, 83, 76, 70, 70, 69, 82, 77, 75, 73, 80, 68, 81, 77, 71, 85, 77, 73, 75};
	public static int[] attacking = {74, 85, 72, 80, 82, 83, 75, 76, 77, 72, 77, 72, 82, 81, 84, 80, 74, 65, 68, 83, 75, 71, 79, 84, 74, 82, 77, 74, 85, 74, 84, 75};
	/**
	 * Holds 32 values in steps of 0.5; onCreate works out the star rating from the scores instead
	 * of reading this array.
	 */
	public static double [] rating = {3.5, 5, 3.5, 4.5, 4, 5, 4, 4.5, 4.5, 3.5, 4.5, 3.5, 5, 4.5, 5, 4, 4, 3, 3, 5, 4.5, 4, 4, 5, 4, 4.5, 4.5, 3.5, 5, 4, 4.5, 4};
	Typeface tf;
	RatingBar rb;
	ImageView iv;
	TableLayout shareView;
	  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_analysis);
		// The arrays start at 0, so "flag1" must lie between 1 and 32; a missing extra defaults to
		// 0 and becomes -1 after the decrement.
		int iflag = getIntent().getIntExtra("flag1", 0);
		iflag--;
		
		tf = Typeface.createFromAsset(getAssets(),"brasil2014_font.ttf");
		 
		tv2 = (TextView) findViewById(R.id.textView2);
		tv2.setTypeface(tf);
		tv2.setText(""+defence[iflag]);
		tv3 = (TextView) findViewById(R.id.textView3);
		tv3.setTypeface(tf);
		tv3.setText(""+midfield[iflag]);
		tv4 = (TextView) findViewById(R.id.textView4);
		tv4.setTypeface(tf);
		tv4.setText(""+attacking[iflag]);
		tv5 = (TextView) findViewById(R.id.textView5);
		tv5.setTypeface(tf);
		
		tv1 = (TextView) findViewById(R.id.textView1);
		tv1.setTypeface(tf);
		
		def = (TextView) findViewById(R.id.defencetextView);
		def.setTypeface(tf);
		mid = (TextView) findViewById(R.id.midfieldtextView);
		mid.setTypeface(tf);
		overall = (TextView) findViewById(R.id.overalltextView);
		overall.setTypeface(tf);
		
		pb1 = (ProgressBar) findViewById(R.id.defenceprogressBar);
		// All four bars get a ProgressBarAnimation built from 0 and the score, each set to 2000
		// ms.
		final ProgressBarAnimation anim = new ProgressBarAnimation(pb1, 0, defence[iflag]);
		anim.setDuration(2000);
		pb1.startAnimation(anim);
		
		pb2 = (ProgressBar) findViewById(R.id.midfieldprogressBar);
		final ProgressBarAnimation anim2 = new ProgressBarAnimation(pb2, 0, midfield[iflag]);
		anim2.setDuration(2000);
		pb2.startAnimation(anim2);
		
		pb3 = (ProgressBar) findViewById(R.id.attackingprogressBar);
		final ProgressBarAnimation anim3 = new ProgressBarAnimation(pb3, 0, attacking[iflag]);
		anim3.setDuration(2000);
		pb3.startAnimation(anim3);
		
		// Integer division drops the fraction: scores of 71, 73 and 74 add up to 218, and 218 / 3
		// gives 72.
		int ratingCalculation = (defence[iflag] + midfield[iflag] + attacking[iflag])/3;
		tv5.setText(""+ratingCalculation);
		
		pb4 = (ProgressBar) findViewById(R.id.overallprogressBar);
		// Sets the final value on the bar directly, before its animation is started.
		pb4.setProgress(ratingCalculation);
		final ProgressBarAnimation anim4 = new ProgressBarAnimation(pb4, 0, ratingCalculation);
		anim4.setDuration(2000);
		pb4.startAnimation(anim4);
		
		// The chain below covers every integer, so the starting value of 18 is always replaced;
		// higher averages get a smaller divider, which pushes their star count up.
		float ratingDivider = 18;
		if (ratingCalculation >= 82)
			ratingDivider = 16;
		else if (ratingCalculation >=80 && ratingCalculation < 82)
			ratingDivider = 17;
		else if (ratingCalculation >=78 && ratingCalculation < 80)
			ratingDivider = 18;
		else if (ratingCalculation >=74 && ratingCalculation < 78)
			ratingDivider = 19;
		else if (ratingCalculation >=70 && ratingCalculation < 74)
			ratingDivider = 20;
		else if (ratingCalculation < 70)
			ratingDivider = 21;
		
		// The float divider makes this a float division: 72 falls in the 70 to 73 band, so 72 / 20
		// gives 3.6 stars, and 81 falls in the 80 to 81 band, so 81 / 17 gives about 4.76.
		float ratingStar = ratingCalculation/ratingDivider;
		rb = (RatingBar) findViewById(R.id.ratingBar1);
		rb.setRating(ratingStar);
		
		iv = (ImageView) findViewById(R.id.imageView1);
		// The flag image comes from CompareActivity's table at the same 0-based index as the
		// scores.
		iv.setImageResource(CompareActivity.country_flag[iflag]);
		
		// Take Screenshot
		shareView = (TableLayout) findViewById(R.id.anlysis_share);
		// Enabled here so that getDrawingCache in the share handler returns a bitmap of this
		// table.
		shareView.setDrawingCacheEnabled(true);
		shareView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
				
		AdView adView = (AdView)this.findViewById(R.id.adView);
	      adView.loadAd(new AdRequest());
	      
	      getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#0B3861")));
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			
			// The platform title view id is tried first. If no view has it, the support library's
			// own title id is used instead.
			int titleId = Resources.getSystem().getIdentifier("action_bar_title",
			        "id", "android");
			if (findViewById(titleId) == null) {
			    titleId = R.id.action_bar_title;
			}

			TextView mAppName = (TextView) findViewById(titleId);
			mAppName.setTextSize(19);
			mAppName.setText("Team Analysis");
			mAppName.setTextColor(Color.WHITE);
			mAppName.setTypeface(tf);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds the share item that onOptionsItemSelected handles through R.id.shareitem.
		getMenuInflater().inflate(R.menu.share_menu, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
	        finish();
	        break;
		case R.id.shareitem:
			  // The snapshot is saved to the shared image store, and its content URI is what gets
			  // sent. Where the store takes no image the URI is null, and nothing is sent.
			  Bitmap b = shareView.getDrawingCache();
		        // insertImage returns the new image's content URI as a string, or null if the
		        // store did not take it.
		        String pathofBmp = MediaStore.Images.Media.insertImage(getContentResolver(),b,"Analysis", null);
		        
		        if (pathofBmp != null) {
		        	Uri bmpUri = Uri.parse(pathofBmp);
		        	Intent emailIntent1 = new Intent(android.content.Intent.ACTION_SEND);
		        	emailIntent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        	emailIntent1.putExtra(Intent.EXTRA_STREAM, bmpUri);
		        	emailIntent1.setType("image/png");
		        	startActivity(emailIntent1);
		        }
		        
		        // The screen is relaunched with the intent it received, so the same "flag1" value
		        // is read again, whether or not anything was shared.
		        Intent intent3 = getIntent();
		        finish();
		        startActivity(intent3);
			break;
		}
		return true;
	}

	/**
	 * Draws a view into a new bitmap; v must be a ViewGroup with at least one child, because the
	 * height is taken from its first child and the width from v.
	 */
	public Bitmap loadBitmapFromView(View v) {
		int height =((ViewGroup)v).getChildAt(0).getHeight();
	   int width = v.getWidth();
	    // RGB_565 has no alpha channel, so the grey fill drawn next is what shows behind any
	    // transparent parts of the view.
	    Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
	    Canvas c = new Canvas(b);
	    c.drawColor(Color.parseColor("#E6E6E6"));
	    c.setBitmap(b);
	    // Lays the view out at its layout-params size before drawing it; a params value of
	    // MATCH_PARENT or WRAP_CONTENT is negative and would give a bad size here.
	    v.layout(0, 0, v.getLayoutParams().width, v.getLayoutParams().height);
	    v.draw(c);
	    return b;
	}


}
