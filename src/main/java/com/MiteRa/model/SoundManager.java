/*
 * Plays background music and short sound effects. Music comes from a playlist of three tracks:
 * playMusic starts a random track still in the list and removes it, and refills the list once it
 * is empty, so each track plays once per round. The last track of one round can still be picked
 * first in the next. updateMusic must be polled so a new track starts once the current one stops.
 * Effects are loaded once into a SoundPool and played at volumeFX on both channels.
 */
package com.MiteRa.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.MiteRa.SAXZumaClassic.R;

import java.util.ArrayList;

@SuppressLint("UseValueOf")
public class SoundManager {

    private Context context;
    private MediaPlayer mediaPlayer;
    private float volumeFX;
    private float volumeMusic;
    private SoundPool sounds;
    /**
     * Resource ids of the tracks not yet played in the current round.
     */
    private ArrayList<Integer> musics;
    private int sound_warp;
    private int sound_insert;
    private int sound_miss;
    private int sound_button;
    private int sound_bonus;

    public SoundManager(Context context, float volumeMusic, float volumeFX) {
        super();
        this.context = context;
        this.volumeFX = volumeFX;
        this.volumeMusic = volumeMusic;
        this.musics = new ArrayList<Integer>();
        initMusic();
        playMusic();

        // Up to 4 effects can sound at once on the music stream.
        this.sounds = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        // load returns the sound ids that the play methods pass back to the pool. Loading is
        // asynchronous, so a play call made before a sound finishes loading does not sound.
        this.sound_insert = this.sounds.load(context, R.raw.insert, 1);
        this.sound_warp = this.sounds.load(context, R.raw.warp, 1);
        this.sound_miss = this.sounds.load(context, R.raw.miss, 1);
        this.sound_button = this.sounds.load(context, R.raw.button, 1);
        this.sound_bonus = this.sounds.load(context, R.raw.bonus, 1);

    }

    public void clean() {
        // The current player and the effects pool are released. Calling pause, play or
        // updateMusic afterwards acts on the released player.
        this.mediaPlayer.release();
        this.sounds.release();
    }

    public void updateMusic() {
        // isPlaying is also false while the player is paused, so polling during a pause replaces
        // the paused track with a new one.
        if (!this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.release();
            playMusic();
        }

    }

    private void initMusic() {
        this.musics.add(new Integer(R.raw.music_home_light));
        this.musics.add(new Integer(R.raw.music_ditto_light));
        this.musics.add(new Integer(R.raw.music_yiourgh_light));
    }

    private void playMusic() {

        // A random index from 0 to size - 1 among the remaining tracks.
        int music = (int) (Math.random() * this.musics.size());

        this.mediaPlayer = MediaPlayer.create(this.context,
                this.musics.get(music).intValue());
        this.mediaPlayer.setVolume(this.volumeMusic, this.volumeMusic);
        this.mediaPlayer.start();
        // The argument is an int, so this removes by index, dropping the track just started.
        this.musics.remove(music);
        if (this.musics.size() == 0) {
            initMusic();
        }
    }

    public void pause() {
        this.mediaPlayer.pause();
    }

    public void play() {
        this.mediaPlayer.start();
    }

    public void playInsert() {
        // Both channels use the effects volume, with priority 1, no loop and normal playback rate.
        this.sounds.play(this.sound_insert, this.volumeFX, this.volumeFX, 1, 0, 1f);
    }

    public void playBonus() {
        this.sounds.play(this.sound_bonus, this.volumeFX, this.volumeFX, 1, 0, 1f);
    }

    public void playWarp() {
        this.sounds.play(this.sound_warp, this.volumeFX, this.volumeFX, 1, 0, 1f);
    }

    public void playButton() {
        this.sounds.play(this.sound_button, this.volumeFX, this.volumeFX, 1, 0, 1f);
    }

    public void playMiss() {
        this.sounds.play(this.sound_miss, this.volumeFX, this.volumeFX, 1, 0, 1f);
    }

    /**
     * Applies at once to the current player; playMusic applies the stored value to later players.
     */
    public void setVolumeMusic(float volume) {
        this.volumeMusic = volume;
        this.mediaPlayer.setVolume(this.volumeMusic, this.volumeMusic);
    }

    /**
     * Affects only effects played after this call.
     */
    public void setVolumeFX(float volume) {
        this.volumeFX = volume;
    }

}
