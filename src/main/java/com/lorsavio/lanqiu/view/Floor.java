package com.lorsavio.lanqiu.view;

import com.lorsavio.lanqiu.GameContext;
import com.lorsavio.lanqiu.model.BasketBall;

/**
 * The floor, drawn as part of the back wall's image. A ball lands on it, bounces while it falls
 * fast enough, then rolls back to the front. A ball thrown from below it only comes up to it.
 */
public class Floor extends Wall
{
	/**
	 * Slower landings than this end the bounce.
	 */
	private static final float MIN_BOUNCE = 6f;

	/**
	 * Speed of a landed ball rolling back to the front.
	 */
	private static final float ROLL_BACK = 12f;

	public Floor(float coor, float rate)
	{
		super(coor, rate);
	}

	@Override
	public void onTouch(GameContext context, BasketBall ball)
	{
		float speed = ball.getSpeedy();
		// The squared speed it had when it reached the floor, before the step took it below.
		float landing = speed * speed - 2f * ball.getGravity() * (ball.getY() - coordinate);
		ball.setY(coordinate);
		if (speed > 0f && landing > MIN_BOUNCE * MIN_BOUNCE)
		{
			playSound(context);
			ball.setSpeedy(-(float) Math.sqrt(landing) * getRate());
		} else if (speed >= 0f)
		{
			ball.setSpeedy(0f);
			ball.setStopY(true);
		}
	}

	@Override
	public boolean isCross(BasketBall ball)
	{
		return ball.getY() > coordinate;
	}

	/**
	 * Keeps a landed ball on the floor, rolling back to the front with its sideways speed damped.
	 */
	public void keeTouch(BasketBall ball, GameContext context)
	{
		ball.setY(coordinate);
		ball.setSpeedx(ball.getSpeedx() * getRate());
		ball.setSpeedz(-ROLL_BACK);
	}

}
