/*
 * Shows one team's defence, midfield, attack and overall ratings beside those of an opponent
 * picked from a spinner, and lets the user share the screen as an image. onCreate reads the team's
 * 1-based position from the "flag1" extra, takes its three ratings from AnalysisActivity's static
 * arrays and animates them onto the inverse bars. Each non-prompt spinner choice then calls
 * fillCompare, which does the same for the opponent on the normal progress bars. country_flag and
 * those rating arrays share one zero-based, alphabetical team index. Sharing reads the scroll
 * view's drawing cache, stores it in the media store, sends it and then relaunches the activity.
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class CompareActivity extends ActionBarActivity 
{
	ImageView iv1, iv2; 
	/**
	 * In each rating row, tv2, tv5, tv8 and tv11 show the first team's values and tv3, tv6, tv9
	 * and tv12 the opponent's; the other four only receive the custom typeface.
	 */
	TextView tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv10, tv11, tv12;
	
	/**
	 * The normal bars carry the opponent's ratings and are animated in fillCompare; the inverse
	 * bars carry the first team's ratings and are animated once, in onCreate.
	 */
	ProgressBar pb1, pb2, pb3, pb4;
	InverseProgressBar ipb1, ipb2, ipb3, ipb4;
	Typeface tf;
	Spinner country_oppt;
	Button compare_button;
	ScrollView shareView;
	
	int opponent_flag = 0;
	
	/**
	 * Flag drawables in alphabetical team order, 32 entries, so index i is the team at 1-based
	 * position i+1 in "flag1" and at spinner position i+1.
	 */
	static int[] country_flag = {
			R.drawable.algeria_logo_flag,
			R.drawable.argentina_logo_flag,
			R.drawable.australia_logo_flag,
			R.drawable.belgium_logo_flag,
			R.drawable.bosnia_and_herzegovina_logo_flag,
			R.drawable.brazil_logo_flag,
			R.drawable.cameroon_logo_flag,
			R.drawable.chile_logo_flag,
			R.drawable.columbia_logo_flag,
			R.drawable.costa_rica_logo_flag,
			R.drawable.croatia_logo_flag,
			R.drawable.ecuador_logo_flag,
			R.drawable.england_logo_flag,
			R.drawable.france_logo_flag,
			R.drawable.germany_logo_flag,
			R.drawable.ghana_logo_flag,
			R.drawable.greece_logo_flag,
			R.drawable.honduras_logo_flag,
			R.drawable.iran_logo_flag,
			R.drawable.italy_logo_flag,
			R.drawable.ivory_coast_logo_flag,
			R.drawable.japan_logo_flag,
			R.drawable.mexico_logo_flag,
			R.drawable.netherlands_logo_flag,
			R.drawable.nigeria_logo_flag,
			R.drawable.portugal_logo_flag,
			R.drawable.russia_logo_flag,
			R.drawable.south_korea_logo_flag,
			R.drawable.spain_logo_flag,
			R.drawable.switzerland_logo_flag,
			R.drawable.uruguay_logo_flag,
			R.drawable.usa_logo_flag
	};
	
	/**
	 * Entry 0 is a prompt, so entry i+1 names the team whose flag is country_flag[i]; "Brazil"
	 * sits at position 6 and its flag at index 5.
	 */
	String[] country_name = {
			"Select a Team to Compare",
			"Algeria",
			"Argentina",
			"Australia",
			"Belgium",
			"Bosnia and Herzegovina",
			"Brazil",
			"Cameroon",
			"Chile",
			"Columbia",
			"Costa Rica",
			"Croatia",
			"Ecuador",
			"England",
			"France",
			"Germany",
			"Ghana",
			"Greece",
			"Honduras",
			"Iran",
			"Italy",
			"Ivory Coast",
			"Japan",
			"Mexico",
			"Netherlands",
			"Nigeria",
			"Portugal",
			"Russia",
			"South Korea",
			"Spain",
			"Switzerland",
			"Uruguay",
			"Usa"
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_compare);
		
		Intent i = getIntent();
		// flag1 must be 1..32, because after the decrement it indexes country_flag and
		// AnalysisActivity's arrays directly; a missing extra gives the default 0 and so index -1.
		int flag = i.getIntExtra("flag1", 0);
		flag--;
		
		// Loaded before the views below, since each of them is given this typeface.
		tf = Typeface.createFromAsset(getAssets(),"brasil2014_font.ttf");
		
		int def = AnalysisActivity.defence[flag];
		int mid = AnalysisActivity.midfield[flag];
		int attack = AnalysisActivity.attacking[flag];
		// Integer average, truncated: ratings 80, 75 and 71 sum to 226 and give 75.
		int overall = (def+mid+attack)/3;
		
		tv1 = (TextView)findViewById(R.id.textView1);
		tv1.setTypeface(tf);
		
		tv2 = (TextView)findViewById(R.id.textView2);
		tv2.setTypeface(tf);
		tv2.setText(String.valueOf(def)+"/100");
		
		tv3 = (TextView)findViewById(R.id.textView3);
		tv3.setTypeface(tf);
		
		tv4 = (TextView)findViewById(R.id.textView4);
		tv4.setTypeface(tf);
		
		tv5 = (TextView)findViewById(R.id.textView5);
		tv5.setTypeface(tf);
		tv5.setText(String.valueOf(mid)+"/100");
		
		tv6 = (TextView)findViewById(R.id.textView6);
		tv6.setTypeface(tf);
		
		tv7 = (TextView)findViewById(R.id.textView7);
		tv7.setTypeface(tf);
		
		tv8 = (TextView)findViewById(R.id.textView8);
		tv8.setTypeface(tf);
		tv8.setText(String.valueOf(attack)+"/100");
		
		tv9 = (TextView)findViewById(R.id.textView9);
		tv9.setTypeface(tf);
		
		tv10 = (TextView)findViewById(R.id.textView10);
		tv10.setTypeface(tf);
		
		tv11 = (TextView)findViewById(R.id.textView11);
		tv11.setTypeface(tf);
		tv11.setText(String.valueOf(overall)+"/100");
		
		tv12 = (TextView)findViewById(R.id.textView12);
		tv12.setTypeface(tf);
		
		pb1 = (ProgressBar)findViewById(R.id.defenceprogressBar);
		ipb1 = (InverseProgressBar)findViewById(R.id.inverseProgressBar1);
		// Each animation gets 0 and a rating and runs for 2000 ms; the same pattern repeats for
		// midfield, attack and overall.
		InverseProgressBarAnimation anim = new InverseProgressBarAnimation(ipb1, 0, def);
		anim.setDuration(2000);
		ipb1.startAnimation(anim);
		
		pb2 = (ProgressBar)findViewById(R.id.midfieldprogressBar);
		ipb2 = (InverseProgressBar)findViewById(R.id.inverseProgressBarmidfield);
		InverseProgressBarAnimation anim1 = new InverseProgressBarAnimation(ipb2, 0, mid);
		anim1.setDuration(2000);
		ipb2.startAnimation(anim1);
		
		pb3 = (ProgressBar)findViewById(R.id.attackprogressBar);
		ipb3 = (InverseProgressBar)findViewById(R.id.inverseProgressBarattack);
		InverseProgressBarAnimation anim3 = new InverseProgressBarAnimation(ipb3, 0, attack);
		anim3.setDuration(2000);
		ipb3.startAnimation(anim3);
		
		pb4 = (ProgressBar)findViewById(R.id.overallprogressBar);
		ipb4 = (InverseProgressBar)findViewById(R.id.inverseProgressBaroverall);
		InverseProgressBarAnimation anim4 = new InverseProgressBarAnimation(ipb4, 0, overall);
		anim4.setDuration(2000);
		ipb4.startAnimation(anim4);
		
		iv1 = (ImageView)findViewById(R.id.imageView1);
		iv1.setImageResource(country_flag[flag]);
		
		iv2 = (ImageView)findViewById(R.id.imageView2);
		
		country_oppt=(Spinner)findViewById(R.id.spinner1);
		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,country_name);
		spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		country_oppt.setAdapter(spinnerArrayAdapter);
		country_oppt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,long id) 
			{
				// Position 0 is the prompt, so choosing it leaves the last opponent on screen. Any
				// other position p maps to index p-1: "Brazil" at 6 calls fillCompare(5).
				if(position!=0)
				{
					fillCompare(position-1);
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) 
			{
				
			}
		});
		
		shareView = (ScrollView)findViewById(R.id.compare_share);
		// With the cache enabled, the share action can read the scroll view as a bitmap through
		// getDrawingCache.
		shareView.setDrawingCacheEnabled(true);
        shareView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        
        AdView adView = (AdView)this.findViewById(R.id.adView);
	    adView.loadAd(new AdRequest());
	    
	  //Sets the background color of the action bar.
	  	getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#0B3861")));
	  	
	    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

	  	// Looks up the title view of the platform action bar by its system id. When no view has
	  	// that id, the support library's own title id is used instead.
	  	int titleId = Resources.getSystem().getIdentifier("action_bar_title", "id", "android");
			if (findViewById(titleId) == null) 
			{
			   titleId = R.id.action_bar_title;
			}
			             
	  	TextView mAppName = (TextView) findViewById(titleId); 
	  	mAppName.setTextSize(19);
		mAppName.setText("Compare");
		mAppName.setTextColor(Color.WHITE);
		mAppName.setTypeface(tf);
	}

	@Override
	    public boolean onCreateOptionsMenu(Menu menu) 
	    {
	        MenuInflater inflater = getMenuInflater();
	        inflater.inflate(R.menu.share_menu, menu);
	        return true;
	    }
	 
	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) 
	    {
	        // Returns true for every item, including ids that this switch does not handle.
	        switch (item.getItemId()) 
	        {
	        case android.R.id.home:
	        	finish();
	        	break;
	            case R.id.shareitem:
	            	
	            	Bitmap b = shareView.getDrawingCache();
	            	
	            	// Stores the captured bitmap in the shared image media store. The returned
	            	// string is a content URI that the receiving app reads through EXTRA_STREAM;
	            	// it is null where the store takes no image, and then nothing is sent.
	            	String pathofBmp = MediaStore.Images.Media.insertImage(getContentResolver(), b, "Compare",null);
	            	if (pathofBmp != null) {
	            		Uri bmpUri = Uri.parse(pathofBmp);

	            		final Intent emailIntent1 = new Intent(android.content.Intent.ACTION_SEND);
	            		emailIntent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	            		emailIntent1.putExtra(Intent.EXTRA_STREAM, bmpUri);
	            		emailIntent1.setType("image/png");
	            		startActivity(emailIntent1);
	            	}
	            	
	                // Runs whether or not a share intent was sent. The activity finishes and
	                // restarts with its own intent, so it shows the first team again, with the
	                // spinner back on its prompt and no opponent.
	                Intent intent3 = getIntent();
	                finish();
					startActivity(intent3);
	                break;
	        }
	        return true;
	    }
	    
	    /**
	     * Renders a view into a new bitmap whose height is that of the view's first child, so a
	     * scroll view's whole content is covered, not just the visible part. v must be a ViewGroup
	     * with at least one child. RGB_565 has no alpha, so the #E6E6E6 fill shows wherever the
	     * view draws nothing.
	     */
	    public Bitmap loadBitmapFromView(View v) 
	    {
	        int h = ((ViewGroup)v).getChildAt(0).getHeight();  
	 
	        int w = v.getWidth();  
	        final Bitmap b = Bitmap.createBitmap(w, h,Bitmap.Config.RGB_565);
	 
	        Canvas c = new Canvas(b);
	        c.drawColor(Color.parseColor("#E6E6E6"));
	        c.setBitmap(b);
	 
	        v.layout(0, 0, v.getLayoutParams().width, v.getLayoutParams().height);
	        v.draw(c);
	 
	        return b;
	    }
	
	/**
	 * Updates only the opponent side, using the same zero-based index for AnalysisActivity's
	 * arrays and for country_flag. Each call restarts every bar from 0, so picking another
	 * opponent replays the animations.
	 */
	protected void fillCompare(int opponent) 
	{
		int def = AnalysisActivity.defence[opponent];
		int mid = AnalysisActivity.midfield[opponent];
		int attack = AnalysisActivity.attacking[opponent];
		int overall = (def+mid+attack)/3;
		
		tv3.setText(String.valueOf(def)+"/100");
		tv6.setText(String.valueOf(mid)+"/100");
		tv9.setText(String.valueOf(attack)+"/100");
		tv12.setText(String.valueOf(overall)+"/100");
		
		ProgressBarAnimation anim = new ProgressBarAnimation(pb1, 0, def);
		anim.setDuration(2000);
		pb1.startAnimation(anim);
		
		ProgressBarAnimation anim2 = new ProgressBarAnimation(pb2, 0, mid);
		anim2.setDuration(2000);
		pb2.startAnimation(anim2);
		
		ProgressBarAnimation anim3 = new ProgressBarAnimation(pb3, 0, attack);
		anim3.setDuration(2000);
		pb3.startAnimation(anim3);
		
		ProgressBarAnimation anim4 = new ProgressBarAnimation(pb4, 0, overall);
		anim4.setDuration(2000);
		pb4.startAnimation(anim4);
		
		iv2.setImageResource(country_flag[opponent]);
	}
	
	@Override
	protected void onStop() 
	{
		super.onStop();
		opponent_flag = 0;
	}
}
