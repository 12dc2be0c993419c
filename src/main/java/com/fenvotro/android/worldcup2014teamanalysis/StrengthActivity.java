/*
 * Shows one team's strength profile, picked by the 1-based "flag" extra, from three tables of 32
 * rows each that onCreate builds and reads in step. Per row, the first three numbers go to star
 * rating bars and the last two to percentage wheels, each labelled from the matching text row. A
 * second extra, "flag1", picks the flag image from CompareActivity. The share menu item renders
 * the scroll view to a bitmap, stores it in the media store and hands it to an ACTION_SEND
 * chooser, then restarts this screen with the same intent. The Up button just finishes.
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

/**
 * All views and tables are set up once in onCreate, and the menu handlers read shareView, so
 * onCreate must run before any share.
 */
public class StrengthActivity extends ActionBarActivity {
	/**
	 * One row per team, five ints per row: indices 0–2 are star counts (3 to 5 in the data) and
	 * 3–4 are percentages from 0 to 100.
	 */
	int[][] strengthValue;
	/**
	 * strengthText rows share their row index and column meaning with strengthValue.
	 */
	String[][] strengthText, strengthRank;
	/**
	 * shareView is kept as a field because the share item captures it long after onCreate has
	 * returned.
	 */
	ScrollView shareView;
	Typeface tf;
	TextView tv1, tv2, tv3, tv4, tv5;
	ImageView iv;
	ProgressWheel pr, pr2;
	RatingBar r1, r2, r3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_strength);
		Intent intent = getIntent();
		// The extras are 1-based, so the decrement gives the row index. A missing extra defaults
		// to 0, becomes -1 and fails at the first array access.
		int flag = intent.getIntExtra("flag", 0);
		flag--;
		// flag1 is decoded the same way, but it indexes the flag table, not the strength tables.
		int flag1 = intent.getIntExtra("flag1", 0);
		flag1--;

		// The 32 rows line up with the 32 rows of strengthValue, so a flag from 1 to 32 is valid
		// for both.
		strengthText = new String[][] {
				{ "Defending Late Goals", "Defending Headers",
						"Attacks from the Centre",
						"Matches in which scored 2 or more goals",
						"Goals conceded in final 15 minutes of matches" },
				{ "Close range shooting", "Defending late goals",
						"Attacks from the wings",
						"Goals scored from inside the 6 yard box",
						"Goals conceded in final 15 minutes of matches" },

				{ "Scoring late goal", "Defending early in games",
						"Attacks from down the left",
						"Goal scored in the final 15 minutes of matches",
						"Goals conceded from outside the area" },

				{ "Protecting a lead", "Long range goals",
						"Scoring from corners", "Points from wining position",
						"Goals scored from outside the area" },

				{ "Attack from centre", "Exploiting corners",
						"Defending set pieces", "Clean sheets kept",
						"Goals created from corners" },

				{ "Long range shooting", "Defending late in game",
						"Attacking down the left",
						"Matches in which scored 2 or more goals",
						"Goals created from left" },

				{ "Close range shooting", "Defending set pieces",
						"Scoring late goals",
						"Goals scored from inside the 6 yards box",
						"Goals conceded from set pieces" },

				{ "Defending headers", "Scoring late goals",
						"Attacks from the wing", "Headed goals scored",
						"Goals scored in the final 15 minutes" },

				{ "Defending set pieces", "Exploiting free kicks",
						"Attacks from centre", "Goals created from free kicks",
						"Goals conceded from set pieces" },

				{ "Defending long shots", "Defending late goals",
						"Protecting a lead", "Clean sheets kept",
						"Points from winning position" },

				{ "Coming from behind", "Scoring early", "Defending set pieces",
						"Goal scored in the first 15 minutes of matches",
						"Matches in which scored at least once" },

				{ "Close range shooting", "Protecting a lead",
						"Attacks down the right", "Goal scored from headers",
						"Points from winning positions" },

				{ "Exploiting set pieces", "Defending headers",
						"Defending the flanks",
						"Goal conceded from the wings",
						"Goals scored from set pieces" },

				{ "Scoring headers", "Scoring early goals",
						"Attacks down the left", "Goal scored from headers",
						"Goals scored in the first 15 minutes of the matches" },

				{ "Defending the right flank", "Long range shooting",
						"Scoring early", "Clean sheets kept",
						"Matches in which scored 3 or more goals" },

				{ "Scoring headers", "Defending set pieces", "Scoring early",
						"Goal scored from headers",
						"Matches in which scored 2 or more goals" },

				{ "Exploiting set pieces", "Attacks down the left",
						"Long range shooting", "Goal created from set pieces",
						"Clean sheets kept" },

				{ "Scoring headers", "Defending the left flank",
						"Defending late goals", "Goal scored from headers",
						"Matches conceded in the final 15 minutes of matches" },

				{ "Protecting a lead", "Long range shooting",
						"Counter attacking",
						"Goal scored from outside the box",
						"Points from winning position" },

				{ "Scoring late goals", "Defending the left flank",
						"Scoring from corners", "Goal conceded from corners",
						"Matches scored in last 15 minutes of matches" },

				{ "Attacks from the center", "Protecting a lead",
						"Scoring early", "Points from winning position",
						"Goals created from center areas" },

				{ "Protecting a lead", "Defending headers",
						"Defending left flank",
						"Matches in which conceded more than once",
						"Matches in which scored 3 or more goals" },

				{ "Exploiting set pieces", "Defending long shots",
						"Attack down the right", "Clean Sheets kept",
						"Goals from set pieces" },

				{ "Coming from behind", "Exploiting free kicks",
						"Long range shooting",
						"Goal scored in the final 15 minutes of matches",
						"Goals scored from outside the area" },

				{ "Attacks from the centre", "Long range shooting",
						"Protecting a lead",
						"Matches in which scored at least once",
						"Matches in which scored 3 or more goals" },

				{ "Coming from behind", "Exploiting set pieces",
						"Scoring late goals", "Points from losing position",
						"Goals from corners" },

				{ "Close range shooting", "Scoring from headers",
						"Protecting a lead", "Goal created from free kicks",
						"Points from winning position" },

				{ "Defending the left flank", "Close range shooting",
						"Coming from behind",
						"Goal scored from inside the 6 yard box",
						"Matches in which scored at least once" },

				{ "Attacks from the wings", "Scoring from set pieces",
						"Close range defending",
						"Goal created from the right flank",
						"Matches in which conceded more than once" },

				{ "Defending early in the games", "Scoring from headers",
						"Attacks down the right",
						"Goals conceded in the first 15 minutes of matches",
						"Goals created from long balls" },

				{ "Scoring early goals", "Defending long shots",
						"Defending corner",
						"Matches where conceded 2 or more goals",
						"Goals scored in the first 15 minutes of matches" },

				{ "Close range shooting", "Attacks down the left",
						"Attack from long balls",
						"Goal created from the left flank",
						"Goals created from long balls" } };
		strengthValue = new int[][] {
				{ 5, 4, 4, 84, 7 },
				{ 4, 4, 4, 43, 0 },
				{ 4, 4, 4, 43, 7 },
				{ 4, 3, 3, 100, 22 },
				{ 5, 4, 4, 63, 21 },
				{ 5, 4, 4, 100, 33 },
				{ 4, 4, 4, 38, 12 },
				{ 4, 4, 3, 36, 52 },
				{ 4, 4, 4, 19, 15 },
				{ 4, 4, 4, 67, 93 },
				{ 4, 4, 4, 26, 100 },
				{ 4, 3, 3, 30, 93 },
				{ 4, 4, 4, 28, 33 },
				{ 4, 3, 3, 33, 22 },
				{ 5, 4, 4, 60, 50 },
				{ 5, 4, 4, 42, 80 },
				{ 4, 4, 4, 29, 70 },
				{ 5, 4, 3, 45, 6 },
				{ 5, 4, 4, 22, 100 },
				{ 4, 3, 3, 0, 28 },
				{ 5, 4, 4, 93, 77 },
				{ 5, 4, 4, 0, 60 },
				{ 4, 4, 3, 63, 40 },
				{ 4, 4, 3, 64, 36 },
				{ 5, 4, 4, 100, 90 },
				{ 5, 4, 4, 61, 25 },
				{ 4, 4, 4, 20, 100 },
				{ 4, 4, 4, 38, 94 },
				{ 4, 4, 4, 39, 0 },
				{ 4, 4, 3, 0, 19 },
				{ 4, 4, 4, 0, 20 },
				{ 4, 4, 3, 33, 19 } };
		strengthRank = new String[][] {
				{ "3/32", "5/32" },
				{ "1/32", "1/32" },
				{ "1/32", "5/32" },
				{ "1/32", "3/32" },
				{ "3/32", "4/32" },
				{ "1/32", "3/32" },
				{ "3/32", "5/32" },
				{ "3/32", "2/32" },
				{ "5/32", "7/32" },
				{ "2/32", "5/32" },
				{ "1/32", "1/32" },
				{ "7/32", "5/32" },
				{ "6/32", "3/32" },
				{ "4/32", "2/32" },
				{ "5/32", "4/32" },
				{ "2/32", "4/32" },
				{ "8/32", "1/32" },
				{ "1/32", "4/32" },
				{ "3/32", "1/32" },
				{ "1/32", "7/32" },
				{ "5/32", "1/32" },
				{ "1/32", "2/32" },
				{ "3/32", "1/32" },
				{ "1/32", "1/32" },
				{ "1/32", "1/32" },
				{ "4/32", "1/32" },
				{ "2/32", "1/32" },
				{ "2/32", "8/32" },
				{ "2/32", "1/32" },
				{ "1/32", "1/32" },
				{ "1/32", "4/32" },
				{ "2/32", "2/32" } };
		// One typeface loaded from assets is shared by all five labels and the action bar title.
		tf = Typeface.createFromAsset(getAssets(), "brasil2014_font.ttf");
		tv1 = (TextView) findViewById(R.id.textView1);
		// tv1 and tv2 caption the two percentage wheels (text columns 3 and 4), while tv3–tv5
		// label the three rating bars (columns 0–2).
		tv1.setText(strengthText[flag][3]);
		tv1.setTypeface(tf);
		tv2 = (TextView) findViewById(R.id.textView2);
		tv2.setTypeface(tf);
		tv2.setText(strengthText[flag][4]);
		tv3 = (TextView) findViewById(R.id.textView3);
		tv3.setTypeface(tf);
		tv3.setText(strengthText[flag][0]);
		tv4 = (TextView) findViewById(R.id.textView4);
		tv4.setTypeface(tf);
		tv4.setText(strengthText[flag][1]);
		tv5 = (TextView) findViewById(R.id.textView5);
		tv5.setTypeface(tf);
		tv5.setText(strengthText[flag][2]);
		// Each rating bar shows a whole number of stars taken straight from columns 0–2.
		r1 = (RatingBar) findViewById(R.id.ratingBar1);
		r1.setRating(strengthValue[flag][0]);
		r2 = (RatingBar) findViewById(R.id.ratingBar2);
		r2.setRating(strengthValue[flag][1]);
		r3 = (RatingBar) findViewById(R.id.ratingBar3);
		r3.setRating(strengthValue[flag][2]);
		// Turns a percentage into degrees of the wheel with integer division. For example, 84
		// gives 84*360/100 = 30240/100 = 302, 100 gives a full 360, and 0 leaves the wheel empty.
		int pgvalue1 = strengthValue[flag][3] * 360 / 100;
		pr = (ProgressWheel) findViewById(R.id.progressWheel1);
		pr.setProgress(pgvalue1);
		// The caption shows the raw percentage, not the degree value passed to setProgress.
		pr.setText(strengthValue[flag][3] + "%");
		// The same conversion is applied to column 4: 7 gives 2520/100 = 25 degrees.
		int pgvalue2 = strengthValue[flag][4] * 360 / 100;
		pr2 = (ProgressWheel) findViewById(R.id.progressWheel2);
		pr2.setProgress(pgvalue2);
		pr2.setText(strengthValue[flag][4] + "%");
		iv = (ImageView) findViewById(R.id.imageView1);
		// The flag image comes from another activity's static array, so flag1 has to be within
		// that array's bounds.
		iv.setImageResource(CompareActivity.country_flag[flag1]);
		shareView = (ScrollView) this.findViewById(R.id.strength_share);
		// The drawing cache is turned on here, but loadBitmapFromView paints onto its own Canvas
		// instead of reading the cache.
		shareView.setDrawingCacheEnabled(true);
		shareView.setDrawingCacheQuality(ScrollView.DRAWING_CACHE_QUALITY_HIGH);
		AdView adView = (AdView) this.findViewById(R.id.adView);
		adView.loadAd(new AdRequest());
		// The action bar is tinted with a fixed color, and the Up arrow is turned on so that
		// android.R.id.home reaches onOptionsItemSelected.
		getSupportActionBar()
				.setBackgroundDrawable(
						new ColorDrawable(Color.parseColor("#0B3861")));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// When no view has the platform's title id, the code falls back to this app's own
		// action_bar_title id.
		int titleId = Resources.getSystem().getIdentifier("action_bar_title",
				"id", "android");
		if (findViewById(titleId) == null) {
			titleId = R.id.action_bar_title;
		}
		// Whichever id survives the check is assumed to match a TextView; setTextSize would throw
		// if neither id is present in the view tree.
		TextView mAppName = (TextView) findViewById(titleId);
		mAppName.setTextSize(19);
		mAppName.setText("Team Strength");
		mAppName.setTextColor(Color.WHITE);
		mAppName.setTypeface(tf);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.share_menu, menu);
		// Returning true makes the inflated share menu visible.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only Up and share have handlers; any other item falls through and is still reported as
		// handled.
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case R.id.shareitem:

			// The captured bitmap is stored in the media store, and the returned content URI
			// string is shared as a PNG stream. Where the store takes no image it returns null,
			// and nothing is sent.
			Bitmap b = loadBitmapFromView(shareView);
			String pathofBmp = MediaStore.Images.Media.insertImage(getContentResolver(),
					b, "Strength", null);
			if (pathofBmp != null) {
				Uri bmpUri = Uri.parse(pathofBmp);

				Intent emailIntent1 = new Intent(android.content.Intent.ACTION_SEND);
				emailIntent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				emailIntent1.putExtra(android.content.Intent.EXTRA_STREAM, bmpUri);
				emailIntent1.setType("image/png");
				startActivity(emailIntent1);
			}
			// The restart runs after every share attempt, even when nothing was stored. It
			// rebuilds the screen from the original extras, so the same team is shown again.
			Intent intent3 = getIntent();
			finish();
			startActivity(intent3);
		}
		// true is returned for every item, so no other handler is consulted.
		return true;
	}

	/**
	 * Renders the whole scrollable content, not just the visible part, into a bitmap for sharing.
	 */
	public Bitmap loadBitmapFromView(View v) {
		// The height comes from the scroll view's first child, which holds the full content, so v
		// must be a ViewGroup with at least one child.
		int height = ((ViewGroup) v).getChildAt(0).getHeight();
		int width = v.getWidth();
		// RGB_565 has no alpha channel, so the background fill below decides what shows through
		// transparent areas.
		Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		Canvas c = new Canvas(b);
		// A light grey fill is painted before the view so the parts the view leaves unpainted are
		// not black.
		c.drawColor(Color.parseColor("#E6E6E6"));
		c.setBitmap(b);
		// The view is laid out again at its layout-params size before drawing, which changes its
		// bounds on screen for as long as it stays in that layout.
		v.layout(0, 0, v.getLayoutParams().width, v.getLayoutParams().height);
		v.draw(c);

		return b;
	}

}
