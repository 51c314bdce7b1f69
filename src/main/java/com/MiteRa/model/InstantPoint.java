/*
 * Shows a text label that follows a ball for 55 update calls. The constructor shrinks the text
 * from size 50 until it fits squareX by squareY. Each update counts down one frame, fades the last
 * ten frames to transparent white and re-centres the label on the ball. draw paints it while
 * countDown exceeds 36 and draw2 paints it from 40 down, so both paint it at 37 to 40.
 */
package com.MiteRa.model;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

public class InstantPoint {

	private String text;
	private Paint paint;
	private Rect textBounds;
	private float textSize;
	private int countDown;

	private Ball ball;
	
	private float xText;
	private float yText;

	public InstantPoint(String text, Typeface font, int color, Ball ball,
			int squareX, int squareY) {
		this.ball = ball;
		this.text = text;
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setTypeface(font);
		textSize = 50f;
		paint.setTextSize(textSize);
		textBounds = new Rect();
		paint.getTextBounds(text, 0, text.length(), textBounds);

		while (textBounds.height() > squareY
				|| textBounds.width() > squareX) {
			textSize--;
			paint.setTextSize(textSize);
			paint.getTextBounds(text, 0, text.length(), textBounds);
		}

		paint.setColor(color);
		
		xText = (ball.getX() - textBounds.width() / 2);
		yText = (ball.getY() - (textBounds.height()) / 2);
		
		// 55 frames of life.
		countDown = 55;
	}

	public void update() {
		countDown--;
		// At countDown 5 the alpha is 255*5/10 = 127, and this white replaces the colour given to
		// the constructor.
		if (countDown < 10)
			paint.setColor(Color.argb(255 * countDown / 10, 255, 255, 255));
		setXY();
	}

	public String getText() {
		return this.text;
	}

	public void draw(Canvas canvas) {
		if (countDown > 36)
			canvas.drawText(text, xText, yText, paint);
	}
	
	public void draw2(Canvas canvas) {
		if (countDown <= 40)
			canvas.drawText(text, xText, yText, paint);
	}

	public float getTextSize() {
		return textSize;
	}

	public void setXY() {
		this.xText = (this.ball.getX() - textBounds.width() / 2);
		// Adding the height puts the drawText baseline at the bottom of the bounds, so the text is
		// vertically centred on the ball.
		this.yText = (ball.getY() - (textBounds.height()) / 2)
				+ textBounds.height();
	}

	public int getCountDown() {
		return countDown;
	}
}
