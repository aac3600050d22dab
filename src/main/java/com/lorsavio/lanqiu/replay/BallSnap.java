/*
 * Serializable record of one ball's state: position, previous position and speed, flags, and
 * screen rectangle. The constructor creates a FrameSnap, so frame is non-null by default.
 */
package com.lorsavio.lanqiu.replay;

import java.io.Serializable;

public class BallSnap implements Serializable
{

	private static final long serialVersionUID = 1078178857184498539L;
	public float left = 0;
	public float top = 0;
	public float depth = 0;
	public float skinoffset = 0;
	public float lastx = 0;
	public float lasty = 0;
	public float lastz = 0;
	public float lastspeedx = 0;
	public float lastspeedy = 0;
	public float lastspeedz = 0;
	/**
	 * Defaults to -1 rather than 0.
	 */
	public int flystat = -1;
	public boolean ignoreTouch;
	public boolean stop = false;
	public int collide;
	public int area;
	public float screenx = 0;
	public float screeny = 0;
	public float screenRadius = 0;
	public int rectcenterx;
	public int rectcentery;
	public int width;
	public int height;
	public int rectR;

	public FrameSnap frame = null;

	public BallSnap()
	{
		this.frame = new FrameSnap();
	}
}
