/*
 * Checks in Robolectric what each options item starts: the main screen's about, developer, share
 * and rate items, and the share item of the team screens. The main-menu cases go through
 * afterMainMenu, which fills the screen's real options menu through TestSupport.selectMenuItem and
 * reads back the intent that the item started. Share on a team screen must write a PNG to the
 * "media" image store, start a send of it, then relaunch its own intent and finish; FullImageStore
 * takes the place of that store so that the write fails.
 */
package com.fenvotro.android.worldcup2014teamanalysis;

import static com.fenvotro.android.worldcup2014teamanalysis.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MenusShareTest {

	/**
	 * The app's own package, which both the share text and the store links must carry as their
	 * details?id value.
	 */
	private static final String PACKAGE = "com.fenvotro.android.worldcup2014teamanalysis";

	private static Intent afterMainMenu(int item) {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		selectMenuItem(main, item);
		// The first intent the item started; where it started none this is null, and the caller's
		// getComponent or getAction then throws.
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void aboutOpensAboutScreen() {
		Intent opened = afterMainMenu(R.id.about_thisapp_item);
		assertEquals(AboutThisAppActivity.class.getName(), opened.getComponent().getClassName());
		// Launching the screen from that very intent checks that its layout inflates without
		// throwing.
		Robolectric.buildActivity(AboutThisAppActivity.class, opened).setup();
	}

	@Test
	public void developerProfileOpensDeveloperScreen() {
		Intent opened = afterMainMenu(R.id.developer_profile_item);
		assertEquals(MeetDeveloperActivity.class.getName(), opened.getComponent().getClassName());
		Robolectric.buildActivity(MeetDeveloperActivity.class, opened).setup();
	}

	@Test
	public void shareSendsAppNameAndStoreLinkThroughChooser() {
		Intent chooser = afterMainMenu(R.id.share_item);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("WorldCup 2014 Team Analysis", send.getStringExtra(Intent.EXTRA_SUBJECT));
		// Only the store-link part of the text is fixed, so the rest of the message may change.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + PACKAGE));
	}

	@Test
	public void rateOpensMarketPage() {
		Intent opened = afterMainMenu(R.id.rate_item);
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals(Uri.parse("market://details?id=" + PACKAGE), opened.getData());
	}

	@Test
	public void rateFallsBackToWebPageWhereNoAppTakesMarketLink() {
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + PACKAGE));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		// Makes the web store link resolve to a pretend browser, while nothing is registered for
		// the market link.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
		// With this on, Robolectric throws ActivityNotFoundException for an intent that no
		// activity takes, so the market link fails and the rate item has to fall back to the web
		// link.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

		Intent opened = afterMainMenu(R.id.rate_item);
		// Only the data is compared, so the fallback's action and flags go unchecked.
		assertEquals(web.getData(), opened.getData());
	}

	@Test
	public void analysisSharesTableImageAndRestarts() {
		// flag 30 with flag1 1 is the Algeria team that these tests use throughout.
		assertSharesImageAndRestarts(team(AnalysisActivity.class, 30, 1));
	}

	@Test
	public void strengthSharesScrollImageAndRestarts() {
		assertSharesImageAndRestarts(team(StrengthActivity.class, 30, 1));
	}

	@Test
	public void shareScreensRestartWithoutSendingWhereImageStoreRefusesWrite() {
		// Registers FullImageStore under "media", the authority of the platform media store, so
		// every image write in the loop below goes to it.
		Robolectric.setupContentProvider(FullImageStore.class, "media");
		for (Class<? extends Activity> screen : Arrays.asList(AnalysisActivity.class,
				CompareActivity.class, StrengthActivity.class, WeaknessActivity.class)) {
			Activity shown = team(screen, 30, 1);
			selectMenuItem(shown, R.id.shareitem);
			// The relaunch of the screen's own intent is the only start; no send comes before it.
			assertSame(shown.getIntent(), shadowOf(shown).getNextStartedActivity());
			assertNull(shadowOf(shown).getNextStartedActivity());
		}
	}

	/** An image store that takes the new entry but no bytes for it, as when storage is full. */
	public static class FullImageStore extends ContentProvider {
		@Override public boolean onCreate() { return true; }
		/**
		 * Insert hands back a new row Uri, uri/1, but with no openFile here the base
		 * ContentProvider throws FileNotFoundException when a stream to that Uri is opened.
		 */
		@Override public Uri insert(Uri uri, ContentValues values) { return ContentUris.withAppendedId(uri, 1); }
		@Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
		@Override public String getType(Uri uri) { return null; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
		@Override public int delete(Uri uri, String s, String[] a) { return 1; }
	}

	/**
	 * Shared check for screens that share an image: a send of a stored PNG, then a relaunch of the
	 * screen's own intent, with the screen finishing.
	 */
	private static void assertSharesImageAndRestarts(Activity screen) {
		selectMenuItem(screen, R.id.shareitem);
		ShadowActivity shadow = shadowOf(screen);
		// The newest start comes first: the relaunch, then the send.
		assertSame(screen.getIntent(), shadow.getNextStartedActivity());
		Intent send = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		// The image must be a content Uri of the "media" authority, an entry in the platform media
		// store rather than a file path.
		Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("content", image.getScheme());
		assertEquals("media", image.getAuthority());
		assertTrue(screen.isFinishing());
	}
}
