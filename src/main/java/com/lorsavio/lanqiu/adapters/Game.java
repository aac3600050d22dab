package com.lorsavio.lanqiu.adapters;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.zalvenor.game.GameSettings;
import com.zalvenor.game.IGameAdapter;
import com.zalvenor.game.SoundManager;
import com.zalvenor.game.model.DrawAble;
import com.zalvenor.game.model.Timer;
import com.lorsavio.lanqiu.GameActivity;
import com.lorsavio.lanqiu.GameContext;
import com.lorsavio.lanqiu.level.GameLevel;
import com.lorsavio.lanqiu.model.BasketBall;
import com.lorsavio.lanqiu.view.BallLayer;

/**
 * The game screen: the court, the score board and the level's clock. A ball is picked with a
 * touch, dragged, and thrown by lifting the finger: the finger's upward speed sets the throw's
 * height and depth, aimed at the middle of the court, and its sideways speed bends it.
 */
public class Game extends IGameAdapter
{
	/**
	 * The test throw's speeds, which a flick at FLICK_SPEED logical pixels per stride gives.
	 */
	private static final float SHOT_SPEEDY = -84f;
	private static final float SHOT_SPEEDZ = 18.5f;
	private static final float FLICK_SPEED = 75f;

	/**
	 * Depth from the waiting balls to the basket, which the aim covers.
	 */
	private static final float AIM_DEPTH = 560f;

	/**
	 * Sideways throw speed per logical pixel per stride of the finger.
	 */
	private static final float SIDE_RATE = 0.1f;

	private static final float MILLIS_PER_STRIDE = 50f;

	protected BallLayer _ballLayer;

	private final GameContext _context;
	private final Timer _timer;
	private final DrawAble _board;
	private final Paint _boardPaint;
	private GameLevel _level;
	private int _score;
	private boolean _timeUp;
	private boolean _ended;

	private float _touchX;
	private float _touchY;
	private long _touchTime;
	private float _fingerSpeedx;
	private float _fingerSpeedy;

	public Game(GameContext context)
	{
		super(0);
		_context = context;
		_timer = context.createTimer();
		_ballLayer = new BallLayer(context, this, GameSettings.screenWidth, GameSettings.screenHeight);
		_board = new DrawAble(context._gltextures.getGLTexture(24));
		_boardPaint = createTextPaint(28f, Color.WHITE);
	}

	/**
	 * A new game from score 0.
	 */
	public void restart(GameLevel level)
	{
		_score = 0;
		reset(level);
	}

	/**
	 * The next level, with the score kept.
	 */
	public void reset(GameLevel level)
	{
		_level = level;
		_timer.reset();
		_ballLayer.reset(level);
		_timeUp = false;
		_ended = false;
	}

	/**
	 * The frame clock starts again from now, so time spent on another screen is not one long
	 * frame of the game.
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		_context.resume();
	}

	public void testShooting()
	{
		_ballLayer.testShooting();
	}

	public int getScore()
	{
		return _score;
	}

	public void swishShoot()
	{
		_score += 3;
		_context.playEffect(SoundManager.EFFECT_SHOT3);
	}

	public void normalShoot()
	{
		_score += 2;
		_context.playEffect(SoundManager.EFFECT_SHOT2);
	}

	/**
	 * Game milliseconds since the level began.
	 */
	public long getTimePass()
	{
		return _timer.getTimePass();
	}

	/**
	 * When the level's time is up the balls finish their run; once all have stopped the game ends
	 * on the next level when the score reached the target, else on game over.
	 */
	@Override
	public void updateModel(GameContext context)
	{
		_timer.update();
		_ballLayer.update(context);
		if (!_timeUp && getTimePass() >= _level.getTime())
		{
			_timeUp = true;
			_ballLayer.releaseBall();
			_ballLayer.allBallsLastRun();
		}
		if (_timeUp && !_ended && _ballLayer.isAllBallsStop())
		{
			_ended = true;
			context.sendMessage(_score >= _level.getTarget() ? GameActivity.GAME_NEXTLEVEL : GameActivity.GAME_OVER);
		}
	}

	@Override
	protected void drawing(Canvas canvas, GameContext context)
	{
		_ballLayer.drawing(canvas);
		_board.drawing(context, null, canvas);
		long left = Math.max(0L, _level.getTime() - getTimePass());
		float y = _board.getHeight() * 0.5f + 10f;
		canvas.drawText("Score " + _score, 16f, y, _boardPaint);
		canvas.drawText("Time " + (left + 999) / 1000, 184f, y, _boardPaint);
		canvas.drawText("Target " + _level.getTarget(), 324f, y, _boardPaint);
	}

	@Override
	public boolean onTouch(float x, float y, MotionEvent event)
	{
		if (_timeUp)
		{
			return true;
		}
		switch (event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			if (_ballLayer.findPickUp(x, y) != null)
			{
				_fingerSpeedx = 0f;
				_fingerSpeedy = 0f;
				keepTouch(x, y, event.getEventTime());
			}
			break;
		case MotionEvent.ACTION_MOVE:
			BasketBall ball = _ballLayer.findPickUp();
			if (ball != null)
			{
				followFinger(x, y, event.getEventTime());
				_ballLayer.moveBallPicked(ball, x, y);
			}
			break;
		case MotionEvent.ACTION_UP:
			ball = _ballLayer.findPickUp();
			if (ball != null)
			{
				followFinger(x, y, event.getEventTime());
				throwBall(ball);
			}
			break;
		}
		return true;
	}

	private void followFinger(float x, float y, long time)
	{
		if (time > _touchTime)
		{
			float strides = (time - _touchTime) / MILLIS_PER_STRIDE;
			_fingerSpeedx = (x - _touchX) / strides;
			_fingerSpeedy = (y - _touchY) / strides;
		}
		keepTouch(x, y, time);
	}

	private void keepTouch(float x, float y, long time)
	{
		_touchX = x;
		_touchY = y;
		_touchTime = time;
	}

	private void throwBall(BasketBall ball)
	{
		float power = Math.max(0f, -_fingerSpeedy / FLICK_SPEED);
		float speedz = SHOT_SPEEDZ * power;
		float speedx = _fingerSpeedx * SIDE_RATE;
		if (speedz > 0f)
		{
			speedx += (GameSettings.screenWidth * 0.5f - ball.getX()) * speedz / AIM_DEPTH;
		}
		_ballLayer.shootPickedBall(ball, speedx, SHOT_SPEEDY * power, speedz);
		_ballLayer.releaseBall();
	}
}
