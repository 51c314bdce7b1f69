/*
 * Keeps the player's credit balance, saves it through the SaveManager and draws it as a counter in
 * the bottom-right corner. The field credit is the real balance, and currentCredit is the value on
 * screen, which update() moves toward credit a little on each frame. addCredit() and
 * addCreditFromWonGame() change the balance and start a short "+N" or "-N" label that fades out
 * over 100 updates. The draw() and update() calls read the state that the credit-changing methods
 * write, and all of them are synchronized.
 */
package com.MiteRa.model;

import android.graphics.Canvas;
import android.graphics.Color;

import com.MiteRa.constant.GameConstant;

public class CompteurCredit {

	private SaveManager save;
	
	private int credit;
	private int currentCredit;
	
	private InterfaceElement creditCadre;
	private InterfaceTextElement creditNumber;
	private InterfaceTextElement creditNumberAdded;
	private int cdCreditNumberAdded;
	private int yStartCreditNumberAdded;
	
	public CompteurCredit(ImgMenu img, int screenHeight, int screenWidth, SaveManager save){
		this.save = save;
		credit = save.getNbCredit();
		currentCredit = save.getNbCredit();

		// The frame sits flush with the right edge, with its bottom raised one tenth of its height
		// above the screen's bottom.
		int x = screenWidth - img.getCompteurCredits().getWidth();
		int y = screenHeight - img.getCompteurCredits().getHeight()*11/10;
		creditCadre = new InterfaceElement(img.getCompteurCredits(), x, y);
		
		int width = img.getCompteurCredits().getWidth() * 4/5;
		int height = img.getCompteurCredits().getHeight() / 4;
		
		x = screenWidth - img.getCompteurCredits().getWidth();
		y = screenHeight - img.getCompteurCredits().getHeight()*11/10 + (img.getCompteurCredits().getHeight() - height)/2;
		creditNumber = new InterfaceTextElement(""+save.getNbCredit(), img.getFontNumber(), Color.WHITE, x, y, width, height, InterfaceTextElement.RIGHT);

		creditNumberAdded = new InterfaceTextElement("", img.getFontNumber(), Color.WHITE, x, y - img.getCompteurCredits().getHeight(), width, height, InterfaceTextElement.RIGHT);
		cdCreditNumberAdded = 0;
		// The gain label starts half a frame-height above the number, and update() moves it from
		// there.
		yStartCreditNumberAdded = y - img.getCompteurCredits().getHeight()/2;
	}
	
	public synchronized void update() {
		if(currentCredit != credit){
			int limite;
			if(credit > currentCredit) limite = 1;
			else limite = -1;
			// The step is a fifth of the gap plus one, so the value slows as it nears the target
			// and still lands on it exactly. For example, going from 0 to 100 gives 21, then 37,
			// and so on. Java's division rounds toward zero, so the step is never larger than the
			// gap in either direction.
			currentCredit += ((credit - currentCredit) / 5) + limite;
			creditNumber.setText(""+currentCredit);
		}
		if(cdCreditNumberAdded > 0){
			cdCreditNumberAdded--;
			// (cd-100)/2 goes from 0 down to -50, so the label's y grows by up to 50 pixels, which
			// on a canvas moves it down. Its alpha drops from 252 at cd 99 to 0.
			creditNumberAdded.setYText(yStartCreditNumberAdded - (cdCreditNumberAdded-100)/2);
			creditNumberAdded.setColor(Color.argb(cdCreditNumberAdded*255/100, 255, 255, 255));
		}
	}
	
	public synchronized void draw(Canvas canvas) {
		creditCadre.draw(canvas);
		creditNumber.draw(canvas);
		if(cdCreditNumberAdded > 0)
			creditNumberAdded.draw(canvas);
	}
	
	/**
	 * The balance is written to the save at once, and the counter then animates toward it. A zero
	 * amount changes nothing and shows no label.
	 */
	public synchronized void addCredit(int credit){
		if(credit != 0){
			this.credit += credit;
			save.setNbCredit(this.credit);
			if(credit > 0){
				creditNumberAdded.setText("+"+credit);	
				creditNumberAdded.setYText(yStartCreditNumberAdded);
				cdCreditNumberAdded = 100;
			}
			else{
				// Negative amounts already carry their own minus sign.
				creditNumberAdded.setText(""+credit);	
				creditNumberAdded.setYText(yStartCreditNumberAdded);
				cdCreditNumberAdded = 100;
			}
		}
	}
	
	/**
	 * Steps 0 to 19 map to a fixed price table, for example step 3 gives 750. Any other step
	 * returns 0.
	 */
	public synchronized int getCost(int step){
		return  (step==0) 	? 100 	:
				(step==1) 	? 250 	: 
				(step==2) 	? 500	:
				(step==3) 	? 750 	:
				(step==4) 	? 1000 	:
				(step==5) 	? 1500 	: 
				(step==6) 	? 2000	:
				(step==7) 	? 2500 	:
				(step==8) 	? 3500 	: 
				(step==9) 	? 5000	:
				(step==10) 	? 6500 	:
				(step==11) 	? 8000	:
				(step==12) 	? 10000 : 
				(step==13) 	? 12500 :
				(step==14) 	? 15000 : 
				(step==15) 	? 17500 :
				(step==16) 	? 20000 :
				(step==17) 	? 25000 : 
				(step==18) 	? 35000 :
				(step==19) 	? 50000 : 0;
	}

	public synchronized void addCreditFromWonGame(int score, int difficulty, int length, int creditFromRank){
		
		int starsPts = 1000000;
		
		// The full-score mark is 75 points per ball for the chosen length. If the length matches
		// none of the three, it stays at 1000000.
		if(length == GameConstant.SHORT_GAME) starsPts = GameConstant.NB_BALL_SHORT*75;
		else if(length == GameConstant.NORMAL_GAME) starsPts = GameConstant.NB_BALL_NORMAL*75;
		else if(length == GameConstant.LONG_GAME) starsPts = GameConstant.NB_BALL_LONG*75;
		
		// For example, difficulty 1 and length 2 give 5+5+10 = 20 credits per star, so a full
		// score pays 60.
		int creditPerStars = 5 + difficulty*5 + length*5;

		if(score >= starsPts)
			addCredit(3*creditPerStars);
		else if(score >= 2*starsPts/3)
			addCredit(2*creditPerStars);
		else if(score >= starsPts/3)
			addCredit(1*creditPerStars);
		
		// The rank bonus is paid whatever the star count, including when no star threshold is
		// reached.
		addCredit(creditFromRank);
	}
	
	public int getCredit(){
		return credit;
	}
	
}
