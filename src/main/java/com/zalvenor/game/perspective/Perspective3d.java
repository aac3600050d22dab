package com.zalvenor.game.perspective;

import android.graphics.Canvas;

/**
 * Central projection onto the screen plane z = 0 from an eye in front of it (eye z below 0). A
 * point at depth z is drawn eye + (point - eye) * mapScale(z), so the screen plane keeps its size
 * and deeper points shrink toward the eye's x and y.
 */
public class Perspective3d {

	private final Point3d _eye;

	public Perspective3d(Point3d eye) {
		_eye = eye;
	}

	/**
	 * Size on screen of one world unit at depth z.
	 */
	public float mapScale(float z) {
		return _eye.z / (_eye.z - z);
	}

	public double mapX(double x, double z) {
		return _eye.x + (x - _eye.x) * mapScale((float) z);
	}

	public double mapY(double y, double z) {
		return _eye.y + (y - _eye.y) * mapScale((float) z);
	}

	/**
	 * World x at depth z that is drawn at screen x.
	 */
	public double rMapX(double x, double z) {
		return _eye.x + (x - _eye.x) / mapScale((float) z);
	}

	public double rMapY(double y, double z) {
		return _eye.y + (y - _eye.y) / mapScale((float) z);
	}

	/**
	 * Squared distance from the eye.
	 */
	public float normSquared(float x, float y, float z) {
		float dx = x - _eye.x;
		float dy = y - _eye.y;
		float dz = z - _eye.z;
		return dx * dx + dy * dy + dz * dz;
	}

	/**
	 * Sets the canvas so that drawing at world x, y lands where mapX, mapY put it for the depth
	 * whose mapScale is scale.
	 */
	public void prepare(Canvas canvas, float scale) {
		canvas.translate(_eye.x * (1 - scale), _eye.y * (1 - scale));
		canvas.scale(scale, scale);
	}
}
