/*
 * Loads the level scenery images once through an ImageManager and returns them through getters,
 * either as single bitmaps or by index into small fixed arrays. All loading happens in the
 * constructor, so getters only read fields. Indexed getters do no bounds check, and an index
 * outside an array's range throws ArrayIndexOutOfBoundsException.
 */
package com.MiteRa.model;

import android.graphics.Bitmap;

import com.MiteRa.SAXZumaClassic.R;

public class ImgLevel {
	
	/**
	 * Three background element variants at full size; index k here matches index k in the small
	 * and smallest arrays, so one index picks the same variant at three sizes.
	 */
	private Bitmap[] background_element;
	private Bitmap[] background_element_small;
	private Bitmap[] background_element_smallest;
	/**
	 * Nine bonus box images, index 0 to 8, in the order bonus_pause through bonus_100_credits as
	 * listed in the constructor.
	 */
	private Bitmap[] imgBoxBonus;
	private Bitmap box_start;
	private Bitmap box_end;
	private Bitmap bande1;
	private Bitmap bonus_hatch_doors;
	private Bitmap bonus_hatch_contour;
	private Bitmap bonus_hatch_background;
	private Bitmap bonus_hatch_plateforme;
	private Bitmap borne;

	/**
	 * Loads everything eagerly, so the ImageManager must already be able to serve these resource
	 * ids when this object is created.
	 */
	public ImgLevel(ImageManager imgManager) {
		
		box_start = imgManager.getBitmap(R.drawable.level_pipe_start);

		box_end = imgManager.getBitmap(R.drawable.level_pipe_end);

		bande1 = imgManager.getBitmap(R.drawable.level_bande_1);
		
		bonus_hatch_doors = imgManager.getBitmap(R.drawable.level_bonus_hatch_doors);
		bonus_hatch_contour = imgManager.getBitmap(R.drawable.level_bonus_hatch_contour);
		bonus_hatch_background = imgManager.getBitmap(R.drawable.level_bonus_hatch_background);
		bonus_hatch_plateforme = imgManager.getBitmap(R.drawable.level_bonus_hatch_plateforme);
		
		borne = imgManager.getBitmap(R.drawable.borne);

		// All three size arrays list background_element, then _2, then _3, which keeps index k
		// aligned across sizes; reordering one array alone would break that alignment.
		background_element = new Bitmap[] { 
				imgManager.getBitmap(R.drawable.background_element),
				imgManager.getBitmap(R.drawable.background_element_2),
				imgManager.getBitmap(R.drawable.background_element_3) };
		
		background_element_small = new Bitmap[] { 
				imgManager.getBitmap(R.drawable.background_element_small),
				imgManager.getBitmap(R.drawable.background_element_2_small),
				imgManager.getBitmap(R.drawable.background_element_3_small) };

		background_element_smallest = new Bitmap[] { 
				imgManager.getBitmap(R.drawable.background_element_smallest),
				imgManager.getBitmap(R.drawable.background_element_2_smallest),
				imgManager.getBitmap(R.drawable.background_element_3_smallest) };
		
		imgBoxBonus = new Bitmap[] { imgManager.getBitmap(R.drawable.bonus_pause),
				imgManager.getBitmap(R.drawable.bonus_return),
				imgManager.getBitmap(R.drawable.bonus_bomb),
				imgManager.getBitmap(R.drawable.bonus_multi),
				imgManager.getBitmap(R.drawable.bonus_switch_ball),
				imgManager.getBitmap(R.drawable.bonus_score_x2),
				imgManager.getBitmap(R.drawable.bonus_10_credits),
				imgManager.getBitmap(R.drawable.bonus_50_credits),
				imgManager.getBitmap(R.drawable.bonus_100_credits) };
	
	}

	public Bitmap getBoxStart() {
		return box_start;
	}

	public Bitmap getBoxEnd() {
		return box_end;
	}
	
	public Bitmap getBande1() {
		return bande1;
	}
	
	public Bitmap getBonusHatchDoors() {
		return bonus_hatch_doors;
	}

	public Bitmap getBonusHatchContour() {
		return bonus_hatch_contour;
	}

	public Bitmap getBonusHatchBackground() {
		return bonus_hatch_background;
	}
	
	public Bitmap getBonusHatchPlateforme() {
		return bonus_hatch_plateforme;
	}

	
	/**
	 * index must be 0 to 8; for example, getImgBoxBonus(5) returns the bonus_score_x2 image and
	 * getImgBoxBonus(8) returns bonus_100_credits.
	 */
	public Bitmap getImgBoxBonus(int index) {
		return imgBoxBonus[index];
	}

	/**
	 * index must be 0 to 2, the same range the small and smallest getters accept.
	 */
	public Bitmap getBackground_element(int index) {
		return background_element[index];
	}

	public Bitmap getBackground_element_small(int index) {
		return background_element_small[index];
	}

	public Bitmap getBackground_element_smallest(int index) {
		return background_element_smallest[index];
	}
	
	public Bitmap getBorne() {
		return borne;
	}

}
