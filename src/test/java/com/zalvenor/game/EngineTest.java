/*
 * Tests the engine beneath the game. It covers the court filling a 480x800 and a 320x480 screen,
 * the small screen's switch to the 480 texture set, and the 3D perspective's mapping and its
 * inverse. It also checks whether a sound effect plays as the "sound" preference says. Screen
 * checks start a host with Robolectric resource qualifiers and read pixels of the first game
 * frame. GameSettings holds the screen height, scale and smallScreen as static state, which
 * bigScreen resets after each test.
 */
package com.zalvenor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.SoundPool;
import android.preference.PreferenceManager;

import com.lorsavio.lanqiu.GLTextures480;
import com.lorsavio.lanqiu.GameHost;
import com.zalvenor.game.perspective.Perspective3d;
import com.zalvenor.game.perspective.Point3d;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EngineTest
{
	private static final int SIDE_WALL = 0xFF8C6A4F;
	private static final int BACK_WALL = 0xFF5B6C80;

	@After
	public void bigScreen()
	{
		// smallScreen is static, so without this reset a small-screen test would leave it set for
		// the next test.
		GameSettings.smallScreen = false;
	}

	/**
	 * Starts a game on the screen and checks the court's colour at its left edge, middle and right
	 * edge, halfway down, in pixels.
	 */
	private GameHost courtOn(String qualifiers)
	{
		GameHost host = new GameHost(qualifiers);
		// Start's y of 330 on an 800-high screen, scaled to the actual height: 330 on 800, or 297
		// on the 720 a small screen reports.
		host.tap(240, GameSettings.screenHeight * 330f / 800f);
		Bitmap frame = host.frames(1);
		int w = frame.getWidth();
		// x 2 and w - 3 lie just inside the side walls and w / 2 on the back wall, all halfway
		// down.
		int y = frame.getHeight() / 2;
		assertEquals(SIDE_WALL, frame.getPixel(2, y));
		assertEquals(BACK_WALL, frame.getPixel(w / 2, y));
		assertEquals(SIDE_WALL, frame.getPixel(w - 3, y));
		return host;
	}

	@Test
	public void theCourtFillsA480x800Screen()
	{
		GameHost host = courtOn("w480dp-h800dp-mdpi");
		assertFalse(GameSettings.smallScreen);
		assertEquals(1f, GameSettings.scale, 0f);
		host.close();
	}

	@Test
	public void aSmallScreenLoadsTheSmallSetAndStillFillsTheCourt() throws Exception
	{
		GameHost host = courtOn("w320dp-h480dp-mdpi");
		assertTrue(GameSettings.smallScreen);
		assertEquals(720, GameSettings.screenHeight);
		// _context is private, so reflection reaches the GameContext to check which texture set
		// was loaded.
		Field context = host.activity.getClass().getDeclaredField("_context");
		context.setAccessible(true);
		Object textures = ((com.lorsavio.lanqiu.GameContext) context.get(host.activity))._gltextures;
		assertTrue(textures instanceof GLTextures480);
		host.close();
	}

	@Test
	public void thePerspectiveMapsAndMapsBack()
	{
		Point3d eye = new Point3d();
		eye.set(240, 270, -503);
		Perspective3d p = new Perspective3d(eye);
		// With the eye at x 240 and z -503, depth 0 leaves x unchanged. At depth 28.5 the offset
		// from the eye, 60 - 240 = -180, is scaled by 503 / 531.5, about 0.946, giving about 69.7.
		assertEquals(60, p.mapX(60, 0), 1e-6);
		assertEquals(240 - 180 * 503 / 531.5, p.mapX(60, 28.5), 1e-3);
		// rMapX and rMapY undo mapX and mapY at the same depth.
		assertEquals(60, p.rMapX(p.mapX(60, 400), 400), 1e-3);
		assertEquals(743, p.rMapY(p.mapY(743, 400), 400), 1e-3);
		assertTrue(p.normSquared(240, 270, 600) > p.normSquared(240, 270, 100));

		Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
		// prepare sets the canvas matrix so that a point drawn at depth 400 lands where mapX and
		// mapY put it.
		p.prepare(canvas, p.mapScale(400));
		float[] point = { 60, 743 };
		canvas.getMatrix().mapPoints(point);
		assertEquals(p.mapX(60, 400), point[0], 1e-2);
		assertEquals(p.mapY(743, 400), point[1], 1e-2);
	}

	@Test
	public void soundOffPlaysNothing()
	{
		Context context = RuntimeEnvironment.getApplication();
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("sound", false).commit();
		SoundManager sound = SoundAdapterFactory.refleshSound(context);
		// The pool is read from the first manager and checked again after the second refleshSound,
		// so the last assert holds only if both managers play through this same pool.
		ShadowSoundPool pool = Shadow.extract(soundPool(sound));
		sound.playEffect(SoundManager.EFFECT_SHOOT);
		assertFalse(pool.wasResourcePlayed(com.lorsavio.lanqiu.R.raw.shoot));

		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("sound", true).commit();
		SoundAdapterFactory.refleshSound(context).playEffect(SoundManager.EFFECT_SHOOT);
		assertTrue(pool.wasResourcePlayed(com.lorsavio.lanqiu.R.raw.shoot));
		SoundAdapterFactory.releaseSound();
	}

	private static SoundPool soundPool(SoundManager sound)
	{
		try
		{
			Field field = SoundManager.class.getDeclaredField("_pool");
			field.setAccessible(true);
			return (SoundPool) field.get(sound);
		} catch (ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
	}
}
