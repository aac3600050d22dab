/*
 * Slides a basketry across a slot over an Action's timed span, where position 0.5 maps to _spacex
 * and each unit is one _slotWidth.
 */
package com.lorsavio.lanqiu.model;

import com.zalvenor.game.model.DrawAble;
import com.zalvenor.game.model3d.Texture;
import com.lorsavio.lanqiu.GameContext;
import com.lorsavio.lanqiu.level.Action;

public class Slot extends DrawAble
{
	private float _spacex;
	private float _spacey;
	private float _slotWidth;

	public Slot(Texture texture, float x, float y, float slotWidth)
	{
		super(texture);
		_spacex = x;
		_spacey = y;
		_slotWidth = slotWidth;
	}
	public void update(Basketry basketry, GameContext context, Action action, long time)
	{
		float timepass = time - action.getStart();
		if (timepass > action.getLasting())
		{
			// finish
			action.finish();
			basketry.setX(_spacex + (action.getTo() - 0.5f) * _slotWidth);
		} else
		{
			// Before the action starts the position is left alone, but the border is still synced.
			if (timepass > 0)
			{
				// Halfway through with from 0 and range 1 gives 0.5, which puts the basketry at
				// _spacex.
				float percent = timepass / action.getLasting() * action.getRange() + action.getFrom();
				basketry.setX(_spacex + (percent - 0.5f) * _slotWidth);
			}
			basketry.synBorder();
		}
	}
	public void reset(Basketry basketry)
	{
		basketry.setX(_spacex);
		basketry.setY(_spacey);
	}

}
