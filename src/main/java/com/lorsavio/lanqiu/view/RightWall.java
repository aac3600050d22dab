/*
 * Stops the ball's centre at the right bound coordinate, plays the bounce sound, and reverses a
 * rightward speed scaled by rate.
 */
package com.lorsavio.lanqiu.view;

import com.zalvenor.game.model3d.Texture;
import com.lorsavio.lanqiu.GameContext;
import com.lorsavio.lanqiu.model.BasketBall;

public class RightWall extends Wall
{
	public RightWall(Texture cellskin, float coor, float rate)
	{
		super(cellskin, coor, rate);
	}

	public void onTouch(GameContext context, BasketBall ball)
	{
		playSound(context);
		ball.setX(this.coordinate);
		float speed = ball.getSpeedx();
		// A ball already moving left keeps its speed.
		if (speed > 0)
		{
			ball.setSpeedx(-(speed * getRate()));
		}
	}

	public boolean isCross(BasketBall ball)
	{
		return ball.getX() > this.coordinate;
	}
}
