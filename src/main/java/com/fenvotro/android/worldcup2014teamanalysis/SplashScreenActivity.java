package com.fenvotro.android.worldcup2014teamanalysis;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import java.util.Timer;
import java.util.TimerTask;

public class SplashScreenActivity extends Activity {

	private long splashDelay = 3000; // 3 seconds
	private Timer timer;

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_splashscreen);
		StartAnimations();
		TimerTask task = new TimerTask() {

			@Override
			public void run() {
				// Start the next activity
				finish();
				// Finishing the splash here keeps Back on the main screen from returning to it.
				Intent mainIntent = new Intent().setClass(
						SplashScreenActivity.this, MainActivity.class);

				startActivity(mainIntent);

			}
		};

		// Move on to the main screen after splashDelay.
		timer = new Timer();
		// The task runs once, splashDelay milliseconds (3000) after onCreate.
		timer.schedule(task, splashDelay);
	}

	@Override
	protected void onDestroy() {
		// Leaving the splash before the delay, with Back, cancels the pending main screen.
		timer.cancel();
		super.onDestroy();
	}

	private void StartAnimations() {
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.alpha);
		// Resetting and clearing first makes the fade start from its first frame.
		anim.reset();
		LinearLayout l = (LinearLayout) findViewById(R.id.lin_lay);
		l.clearAnimation();
		l.startAnimation(anim);

		Animation anim1 = AnimationUtils.loadAnimation(this, R.anim.translate);
		anim1.reset();

	}

}
