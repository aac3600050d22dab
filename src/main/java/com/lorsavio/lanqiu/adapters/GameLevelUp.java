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
 * The level-up panel. It slides in over the game with the levels cleared and the score; next (8)
 * or menu (9) sends PREPARE_LEVELUP, then the panel slides away and calls onEvent(4, 0).
 */
public class GameLevelUp extends IGameAdapter
{
	private static final int HIDDEN = 0, ENTERING = 1, SHOWN = 2, LEAVING = 3;

	private static final float MARGIN = 10f;

	// places on the panel, from its top
	private static final float TITLE_Y = 80f, SCORE_Y = 140f, BUTTONS_TOP = 186f, BUTTON_STEP = 84f;

	private final GameContext _context;

	private final AdapterCallBack _callback;

	private final float _width, _height;

	private final DrawAble _panel;

	private final Button _next, _menu;

	private final ButtonGroup _group;

	private final Paint _dim, _titlePaint, _scorePaint;

	/**
	 * Slide progress, 0 off the screen to 100 in place: 10 per stride, about 0.5 s.
	 */
	private final MarginCounter _slide = new MarginCounter(0, 100, 10f);

	private volatile int _state = HIDDEN;

	private volatile float _restTop;

	private volatile String _levelText = "", _scoreText = "";

	private int _lastClick = -1;

	public GameLevelUp(GameContext context, AdapterCallBack callback, Game game, int w, int h)
	{
		super(4);
		_context = context;
		_callback = callback;
		_under = game;
		_width = w;
		_height = h;

		_panel = new DrawAble(context._gltextures.getGLTexture(35));
		_next = ButtonGroup.create(context, 37, 38, 8);
		_menu = ButtonGroup.create(context, 39, 40, 9);
		_group = new ButtonGroup(_next, _menu);

		_dim = new Paint();
		_titlePaint = createTextPaint(36, Color.WHITE);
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

	/**
	 * level is the number of levels cleared so far.
	 */
	public void setNumbers(int level, int score)
	{
		_levelText = "Level " + level + " cleared";
		_scoreText = "Score " + score;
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
				}
				else
				{
					_state = HIDDEN;
					_callback.onEvent(4, 0);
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
	 * Places the panel and its buttons: the panel drops from above the screen to its resting top.
	 */
	private void layout()
	{
		float start = -_panel.getHeight() - MARGIN;
		float top = start + (_restTop - start) * progress();
		_panel.setPosition((_width - _panel.getWidth()) / 2, top);
		float x = (_width - _next.getWidth()) / 2;
		_next.setPosition(x, top + BUTTONS_TOP);
		_menu.setPosition(x, top + BUTTONS_TOP + BUTTON_STEP);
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
		canvas.drawText(_levelText, _width / 2, top + TITLE_Y, _titlePaint);
		canvas.drawText(_scoreText, _width / 2, top + SCORE_Y, _scorePaint);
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
			_context.sendMessage(GameActivity.PREPARE_LEVELUP, id);
			_slide.setSpeed(-10f);
			_slide.restart(100);
			_state = LEAVING;
		}
		return true;
	}
}
