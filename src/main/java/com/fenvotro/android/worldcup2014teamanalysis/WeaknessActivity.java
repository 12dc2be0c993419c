/*
 * Fills a team statistics screen from the launching intent. The first extra selects a row of the
 * parallel tables below, which supplies five labels, three rating bars and two progress wheels;
 * the second extra selects a flag image from CompareActivity's table. The scroll view keeps a
 * drawing cache so the share item can render its whole content to a bitmap. That bitmap goes to
 * the media store and then to a send intent, after which the activity restarts itself with its own
 * intent. The screen also requests an ad banner and restyles the action bar title with the bundled
 * font.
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
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.todddavies.components.progressbar.ProgressWheel;

public class WeaknessActivity extends ActionBarActivity {

	
	
	/**
	 * pr shows column 3 and pr2 shows column 4 of the selected strengthValue row.
	 */
	ProgressWheel pr, pr2;
	/**
	 * Its first child's full height sets the bitmap height in loadBitmapFromView, so the share
	 * image covers the scrolled content and not only the visible part.
	 */
	ScrollView shareView;
	ImageView iv;

	RatingBar r1, r2, r3;
	TextView tv1, tv2, tv3, tv4, tv5;
	Typeface tf;
	
	/**
	 * Holds 32 rows, one per team index, each with five captions. Columns 0 to 2 caption the
	 * rating bars and columns 3 and 4 caption the progress wheels, matching strengthValue column
	 * for column.
	 */
	String strengthText[][]={
			{"Defending long shots","Attacks down the right","Defending long balls","Goal created from the right side","Goal conceded from outside the area"},
			{"Close range defending","Protecting a lead","Scoring headers","Matches in which scored 3 or more goals","Goal conceded from inside the 6 yard box"},
			{"Coming from behind","Defending long shots","Defending late in games","Matches in which failed to score","Points from losing position"},
			{"Defending headers","Defending set pieces","Exploiting free kicks","Matches in which scored more than once","Headed goals conceded"},
			{"Long range shooting","Scoring early goals","Protecting a lead","Points from wining position","Goal scored from outside the area"},
			{"Defending long shots","Scoring from close range","Exploiting corners","Goals scored from inside the 6 yards box","Goals conceded from outside the area"},
			{"Coming from behind","Protecting a lead","Exploiting free kicks","Points from wining position","Matches in which conceded 2 or more goals"},
			{"Defending counter attacks","Exploiting set pieces","Close range shooting","Goal conceded from counter attacks","Clean sheets kept"},
			{"Scoring from headers","Attacking from the wings","Protecting a lead","Goal scored from the wings","Goals scored from headers"},
			{"Defending set pieces","Scoring from set pieces","Scoring late goals","Matches in which scored 2 or more goals","Headed goals conceded"},
			{"Conceding late goals","Attacks from the wings","Exploiting corners","Goals created from the flanks","Goals conceded in the last 15 minutes of matches"},
			{"Close range defending","Scoring early goals","Exploiting free kicks","Matches in which scored 2 or more goals","Goals conceded from inside 6 yard box"},
			{"Close range defending","Protecting a lead","Coming from behind","Clean sheets kept","Goals conceded from inside 6 yard box"},
			{"Defending long balls","Coming from behind","Scoring late","Matches in which failed to score","Goals conceded from long balls"},
			{"Exploiting set pieces","Attacks from the center","Exploiting set pieces","Goals conceded from corners","Goals scored from set pieces"},
			{"Long range shooting","Protecting a lead","Defending the right flank","Matches in which scored 3 or more goals","Goals scored from outside the area"},
			{"Conceding late goals","Protecting a lead","Defending the right flank","Matches in which scored 3 or more goals","Goals conceded in the final 15 minutes of matches"},
			{"Conceding early goals","Long range shooting","Defending the right flank","Matches in which scored more than 1 goals","Clean sheets kept"},
			{"Scoring early in games","Attacks down the left","Close range shooting","Matches in which failed to scored","Goals scored in the first 15 minutes of matches"},
			{"Protecting a lead","Close range defending","Defending early","Matches in which scored 2 or more goals","Matches in which failed to scored"},
			{"Attacks from the wings","Scoring from set pieces","Scoring late","Clean sheets kept","Goals scored from set pieces"},
			{"Long range shooting","Scoring early goals","Close range defending","Goals conceded from inside the 6 yard box","Goals scored in the first 15 minutes of the matches"},
			{"Close range defending","Defending set pieces","Coming from behind","Goals conceded from inside 6 yards box","Goals conceded from set pieces"},
			{"Scoring early goals","Scoring from corners","Attacks down the wings","Goals scored in the first 15 minutes of matches","Goals conceded from outside the area"},
			{"Scoring headers","Attacks down the left","Exploiting set pieces","Goals scored from headers","Goals scored from set pieces"},
			{"Long range shooting","Defending headers","Defending corners","Goals scored from outside the area","Goals conceded from corners"},
			{"Coming from behind","Defending the left flank","Defending set pieces","Clean sheets kept","Points from losing position"},
			{"Defending free kicks","Protecting a lead","Conceding early goals","Points from winning position","Goals conceded in the first 15 minutes of matches"},
			{"Defending late goals","Defending free kicks","Scoring late goals","Goals conceded from the wings","Goals conceded in the final 15 minutes of matches"},
			{"Defending the flanks","Defending set pieces","Protecting a lead","Headed goals conceded","Goals conceded from the wings"},
			{"Defending headers","Attacking from the wings","Close range shooting","Points from losing position","Goals conceded from headers"},
			{"Conceding early goals","Defending set pieces","Defending the flanks","Goals conceded from set pieces","Goals conceded in the final 15 minutes of matches"},			
		};

		/**
		 * Runs parallel to strengthText row by row. The first three entries are star counts for
		 * the rating bars and the last two are percentages from 0 to 100 for the wheels.
		 */
		int strengthValue[][]={
			{2,2,2,14,47},
			{1,2,2,0,56},
			{1,2,2,28,0},
			{1,1,1,29,50},
			{2,2,3,83,0},
			{2,2,2,9,40},
			{1,1,2,78,44},
			{1,2,2,25,36},
			{2,2,2,22,4},
			{2,2,2,33,50},
			{1,2,2,26,43},
			{1,1,2,36,38},
			{2,2,2,28,36},
			{1,1,2,31,17},
			{2,2,2,50,13},
			{2,2,2,30,5},
			{2,2,2,10,50},
			{2,2,2,25,31},
			{2,2,2,30,6},
			{1,2,2,31,38},
			{2,2,2,25,9},
			{2,2,2,50,30},
			{1,1,2,57,57},
			{1,1,2,0,50},
			{1,2,2,0,3},
			{2,2,2,4,36},
			{1,2,2,38,0},
			{2,2,2,81,21},
			{2,2,2,75,75},
			{1,2,2,43,71},
			{2,2,2,0,60},
			{1,1,1,55,27},
		};
		String strengthRank[][]={
				{"28/32","31/32"},
				{"32/32","31/32"},
				{"28/32","32/32"},
				{"31/32","30/32"},
				{"32/32","26/32"},
				{"29/32","30/32"},
				{"32/32","32/32"},
				{"31/32","28/32"},
				{"30/32","31/32"},
				{"30/32","30/32"},
				{"28/32","26/32"},
				{"29/32","29/32"},
				{"31/32","28/32"},
				{"31/32","30/32"},
				{"31/32","29/32"},
				{"30/32","29/32"},
				{"28/32","29/32"},
				{"32/32","30/32"},
				{"30/32","30/32"},
				{"30/32","32/32"},
				{"32/32","31/32"},
				{"30/32","31/32"},
				{"32/32","32/32"},
				{"32/32","32/32"},
				{"32/32","32/32"},
				{"31/32","30/32"},
				{"24/32","32/32"},
				{"31/32","28/32"},
				{"32/32","31/32"},
				{"28/32","31/32"},
				{"32/32","32/32"},
				{"31/32","32/32"},		
			};
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_strength);
		
		Intent i=getIntent();
		// Both extras are 1-based, so valid values for flag are 1 to 32. A missing extra defaults
		// to 0, becomes -1 after the decrement, and makes the array reads below throw
		// ArrayIndexOutOfBoundsException.
		int flag=i.getIntExtra("flag", 0);   
		flag--;
		// flag1 indexes CompareActivity.country_flag independently of flag, so the caller may
		// number flags differently from the tables here.
		int flag1=i.getIntExtra("flag1", 0); 
		flag1--;
		
		// The font is loaded once and reused for the five labels and the action bar title.
		tf = Typeface.createFromAsset(getAssets(),"brasil2014_font.ttf");

		tv1=(TextView)findViewById(R.id.textView1);
		tv1.setTypeface(tf);
		// tv1 and tv2 take the wheel captions (columns 3 and 4), and tv3 to tv5 take the rating
		// captions (columns 0 to 2), so each label sits beside the value read from the same column
		// below.
		tv1.setText(strengthText[flag][3]);
		
		tv2=(TextView)findViewById(R.id.textView2);
		tv2.setTypeface(tf);
		tv2.setText(strengthText[flag][4]);
		
		tv3=(TextView)findViewById(R.id.textView3);
		tv3.setTypeface(tf);
		tv3.setText(strengthText[flag][0]);
		
		tv4=(TextView)findViewById(R.id.textView4);
		tv4.setTypeface(tf);
		tv4.setText(strengthText[flag][1]);
		
		tv5=(TextView)findViewById(R.id.textView5);
		tv5.setTypeface(tf);
		tv5.setText(strengthText[flag][2]);
		
		r1=(RatingBar)findViewById(R.id.ratingBar1);
		r1.setRating(strengthValue[flag][0]);
		
		r2=(RatingBar)findViewById(R.id.ratingBar2);
		r2.setRating(strengthValue[flag][1]);
		
		r3=(RatingBar)findViewById(R.id.ratingBar3);
		r3.setRating(strengthValue[flag][2]);		
		
		// Converts the percentage to degrees of a full 360 wheel, and integer division truncates.
		// For example, 47 gives 47*360 = 16920, then 16920/100 = 169.
		int pgvalue1=(strengthValue[flag][3]*360)/100;
		pr=(ProgressWheel)findViewById(R.id.progressWheel1);
		pr.setProgress(pgvalue1);
		// The caption shows the raw percentage, not the degree value passed to setProgress.
		pr.setText(strengthValue[flag][3]+"%");		
		
		int pgvalue2=(strengthValue[flag][4]*360)/100;
		pr2=(ProgressWheel)findViewById(R.id.progressWheel2);
		pr2.setProgress(pgvalue2);
		pr2.setText(strengthValue[flag][4]+"%");
		
		iv=(ImageView)findViewById(R.id.imageView1);
		iv.setImageResource(CompareActivity.country_flag[flag1]);	
		
		shareView=(ScrollView)findViewById(R.id.strength_share);
		// The drawing cache is enabled at high quality on the view that the share item later
		// renders.
		shareView.setDrawingCacheEnabled(true);
		shareView.setDrawingCacheQuality(ScrollView.DRAWING_CACHE_QUALITY_HIGH);

		AdView adView = (AdView)this.findViewById(R.id.adView);
	    adView.loadAd(new AdRequest());
	    
	    getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#0B3861")));
		
	
		//For changing title dynamically
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// getIdentifier returns 0 when the platform has no such id, and findViewById(0) then finds
		// nothing, which triggers the fallback below.
		int titleId = Resources.getSystem().getIdentifier("action_bar_title", "id", "android");

		  
		// If no view has the system id, fall back to the compat id to get the
		// TextView
		if (findViewById(titleId) == null) {
		titleId = R.id.action_bar_title;
		  }
				 
		// Finally, try and get a handle to the textview
		TextView yourTextView = (TextView) findViewById(titleId);
		// If neither id matches a view, yourTextView is null and these calls throw
		// NullPointerException.
		yourTextView.setTextSize(19);
		yourTextView.setText("Team Weakness");
		yourTextView.setTextColor(Color.WHITE);  
		yourTextView.setTypeface(tf);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds the share item handled in onOptionsItemSelected.
		getMenuInflater().inflate(R.menu.share_menu, menu);
		return true;
	}

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
			switch (item.getItemId()) {
			// The up button just finishes, returning to whichever activity started this one.
			case android.R.id.home:
				finish();
				return true;
				
			case R.id.shareitem:
				// Renders the entire scroll content, sized by its child, into a new bitmap.
				Bitmap b=loadBitmapFromView(shareView);
				// Stores the bitmap in the shared image store and returns its content URI as a
				// string, which the send intent attaches as EXTRA_STREAM. Where the store takes
				// no image it returns null, and nothing is sent.
				String pathofBmp=MediaStore.Images.Media.insertImage(getContentResolver(), b, "Weakness",null);
				if(pathofBmp!=null){
					Uri bmpUri=Uri.parse(pathofBmp);
					final Intent emailIntent1=new Intent(android.content.Intent.ACTION_SEND);
					// Starts the chooser target in a new task.
					emailIntent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					emailIntent1.putExtra(Intent.EXTRA_STREAM,bmpUri);
					emailIntent1.setType("image/png");
					startActivity(emailIntent1);
				}

				// Runs whether or not the image was stored. Finishing and restarting with the same
				// intent reruns onCreate with the same flag extras, rebuilding every view after
				// loadBitmapFromView has laid out shareView again.
				Intent intent3 = getIntent();
				finish();
				startActivity(intent3);
			// Any other item id skips both cases and still reports the event as handled.
			break;
			}
		return true;	
	}
	
	public Bitmap loadBitmapFromView(View v) {
		// The cast requires v to be a ViewGroup with at least one child, which is true for a
		// ScrollView holding its content. Height comes from that child and width from v itself.
		int h=((ViewGroup) v).getChildAt(0).getHeight();
		int w = v.getWidth();
	    // RGB_565 uses two bytes per pixel and has no alpha channel. The canvas is therefore
	    // filled with a light gray first, so areas the view leaves transparent come out gray
	    // rather than black.
	    Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);   
	    Canvas c = new Canvas(b);
	    c.drawColor(Color.parseColor("#E6E6E6"));
	    c.setBitmap(b);
	    // Lays v out from its own layout params before drawing, so the draw uses those bounds
	    // rather than the current on-screen ones.
	    v.layout(0, 0,v.getLayoutParams().width,v.getLayoutParams().height);
	    v.draw(c);	   
	    return b;
	}	    

}
