package com.lorsavio.lanqiu;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.lorsavio.lanqiu.adapters.Game;
import com.zalvenor.game.GameSettings;
import com.zalvenor.game.IGameAdapter;
import com.zalvenor.game.model.AbstractContext;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Does the host's part for the game under Robolectric: starts the real activity, hands its
 * SurfaceView a surface, draws frames into a Bitmap and delivers touches, keys and messages.
 * Frames run on the engine's debug clock, 50 ms each.
 */
public class GameHost
{
	public final ActivityController<GameActivity> controller;
	public final GameActivity activity;
	public final Bitmap bitmap;
	private final Canvas canvas;
	private long time = 1000;

	public GameHost(String qualifiers)
	{
		GameSettings.smallScreen = false;
		AbstractContext.debug = true;
		RuntimeEnvironment.setQualifiers(qualifiers);
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(activity.gameView))
				.getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks())
		{
			callback.surfaceCreated(holder);
		}
		holder.emitSurfaceChanged(PixelFormat.RGBA_8888, GameSettings.realWidth, GameSettings.realHeight);
		bitmap = Bitmap.createBitmap(GameSettings.realWidth, GameSettings.realHeight, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
		idle();
	}

	public GameHost()
	{
		this("w480dp-h800dp-mdpi");
	}

	public Game game()
	{
		return activity._gameImpl;
	}

	public IGameAdapter current()
	{
		return activity._currentAdapter;
	}

	/**
	 * Draws count frames, then delivers the messages they sent.
	 */
	public Bitmap frames(int count)
	{
		for (int i = 0; i < count; i++)
		{
			activity.onDrawFrame(canvas);
		}
		idle();
		return bitmap;
	}

	public void idle()
	{
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * A touch at logical x, y, millis after the previous one.
	 */
	public void touch(int action, float x, float y, long millis)
	{
		time += millis;
		MotionEvent event = MotionEvent.obtain(0, time, action, x * GameSettings.scale, y * GameSettings.scale, 0);
		activity.onTouch(activity.gameView, event);
		event.recycle();
		idle();
	}

	public void tap(float x, float y)
	{
		touch(MotionEvent.ACTION_DOWN, x, y, 100);
		touch(MotionEvent.ACTION_UP, x, y, 100);
	}

	/**
	 * Pauses, stops and destroys the activity, which releases its textures and sounds.
	 */
	public void close()
	{
		controller.pause().stop().destroy();
	}

	public void back()
	{
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
				KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
		idle();
	}
}
