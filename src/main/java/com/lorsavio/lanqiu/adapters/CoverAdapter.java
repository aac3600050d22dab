package com.lorsavio.lanqiu.adapters;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.zalvenor.game.IGameAdapter;
import com.zalvenor.game.model.DrawAble;
import com.zalvenor.game.model3d.Texture;
import com.lorsavio.lanqiu.GameActivity;
import com.lorsavio.lanqiu.GameContext;
import com.lorsavio.lanqiu.view.Button;

/**
 * The cover: background, title and a column of buttons. A click sends COVER_BUTTON_CLICK with the
 * button's id: 0 start, 1 options, 3 share, 4 high scores.
 */
public class CoverAdapter extends IGameAdapter
{
	private static final float TITLE_TOP = 60f;

	/**
	 * Space kept between the title, the buttons and the ads.
	 */
	private static final float MARGIN = 20f;

	private static final float BUTTON_GAP = 16f;

	private final GameContext _context;

	private final int _width, _height;

	private final DrawAble _background, _title;

	private final Button[] _buttons;

	private final ButtonGroup _group;

	public CoverAdapter(GameContext context, int w, int h)
	{
		super(1);
		_context = context;
		_width = w;
		_height = h;

		Texture bg = context._gltextures.getGLTexture(5);
		_background = new DrawAble(bg);
		_background.setScale(w / bg.getWidth(), h / bg.getHeight());

		_title = new DrawAble(context._gltextures.getGLTexture(6));
		_title.setPosition((w - _title.getWidth()) / 2, TITLE_TOP);

		_buttons = new Button[] { ButtonGroup.create(context, 7, 8, 0), ButtonGroup.create(context, 9, 10, 1),
				ButtonGroup.create(context, 11, 12, 3), ButtonGroup.create(context, 13, 14, 4) };
		_group = new ButtonGroup(_buttons);
		onChange(0, 0);
	}

	/**
	 * Lays the buttons out in a column centred below the title, its lowest button kept MARGIN
	 * above the taller of the two ad heights.
	 */
	public void onChange(float adsMobHeight, float adsHeight)
	{
		float bottom = _height - Math.max(adsMobHeight, adsHeight) - MARGIN;
		float top = TITLE_TOP + _title.getHeight() + MARGIN;
		float buttonHeight = _buttons[0].getHeight();
		float column = _buttons.length * buttonHeight + (_buttons.length - 1) * BUTTON_GAP;
		float y = Math.min(top + (bottom - top - column) / 2, bottom - column);
		for (Button button : _buttons)
		{
			button.setPosition((_width - button.getWidth()) / 2, y);
			y += buttonHeight + BUTTON_GAP;
		}
	}

	@Override
	public void onStart()
	{
		_group.release();
	}

	@Override
	public void updateModel(GameContext context)
	{
	}

	@Override
	protected void drawing(Canvas canvas, GameContext context)
	{
		_background.drawing(context, null, canvas);
		_title.drawing(context, null, canvas);
		_group.drawing(context, canvas);
	}

	@Override
	public boolean onTouch(float x, float y, MotionEvent event)
	{
		int id = _group.onTouch(_context, x, y, event);
		if (id >= 0)
		{
			_context.sendMessage(GameActivity.COVER_BUTTON_CLICK, id);
		}
		return true;
	}
}
