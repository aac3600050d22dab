package com.lorsavio.lanqiu.adapters;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.zalvenor.game.SoundManager;
import com.lorsavio.lanqiu.GameContext;
import com.lorsavio.lanqiu.view.Button;

/**
 * The buttons of one screen. A press shows the pressed image, moving off the button lets it go,
 * and a release on the pressed button clicks it.
 */
class ButtonGroup
{
	private final Button[] _buttons;

	private Button _pressed;

	ButtonGroup(Button... buttons)
	{
		_buttons = buttons;
	}

	static Button create(GameContext context, int normal, int click, int id)
	{
		Button button = new Button(context._gltextures.getGLTexture(normal), context._gltextures.getGLTexture(click));
		button.setButtonId(id);
		return button;
	}

	/**
	 * Returns the id of the button clicked by this event, or -1. A click plays the click sound.
	 */
	int onTouch(GameContext context, float x, float y, MotionEvent event)
	{
		Button pressed = _pressed;
		switch (event.getActionMasked())
		{
		case MotionEvent.ACTION_DOWN:
			release();
			for (Button button : _buttons)
			{
				if (button.isTouched(x, y))
				{
					button.setClick(true);
					_pressed = button;
					break;
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (pressed != null)
			{
				pressed.setClick(pressed.isTouched(x, y));
			}
			break;
		case MotionEvent.ACTION_UP:
			release();
			if (pressed != null && pressed.isTouched(x, y))
			{
				context.playEffect(SoundManager.EFFECT_CLICK);
				return pressed.getButtonId();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			release();
			break;
		}
		return -1;
	}

	/**
	 * Lets go of the pressed button without clicking it.
	 */
	void release()
	{
		Button pressed = _pressed;
		_pressed = null;
		if (pressed != null)
		{
			pressed.setClick(false);
		}
	}

	void drawing(GameContext context, Canvas canvas)
	{
		for (Button button : _buttons)
		{
			button.drawing(context, null, canvas);
		}
	}
}
