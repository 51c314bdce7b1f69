/*
 * Checks the splash activity's two ways out: a touch must start the game activity and finish the
 * splash, while Back must finish it and start nothing, even after a wait.
 */
package com.MiteRa.SAXZumaClassic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	/**
	 * Polls every 50 ms, up to 100 times (about five seconds), because the start may come after
	 * the touch has returned; gives null if none came.
	 */
	private Intent awaitNextActivity(SplashScreen splash) throws InterruptedException {
		Intent next = null;
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(50);
			next = shadowOf(splash).getNextStartedActivity();
		}
		return next;
	}

	@Test
	public void tapEndsTheSplashAndOpensTheGame() throws Exception {
		SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
		splash.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		Intent next = awaitNextActivity(splash);
		assertEquals(ZumaClassic.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void backClosesTheSplashWithoutOpeningTheGame() throws Exception {
		SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
		splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(splash.isFinishing());
		// Waits 3.5 s so that a start coming late would still be caught by the check below.
		Thread.sleep(3500);
		assertNull(shadowOf(splash).getNextStartedActivity());
	}
}
