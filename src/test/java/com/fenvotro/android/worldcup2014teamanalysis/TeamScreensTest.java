/*
 * Covers the team path from the grid of tiles to the four team screens. Every screen gets two int
 * extras, flag and flag1: flag 30 with flag1 1 is Algeria, and flag 1 with flag1 6 is Brazil. The
 * analysis screen's scores follow flag1, while strength and weakness take their table row from
 * flag and their flag image from flag1. Values are read from views after setup, animations are
 * stepped by hand, and progress wheels are read back from what they draw.
 */
package com.fenvotro.android.worldcup2014teamanalysis;

import static com.fenvotro.android.worldcup2014teamanalysis.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.Spinner;

import com.todddavies.components.progressbar.ProgressWheel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCanvas;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TeamScreensTest {

	@Test
	public void gridTileOpensTeamMenuWithItsExtras() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewGroup algeria = (ViewGroup) main.findViewById(R.id.algeria_button);
		// The Algeria tile's parent holds 32 tiles in all.
		assertEquals(32, ((ViewGroup) algeria.getParent()).getChildCount());

		algeria.performClick();

		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(AnalysisMenuActivity.class.getName(), opened.getComponent().getClassName());
		// getIntExtra returns the default 0 for a missing extra, so a tile that sends neither
		// extra fails here.
		assertEquals(30, opened.getIntExtra("flag", 0));
		assertEquals(1, opened.getIntExtra("flag1", 0));
	}

	@Test
	public void teamMenuOpensEachScreenSpinsImageAndCloses() {
		AnalysisMenuActivity menu = team(AnalysisMenuActivity.class, 30, 1);
		ShadowActivity shadow = shadowOf(menu);
		int[] buttons = {R.id.analysis_button, R.id.strength_button, R.id.weakness_button, R.id.keyplayer_button};
		Class<?>[] screens = {AnalysisActivity.class, StrengthActivity.class, WeaknessActivity.class, CompareActivity.class};
		// buttons[k] must open screens[k]; the key player button opens CompareActivity.
		for (int k = 0; k < buttons.length; k++) {
			menu.findViewById(buttons[k]).performClick();
			Intent opened = shadow.getNextStartedActivity();
			assertEquals(screens[k].getName(), opened.getComponent().getClassName());
			assertEquals(30, opened.getIntExtra("flag", 0));
			assertEquals(1, opened.getIntExtra("flag1", 0));
		}

		menu.findViewById(R.id.imageView1).performClick();
		Animation spin = menu.findViewById(R.id.imageView1).getAnimation();
		assertTrue(spin instanceof RotateAnimation);
		// Half way through two turns the image has made one whole turn.
		Matrix half = transformationAt(spin, spin.getDuration() / 2).getMatrix();
		float[] values = new float[9];
		half.getValues(values);
		// MSCALE_X of a rotation matrix is the cosine of its angle, so 1 here means the image sits
		// at a whole turn, 360 degrees.
		assertEquals(1f, values[Matrix.MSCALE_X], 0.001f);

		assertHomeCloses(menu);
	}

	@Test
	public void analysisShowsTeamScoresBarsStarsAndFlag() {
		// Only create runs at first, so the bars' fill animation set in onCreate can be read
		// before it starts.
		ActivityController<AnalysisActivity> controller = Robolectric.buildActivity(AnalysisActivity.class,
				new Intent().putExtra("flag", 30).putExtra("flag1", 1)).create();
		AnalysisActivity analysis = controller.get();
		ProgressBar defence = (ProgressBar) analysis.findViewById(R.id.defenceprogressBar);
		Animation fill = defence.getAnimation();
		assertEquals(2000, fill.getDuration());
		controller.start().resume().visible();

		assertEquals("Team Analysis", text(analysis, R.id.action_bar_title));
		assertEquals("71", text(analysis, R.id.textView2));
		assertEquals("73", text(analysis, R.id.textView3));
		assertEquals("74", text(analysis, R.id.textView4));
		assertEquals("72", text(analysis, R.id.textView5));
		int[] bars = {R.id.defenceprogressBar, R.id.midfieldprogressBar, R.id.attackingprogressBar, R.id.overallprogressBar};
		int[] ends = {71, 73, 74, 72};
		for (int k = 0; k < bars.length; k++) {
			// Before the fill is stepped, each bar already holds its final score, the same numbers
			// as the texts above.
			assertEquals(ends[k], ((ProgressBar) analysis.findViewById(bars[k])).getProgress());
		}
		// Stepping the fill to its start sets progress through ProgressBarAnimation: 0 + (71 - 0)
		// × 0 = 0, which shows that the fill begins at 0.
		transformationAt(fill, 0);
		assertEquals("the bar fills from 0", 0, defence.getProgress());
		// Overall 72 gives 3.6 stars, the same ratio as 70 to 3.5 in the next test, since both are
		// the average divided by 20.
		assertEquals(3.6f, ((RatingBar) analysis.findViewById(R.id.ratingBar1)).getRating(), 0.01f);
		assertEquals(R.drawable.algeria_logo_flag, imageResource(analysis, R.id.imageView1));
		assertHomeCloses(analysis);
	}

	@Test
	public void starRatingDividerFollowsAverageBands() {
		// flag1 of a team whose average sits at a band's lower edge, and the stars it gets.
		int[] teams = {6, 13, 31, 32, 3, 25};
		// The averages run from high to low, so each row checks the band below the one before: 82
		// gives the full 5 stars and 69 gives 3.3.
		int[] averages = {82, 80, 78, 74, 70, 69};
		float[] stars = {5f, 4.7f, 4.3f, 3.9f, 3.5f, 3.3f};
		for (int k = 0; k < teams.length; k++) {
			// flag stays 0 while flag1 changes, so the averages here follow flag1 alone.
			AnalysisActivity analysis = team(AnalysisActivity.class, 0, teams[k]);
			assertEquals(String.valueOf(averages[k]), text(analysis, R.id.textView5));
			assertEquals(stars[k], ((RatingBar) analysis.findViewById(R.id.ratingBar1)).getRating(), 0.01f);
		}
	}

	@Test(expected = ArrayIndexOutOfBoundsException.class)
	public void missingTeamExtraIsNoTeam() {
		// Without extras the screen fails during setup with ArrayIndexOutOfBoundsException instead
		// of showing some default team.
		Robolectric.buildActivity(AnalysisActivity.class, new Intent()).setup();
	}

	@Test
	public void compareFillsOpponentOnlyForChosenTeam() {
		CompareActivity compare = team(CompareActivity.class, 30, 1);
		assertEquals("Compare", text(compare, R.id.action_bar_title));
		// The left column shows Algeria's four scores out of 100, the same ones as the analysis
		// screen.
		assertEquals("71/100", text(compare, R.id.textView2));
		assertEquals("73/100", text(compare, R.id.textView5));
		assertEquals("74/100", text(compare, R.id.textView8));
		assertEquals("72/100", text(compare, R.id.textView11));
		assertEquals(71, ((ProgressBar) compare.findViewById(R.id.inverseProgressBar1)).getProgress());
		assertEquals(72, ((ProgressBar) compare.findViewById(R.id.inverseProgressBaroverall)).getProgress());
		assertEquals(R.drawable.algeria_logo_flag, imageResource(compare, R.id.imageView1));
		// The prompt at position 0 is selected first and fills nothing.
		assertEquals("", text(compare, R.id.textView3));
		assertNull(((android.widget.ImageView) compare.findViewById(R.id.imageView2)).getDrawable());

		((Spinner) compare.findViewById(R.id.spinner1)).setSelection(6);
		// Runs the main looper 3 s ahead, so that the selection callback, which the Spinner posts
		// rather than calling at once, and any 2000 ms fill both finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

		assertEquals("84/100", text(compare, R.id.textView3));
		assertEquals("80/100", text(compare, R.id.textView6));
		assertEquals("83/100", text(compare, R.id.textView9));
		assertEquals("82/100", text(compare, R.id.textView12));
		// Brazil's defence 84 and overall 82 go to the opponent's bars.
		assertEquals(84, ((ProgressBar) compare.findViewById(R.id.defenceprogressBar)).getProgress());
		assertEquals(82, ((ProgressBar) compare.findViewById(R.id.overallprogressBar)).getProgress());
		assertEquals(R.drawable.brazil_logo_flag, imageResource(compare, R.id.imageView2));
		assertHomeCloses(compare);
	}

	@Test
	public void strengthShowsRowOfFlagAndFlagOfFlag1() {
		// Brazil: flag 1 is the first row of the tables, flag1 6 its place in country_flag.
		StrengthActivity strength = team(StrengthActivity.class, 1, 6);
		assertEquals("Team Strength", text(strength, R.id.action_bar_title));
		assertLabelsRatingsWheels(strength,
				new String[] {"Matches in which scored 2 or more goals", "Goals conceded in final 15 minutes of matches",
						"Defending Late Goals", "Defending Headers", "Attacks from the Centre"},
				new float[] {5, 4, 4}, 302, "84%", 25, "7%");
		assertEquals(R.drawable.brazil_logo_flag, imageResource(strength, R.id.imageView1));
		assertHomeCloses(strength);
	}

	@Test
	public void weaknessShowsRowOfItsOwnTables() {
		// Same flags as the strength test but different texts and numbers, so this screen reads
		// its own tables with the same indexes.
		WeaknessActivity weakness = team(WeaknessActivity.class, 1, 6);
		assertEquals("Team Weakness", text(weakness, R.id.action_bar_title));
		assertLabelsRatingsWheels(weakness,
				new String[] {"Goal created from the right side", "Goal conceded from outside the area",
						"Defending long shots", "Attacks down the right", "Defending long balls"},
				new float[] {2, 2, 2}, 50, "14%", 169, "47%");
		assertEquals(R.drawable.brazil_logo_flag, imageResource(weakness, R.id.imageView1));
		assertHomeCloses(weakness);
	}

	/**
	 * Checks the five labels, three star ratings and two wheels that the strength and weakness
	 * screens share by id.
	 */
	private static void assertLabelsRatingsWheels(android.app.Activity screen, String[] labels, float[] ratings,
			int degrees1, String text1, int degrees2, String text2) {
		int[] labelIds = {R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4, R.id.textView5};
		for (int k = 0; k < labelIds.length; k++) {
			assertEquals(labels[k], text(screen, labelIds[k]));
		}
		int[] ratingIds = {R.id.ratingBar1, R.id.ratingBar2, R.id.ratingBar3};
		for (int k = 0; k < ratingIds.length; k++) {
			assertEquals(ratings[k], ((RatingBar) screen.findViewById(ratingIds[k])).getRating(), 0.01f);
		}
		assertWheel((ProgressWheel) screen.findViewById(R.id.progressWheel1), degrees1, text1);
		assertWheel((ProgressWheel) screen.findViewById(R.id.progressWheel2), degrees2, text2);
	}

	/**
	 * Draws the wheel on a Robolectric canvas and reads back its history: the stub draws the grey
	 * rim first and the progress arc last, so the last arc's sweep is the progress in degrees, and
	 * the only text event is the centre text.
	 */
	private static void assertWheel(ProgressWheel wheel, int degrees, String text) {
		Canvas canvas = new Canvas();
		wheel.draw(canvas);
		ShadowCanvas drawn = shadowOf(canvas);
		assertEquals(degrees, drawn.getDrawnArc(drawn.getArcPaintHistoryCount() - 1).sweepAngle, 0.001f);
		assertEquals(text, drawn.getDrawnTextEvent(0).text);
	}
}
