package com.lorsavio.lanqiu.adapters;

import com.zalvenor.game.GameSettings;
import com.lorsavio.lanqiu.GameActivity;
import com.lorsavio.lanqiu.GameContext;
import com.lorsavio.lanqiu.view.Button;

/**
 * The level-up panel. It slides in over the game with the levels cleared and the score; next (8)
 * or menu (9) sends PREPARE_LEVELUP, then the panel slides away and calls onEvent(4, 0).
 */
public class GameLevelUp extends SlidingPanel
{
	// places on the panel, from its top
	private static final float BUTTONS_TOP = 186f, BUTTON_STEP = 84f;

	private final Button _next, _menu;

	public GameLevelUp(GameContext context, AdapterCallBack callback, Game game, int w, int h)
	{
		super(4, context, callback, game, w, h, 35, 36, 80f, 140f);
		_next = ButtonGroup.create(context, 37, 38, 8);
		_menu = ButtonGroup.create(context, 39, 40, 9);
		_group = new ButtonGroup(_next, _menu);
		onChange(GameSettings.adsMobHeight);
	}

	/**
	 * level is the number of levels cleared so far.
	 */
	public void setNumbers(int level, int score)
	{
		_title = "Level " + level + " cleared";
		_scoreText = "Score " + score;
	}

	@Override
	protected void onArrived(boolean shown)
	{
		if (!shown)
		{
			_callback.onEvent(4, 0);
		}
	}

	@Override
	protected void place(float top)
	{
		float x = buttonX(_next);
		_next.setPosition(x, top + BUTTONS_TOP);
		_menu.setPosition(x, top + BUTTONS_TOP + BUTTON_STEP);
	}

	@Override
	protected void onClick(int id)
	{
		_context.sendMessage(GameActivity.PREPARE_LEVELUP, id);
		leave();
	}
}
