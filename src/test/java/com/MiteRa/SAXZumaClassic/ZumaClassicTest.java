package com.MiteRa.SAXZumaClassic;

import static com.MiteRa.model.GameDriver.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;

import com.MiteRa.Phone;
import com.MiteRa.Screen;
import com.MiteRa.model.ImgMenu;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

/** The game activity on the Screen stand-in: its own CanvasThread runs the game. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi", shadows = Screen.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZumaClassicTest {

	@Test
	public void loopDrawsPausesResumesAndClosesOnOk() throws Exception {
		List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		// The first player created is taken below as the music, so the listener has to be set
		// before launch.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		Phone phone = new Phone().launch();
		phone.frames(2);
		Bitmap menu = phone.screen.getFrame();
		assertEquals("the Play button", Color.rgb(42, 93, 176), menu.getPixel(100, 228));
		phone.frames(4);
		assertFalse("the menu animates", menu.sameAs(phone.screen.getFrame()));
		MediaPlayer music = players.get(0);
		assertEquals(State.STARTED, shadowOf(music).getState());

		phone.leave();
		int frames = phone.screen.getFrames();
		// 200 ms spans about twelve 16 ms frame slots of the Screen, so an unchanged count shows
		// the loop is held.
		phone.waitMs(200);
		assertEquals("no frame once left", frames, phone.screen.getFrames());
		assertEquals(State.PAUSED, shadowOf(music).getState());
		phone.comeBack();
		phone.frames(2);
		assertEquals(State.STARTED, shadowOf(music).getState());

		phone.tap(240, 228);
		phone.frames(30);
		assertEquals(Color.rgb(42, 93, 176), phone.screen.getFrame().getPixel(200, 700));

		phone.back();
		// Cancel has to leave the activity running; only OK after a second Back closes it.
		phone.dialog(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(phone.game.get().isFinishing());
		phone.back();
		phone.dialog(AlertDialog.BUTTON_POSITIVE);
		assertTrue(phone.game.get().isDestroyed());
		assertEquals(State.END, shadowOf(music).getState());
		ImgMenu imgMenu = get(get(phone.panel, "game"), "imgMenu");
		assertTrue(imgMenu.getTitle().isRecycled());
	}
}
