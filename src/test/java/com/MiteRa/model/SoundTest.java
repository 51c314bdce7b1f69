/*
 * Checks that the menu music runs through three different tracks in turn at the saved music
 * volume, and that a button tap plays its effect at the saved effects volume. The volumes are
 * saved before the GameDriver is built. Each turn of the loop lets the current player finish on
 * the main looper, then runs one game frame so the next player takes over.
 */
package com.MiteRa.model;

import static com.MiteRa.model.GameDriver.get;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.SoundPool;

import com.MiteRa.SAXZumaClassic.R;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class SoundTest {

	@Test
	public void theThreeTracksPlayInTurnAtTheMusicVolumeAndEffectsAtTheirs() {
		GameDriver.save().setVolumeMusic(0.5f);
		GameDriver.save().setVolumeFX(0.25f);
		GameDriver d = new GameDriver();
		Set<Integer> tracks = new HashSet<Integer>();
		for (int track = 0; track < 3; track++) {
			MediaPlayer music = d.music();
			assertEquals(State.STARTED, shadowOf(music).getState());
			assertEquals(0.5f, shadowOf(music).getLeftVolume(), 0f);
			tracks.add(shadowOf(music).getSourceResId());
			// Three seconds on the main looper let the track end, and the frame after it lets the
			// game release that player and start the next.
			ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
			d.frames(1);
			assertEquals("the finished track's player is released", State.END, shadowOf(music).getState());
		}
		// Three distinct resource ids mean no track repeated within the cycle.
		assertEquals(3, tracks.size());

		// Tapping play sounds the button effect through the game's SoundPool, at 0.25.
		d.tap(240, MenuTest.PLAY_Y);
		SoundPool effects = get(get(d.game, "sound"), "sounds");
		assertEquals(0.25f, shadowOf(effects).getResourcePlaybacks(R.raw.button).get(0).leftVolume, 0f);
	}
}
