package com.lorsavio.lanqiu.level;

/**
 * The levels of a game, in order. Targets count the whole game's score, which goes on from level
 * to level.
 */
public class LevelManager
{
	private static final int LEVELS = 4;

	private int _current;

	/**
	 * A fresh copy of level index, whose basket moves start over.
	 */
	public GameLevel gotoLevel(int index)
	{
		_current = index;
		switch (index)
		{
		case 0:
			return new GameLevel(30000, 9);
		case 1:
			return new GameLevel(30000, 21, sweep(0, 30000, 6000));
		case 2:
			return new GameLevel(30000, 36, sweep(0, 30000, 4000));
		default:
			return new GameLevel(30000, 54, sweep(0, 30000, 2500));
		}
	}

	public boolean hasNext()
	{
		return _current < LEVELS - 1;
	}

	/**
	 * The basket from the middle to the right end, then from end to end, each crossing lasting
	 * crossing milliseconds, until end.
	 */
	private static Action[] sweep(long start, long end, long crossing)
	{
		int count = (int) ((end - start) / crossing) + 1;
		Action[] actions = new Action[count];
		actions[0] = new Action(start, crossing / 2, 0.5f, 1f);
		long time = start + crossing / 2;
		for (int i = 1; i < count; i++)
		{
			float from = (i % 2 == 1) ? 1f : 0f;
			actions[i] = new Action(time, crossing, from, 1f - from);
			time += crossing;
		}
		return actions;
	}
}
