/*
 * Base for one segment of a path: it holds a type, a length in time units and a "beginning"
 * animation counter. The init, draw and endpoint methods here do nothing or return 0, and
 * subclasses such as the arc segment replace them.
 */
package com.MiteRa.model;

import android.graphics.Canvas;
import android.graphics.Paint;

public class PieceOfPath {
	protected int type;
	protected int timeLength;
	protected boolean beginningFull;
	protected int beginningCountDown;

	public PieceOfPath(int type) {
		super();
		this.type = type;
	}
	
	public void init(int left, int top, int right, int bottom, int startAngle, int sweepAngle, ImgLevel img) {

	}
	
	public void init(int x1, int y1, int x2, int y2) {

	}
	
	public void draw(Canvas canvas, Paint paint) {
		
	}
	
	public void drawBeginning(Canvas canvas, Paint paint) {
		
	}
	
	/**
	 * The counter grows by 15 per call and is clamped at timeLength, at which point beginningFull
	 * is set. E.g. timeLength 40 fills in three calls: 15, 30, then 45 clamped to 40.
	 */
	public void beginningUpdate() {
		if (beginningCountDown < timeLength) {
			beginningCountDown += 15;
			if (beginningCountDown >= timeLength){
				beginningCountDown = timeLength;
				beginningFull = true;
			}
		}
	}

	public boolean isBeginningFull() {
		return beginningFull;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getTimeLength() {
		return timeLength;
	}

	public void setTimeLength(int timeLength) {
		this.timeLength = timeLength;
	}
 
	public int getStartX() {
		return 0;
	}
	
	public int getStartY() {
		return 0;
	}

	public int getStopX() {
		return 0;
	}
	
	public int getStopY() {
		return 0;
	}
	
	public float getVectorY() {
		return 0;
	}
	
	public float getVectorX() {
		return 0;
	}
}
