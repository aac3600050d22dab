package com.lorsavio.lanqiu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.SoundPool;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;

import com.lorsavio.lanqiu.pay.paypal.AdFree;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Issue 7: the cover's Options screen, its sound switch and the ad-free serial. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OptionsTest
{
	private GameHost host;

	@Before
	public void open()
	{
		AdFree.refresh();
		host = new GameHost();
	}

	@After
	public void close()
	{
		host.close();
	}

	/** Taps the cover's Options button and opens what it starts, the game pausing meanwhile. */
	private OptionActivity options()
	{
		host.tap(240, 412);
		Intent intent = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(OptionActivity.class.getName(), intent.getComponent().getClassName());
		host.controller.pause();
		return Robolectric.buildActivity(OptionActivity.class, intent).setup().get();
	}

	private ShadowSoundPool sounds()
	{
		GameContext context = ReflectionHelpers.getField(host.activity, "_context");
		return shadowOf((SoundPool) ReflectionHelpers.getField(context.getSound(), "_pool"));
	}

	@Test
	public void soundOffInOptionsSilencesTheGame()
	{
		OptionActivity options = options();
		// with sound on, the Options button's click was heard
		assertTrue(sounds().wasResourcePlayed(R.raw.click));
		CheckBoxPreference sound = (CheckBoxPreference) options.findPreference("sound");
		assertTrue(sound.isChecked());
		options.getListView().performItemClick(null, 0, 0);
		assertFalse(sound.isChecked());
		host.controller.resume();
		sounds().clearPlayed();
		host.tap(240, 332);
		host.frames(35);
		assertEquals(3, host.activity._gameImpl.getScore());
		for (int raw : new int[] { R.raw.click, R.raw.shoot, R.raw.shot3 })
		{
			assertFalse(sounds().wasResourcePlayed(raw));
		}
	}

	/**
	 * Enters a serial as a player does (taps its row, types it in the dialog, presses OK), goes back
	 * to the game and starts it.
	 */
	private void enterSerialAndStart(OptionActivity options, String serial)
	{
		EditTextPreference field = (EditTextPreference) options.findPreference("serial_number");
		options.getListView().performItemClick(null, 1, 1);
		field.getEditText().setText(serial);
		((AlertDialog) field.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		host.idle();
		assertEquals(serial, field.getSummary());
		host.controller.resume();
		assertEquals(0, ShadowToast.shownToastCount());
		// the cover's Start hides the ads: the next check of the serial
		host.tap(240, 332);
	}

	@Test
	public void wrongSerialShowsToastAndKeepsAds()
	{
		enterSerialAndStart(options(), "WRONG-SERIAL");
		assertEquals(host.activity.getString(R.string.wrong_sn), ShadowToast.getTextOfLatestToast());
		assertFalse(AdFree.isAdFree(host.activity));
	}

	@Test
	public void emptySerialChangesNothing()
	{
		enterSerialAndStart(options(), "");
		assertEquals(0, ShadowToast.shownToastCount());
		assertFalse(AdFree.isAdFree(host.activity));
	}
}
