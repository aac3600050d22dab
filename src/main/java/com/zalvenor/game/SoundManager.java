/*
 * Effect ids index both EFFECTS and _soundIds, so playEffect takes an id from 0 to 4.
 * setEnabled(false) also pauses the tune, and release frees both the pool and the tune's player.
 */
package com.zalvenor.game;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.lorsavio.lanqiu.R;

/**
 * Plays the short effects from a SoundPool and the level-end tune from a MediaPlayer. A muted
 * manager plays nothing.
 */
public class SoundManager {

	/**
	 * Each id is a position in EFFECTS, so a new effect needs a constant and an entry at the same
	 * index.
	 */
	public static final int EFFECT_BOUNCE = 0;
	public static final int EFFECT_CLICK = 1;
	public static final int EFFECT_SHOT2 = 2;
	public static final int EFFECT_SHOT3 = 3;
	public static final int EFFECT_SHOOT = 4;

	/**
	 * Raw sound of each effect id.
	 */
	private static final int[] EFFECTS = new int[] { R.raw.bounce_floor, R.raw.click, R.raw.shot2, R.raw.shot3,
			R.raw.shoot };

	private final Context _context;

	private final SoundPool _pool;

	private final int[] _soundIds = new int[EFFECTS.length];

	private MediaPlayer _background;

	private boolean _enabled = true;

	public SoundManager(Context context) {
		_context = context;
		// At most 4 effects sound at once, on the music stream.
		_pool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		for (int i = 0; i < EFFECTS.length; i++) {
			// SoundPool loads asynchronously; the returned ids are kept by effect index for
			// playEffect.
			_soundIds[i] = _pool.load(context, EFFECTS[i], 1);
		}
	}

	public void setEnabled(boolean enabled) {
		_enabled = enabled;
		if (!enabled) {
			endBackground();
		}
	}

	public void playEffect(int id) {
		if (_enabled) {
			// Plays at full volume on both channels, priority 1, with no loop and at normal rate;
			// an id outside 0 to 4 throws ArrayIndexOutOfBoundsException.
			_pool.play(_soundIds[id], 1f, 1f, 1, 0, 1f);
		}
	}

	/**
	 * Starts the level-end tune from its beginning.
	 */
	public void playBackground() {
		if (!_enabled) {
			return;
		}
		if (_background == null) {
			_background = MediaPlayer.create(_context, R.raw.levelend);
			// MediaPlayer.create returns null when the tune can't be prepared; then nothing plays,
			// and the next call tries again.
			if (_background == null) {
				return;
			}
		}
		_background.seekTo(0);
		_background.start();
	}

	public void endBackground() {
		if (_background != null && _background.isPlaying()) {
			// The player is paused, not stopped, so playBackground can restart it with seekTo.
			_background.pause();
		}
	}

	public void release() {
		_pool.release();
		if (_background != null) {
			_background.release();
			_background = null;
		}
	}
}
