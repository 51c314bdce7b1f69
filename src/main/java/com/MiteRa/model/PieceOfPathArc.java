/*
 * A path segment shaped as an arc of the oval inside left/top/right/bottom, drawn as two strokes
 * 10 pixels outside and inside that oval. init() must run before drawing. It derives the time
 * length, the start and stop points, the two stroke rectangles, and matrices that place a rotated
 * end bitmap at each end. Angles arrive in degrees and are negated, so positive angles run
 * counterclockwise on the y-down canvas.
 */
package com.MiteRa.model;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

public class PieceOfPathArc extends PieceOfPath {
	// Arc
	private int left;
	private int top;
	private int right;
	private int bottom;
	private int startAngle;
	private int sweepAngle;
	private double startAngleTrigo;
	private double sweepAngleTrigo;
	private int startX;
	private int startY;
	private int stopX;
	private int stopY;
	private RectF rectF1;
	private RectF rectF2;
	private ImgLevel img;
	private Matrix matStop;
	private Matrix matStart;

	public PieceOfPathArc(int type) {
		super(type);
	}

	public void init(int left, int top, int right, int bottom, int startAngle,
			int sweepAngle, ImgLevel img) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
		this.startAngle = startAngle;
		this.sweepAngle = sweepAngle;

		// The time length is the arc length on a circle of diameter right - left, pi * d * sweep /
		// 360, made positive. Only the width is used. E.g. width 200 and sweep 90 give about 157.
		timeLength = (int) Math.abs((Math.PI  * (right - left) / 360)
				* sweepAngle );

		// Convert degree to radian
		startAngleTrigo = (-startAngle / 360.0 * Math.PI * 2);
		sweepAngleTrigo = (-sweepAngle / 360.0 * Math.PI * 2);

		double angle = startAngleTrigo;
		int width = right - left;
		int height = bottom - top;
		// width / 2 is integer division, so an odd width or height drops the half pixel from the
		// centre and the radii.
		double centerX = left + width / 2;
		double centerY = top + height / 2;

		startX = (int) (centerX + width / 2 * Math.cos(angle));
		startY = (int) (centerY + height / 2 * Math.sin(angle));

		// The stop angle is the start angle plus the sweep, reduced modulo one full turn.
		angle = (startAngleTrigo + sweepAngleTrigo) % (2 * Math.PI);
		stopX = (int) (centerX + width / 2 * Math.cos(angle));
		stopY = (int) (centerY + height / 2 * Math.sin(angle));
		
		rectF1 = new RectF();
		// Two rectangles, 10 pixels larger and 10 pixels smaller than the oval, give the two
		// concentric strokes drawn for the segment.
		rectF1.set(left - 10, top - 10, right + 10, bottom + 10);
		rectF2 = new RectF();
		rectF2.set(left + 10, top + 10, right - 10, bottom - 10);

		this.img = img;
		
		matStart = new Matrix();
		// The end bitmap is rotated about its own centre by the negated angle, then moved so that
		// centre lands on the start point. The stop matrix does the same with the end angle.
		matStart.preRotate(-startAngle % 360, img.getBorne().getWidth() / 2, img.getBorne().getHeight()/ 2);
		matStart.postTranslate(startX - img.getBorne().getWidth() / 2, startY - img.getBorne().getHeight()/ 2);
		
		matStop = new Matrix();
		matStop.preRotate((-startAngle - sweepAngle) % 360, img.getBorne().getWidth() / 2, img.getBorne().getHeight()/ 2);
		matStop.postTranslate(stopX - img.getBorne().getWidth() / 2, stopY - img.getBorne().getHeight()/ 2);

		// Resets the growing animation so that drawBeginning() starts from an empty arc.
		beginningFull = false;
		beginningCountDown = 0;
	}
	
	public void drawBeginning(Canvas canvas, Paint paint) {
		// Draws the fraction beginningCountDown / timeLength of the sweep. E.g. 30 of 157 draws
		// about 19% of it.
		canvas.drawArc(rectF1, -startAngle, (float)beginningCountDown/timeLength * -sweepAngle, false, paint);		
		canvas.drawArc(rectF2, -startAngle, (float)beginningCountDown/timeLength * -sweepAngle, false,
				paint);
	}
	
	public void draw(Canvas canvas, Paint paint) {
		canvas.drawArc(rectF1, -startAngle, -sweepAngle, false, paint);		
		canvas.drawArc(rectF2, -startAngle, -sweepAngle, false,
				paint);
	}
	
	/**
	 * Draws the end bitmap at both ends with the matrices built in init(), without any paint.
	 */
	public void draw2(Canvas canvas) {
		canvas.drawBitmap(img.getBorne(), matStart, null);
		canvas.drawBitmap(img.getBorne(), matStop, null);
	}

	public int getLeft() {
		return left;
	}

	/**
	 * Changing the bounds or angles after init() leaves the derived points, rectangles and
	 * matrices unchanged.
	 */
	public void setLeft(int left) {
		this.left = left;
	}

	public int getTop() {
		return top;
	}

	public void setTop(int top) {
		this.top = top;
	}

	public int getRight() {
		return right;
	}

	public void setRight(int right) {
		this.right = right;
	}

	public int getBottom() {
		return bottom;
	}

	public void setBottom(int bottom) {
		this.bottom = bottom;
	}

	public int getStartAngle() {
		return startAngle;
	}

	public void setStartAngle(int startAngle) {
		this.startAngle = startAngle;
	}

	public int getSweepAngle() {
		return sweepAngle;
	}

	public void setSweepAngle(int sweepAngle) {
		this.sweepAngle = sweepAngle;
	}

	public double getStartAngleTrigo() {
		return startAngleTrigo;
	}

	public void setStartAngleTrigo(double startAngleTrigo) {
		this.startAngleTrigo = startAngleTrigo;
	}

	public double getSweepAngleTrigo() {
		return sweepAngleTrigo;
	}

	public void setSweepAngleTrigo(double sweepAngleTrigo) {
		this.sweepAngleTrigo = sweepAngleTrigo;
	}

	public int getStartX() {
		return startX;
	}

	public int getStartY() {
		return startY;
	}

	public int getStopX() {
		return stopX;
	}

	public int getStopY() {
		return stopY;
	}

	
}
