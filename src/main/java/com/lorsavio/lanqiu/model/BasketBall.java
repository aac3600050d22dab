package com.lorsavio.lanqiu.model;

import android.graphics.Canvas;

import com.zalvenor.game.model.Drawable3d;
import com.zalvenor.game.model3d.Texture;
import com.lorsavio.lanqiu.GameContext;
import com.lorsavio.lanqiu.replay.BallSnap;

/**
 * A ball in the room. Speeds are world units per stride; gravity pulls y down (larger y). While
 * _stop is set the ball keeps its x and z, and while _stopY is set its y.
 */
public class BasketBall extends Drawable3d
{
	public int _ballIndex;

	protected Texture[] _skins;
	protected float _gravity;

	protected float _speedx;
	protected float _speedy;
	protected float _speedz;

	protected float _lastx;
	protected float _lasty;
	protected float _lastz;

	/**
	 * 0 flying, 1 in the net, 2 missed or out of the net, 3 waiting and pickable.
	 */
	protected int _stat;
	protected boolean _stop;
	protected boolean _stopY;
	protected int _collide;
	protected float _norm;

	protected float _skin;
	protected float _rollingSpeed;

	public BasketBall(Texture[] skins, float gravity, int index)
	{
		super(skins[0]);
		_skins = skins;
		_gravity = gravity;
		_ballIndex = index;
	}

	public float getGravity()
	{
		return _gravity;
	}

	public void update(float stride, boolean held)
	{
		if (held)
		{
			return;
		}
		if (!_stop)
		{
			_x += _speedx * stride;
			_z += _speedz * stride;
		}
		if (!_stopY)
		{
			_y += _speedy * stride + _gravity * stride * stride * 0.5f;
			_speedy += _gravity * stride;
		}
		if (isMoving())
		{
			_skin = (_skin + _rollingSpeed * stride) % _skins.length;
		}
	}

	/**
	 * Draws the current skin at the ball's x, y; the caller has set the canvas for its depth.
	 */
	public void drawing(GameContext context, Canvas canvas)
	{
		_texture = _skins[(int) _skin % _skins.length];
		canvas.drawBitmap(_texture._bitmap, _x + offsetx, _y + offsety, context.getPaint());
	}

	public void prepareShooting(float speedx, float speedy, float speedz)
	{
		setSpeed(speedx, speedy, speedz);
		_collide = 0;
		_stat = 0;
		startAll();
	}

	/**
	 * Keeps the current position as the last one, for crossing tests.
	 */
	public void takeSnap()
	{
		_lastx = _x;
		_lasty = _y;
		_lastz = _z;
	}

	public void saveSnap(BallSnap snap)
	{
		snap.left = _x;
		snap.top = _y;
		snap.depth = _z;
		snap.lastx = _lastx;
		snap.lasty = _lasty;
		snap.lastz = _lastz;
		snap.lastspeedx = _speedx;
		snap.lastspeedy = _speedy;
		snap.lastspeedz = _speedz;
		snap.skinoffset = _skin;
		snap.flystat = _stat;
		snap.stop = _stop && _stopY;
		snap.collide = _collide;
		snap.frame.index = (int) _skin;
		snap.frame.length = _skins.length;
	}

	public void restoreSnap(BallSnap snap)
	{
		setPosition(snap.left, snap.top, snap.depth);
		_lastx = snap.lastx;
		_lasty = snap.lasty;
		_lastz = snap.lastz;
		setSpeed(snap.lastspeedx, snap.lastspeedy, snap.lastspeedz);
		_skin = snap.skinoffset;
		_stat = snap.flystat;
		_stop = snap.stop;
		_stopY = snap.stop;
		_collide = snap.collide;
	}

	public void setPosition(float x, float y, float z)
	{
		super.setPosition(x, y, z);
	}

	public void setSpeed(float speedx, float speedy, float speedz)
	{
		_speedx = speedx;
		_speedy = speedy;
		_speedz = speedz;
	}

	public float getSpeedx()
	{
		return _speedx;
	}

	public void setSpeedx(float speedx)
	{
		_speedx = speedx;
	}

	public float getSpeedy()
	{
		return _speedy;
	}

	public void setSpeedy(float speedy)
	{
		_speedy = speedy;
	}

	public float getSpeedz()
	{
		return _speedz;
	}

	public void setSpeedz(float speedz)
	{
		_speedz = speedz;
	}

	public float getLastX()
	{
		return _lastx;
	}

	public float getLastY()
	{
		return _lasty;
	}

	public float getLastZ()
	{
		return _lastz;
	}

	public int getStat()
	{
		return _stat;
	}

	public void setStat(int stat)
	{
		_stat = stat;
	}

	public boolean isWaiting()
	{
		return _stat == 3;
	}

	public boolean isStop()
	{
		return _stop;
	}

	public void setStop(boolean stop)
	{
		_stop = stop;
	}

	public boolean isStopY()
	{
		return _stopY;
	}

	public void setStopY(boolean stopY)
	{
		_stopY = stopY;
	}

	public boolean isMoving()
	{
		return !_stop || !_stopY;
	}

	public void stopAll()
	{
		_stop = true;
		_stopY = true;
	}

	public void startAll()
	{
		_stop = false;
		_stopY = false;
	}

	/**
	 * Skin frames advanced per stride while the ball moves.
	 */
	public void setRollingSpeed(float rollingSpeed)
	{
		_rollingSpeed = rollingSpeed;
	}

	public void setSkinIndex(int index)
	{
		_skin = index;
	}

	public int getCollide()
	{
		return _collide;
	}

	public void addCollide()
	{
		_collide++;
	}

	public void clearNorm()
	{
		_norm = 0f;
	}

	public float getNorm()
	{
		return _norm;
	}

	public void setNorm(float norm)
	{
		_norm = norm;
	}
}
