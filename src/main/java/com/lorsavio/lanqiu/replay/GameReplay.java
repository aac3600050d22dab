package com.lorsavio.lanqiu.replay;

import java.io.Serializable;

public class GameReplay implements Serializable
{
	/**
	 * Changing this UID or the field types makes saved replays unreadable.
	 */
	private static final long serialVersionUID = -8805253583767506468L;

	// flag to check if this game file is avaiable, it is not avaiable by default.
	public boolean avaiable = false;

	public int score = 0;
	public long _gametime;
	public long timepass = 0;
	public int grade = 0;
	public int confIndex = 0;
	public int repeat = 0;

	public int actionIndex = 0;
	public float actionOffset = 0;
	public int actionSteps = 0;

	public BallSnap[] balls = null;
	public float basketryLeft = 0;

	public GameReplay()
	{
		// Always exactly four ball snapshots, each already allocated.
		balls = new BallSnap[4];
		for (int i = 0; i < 4; i++)
		{
			balls[i] = new BallSnap();
		}
		avaiable = false;
	}

}
