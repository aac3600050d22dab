package com.lorsavio.lanqiu.adapters;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.zalvenor.game.GameSettings;
import com.zalvenor.game.IGameAdapter;
import com.zalvenor.game.model.AbstractDrawable;
import com.zalvenor.game.model.DrawAble;
import com.zalvenor.game.model.MarginCounter;
import com.lorsavio.lanqiu.GameContext;

/**
 * A panel over the game that drops in from above the screen on onStart, with a title, a score and
 * its buttons, and slides away again on leave(). Touches count only while it rests in place.
 */
abstract class SlidingPanel extends IGameAdapter
{
	protected static final int HIDDEN = 0, ENTERING = 1, SHOWN = 2, LEAVING = 3;

	private static final float MARGIN = 10f;

	protected final GameContext _context;

	protected final AdapterCallBack _callback;

	protected final float _width, _height;

	protected final DrawAble _panel;

	protected ButtonGroup _group;

	private final Paint _dim, _titlePaint, _scorePaint;

	private final float _titleY, _scoreY;

	/**
	 * Slide progress, 0 off the screen to 100 in place: 10 per stride, about 0.5 s.
	 */
	private final MarginCounter _slide = new MarginCounter(0, 100, 10f);

	protected volatile int _state = HIDDEN;

	protected volatile float _restTop;

	protected volatile String _title = "", _scoreText = "";

	protected int _lastClick = -1;

	/**
	 * titleY and scoreY are the text baselines from the panel's top.
	 */
	SlidingPanel(int id, GameContext context, AdapterCallBack callback, Game game, int w, int h, int panel,
			float titleSize, float titleY, float scoreY)
	{
		super(id);
		_context = context;
		_callback = callback;
		_under = game;
		_width = w;
		_height = h;
		_panel = new DrawAble(context._gltextures.getGLTexture(panel));
		_dim = new Paint();
		_titlePaint = createTextPaint(titleSize, Color.WHITE);
		_titlePaint.setTextAlign(Paint.Align.CENTER);
		_scorePaint = createTextPaint(36, 0xFFFFE082);
		_scorePaint.setTextAlign(Paint.Align.CENTER);
		_titleY = titleY;
		_scoreY = scoreY;
	}

	/**
	 * Rests the panel centred above the banner, so its buttons stay clear of it.
	 */
	public void onChange(float adsMobHeight)
	{
		_restTop = Math.max(0, (_height - adsMobHeight - _panel.getHeight()) / 2);
		layout();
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

	protected void leave()
	{
		_slide.setSpeed(-10f);
		_slide.restart(100);
		_state = LEAVING;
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
				_state = (state == ENTERING) ? SHOWN : HIDDEN;
				onArrived(state == ENTERING);
			}
		}
	}

	/**
	 * Called when the panel has come to rest (shown) or gone.
	 */
	protected abstract void onArrived(boolean shown);

	/**
	 * Places the buttons for the panel's top.
	 */
	protected abstract void place(float top);

	/**
	 * Called with the id of a button clicked while the panel rests in place.
	 */
	protected abstract void onClick(int id);

	private float progress()
	{
		float p = _slide.getValue() / 100f;
		return 1 - (1 - p) * (1 - p);
	}

	protected void layout()
	{
		float start = -_panel.getHeight() - MARGIN;
		float top = start + (_restTop - start) * progress();
		_panel.setPosition((_width - _panel.getWidth()) / 2, top);
		place(top);
	}

	/**
	 * Button x, centred.
	 */
	protected float buttonX(AbstractDrawable button)
	{
		return (_width - button.getWidth()) / 2;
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
		canvas.drawText(_title, _width / 2, top + _titleY, _titlePaint);
		canvas.drawText(_scoreText, _width / 2, top + _scoreY, _scorePaint);
		drawUnderButtons(canvas, context);
		_group.drawing(context, canvas);
	}

	/**
	 * Draws what lies on the panel beneath the buttons.
	 */
	protected void drawUnderButtons(Canvas canvas, GameContext context)
	{
	}

	@Override
	public boolean onTouch(float x, float y, MotionEvent event)
	{
		if (_state != SHOWN)
		{
			return true;
		}
		int id = _group.onTouch(_context, x, y, event);
		if (id >= 0)
		{
			_lastClick = id;
			onClick(id);
		}
		return true;
	}
}
