/*
 * IntCounter that runs once from one end of its range to the other and then stops instead of
 * wrapping.
 */
package com.zalvenor.game.model;

public class MarginCounter extends IntCounter {
	protected boolean _finish;

	public MarginCounter(int min, int max, float speed) {
		super(min, max, speed);
	}

	public void restart(float value) {

		setValue(value);
		_finish = false;
	}

	public void update(float stride) {
		if (!_finish) {
			_fvalue += _speed * stride;

			// Clamps at the top offset max minus min, or at 0 when counting down, and sets the
			// finish flag; later updates do nothing until restart.
			if (_fvalue >= _max - _min && _speed > 0) {
				_fvalue = _max - _min;
				_finish = true;
			}
			if (_fvalue <= 0 && _speed < 0) {
				_fvalue = 0;
				_finish = true;
			}
			_fvalue = _fvalue % _range;
			mapping(_fvalue);
		}
	}

	public boolean isFinish() {
		return _finish;
	}

	public void setFinish(boolean finish) {
		this._finish = finish;
	}
}
