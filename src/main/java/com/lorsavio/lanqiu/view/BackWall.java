/*
 * A wall at a fixed depth that bounces the ball back once its z passes the wall.
 */
package com.lorsavio.lanqiu.view;

import com.zalvenor.game.model3d.Texture;
import com.lorsavio.lanqiu.GameContext;
import com.lorsavio.lanqiu.model.BasketBall;

public class BackWall extends Wall
{
	public BackWall(Texture cellskin, float coor, float rate)
	{
		super(cellskin, coor, rate);
	}

	public void onTouch(GameContext context, BasketBall ball)
	{
		playSound(context);
		ball.setZ(this.coordinate);
		float speed = ball.getSpeedz();
		// Only speed toward the wall is reversed and scaled by the rate; the ball is snapped to
		// the wall either way.
		if (speed > 0)
		{
			ball.setSpeedz(-(speed * getRate()));
		}
	}

	public boolean isCross(BasketBall ball)
	{
		return ball.getZ() > this.coordinate;
	}
}
