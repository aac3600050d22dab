/*
 * Tests in-game play through GameHost. It covers the opening test throw, picking, dragging and
 * flicking a ball, a short throw that rolls back, the clock during a pause, a later level's moving
 * basket, and saving and loading a replay. State is read by snapshotting the ball layer into a
 * GameReplay, whose balls carry each ball's position, depth and flystat. Touches are placed by
 * mapping a ball's 3D place onto the screen with the layer's perspective. Each test starts with
 * startGame, and close ends the host and deletes the replay file so no saved replay carries into
 * the next test.
 */
package com.lorsavio.lanqiu.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.lorsavio.lanqiu.GameActivity;
import com.lorsavio.lanqiu.GameHost;
import com.lorsavio.lanqiu.level.GameLevel;
import com.lorsavio.lanqiu.level.LevelManager;
import com.lorsavio.lanqiu.model.BasketBall;
import com.lorsavio.lanqiu.replay.BallSnap;
import com.lorsavio.lanqiu.replay.GameReplay;
import com.zalvenor.game.model.AbstractContext;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class GameTest
{
	private GameHost host;

	@After
	public void close()
	{
		host.close();
		new File(GameActivity.REPLAY_PATH).delete();
	}

	/**
	 * Starts a game from the cover's Start button and lets the test throw, ball 0, score.
	 */
	private Game startGame()
	{
		host = new GameHost();
		// 240,330 lies on the cover's Start button, and 60 frames let the test throw land before
		// the tests look.
		host.tap(240, 330);
		assertSame(host.game(), host.current());
		host.frames(60);
		return host.game();
	}

	private BallSnap ball(Game game, int index)
	{
		// A new snapshot is taken on each call, so two calls give states from different moments.
		GameReplay replay = new GameReplay();
		game._ballLayer.saveReplay(replay);
		return replay.balls[index];
	}

	/**
	 * A flick from ball at the given speed in logical pixels per 50 ms, straight up.
	 */
	private void flick(BallSnap ball, float speed)
	{
		// The ball's left, top and depth go through perspective3d to the screen point a finger
		// would touch.
		float x = (float) host.game()._ballLayer.perspective3d.mapX(ball.left, ball.depth);
		float y = (float) host.game()._ballLayer.perspective3d.mapY(ball.top, ball.depth);
		// Down on the ball, a 10-pixel move up, then a release speed pixels further up, with the
		// final step taking 50 as the flick's speed unit says.
		host.touch(MotionEvent.ACTION_DOWN, x, y, 100);
		host.touch(MotionEvent.ACTION_MOVE, x, y - 10, 50);
		host.touch(MotionEvent.ACTION_UP, x, y - 10 - speed, 50);
	}

	@Test
	public void newGameFromTheCoverThrowsTheTestBallThroughTheHoop()
	{
		Game game = startGame();
		assertEquals(3, game.getScore());
		assertEquals(2, ball(game, 0).flystat);
		assertEquals(0, ball(game, 0).collide);
	}

	@Test
	public void aPickDragAndFlickScores()
	{
		Game game = startGame();
		// A flick of 75 picks ball 1 (flystat 0 right after) and, 40 frames later, has scored at
		// least 2 more than the 3.
		flick(ball(game, 1), 75);
		assertEquals(0, ball(game, 1).flystat);
		host.frames(40);
		assertTrue(game.getScore() >= 5);
	}

	@Test
	public void aDraggedBallFollowsTheFingerAtTheWaitingDepth()
	{
		Game game = startGame();
		BallSnap waiting = ball(game, 1);
		float x = (float) game._ballLayer.perspective3d.mapX(waiting.left, waiting.depth);
		float y = (float) game._ballLayer.perspective3d.mapY(waiting.top, waiting.depth);
		host.touch(MotionEvent.ACTION_DOWN, x, y, 100);
		host.touch(MotionEvent.ACTION_MOVE, x + 40, y - 20, 50);
		BallSnap dragged = ball(game, 1);
		// The drag keeps the ball's depth, and mapping its new place back to the screen lands
		// within 0.01 of the finger, 40 right and 20 up.
		assertEquals(waiting.depth, dragged.depth, 0f);
		assertEquals(x + 40, game._ballLayer.perspective3d.mapX(dragged.left, dragged.depth), 0.01);
		assertEquals(y - 20, game._ballLayer.perspective3d.mapY(dragged.top, dragged.depth), 0.01);
	}

	@Test
	public void aShortThrowRollsBackAndIsPickedAgain()
	{
		Game game = startGame();
		// At speed 35 the throw falls short: after 100 frames the score is still 3, and ball 2
		// lies at depth 28.5 with flystat 3.
		flick(ball(game, 2), 35);
		host.frames(100);
		assertEquals(3, game.getScore());
		BallSnap back = ball(game, 2);
		assertEquals(3, back.flystat);
		assertEquals(28.5f, back.depth, 0.01f);
		// A flick of 0 only picks the ball up again, setting flystat 0, after which findPickUp
		// finds none.
		flick(back, 0);
		assertEquals(0, ball(game, 2).flystat);
		assertNull(game._ballLayer.findPickUp());
	}

	@Test
	public void timeOnThePauseScreenIsNotCounted() throws Exception
	{
		Game game = startGame();
		AbstractContext.debug = false;
		host.back();
		host.frames(1);
		// 400 ms of real time pass on the pause screen, yet after resume the time passed grows by
		// under 200, so that wait is not counted.
		Thread.sleep(400);
		long before = game.getTimePass();
		host.tap(240, 420);
		host.frames(1);
		assertSame(game, host.current());
		assertTrue(game.getTimePass() - before < 200);
	}

	@Test
	public void aLaterLevelMovesTheBasket()
	{
		Game game = startGame();
		// Level 0 has no action 0, while level 1 has moved the basket right of 240 after 20
		// frames.
		assertNull(new LevelManager().gotoLevel(0).getAction(0));
		game.reset(new LevelManager().gotoLevel(1));
		host.frames(20);
		GameReplay replay = new GameReplay();
		game._ballLayer.saveReplay(replay);
		assertTrue(replay.basketryLeft > 240f);
	}

	@Test
	public void aReplayGivesBackTheBallsAndTheBasket() throws Exception
	{
		Game game = startGame();
		game.testShooting();
		host.frames(10);
		GameReplay replay = new GameReplay();
		game._ballLayer.saveReplay(replay);
		// The basket is moved to 300 before saving, so the loaded value can only have come from
		// the file.
		replay.basketryLeft = 300f;
		GameActivity.save(replay);

		// restart sets ball 0 to flystat 3 before loading, so the restored values show the replay
		// took effect.
		game.restart(new GameLevel(30000, 9));
		assertEquals(3, ball(game, 0).flystat);
		game._ballLayer.loadReplay(GameActivity.load());
		GameReplay restored = new GameReplay();
		game._ballLayer.saveReplay(restored);
		assertEquals(300f, restored.basketryLeft, 0f);
		assertEquals(replay.balls[0].depth, restored.balls[0].depth, 0f);
		assertEquals(replay.balls[0].lastspeedy, restored.balls[0].lastspeedy, 0f);
		// A ball loaded from the replay comes back with flystat 0.
		assertEquals(0, restored.balls[0].flystat);
	}
}
