package com.MiteRa.model;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.FloatMath;
import android.view.MotionEvent;

import com.MiteRa.constant.BallConstant;
import com.MiteRa.constant.BonusConstant;

import java.util.ArrayList;

/**
 * Fires balls from a fixed point toward the touch. The last entry of ballsThrown is the ball
 * waiting in the launcher, unless it is thrown too because no colour was left to load; earlier
 * entries are already in flight.
 */
@SuppressLint("UseValueOf")
public class Launcher {
	
	private int screenHeight;
	private int screenWidth;
	
	/**
	 * Highest piston frame index that gets drawn. draw2 clamps pistonsCountDown to it, so after a
	 * release sets 30 the frame stays at 11 for 19 updates, then steps 11 down to 0.
	 */
	private int pistonsCountDownLimit = 11;
	private int pistonsCountDown;
	
	private float xStart;
	private float yStart;
	private Matrix matFurrow;
	private float angleImgFurrow;
	
	private Matrix matLauncher;
	private float angleImg;
	
	private ArrayList<Ball> balls;
	private ArrayList<Bonus> bonus;
	private ImgBall img;
	private ScoreManager scoreManager;
	private SaveManager save;
	private ArrayList<Integer> ballColorsDispo;
	private ArrayList<BallThrown> ballsThrown;
	private float ballSpeed;
	

	
	/*
	 * cette classe permet le départ des balles
	 */
	public Launcher(int screenHeight, int screenWidth, ArrayList<Ball> balls, ArrayList<Bonus> bonus, 
			ImgBall img, ScoreManager scoreManager, SaveManager save) {
		this.bonus = bonus;
		this.ballColorsDispo = new ArrayList<Integer>();
		this.ballsThrown = new ArrayList<BallThrown>();
		
		this.screenHeight = screenHeight;
		this.screenWidth = screenWidth;
		
		this.pistonsCountDown = 0;
		this.angleImgFurrow = 0f;
		this.angleImg = 0f;
		this.balls = balls;
		this.img = img;
		this.scoreManager = scoreManager;
		this.save = save;
		
		this.matFurrow = new Matrix();
		this.matLauncher = new Matrix();
		
		// Speed grows linearly with the saved piston power. For example, power 10 gives 9 + 4.5 =
		// 13.5.
		this.ballSpeed = 9.0f + (save.getPistonPower() * 0.45f);
	}
	
	
	/*
	 * cette fonction permet d'initialiser le lanceur
	 */
	public synchronized void init(int x, int y) {
		this.xStart = x;
		this.yStart = y;
		this.matLauncher.preRotate(this.angleImg, img.getLauncher().getWidth()/2, img.getLauncher().getHeight()/2);
		this.matLauncher.postTranslate(xStart - img.getLauncher().getWidth()/2, yStart - img.getLauncher().getHeight()/2);
	}
	
	
	/*
	 * cette fonction permet d'initialiser une nouvelle balle
	 */
	public synchronized void initBallThrown() {
		// The colour list is refreshed first so the new ball is built from colours still present
		// on the board.
		resetBallColorsDispo();
		BallThrown ballThrown = new BallThrown(ballColorsDispo, bonus, ballSpeed, save);
		ballThrown.init(img, xStart, yStart);
		ballsThrown.add(ballThrown);
	}
	
	
	/*
	 * cette fonction permet d'actualiser le lanceur
	 */
	public synchronized void update() {
		// rotation sillon
		if(this.angleImgFurrow < 360f) {
			// The furrow turns 2 degrees per update and restarts at 0 once it reaches 360.
			this.angleImgFurrow += 2f;
		}else {
			this.angleImgFurrow = 0f;
		}
		
		if(pistonsCountDown > 0) {
			pistonsCountDown--;
		}
		
		// mise à jour des balls
		for(int i = 0; i < ballsThrown.size(); i++) {
			ballsThrown.get(i).update();
			// si hors écran
			float x = ballsThrown.get(i).getX();
			float y = ballsThrown.get(i).getY();
			// A ball that leaves the screen bounds is dropped and costs one step of the
			// multiplier.
			if(x < 0 || x > screenWidth || y < 0 || y > screenHeight) {
				ballsThrown.remove(i);
				i--;
				scoreManager.getMulti().decreaseNumber(); // on perd la multi
			}
		}
		
		
		// affichage sillon bien positionné
		this.matFurrow.reset();
		this.matFurrow.preRotate(this.angleImgFurrow, img.getImgFurrow(0).getWidth()/2, img.getImgFurrow(0).getHeight()/2);
		this.matFurrow.postTranslate(this.xStart - img.getImgFurrow(0).getWidth()/2, 
										this.yStart - img.getImgFurrow(0).getHeight()/2);
	}
	
	
	/*
	 * cette fonction permet de changer les couleurs ddisponibles
	 */
	public void changeBallColors() {
		this.ballColorsDispo.clear();
		// The loaded ball is the last entry, so ballsThrown must not be empty here. Its current
		// colour is left out, so a swap always gives a different colour when another one exists.
		int currentBallColor = ballsThrown.get(ballsThrown.size() - 1).getType();
		
		for(int i = 0; i < balls.size(); i++) {
			// Multi, bomb and pusher types are never offered as colours, and each colour is listed
			// only once.
			if(balls.get(i).getType() != BallConstant.BALL_MULTI && balls.get(i).getType() != BallConstant.BALL_BOMB 
				&& balls.get(i).getType() != BallConstant.PUSHER && balls.get(i).getType() != currentBallColor) {
				boolean newColor = true;
				for(int j = 0; j < ballColorsDispo.size() && newColor; j++) {
					if(balls.get(i).getType() == ballColorsDispo.get(j)) {
						newColor = false;
					}
				}
				if(newColor) {
					this.ballColorsDispo.add(new Integer(balls.get(i).getType()));
				}
			}
		}
		
		// si il y a des balles lancées
		if(this.ballsThrown.size() > 0) {
			// vérification de bonus
			boolean isBonus = false;
			// Bonuses are scanned newest first. The first MULTICOLOR or BOMB found overrides any
			// colour choice.
			for(int i = bonus.size() - 1; i >= 0 && !isBonus; i--) {
				if(bonus.get(i).getBonus() == BonusConstant.MULTICOLOR) {
					this.ballsThrown.get(this.ballsThrown.size() - 1).setType(BallConstant.BALL_MULTI);
					isBonus = true;
				} else if(bonus.get(i).getBonus() == BonusConstant.BOMB) {
					this.ballsThrown.get(this.ballsThrown.size() - 1).setType(BallConstant.BALL_BOMB);
					isBonus = true;
				}
			}
			// si pas de bonus et qu'il y a des boules dispo
			if(!isBonus && this.ballColorsDispo.size() > 0) {
				// The index is random in [0, size). For example, size 3 with a random value of
				// 0.99 gives 2.
				this.ballsThrown.get(this.ballsThrown.size() - 1).
				setType(this.ballColorsDispo.get((int) (Math.random() * this.ballColorsDispo.size())));
			}
		}
	}

	
	/*
	 * cette fonction permet de de lister les couleurs disponibles
	 */
	public void resetBallColorsDispo() {
		// Unlike changeBallColors, this keeps the loaded ball's colour while that colour is still
		// on the board. It rerolls only when the colour has disappeared, and leaves multi and bomb
		// balls unchanged.
		this.ballColorsDispo.clear();

		for(int i = 0; i < balls.size(); i++) {
			if(balls.get(i).getType() != BallConstant.BALL_MULTI && balls.get(i).getType() != BallConstant.BALL_BOMB
				&& balls.get(i).getType() != BallConstant.PUSHER) {
				boolean newColor = true;
				for(int j = 0; j < ballColorsDispo.size() && newColor; j++) {
					if(balls.get(i).getType() == ballColorsDispo.get(j)) {
						newColor = false;
					}
				}
				if(newColor) {
					this.ballColorsDispo.add(new Integer(balls.get(i).getType()));
				}
			}
		}
		
		// si il y a des balles lancées
		if(this.isBallWaiting()) {
			// vérification de bonus
			boolean isBonus = false;
			for(int i = bonus.size() - 1; i >= 0 && !isBonus; i--) {
				if(bonus.get(i).getBonus() == BonusConstant.MULTICOLOR) {
					this.ballsThrown.get(this.ballsThrown.size() - 1).setType(BallConstant.BALL_MULTI);
					isBonus = true;
				} else if(bonus.get(i).getBonus() == BonusConstant.BOMB) {
					this.ballsThrown.get(this.ballsThrown.size() - 1).setType(BallConstant.BALL_BOMB);
					isBonus = true;
				}
			}
			// si pas de bonus
			if(!isBonus) {
				boolean typeToChange = true;
				if(this.ballsThrown.get(this.ballsThrown.size() - 1).getType() != BallConstant.BALL_MULTI
					&& this.ballsThrown.get(this.ballsThrown.size() - 1).getType() != BallConstant.BALL_BOMB) {
					for(int i = 0; i < this.ballColorsDispo.size() && typeToChange; i++) {
						if(this.ballsThrown.get(this.ballsThrown.size() - 1).getType() 
								== this.ballColorsDispo.get(i)) {
							typeToChange = false;
						}
					}
				}else {
					typeToChange = false;
				}
				if(typeToChange && this.ballColorsDispo.size() > 0) {
					this.ballsThrown.get(this.ballsThrown.size() - 1).
						setType(this.ballColorsDispo.get((int) (Math.random() * this.ballColorsDispo.size())));
				}
			}
		}
	}
	
	
	/*
	 * cette fonction permet de changer la direction du lanceur
	 */
	private void setDirectionLauncher(float x, float y) {
		float vectorAx = 1; // horizontale
		float vectorAy = 0;
		
		// This gives the angle in degrees from the +x axis to the launcher-to-touch vector. Screen
		// y grows downward, so positive angles turn clockwise. Touching straight below gives 90;
		// touching up-left at 45 degrees gives 180 + 45 = 225.
		float normeVectorB = FloatMath.sqrt((xStart - x) * (xStart - x) + (yStart - y) * (yStart - y));
		// A touch on the start point gives no direction: the launcher keeps its aim.
		if(normeVectorB == 0) return;
		float vectorBx = -(xStart - x) / normeVectorB;
		float vectorBy = -(yStart - y) / normeVectorB;
		
		// suivant à quel quadrant appartient vecteur B
		if(vectorBx >= 0) {
			if(vectorBy >= 0) {
				// quadrant 4
				this.angleImg = (float) (Math.acos(vectorAx * vectorBx + vectorAy * vectorBy) * 180 / Math.PI);
			} else {
				// quadrant 3
				this.angleImg = (float) -(Math.acos(vectorAx * vectorBx + -vectorBy * vectorAy) * 180 / Math.PI);
			}
		} else {
			if(vectorBy >= 0) {
				// quadrant 1
				this.angleImg = (float) (180 - (Math.acos(-vectorBx * vectorAx + vectorAy * vectorBy) * 180 / Math.PI));
			} else {
				// quadrant 2
				this.angleImg = (float) (180 + (Math.acos(-vectorBx * vectorAx +  -vectorBy * vectorAy) * 180 / Math.PI));
			}
		}
		
		this.matLauncher.reset();
		this.matLauncher.preRotate(this.angleImg, img.getLauncher().getWidth()/2, img.getLauncher().getHeight()/2);
		this.matLauncher.postTranslate(xStart - img.getLauncher().getWidth()/2, 
										yStart - img.getLauncher().getHeight()/2);
	}
	
	
	/*
	 * cette fonction permet de détecter les event tactile
	 */
	public synchronized void onTouch(MotionEvent event) {
		// DOWN and MOVE only aim. UP aims, fires the loaded ball, uses up bonus charges and loads
		// the next ball.
		switch(event.getAction()) {
			case MotionEvent.ACTION_DOWN : 
				int xDown = (int) event.getX();
				int yDown = (int) event.getY();
				this.setDirectionLauncher(xDown, yDown);
				if(this.isBallWaiting()) {
					this.ballsThrown.get(this.ballsThrown.size() - 1).setDirectionBall(xDown, yDown);
				}
				break;
			case MotionEvent.ACTION_MOVE :
				int xMove = (int) event.getX();
				int yMove = (int) event.getY();
				this.setDirectionLauncher(xMove, yMove);
				if(this.isBallWaiting()) {
					this.ballsThrown.get(this.ballsThrown.size() - 1).setDirectionBall(xMove, yMove);
				}
				break; 
			case MotionEvent.ACTION_UP :
				int xUp = (int) event.getX();
				int yUp = (int) event.getY();
				this.setDirectionLauncher(xUp, yUp);
				// This runs before the throw, so the fired ball's type is final before the bonus
				// check below. It may have been rerolled or turned into a bonus ball.
				this.resetBallColorsDispo();
				// The piston animation lasts 30 updates; draw2 clamps the displayed frame.
				this.pistonsCountDown = 30;
				if(this.isBallWaiting()) {
					this.ballsThrown.get(this.ballsThrown.size() - 1).setDirectionBall(xUp, yUp);
					this.ballsThrown.get(this.ballsThrown.size() - 1).throwBall();
					// bonus ?
					for(int i = this.bonus.size() - 1; i >= 0; i--) {
						if(this.bonus.get(i).getBonus() == BonusConstant.MULTICOLOR && 
								this.ballsThrown.get(this.ballsThrown.size() - 1).getType() == BallConstant.BALL_MULTI) {
							this.bonus.get(i).update();
							if(this.bonus.get(i).getCountDown() < 1) {
								this.bonus.remove(i);
							}
						} else if(this.bonus.get(i).getBonus() == BonusConstant.BOMB && 
								this.ballsThrown.get(this.ballsThrown.size() - 1).getType() == BallConstant.BALL_BOMB) {
							this.bonus.get(i).update();
							if(this.bonus.get(i).getCountDown() < 1) {
								this.bonus.remove(i);
							}
						}
					}

					// No ball is loaded when no colour remains, so the next release fires
					// nothing and loads one once a colour is back.
					if(ballColorsDispo.size() > 0) {
						BallThrown ballThrown = new BallThrown(ballColorsDispo, bonus, ballSpeed, save);
						ballThrown.init(img, xStart, yStart);
						// The new ball takes the current aim so it is drawn pointing the same way
						// as the launcher.
						ballThrown.setAngleImg(angleImg);
						this.ballsThrown.add(ballThrown);
					}
				} else if(ballColorsDispo.size() > 0) {
					this.initBallThrown();
				}
				break;
		}
	}
	
	
	/*
	 * cette fonction permet d'afficher les balles
	 */
	public synchronized void draw(Canvas c) {
		if(this.scoreManager.getMulti().getScoreMulti() > 1) {
			// The furrow image index is getNumberWithoutMulti() - 1, so that value must be at
			// least 1. The X2 variant is used while the multiplier is above 1.
			c.drawBitmap(img.getImgFurrowX2(this.scoreManager.getMulti().getNumberWithoutMulti() - 1), matFurrow, null);
		}else {
			c.drawBitmap(img.getImgFurrow(this.scoreManager.getMulti().getNumberWithoutMulti() - 1), matFurrow, null);
		}
		for(int i = 0; i < ballsThrown.size(); i++) {
			ballsThrown.get(i).draw(c);
		}
	}
	
	
	/*
	 * cette fonction permet d'afficher les autres éléments du lanceur
	 */
	public synchronized void draw2(Canvas c) {
		if(this.pistonsCountDown > this.pistonsCountDownLimit) {
			c.drawBitmap(img.getLauncherPistons(this.pistonsCountDownLimit), matLauncher, null);
		} else {
			c.drawBitmap(img.getLauncherPistons(this.pistonsCountDown), matLauncher, null);
		}
		c.drawBitmap(img.getLauncher(), matLauncher, null);
	}
	
	
	/*
	 * True when the last entry of ballsThrown is a ball still waiting in the launcher.
	 */
	private boolean isBallWaiting() {
		return this.ballsThrown.size() > 0 && !this.ballsThrown.get(this.ballsThrown.size() - 1).isBallThrown();
	}
	
	
	/*
	 * cette fonction permet d'accéder aux balles lancées
	 */
	public ArrayList<BallThrown> getBallsThrown() {
		return ballsThrown;
	}
	
	
}
