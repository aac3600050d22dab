/*
 * Serializable holder of a ball's frame fields, nested inside each BallSnap.
 */
package com.lorsavio.lanqiu.replay;

import java.io.Serializable;

public class FrameSnap implements Serializable
{
	private static final long serialVersionUID = 4021125681128889428L;
	public int index;
	public int length;
	public int speed;
	public int width;
	public int height;
}
