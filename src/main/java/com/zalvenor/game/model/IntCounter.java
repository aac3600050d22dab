/*
 * Integer counter over the inclusive range [min, max] driven by a float accumulator: update adds
 * speed times stride, and mapping rounds the accumulator and wraps it into the range. Reversed
 * bounds are swapped and the speed negated, with the accumulator starting at the top.
 */
package com.zalvenor.game.model;

public class IntCounter {

	protected float _speed;
	protected int _value;
	protected float _fvalue;
	protected int _min;
	protected int _max;
	protected int _range;

	public IntCounter(int min, int max, float speed) {

		if (min > max) {
			_min = max;
			_max = min;
			speed = -speed;
			_fvalue = _max - _min;
		} else {
			_min = min;
			_max = max;
		}
		_speed = speed;
		// Inclusive count: min 2 and max 5 give 4 values.
		_range = _max - _min + 1;
		mapping(_fvalue);
	}

	public void setRange(int min, int max) {

		if (min > max) {
			_min = max;
			_max = min;
		} else {
			_min = min;
			_max = max;
		}
		_range = _max - _min + 1;
		mapping(_fvalue);
	}

	public int getValue() {

		return _value;
	}

	public void setValue(float value) {

		_fvalue = value;
		mapping(value);
	}

	public void start(float value) {

		_fvalue = value % _range;
		mapping(_fvalue);
	}

	protected void mapping(float value) {
		if (_range == 1) {
			_value = _min;
		} else {
			// With min 2, max 5 and value 5.6, rounding gives 6, 6 % 4 is 2, so the value is 4.
			int now = Math.round(value) % _range;
			if (now < 0) {
				now += _range;
			}
			_value = _min + now;
		}
	}

	public void update(float stride) {
		_fvalue += _speed * stride;
		_fvalue = _fvalue % _range;
		mapping(_fvalue);
	}

	public float getSpeed() {
		return _speed;
	}

	public void setSpeed(float speed) {
		this._speed = speed;
	}


}
