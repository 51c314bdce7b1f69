/*
 * Draws and drives a horizontal slider whose track runs from x to x + width, with the border
 * bitmap from img centred on each end and a handle at xCursor. A touch-down calls setPressed to
 * hit-test the track's box, and moves call setXCursor, which clamps the handle to the track.
 * getValue turns the handle position into a fraction from 0 to 1, and unPress ends the drag.
 */
package com.MiteRa.model;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class InterfaceCursor {

	private ImgMenu img;
	private float x;
	private float y;
	private float xCursor;
	private float yCursor;
	private int height;
	private float width;
	private boolean pressed;
	private Paint paint;
	
	public boolean isPressed()
	{
		return pressed;
	}
	
	public float getValue()
	{
		float xMin = x;
		float xMax = x + width;
		// For x 100, width 200 and the handle at 150 this gives 50 / 200 = 0.25.
		return (xCursor - xMin)/(xMax - xMin);
	}
	
	public void setXCursor(int x)
	{
		if(x <= this.x)
			this.xCursor = this.x;
		else if (x >= this.x + width)
			this.xCursor = this.x + width;
		else 
			this.xCursor = x;
	}
	
	public void setPressed(int x, int y)
	{
		// The comparisons are strict, so a touch exactly on an edge does not count as a hit.
		if(x > this.x && x < this.x + width && y > this.y && y < this.y + height)
			pressed = true;
		else
			pressed = false;
	}
	
	public void unPress()
	{
		pressed = false;
	}
	
	public boolean isUnPressed(int x, int y)
	{
		// Runs the same box test as setPressed but leaves pressed unchanged.
		return x > this.x && x < this.x + width && y > this.y && y < this.y + height;
	}
	
	public InterfaceCursor(ImgMenu img, int x, int y, float width, float positionCursor) {
		this.img = img;
		this.x = x;
		this.y = y;
		// positionCursor is the starting fraction of the track, so 0.5 puts the handle in the
		// middle.
		this.xCursor =  x + width * positionCursor;
		// Offsets the handle by half the height difference so it is vertically centred in the
		// border bitmap.
		this.yCursor = (img.getOptionsCursorBordure().getHeight()-img.getOptionsCursor().getHeight()) / 2 + y;
		this.width = width;
		this.height = img.getOptionsCursorBordure().getHeight();
		pressed = false;
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setColor(Color.CYAN);
		paint.setStrokeWidth(3);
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
	public int getHeight() {
		return height;
	}
	public void setHeight(int height) {
		this.height = height;
	}
	public float getWidth() {
		return width;
	}
	public void setWidth(float width) {
		this.width = width;
	}
	

	public void draw(Canvas canvas){
		// The line runs at half the border bitmap's height, and the handle is drawn after it so it
		// sits on top.
		canvas.drawLine(x, y + img.getOptionsCursorBordure().getHeight()/2, x + width, y + img.getOptionsCursorBordure().getHeight()/2, paint);
		canvas.drawBitmap(img.getOptionsCursorBordure(),
				x - img.getOptionsCursorBordure().getWidth() / 2,
				y, null);
		canvas.drawBitmap(img.getOptionsCursorBordure(),
				(x+width) - img.getOptionsCursorBordure().getWidth() / 2,
				y, null);
		if(pressed)
			canvas.drawBitmap(img.getOptionsCursorPressed(),
				(xCursor - img.getOptionsCursor().getWidth() / 2),
				(yCursor), null);
		
		else
			canvas.drawBitmap(img.getOptionsCursor(),
					(xCursor - img.getOptionsCursor().getWidth() / 2),
					(yCursor), null);
	}
}
