/*
 * Drives the game-over screen through GameHost to check four things: a typed name is saved with
 * the score, Submit sends the score once per game over, an empty name is asked for in a dialog
 * first, and both share buttons send share.jpg with their text. GameHost's frames, taps and back
 * presses step the activity. Each test starts from the cover, taps Start at 240,332 and calls
 * gameOver, which lets the test ball score 3 and then forces the level to end. Submitted scores
 * are read back through ScoreServer.getScores with the activity and 0.
 */
package com.lorsavio.lanqiu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.lorsavio.lanqiu.level.GameLevel;
import com.zalvenor.api.scoreclient.ScoreServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;

/** Issue 6: the game-over name field, the high-score list, submit and share. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScoreShareTest
{
	private GameHost host;

	@Before
	public void open()
	{
		host = new GameHost();
	}

	@After
	public void close()
	{
		host.close();
	}

	/** From a running game: lets the test ball score 3, ends the level and waits for the name box. */
	private void gameOver()
	{
		// 35 frames give the test ball time to score its 3 points. A level of 0 ms with target 100
		// then ends at once below its target, which leads to game over rather than level up.
		host.frames(35);
		host.activity._gameImpl.reset(new GameLevel(0, 100));
		// The name box slides in over several frames, so up to 30 are drawn, stopping as soon as
		// it is visible.
		for (int i = 0; i < 30 && name().getVisibility() != View.VISIBLE; i++)
		{
			host.frames(1);
		}
		assertSame(host.activity._gameoverImpl, host.activity._currentAdapter);
	}

	private EditText name()
	{
		return (EditText) host.activity.findViewById(R.id.username_edit);
	}

	private int submitted()
	{
		// Counts the scores submitted so far, from the list getScores returns for the activity
		// with argument 0.
		return ScoreServer.getScores(host.activity, 0).size();
	}

	/** Whether the Submit button's place, left of its label, is drawn grey. */
	private boolean submitGrey()
	{
		// One frame is drawn and the pixel at 150,464 is read; equal red, green and blue count as
		// grey. For example 0xFF808080 counts, while 0xFF8080FF does not.
		int c = host.frames(1).getPixel(150, 464);
		return Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c);
	}

	@Test
	public void gameOverSavesScoreUnderTypedNameAndListShowsIt()
	{
		host.tap(240, 332);
		gameOver();
		name().setText("Ann");
		// Back leaves game over for the cover, and the name typed before it must still be saved
		// with the score, as the list then shows.
		host.back();
		// A tap at 572 on the cover opens the high-score list as an alert dialog, whose message is
		// the saved name and score.
		host.tap(240, 572);
		assertEquals("1. Ann  3", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void submitCallsBackWithNameThenIsDisabledUntilNextGameOver()
	{
		host.tap(240, 332);
		gameOver();
		name().setText("Ann");
		assertFalse(submitGrey());
		host.tap(240, 464);
		assertEquals("Ann", ScoreServer.getScores(host.activity, 0).get(0).name);
		assertEquals(3, ScoreServer.getScores(host.activity, 0).get(0).score);
		// Once it has submitted, the button is drawn grey, and a second tap adds nothing.
		assertTrue(submitGrey());
		host.tap(240, 464);
		assertEquals(1, submitted());
		// Again: the next game over offers Submit anew
		host.tap(240, 390);
		// Twelve frames let the panel slide away and the new game start before gameOver plays it
		// to the next game over.
		host.frames(12);
		gameOver();
		assertFalse(submitGrey());
		host.tap(240, 464);
		assertEquals(2, submitted());
	}

	@Test
	public void submitWithNoNameAsksForItFirst()
	{
		host.tap(240, 332);
		gameOver();
		host.tap(240, 464);
		// With the name box empty, Submit shows dialog 1111 and sends nothing until a name is
		// given.
		assertEquals(Integer.valueOf(1111), shadowOf(host.activity).getLastShownDialogId());
		assertEquals(0, submitted());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("Bo");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets any work queued by the click run before the asserts read the
		// scores and the name box.
		host.idle();
		assertEquals("Bo", ScoreServer.getScores(host.activity, 0).get(0).name);
		assertEquals("Bo", name().getText().toString());
		assertTrue(submitGrey());
	}

	/** Checks the chooser's picture against assets/share.jpg, read back through its content Uri. */
	private String shared() throws Exception
	{
		Intent chooser = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The send intent must grant read access to its content Uri, or the receiving app could
		// not open the picture.
		assertNotEquals(0, send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
		Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
		try (InputStream picture = host.activity.getContentResolver().openInputStream(uri);
				InputStream asset = host.activity.getAssets().open("share.jpg"))
		{
			// The shared picture must match the asset byte for byte.
			assertArrayEquals(asset.readAllBytes(), picture.readAllBytes());
		}
		return send.getStringExtra(Intent.EXTRA_TEXT);
	}

	@Test
	public void sharesCarryPictureAndScore() throws Exception
	{
		// Sharing from the cover, before any game has been played, gives text without the score 3.
		host.tap(240, 492);
		assertFalse(shared().contains("3"));
		host.tap(240, 332);
		gameOver();
		// Sharing from game over at 538 puts the final score 3 into the text.
		host.tap(240, 538);
		assertTrue(shared().contains("3"));
	}
}
