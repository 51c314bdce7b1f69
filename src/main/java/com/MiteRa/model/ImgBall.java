/*
 * Loads every ball, launcher and warp image once through an ImageManager, then hands them out by
 * index. The constructor does all the loading up front, so each later lookup is a plain array read
 * or field return with no further resource access. Ball frames sit in a two-level table: rows by
 * ball kind, columns by animation frame. The launcher's furrow and piston animations are flat
 * frame arrays, and the shadow, launcher and warp images are single bitmaps. Callers choose the
 * frame themselves, and no getter checks bounds, so an index outside a table's range throws
 * ArrayIndexOutOfBoundsException.
 */
package com.MiteRa.model;

import android.graphics.Bitmap;
import android.graphics.Typeface;

import com.MiteRa.SAXZumaClassic.R;

public class ImgBall {
	
	/**
	 * Ball frames indexed as [row][frame]; rows 0 to 4 and 6 to 7 each hold 30 frames, numbered 0
	 * to 29, and row 5 holds none.
	 */
	private Bitmap[][] imgBall;
	/**
	 * Five white furrow frames, index 0 to 4, in the order of their resource suffixes 1 to 5.
	 */
	private Bitmap[] imgFurrow;
	/**
	 * Green counterpart of imgFurrow, also five frames at index 0 to 4, so the same frame counter
	 * can drive either array.
	 */
	private Bitmap[] imgFurrowX2;
	private Bitmap launcher;
	/**
	 * Twelve piston frames, index 0 to 11, from resources numbered 01 to 12.
	 */
	private Bitmap[] launcher_pistons;
	private Bitmap warp;
	private Bitmap shadow;
	/**
	 * Stored as passed in rather than loaded here, so this object only keeps a reference to the
	 * caller's Typeface.
	 */
	private Typeface fontNumber;

	/**
	 * Makes 235 getBitmap calls in one go: 210 ball frames, 10 furrow frames, 12 piston frames and
	 * three single images. Any cost or failure of loading therefore surfaces here, before any
	 * getter can be used. The ImageManager must already be able to serve these resource ids when
	 * this runs.
	 */
	public ImgBall(ImageManager imgManager, Typeface fontNumber) {
		this.fontNumber = fontNumber;
		
		// Row order does not follow the number in the resource names: rows 0 to 4 take the ball_1,
		// ball_2, ball_4, ball_7 and ball_5 sets in that order, so row 3 is the ball_7 set. Row 5
		// is an empty array, and rows 6 and 7 are both filled from the same ball_bomb resources
		// through separate getBitmap calls. Adding, removing or reordering a row shifts the
		// meaning of every first argument passed to getImg2.
		imgBall = new Bitmap[][] { 
				{ imgManager.getBitmap(R.drawable.ball_1_alive_00), imgManager.getBitmap(R.drawable.ball_1_alive_01), 
				imgManager.getBitmap(R.drawable.ball_1_alive_02), imgManager.getBitmap(R.drawable.ball_1_alive_03), 
				imgManager.getBitmap(R.drawable.ball_1_alive_04), imgManager.getBitmap(R.drawable.ball_1_alive_05), 
				imgManager.getBitmap(R.drawable.ball_1_alive_06), imgManager.getBitmap(R.drawable.ball_1_alive_07), 
				imgManager.getBitmap(R.drawable.ball_1_alive_08), imgManager.getBitmap(R.drawable.ball_1_alive_09), 
				imgManager.getBitmap(R.drawable.ball_1_alive_10), imgManager.getBitmap(R.drawable.ball_1_alive_11), 
				imgManager.getBitmap(R.drawable.ball_1_alive_12), imgManager.getBitmap(R.drawable.ball_1_alive_13), 
				imgManager.getBitmap(R.drawable.ball_1_alive_14), imgManager.getBitmap(R.drawable.ball_1_alive_15), 
				imgManager.getBitmap(R.drawable.ball_1_alive_16), imgManager.getBitmap(R.drawable.ball_1_alive_17), 
				imgManager.getBitmap(R.drawable.ball_1_alive_18), imgManager.getBitmap(R.drawable.ball_1_alive_19), 
				imgManager.getBitmap(R.drawable.ball_1_alive_20), imgManager.getBitmap(R.drawable.ball_1_alive_21), 
				imgManager.getBitmap(R.drawable.ball_1_alive_22), imgManager.getBitmap(R.drawable.ball_1_alive_23), 
				imgManager.getBitmap(R.drawable.ball_1_alive_24), imgManager.getBitmap(R.drawable.ball_1_alive_25), 
				imgManager.getBitmap(R.drawable.ball_1_alive_26), imgManager.getBitmap(R.drawable.ball_1_alive_27), 
				imgManager.getBitmap(R.drawable.ball_1_alive_28), imgManager.getBitmap(R.drawable.ball_1_alive_29) }, 
				{ imgManager.getBitmap(R.drawable.ball_2_alive_00), imgManager.getBitmap(R.drawable.ball_2_alive_01),
				imgManager.getBitmap(R.drawable.ball_2_alive_02),  imgManager.getBitmap(R.drawable.ball_2_alive_03),  
				imgManager.getBitmap(R.drawable.ball_2_alive_04),  imgManager.getBitmap(R.drawable.ball_2_alive_05),  
				imgManager.getBitmap(R.drawable.ball_2_alive_06),  imgManager.getBitmap(R.drawable.ball_2_alive_07),  
				imgManager.getBitmap(R.drawable.ball_2_alive_08),  imgManager.getBitmap(R.drawable.ball_2_alive_09),  
				imgManager.getBitmap(R.drawable.ball_2_alive_10),  imgManager.getBitmap(R.drawable.ball_2_alive_11),  
				imgManager.getBitmap(R.drawable.ball_2_alive_12),  imgManager.getBitmap(R.drawable.ball_2_alive_13),  
				imgManager.getBitmap(R.drawable.ball_2_alive_14),  imgManager.getBitmap(R.drawable.ball_2_alive_15),  
				imgManager.getBitmap(R.drawable.ball_2_alive_16),  imgManager.getBitmap(R.drawable.ball_2_alive_17),  
				imgManager.getBitmap(R.drawable.ball_2_alive_18),  imgManager.getBitmap(R.drawable.ball_2_alive_19),  
				imgManager.getBitmap(R.drawable.ball_2_alive_20),  imgManager.getBitmap(R.drawable.ball_2_alive_21),  
				imgManager.getBitmap(R.drawable.ball_2_alive_22),  imgManager.getBitmap(R.drawable.ball_2_alive_23),  
				imgManager.getBitmap(R.drawable.ball_2_alive_24),  imgManager.getBitmap(R.drawable.ball_2_alive_25),  
				imgManager.getBitmap(R.drawable.ball_2_alive_26),  imgManager.getBitmap(R.drawable.ball_2_alive_27),  
				imgManager.getBitmap(R.drawable.ball_2_alive_28),  imgManager.getBitmap(R.drawable.ball_2_alive_29), },
				{ imgManager.getBitmap(R.drawable.ball_4_alive_00), imgManager.getBitmap(R.drawable.ball_4_alive_01),
				imgManager.getBitmap(R.drawable.ball_4_alive_02),  imgManager.getBitmap(R.drawable.ball_4_alive_03),  
				imgManager.getBitmap(R.drawable.ball_4_alive_04),  imgManager.getBitmap(R.drawable.ball_4_alive_05),  
				imgManager.getBitmap(R.drawable.ball_4_alive_06),  imgManager.getBitmap(R.drawable.ball_4_alive_07),  
				imgManager.getBitmap(R.drawable.ball_4_alive_08),  imgManager.getBitmap(R.drawable.ball_4_alive_09),  
				imgManager.getBitmap(R.drawable.ball_4_alive_10),  imgManager.getBitmap(R.drawable.ball_4_alive_11),  
				imgManager.getBitmap(R.drawable.ball_4_alive_12),  imgManager.getBitmap(R.drawable.ball_4_alive_13),  
				imgManager.getBitmap(R.drawable.ball_4_alive_14),  imgManager.getBitmap(R.drawable.ball_4_alive_15),  
				imgManager.getBitmap(R.drawable.ball_4_alive_16),  imgManager.getBitmap(R.drawable.ball_4_alive_17),  
				imgManager.getBitmap(R.drawable.ball_4_alive_18),  imgManager.getBitmap(R.drawable.ball_4_alive_19),  
				imgManager.getBitmap(R.drawable.ball_4_alive_20),  imgManager.getBitmap(R.drawable.ball_4_alive_21),  
				imgManager.getBitmap(R.drawable.ball_4_alive_22),  imgManager.getBitmap(R.drawable.ball_4_alive_23),  
				imgManager.getBitmap(R.drawable.ball_4_alive_24),  imgManager.getBitmap(R.drawable.ball_4_alive_25),  
				imgManager.getBitmap(R.drawable.ball_4_alive_26),  imgManager.getBitmap(R.drawable.ball_4_alive_27),  
				imgManager.getBitmap(R.drawable.ball_4_alive_28),  imgManager.getBitmap(R.drawable.ball_4_alive_29), },
				{ imgManager.getBitmap(R.drawable.ball_7_alive_00), imgManager.getBitmap(R.drawable.ball_7_alive_01),
				imgManager.getBitmap(R.drawable.ball_7_alive_02),  imgManager.getBitmap(R.drawable.ball_7_alive_03),  
				imgManager.getBitmap(R.drawable.ball_7_alive_04),  imgManager.getBitmap(R.drawable.ball_7_alive_05),  
				imgManager.getBitmap(R.drawable.ball_7_alive_06),  imgManager.getBitmap(R.drawable.ball_7_alive_07),  
				imgManager.getBitmap(R.drawable.ball_7_alive_08),  imgManager.getBitmap(R.drawable.ball_7_alive_09),  
				imgManager.getBitmap(R.drawable.ball_7_alive_10),  imgManager.getBitmap(R.drawable.ball_7_alive_11),  
				imgManager.getBitmap(R.drawable.ball_7_alive_12),  imgManager.getBitmap(R.drawable.ball_7_alive_13),  
				imgManager.getBitmap(R.drawable.ball_7_alive_14),  imgManager.getBitmap(R.drawable.ball_7_alive_15),  
				imgManager.getBitmap(R.drawable.ball_7_alive_16),  imgManager.getBitmap(R.drawable.ball_7_alive_17),  
				imgManager.getBitmap(R.drawable.ball_7_alive_18),  imgManager.getBitmap(R.drawable.ball_7_alive_19),  
				imgManager.getBitmap(R.drawable.ball_7_alive_20),  imgManager.getBitmap(R.drawable.ball_7_alive_21),  
				imgManager.getBitmap(R.drawable.ball_7_alive_22),  imgManager.getBitmap(R.drawable.ball_7_alive_23),  
				imgManager.getBitmap(R.drawable.ball_7_alive_24),  imgManager.getBitmap(R.drawable.ball_7_alive_25),  
				imgManager.getBitmap(R.drawable.ball_7_alive_26),  imgManager.getBitmap(R.drawable.ball_7_alive_27),  
				imgManager.getBitmap(R.drawable.ball_7_alive_28),  imgManager.getBitmap(R.drawable.ball_7_alive_29), },
				{ imgManager.getBitmap(R.drawable.ball_5_alive_00), imgManager.getBitmap(R.drawable.ball_5_alive_01),
				imgManager.getBitmap(R.drawable.ball_5_alive_02),  imgManager.getBitmap(R.drawable.ball_5_alive_03),  
				imgManager.getBitmap(R.drawable.ball_5_alive_04),  imgManager.getBitmap(R.drawable.ball_5_alive_05),  
				imgManager.getBitmap(R.drawable.ball_5_alive_06),  imgManager.getBitmap(R.drawable.ball_5_alive_07),  
				imgManager.getBitmap(R.drawable.ball_5_alive_08),  imgManager.getBitmap(R.drawable.ball_5_alive_09),  
				imgManager.getBitmap(R.drawable.ball_5_alive_10),  imgManager.getBitmap(R.drawable.ball_5_alive_11),  
				imgManager.getBitmap(R.drawable.ball_5_alive_12),  imgManager.getBitmap(R.drawable.ball_5_alive_13),  
				imgManager.getBitmap(R.drawable.ball_5_alive_14),  imgManager.getBitmap(R.drawable.ball_5_alive_15),  
				imgManager.getBitmap(R.drawable.ball_5_alive_16),  imgManager.getBitmap(R.drawable.ball_5_alive_17),  
				imgManager.getBitmap(R.drawable.ball_5_alive_18),  imgManager.getBitmap(R.drawable.ball_5_alive_19),  
				imgManager.getBitmap(R.drawable.ball_5_alive_20),  imgManager.getBitmap(R.drawable.ball_5_alive_21),  
				imgManager.getBitmap(R.drawable.ball_5_alive_22),  imgManager.getBitmap(R.drawable.ball_5_alive_23),  
				imgManager.getBitmap(R.drawable.ball_5_alive_24),  imgManager.getBitmap(R.drawable.ball_5_alive_25),  
				imgManager.getBitmap(R.drawable.ball_5_alive_26),  imgManager.getBitmap(R.drawable.ball_5_alive_27),  
				imgManager.getBitmap(R.drawable.ball_5_alive_28),  imgManager.getBitmap(R.drawable.ball_5_alive_29), },
				{ }, 
				{ imgManager.getBitmap(R.drawable.ball_bomb_00), imgManager.getBitmap(R.drawable.ball_bomb_01),
				imgManager.getBitmap(R.drawable.ball_bomb_02), imgManager.getBitmap(R.drawable.ball_bomb_03),  
				imgManager.getBitmap(R.drawable.ball_bomb_04), imgManager.getBitmap(R.drawable.ball_bomb_05),  
				imgManager.getBitmap(R.drawable.ball_bomb_06), imgManager.getBitmap(R.drawable.ball_bomb_07),  
				imgManager.getBitmap(R.drawable.ball_bomb_08), imgManager.getBitmap(R.drawable.ball_bomb_09),  
				imgManager.getBitmap(R.drawable.ball_bomb_10), imgManager.getBitmap(R.drawable.ball_bomb_11),  
				imgManager.getBitmap(R.drawable.ball_bomb_12), imgManager.getBitmap(R.drawable.ball_bomb_13),  
				imgManager.getBitmap(R.drawable.ball_bomb_14), imgManager.getBitmap(R.drawable.ball_bomb_15),  
				imgManager.getBitmap(R.drawable.ball_bomb_16), imgManager.getBitmap(R.drawable.ball_bomb_17),  
				imgManager.getBitmap(R.drawable.ball_bomb_18), imgManager.getBitmap(R.drawable.ball_bomb_19),  
				imgManager.getBitmap(R.drawable.ball_bomb_20), imgManager.getBitmap(R.drawable.ball_bomb_21),  
				imgManager.getBitmap(R.drawable.ball_bomb_22), imgManager.getBitmap(R.drawable.ball_bomb_23),  
				imgManager.getBitmap(R.drawable.ball_bomb_24), imgManager.getBitmap(R.drawable.ball_bomb_25),  
				imgManager.getBitmap(R.drawable.ball_bomb_26), imgManager.getBitmap(R.drawable.ball_bomb_27),  
				imgManager.getBitmap(R.drawable.ball_bomb_28), imgManager.getBitmap(R.drawable.ball_bomb_29), },				
				{ imgManager.getBitmap(R.drawable.ball_bomb_00), imgManager.getBitmap(R.drawable.ball_bomb_01),
				imgManager.getBitmap(R.drawable.ball_bomb_02), imgManager.getBitmap(R.drawable.ball_bomb_03),  
				imgManager.getBitmap(R.drawable.ball_bomb_04), imgManager.getBitmap(R.drawable.ball_bomb_05),  
				imgManager.getBitmap(R.drawable.ball_bomb_06), imgManager.getBitmap(R.drawable.ball_bomb_07),  
				imgManager.getBitmap(R.drawable.ball_bomb_08), imgManager.getBitmap(R.drawable.ball_bomb_09),  
				imgManager.getBitmap(R.drawable.ball_bomb_10), imgManager.getBitmap(R.drawable.ball_bomb_11),  
				imgManager.getBitmap(R.drawable.ball_bomb_12), imgManager.getBitmap(R.drawable.ball_bomb_13),  
				imgManager.getBitmap(R.drawable.ball_bomb_14), imgManager.getBitmap(R.drawable.ball_bomb_15),  
				imgManager.getBitmap(R.drawable.ball_bomb_16), imgManager.getBitmap(R.drawable.ball_bomb_17),  
				imgManager.getBitmap(R.drawable.ball_bomb_18), imgManager.getBitmap(R.drawable.ball_bomb_19),  
				imgManager.getBitmap(R.drawable.ball_bomb_20), imgManager.getBitmap(R.drawable.ball_bomb_21),  
				imgManager.getBitmap(R.drawable.ball_bomb_22), imgManager.getBitmap(R.drawable.ball_bomb_23),  
				imgManager.getBitmap(R.drawable.ball_bomb_24), imgManager.getBitmap(R.drawable.ball_bomb_25),  
				imgManager.getBitmap(R.drawable.ball_bomb_26), imgManager.getBitmap(R.drawable.ball_bomb_27),  
				imgManager.getBitmap(R.drawable.ball_bomb_28), imgManager.getBitmap(R.drawable.ball_bomb_29), }				
				};

		// Frame k of the white set is launcher_furrow_white_(k+1); for example, getImgFurrow(0)
		// returns launcher_furrow_white_1 and getImgFurrow(4) returns launcher_furrow_white_5.
		imgFurrow = new Bitmap[] { imgManager.getBitmap(R.drawable.launcher_furrow_white_1),
				imgManager.getBitmap(R.drawable.launcher_furrow_white_2),
				imgManager.getBitmap(R.drawable.launcher_furrow_white_3),
				imgManager.getBitmap(R.drawable.launcher_furrow_white_4),
				imgManager.getBitmap(R.drawable.launcher_furrow_white_5)}; 

		// Built in the same order as imgFurrow, so index k means the same animation step in both
		// sets and switching between them does not jump the animation.
		imgFurrowX2 = new Bitmap[] { imgManager.getBitmap(R.drawable.launcher_furrow_green_1),
				imgManager.getBitmap(R.drawable.launcher_furrow_green_2),
				imgManager.getBitmap(R.drawable.launcher_furrow_green_3),
				imgManager.getBitmap(R.drawable.launcher_furrow_green_4),
				imgManager.getBitmap(R.drawable.launcher_furrow_green_5)}; 

		
		// The shadow, launcher and warp images are single frames with no animation index, each
		// fetched once and returned as-is by its getter.
		shadow = imgManager.getBitmap(R.drawable.ombre_reflet);

		launcher = imgManager.getBitmap(R.drawable.level_launcher);

		warp = imgManager.getBitmap(R.drawable.warp);
				
		// Frame k is launcher_pistons_ followed by k+1 as two digits, so getLauncherPistons(0)
		// returns launcher_pistons_01 and getLauncherPistons(11) returns launcher_pistons_12, the
		// last valid frame.
		launcher_pistons = new Bitmap[] { 
				imgManager.getBitmap(R.drawable.launcher_pistons_01),
				imgManager.getBitmap(R.drawable.launcher_pistons_02),
				imgManager.getBitmap(R.drawable.launcher_pistons_03),
				imgManager.getBitmap(R.drawable.launcher_pistons_04),
				imgManager.getBitmap(R.drawable.launcher_pistons_05),
				imgManager.getBitmap(R.drawable.launcher_pistons_06),
				imgManager.getBitmap(R.drawable.launcher_pistons_07),
				imgManager.getBitmap(R.drawable.launcher_pistons_08),
				imgManager.getBitmap(R.drawable.launcher_pistons_09),
				imgManager.getBitmap(R.drawable.launcher_pistons_10),
				imgManager.getBitmap(R.drawable.launcher_pistons_11),
				imgManager.getBitmap(R.drawable.launcher_pistons_12) };

	}
	

	/**
	 * Returns frame anim of ball row index straight from the table. For example, getImg2(3, 10)
	 * yields the ball_7_alive_10 image and getImg2(6, 0) yields ball_bomb_00. Valid anim is 0 to
	 * 29 for every row except 5, which has no frames, so any call with index 5 throws
	 * ArrayIndexOutOfBoundsException. An index of 8 or more throws as well.
	 */
	public Bitmap getImg2(int index, int anim) {
		return imgBall[index][anim];
	}

	/**
	 * anim must be 0 to 4. The array is not wrapped, so a caller cycling through frames has to
	 * reduce its own counter modulo 5; for example, step 7 maps to 7 % 5 = 2.
	 */
	public Bitmap getImgFurrow(int anim) {
		return imgFurrow[anim];
	}
	
	/**
	 * Same 0 to 4 range and frame order as getImgFurrow, so the two can be swapped without
	 * changing the frame counter.
	 */
	public Bitmap getImgFurrowX2(int anim) {
		return imgFurrowX2[anim];
	}
	
	public Bitmap getShadow() {
		return shadow;
	}
	
	public Bitmap getLauncher() {
		return launcher;
	}
	
	/**
	 * anim must be 0 to 11; a counter cycling through the pistons has to wrap at 12 itself.
	 */
	public Bitmap getLauncherPistons(int anim) {
		return launcher_pistons[anim];
	}
	
	public Bitmap getWarp() {
		return warp;
	}
	
	/**
	 * Returns the Typeface given to the constructor, unchanged; it can only be null if the caller
	 * passed null.
	 */
	public Typeface getFontNumber() {
		return fontNumber;
	}
}
