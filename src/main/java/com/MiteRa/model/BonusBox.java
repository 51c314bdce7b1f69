/*
 * Models a bonus crate whose kind is drawn at random on creation, which grows in, stays a while,
 * then shrinks and flags itself gone unless it is set to explode. Each update steps the appear
 * counter and recomputes the sprite-sheet source row and the screen rectangle that draw uses, so
 * update has to run before the first draw. BonusHatch polls its counters and explosion state to
 * know when to pay out or discard it.
 */
package com.MiteRa.model;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.MiteRa.constant.BonusConstant;
import com.MiteRa.constant.GameConstant;

public class BonusBox {
	private float x;
	private float y;
	private ImgLevel img;
	private int bonus;
	private int explosionCountdown;
	private boolean toExplode;
	private boolean appear;
	private boolean disappear;
	private int appearsCountDown; //tampon pour faire apparaitre et disparaitre doucement

	private Rect subImage;
	private Rect posImage;

	public BonusBox(float x, float y, ImgLevel img, Transition transition){
		this.img = img;
		this.x = x;
		this.y = y;
		if(transition.getDifficulty() == GameConstant.EASY){
			// On EASY each bonus gets two slots except the last, which gets one. With NBBONUS 7,
			// rand*13 gives 0..12, and dividing by 2 makes 6 only reachable from 12.
			bonus = (int) (Math.random()*(BonusConstant.NBBONUS*2-1))/2;
		}else{
			bonus = (int) (Math.random()*(BonusConstant.NBBONUS));
		}
		// A CREDITS_10 roll can be upgraded: 1 in 10 becomes CREDITS_100, then 1 in 5 of the rest
		// becomes CREDITS_50, giving 10%, 18% and 72% overall.
		if(bonus == BonusConstant.CREDITS_10){
			if((int) (Math.random()*10)==0){
				bonus=BonusConstant.CREDITS_100;
			}else if((int) (Math.random()*5)==0){
				bonus=BonusConstant.CREDITS_50;
			}
		}
		setExplosionCountdown(0);
		// setExplosionCountdown also sets toExplode, so this reset has to come after it.
		toExplode = false;
		appearsCountDown = 0;
		appear = true;
		setDisappear(false);
		subImage = new Rect();
		posImage = new Rect();
	}
	
	public synchronized void update(){
		// The counter climbs to 360, then jumps to 60 and runs down; at 0 the box is marked gone,
		// about 420 updates after creation.
		if(appear){
			if(appearsCountDown<360) appearsCountDown++;
			else{
				appear = false;
				appearsCountDown = 60;
			}
		}else{
			if(appearsCountDown>0) appearsCountDown--;
			else setDisappear(true);
		}
		
		if(toExplode){
			explosionCountdown--;
			// Frames are square rows of width w stacked in the sheet; while exploding, row 16
			// minus the countdown is shown, so a countdown falling from 15 steps through rows 1,
			// 2, 3 and so on.
			subImage.set(0, img.getImgBoxBonus(bonus).getWidth()*(16-explosionCountdown), img.getImgBoxBonus(bonus).getWidth(), img.getImgBoxBonus(bonus).getWidth()*(16-explosionCountdown+1));
		}else{
			subImage.set(0, img.getImgBoxBonus(bonus).getWidth()*explosionCountdown, img.getImgBoxBonus(bonus).getWidth(), img.getImgBoxBonus(bonus).getWidth()*(explosionCountdown+1));
		}
		// Below 60 the box is inset on each side by (60-count)/60 of a quarter width, both while
		// growing in and while fading out; with w 64 and count 30 the inset is 8, leaving a 48 px
		// box.
		if(appearsCountDown>0 && appearsCountDown<60){
			int left = (int) (x-img.getImgBoxBonus(bonus).getWidth()/2 + (60-appearsCountDown)/60f * img.getImgBoxBonus(bonus).getWidth()/4f);
			int top = (int) (y-img.getImgBoxBonus(bonus).getWidth()/2 + (60-appearsCountDown)/60f * img.getImgBoxBonus(bonus).getWidth()/4f);
			int right = (int) (x+img.getImgBoxBonus(bonus).getWidth()/2 - (60-appearsCountDown)/60f * img.getImgBoxBonus(bonus).getWidth()/4f);
			int bottom = (int) (y+img.getImgBoxBonus(bonus).getWidth()/2 - (60-appearsCountDown)/60f * img.getImgBoxBonus(bonus).getWidth()/4f);
			posImage.set(left, top, right, bottom);
		}else{
			int left = (int) (x-img.getImgBoxBonus(bonus).getWidth()/2);
			int top = (int) (y-img.getImgBoxBonus(bonus).getWidth()/2);
			int right = (int) (x+img.getImgBoxBonus(bonus).getWidth()/2);
			int bottom = (int) (y+img.getImgBoxBonus(bonus).getWidth()/2);
			posImage.set(left, top, right, bottom);
		}
	}
	
	/**
	 * Catchable only after 30 appear updates and until the fade-out counter falls to 30.
	 */
	public synchronized boolean isDispo(){
		return (!toExplode && appearsCountDown>30);
	}
	
	public synchronized int getBoxSize(){
		return (appearsCountDown>0 && appearsCountDown<60?(int) (img.getImgBoxBonus(bonus).getWidth()/2 - (60-appearsCountDown)/60f * img.getImgBoxBonus(bonus).getWidth()/4f):img.getImgBoxBonus(bonus).getWidth()/2);
	}
	
	public synchronized void draw(Canvas canvas){
		//on dessine l'image bonusInterface suivant la valeur de explosionCountDown via le sousImage
		canvas.drawBitmap(img.getImgBoxBonus(bonus), subImage, posImage, null);
	}

	public float getX() {
		return x;
	}
	
	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}
	
	public void setY(float y) {
		this.y = y;
	}

	/**
	 * Any call, even with 0, also starts the explosion.
	 */
	public void setExplosionCountdown(int explosionCountdown) {
		this.toExplode = true;
		this.explosionCountdown = explosionCountdown;
	}

	public int getExplosionCountdown() {
		return explosionCountdown;
	}

	public boolean isToExplode() {
		return toExplode;
	}

	public void setToExplode(boolean toExplode) {
		this.toExplode = toExplode;
	}

	public void setBonus(int bonus) {
		this.bonus = bonus;
	}

	public int getBonus() {
		return bonus;
	}

	public void setDisappear(boolean disappear) {
		this.disappear = disappear;
	}

	public boolean isDisappear() {
		return disappear;
	}

	public int getAppearsCountDown() {
		return appearsCountDown;
	}

	public boolean isAppear() {
		return appear;
	}
}
