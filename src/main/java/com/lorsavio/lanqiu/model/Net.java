/*
 * Models the basket net as a ball falls through it. updateFalling first holds the ball in a
 * narrowing cone and slows its fall, then picks a net skin from how far the ball sits below the
 * basketry. It reports true once the ball is past the net. _index only rises until resetSkin sets
 * it back to 0, so the net keeps its most stretched skin, which drawing then applies.
 */
package com.lorsavio.lanqiu.model;

import android.graphics.Canvas;

import com.zalvenor.game.model3d.Texture;
import com.zalvenor.game.perspective.Perspective3d;
import com.lorsavio.lanqiu.GameContext;

public class Net extends BasketryShape
{
	protected int _index;
	private float[] mapping = null;
	private int[] index = null;
	protected Texture[] _textures;
	private int midIdx;
	private float midMap;

	public Net(Texture[] cellskin, Basketry basketry, float slotz)
	{
		super(cellskin[0], basketry, slotz);

		_textures = cellskin;
		index = new int[] { 1, 2, 3, 4, 5, 6, 7, 6, 5, 4, 3, 2, 1 };
		// vertical ball offsets at which the net skin changes
		mapping = new float[] { 54, 63, 84, 105, 111, 126, 138, 150, 172.5f, 177, 183, 187.5f, 192 };
		// With 13 entries midIdx is 6 and midMap is 138, so each lookup scans only one half of the
		// table.
		midIdx = index.length / 2;
		midMap = mapping[midIdx];
	}

	public void resetSkin()
	{
		_index = 0;
	}

	public boolean updateFalling(BasketBall ball, float stride)
	{
		formatBallTrace(ball, stride);
		return mapNexFrame(ball);
	}

	private boolean mapNexFrame(BasketBall ball)
	{
		float topoffset = ball.getY() - _basketry.getY();
		// Above offset 54 the skin is untouched; beyond 192 the ball has left the net.
		if (topoffset < mapping[0])
		{
			return false;
		} else if (topoffset > mapping[mapping.length - 1])
		{
			return true;
		}
		int start;
		int end;
		if (topoffset >= midMap)
		{
			start = midIdx;
			end = index.length;
		} else
		{
			start = 0;
			end = midIdx;
		}

		int skinIdx = 0;
		// Scans backward for the largest threshold not above the offset; for offset 100 it stops
		// at 84 and gives skin 3.
		for (int i = end - 1; i >= start; i--)
		{
			if (topoffset >= mapping[i])
			{
				skinIdx = index[i];
				break;
			}
		}
		if (skinIdx > _index)
		{
			_index = skinIdx;
		}
		return false;
	}
	private void formatBallTrace(BasketBall ball, float stride)
	{
		float topoffset = ball.getY() - _basketry.getY();
		// Downward speed above 30 drops by 1.5 per stride unit but never below 30.
		if (ball.getSpeedy() > 30f)
		{
			float speedy = ball.getSpeedy() - 1.5f * stride;
			if (speedy <= 30f)
				speedy = 30f;
			ball.setSpeedy(speedy);
		}
		float left = 70 - topoffset;
		if (left <= 0)
		{
			return;
		}
		// The allowed sideways drift shrinks from 32 at offset 0 to 0 at offset 70; offset 35
		// allows 16.
		float maxx = 32 * left / 70;
		float ballmovex = ball.getX() - _basketry.getX();
		if (ballmovex > maxx)
		{
			ball.setSpeedx(ball.getSpeedx() * 0.3f);
			ball.setX(_basketry.getX() + maxx);
		} else if (ballmovex < -maxx)
		{
			ball.setSpeedx(ball.getSpeedx() * 0.3f);
			ball.setX(_basketry.getX() - maxx);
		}
	}

	public void drawing(GameContext context, Perspective3d pesp, Canvas canvas)
	{
		_texture = _textures[_index];
		super.drawing(context, pesp, canvas);
	}

}
