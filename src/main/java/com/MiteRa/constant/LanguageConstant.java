/*
 * Integer keys for localized text: two language codes, then separate index ranges for buttons,
 * mode labels, titles, text fields and message boxes. Each group restarts at 0, so values in
 * different groups overlap. A key means something only together with its group.
 */
package com.MiteRa.constant;

public class LanguageConstant {
	
	// Langages
	public static int FR = 0;
	public static int ENG = 1;
	
	// Btn
	public static int BTN_PLAY = 0;
	public static int BTN_OPTIONS = 1;
	public static int BTN_EXIT = 2;
	public static int BTN_BACK = 3;
	public static int BTN_RETRY = 4;
	public static int BTN_NEXT = 5;
	public static int BTN_SKIP = 6;
	public static int BTN_BACK_TO_LEVEL_MENU = 7;
	public static int BTN_RESUME = 8;
	public static int BTN_PAUSE = 9;
	public static int BTN_UPGRADE = 10;
	
	// Mode
	public static int MODE_EASY = 0;
	public static int MODE_MEDIUM = 1;
	public static int MODE_HARD = 2;
	
	/**
	 * Duration labels continue after the three difficulty labels, so the two share one numbering.
	 */
	public static int MODE_SHORT = 3;
	public static int MODE_NORMAL = 4;
	public static int MODE_LONG = 5;
	
	/**
	 * The _S variants take 6 to 11, each six above its plain counterpart, for example MODE_EASY 0
	 * and MODE_EASY_S 6.
	 */
	public static int MODE_EASY_S = 6;
	public static int MODE_MEDIUM_S = 7;
	public static int MODE_HARD_S = 8;
	
	public static int MODE_SHORT_S = 9;
	public static int MODE_NORMAL_S = 10;
	public static int MODE_LONG_S = 11;
	
	// Title
	public static int TITLE_LEVELS = 0;
	public static int TITLE_WON = 1;
	public static int TITLE_LOST = 2;
	public static int TITLE_PAUSE = 3;
	public static int TITLE_OPTIONS = 4;
	public static int TITLE_UPGRADE = 5;
	
	public static int TITLE_LEVEL_NUMBER = 6;
	
	// TextField
	public static int TXT_LANGUAGE = 0;
	public static int TXT_MUSIC = 1;
	public static int TXT_FX = 2;
	public static int TXT_PISTON_POWER = 3;
	public static int TXT_PISTON_POWER_DETAILS = 4;
	public static int TXT_BOMB_GENERATOR = 5;
	public static int TXT_BOMB_GENERATOR_DETAILS = 6;
	public static int TXT_MULTI_GENERATOR = 7;
	public static int TXT_MULTI_GENERATOR_DETAILS = 8;
	public static int TXT_CHANGE_BALL = 9;
	public static int TXT_CHANGE_BALL_DETAILS = 10;
	public static int TXT_VOLUME = 11;
	public static int TXT_CREDITS_PER_STARS = 12;
	/**
	 * Each unlock message comes in three parts, 13 to 15 for medium and 16 to 18 for hard.
	 */
	public static int TXT_TO_UNLOCK_MEDIUM_1 = 13;
	public static int TXT_TO_UNLOCK_MEDIUM_2 = 14;
	public static int TXT_TO_UNLOCK_MEDIUM_3 = 15;
	public static int TXT_TO_UNLOCK_HARD_1 = 16;
	public static int TXT_TO_UNLOCK_HARD_2 = 17;
	public static int TXT_TO_UNLOCK_HARD_3 = 18;
	
	// MsgBox
	public static int MSGBOX_EXIT = 0;
	public static int MSGBOX_LEAVE_GAME = 1;
	
}
