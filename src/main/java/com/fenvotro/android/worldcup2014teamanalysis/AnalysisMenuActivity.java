/*
 * Menu for one team, reached with the "flag" and "flag1" extras. Each of its four buttons opens a
 * different screen (analysis, strength, weakness, compare) and passes both values on unchanged.
 * Tapping the image spins it, and the action bar gets the same colour, up button and custom-font
 * title as the analysis screen.
 */
package com.fenvotro.android.worldcup2014teamanalysis;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class AnalysisMenuActivity extends ActionBarActivity {

	Button analysis, strength, weakness, compare;
	ImageView iv;
	Typeface tf;
	/**
	 * Read once in onCreate; the click listeners read these fields each time they build the next
	 * intent.
	 */
	int iflag, iflag1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_analysis_menu);
	
		tf = Typeface.createFromAsset(getAssets(),"brasil2014_font.ttf");
		
		Intent i = getIntent();
		// Missing extras become 0 and are passed on as 0; AnalysisActivity needs "flag1" to be at
		// least 1.
		iflag = i.getIntExtra("flag",0);
		iflag1 = i.getIntExtra("flag1",0);
		
		analysis = (Button) findViewById(R.id.analysis_button);
		analysis.setTypeface(tf);
		analysis.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(getApplicationContext(), AnalysisActivity.class);
				i.putExtra("flag", iflag);
				i.putExtra("flag1", iflag1);
				startActivity(i);
			}
		});
		
		strength = (Button) findViewById(R.id.strength_button);
		strength.setTypeface(tf);
		strength.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(getApplicationContext(), StrengthActivity.class);
				i.putExtra("flag", iflag);
				i.putExtra("flag1", iflag1);
				startActivity(i);
			}
		});
		
		weakness = (Button) findViewById(R.id.weakness_button);
		weakness.setTypeface(tf);
		weakness.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(getApplicationContext(), WeaknessActivity.class);
				i.putExtra("flag", iflag);
				i.putExtra("flag1", iflag1);
				startActivity(i);
			}
		});
		
		compare = (Button) findViewById(R.id.keyplayer_button);
		compare.setTypeface(tf);
		compare.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The keyplayer_button opens CompareActivity, not a separate key-player screen.
				Intent i = new Intent(getApplicationContext(), CompareActivity.class);
				i.putExtra("flag", iflag);
				i.putExtra("flag1", iflag1);
				startActivity(i);
			}
		});
		
		iv = (ImageView) findViewById(R.id.imageView1);
		  iv.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// 720 degrees is two full turns.
					rotate(720);
				}
			});
		
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#0B3861")));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		// The same title lookup as in AnalysisActivity: platform id first, support library id if
		// no view has it.
		int titleId = Resources.getSystem().getIdentifier("action_bar_title",
		        "id", "android");
		if (findViewById(titleId) == null) {
		    titleId = R.id.action_bar_title;
		}

		TextView mAppName = (TextView) findViewById(titleId);
		mAppName.setTextSize(19);
		mAppName.setText("WorldCup 2014 Team Analysis");
		mAppName.setTextColor(Color.WHITE);
		mAppName.setTypeface(tf);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}
		return true;
	}
	
	/**
	 * Each call builds a new animation that starts at 0 degrees, so tapping again during a spin
	 * restarts it from the beginning.
	 */
	private void rotate(float degree) {
		// Both pivots sit at 0.5 of the image, so it spins about its centre.
		final RotateAnimation rotateAnim = new RotateAnimation(0.0f, degree, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		 rotateAnim.setDuration(3000);
		 // setFillAfter keeps the image at its final angle once the animation ends; at 720 degrees
		 // that angle looks the same as the start.
		 rotateAnim.setFillAfter(true);              
		 iv.startAnimation(rotateAnim);
		}

}
