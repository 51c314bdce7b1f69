/*
 * Pairs a received bonus kind with a countdown of its remaining effect; the constructor picks the
 * starting count from the kind, kinds not matched start at zero, and each update call lowers it by
 * one.
 */
package com.MiteRa.model;

import com.MiteRa.constant.BonusConstant;

public class Bonus {
	private int bonus;
	private int type;
	private int countDown; //temps d'effet du bonus
	
	public Bonus(int b){
		setBonus(b);
		if(b==BonusConstant.PAUSE) countDown = 500;
		else if(b==BonusConstant.RETURN) countDown = 250;
		else if(b==BonusConstant.SCORE_X2) countDown = 1000;
		else if(b==BonusConstant.MULTICOLOR) countDown = 3;
		else if(b==BonusConstant.BOMB) countDown = 1;
	}
	
	/**
	 * No floor here: the count keeps falling below zero if update keeps being called.
	 */
	public void update(){
		countDown--;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	public void setBonus(int bonus) {
		this.bonus = bonus;
	}

	public int getBonus() {
		return bonus;
	}

	public int getCountDown() {
		return countDown;
	}

	public void setCountDown(int countDown) {
		this.countDown = countDown;
	}
}
