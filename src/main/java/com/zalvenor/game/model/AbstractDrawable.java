/*
 * Base for anything drawn on a canvas: it holds position, size, a drawing offset and scale, and
 * subclasses implement drawing. update does nothing by default and can be overridden to change
 * state each frame.
 */
package com.zalvenor.game.model;

import android.graphics.Canvas;

import com.zalvenor.game.perspective.Perspective3d;
import com.lorsavio.lanqiu.GameContext;

public abstract class AbstractDrawable {

	protected float _x = 0f;
	protected float _y = 0f;
	/**
	 * Added to the position when drawing; DrawAble applies it after scaling.
	 */
	protected float offsetx = 0f;
	protected float offsety = 0f;
	protected float width = 0f;
	protected float height = 0f;
	protected float _scalex = 1f;
	protected float _scaley = 1f;
	
	public void setScale(float scalex, float scaley) {
		this._scalex = scalex;
		this._scaley = scaley;
	}
	
	/**
	 * Offset as fractions of the size, so width and height must be set first: for a 40x20 item,
	 * aline(-0.5f, -1f) gives offset (-20, -20), placing the position at the bottom centre.
	 */
	public void aline(float x, float y) {
		this.offsetx = width * x;
		this.offsety = height * y;
	}
	
	public void setOffset(float offsetx, float offsety) {
		this.offsetx = offsetx;
		this.offsety = offsety;
	}
	
	public float getX() {
		return _x;
	}

	public void setX(float x) {
		_x = x;
	}

	public float getY() {
		return _y;
	}

	public void setY(float y) {
		_y = y;
	}
	
	public float getWidth() {
		return width;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}
	public void setPosition(float x, float y) {
		_x = x;
		_y = y;
	}
	
	public void update(GameContext game) {

	}

	public abstract void drawing(GameContext game, Perspective3d pesp, Canvas canvas);

}
