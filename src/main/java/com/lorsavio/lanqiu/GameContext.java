/*
 * Game-wide context handed to game code, built on AbstractContext with a sound manager and a
 * texture set. It also creates two reusable paints, an anti-aliased one and a black one. The sound
 * field can be swapped at runtime through setSound, so the game-over methods first copy it into a
 * local and check it for null.
 */
package com.lorsavio.lanqiu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;

import com.zalvenor.game.SoundManager;
import com.zalvenor.game.model.AbstractContext;

public class GameContext extends AbstractContext
{
	protected SoundManager _sound;
	protected Paint _paint, _blackpaint;
	public GLTextures800 _gltextures;

	public GameContext(Context context, Handler handler, SoundManager sound, GLTextures800 gltextures)
	{
		super(context, handler);
		_sound = sound;
		_paint = new Paint();
		_paint.setAntiAlias(true);
		_blackpaint = new Paint();
		_blackpaint.setColor(Color.BLACK);
		_gltextures = gltextures;
	}

	public SoundManager getSound()
	{
		return _sound;
	}

	public void setSound(SoundManager sound)
	{
		_sound = sound;
	}

	public Paint getPaint()
	{
		return _paint;
	}

	public Paint getBlackPaint()
	{
		return _blackpaint;
	}

	public void playEffect(int soundid)
	{
		_sound.playEffect(soundid);
	}

	/**
	 * Frees the texture set that was passed to the constructor.
	 */
	public void release()
	{
		_gltextures.release();
	}

	/**
	 * Stops any running background track and then starts background playback again.
	 */
	public void playGameOver()
	{
		final SoundManager sd = _sound;
		if (sd != null)
		{
			sd.endBackground();
			sd.playBackground();
		}
	}

	public void stopGameOver()
	{
		final SoundManager sd = _sound;
		if (sd != null)
			sd.endBackground();
	}
}
