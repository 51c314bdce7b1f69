package com.MiteRa;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.MiteRa.SAXZumaClassic.R;
import com.MiteRa.SAXZumaClassic.SplashScreen;
import com.MiteRa.SAXZumaClassic.ZumaClassic;
import com.MiteRa.view.Panel;

import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Stand-in for the phone around the app under Robolectric, its host here: it starts the app from
 * its launcher activity, hands the game its screen (see Screen), tells Robolectric's MediaPlayer
 * about the sounds (three-second tracks), and passes on taps, the Back key, dialog buttons and
 * leaving or coming back to the app. Time runs on the game's own thread; waits also move the main
 * looper's clock on.
 */
public class Phone {

	public ActivityController<ZumaClassic> game;
	public Panel panel;
	public Screen.Holder screen;

	public Phone launch() throws InterruptedException {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
		splash.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		Intent next = null;
		for (int i = 0; i < 200 && next == null; i++) {
			Thread.sleep(10);
			next = shadowOf(splash).getNextStartedActivity();
		}
		game = Robolectric.buildActivity(ZumaClassic.class, next).setup();
		panel = (Panel) game.get().findViewById(R.id.SurfaceView01);
		screen = Screen.of(panel);
		screen.create();
		return this;
	}

	public void touch(int action, int x, int y) {
		panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void waitMs(long ms) throws InterruptedException {
		for (long t = 0; t < ms; t += 20) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
		}
	}

	/** Waits until the game has drawn n more frames. */
	public void frames(int n) throws InterruptedException {
		int end = screen.getFrames() + n;
		while (screen.getFrames() < end) waitMs(20);
	}

	public void back() {
		game.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Presses a button of the dialog on show, AlertDialog.BUTTON_POSITIVE (OK) or BUTTON_NEGATIVE. */
	public void dialog(int which) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		if (game.get().isFinishing()) close();
	}

	public void leave() {
		screen.destroy();
		game.pause().stop();
	}

	public void comeBack() {
		game.restart().start().resume();
		screen.create();
	}

	public void close() {
		screen.destroy();
		game.pause().stop().destroy();
	}
}
