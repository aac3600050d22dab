/*
 * Upper wall for balls. A ball above the coordinate is pushed back to it, and upward speed is
 * reversed and scaled by the rate. It draws nothing and plays no sound.
 */
package com.lorsavio.lanqiu.view;

import android.graphics.Canvas;

import com.zalvenor.game.perspective.Perspective3d;
import com.lorsavio.lanqiu.GameContext;
import com.lorsavio.lanqiu.model.BasketBall;

public class Ceiling extends Wall {

	public Ceiling(float coor,float rate) {
		super(coor,rate);
	}

	@Override
	public void onTouch(GameContext context, BasketBall ball) {
		playSound(context);
		ball.setY(coordinate);
		float speed = ball.getSpeedy();
		// Example: speed -10 with rate 0.6 becomes 6, downward. A ball already moving down keeps
		// its speed.
		if(speed < 0){
			speed *= -getRate();
			ball.setSpeedy(speed);
		}
	}

	@Override
	public boolean isCross(BasketBall ball) {
		return ball.getY() < getCoordinate();
	}

	@Override
	public void drawing(GameContext context, Perspective3d pesp, Canvas canvas) {
		// 通过顶棚看不到东西，不绘制
	}

	@Override
	protected void playSound(GameContext context) {
		// 顶棚没有音效
	}

}
