/*
 * Mutable pair of flags, quit and dirty, open to direct field access or accessors.
 */
package com.lorsavio.lanqiu;

public class GameStatus
{
	public boolean quit = false;
	public boolean dirty = false;

	public boolean isQuit()
	{
		return quit;
	}

	public void setQuit(boolean quit)
	{
		this.quit = quit;
	}

	public boolean isDirty()
	{
		return dirty;
	}

	public void setDirty(boolean dirty)
	{
		this.dirty = dirty;
	}

	public boolean isAvaible()
	{
		return false;
	}
}
