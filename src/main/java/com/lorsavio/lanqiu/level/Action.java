package com.lorsavio.lanqiu.level;

/**
 * One move of the basket along the slot: from start (game milliseconds), lasting that long, from
 * one fraction of the slot's width to another.
 */
public class Action
{
	private final long _start;
	private final long _lasting;
	private final float _from;
	private final float _to;
	private boolean _finished;

	public Action(long start, long lasting, float from, float to)
	{
		_start = start;
		_lasting = lasting;
		_from = from;
		_to = to;
	}

	public long getStart()
	{
		return _start;
	}

	public long getLasting()
	{
		return _lasting;
	}

	public float getFrom()
	{
		return _from;
	}

	public float getTo()
	{
		return _to;
	}

	public float getRange()
	{
		return _to - _from;
	}

	public void finish()
	{
		_finished = true;
	}

	public boolean isFinished()
	{
		return _finished;
	}
}
