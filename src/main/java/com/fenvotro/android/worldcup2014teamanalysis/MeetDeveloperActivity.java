/*
 * Inflates activity_meet_developer and does nothing else, so all of the screen's content comes
 * from that layout; it keeps no state and adds no menu of its own.
 */
package com.fenvotro.android.worldcup2014teamanalysis;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

/**
 * The developer profile, opened from the main menu.
 */
public class MeetDeveloperActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_meet_developer);
	}

}
