/*
 * Tracks one ball along a level's chain of path pieces (arcs and lines) and draws it, rolling,
 * colour-cycling and exploding. The ball's progress is a single scalar, placement, measured in the
 * same units as each piece's getTimeLength. move turns a change in placement into screen x,y, a
 * unit travel direction (vectorBx, vectorBy with y pointing up), a rotation angle, a drawing
 * matrix and a warp rectangle, and draw reads all of these. init must run before move or draw,
 * because it sets img, ballSize and the rectangles. To explode a ball, a caller sets toExplode and
 * explodeCountDown, then calls explode once per frame to step the countdown and pick warp sprite
 * frames that draw overlays.
 */
package com.MiteRa.model;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.MiteRa.constant.BallConstant;
import com.MiteRa.constant.LevelConstant;

public class Ball {

	private float x;
	private float y;
	/**
	 * Distance travelled along the path; the ball is drawn only while it lies strictly between 0
	 * and timeTotal.
	 */
	private double placement;

	private boolean nextBallSafe;

	private boolean lastBallSafe;
	private boolean last;
	/**
	 * End of the whole path; moveBack finds piece starts by subtracting piece lengths from it, so
	 * it must equal the sum of the pieces' time lengths.
	 */
	private int timeTotal;
	private boolean toExplode;

	/**
	 * Signed sum of every length passed to move; updateRoulement adds a multiple of it to
	 * roulement on each call.
	 */
	private float lengthBall;
	/**
	 * Current step for decalBallAndIncreaseVitesse; it grows by 0.7 per call and is reset to 0
	 * when the step reaches the requested shift or when isDispo sees a negative placement.
	 */
	private float vitesse;
	private int type;
	private int multi;
	/**
	 * Set by the caller and counted down by explode; draw shows explosion layers only while it is
	 * at most limiteExplosion.
	 */
	private int explodeCountDown;

	private Paint paint;
	private Paint paintExplosion;
	private Matrix mat;

	private ImgBall img;
	/**
	 * Rolling frame index, kept in [0, limiteRoulement) by updateRoulement and rounded in draw to
	 * choose a sprite frame.
	 */
	private float roulement;
	/**
	 * Rotation in degrees applied to the sprite about its centre, recomputed on every move.
	 */
	private float angleImg;
	private int ballSize;

	private int limiteExplosion;
	private int limiteRoulement;

	/**
	 * Counts updateRoulement calls for a BALL_MULTI ball; after it passes limiteMultiCount, the
	 * colour advances.
	 */
	private int multiCount = 0;
	private int limiteMultiCount = 20;
	/**
	 * currentColor is drawn on top of nextColor with falling alpha, so the ball fades from one
	 * colour to the next; nextColor cycles 0 to 3.
	 */
	private int currentColor = 0;
	private int nextColor = 1;

	/**
	 * Source rectangles in the warp strip, two overlapping explosion waves; each selects a square
	 * tile whose side is the warp width, one tile per countdown step.
	 */
	private Rect subImageWarp1;
	private Rect subImageWarp2;
	/**
	 * Destination for the warp tiles: a square of warp width centred on the ball, rebuilt on every
	 * move.
	 */
	private Rect posImageWarp;

	private Level level;
	/**
	 * Unit direction of travel with screen y flipped, so a ball moving right has (1, 0) and a ball
	 * moving up the screen has (0, 1).
	 */
	private float vectorBx;
	private float vectorBy;

	/**
	 * Sets up a ball with no movement, multi 1 and no explosion; its position is unknown until
	 * init is called.
	 */
	public Ball(Level level, int type, int timeTotal) {
		setMulti(1);
		roulement = 0;
		setLengthBall(0);

		this.level = level;

		lastBallSafe = false;
		nextBallSafe = false;
		toExplode = false;

		vitesse = 0;

		explodeCountDown = 0;

		this.type = type;
		this.last = true;
		this.timeTotal = timeTotal;

		paintExplosion = new Paint();
		paint = new Paint();
		mat = new Matrix();

	}

	/**
	 * Places the ball at the start of the first path piece and loads sprite data. For an arc, the
	 * start point lies on the ellipse inside the piece's bounds (centre u,v, half-width a,
	 * half-height b) at the start angle; for a line, it is the line's start point. roulement
	 * starts at a random whole frame below limiteRoulement. Both warp rectangles start at tile row
	 * limiteExplosion, since explodeCountDown is still 0.
	 */
	public void init(ImgBall img) {
		if (level.getPaths().get(0).getType() == LevelConstant.ARC) {
			double angle = (((PieceOfPathArc) level.getPaths().get(0)).getStartAngleTrigo());
			double a = (((PieceOfPathArc) level.getPaths().get(0)).getRight() - ((PieceOfPathArc) level
					.getPaths().get(0)).getLeft()) / 2;
			double u = (((PieceOfPathArc) level.getPaths().get(0)).getLeft()) + a;
			double b = (((PieceOfPathArc) level.getPaths().get(0)).getBottom() - ((PieceOfPathArc) level
					.getPaths().get(0)).getTop()) / 2;
			double v = (((PieceOfPathArc) level.getPaths().get(0)).getTop()) + b;

			x = (float) (u + a * Math.cos(angle));
			y = (float) (v + b * Math.sin(angle));

		} else if (level.getPaths().get(0).getType() == LevelConstant.LINE) {
			x = ((PieceOfPathLine) level.getPaths().get(0)).getStartX();
			y = ((PieceOfPathLine) level.getPaths().get(0)).getStartY();
		}

		placement = 0;
		this.img = img;

		ballSize = img.getImg2(BallConstant.BALL_1, 0).getWidth();

		limiteRoulement = BallConstant.LIMIT_ROULEMENT;
		limiteExplosion = BallConstant.LIMIT_EXPLOSION;
		roulement = (int) (Math.random() * limiteRoulement);

		posImageWarp = new Rect((int) x - img.getWarp().getWidth() / 2,
				(int) y - img.getWarp().getWidth() / 2, (int) x + img.getWarp().getWidth() / 2,
				(int) y + img.getWarp().getWidth() / 2);

		subImageWarp1 = new Rect(0, img.getWarp().getWidth()
				* (limiteExplosion - explodeCountDown), img.getWarp().getWidth(),
				img.getWarp().getWidth() * (limiteExplosion - explodeCountDown + 1));

		subImageWarp2 = new Rect(0, img.getWarp().getWidth()
				* (limiteExplosion - explodeCountDown), img.getWarp().getWidth(),
				img.getWarp().getWidth() * (limiteExplosion - explodeCountDown + 1));
	}

	/**
	 * Advances the rolling frame by 1.2 times the accumulated movement and wraps it into [0,
	 * limiteRoulement): with a limit of 10, roulement 9 and lengthBall 2 give 11.4, which wraps to
	 * 1.4. The while loops handle steps larger than one period and negative movement.
	 */
	public synchronized void updateRoulement() {
		roulement += 1.2f * lengthBall;
		while (roulement < 0) {
			roulement = roulement + limiteRoulement;
		}
		while (roulement >= limiteRoulement) {
			roulement = roulement - limiteRoulement;
		}

		if (type == BallConstant.BALL_MULTI) {
			multiCount++;
			// The reset happens only once the count exceeds the limit, so with a limit of 20 the
			// colour changes every 21 calls.
			if (multiCount > limiteMultiCount) {
				multiCount = 0;

				currentColor = nextColor;

				nextColor++;
				if (nextColor > 3) {
					nextColor = 0;
				}
			}
		}
	}

	/**
	 * Shifts placement by length in either direction and refreshes everything draw depends on. The
	 * matrix first rotates the sprite by angleImg about its own centre, then translates it so that
	 * centre sits on (x, y).
	 */
	public synchronized void move(float length) {
		lengthBall += length;
		if (length < 0) {
			moveBack(-length);
		} else {
			moveForward(length);
		}
		posImageWarp.set((int) x - img.getWarp().getWidth() / 2, (int) y
				- img.getWarp().getWidth() / 2, (int) x + img.getWarp().getWidth() / 2, (int) y
				+ img.getWarp().getWidth() / 2);
		mat.reset();
		mat.preRotate(angleImg, ballSize / 2, ballSize / 2);
		mat.postTranslate(x - ballSize / 2, y - ballSize / 2);

	}

	/**
	 * Walks the pieces from the first one, summing their lengths, until it reaches the piece whose
	 * end lies past placement. For pieces of 100 and 50 with placement 120, piece 1 is chosen, the
	 * offset inside it is 20 and z is 0.4. x and y come from placement before length is added, so
	 * the drawn position lags the new placement by one step. If placement is past every piece,
	 * only placement moves.
	 */
	private void moveForward(float length) {
		float timeLength = 0;
		boolean ok = false;
		for (int i = 0; i < level.getPaths().size() && !ok; i++) {
			timeLength += level.getPaths().get(i).getTimeLength();
			if (placement < timeLength) {
				if (level.getPaths().get(i).getType() == LevelConstant.ARC) {
					double z = (placement - (timeLength - level.getPaths().get(i)
							.getTimeLength()))
							/ level.getPaths().get(i).getTimeLength();
					// Angle along the arc at fraction z of its sweep, reduced modulo 2π; the point
					// is then taken on a circle of radius a centred inside the piece's bounds.
					double angle = (((PieceOfPathArc) level.getPaths().get(i))
							.getStartAngleTrigo() + (((PieceOfPathArc) level.getPaths().get(i))
							.getSweepAngleTrigo() * z))
							% (2 * Math.PI);

					double a = (((PieceOfPathArc) level.getPaths().get(i)).getRight() - ((PieceOfPathArc) level
							.getPaths().get(i)).getLeft()) / 2;
					double u = (((PieceOfPathArc) level.getPaths().get(i)).getLeft()) + a;
					double b = a;
					double v = (((PieceOfPathArc) level.getPaths().get(i)).getTop()) + b;

					x = (float) (u + a * Math.cos(angle));
					y = (float) (v + b * Math.sin(angle));
					placement += length;

					float ax = 1;
					float ay = 0;

					// The tangent is the radius rotated a quarter turn and normalised; its sign
					// follows the sweep direction so that the vector always points the way
					// placement grows.
					if (((PieceOfPathArc) level.getPaths().get(i)).getSweepAngleTrigo() > 0) {
						vectorBx = (float) (-(y - v) / (float) Math
								.sqrt(((x - u) * (x - u)) + (y - v) * (y - v)));
						vectorBy = (float) (-(x - u) / (float) Math.sqrt(((x - u) * (x - u))
								+ (y - v) * (y - v)));
					} else {
						vectorBx = (float) ((y - v) / (float) Math.sqrt(((x - u) * (x - u)) + (y - v)
								* (y - v)));
						vectorBy = (float) -(-((x - u)) / (float) Math.sqrt(((x - u) * (x - u))
								+ (y - v) * (y - v)));
					}

					// Converts the direction into degrees, which equals -atan2(vectorBy, vectorBx)
					// up to a multiple of 360. For example, (0, 1) gives -90, (-1, 0) gives 180
					// and (0.6, -0.8) gives about 53.13.
					if (vectorBx >= 0) {
						if (vectorBy >= 0) {
							angleImg = (float) -((180 * Math
									.acos((vectorBx * ax) + (vectorBy * ay))) / Math.PI);
						} else {
							angleImg = (float) ((180 * Math.acos((vectorBx * ax) + (-vectorBy * ay))) / Math.PI);
						}
					} else {
						if (vectorBy >= 0) {
							angleImg = (float) ((180 * Math.acos((-vectorBx * ax) + (vectorBy * ay))) / Math.PI + 180);
						} else {
							angleImg = (float) (-(180 * Math.acos((-vectorBx * ax)
									+ (-vectorBy * ay)) / Math.PI) + 180);
						}
					}

				} else if (level.getPaths().get(i).getType() == LevelConstant.LINE) {
					// A line piece is linear in its local offset: start point plus the piece's
					// vector times (placement minus the piece's start).
					x = (float) (((PieceOfPathLine) level.getPaths().get(i)).getStartX() + (((PieceOfPathLine) level
							.getPaths().get(i)).getVectorX() * (placement - (timeLength - level
							.getPaths().get(i).getTimeLength()))));
					y = (float) (((PieceOfPathLine) level.getPaths().get(i)).getStartY() + (((PieceOfPathLine) level
							.getPaths().get(i)).getVectorY() * (placement - (timeLength - level
							.getPaths().get(i).getTimeLength()))));
					placement += length;

					// A point five vector lengths ahead is used only to get a normalised travel
					// direction for this piece.
					float x2 = x
							+ (5 * ((PieceOfPathLine) level.getPaths().get(i)).getVectorX());
					float y2 = y
							+ (5 * ((PieceOfPathLine) level.getPaths().get(i)).getVectorY());

					float ax = 1;
					float ay = 0;

					vectorBx = -(x - x2) / (float) Math.sqrt(((x - x2) * (x - x2))
							+ (y - y2) * (y - y2));
					vectorBy = (y - y2) / (float) Math.sqrt(((x - x2) * (x - x2))
							+ (y - y2) * (y - y2));

					if (vectorBx >= 0) {
						if (vectorBy >= 0) {
							angleImg = (float) -((180 * Math
									.acos((vectorBx * ax) + (vectorBy * ay))) / Math.PI);
						} else {
							angleImg = (float) ((180 * Math.acos((vectorBx * ax) + (-vectorBy * ay))) / Math.PI);
						}
					} else {
						if (vectorBy >= 0) {
							angleImg = (float) ((180 * Math.acos((-vectorBx * ax) + (vectorBy * ay))) / Math.PI + 180);
						} else {
							angleImg = (float) (-(180 * Math.acos((-vectorBx * ax)
									+ (-vectorBy * ay)) / Math.PI) + 180);
						}
					}
				}
				ok = true;

			}
		}

		if (!ok) {
			placement += length;
		}
	}

	/**
	 * Mirror of moveForward: it walks the pieces from the last one, subtracting each length from
	 * timeTotal to get the piece's start, and picks the first piece whose start is at or before
	 * placement. The position is computed before length is subtracted, and if no piece matches,
	 * only placement changes.
	 */
	private void moveBack(float length) {

		float timeLength = timeTotal;
		boolean ok = false;
		for (int i = level.getPaths().size() - 1; i >= 0 && !ok; i--) {
			timeLength -= level.getPaths().get(i).getTimeLength();
			if (placement >= timeLength) {
				if (level.getPaths().get(i).getType() == LevelConstant.ARC) {
					double z = (placement - timeLength) / level.getPaths().get(i).getTimeLength();
					double angle = (((PieceOfPathArc) level.getPaths().get(i))
							.getStartAngleTrigo() + (((PieceOfPathArc) level.getPaths().get(i))
							.getSweepAngleTrigo() * z))
							% (2 * Math.PI);

					double a = (((PieceOfPathArc) level.getPaths().get(i)).getRight() - ((PieceOfPathArc) level
							.getPaths().get(i)).getLeft()) / 2;
					double u = (((PieceOfPathArc) level.getPaths().get(i)).getLeft()) + a;
					double b = a;
					double v = (((PieceOfPathArc) level.getPaths().get(i)).getTop()) + b;

					x = (float) (u + a * Math.cos(angle));
					y = (float) (v + b * Math.sin(angle));
					placement -= length;

					float ax = 1;
					float ay = 0;

					if (((PieceOfPathArc) level.getPaths().get(i)).getSweepAngleTrigo() > 0) {
						vectorBx = (float) (-(y - v) / (float) Math
								.sqrt(((x - u) * (x - u)) + (y - v) * (y - v)));
						vectorBy = (float) (-(x - u) / (float) Math.sqrt(((x - u) * (x - u))
								+ (y - v) * (y - v)));
					} else {
						vectorBx = (float) ((y - v) / (float) Math.sqrt(((x - u) * (x - u)) + (y - v)
								* (y - v)));
						vectorBy = (float) -(-(x - u) / (float) Math.sqrt(((x - u) * (x - u))
								+ (y - v) * (y - v)));
					}

					if (vectorBx >= 0) {
						if (vectorBy >= 0) {
							angleImg = (float) -((180 * Math
									.acos((vectorBx * ax) + (vectorBy * ay))) / Math.PI);
						} else {
							angleImg = (float) ((180 * Math.acos((vectorBx * ax) + (-vectorBy * ay))) / Math.PI);
						}
					} else {
						if (vectorBy >= 0) {
							angleImg = (float) ((180 * Math.acos((-vectorBx * ax) + (vectorBy * ay))) / Math.PI + 180);
						} else {
							angleImg = (float) (-(180 * Math.acos((-vectorBx * ax)
									+ (-vectorBy * ay)) / Math.PI) + 180);
						}
					}

				} else if (level.getPaths().get(i).getType() == LevelConstant.LINE) {
					x = (float) (((PieceOfPathLine) level.getPaths().get(i)).getStartX() + (((PieceOfPathLine) level
							.getPaths().get(i)).getVectorX() * (placement - timeLength)));
					y = (float) (((PieceOfPathLine) level.getPaths().get(i)).getStartY() + (((PieceOfPathLine) level
							.getPaths().get(i)).getVectorY() * (placement - timeLength)));
					placement -= length;

					float x2 = x
							+ (5 * ((PieceOfPathLine) level.getPaths().get(i)).getVectorX() * length);
					float y2 = y
							+ (5 * ((PieceOfPathLine) level.getPaths().get(i)).getVectorY() * length);

					float ax = 1;
					float ay = 0;

					vectorBx = -(x - x2) / (float) Math.sqrt(((x - x2) * (x - x2))
							+ (y - y2) * (y - y2));
					vectorBy = (y - y2) / (float) Math.sqrt(((x - x2) * (x - x2))
							+ (y - y2) * (y - y2));

					if (vectorBx >= 0) {
						if (vectorBy >= 0) {
							angleImg = (float) -((180 * Math
									.acos((vectorBx * ax) + (vectorBy * ay))) / Math.PI);
						} else {
							angleImg = (float) ((180 * Math.acos((vectorBx * ax) + (-vectorBy * ay))) / Math.PI);
						}
					} else {
						if (vectorBy >= 0) {
							angleImg = (float) ((180 * Math.acos((-vectorBx * ax) + (vectorBy * ay))) / Math.PI + 180);
						} else {
							angleImg = (float) (-(180 * Math.acos((-vectorBx * ax)
									+ (-vectorBy * ay)) / Math.PI) + 180);
						}
					}
				}
				ok = true;

			}
		}

		if (!ok) {
			placement -= length;
		}
	}

	/**
	 * Moves toward the requested shift with a step that grows by 0.7 on every call. With decalage
	 * 3 on each call, the moves are 0.7, 1.4, 2.1 and 2.8, then 3, at which point vitesse returns
	 * to 0. A decalage of 0 ends in move(0) and a reset.
	 */
	public synchronized void decalBallAndIncreaseVitesse(float decalage) {
		if (decalage > 0) {
			vitesse += 0.7F;
		} else {
			vitesse += -0.7F;
		}
		if (Math.abs(vitesse) < Math.abs(decalage)) {
			move(vitesse);
		} else {
			vitesse = 0;
			move(decalage);
		}

	}

	/**
	 * Moves by a fixed step of 1.3 in the sign of decalage, or by decalage itself when that is
	 * smaller: 0.5 moves 0.5, while -4 moves -1.3.
	 */
	public synchronized void decalBall(float decalage) {
		float vitesse;
		if (decalage > 0) {
			vitesse = 1.3f;
		} else {
			vitesse = -1.3f;
		}
		if (Math.abs(vitesse) < Math.abs(decalage)) {
			move(vitesse);
		} else {
			move(decalage);
		}
	}

	/**
	 * Runs one frame of an explosion. The explosion alpha is set from the countdown before it is
	 * decremented, using integer division by limiteExplosion. Then both warp waves select their
	 * tiles for the new value: wave 1 uses tile limiteExplosion - c while 17 < c <= 27 and tile c
	 * - 7 while 7 <= c <= 17; wave 2 uses tile limiteExplosion - 7 - c while 10 < c <= 20 and tile
	 * c while 0 <= c <= 10. For example, c = 5 sets wave 2 to the tile spanning 5w to 6w.
	 */
	public synchronized void explode() {

		paintExplosion.setAlpha(explodeCountDown * (255 / limiteExplosion));
		explodeCountDown--;

		if (explodeCountDown <= 17 && explodeCountDown >= 7) {
			subImageWarp1.set(0, img.getWarp().getWidth()
					* (explodeCountDown - 7), img.getWarp().getWidth(),
					img.getWarp().getWidth()
							* (explodeCountDown + 1 - 7));
		}

		if (explodeCountDown <= 10 && explodeCountDown >= 0) {
			subImageWarp2.set(0, img.getWarp().getWidth() * explodeCountDown, img.getWarp()
					.getWidth(), img.getWarp().getWidth() * (explodeCountDown + 1));
		}

		if (explodeCountDown <= 27 && explodeCountDown > 17) {
			subImageWarp1.set(0, img.getWarp().getWidth() * (limiteExplosion - explodeCountDown),
					img.getWarp().getWidth(), img.getWarp().getWidth()
							* (limiteExplosion - explodeCountDown + 1));
		}

		if (explodeCountDown <= 20 && explodeCountDown > 10) {
			subImageWarp2.set(0,
					img.getWarp().getWidth() * (limiteExplosion - 7 - explodeCountDown),
					img.getWarp().getWidth(), img.getWarp().getWidth()
							* (limiteExplosion - 7 - explodeCountDown + 1));
		}

	}

	/**
	 * Draws nothing unless the ball lies strictly inside the path. When exploding, the earlier
	 * part of each warp wave is drawn beneath the ball and the later part above it, and the ball
	 * and its shadow fade through paintExplosion.
	 */
	public synchronized void draw(Canvas canvas) {

		if (placement > 0 && placement < timeTotal) {
			// Rounding can reach limiteRoulement itself (9.6 rounds to 10 with a limit of 10), so
			// that value is wrapped to frame 0.
			int roulementRound = Math.round(roulement);
			if (roulementRound > limiteRoulement - 1) {
				roulementRound = 0;
			}

			if (type == BallConstant.BALL_MULTI) {
				if (toExplode && explodeCountDown <= limiteExplosion) {

					// Uses the lower of the colour-fade alpha and the explosion alpha, so an
					// exploding multi ball also fades. With a multi limit of 20, the step is
					// 255/20 = 12, and multiCount 10 gives 135.
					paint.setAlpha(Math.min(255 - (multiCount * (255 / limiteMultiCount)),
							explodeCountDown * (255 / limiteExplosion)));

					// DESSIN 1ERE VAGUE
					if (explodeCountDown <= 17 && explodeCountDown >= 7) {
						canvas.drawBitmap(img.getWarp(), subImageWarp1, posImageWarp, null);
					}

					if (explodeCountDown <= 10 && explodeCountDown >= 0) {
						canvas.drawBitmap(img.getWarp(), subImageWarp2, posImageWarp, null);
					}

					canvas.drawBitmap(img.getImg2(nextColor, roulementRound), mat, paintExplosion);
					canvas.drawBitmap(img.getImg2(currentColor, roulementRound), mat, paint);

					canvas.drawBitmap(img.getShadow(), x - img.getShadow().getWidth() / 2.0F, y
							- img.getShadow().getHeight() / 2.0F, paintExplosion);

					// DESSIN 2EME VAGUE
					if (explodeCountDown <= 27 && explodeCountDown > 17) {
						canvas.drawBitmap(img.getWarp(), subImageWarp1, posImageWarp, null);
					}
					if (explodeCountDown <= 20 && explodeCountDown > 10) {
						canvas.drawBitmap(img.getWarp(), subImageWarp2, posImageWarp, null);
					}

				} else {
					// nextColor is drawn opaque and currentColor over it with alpha 255 - 12 *
					// multiCount, so the top colour thins out until the swap in updateRoulement.
					paint.setAlpha(255 - (multiCount * (255 / limiteMultiCount)));

					canvas.drawBitmap(img.getImg2(nextColor, roulementRound), mat, null);
					canvas.drawBitmap(img.getImg2(currentColor, roulementRound), mat, paint);

					canvas.drawBitmap(img.getShadow(), x - img.getShadow().getWidth() / 2.0F, y
							- img.getShadow().getHeight() / 2.0F, null);
				}

			} else {
				if (toExplode && explodeCountDown <= limiteExplosion) {

					// DESSIN 1ERE VAGUE
					if (explodeCountDown <= 17 && explodeCountDown >= 7) {
						canvas.drawBitmap(img.getWarp(), subImageWarp1, posImageWarp, null);
					}

					if (explodeCountDown <= 10 && explodeCountDown >= 0) {
						canvas.drawBitmap(img.getWarp(), subImageWarp2, posImageWarp, null);
					}

					canvas.drawBitmap(img.getImg2(type, roulementRound), mat, paintExplosion);
					canvas.drawBitmap(img.getShadow(), x - img.getShadow().getWidth() / 2.0F, y
							- img.getShadow().getHeight() / 2.0F, paintExplosion);

					// DESSIN 2EME VAGUE
					if (explodeCountDown <= 27 && explodeCountDown > 17) {
						canvas.drawBitmap(img.getWarp(), subImageWarp1, posImageWarp, null);
					}
					if (explodeCountDown <= 20 && explodeCountDown > 10) {
						canvas.drawBitmap(img.getWarp(), subImageWarp2, posImageWarp, null);
					}

				} else {

					canvas.drawBitmap(img.getImg2(type, roulementRound), mat, null);
					canvas.drawBitmap(img.getShadow(), x - img.getShadow().getWidth() / 2.0F, y
							- img.getShadow().getHeight() / 2.0F, null);
				}

			}
		}
	}

	/**
	 * True only once the ball has gone more than one ballSize into the path and has not reached
	 * its end. A negative placement also clears vitesse as a side effect; a placement between 0
	 * and ballSize returns false without touching it.
	 */
	public boolean isDispo() {
		boolean dispo = false;
		if (placement > ballSize && placement < timeTotal) {
			dispo = true;
		} else if (placement < 0) {
			vitesse = 0;
		}
		return dispo;
	}

	/**
	 * The four VLine pairs are the ends of a segment across the ball, perpendicular to travel and
	 * ballSize long, pushed ballSize/5 forward (Front) or backward (Back). For a ball moving right
	 * with ballSize 40, the front ends are (x+8, y-20) and (x+8, y+20).
	 */
	public float getVLineFrontX1() {
		return x - vectorBy * ballSize / 2 + (vectorBx * ballSize / 5);
	}

	public float getVLineFrontY1() {
		return y - vectorBx * ballSize / 2 - (vectorBy * ballSize / 5);
	}

	public float getVLineFrontX2() {
		return x + vectorBy * ballSize / 2 + (vectorBx * ballSize / 5);
	}

	public float getVLineFrontY2() {
		return y + vectorBx * ballSize / 2 - (vectorBy * ballSize / 5);
	}

	public float getVLineBackX1() {
		return x - vectorBy * ballSize / 2 - (vectorBx * ballSize / 5);
	}

	public float getVLineBackY1() {
		return y - vectorBx * ballSize / 2 + (vectorBy * ballSize / 5);
	}

	public float getVLineBackX2() {
		return x + vectorBy * ballSize / 2 - (vectorBx * ballSize / 5);
	}

	public float getVLineBackY2() {
		return y + vectorBx * ballSize / 2 + (vectorBy * ballSize / 5);
	}

	/**
	 * A point one ballSize behind the centre along the travel direction; the y sign is reversed
	 * because vectorBy points up.
	 */
	public float getBackX() {
		return x - vectorBx * ballSize;
	}

	public float getBackY() {
		return y + vectorBy * ballSize;
	}

	/**
	 * A point one ballSize ahead of the centre; for a ball moving right with ballSize 40, this is
	 * (x+40, y).
	 */
	public float getNextX() {
		return x + vectorBx * ballSize;
	}

	public float getNextY() {
		return y - vectorBy * ballSize;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public double getPlacement() {
		return placement;
	}

	public void setPlacement(double placement) {
		this.placement = placement;
	}

	public void setLast(boolean lastball) {
		this.last = lastball;
	}

	public boolean isLast() {
		return last;
	}

	public int getType() {
		return type;
	}

	public void setType(int t) {
		this.type = t;
	}

	public void setExplodeCountDown(int explodeCountDown) {
		this.explodeCountDown = explodeCountDown;
	}

	public int getExplodeCountDown() {
		return explodeCountDown;
	}

	public void setLastBallSafe(boolean lastBallSafe) {
		this.lastBallSafe = lastBallSafe;
	}

	public boolean isLastBallSafe() {
		return lastBallSafe;
	}

	public void setToExplode(boolean toExplode) {
		this.toExplode = toExplode;
	}

	public boolean isToExplode() {
		return toExplode;
	}

	public float getVitesse() {
		return vitesse;
	}

	public void setVitesse(float vitesse) {
		this.vitesse = vitesse;
	}

	public void setNextBallSafe(boolean nextBallSafe) {
		this.nextBallSafe = nextBallSafe;
	}

	public boolean isNextBallSafe() {
		return nextBallSafe;
	}

	public void setLengthBall(float lengthBall) {
		this.lengthBall = lengthBall;
	}

	public float getLengthBall() {
		return lengthBall;
	}

	public void setMulti(int multi) {
		this.multi = multi;
	}

	public int getMulti() {
		return multi;
	}

}
