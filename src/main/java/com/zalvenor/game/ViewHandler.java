/*
 * Runs a drawing loop on its own thread for an Android surface, forwarding surface callbacks to a
 * Render and calling its onDrawFrame on each locked canvas. start raises the running flag and
 * spawns a thread that executes run; stop sets the interrupt flag, waits briefly, then interrupts
 * the thread. The loop draws only after surfaceCreated has stored the holder, and it sleeps 20 ms
 * between passes.
 */
package com.zalvenor.game;

import android.graphics.Canvas;
import android.util.Log;
import android.view.SurfaceHolder;

import com.lorsavio.lanqiu.GameStatus;

public class ViewHandler extends GameStatus implements SurfaceHolder.Callback, Runnable {

	public class InnerRunnable implements Runnable {
		public volatile boolean keeprunning = true;

		public void run() {

		}
	}

	/**
	 * Set by stop to ask the loop to end and cleared by start; volatile so the drawing thread sees
	 * writes made on the calling thread.
	 */
	protected volatile boolean interrupt = false;
	/**
	 * Set true by start and set false by the drawing thread itself when run returns.
	 */
	protected volatile boolean isRunning = false;
	private Thread viewthread = null;
	protected Render _render;
	/**
	 * Written by surfaceCreated on the callback thread and read by the loop, hence volatile.
	 */
	protected volatile SurfaceHolder _holder;

	public interface Render {
		public void onDrawFrame(Canvas canvas);

		public void surfaceCreated(SurfaceHolder holder);

		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height);

		public void surfaceDestroyed(SurfaceHolder holder);

	}

	public ViewHandler(Render render) {

		this._render = render;
	}

	public boolean isRunning() {
		return isRunning && !interrupt;
	}

	public synchronized void start() {

		// Also starts when a stop has been requested, so start right after stop launches a fresh
		// thread.
		if (!isRunning || interrupt) {

			// The flags are set before the thread starts, so its loop cannot see the old stop.
			interrupt = false;
			isRunning = true;
			viewthread = new Thread(this);
			viewthread.start();
		}
	}

	public void stop() {

		// viewthread is nulled below either way, even when no thread was running.
		if (viewthread != null && isRunning) {

			interrupt = true;

			try {
				// Gives the loop up to 50 ms to see the flag; if isRunning is still true
				// afterwards, the thread is interrupted to break it out of sleep and joined again
				// for up to 50 ms.
				viewthread.join(50);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (isRunning) {
				viewthread.interrupt();
				try {
					viewthread.join(50);
				} catch (InterruptedException e) {
					Log.e("com.droidhen.game", "ViewHandler not stop successfully.");
				}
			}
		}
		viewthread = null;

	}

	public void restart() {

		stop();
		start();
	}

	public void run() {
		while (!Thread.interrupted() && !interrupt) {
			// Before surfaceCreated there is no holder, so the loop only sleeps.
			if (_holder != null) {
				Canvas canvas = null;
				try {
					canvas = _holder.lockCanvas(null);
					// Holding the holder's monitor keeps the frame from overlapping other code
					// that synchronizes on the same holder.
					synchronized (_holder) {
						if (canvas != null) {
							_render.onDrawFrame(canvas);
						} 
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				} finally {
					try {
						// Posts only when a canvas was obtained, including when onDrawFrame threw.
						if (canvas != null)
							_holder.unlockCanvasAndPost(canvas);
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
			try {
				// The 20 ms pause caps the loop at about 50 passes per second, fewer when drawing
				// takes time.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				e.printStackTrace();
				// Catching the interrupt clears the thread's interrupted status, so this break is
				// what ends the loop.
				break;
			}
		}

		isRunning = false;
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

		this._render.surfaceChanged(holder, format, width, height);
	}

	public void surfaceCreated(SurfaceHolder holder) {

		// Stored before the render is told, so the loop may start drawing as soon as this line
		// runs.
		this._holder = holder;
		this._render.surfaceCreated(holder);
	}

	public void surfaceDestroyed(SurfaceHolder holder) {

		this._render.surfaceDestroyed(holder);
	}

}
