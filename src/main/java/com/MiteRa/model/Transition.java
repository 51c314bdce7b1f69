/*
 * Drives a full-screen fade to black and back between two pages and records which page is current.
 * A setOn overload arms the fade with countDown 12, and each update while armed lowers the
 * countdown by one: the screen darkens, the page switches at zero, then the screen lightens until
 * drawing stops at -12. The difficulty, duration and level numbers are carried along for the next
 * page to read.
 */
package com.MiteRa.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.MiteRa.constant.GameConstant;

public class Transition {
	private int duration;
	
	private Paint paint;
	private RectF rectF;
	
	private int countDown;
	
	private boolean toDraw;
	private int currentPage,nextPage,difficulty,numPageLevel,numLevel;
	
	
	
	public Transition(int screenheight, int screenwidth
			, int diffic,int duree, int numLvl){
		setDifficulty(diffic);
		setDuration(duree);
		numPageLevel=numLvl;
		toDraw=false;
		paint = new Paint();
		currentPage=GameConstant.MAIN_MENU;
		rectF=new RectF();
		rectF.set(0, 0, screenwidth, screenheight);
	}
	
	/**
	 * Returns true only on the single call where the countdown reaches zero and the page changes;
	 * when the fade is not armed, nothing moves.
	 */
	public boolean update(){
		boolean res=false;
		if(this.toDraw)res=increaseCountDown();
		return res;
	}
	
	public void setOn(int currentPage, int nextPage)
	{
		toDraw = true;
		this.nextPage = nextPage;
		this.currentPage=currentPage;
		countDown = 12;
	}

	public void setOn(int currentPage, int nextPage, int numLevel)
	{
		toDraw = true;
		this.nextPage = nextPage;
		this.currentPage=currentPage;
		this.numLevel=numLevel;
		countDown = 12;
	}
	
	public void setOn(int currentPage, int nextPage ,int diffic
			,int duree, int numLvl)
	{
		setDifficulty(diffic);
		setDuration(duree);
		numPageLevel=numLvl;
		toDraw = true;
		this.nextPage = nextPage;
		this.currentPage=currentPage;
		countDown = 12;
	}
	
	public boolean isToDraw() {
		return toDraw;
	}

	public void setToDraw(boolean toDraw) {
		this.toDraw = toDraw;
	}

	public void draw(Canvas canvas)
	{
		// Zero corner radii make this a plain rectangle covering the screen size given to the
		// constructor.
		if (toDraw)
			canvas.drawRoundRect(this.rectF, 0, 0, this.paint);
	}
	
	public boolean increaseCountDown()
	{
		this.countDown--;
		boolean pgChange=false;
		if (this.countDown > 0){
			// Alpha rises by 20 per step, from 35 at countDown 11 to 235 at countDown 1.
			this.paint.setARGB(255 - countDown * 20, 0, 0, 0);
		}else if (this.countDown == 0)
		{
			this.currentPage = nextPage;
			pgChange=true;
		}else if (this.countDown > -12){
			// Mirrors the fade-in: -1 gives alpha 235 and -11 gives 35; at zero the colour was
			// left unchanged.
			this.paint.setARGB(255 + countDown * 20, 0, 0, 0);
		}else{
			this.toDraw = false;
		}
		return pgChange;
	}
	
	public int getCurrentPage(){
		return currentPage;
	}

	public void setDifficulty(int difficulty) {
		this.difficulty = difficulty;
	}

	public int getDifficulty() {
		return difficulty;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public int getDuration() {
		return duration;
	}

	public int getNumLevel() {
		return numLevel;
	}

	public void setNumLevel(int numLevel) {
		this.numLevel = numLevel;
	}

	public int getNumPageLevel() {
		return numPageLevel;
	}

	public void setNumPageLevel(int numPageLevel) {
		this.numPageLevel = numPageLevel;
	}

}
