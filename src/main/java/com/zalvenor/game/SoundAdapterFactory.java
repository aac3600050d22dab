package com.zalvenor.game;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Keeps one SoundManager for the game, muted while the "sound" preference (on by default) is off.
 */
public class SoundAdapterFactory {

	public static final String SOUND_KEY = "sound";

	private static SoundManager _sound;

	/**
	 * Reads the preference again; never returns null.
	 */
	public static synchronized SoundManager refleshSound(Context context) {
		if (_sound == null) {
			_sound = new SoundManager(context.getApplicationContext());
		}
		_sound.setEnabled(PreferenceManager.getDefaultSharedPreferences(context).getBoolean(SOUND_KEY, true));
		return _sound;
	}

	public static synchronized void releaseSound() {
		if (_sound != null) {
			_sound.release();
			_sound = null;
		}
	}
}
