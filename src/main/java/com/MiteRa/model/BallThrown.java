package com.MiteRa.model;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.MiteRa.constant.BallConstant;
import com.MiteRa.constant.BonusConstant;

import java.util.ArrayList;

/**
 * A ball waiting at its start point and then thrown in a straight line. It keeps its rolling
 * animation frame, its colour or special type, and the matrix that rotates its image along the
 * direction of travel.
 */
public class BallThrown {
	private ImgBall img;
	private int ballSize;
	private float x, y;
	private float xStart, yStart;
	private float roulement; // roulement de la balle
	private int limiteRoulement;
	private float speed;
	private float length;
	private int multiCount = 0;
	private int limiteMultiCount = 20;
	
	private int currentColor = 0;
	private int nextColor = 1;
	
	private int type = -1; // -1 undefined, otherwise a colour, BALL_BOMB or BALL_MULTI
	private ArrayList<Integer> ballColorsDispo;
	private ArrayList<Bonus> bonus;
	private float vectorBx, vectorBy; // vector balle (already normalized) la direction de la balle
	private boolean ballThrown;
	
	private Matrix mat; //matrice pour tourner l'image correctement
	private float angleImg;
	private Paint paint;
	private SaveManager save;

	public BallThrown(ArrayList<Integer> ballColorsDispo, ArrayList<Bonus> bonus, float speed, SaveManager save) {
		this.bonus = bonus; // liste des bonus reçu par le joueur
		this.save = save;
		this.ballColorsDispo = ballColorsDispo;
		ballThrown = false;
		mat = new Matrix();
		paint = new Paint();
		this.speed = speed;
	}
	
	public void init(ImgBall img, float xStart, float yStart) {
		this.xStart = xStart;
		this.yStart = yStart;
		x = xStart;
		y = yStart;
		this.img = img;
		ballSize = img.getImg2(BallConstant.BALL_1, 0).getWidth();
		limiteRoulement = BallConstant.LIMIT_ROULEMENT;
		// The rolling animation starts on a random frame in [0, limiteRoulement).
		roulement = (int) (Math.random()*limiteRoulement);
		boolean isBonus = false;
		// The newest bonus is checked first, and the first MULTICOLOR or BOMB found decides the
		// type. A held bonus skips the random roll below.
		for(int i=bonus.size()-1; i>=0 && !isBonus; i--){
			if(bonus.get(i).getBonus()==BonusConstant.MULTICOLOR){
				type = BallConstant.BALL_MULTI;
				isBonus = true;
			}else if(bonus.get(i).getBonus()==BonusConstant.BOMB){
				type = BallConstant.BALL_BOMB;
				isBonus = true;
			}
		}
		if(!isBonus){
			// Chance is 1 in int(100 / (generator * 0.25)). Generator 4 gives 1 in 100, generator
			// 40 gives 1 in 10, and 400 or more always succeeds.
			if(save.getMultiGenerator()>0 && (int) (Math.random()*(int) (100/(save.getMultiGenerator()*0.25f))) == 0) type = BallConstant.BALL_MULTI;
			// A bomb is only rolled when the multi roll failed, so multi wins ties.
			if(save.getBombGenerator()>0 && type!=BallConstant.BALL_MULTI && ((int) (Math.random()*((int) (100/(save.getBombGenerator()*0.25f)))) == 0)) type = BallConstant.BALL_BOMB;
			
			if(type != BallConstant.BALL_MULTI && type != BallConstant.BALL_BOMB){
				type = ballColorsDispo.get((int) (Math.random()*ballColorsDispo.size()));
			}
		}
		// Rotates the image about its own centre, then places that centre on (x, y).
		mat.preRotate(angleImg, ballSize/2, ballSize/2);
		mat.postTranslate(x-ballSize/2, y-ballSize/2);
	}

	/**
	 * Stores the unit vector from the start toward (xStop, yStop) and the image angle in degrees,
	 * clockwise on screen from +x. (0,1) gives 90, (-1,0) gives 180 and (0,-1) gives -90. If the
	 * stop point equals the start, there is no direction and the ball keeps its own.
	 */
	public void setDirectionBall(float xStop, float yStop) {
		float vectorAx = 1;
		float vectorAy = 0;
		float normeVectorB = (float) Math.sqrt((xStart - xStop)*(xStart - xStop) + (yStart - yStop)*(yStart - yStop)); //c'est la norme de B (AB) , vecteur balle
		if(normeVectorB == 0) return;
		vectorBx = -(xStart - xStop) / normeVectorB;
		vectorBy = -(yStart - yStop) / normeVectorB;
		if (vectorBx >= 0) { // si dans le cadrant 4 ou en bas
			if (vectorBy >= 0) { // si en bas
					angleImg = (float) ((Math.acos(vectorBx*vectorAx
							+ vectorBy*vectorAy) * 180) / Math.PI); // >0
			} else { // si dans le cadrant 4
					angleImg = - (float) ((Math.acos(vectorBx*vectorAx
							+ -vectorBy*vectorAy) * 180) / Math.PI); // 0 >
			}
		} else { // si dans le cadrant 1 ou 2
			if (vectorBy >= 0) { // en bas
					angleImg = (float) (-((Math.acos(-vectorBx*vectorAx
							+ vectorBy*vectorAy) * 180) / Math.PI) + 180); //>0
			} else { // cadrant 1
					angleImg = (float) (((Math.acos(-vectorBx*vectorAx
							+ -vectorBy*vectorAy) * 180) / Math.PI) + 180); //0>
			}
		}
	}

	public void throwBall() {
		// on void this.update() qui va ajuster à chaque fois les déplacements de la vielocity ball
		ballThrown = true;
	}

	public void update() {
		if(ballThrown){
			// Rolling advances by the travel speed in flight and by 0.5 per tick while waiting.
			roulement+=speed;
			moveForward(speed);
		}else{
			roulement+=0.5f;
		}
		while(roulement<0) roulement+=limiteRoulement;
		while(roulement>=limiteRoulement) roulement-=limiteRoulement;
		if(type == BallConstant.BALL_MULTI){
			multiCount++;
			// Every 21 ticks the colour steps on through indices 0 to 3 and wraps.
			if(multiCount>limiteMultiCount){
				multiCount = 0;
				currentColor = nextColor;
				nextColor++;
				if(nextColor>3) nextColor = 0;
			}
		}
		// The matrix is rebuilt from identity each tick so rotations do not pile up.
		mat.reset();
		mat.preRotate(angleImg, ballSize/2, ballSize/2);
		mat.postTranslate(x-ballSize/2, y-ballSize/2);
	}
	
	public void moveForward(float length){
		// The last step length is kept for getNextX/getNextY.
		this.length = length;
		x += vectorBx*length;
		y += vectorBy*length;
	}
	
	public void draw(Canvas canvas){
		//on applique la matrice à l'image qu'on veut tourner
		if(type == BallConstant.BALL_MULTI){
			// The current colour fades over the opaque next colour drawn below it. With
			// limiteMultiCount 20, alpha is 255 - multiCount*12, which runs from 255 down to 15.
			paint.setAlpha(255-multiCount*(255/limiteMultiCount));
			int roulementRound = Math.round(roulement);
			// Rounding a wrapped value such as 9.6 with limit 10 gives 10, so it is mapped back to
			// frame 0.
			if(roulementRound>limiteRoulement-1) roulementRound = 0;
			canvas.drawBitmap(img.getImg2(nextColor, roulementRound), mat, null);
			canvas.drawBitmap(img.getImg2(currentColor, roulementRound), mat, paint);
			canvas.drawBitmap(img.getShadow(), x - (float) img.getShadow().getWidth()/2, y - (float) img.getShadow().getHeight()/2, null);
		}else{
			int roulementRound = Math.round(roulement);
			if(roulementRound>limiteRoulement-1) roulementRound = 0;
			canvas.drawBitmap(img.getImg2(type, roulementRound), mat, null);
			canvas.drawBitmap(img.getShadow(), x - (float) img.getShadow().getWidth()/2, y - (float) img.getShadow().getHeight()/2, null);
		}
	}
	
	public float getxStart() {
		return xStart;
	}

	public void setxStart(float xStart) {
		this.xStart = xStart;
	}

	public float getyStart() {
		return yStart;
	}

	public void setyStart(float yStart) {
		this.yStart = yStart;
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
	 * Position one step ahead with 1% extra reach, based on the last moveForward length. It equals
	 * x before any move.
	 */
	public float getNextX(){
		return x+length*(vectorBx*1.01f);
	}
	
	public float getNextY(){
		return y+length*(vectorBy*1.01f);
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isBallThrown() {
		return ballThrown;
	}

	public void setAngleImg(float angleImg) {
		this.angleImg = angleImg;
	}
}
