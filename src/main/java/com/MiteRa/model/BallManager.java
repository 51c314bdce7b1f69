/*
 * Runs one level of a chain-shooting game on Android. A chain of balls advances along the level's
 * paths, and the player fires balls from a Launcher. A hit inserts the fired ball into the chain,
 * and a run of three or more matching balls explodes and scores. update() is the per-frame step:
 * it resolves collisions, applies bonuses, picks the chain speed from a state machine, respaces
 * the chain, spawns balls, removes finished explosions and returns the game state. update, onTouch
 * and the three draw methods are synchronized on this object, so drawing and touches never
 * interleave with a frame step.
 */
package com.MiteRa.model;

import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import com.MiteRa.constant.BallConstant;
import com.MiteRa.constant.BonusConstant;
import com.MiteRa.constant.GameConstant;

import java.util.ArrayList;

/**
 * @brief Gère toute la logique du jeu. Les balles, les collisions, les explosions, etc...
 */
public class BallManager {
	
	/**
	 * Index 0 is the front ball with the largest placement; each later ball sits about ballSize
	 * further back, so the last index is the tail.
	 */
	private ArrayList<Ball> balls;
	private Launcher launcher;
	private ImgBall img;
	private Level level;
	private ScoreManager scoreManager;
	/**
	 * False while the switch button holds the current gesture, so the launcher does not receive
	 * it.
	 */
	private boolean launcherTouchOk;
	/**
	 * Width in pixels of the first BALL_1 frame, used for every ball type and as the placement gap
	 * kept between neighbours.
	 */
	private int ballSize;
	private ArrayList<InstantPoint> points;
	/**
	 * Sum of all path time lengths; a placement above it means the ball has passed the end of the
	 * track.
	 */
	private int timeTotal;
	private int state;
	/**
	 * Countdown given to each ball set to explode, and the threshold draw2 uses to draw exploding
	 * balls in a second pass.
	 */
	private int limiteExplosion;
	private int ballColors;
	private SoundManager sounds;
	private ArrayList<Bonus> bonus;
	private CompteurCredit credits;
	
	private float ballSpeed;
	
	/**
	 * Counts the three balls from init, every spawned ball and the pusher; spawning stops at
	 * nbBallTotal.
	 */
	private int nbBallCurrent;
	private int nbBallTotal;
	
	/**
	 * Remaining colour switches shown on the button's badge; at zero or below the button is marked
	 * unavailable.
	 */
	private int countDownSwitchBall;
	private InterfaceButton switchBallButton;
	private InterfaceTitle switchBallNumber;
	
	
	public BallManager(Level level, ImgMenu imgMenu, ImgBall img, int screenHeight, int screenWidth, ArrayList<Bonus> bonus, ScoreManager scoreManager, SoundManager sounds, SaveManager save, CompteurCredit credits) {
		this.sounds = sounds;
		this.credits = credits;
		balls = new ArrayList<Ball>();
		points = new ArrayList<InstantPoint>();
		this.level = level;
		this.bonus = bonus;
		launcherTouchOk = true;
		this.scoreManager = scoreManager;
		nbBallCurrent = 3;
		state = GameConstant.BEGINNING;
		this.img = img;
		ballSize = img.getImg2(BallConstant.BALL_1, 0).getWidth();
		limiteExplosion = BallConstant.LIMIT_EXPLOSION;
		level.setBallSize(ballSize);
		
		launcher = new Launcher(screenHeight, screenWidth, balls, bonus, img, scoreManager, save);
		
		// One more switch than the saved value is granted.
		countDownSwitchBall = save.getBallSwitch()+1;
		// Places the button a quarter of the way into the space left of the centred bottom button,
		// e.g. screen 1080, bottom button 400, switch button 120: ((1080-400)/2-120)/4 = 55; y
		// leaves a tenth of the button height below it.
		int tmpX = ((screenWidth - imgMenu.getButtonBottom().getWidth()) / 2 - imgMenu.getChangeBallButton().getWidth())/4;
		int tmpY = (screenHeight - imgMenu.getChangeBallButton().getHeight()*11/10);
		switchBallButton = new InterfaceButton(imgMenu.getChangeBallButton(), imgMenu.getChangeBallButtonPressed(), imgMenu.getChangeBallButtonNotAvailable(), "", imgMenu.getFontNumber(), tmpX, tmpY, false);
		// The number badge sits at 5/6 of the button width and is centred vertically on the
		// button.
		tmpX += imgMenu.getChangeBallButton().getWidth()*5/6;
		tmpY += (imgMenu.getChangeBallButton().getHeight() - imgMenu.getChangeBallButtonNumber().getHeight())/2;
		switchBallNumber = new InterfaceTitle(imgMenu.getChangeBallButtonNumber(), ""+countDownSwitchBall, Color.WHITE, imgMenu.getFontNumber(), tmpX, tmpY);
	}
	
	/**
	 * Call once before update(): it adds every path length to timeTotal, creates three balls at
	 * the default placement with colours 0..ballColors-1 from a truncated
	 * Math.random()*ballColors, and matches nbBallCurrent's starting value of 3.
	 */
	public void init(int ballColors, int nbBall, float ballSpeed) {
		this.ballSpeed = ballSpeed;
		nbBallTotal = nbBall;
		for (int i = 0; i < level.getPaths().size(); i++) {
			timeTotal += level.getPaths().get(i).getTimeLength();
		}
		Ball ball = new Ball(level, (int) (Math.random() * ballColors), timeTotal);
		ball.init(img);
		balls.add(ball);
		ball = new Ball(level, (int) (Math.random() * ballColors), timeTotal);
		ball.init(img);
		balls.add(ball);
		ball = new Ball(level, (int) (Math.random() * ballColors), timeTotal);
		ball.init(img);
		balls.add(ball);
		this.ballColors = ballColors;
		launcher.initBallThrown();
	}
	
	
	public synchronized int update() {
		// While the level reports its beginning phase nothing moves and the stored state is
		// returned unchanged.
		if (!level.getBeginning()) {
			// Collisions run first, against positions from the previous frame, before the launcher
			// advances its thrown balls.
			collision();

			launcher.update();
			
			float vitesse = 1;

			boolean done = false;
			// Walks backward so removing index i leaves the unvisited lower indexes valid;
			// SCORE_X2 holds multiplier 2 until its countdown goes negative, while the other kinds
			// apply once and are removed.
			for (int i = bonus.size() -1; i >= 0 ; i--) {
				if (bonus.get(i).getBonus() == BonusConstant.SCORE_X2) {
					bonus.get(i).update();
					scoreManager.getMulti().setScoreMulti(2);
					if (bonus.get(i).getCountDown() < 0) {
						scoreManager.getMulti().setScoreMulti(1);
						bonus.remove(i);
					}
				} else if (bonus.get(i).getBonus() == BonusConstant.SWITCHBALL) {
					countDownSwitchBall += 2;
					switchBallNumber.setText(""+countDownSwitchBall);
					switchBallButton.setNotAvailable(false);
					bonus.remove(i);
				} else if (bonus.get(i).getBonus() == BonusConstant.CREDITS_10) {
					credits.addCredit(10);
					bonus.remove(i);
				} else if (bonus.get(i).getBonus() == BonusConstant.CREDITS_50) {
					credits.addCredit(50);
					bonus.remove(i);
				} else if (bonus.get(i).getBonus() == BonusConstant.CREDITS_100) {
					credits.addCredit(100);
					bonus.remove(i);
				}
			}
			// Only the PAUSE or RETURN nearest the end of the list applies, because done stops the
			// scan; done also skips the state-based speed below. Either bonus ends when its
			// countdown goes negative or when the front ball is back before the path start
			// (placement < 0).
			for (int i = bonus.size() -1; i >= 0 && !done; i--) {

				if (bonus.get(i).getBonus() == BonusConstant.PAUSE) {
					vitesse = 0;
					bonus.get(i).update();
					if (bonus.get(i).getCountDown() < 0) {
						bonus.remove(i);
					} else if (balls.size() > 0 && balls.get(0).getPlacement() < 0) {
						bonus.remove(i);
					}
					done = true;
				} else if (bonus.get(i).getBonus() == BonusConstant.RETURN) {
					vitesse = -ballSpeed;
					bonus.get(i).update();
					if (bonus.get(i).getCountDown() < 0) {
						bonus.remove(i);
					} else if (balls.size() > 0 && balls.get(0).getPlacement() < 0) {
						bonus.remove(i);
					}
					done = true;
				}
			}



			if (!done) {
				// The chain rushes in and slows as it grows: 3 balls give 6.8-1.8 = 5.0 and 9
				// balls give 1.4; above 9 balls the state becomes NORMAL.
				if (state == GameConstant.BEGINNING) {
					vitesse = 6.8f - balls.size() * 0.6f;
					if (balls.size() > 9) {
						state = GameConstant.NORMAL;
					}
				} else if (state == GameConstant.NORMAL || state == GameConstant.WARNING) {
					// WARNING while the front ball is past the end; LOSTSOON once the sixth ball
					// (index 5) is past it too.
					vitesse = ballSpeed;
					if (balls.size() > 0) {
						if (balls.get(0).getPlacement() > timeTotal) {
							state = GameConstant.WARNING;
						} else {
							state = GameConstant.NORMAL;
						}
					}
					if (balls.size() > 5 && balls.get(5).getPlacement() > timeTotal) {
						state = GameConstant.LOSTSOON;
					}
				} else if (state == GameConstant.LOSTSOON) {
					// Scans from the front and stops after the first ball still before the end, so
					// i is one past it. If no such ball exists the state is LOST; if it is within
					// the first four the state returns to WARNING. Otherwise the speed grows with
					// how many balls have passed: that ball at index 7 gives i = 8 and speed
					// 1+3*0.6 = 2.8.
					boolean reachEnd = false;
					int i = 0;
					while (i < balls.size() && !reachEnd) {
						if (balls.get(i).getPlacement() < timeTotal) {
							reachEnd = true;
						}
						i++;
					}
					if (!reachEnd) {
						state = GameConstant.LOST;
					} else if (i < 5) {
						state = GameConstant.WARNING;
					} else {
						vitesse = 1 + ((i-5) * 0.6f);
					}
				}

			}
			// Each ball's length is reset, then decalBall restores the ballSize spacing around
			// every ball that reports isDispo.
			for (int i = 0; i < balls.size(); i++) {
				balls.get(i).setLengthBall(0);
				if (balls.get(i).isDispo()) {
					decalBall(i);
				}
			}
			

			// While the front ball is not the pusher, spawning is driven by the tail; an empty
			// list or a pusher at index 0 takes the else branch.
			if (balls.size() > 0 && balls.get(0).getType() != BallConstant.PUSHER) {
				if (balls.get(balls.size()-1).getPlacement() > timeTotal) {
					state = GameConstant.LOST;
				}
				// Once the tail has moved more than one ball width and still carries the last
				// flag, a new ball is appended one ballSize behind it and takes over the flag.
				// When the quota is reached a single PUSHER is appended instead, and the flag is
				// cleared so no more balls follow.
				if (balls.get(balls.size()-1).getPlacement() > ballSize && balls.get(balls.size()-1).isLast()) {
					if (nbBallCurrent < nbBallTotal) {
						balls.get(balls.size()-1).setLast(false);
						Ball ball = new Ball(level, (int) (Math.random() * ballColors), timeTotal);
						ball.init(img);
						ball.setPlacement(balls.get(balls.size()-1).getPlacement());
						ball.move(-ballSize);
						
						balls.add(ball);
						nbBallCurrent++;
					} else {
						if (balls.get(balls.size()-1).getType() != BallConstant.PUSHER) {
							Ball ball = new Ball(level, BallConstant.PUSHER, timeTotal);
							ball.init(img);
							ball.setPlacement(balls.get(balls.size()-1).getPlacement());
							ball.move(-ballSize);
							
							balls.add(ball);
							nbBallCurrent++;
						}
						balls.get(balls.size()-1).setLast(false);
					}
				}
			} else {
				// A ball is spawned at the default placement while the quota remains; otherwise
				// the level is WON.
				if (nbBallCurrent < nbBallTotal) {
					Ball ball = new Ball(level, (int) (Math.random() * ballColors), timeTotal);
					ball.init(img);
					balls.add(ball);
					nbBallCurrent++;
				} else {
					state = GameConstant.WON;
				}
			}
			

			// Moves each ball by this frame's speed and ticks its explosion; a ball whose
			// countdown reached 0 is removed, and i-- revisits the index that now holds the next
			// ball.
			for (int i = 0; i < balls.size(); i++) {
				balls.get(i).move(vitesse);
				if (balls.get(i).isToExplode()) {
					balls.get(i).explode();
					if (balls.get(i).getExplodeCountDown() == 0 && balls.get(i).isToExplode()) {
						
						// Removing the tail spawns a replacement at the default placement if the
						// quota allows, so the chain keeps a tail.
						if (i == balls.size()-1) {
							if (nbBallCurrent < nbBallTotal) {
								Ball ball = new Ball(level, (int) (Math.random() * ballColors), timeTotal);
								ball.init(img);
								balls.add(ball);
								nbBallCurrent++;
							}
						}
						
						balls.remove(i);
						i--;
						launcher.resetBallColorsDispo();
					}
				}
			}
			

			// Runs after every move so each ball works from its final placement for the frame.
			for (int i = 0; i < balls.size(); i++) {
				balls.get(i).updateRoulement();
			}
			

			// A label leaves the list once its countdown drops below 1.
			for (int k = 0; k < points.size(); k++) {
				points.get(k).update();
				if (points.get(k).getCountDown() < 1) {
					points.remove(k);
				}
			}
		}
		return state;
	}
	
	public synchronized void draw(Canvas canvas) {
		launcher.draw(canvas);
	}
	
	/**
	 * Labels are drawn first; balls exploding at or below limiteExplosion are drawn in a second
	 * pass so they appear over the rest of the chain.
	 */
	public synchronized void draw2(Canvas canvas) {
		for (int k = 0; k < points.size(); k++) {
			points.get(k).draw(canvas);
		}
		for (int i = 0; i < balls.size(); i++) {
			if (!balls.get(i).isToExplode() || balls.get(i).getExplodeCountDown() > limiteExplosion) {
				balls.get(i).draw(canvas);
			}
		}
		for (int i = 0; i < balls.size(); i++) {
			if (balls.get(i).isToExplode() && balls.get(i).getExplodeCountDown() <= limiteExplosion) {
				balls.get(i).draw(canvas);
			}
		}
	}
	
	/**
	 * Top layer: the launcher's and labels' second layers, then the badge, then the button drawn
	 * over it.
	 */
	public synchronized void draw3(Canvas canvas) {
		launcher.draw2(canvas);
		for (int k = 0; k < points.size(); k++) {
			points.get(k).draw2(canvas);
		}
		
		switchBallNumber.draw(canvas);
		switchBallButton.draw(canvas);
		
	}
	
	public synchronized void onTouch(MotionEvent event) {
		if (!level.getBeginning()) {
			int x = (int) event.getX();
			int y = (int) event.getY();
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// A press that starts on the button blocks the launcher for the rest of that
					// gesture.
					switchBallButton.setPressed(x, y);
					if (switchBallButton.isPressed()) {
						launcherTouchOk = false;
					}
					break;
				case MotionEvent.ACTION_UP:
					// A switch fires only when the press began on the button and ends inside it;
					// each use decrements the counter and disables the button at zero. The button
					// is unpressed on every ACTION_UP.
					if (switchBallButton.isUnPressed(x, y) && switchBallButton.isPressed()) {
						sounds.playButton();
						launcher.changeBallColors();
						countDownSwitchBall--;
						switchBallNumber.setText(""+countDownSwitchBall);
						if (countDownSwitchBall <=0) {
							switchBallButton.setNotAvailable(true);
						}
					}
					switchBallButton.unPress();
					break;
			}

			// The flag is recomputed only after forwarding, so a gesture that began on the button
			// is withheld from the launcher through its ACTION_UP, and the next gesture is
			// forwarded again.
			if (launcherTouchOk) {
				launcher.onTouch(event);
			}
			
			if (switchBallButton.isPressed()) {
				launcherTouchOk = false;
			} else {
				launcherTouchOk = true;
			}
		}
		
	}

	/**
	 * @brief La fonction de collision des balles.
	 * Pour chaque balle lancée par le joueur, on teste si son dernier déplacement [A,B] croise
	 * un segment [C,D] d'une balle du chemin (arrière, avant ou lignes verticales) ; la première
	 * balle croisée reçoit la balle lancée avant ou après elle.
	 * Sinon, on teste les quatre côtés des boîtes bonus disponibles ; une boîte touchée explose.
	 */

	public void collision() {
		ArrayList<BallThrown> ballsThrown = launcher.getBallsThrown();
		for (int j = 0; j < ballsThrown.size(); j++) {
		
			if (ballsThrown.get(j).isBallThrown()) {
				// A is where the thrown ball will be next and B is where it is now, so [A,B] is
				// its coming step.
				float Ax = ballsThrown.get(j).getNextX();
				float Ay = ballsThrown.get(j).getNextY();
				float Bx = ballsThrown.get(j).getX();
				float By = ballsThrown.get(j).getY();
				float Cx, Cy, Dx, Dy;
				
				boolean done = false;
				// Chain balls are tested front to back and the first hit wins; the tail index is
				// excluded, and balls that are exploding or not isDispo are skipped.
				for (int i = 0; i < balls.size()-1 && !done; i++) {
					if (balls.get(i).isDispo() && !balls.get(i).isToExplode()) {
						Cx = balls.get(i).getBackX();
						Cy = balls.get(i).getBackY();
						Dx = balls.get(i).getX();
						Dy = balls.get(i).getY();

						if (segment2segment(Ax, Ay, Bx, By, Cx, Cy, Dx, Dy)) {
							insertBefore(i, j);
							done = true;
						} else {
							Cx = balls.get(i).getNextX();
							Cy = balls.get(i).getNextY();
							Dx = balls.get(i).getX();
							Dy = balls.get(i).getY();

							if (segment2segment(Ax, Ay, Bx, By, Cx, Cy, Dx, Dy)) {
								insertAfter(i, j);
								done = true;
							} else {
								Cx = balls.get(i).getVLineFrontX1();
								Cy = balls.get(i).getVLineFrontY1();
								Dx = balls.get(i).getVLineFrontX2();
								Dy = balls.get(i).getVLineFrontY2();

								if (segment2segment(Ax, Ay, Bx, By, Cx, Cy, Dx, Dy)) {
									insertAfter(i, j);
									done = true;
								} else {
									Cx = balls.get(i).getVLineBackX1();
									Cy = balls.get(i).getVLineBackY1();
									Dx = balls.get(i).getVLineBackX2();
									Dy = balls.get(i).getVLineBackY2();
									if (segment2segment(Ax, Ay, Bx, By, Cx, Cy, Dx, Dy)) {
										insertBefore(i, j);
										done = true;
									}
								}
							}
						}
					}
				}
				ArrayList<BonusHatch> hatchs = level.getHatchs();
				// Reached only if no chain ball was hit; the box edges lie boxSize/2.25 from its
				// centre, e.g. a box of 90 gives 40 on each side: left, right, top, then bottom
				// edge.
				for (int h = 0; h < hatchs.size() && !done; h++) {
					if (hatchs.get(h).boxIsDispo()) {
						BonusBox box = hatchs.get(h).getBox();
						if (box.isDispo()) {
							float size = box.getBoxSize() / 2.25f;
							Cx = box.getX() - size;
							Cy = box.getY() - size;
							Dx = box.getX() - size;
							Dy = box.getY() + size;
							if (segment2segment(Ax, Ay, Bx, By, Cx, Cy, Dx, Dy)) {
								launcher.getBallsThrown().remove(j);
								box.setExplosionCountdown(15);
								done = true;
								sounds.playBonus();
							} else {
								Cx = box.getX() + size;
								Cy = box.getY() - size;
								Dx = box.getX() + size;
								Dy = box.getY() + size;
								if (segment2segment(Ax, Ay, Bx, By, Cx, Cy, Dx, Dy)) {
									launcher.getBallsThrown().remove(j);
									box.setExplosionCountdown(15);
									done = true;
									sounds.playBonus();
								} else {
									Cx = box.getX() - size;
									Cy = box.getY() - size;
									Dx = box.getX() + size;
									Dy = box.getY() - size;
									if (segment2segment(Ax, Ay, Bx, By, Cx, Cy, Dx, Dy)) {
										launcher.getBallsThrown().remove(j);
										box.setExplosionCountdown(15);
										done = true;
										sounds.playBonus();
									} else {
										Cx = box.getX() - size;
										Cy = box.getY() + size;
										Dx = box.getX() + size;
										Dy = box.getY() + size;
										if (segment2segment(Ax, Ay, Bx, By, Cx, Cy, Dx, Dy)) {
											launcher.getBallsThrown().remove(j);
											box.setExplosionCountdown(15);
											done = true;
											sounds.playBonus();
										}
									}
								}
							}
						}
					}
				}
				
				// Any hit ends the BEGINNING rush.
				if (done && state == GameConstant.BEGINNING) {
					state = GameConstant.NORMAL;
				}
				// A hit removes ball j, so the next thrown ball is now at j.
				if (done) {
					j--;
				}
				
			}
			
		}
	}
	
	/**
	 * @brief Indique si les segments [A,B] et [C,D] se croisent. Deux segments verticaux ne se croisent jamais.
	 */
	public static boolean segment2segment(float Ax, float Ay, float Bx, float By, float Cx, float Cy, float Dx, float Dy) {
		// Intersects the two infinite lines through slope p and intercept o, using the fixed x
		// directly when one line is vertical. It returns true only if the intersection S lies
		// inside both segments' bounding boxes. Example: A(0,0) B(2,2) C(0,2) D(2,0) give pAB = 1,
		// pCD = -1, oCD = 2 and S = (1,1), which is inside both boxes, so true.
		double Sx, Sy;
	
		if (Ax == Bx) {
			if (Cx == Dx) {
				return false;
			}
			double pCD = (Cy - Dy) / (Cx - Dx);
			Sx = Ax;
			Sy = (Ax - Cx) * pCD + Cy;
		} else if (Cx == Dx) {
			double pAB = (Ay - By) / (Ax - Bx);
			Sx = Cx;
			Sy = (Cx - Ax) * pAB + Ay;
		} else {
			double pCD = (Cy - Dy) / (Cx - Dx);
			double pAB = (Ay - By) / (Ax - Bx);
			double oCD = Cy - (Cx * pCD);
			double oAB = Ay - (Ax * pAB);

			Sx = (oAB - oCD) / (pCD - pAB);
			Sy = (pCD * Sx) + oCD;
		}
	
		// Non-short-circuit | evaluates every test; any true test puts S outside a box and yields
		// false.
		return ((Sy > Cy && Sy > Dy)
				| (Sx < Ax && Sx < Bx)
				| (Sx > Ax && Sx > Bx)
				| (Sx < Cx && Sx < Dx)
				| (Sx > Cx && Sx > Dx)
				| (Sy < Ay && Sy < By)
				| (Sy > Ay && Sy > By)
				| (Sy < Cy && Sy < Dy)

		) == false;
	}
	
	/**
	 * Counts the run of matching balls containing index i, where BALL_MULTI matches any type. The
	 * count resets at each type break before i, and the scan stops at the first break after i.
	 * Example: types A A B B B C P with i = 3 give 3, with ball 1 as the last-safe ball and ball 5
	 * as the next-safe ball.
	 */
	private synchronized int nbBallToExplode(int i, int multi) {
		int nbBall = 1;
		int lastBallSafe = -1;
		int nextBallSafe = -1;
		boolean keep = false;
		boolean stop = false;
		// The bound stops before the tail pair, so the tail ball is never counted.
		for (int j = 0; j < balls.size()-2 && !stop; j++) {
			if (j == i) {
				keep = true;
			}
			if (balls.get(j).getType() != balls.get(j+1).getType() && balls.get(j).getType() != BallConstant.BALL_MULTI && balls.get(j+1).getType() != BallConstant.BALL_MULTI) {
				if (keep) {
					nextBallSafe = j+1;
					stop = true;
				} else {
					nbBall = 1;
					lastBallSafe = j;
				}
			} else {
				nbBall = nbBall + 1;
			}
		}
		// Boundaries are flagged only for a run of 3 or more with a ball on each side; the rear
		// boundary carries multi for a later chain reaction.
		if (nbBall > 2 && lastBallSafe != -1 && nextBallSafe != -1) {
			balls.get(lastBallSafe).setLastBallSafe(true);
			balls.get(nextBallSafe).setNextBallSafe(true);
			balls.get(nextBallSafe).setMulti(multi);
		}
		return nbBall;
	}
	
	/**
	 * Marks ball i and recursively spreads to matching neighbours that are not yet exploding, each
	 * with a label worth multiplier*10*multi, e.g. multiplier 3 and multi 2 give "+60"; the
	 * forward spread never reaches the tail.
	 */
	private synchronized void explodeBall(int i, int explodeCountDown, int multi) {
		balls.get(i).setExplodeCountDown(explodeCountDown);
		balls.get(i).setToExplode(true);
		points.add(new InstantPoint("+" + (scoreManager.getMulti().getNumber() * 10 * multi), img.getFontNumber(), Color.WHITE, balls.get(i), ballSize, ballSize));
		
		if (i+1 < balls.size()-1 && (balls.get(i).getType() == balls.get(i+1).getType() || balls.get(i).getType() == BallConstant.BALL_MULTI || balls.get(i+1).getType() == BallConstant.BALL_MULTI) && !balls.get(i+1).isToExplode()) {
			explodeBall(i+1, explodeCountDown, multi);
		}
		if (i > 0 && (balls.get(i).getType() == balls.get(i-1).getType() || balls.get(i).getType() == BallConstant.BALL_MULTI || balls.get(i-1).getType() == BallConstant.BALL_MULTI) && !balls.get(i-1).isToExplode()) {
			explodeBall(i-1, explodeCountDown, multi);
		}
	}
	
	/**
	 * Keeps placement(i) - placement(i+1) equal to ballSize. With ballSize 40, ball i at 500 and
	 * the next ball at 480, every ball from i+1 on moves back 20. With the next ball at 430, balls
	 * 0..i are pulled back by the gap of 30 and speed up.
	 */
	private void decalBall(int i) {
		float decalage;
		if (i+1 < balls.size()) {
			Ball next = balls.get(i+1);
			if (balls.get(i).getPlacement() - next.getPlacement() < ballSize) {
				decalage = (float) (ballSize - (balls.get(i).getPlacement() - next.getPlacement()));
				for (int k = i+1; k < balls.size(); k++) {
					balls.get(k).decalBall(-decalage);
				}
			} else if (balls.get(i).getPlacement() - next.getPlacement() > ballSize) {
				
				decalage = (float) (balls.get(i).getPlacement() - next.getPlacement() - ballSize);
				for (int k = 0; k <= i; k++) {
					balls.get(k).decalBallAndIncreaseVitesse(-decalage);
				}
			}
		}

		// Ball 1 is never checked against ball 0 because of the i-1 > 0 bound; on overlap the
		// front balls stop and are pushed forward.
		if (i-1 > 0) {
			Ball previous = balls.get(i-1);
			if (previous.getPlacement() - balls.get(i).getPlacement() < ballSize) {
				decalage = (float) (ballSize - (previous.getPlacement() - balls.get(i).getPlacement()));
				for (int k = 0; k < i; k++) {
					balls.get(k).setVitesse(0);
					balls.get(k).decalBall(decalage);
				}
			}
		}

		// Chain reaction: when the two flagged boundary balls left by an explosion meet exactly
		// ballSize apart, both flags and the stored multi are cleared. If the two balls match and
		// form a run above 2, it scores n*10*multiplier*multi, and the next boundary is given
		// multi+1.
		if (balls.get(i).isLastBallSafe() && balls.get(i+1).isNextBallSafe() && balls.get(i).getPlacement() - balls.get(i+1).getPlacement() == ballSize) {
			balls.get(i).setLastBallSafe(false);
			balls.get(i+1).setNextBallSafe(false);
			int multi = balls.get(i+1).getMulti();
			balls.get(i+1).setMulti(1);
			
			if (balls.get(i).getType() == balls.get(i+1).getType()) {
				int n = nbBallToExplode(i, multi+1);
				if (n > 2) {
					sounds.playWarp();
					scoreManager.getScoreBoard().updateScore(n * 10 * scoreManager.getMulti().getNumber() * multi);
					scoreManager.getMulti().updateMultiplicator(1);
					explodeBall(i, limiteExplosion, multi);
				}
			}
			
		}
	}
	
	private synchronized void insertBefore(int i, int j) {
		ArrayList<BallThrown> ballsThrown = launcher.getBallsThrown();
		// Fired BALL_BOMB and BALL_MULTI always count as good inserts; any other ball must match
		// ball i or i+1 (only the tail when i is the last index), or the multiplier resets.
		if (ballsThrown.get(j).getType() == BallConstant.BALL_BOMB || ballsThrown.get(j).getType() == BallConstant.BALL_MULTI) {
			sounds.playInsert();
			scoreManager.getMulti().updateMultiplicator(1);
		} else if (i < balls.size() -1) {
			if (ballsThrown.get(j).getType() != balls.get(i).getType() && ballsThrown.get(j).getType() != balls.get(i+1).getType()) {
				sounds.playMiss();
				scoreManager.getMulti().reset();
			} else {
				sounds.playInsert();
				scoreManager.getMulti().updateMultiplicator(1);
			}
		} else if (ballsThrown.get(j).getType() == balls.get(balls.size()-1).getType()) {
			sounds.playInsert();
			scoreManager.getMulti().updateMultiplicator(1);
		} else {
			sounds.playMiss();
			scoreManager.getMulti().reset();
		}

		if (ballsThrown.get(j).getType() == BallConstant.BALL_BOMB) {
			sounds.playWarp();
			int nbExploded = 0;
			// A bomb marks up to three balls behind the hit (never the tail) and up to three from
			// ball i forward. It flags the balls just outside that range as chain boundaries and
			// scores 10 per ball it actually marks.
			for (int k = i+1; k < i+4 && k < balls.size()-1; k++) {
				if (!balls.get(k).isToExplode()) {
					balls.get(k).setExplodeCountDown(limiteExplosion);
					balls.get(k).setToExplode(true);
					nbExploded++;
					points.add(new InstantPoint("+" + (scoreManager.getMulti().getNumber() * 10), img.getFontNumber(), Color.WHITE, balls.get(k), ballSize, ballSize));
				}
			}
			if (i+4 < balls.size() - 1) {
				balls.get(i+4).setNextBallSafe(true);
			}

			for (int k = i; k > i-3 && k >= 0; k--) {
				if (!balls.get(k).isToExplode()) {
					balls.get(k).setExplodeCountDown(limiteExplosion);
					balls.get(k).setToExplode(true);
					nbExploded++;
					points.add(new InstantPoint("+" + (scoreManager.getMulti().getNumber() * 10), img.getFontNumber(), Color.WHITE, balls.get(k), ballSize, ballSize));
				}
			}
			if (i-3 >= 0) {
				balls.get(i-3).setLastBallSafe(true);
			}
			scoreManager.getScoreBoard().updateScore(nbExploded * 10 * scoreManager.getMulti().getNumber());
		} else {
			// Integer half-width, e.g. 45 gives 22; the new ball starts half a ball behind ball i
			// at index i+1, and decalBall spaces it on later frames.
			float decalage = ballSize / 2;

			Ball ball = new Ball(level, ballsThrown.get(j).getType(), timeTotal);
			ball.init(img);
			// The new ball now sits between ball i and the gap behind it, so it takes over ball
			// i's lastBallSafe flag.
			if (balls.get(i).isLastBallSafe()) {
				balls.get(i).setLastBallSafe(false);
				ball.setLastBallSafe(true);
			}
			
			ball.setPlacement(balls.get(i).getPlacement());
			ball.move(-decalage);
			balls.add(i+1, ball);

			// Passing 2 means a chain reaction triggered by this explosion starts at multi 2.
			int n = nbBallToExplode(i+1, 2);
			if (n > 2) {
				sounds.playWarp();
				scoreManager.getScoreBoard().updateScore(n * 10 * scoreManager.getMulti().getNumber());
				scoreManager.getMulti().updateMultiplicator(1);
				explodeBall(i+1, limiteExplosion, 1);
			}
		}

		// The thrown ball is removed only after every read of index j.
		ballsThrown.remove(j);
	}
	
	private synchronized void insertAfter(int i, int j) {
		ArrayList<BallThrown> ballsThrown = launcher.getBallsThrown();
		// Same rules as insertBefore, but a normal ball is compared with ball i and the ball in
		// front of it (only ball 0 when i is 0).
		if (ballsThrown.get(j).getType() == BallConstant.BALL_BOMB || ballsThrown.get(j).getType() == BallConstant.BALL_MULTI) {
			sounds.playInsert();
			scoreManager.getMulti().updateMultiplicator(1);
		} else if (i > 0) {
			if (ballsThrown.get(j).getType() != balls.get(i).getType() && ballsThrown.get(j).getType() != balls.get(i-1).getType()) {
				sounds.playMiss();
				scoreManager.getMulti().reset();
			} else {
				sounds.playInsert();
				scoreManager.getMulti().updateMultiplicator(1);
			}
		} else if (ballsThrown.get(j).getType() == balls.get(0).getType()) {
			sounds.playInsert();
			scoreManager.getMulti().updateMultiplicator(1);
		} else {
			sounds.playMiss();
			scoreManager.getMulti().reset();
		}

		if (ballsThrown.get(j).getType() == BallConstant.BALL_BOMB) {
			sounds.playWarp();
			int nbExploded = 0;
			for (int k = i+1; k < i+4  && k < balls.size()-1; k++) {
				if (!balls.get(k).isToExplode()) {
					balls.get(k).setExplodeCountDown(limiteExplosion);
					balls.get(k).setToExplode(true);
					nbExploded++;
					points.add(new InstantPoint("+" + (scoreManager.getMulti().getNumber() * 10), img.getFontNumber(), Color.WHITE, balls.get(k), ballSize, ballSize));
				}
			}
			if (i+4 < balls.size() - 1) {
				balls.get(i+4).setNextBallSafe(true);
			}
			for (int k = i; k > i-3 && k >= 0; k--) {
				if (!balls.get(k).isToExplode()) {
					balls.get(k).setExplodeCountDown(limiteExplosion);
					balls.get(k).setToExplode(true);
					nbExploded++;
					points.add(new InstantPoint("+" + (scoreManager.getMulti().getNumber() * 10), img.getFontNumber(), Color.WHITE, balls.get(k), ballSize, ballSize));
				}
			}
			if (i-3 >= 0) {
				balls.get(i-3).setLastBallSafe(true);
			}
			scoreManager.getScoreBoard().updateScore(nbExploded * 10 * scoreManager.getMulti().getNumber());
		} else {
			float decalage = ballSize / 2;
			Ball ball = new Ball(level, ballsThrown.get(j).getType(), timeTotal);
			ball.init(img);
			// The new ball takes the place in front of ball i, next to any gap ahead, so it
			// inherits the nextBallSafe flag.
			if (balls.get(i).isNextBallSafe()) {
				balls.get(i).setNextBallSafe(false);
				ball.setNextBallSafe(true);
			}
			ball.setPlacement(balls.get(i).getPlacement());
			// Placed half a ball in front of ball i and inserted at index i, which shifts ball i
			// to i+1.
			ball.move(decalage);
			balls.add(i, ball);

			int n = nbBallToExplode(i, 2);
			if (n > 2) {
				sounds.playWarp();
				scoreManager.getScoreBoard().updateScore(n * 10 * scoreManager.getMulti().getNumber());
				scoreManager.getMulti().updateMultiplicator(1);
				explodeBall(i, limiteExplosion, 1);
			}
		}
		ballsThrown.remove(j);
	}

	public Launcher getLauncher() {
		return launcher;
	}
}
