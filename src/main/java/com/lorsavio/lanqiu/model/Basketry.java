package com.lorsavio.lanqiu.model;


import com.lorsavio.lanqiu.view.BallLayer;

/**
 * The rim: a ring of radius _radius lying flat at height _y around (_x, _z). A ball that touches it
 * bounces off, and a flying ball whose centre falls through it scores.
 */
public class Basketry
{
	private static final float BALL_RADIUS = 57f;

	private float _radius;
	private BallLayer _layer;
	private float _x;
	private float _y;
	private float _z;

	/**
	 * The box around the ring that a ball centre must be in to touch it, set by synBorder.
	 */
	private float _left;
	private float _right;
	private float _near;
	private float _far;

	public Basketry(float radius, BallLayer layer)
	{
		_radius = radius;
		_layer = layer;
	}

	public void setPosition(float x, float y, float z)
	{
		_x = x;
		_y = y;
		_z = z;
		synBorder();
	}

	public void synBorder()
	{
		float reach = _radius + BALL_RADIUS;
		_left = _x - reach;
		_right = _x + reach;
		_near = _z - reach;
		_far = _z + reach;
	}

	/**
	 * Bounces the ball off the ring, keeping rate of the speed toward it, and counts the hit in the
	 * ball's collide. A flying ball that has just fallen through the ring is handed to onShot.
	 */
	public void doRebonse(BasketBall ball, float rate)
	{
		float x = ball.getX();
		float y = ball.getY();
		float z = ball.getZ();
		if (x < _left || x > _right || z < _near || z > _far)
		{
			return;
		}
		float dx = x - _x;
		float dz = z - _z;
		float d = (float) Math.sqrt(dx * dx + dz * dz);
		if (d > 0f)
		{
			// Nearest point of the ring to the ball's centre.
			float px = _x + dx / d * _radius;
			float pz = _z + dz / d * _radius;
			float nx = x - px;
			float ny = y - _y;
			float nz = z - pz;
			float dist = (float) Math.sqrt(nx * nx + ny * ny + nz * nz);
			if (dist < BALL_RADIUS && dist > 0f)
			{
				nx /= dist;
				ny /= dist;
				nz /= dist;
				ball.setX(px + nx * BALL_RADIUS);
				ball.setY(_y + ny * BALL_RADIUS);
				ball.setZ(pz + nz * BALL_RADIUS);
				float vn = ball.getSpeedx() * nx + ball.getSpeedy() * ny + ball.getSpeedz() * nz;
				if (vn < 0f)
				{
					float k = (1f + rate) * vn;
					ball.setSpeed(ball.getSpeedx() - k * nx, ball.getSpeedy() - k * ny, ball.getSpeedz() - k * nz);
				}
				ball.addCollide();
				return;
			}
		}
		float lasty = ball.getLastY();
		if (ball.getStat() == 0 && lasty < _y && ball.getY() >= _y)
		{
			// Where the centre crossed the ring's plane.
			float f = (_y - lasty) / (ball.getY() - lasty);
			float cx = ball.getLastX() + (ball.getX() - ball.getLastX()) * f - _x;
			float cz = ball.getLastZ() + (ball.getZ() - ball.getLastZ()) * f - _z;
			if (cx * cx + cz * cz < _radius * _radius)
			{
				_layer.onShot(ball);
			}
		}
	}

	public float getX()
	{
		return _x;
	}

	public void setX(float x)
	{
		_x = x;
	}

	public float getY()
	{
		return _y;
	}

	public void setY(float y)
	{
		_y = y;
	}

	public float getZ()
	{
		return _z;
	}
}
