package com.zalvenor.game;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.lorsavio.lanqiu.GameContext;

/**
 * One screen of the game. GameActivity keeps one of them current, draws it each frame, advances
 * its model while it is not paused and hands it the touches. _id tells the screens apart.
 */
public abstract class IGameAdapter {

	public interface AdapterCallBack {
		public void onEvent(int from, int event);

		public void onFirstShow(int id);
	}

	public int _id;

	protected boolean _paused = true;

	/**
	 * The screen drawn beneath an overlay.
	 */
	protected IGameAdapter _under;

	public IGameAdapter(int id) {
		_id = id;
	}

	public void onStart() {
	}

	public void onResume() {
		_paused = false;
	}

	public void onPause() {
		_paused = true;
	}

	public void onStop() {
	}

	public boolean isPaused() {
		return _paused;
	}

	public void setUnderAdapter(IGameAdapter under) {
		_under = under;
	}

	public abstract void updateModel(GameContext context);

	/**
	 * Draws the screen in logical units: the canvas is scaled by GameSettings.scale, and the screen
	 * under an overlay is drawn first.
	 */
	public void onDrawFrame(Canvas canvas, GameContext context) {
		canvas.save();
		canvas.scale(GameSettings.scale, GameSettings.scale);
		if (_under != null) {
			_under.drawing(canvas, context);
		}
		drawing(canvas, context);
		canvas.restore();
	}

	/**
	 * Draws this screen alone, in logical units.
	 */
	protected abstract void drawing(Canvas canvas, GameContext context);

	/**
	 * x and y are in logical units.
	 */
	public abstract boolean onTouch(float x, float y, MotionEvent event);

	/**
	 * A paint for the screens' words and numbers, in the typeface that initFont prepared.
	 */
	protected static Paint createTextPaint(float size, int color) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTypeface(AbstractGameActivity.typeface);
		paint.setTextSize(size);
		paint.setColor(color);
		return paint;
	}
}
