package com.MiteRa.view;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Runs the game: each frame locks the surface's canvas, updates the panel, draws it and posts it.
 * A thread starts only once, so onPause makes the loop wait and onResume lets it go on.
 */
public class CanvasThread extends Thread {

	private SurfaceHolder surfaceHolder;
	private Panel panel;
	private boolean run;
	private boolean paused;

	public CanvasThread(SurfaceHolder surfaceHolder, Panel panel) {
		this.surfaceHolder = surfaceHolder;
		this.panel = panel;
	}

	public synchronized void setRunning(boolean run) {
		this.run = run;
		notifyAll();
	}

	/**
	 * Waits for a frame being drawn, so none is drawn once this returns.
	 */
	public synchronized void onPause() {
		paused = true;
	}

	public synchronized void onResume() {
		paused = false;
		notifyAll();
	}

	@Override
	public void run() {
		while (true) {
			synchronized (this) {
				while (paused || !run) {
					try {
						wait();
					} catch (InterruptedException e) {
						return;
					}
				}
				// No canvas means no surface yet, and nothing is drawn.
				Canvas canvas = surfaceHolder.lockCanvas();
				if (canvas != null) {
					try {
						panel.update();
						panel.onDraw(canvas);
					} finally {
						surfaceHolder.unlockCanvasAndPost(canvas);
					}
				}
			}
		}
	}
}
