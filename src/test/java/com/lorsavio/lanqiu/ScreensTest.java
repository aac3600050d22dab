/*
 * Walks the screens' flows through GameHost. The flows are a cover touch that is not a click,
 * pausing with back and resuming, a second back to the cover, and the app being left and reopened.
 * They also cover a level running out of time below its target, at its target, and at its target
 * on the last level. Screens are told apart by the current adapter's _id: the tests expect 0 while
 * playing, 1 on the cover, 2 on pause, 4 on level up and 5 on game over. Drawing is checked either
 * by pixels against the PNG assets or by comparing whole frames, and timeUp forces a level's end
 * by resetting the game to a 1 s level.
 */
package com.lorsavio.lanqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.View;

import com.lorsavio.lanqiu.adapters.Game;
import com.lorsavio.lanqiu.level.GameLevel;
import com.lorsavio.lanqiu.level.LevelManager;
import com.zalvenor.api.scoreclient.ui.ScoreClientManagerSingleton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/**
 * The screens' flows from the cover through GameActivity's handlers, on a 480x800 screen.
 * Taps land inside each button: cover Start y 332, pause Resume 420, game over Again 400,
 * level up Next 410 and Menu 490.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreensTest
{
	private static int id(GameHost host)
	{
		return host.activity._currentAdapter._id;
	}

	/**
	 * Whether the screen at x, y shows texture tex drawn with its corner at left, top: the same
	 * colour, give or take what shows through a translucent panel.
	 */
	private static boolean shows(GameHost host, int tex, int left, int top, int x, int y) throws Exception
	{
		Bitmap art = BitmapFactory.decodeStream(host.activity.getAssets().open("imgs_800_480/" + tex + ".png"));
		// shown is the pixel on screen, and drawn is the texture's pixel at the same place
		// relative to the texture's corner.
		int shown = host.bitmap.getPixel(x, y), drawn = art.getPixel(x - left, y - top);
		// Shifts 0, 8 and 16 compare blue, green and red, each within 8, and alpha is not
		// compared. For example 0xFF102030 against 0xFF182030 passes because red differs by 8,
		// while 0xFF192030 fails.
		for (int shift = 0; shift < 24; shift += 8)
		{
			if (Math.abs((shown >> shift & 0xFF) - (drawn >> shift & 0xFF)) > 8)
			{
				return false;
			}
		}
		return true;
	}

	private static int nameField(GameHost host)
	{
		return host.activity.findViewById(R.id.username_edit).getVisibility();
	}

	/** A game from the cover whose test ball has scored 3. */
	private static GameHost playing() throws Exception
	{
		GameHost host = new GameHost();
		// Two frames before the tap let the cover draw, and 40 frames after it give the test ball
		// time to score 3.
		host.frames(2);
		host.tap(240, 332);
		host.frames(40);
		return host;
	}

	/** Ends the level now: a 1 s level with this target, drawn until its message has come. */
	private static void timeUp(GameHost host, int target)
	{
		// Up to 200 frames are drawn, stopping once the current adapter's id leaves 0, the id the
		// tests expect while playing.
		host.activity._gameImpl.reset(new GameLevel(1000, target));
		for (int i = 0; i < 200 && id(host) == 0; i++)
		{
			host.frames(1);
		}
	}

	private static int target(GameHost host) throws Exception
	{
		// _level is private in Game, so reflection reads it to get the running level's target.
		Field level = Game.class.getDeclaredField("_level");
		level.setAccessible(true);
		return ((GameLevel) level.get(host.activity._gameImpl)).getTarget();
	}

	@Test
	public void touchesThatAreNotClicksDoNothing() throws Exception
	{
		GameHost host = new GameHost();
		host.frames(2);
		// pressed on Start, dragged off and released; pressed on Start, released on Options
		host.touch(MotionEvent.ACTION_DOWN, 240, 332, 100);
		host.touch(MotionEvent.ACTION_MOVE, 240, 250, 100);
		host.touch(MotionEvent.ACTION_UP, 240, 250, 100);
		host.touch(MotionEvent.ACTION_DOWN, 240, 332, 100);
		// Down on Start and up on Options at 412 must trigger neither button, so the cover stays
		// (id 1) and no activity starts.
		host.touch(MotionEvent.ACTION_UP, 240, 412, 100);
		assertEquals(1, id(host));
		assertNull(shadowOf(host.activity).getNextStartedActivity());
		// the game-over panel ignores a tap while it slides in, though Again is already under it
		host.tap(240, 332);
		host.frames(1);
		timeUp(host, 100);
		// Nine frames in, the game-over panel is still sliding, and the tap at 400 falls on Again
		// yet is ignored. Twelve more frames leave the game on game over with the name box shown.
		host.frames(9);
		host.tap(240, 400);
		host.frames(12);
		assertEquals(5, id(host));
		assertEquals(View.VISIBLE, nameField(host));
		host.close();
	}

	@Test
	public void backPausesAndResumeGoesOn() throws Exception
	{
		GameHost host = playing();
		// The time passed at the moment of pausing; the five paused frames below must not change
		// it.
		long time = host.activity._gameImpl.getTimePass();
		host.back();
		assertEquals(2, id(host));
		assertEquals("按返回再次退出", ShadowToast.getTextOfLatestToast());
		host.frames(5);
		assertTrue(shows(host, 15, 40, 225, 60, 300));
		assertEquals(time, host.activity._gameImpl.getTimePass());
		host.tap(240, 420);
		host.frames(4);
		assertEquals(0, id(host));
		// Four frames after Resume add exactly 200 to the time passed, 50 per frame, so the paused
		// frames added nothing.
		assertEquals(time + 200, host.activity._gameImpl.getTimePass());
		host.close();
	}

	@Test
	public void secondBackReturnsToCoverOnlyWhenQuickAndDrawn() throws Exception
	{
		GameHost host = playing();
		host.back();
		// A second back before the pause screen has drawn a frame is ignored.
		host.back();
		assertEquals("before the pause has drawn", 2, id(host));
		host.frames(1);
		// Moving the first back 1600 ms into the past makes the next back too slow to count as the
		// second press, so it only shows the toast again. That gives two toasts in all, so the
		// ignored back showed none.
		host.activity._lastBackDown -= 1600;
		host.back();
		assertEquals("too slow", 2, id(host));
		assertEquals(2, ShadowToast.shownToastCount());
		// A quick back after that returns to the cover, checked against texture 5 drawn from 0,0.
		host.back();
		assertEquals(1, id(host));
		host.frames(1);
		assertTrue(shows(host, 5, 0, 0, 20, 200));
		host.close();
	}

	@Test
	public void leavingTheAppPausesOnlyAGame() throws Exception
	{
		GameHost host = new GameHost();
		host.frames(2);
		// Leaving and returning while on the cover keeps the cover; only a running game is paused.
		host.controller.pause().resume();
		assertEquals(1, id(host));
		host.tap(240, 332);
		host.frames(40);
		host.controller.pause();
		assertEquals(2, id(host));
		assertTrue(host.activity._gameImpl.isPaused());
		host.frames(1);
		// On resume the pause screen is marked for a first run again. Clearing the bitmap to 0
		// then proves the next frame redraws the pause art in full, after which the first-run flag
		// is cleared.
		host.controller.resume();
		assertTrue(host.activity._pauseImpl.isFirstRun());
		host.bitmap.eraseColor(0);
		host.frames(1);
		assertTrue(shows(host, 15, 40, 225, 60, 300));
		assertFalse(host.activity._pauseImpl.isFirstRun());
		host.close();
	}

	@Test
	public void timeUpBelowTargetEndsOnGameOverThenAgain() throws Exception
	{
		GameHost host = playing();
		timeUp(host, 100);
		assertEquals(5, id(host));
		// The name box stays hidden until the panel's 12 frames of slide-in have run.
		assertEquals(View.GONE, nameField(host));
		host.frames(12);
		assertEquals(View.VISIBLE, nameField(host));
		assertTrue(shows(host, 18, 40, 145, 60, 400));
		// The score of 3 is also kept in the local score list.
		assertEquals(3, ScoreClientManagerSingleton.get(host.activity).getLocalScores(0).get(0).score);
		// the score drawn is the game's: the same text draws the same frame, another does not
		Bitmap shown = host.frames(1).copy(Bitmap.Config.ARGB_8888, false);
		host.activity._gameoverImpl.setFinalScore(3);
		assertTrue(shown.sameAs(host.frames(1)));
		host.activity._gameoverImpl.setFinalScore(4);
		assertFalse(shown.sameAs(host.frames(1)));

		// Again hides the name box at once but stays on game over while the panel slides out.
		// After 12 frames the game restarts with score 0 and is not paused.
		host.tap(240, 400);
		host.frames(1);
		assertEquals(View.GONE, nameField(host));
		assertEquals(5, id(host));
		host.frames(12);
		assertEquals(0, id(host));
		assertEquals(0, host.activity._gameImpl.getScore());
		assertFalse(host.activity._gameImpl.isPaused());
		host.close();
	}

	@Test
	public void backOnGameOverReturnsToCover() throws Exception
	{
		GameHost host = playing();
		timeUp(host, 100);
		host.frames(12);
		host.back();
		assertEquals(1, id(host));
		assertEquals(View.GONE, nameField(host));
		host.frames(1);
		assertTrue(shows(host, 5, 0, 0, 20, 200));
		host.close();
	}

	@Test
	public void timeUpAtTargetLevelsUpThenNextOrMenu() throws Exception
	{
		GameHost host = playing();
		// Target 3 equals the score of 3, so time up goes to level up (4) instead of game over.
		timeUp(host, 3);
		assertEquals(4, id(host));
		host.frames(12);
		assertTrue(shows(host, 35, 40, 195, 60, 400));
		Bitmap shown = host.frames(1).copy(Bitmap.Config.ARGB_8888, false);
		// setNumbers(1, 3) redraws the same frame and setNumbers(2, 3) changes it, so these are
		// the numbers the panel shows.
		host.activity._levelupImpl.setNumbers(1, 3);
		assertTrue(shown.sameAs(host.frames(1)));
		host.activity._levelupImpl.setNumbers(2, 3);
		assertFalse(shown.sameAs(host.frames(1)));

		// Next at 410 keeps the score of 3 and moves to level 1's target, taken from a fresh
		// LevelManager.
		host.tap(240, 410);
		host.frames(12);
		assertEquals(0, id(host));
		assertEquals(3, host.activity._gameImpl.getScore());
		assertEquals(new LevelManager().gotoLevel(1).getTarget(), target(host));
		assertFalse(host.activity._gameImpl.isPaused());

		// Another level up, then Menu at 490 goes back to the cover.
		timeUp(host, 3);
		host.frames(12);
		host.tap(240, 490);
		host.frames(12);
		assertEquals(1, id(host));
		assertTrue(shows(host, 5, 0, 0, 20, 200));
		host.close();
	}

	@Test
	public void timeUpAtTargetOnTheLastLevelEndsTheGame() throws Exception
	{
		GameHost host = playing();
		// Target 0 is always met, so each of the three passes levels up and takes Next, ending on
		// level 3.
		for (int level = 1; level < 4; level++)
		{
			timeUp(host, 0);
			assertEquals(4, id(host));
			host.frames(12);
			host.tap(240, 410);
			host.frames(12);
		}
		assertEquals(new LevelManager().gotoLevel(3).getTarget(), target(host));
		// Meeting the target on level 3 gives game over (5), not another level up.
		timeUp(host, 0);
		assertEquals(5, id(host));
		host.close();
	}
}
