package com.lorsavio.lanqiu.level;

/**
 * A level's length, the score to reach by its end, and the basket's moves in their order.
 */
public class GameLevel
{
	private final long _time;
	private final int _target;
	private final Action[] _actions;
	private int _current;

	public GameLevel(long time, int target, Action... actions)
	{
		_time = time;
		_target = target;
		_actions = actions;
	}

	/**
	 * The move under way at time, or null while the basket stands still.
	 */
	public Action getAction(long time)
	{
		while (_current < _actions.length && _actions[_current].isFinished())
		{
			_current++;
		}
		if (_current < _actions.length && _actions[_current].getStart() <= time)
		{
			return _actions[_current];
		}
		return null;
	}

	/**
	 * Length of the level in game milliseconds.
	 */
	public long getTime()
	{
		return _time;
	}

	public int getTarget()
	{
		return _target;
	}
}
