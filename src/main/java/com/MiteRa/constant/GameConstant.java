/*
 * Integer codes for game state, run state, difficulty, duration and current screen, with ball
 * counts per duration and star thresholds for unlocking difficulties.
 */
package com.MiteRa.constant;

public class GameConstant {
	public static int BEGINNING = 0, NORMAL = 1, WARNING = 2, LOSTSOON = 3, LOST = 4, WON = 5;
	public static int RUNNING = 0, PAUSE = 1;
	
	// Level difficulty
	public static int EASY = 0, MEDIUM = 1, HARD = 2, NUMBER_DIFFICULTY = 3;
	
	// Level duration
	public static int SHORT_GAME = 0, NORMAL_GAME = 1, LONG_GAME = 2, NUMBER_DURATION = 3;
	/**
	 * Balls per game for the short, normal and long durations, in the same order as SHORT_GAME to
	 * LONG_GAME.
	 */
	public static int NB_BALL_SHORT= 100, NB_BALL_NORMAL = 175, NB_BALL_LONG = 300;
	
	// Current Screen
	public static int MAIN_MENU = 0, LEVEL_MENU = 1, MAIN_GAME = 2, OPTIONS_MENU = 3, UPGRADE_MENU = 4;
	
	public static int NB_STARS_TO_UNLOCK_MEDIUM = 50,  NB_STARS_TO_UNLOCK_HARD = 100;
	
}
