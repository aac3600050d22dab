package com.lorsavio.lanqiu.adapters;

import android.graphics.Canvas;

import com.zalvenor.game.GameSettings;
import com.zalvenor.game.model.DrawAble;
import com.lorsavio.lanqiu.GameActivity;
import com.lorsavio.lanqiu.GameContext;
import com.lorsavio.lanqiu.view.Button;

/**
 * The game-over panel. It slides in over the game with the final score and a box for the name
 * field (onEvent(5, 1) once in place); its buttons send PREPARE_GAMEOVER with 6 again, 7 submit or
 * 3 share. After again it slides away: onEvent(5, 2) as it starts, onEvent(5, 0) when it is gone.
 */
public class GameoverAdapter extends SlidingPanel
{
	// places on the panel, from its top
	private static final float NAME_TOP = 150f, BUTTONS_TOP = 226f, BUTTON_STEP = 74f;

	private final DrawAble _nameBox, _submitOff;

	private final Button _again, _submit, _share;

	private volatile boolean _submitEnabled = true;

	public GameoverAdapter(GameContext context, AdapterCallBack callback, Game game, int w, int h)
	{
		super(5, context, callback, game, w, h, 18, 48, 70f, 125f);
		_title = "Game Over";
		_nameBox = new DrawAble(context._gltextures.getGLTexture(41));
		_again = ButtonGroup.create(context, 19, 20, 6);
		_submit = ButtonGroup.create(context, 21, 22, 7);
		_share = ButtonGroup.create(context, 11, 12, 3);
		_submitOff = new DrawAble(context._gltextures.getGLTexture(23));
		_group = new ButtonGroup(_again, _submit, _share);
		onChange(GameSettings.adsMobHeight);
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

	@Override
	protected void onArrived(boolean shown)
	{
		_callback.onEvent(5, shown ? 1 : 0);
	}

	@Override
	protected void place(float top)
	{
		_nameBox.setPosition(GameSettings.USER_NAME_MARGINLEFT - 10, top + NAME_TOP);
		float x = buttonX(_again);
		_again.setPosition(x, top + BUTTONS_TOP);
		_submit.setPosition(x, top + BUTTONS_TOP + BUTTON_STEP);
		_submitOff.setPosition(x, top + BUTTONS_TOP + BUTTON_STEP);
		_share.setPosition(x, top + BUTTONS_TOP + 2 * BUTTON_STEP);
	}

	@Override
	protected void drawUnderButtons(Canvas canvas, GameContext context)
	{
		// The name box goes with the name field as soon as the panel leaves.
		if (_state != LEAVING)
		{
			_nameBox.drawing(context, null, canvas);
		}
		if (!_submitEnabled)
		{
			_submitOff.drawing(context, null, canvas);
		}
	}

	@Override
	protected void onClick(int id)
	{
		_context.sendMessage(GameActivity.PREPARE_GAMEOVER, id);
		if (id == 6)
		{
			leave();
			_callback.onEvent(5, 2);
		}
	}
}
