/*
 * Holds the Android context, resources and message handler for a game, and keeps a frame clock.
 * updateFrame, called once per frame, measures nanoseconds since the previous call, stores that as
 * the frame cost and as a stride in units of 50 ms, and adds it to a running game time; in debug
 * mode every frame counts as exactly 50 ms. pause zeroes the stride and marks the clock, so the
 * next updateFrame restarts timing from itself instead of counting the paused gap. save writes any
 * object to a file with Java serialization.
 */
package com.zalvenor.game.model;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

public class AbstractContext {

	public static boolean debug = false;
	
	private Map<String, Object> _serize = new HashMap<String, Object>();
	protected String serizePath = "";
	
	/**
	 * Errors are printed and swallowed, leaving the caller no sign of failure; a non-Serializable
	 * object makes writeObject throw NotSerializableException, an IOException that is caught here
	 * too.
	 */
	public static void save(Object object, String fileName) {
		File f = new File(fileName);
		if (!f.exists()) {
			File parentDir = f.getParentFile();
			if (parentDir != null) {
				parentDir.mkdirs();
			}
			try {
				f.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		try {
			// Opening the stream truncates any existing file.
			FileOutputStream fout = new FileOutputStream(f);
			try {
				ObjectOutputStream oout = new ObjectOutputStream(fout);
				oout.writeObject(object);
				oout.flush();
				oout.close();
			} finally {
				// Closes the file even when writing throws.
				fout.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	protected Context _context;

	protected Resources _resource;

	protected Handler _handler;

	protected boolean _isPaused;

	private long _prevNano;

	private long _nanoCost;

	private float _stride;

	public synchronized void updateFrame() {
		if (_isPaused) {

			// Resetting here makes the frame cost after a pause close to zero.
			_prevNano = System.nanoTime();
			_isPaused = false;
		}
		long nanoTime = System.nanoTime();
		if (AbstractContext.debug) {
			_nanoCost = 50000000l;
			_stride = 1;
			_prevNano = nanoTime;
			_totalNanoTime += _nanoCost;
		} else {

			_nanoCost = nanoTime - _prevNano;
			// Stride 1 means one 50 ms frame: a 25 ms frame gives 0.5, a 100 ms frame gives 2.
			_stride = _nanoCost / 50000000f;
			_prevNano = nanoTime;
			_totalNanoTime += _nanoCost;
		}
	}

	private long _totalNanoTime;

	public AbstractContext(Context context, Handler handler) {
		_context = context;
		_resource = context.getResources();
		_handler = handler;
		// Starting paused makes the first updateFrame measure from itself rather than from
		// construction.
		_isPaused = true;
	}

	public void resetTimer() {
		// Clears only game time; the previous-frame mark is kept.
		_totalNanoTime = 0;
	}

	public Object restoreObject(String id) {

		return id;
	}

	public synchronized void pause() {
		_isPaused = true;
		_nanoCost = 0;
		_stride = 0;
	}

	public synchronized void resume() {

		// Moves only the mark; the pause flag stays set until updateFrame clears it.
		_prevNano = System.nanoTime();
	}

	public long getGameNanoTime() {

		return _totalNanoTime;
	}

	public long getCurrentNanoTime() {

		// Adds time since the last frame, e.g. game time 1 s plus 20 ms since the last updateFrame
		// gives 1.02 s.
		return getGameNanoTime() + System.nanoTime() - _prevNano;
	}

	public float getStride() {

		return _stride;
	}

	public long getNanoStride() {

		return _nanoCost;
	}

	public Timer createTimer() {

		return new Timer(this);
	}

	public Context getContext() {

		return _context;
	}

	public Resources getResources() {

		return _resource;
	}

	public void sendMessage(int what, int message, int message2) {
		// obtainMessage fills what, arg1 and arg2 from the three ints.
		Message msg = _handler.obtainMessage(what, message, message2);
		_handler.sendMessage(msg);
	}

	public void sendMessage(int what, int message) {
		Message msg = _handler.obtainMessage(what, message, 0);
		_handler.sendMessage(msg);
	}

	public void sendMessage(int what) {
		Message msg = _handler.obtainMessage(what, 0, 0);
		_handler.sendMessage(msg);
	}
}
