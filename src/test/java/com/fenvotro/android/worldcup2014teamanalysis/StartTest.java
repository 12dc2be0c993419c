/*
 * Follows a cold start. The manifest's launcher activity must be SplashScreenActivity, whose
 * layout fades in from alpha 0 to 1 and which later starts MainActivity and finishes. The test
 * then builds MainActivity from that very intent and checks the custom action bar title. The order
 * matters: the fade is read before the splash is started, and the next start only shows up some
 * time after the splash is resumed.
 */
package com.fenvotro.android.worldcup2014teamanalysis;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherFadesInSplashThenOpensTeamGridWithTitle() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Reads the launcher intent from the manifest, so the test follows whichever activity is
		// marked as launcher rather than naming it; with no launcher this is null and the next
		// line throws.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		// Only create runs here, so the fade set up there has not started yet and can be stepped
		// by hand.
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, launch).create();
		Activity splash = controller.get();
		assertTrue(splash instanceof SplashScreenActivity);

		Animation fade = splash.findViewById(R.id.lin_lay).getAnimation();
		assertTrue(fade instanceof AlphaAnimation);
		// Alpha 0 at time 0 and 1 at the full duration: the layout goes from invisible to opaque.
		assertEquals(0f, TestSupport.transformationAt(fade, 0).getAlpha(), 0.001f);
		assertEquals(1f, TestSupport.transformationAt(fade, fade.getDuration()).getAlpha(), 0.001f);
		controller.start().resume().visible();

		ShadowActivity shadow = shadowOf(splash);
		// Right after being shown the splash has started nothing, so the switch to the main screen
		// is delayed rather than made during the lifecycle calls.
		assertNull(shadow.getNextStartedActivity());
		Intent next = null;
		// Polls every 100 ms of real time for up to 10 s; if nothing starts, next stays null and
		// the check below fails with a NullPointerException.
		long deadline = System.currentTimeMillis() + 10000;
		while ((next = shadow.getNextStartedActivity()) == null && System.currentTimeMillis() < deadline) {
			Thread.sleep(100);
		}
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// Builds the main screen from the splash's own intent, so any extras it carries reach the
		// screen.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		TextView title = (TextView) main.findViewById(R.id.action_bar_title);
		// The title TextView found by id must be the action bar's custom view itself, not a second
		// copy in the layout.
		assertSame(title, main.getSupportActionBar().getCustomView());
		assertTrue(title.isShown());
		assertEquals("WorldCup 2014 Team Analysis", title.getText().toString());
	}
}
