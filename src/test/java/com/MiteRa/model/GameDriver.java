/*
 * Builds a Game over a real activity and lets a test step it on its own thread: frames calls
 * update, touches and keys go straight to the Game, and dialogs are answered through Robolectric's
 * shadows. Each MediaPlayer created is recorded so music can return the latest, and get and set
 * reach private fields by name through reflection.
 */
package com.MiteRa.model;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.MiteRa.SAXZumaClassic.ZumaClassic;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Test helper: builds the Game as the Panel does for a 480x800 screen, steps it frame by frame on
 * the test's thread, and reads the state its classes keep private.
 */
public class GameDriver {

	/**
	 * HEIGHT is the Game's height, smaller than the 800 px bitmap draw uses; the Game constructor
	 * takes height before width.
	 */
	public static final int WIDTH = 480, HEIGHT = 725;

	public final ZumaClassic activity;
	public final Game game;
	public final List<MediaPlayer> players = new ArrayList<MediaPlayer>();

	public GameDriver() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		activity = Robolectric.setupActivity(ZumaClassic.class);
		game = new Game(HEIGHT, WIDTH, new ImageManager(activity), activity);
	}

	public static SaveManager save() {
		return new SaveManager(org.robolectric.RuntimeEnvironment.getApplication());
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++) game.update();
	}

	public void touch(int action, int x, int y) {
		game.onTouch(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	/** Taps and lets the page transition, if one starts, run to its end. */
	public void go(int x, int y) {
		tap(x, y);
		// 24 frames are taken as enough for a page transition to finish; with no transition they
		// just advance the game.
		frames(24);
	}

	public void back() {
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	public AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	public void press(int which) {
		dialog().getButton(which).performClick();
		// Idling the main looper runs what the click posted before the test goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public Bitmap draw() {
		Bitmap bitmap = Bitmap.createBitmap(WIDTH, 800, Bitmap.Config.ARGB_8888);
		game.draw(new Canvas(bitmap));
		return bitmap;
	}

	public int page() {
		Transition transition = get(game, "transition");
		return transition.getCurrentPage();
	}

	public MediaPlayer music() {
		// Throws if no player has been created yet, as the index is then -1.
		return players.get(players.size() - 1);
	}

	@SuppressWarnings("unchecked")
	public static <T> T get(Object owner, String name) {
		try {
			// getDeclaredField looks only at the owner's own class, so a field declared in a
			// superclass is not found and surfaces as an AssertionError.
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	public static void set(Object owner, String name, Object value) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			field.set(owner, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
