/*
 * Holds a bitmap and its pixel width and height, read once in the constructor; the public fields
 * can change apart from the bitmap.
 */
package com.zalvenor.game.model3d;

import android.graphics.Bitmap;

/**
 * An image and its size.
 */
public class Texture {

	public Bitmap _bitmap;

	public float width;

	public float height;

	public Texture(Bitmap bitmap) {
		_bitmap = bitmap;
		width = bitmap.getWidth();
		height = bitmap.getHeight();
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
