package com.zalvenor.game.model;

/**
 * A clock that runs only while update is called, one frame's time per call.
 */
public class Timer {

	private final AbstractContext _context;

	private long _nanoPass;

	public Timer(AbstractContext context) {
		_context = context;
	}

	public void reset() {
		_nanoPass = 0;
	}

	public void update() {
		_nanoPass += _context.getNanoStride();
	}

	/**
	 * Milliseconds counted since reset.
	 */
	public long getTimePass() {
		return _nanoPass / 1000000L;
	}
}
