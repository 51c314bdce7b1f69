/*
 * Integer codes for ball kinds, ball states and two limits, all stored as static ints.
 */
package com.MiteRa.constant;

public class BallConstant {
	
	public static int BALL_1 = 0;
	public static int BALL_2 = 1;
	public static int BALL_3 = 2;
	public static int BALL_4 = 3;
	public static int BALL_5 = 4;
	
	public static int BALL_MULTI = 5;
	public static int BALL_BOMB = 6;
	
	public static int PUSHER = 7;
	
	/**
	 * The states restart at 0 and are separate from the kind codes 0 to 7.
	 */
	public static int ALIVE = 0;
	public static int EXPLOSED = 1;
	public static int LIMIT_ROULEMENT = 30;
	public static int LIMIT_EXPLOSION = 27;
	
}
