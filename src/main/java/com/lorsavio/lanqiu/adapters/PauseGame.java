/*
 * Shows a pause overlay above the game: a dim over the whole screen, and a panel centred above the
 * banner with a title and one resume button. Touches go to a ButtonGroup. A click on the button
 * sends GAME_RESUME_CLICK rather than resuming here. reset() clears any press and re-arms the
 * first-draw report, so it belongs before each showing.
 */
package com.lorsavio.lanqiu.adapters;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.zalvenor.game.GameSettings;
import com.zalvenor.game.IGameAdapter;
import com.zalvenor.game.model.DrawAble;
import com.lorsavio.lanqiu.GameActivity;
import com.lorsavio.lanqiu.GameContext;
import com.lorsavio.lanqiu.view.Button;

/**
 * The pause screen, drawn over the still game. It is never resumed, so it is only drawn: once
 * after reset() it tells the callback, which stops the drawing until the game goes on.
 */
public class PauseGame extends IGameAdapter
{
	private final GameContext _context;

	private final AdapterCallBack _callback;

	private final float _width, _height;

	private final DrawAble _panel;

	private final Button _resume;

	private final ButtonGroup _group;

	private final Paint _dim, _titlePaint;

	private volatile boolean _firstRun = true;

	public PauseGame(GameContext context, Game game, AdapterCallBack callback)
	{
		super(2);
		_context = context;
		_callback = callback;
		_under = game;
		_width = GameSettings.screenWidth;
		_height = GameSettings.screenHeight;

		// Centred in the part of the screen above the banner.
		_panel = new DrawAble(context._gltextures.getGLTexture(15));
		// Clamped at 0 so that a panel taller than the space above the banner starts at the screen
		// top, not above it.
		float top = Math.max(0, (_height - GameSettings.adsMobHeight - _panel.getHeight()) / 2);
		_panel.setPosition((_width - _panel.getWidth()) / 2, top);

		_resume = ButtonGroup.create(context, 16, 17, 0);
		_resume.setPosition((_width - _resume.getWidth()) / 2, top + 170);
		_group = new ButtonGroup(_resume);

		_dim = new Paint();
		// Black at alpha 0x88, so the game stays visible beneath.
		_dim.setColor(0x88000000);
		_titlePaint = createTextPaint(52, Color.WHITE);
		_titlePaint.setTextAlign(Paint.Align.CENTER);
	}

	public void reset()
	{
		_group.release();
		_firstRun = true;
	}

	public boolean isFirstRun()
	{
		return _firstRun;
	}

	@Override
	public void updateModel(GameContext context)
	{
	}

	@Override
	protected void drawing(Canvas canvas, GameContext context)
	{
		canvas.drawRect(0, 0, _width, _height, _dim);
		_panel.drawing(context, null, canvas);
		canvas.drawText("Paused", _width / 2, _panel.getY() + 110, _titlePaint);
		_group.drawing(context, canvas);
		if (_firstRun)
		{
			// Cleared before the callback, so only the first frame after reset() reports, even if
			// drawing goes on.
			_firstRun = false;
			_callback.onFirstShow(2);
		}
	}

	@Override
	public boolean onTouch(float x, float y, MotionEvent event)
	{
		// Any id of 0 or more is a click; the only button's id is 0.
		if (_group.onTouch(_context, x, y, event) >= 0)
		{
			_context.sendMessage(GameActivity.GAME_RESUME_CLICK);
		}
		return true;
	}
}
