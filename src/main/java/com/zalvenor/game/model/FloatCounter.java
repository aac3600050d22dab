/*
 * Float value that moves within [min, max] by speed times stride each update, either wrapping
 * around or, with checkFinish, stopping at an end and flagging completion. Reversed bounds are
 * swapped and the speed negated, so the value starts at the larger end and counts down.
 */
package com.zalvenor.game.model;

public class FloatCounter {

	protected float _speed;

	protected boolean _checkFinish;

	protected boolean _isFinish;

	protected float _fvalue;

	protected float _min;

	protected float _max;

	protected float _range;

	public FloatCounter(float min, float max, float speed, boolean checkFinish) {

		if (min > max) {
			_min = max;
			_max = min;
			speed = -speed;
			_fvalue = _max;
		} else {
			_min = min;
			_max = max;
			_fvalue = _min;
		}
		_speed = speed;
		_range = _max - _min;
		_checkFinish = checkFinish;
	}

	public void setRange(int min, int max) {

		// Keeps the distance from the old minimum, wrapped into the new range.
		float offset = _fvalue - _min;
		if (min > max) {
			_min = max;
			_max = min;
		} else {
			_min = min;
			_max = max;
		}
		_range = _max - _min;
		setValue(offset);
	}

	public float getValue() {

		return _fvalue;
	}

	public void setValue(float value) {
		if (_range == 0) {
			_fvalue = _min;
		} else {
			// Java's % keeps the sign of value, so negatives are shifted up: range 10, value -3
			// gives min plus 7.
			float v = value % _range;
			if (v < 0) {
				v += _range;
			}
			_fvalue = _min + v;
		}
	}

	public void start(float value) {

		setValue(value);
	}

	public void update(float stride) {
		if (_checkFinish && _isFinish) {
			return;
		}

		if (_range == 0) {
			_fvalue = _min;
			if (_checkFinish) {
				_isFinish = true;
			}
			return;
		}

		// Position relative to min: with min 0, max 10, value 8, speed 2 and stride 1.5 this is
		// 11, which finishes at 10 with checkFinish and otherwise wraps to 1.
		float temp = _fvalue - _min + _speed * stride;
		if (_checkFinish) {
			if (temp < 0) {
				_isFinish = true;
				_fvalue = _min;
				return;
			} else if (temp >= _range) {
				_isFinish = true;
				_fvalue = _max;
				return;
			}
		}

		temp = temp % _range;

		if (temp < 0) {
			temp += _range;
		}

		_fvalue = _min + temp;

	}

	public float getSpeed() {
		return _speed;
	}

	public void setSpeed(float speed) {
		this._speed = speed;
	}

	public boolean isFinished() {

		return _isFinish;
	}

	public void restart() {

		// Clears only the flag; call start first to move the value, or a positive speed resting at
		// max finishes again on the next update.
		_isFinish = false;
	}

}
