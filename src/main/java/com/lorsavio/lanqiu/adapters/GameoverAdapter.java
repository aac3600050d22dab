package com.lorsavio.lanqiu.adapters;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.zalvenor.game.GameSettings;
import com.zalvenor.game.IGameAdapter;
import com.zalvenor.game.model.DrawAble;
import com.zalvenor.game.model.MarginCounter;
import com.lorsavio.lanqiu.GameActivity;
import com.lorsavio.lanqiu.GameContext;
import com.lorsavio.lanqiu.view.Button;

/**
 * The game-over panel. It slides in over the game with the final score and a box for the name
 * field (onEvent(5, 1) once in place); its buttons send PREPARE_GAMEOVER with 6 again, 7 submit or
 * 3 share. After again it slides away: onEvent(5, 2) as it starts, onEvent(5, 0) when it is gone.
 */
public class GameoverAdapter extends IGameAdapter
{
	private static final int HIDDEN = 0, ENTERING = 1, SHOWN = 2, LEAVING = 3;

	private static final float MARGIN = 10f;

	// places on the panel, from its top
	private static final float TITLE_Y = 70f, SCORE_Y = 125f, NAME_TOP = 150f, BUTTONS_TOP = 226f,
			BUTTON_STEP = 74f;

	private final GameContext _context;

	private final AdapterCallBack _callback;

	private final float _width, _height;

	private final DrawAble _panel, _nameBox, _submitOff;

	private final Button _again, _submit, _share;

	private final ButtonGroup _group;

	private final Paint _dim, _titlePaint, _scorePaint;

	/**
	 * Slide progress, 0 off the screen to 100 in place: 10 per stride, about 0.5 s.
	 */
	private final MarginCounter _slide = new MarginCounter(0, 100, 10f);

	private volatile int _state = HIDDEN;

	private volatile boolean _submitEnabled = true;

	private volatile float _restTop;

	private volatile String _scoreText = "Score 0";

	private int _lastClick = -1;

	public GameoverAdapter(GameContext context, AdapterCallBack callback, Game game, int w, int h)
	{
		super(5);
		_context = context;
		_callback = callback;
		_under = game;
		_width = w;
		_height = h;

		_panel = new DrawAble(context._gltextures.getGLTexture(18));
		_nameBox = new DrawAble(context._gltextures.getGLTexture(41));
		_again = ButtonGroup.create(context, 19, 20, 6);
		_submit = ButtonGroup.create(context, 21, 22, 7);
		_share = ButtonGroup.create(context, 11, 12, 3);
		_submitOff = new DrawAble(context._gltextures.getGLTexture(23));
		_group = new ButtonGroup(_again, _submit, _share);

		_dim = new Paint();
		_titlePaint = createTextPaint(48, Color.WHITE);
		_titlePaint.setTextAlign(Paint.Align.CENTER);
		_scorePaint = createTextPaint(36, 0xFFFFE082);
		_scorePaint.setTextAlign(Paint.Align.CENTER);

		onChange(GameSettings.adsMobHeight);
	}

	/**
	 * Rests the panel centred above the banner, so its buttons stay clear of it.
	 */
	public void onChange(float adsMobHeight)
	{
		_restTop = Math.max(0, (_height - adsMobHeight - _panel.getHeight()) / 2);
		layout();
	}

	public void enableSubmit(float adsMobHeight)
	{
		_submitEnabled = true;
		_submit.visiable();
		onChange(adsMobHeight);
	}

	public void disableSubmit()
	{
		_submitEnabled = false;
		_submit.invisiable();
		_submit.setClick(false);
	}

	public void setFinalScore(int score)
	{
		_scoreText = "Score " + score;
	}

	/**
	 * Top of the name box with the panel in place.
	 */
	public float getUserNameTop()
	{
		return _restTop + NAME_TOP;
	}

	public float getUserNameHeight()
	{
		return _nameBox.getHeight();
	}

	public int getLastClick()
	{
		return _lastClick;
	}

	@Override
	public void onStart()
	{
		_group.release();
		_lastClick = -1;
		_slide.setSpeed(10f);
		_slide.restart(0);
		_state = ENTERING;
		layout();
	}

	@Override
	public void updateModel(GameContext context)
	{
		int state = _state;
		if (state == ENTERING || state == LEAVING)
		{
			_slide.update(context.getStride());
			layout();
			if (_slide.isFinish())
			{
				if (state == ENTERING)
				{
					_state = SHOWN;
					_callback.onEvent(5, 1);
				}
				else
				{
					_state = HIDDEN;
					_callback.onEvent(5, 0);
				}
			}
		}
	}

	private float progress()
	{
		float p = _slide.getValue() / 100f;
		return 1 - (1 - p) * (1 - p);
	}

	/**
	 * Places everything on the panel, which drops from above the screen to its resting top.
	 */
	private void layout()
	{
		float start = -_panel.getHeight() - MARGIN;
		float top = start + (_restTop - start) * progress();
		_panel.setPosition((_width - _panel.getWidth()) / 2, top);
		_nameBox.setPosition(GameSettings.USER_NAME_MARGINLEFT - 10, top + NAME_TOP);
		float x = (_width - _again.getWidth()) / 2;
		_again.setPosition(x, top + BUTTONS_TOP);
		_submit.setPosition(x, top + BUTTONS_TOP + BUTTON_STEP);
		_submitOff.setPosition(x, top + BUTTONS_TOP + BUTTON_STEP);
		_share.setPosition(x, top + BUTTONS_TOP + 2 * BUTTON_STEP);
	}

	@Override
	protected void drawing(Canvas canvas, GameContext context)
	{
		if (_state == HIDDEN)
		{
			return;
		}
		_dim.setColor(Math.round(0x88 * progress()) << 24);
		canvas.drawRect(0, 0, _width, _height, _dim);
		_panel.drawing(context, null, canvas);
		float top = _panel.getY();
		canvas.drawText("Game Over", _width / 2, top + TITLE_Y, _titlePaint);
		canvas.drawText(_scoreText, _width / 2, top + SCORE_Y, _scorePaint);
		// The name box goes with the name field as soon as the panel leaves.
		if (_state != LEAVING)
		{
			_nameBox.drawing(context, null, canvas);
		}
		if (!_submitEnabled)
		{
			_submitOff.drawing(context, null, canvas);
		}
		_group.drawing(context, canvas);
	}

	@Override
	public boolean onTouch(float x, float y, MotionEvent event)
	{
		// Touches count only while the panel rests in place.
		if (_state != SHOWN)
		{
			return true;
		}
		int id = _group.onTouch(_context, x, y, event);
		if (id >= 0)
		{
			_lastClick = id;
			_context.sendMessage(GameActivity.PREPARE_GAMEOVER, id);
			if (id == 6)
			{
				_slide.setSpeed(-10f);
				_slide.restart(100);
				_state = LEAVING;
				_callback.onEvent(5, 2);
			}
		}
		return true;
	}
}
