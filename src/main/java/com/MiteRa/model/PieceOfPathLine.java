/*
 * A straight stretch of a path, drawn as two parallel rails set 10 units to either side of the
 * segment from start to stop. init stores the end points, puts the segment length in the inherited
 * timeLength and derives a direction vector and the four rail end points. draw paints both rails
 * in full, while drawBeginning paints them only beginningCountDown units out from their starts.
 * The rail coordinates are set only in init, so init must run before either draw call, and the
 * position setters below change only the stored fields, not what is drawn.
 */
package com.MiteRa.model;

import android.graphics.Canvas;
import android.graphics.Paint;

public class PieceOfPathLine extends PieceOfPath {
	
	
	int startX;
	int startY;
	int stopX ;
	int stopY ;
	float vectorX;
	float vectorY ;
	
	float LineStartX1;
	float LineStartY1;
	float LineStopX1 ;
	float LineStopY1 ;
	float LineStartX2;
	float LineStartY2;
	float LineStopX2 ;
	float LineStopY2 ;
	
	public PieceOfPathLine(int type) {
		super(type);
	}

	public void init(int startX, int startY, int stopX, int stopY) {
		this.startX=startX;
		this.startY=startY;
		this.stopX =stopX;
		this.stopY =stopY;
		// Euclidean length truncated to an int: from (0,0) to (3,4) it is 5, and from (0,0) to
		// (1,1) it is 1. If start equals stop the length is 0 and both vector components become
		// NaN.
		this.timeLength=(int) Math.sqrt((startX-stopX)*(startX-stopX)+(startY-stopY)*(startY-stopY));
		// Dividing by the length gives a direction vector of about unit size, so (0,0) to (3,4)
		// yields (0.6, 0.8).
		this.vectorX = (float)(stopX-startX)/this.timeLength;
		this.vectorY = (float)(stopY-startY)/this.timeLength;
		// (vectorY, -vectorX) is the direction turned a quarter turn, so adding ten times it moves
		// a point 10 units to one side. With vector (0.6, 0.8) and start (0,0), the first rail
		// starts at (8,-6) and the second at (-8,6).
		this.LineStartX1 = startX+(vectorY*10);
		this.LineStartY1 = startY-(vectorX*10);
		this.LineStopX1 = stopX+(vectorY*10) ;
		this.LineStopY1 = stopY-(vectorX*10) ;
		this.LineStartX2 =startX-(vectorY*10);
		this.LineStartY2 =startY+(vectorX*10);
		this.LineStopX2  =stopX-(vectorY*10) ;
		this.LineStopY2  =stopY+(vectorX*10) ;
		// The progressive-draw state is reset so a re-initialised piece draws its beginning again
		// from zero length.
		this.beginningFull=false;
		this.beginningCountDown=0;
	}

	@Override
	public void drawBeginning(Canvas canvas, Paint paint) {
		// Each rail is drawn from its start for beginningCountDown units along the direction
		// vector. When the count reaches timeLength, the rails reach about their stop points.
		canvas.drawLine(LineStartX1, LineStartY1, LineStartX1+(vectorX*beginningCountDown), LineStartY1+(vectorY*beginningCountDown), paint);
		canvas.drawLine(LineStartX2, LineStartY2, LineStartX2+(vectorX*beginningCountDown), LineStartY2+(vectorY*beginningCountDown), paint);
	}
	
	@Override
	public void draw(Canvas canvas, Paint paint) {
		canvas.drawLine(LineStartX1, LineStartY1,LineStopX1 , LineStopY1, paint);
    	canvas.drawLine(LineStartX2, LineStartY2, LineStopX2 , LineStopY2, paint);
	}

	public int getStartX() {
		return startX;
	}

	public void setStartX(int startX) {
		this.startX = startX;
	}

	public int getStartY() {
		return startY;
	}

	public void setStartY(int startY) {
		this.startY = startY;
	}

	public int getStopX() {
		return stopX;
	}

	public void setStopX(int stopX) {
		this.stopX = stopX;
	}

	public int getStopY() {
		return stopY;
	}

	public void setStopY(int stopY) {
		this.stopY = stopY;
	}
	public float getVectorX() {
		return vectorX;
	}
	/**
	 * @param vectorX
	 *            the vector of the vectorX axis
	 */
	public void setVectorX(float vectorX) {
		this.vectorX = vectorX;
	}
	/**
	 * @return the vector of the vectorY axis
	 */
	public float getVectorY() {
		return vectorY;
	}
	/**
	 * @param vectorY
	 *            the vector of the vectorY to set
	 */
	public void setVectorY(float vectorY) {
		this.vectorY = vectorY;
	}

}
