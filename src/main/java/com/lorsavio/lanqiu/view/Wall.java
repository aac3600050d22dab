package com.lorsavio.lanqiu.view;

import android.graphics.Canvas;

import com.zalvenor.game.GameSettings;
import com.zalvenor.game.SoundManager;
import com.zalvenor.game.model.DrawAble;
import com.zalvenor.game.model3d.Texture;
import com.zalvenor.game.perspective.Perspective3d;
import com.lorsavio.lanqiu.GameContext;
import com.lorsavio.lanqiu.model.BasketBall;

/**
 * A plane of the room that holds the ball's centre at coordinate and bounces it back with rate of
 * its speed. On small screens BallLayer lays the walls out in 320-based units, which drawing maps
 * back to logical units.
 */
public abstract class Wall extends DrawAble
{
	private static final float SMALL_UNITS = 1f / 0.6666667f;

	protected float coordinate;
	private float _rate;

	public Wall(Texture texture, float coor, float rate)
	{
		super(texture);
		coordinate = coor;
		_rate = rate;
	}

	public Wall(float coor, float rate)
	{
		coordinate = coor;
		_rate = rate;
	}

	public float getCoordinate()
	{
		return coordinate;
	}

	public float getRate()
	{
		return _rate;
	}

	protected void playSound(GameContext context)
	{
		context.playEffect(SoundManager.EFFECT_BOUNCE);
	}

	public abstract void onTouch(GameContext context, BasketBall ball);

	public abstract boolean isCross(BasketBall ball);

	/**
	 * A wall keeps nothing between games.
	 */
	public void reset()
	{
	}

	@Override
	public void drawing(GameContext context, Perspective3d pesp, Canvas canvas)
	{
		if (GameSettings.smallScreen)
		{
			canvas.save();
			canvas.scale(SMALL_UNITS, SMALL_UNITS);
			super.drawing(context, pesp, canvas);
			canvas.restore();
		} else
		{
			super.drawing(context, pesp, canvas);
		}
	}
}
