/*
 * Integer codes for bonus kinds, numbered one after another from 0 to 8, plus a count field.
 */
package com.MiteRa.constant;

public class BonusConstant {
	
	public static int PAUSE = 0;
	public static int RETURN = 1;
	public static int BOMB = 2;
	public static int MULTICOLOR = 3;
	public static int SWITCHBALL = 4;
	public static int SCORE_X2 = 5;
	public static int CREDITS_10 = 6;
	public static int CREDITS_50 = 7;
	public static int CREDITS_100 = 8;
	
	public static int NBBONUS = 7;
	

}
