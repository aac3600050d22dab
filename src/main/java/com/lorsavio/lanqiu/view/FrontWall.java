package com.lorsavio.lanqiu.view;

import com.lorsavio.lanqiu.GameContext;
import com.lorsavio.lanqiu.model.BasketBall;

/**
 * The plane where the waiting balls stand. It is never drawn; a ball that reaches it stops there
 * and falls or waits to be picked.
 */
public class FrontWall extends Wall
{
	public FrontWall(float coor, float rate)
	{
		super(coor, rate);
	}

	@Override
	public void onTouch(GameContext context, BasketBall ball)
	{
		ball.setZ(coordinate);
		ball.setSpeedz(-ball.getSpeedz() * getRate());
		ball.setSpeedx(0f);
		ball.setStop(true);
	}

	@Override
	public boolean isCross(BasketBall ball)
	{
		return ball.getZ() < coordinate;
	}

}
