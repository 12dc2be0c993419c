/*
 * Helpers the tests share. Screens are built through Robolectric's full setup, so they are
 * created, started, resumed and visible before any check. Views are looked up by id and cast to
 * the type that each helper expects, so a wrong id gives a null or a ClassCastException.
 */
package com.fenvotro.android.worldcup2014teamanalysis;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.robolectric.Robolectric;

final class TestSupport {

	/** Starts a screen as the team menu does, with both extras. */
	static <T extends Activity> T team(Class<T> screen, int flag, int flag1) {
		Intent intent = new Intent().putExtra("flag", flag).putExtra("flag1", flag1);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static int imageResource(Activity activity, int id) {
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** Runs a view animation to a given time after its start, whatever the clock says. */
	static Transformation transformationAt(Animation animation, long millis) {
		Transformation t = new Transformation();
		// With the start fixed at 0, millis is the elapsed time, so 0 gives the first frame and
		// the duration gives the last.
		animation.setStartTime(0);
		animation.getTransformation(millis, t);
		return t;
	}

	static void assertHomeCloses(Activity screen) {
		shadowOf(screen).clickMenuItem(android.R.id.home);
		assertTrue(screen.isFinishing());
	}

	/** Selects an item of the options menu that the screen itself inflates. */
	static void selectMenuItem(Activity activity, int id) {
		PopupMenu popup = new PopupMenu(activity, activity.getWindow().getDecorView());
		// The PopupMenu only lends an empty Menu for the screen to inflate into; findItem gives
		// null if the screen's menu lacks that id.
		activity.onCreateOptionsMenu(popup.getMenu());
		activity.onOptionsItemSelected(popup.getMenu().findItem(id));
	}
}
