/*
 * Shows the splash layout while a background thread waits up to three seconds, then closes the
 * splash and starts ZumaClassic. A touch ends the wait early, and the back key clears runGame so
 * the game is not started.
 */
package com.MiteRa.SAXZumaClassic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class SplashScreen extends Activity{

	private boolean runGame;
	private Thread splashThread;
	protected int _splashTime = 3000;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        
        runGame = true;
    	final SplashScreen screen = this;
    	
        splashThread = new Thread() {
        	@Override
			public void run() {
				try {
					// Inside the anonymous Thread, this is the thread object itself, which is the
					// same monitor onTouchEvent notifies to end the wait early.
					synchronized (this) {
						wait(_splashTime);
					}

				} catch (InterruptedException ex) {
					// The finally block still runs after this return, so an interrupt also
					// finishes the splash and may start the game.
					return;
				} finally {
					finish();

					// runGame is cleared when the back key closes the splash screen.
					if (runGame) {
						Intent i = new Intent();
						i.setClass(screen, ZumaClassic.class);
						startActivity(i);
					}
				}
			}
        };
        
        splashThread.start();
	}

	@Override
	public boolean onTouchEvent(MotionEvent evt) {
		if (evt.getAction() == MotionEvent.ACTION_DOWN) {
			synchronized (splashThread) {
				splashThread.notifyAll();
			}
		}
		// Every touch is reported as handled, not only ACTION_DOWN.
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			runGame = false;
			finish();
			result = true;
		}
		return result;
	}

}
