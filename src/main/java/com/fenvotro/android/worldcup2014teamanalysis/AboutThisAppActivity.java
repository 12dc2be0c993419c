/*
 * Inflates activity_about_this_app and does nothing else, so all of the screen's text and look
 * come from that layout; it keeps no state and adds no menu of its own.
 */
package com.fenvotro.android.worldcup2014teamanalysis;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

/**
 * A short text about the app, opened from the main menu.
 */
public class AboutThisAppActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_this_app);
	}

}
