package com.MiteRa.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

/**
 * A button with a normal, a pressed and an optional not available image, and a text fitted and
 * centred on it as InterfaceTitle fits its text. A not available button is never pressed by a
 * touch.
 */
public class InterfaceButton {

	private Bitmap image;
	private Bitmap imagePressed;
	private Bitmap imageNotAvailable;
	private String text;
	private Paint paint;
	private Rect textBounds;

	private int x;
	private int y;

	private int xText;
	private int yText;

	private boolean pressed;
	private boolean notAvailable;

	public InterfaceButton(Bitmap image, Bitmap imagePressed, String text, Typeface font, int x, int y) {
		this(image, imagePressed, null, text, font, x, y, false);
	}

	public InterfaceButton(Bitmap image, Bitmap imagePressed, Bitmap imageNotAvailable, String text, Typeface font, int x, int y, boolean notAvailable) {
		this.image = image;
		this.imagePressed = imagePressed;
		this.imageNotAvailable = imageNotAvailable;
		this.notAvailable = notAvailable;
		this.x = x;
		this.y = y;
		pressed = false;

		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setTypeface(font);
		paint.setColor(Color.WHITE);
		textBounds = new Rect();
		setText(text);
	}

	/**
	 * The text is fitted from size 50 down to a third of the image height and four fifths of its
	 * width, then centred.
	 */
	public void setText(String text) {
		this.text = text;
		float textSize = 50f;
		paint.setTextSize(textSize);
		paint.getTextBounds(text, 0, text.length(), textBounds);
		while (textBounds.height() > ((int)(image.getHeight() / 3.0)) || textBounds.width() > (image.getWidth() * 4) / 5) {
			textSize--;
			paint.setTextSize(textSize);
			paint.getTextBounds(text, 0, text.length(), textBounds);
		}
		xText = x + (image.getWidth() - textBounds.width()) / 2;
		yText = (y + ((image.getHeight() - textBounds.height()) / 2) + textBounds.height());
	}

	/**
	 * The bounds are strict, as in InterfaceCursor: a touch exactly on an edge is outside.
	 */
	public boolean isUnPressed(int x, int y) {
		return x > this.x && x < this.x + image.getWidth() && y > this.y && y < this.y + image.getHeight();
	}

	public void setPressed(int x, int y) {
		pressed = !notAvailable && isUnPressed(x, y);
	}

	public void setPressed(boolean pressed) {
		this.pressed = pressed;
	}

	public boolean isPressed() {
		return pressed;
	}

	public void unPress() {
		pressed = false;
	}

	public void setNotAvailable(boolean notAvailable) {
		this.notAvailable = notAvailable;
	}

	public void draw(Canvas canvas) {
		if (notAvailable) {
			canvas.drawBitmap(imageNotAvailable, x, y, null);
		} else if (pressed) {
			canvas.drawBitmap(imagePressed, x, y, null);
		} else {
			canvas.drawBitmap(image, x, y, null);
		}
		canvas.drawText(text, xText, yText, paint);
	}
}
