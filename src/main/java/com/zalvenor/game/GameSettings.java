package com.zalvenor.game;

/**
 * Screen figures that GameActivity.initScreenSizePortrait fills in once at start. The screens draw
 * in logical units, 480 across the short side of the screen.
 */
public class GameSettings {

	/**
	 * Banner width in dp.
	 */
	public static final int ADS_WIDTH = 320;

	/**
	 * Left edge and text size of the name box on the game-over panel, in logical units.
	 */
	public static final float USER_NAME_MARGINLEFT = 100f;
	public static final float USER_NAME_SIZE = 20f;

	/**
	 * Pixels per logical unit, and its reciprocal.
	 */
	public static float scale = 1f;
	public static float scaleReciprocal = 1f;

	public static float screenParam = 1f;
	public static float smallScale = 1f;
	public static float densityParam = 1f;
	public static float adsScale = 1f;
	public static float adsMobHeight = 50f;

	/**
	 * Logical size of the screen.
	 */
	public static int screenWidth = 480;
	public static int screenHeight = 800;

	/**
	 * Size of the screen in pixels.
	 */
	public static int realWidth = 480;
	public static int realHeight = 800;

	/**
	 * Set on screens whose short side is under 384 pixels, which load the small texture set.
	 */
	public static boolean smallScreen = false;
}
