/*
 * Integer codes for level path shapes and a background element count.
 */
package com.MiteRa.constant;

public class LevelConstant {
	public static int LINE = 0, ARC = 1;
	public static int NUMBER_BACKGROUND_ELEMENTS = 3;
}
