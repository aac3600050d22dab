package com.lorsavio.lanqiu.model;

import android.graphics.Canvas;

import com.zalvenor.game.model.DrawAble;
import com.zalvenor.game.model3d.Texture;
import com.zalvenor.game.perspective.Perspective3d;
import com.lorsavio.lanqiu.GameContext;

/**
 * An image that moves with the basket, drawn at the basket's place projected onto the slot's
 * depth. Its depth for the drawing order is the basket's depth plus an offset.
 */
public class BasketryShape extends DrawAble
{
	protected Basketry _basketry;
	protected float _slotz;
	protected float _depOffset;

	public BasketryShape(Texture texture, Basketry basketry, float slotz)
	{
		super(texture);
		_basketry = basketry;
		_slotz = slotz;
	}

	public void setDepOffset(float depOffset)
	{
		_depOffset = depOffset;
	}

	public float getDepth()
	{
		return _basketry.getZ() + _depOffset;
	}

	public void drawing(GameContext context, Perspective3d pesp, Canvas canvas)
	{
		setPosition((float) pesp.mapX(_basketry.getX(), _slotz), (float) pesp.mapY(_basketry.getY(), _slotz));
		super.drawing(context, pesp, canvas);
	}
}
