package com.zalvenor.game.model;

import com.zalvenor.game.perspective.Point3d;

/**
 * The room the game is played in: x across, y down from the top, z into the screen from the
 * screen plane. The eye stands eyeDistance in front of the screen plane, halfway across, at height
 * eyeY.
 */
public class Space3d {

	private float _width;
	private float _height;
	private float _eyeY;
	private float _eyeDistance;
	private float _deepth;

	public Space3d(float width, float height, float eyeY, float eyeDistance, float deepth) {
		_width = width;
		_height = height;
		_eyeY = eyeY;
		_eyeDistance = eyeDistance;
		_deepth = deepth;
	}

	/**
	 * Fits the room to a screen of w by h: every length grows by w / width, and the room is made
	 * at least as high as the screen.
	 */
	public void scale(float w, float h) {
		float k = w / _width;
		_width = w;
		_height = Math.max(_height * k, h);
		_eyeY *= k;
		_eyeDistance *= k;
		_deepth *= k;
	}

	public float getWidth() {
		return _width;
	}

	public float getHeight() {
		return _height;
	}

	public float getDeepth() {
		return _deepth;
	}

	public void fillViewPoint(Point3d point) {
		point.set(_width * 0.5f, _eyeY, -_eyeDistance);
	}
}
