package com.MiteRa.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A bitmap drawn at a fixed position.
 */
public class InterfaceElement {

	private Bitmap image;
	private int x;
	private int y;

	public InterfaceElement(Bitmap image, int x, int y) {
		this.image = image;
		this.x = x;
		this.y = y;
	}

	public void draw(Canvas canvas) {
		canvas.drawBitmap(image, x, y, null);
	}

	/**
	 * The paint carries the alpha, so an element can be faded.
	 */
	public void draw(Canvas canvas, Paint paint) {
		canvas.drawBitmap(image, x, y, paint);
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}
}
