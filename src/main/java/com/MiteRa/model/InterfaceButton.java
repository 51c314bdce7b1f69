package com.MiteRa.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;

/**
 * A button with a normal, a pressed and an optional not available image. Its text is an
 * InterfaceTitle, fitted and centred on the image shown. A not available button is never pressed
 * by a touch.
 */
public class InterfaceButton {

	private Bitmap image;
	private Bitmap imagePressed;
	private Bitmap imageNotAvailable;
	private InterfaceTitle title;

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
		pressed = false;
		title = new InterfaceTitle(image, text, Color.WHITE, font, x, y);
	}

	public void setText(String text) {
		title.setText(text);
	}

	/**
	 * The bounds are strict, as in InterfaceCursor: a touch exactly on an edge is outside.
	 */
	public boolean isUnPressed(int x, int y) {
		return x > title.getX() && x < title.getX() + image.getWidth() && y > title.getY() && y < title.getY() + image.getHeight();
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
		title.setImage(notAvailable ? imageNotAvailable : pressed ? imagePressed : image);
		title.draw(canvas);
	}
}
