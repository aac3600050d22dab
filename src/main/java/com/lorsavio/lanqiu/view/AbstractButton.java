/*
 * Base for touchable drawables that carry an id, a visibility flag and a click flag. isTouched
 * maps a screen point into unscaled local coordinates and accepts it within width by height, edges
 * included.
 */
package com.lorsavio.lanqiu.view;

import com.zalvenor.game.model.AbstractDrawable;

public abstract class AbstractButton extends AbstractDrawable
{
	protected int _buttonId;

	/**
	 * Defaults to false, so a button reports no touch until visiable is called.
	 */
	protected boolean _visiable;
	protected boolean _click = false;

	public AbstractButton()
	{
	}

	public AbstractButton(float width, float height)
	{
		this.width = width;
		this.height = height;
	}
	public boolean isTouched(float x, float y)
	{
		if (!_visiable)
		{
			return false;
		}
		// With _x 100, _scalex 2, offsetx 0 and x 140, relx is 20.
		float relx = (x - _x) / _scalex - offsetx;
		if (relx < 0 || relx > width)
		{
			return false;
		}
		float rely = (y - _y) / _scaley - offsety;
		if (rely < 0 || rely > height)
		{
			return false;
		}
		return true;
	}
	public int getButtonId()
	{
		return _buttonId;
	}
	public void setButtonId(int buttonId)
	{
		_buttonId = buttonId;
	}

	public boolean isClick()
	{
		return _click;
	}

	public void setClick(boolean click)
	{
		_click = click;
	}

	public void invisiable()
	{
		_visiable = false;
	}

	public void visiable()
	{
		_visiable = true;
	}
}
