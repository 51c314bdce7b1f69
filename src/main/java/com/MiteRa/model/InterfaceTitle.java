/*
 * Draws a bitmap at x, y with a line of text centred over it. Each constructor and setText fit the
 * text by stepping down from size 50 until its bounds are no taller than maxSizeHeight of the
 * image height and no wider than the width fraction of its width; then they centre it on the
 * image. setTextSize applies an exact size and recentres without fitting. The constructors differ
 * only in which of colour (black by default), height fraction (1/3) and width fraction (4/5) the
 * caller supplies.
 */
package com.MiteRa.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

public class InterfaceTitle {

	private Bitmap image;
	private String text;
	private Paint paint;
	private float textSize;
	private Rect textBounds;
	
	/**
	 * Fractions of the image width and height the text may occupy; they are kept so setText can
	 * refit with the same limits.
	 */
	private double maxSizeWidth;
	private double maxSizeHeight;

	private int x;
	private int y;

	private int xText;
	private int yText;

	public InterfaceTitle(Bitmap image, String text, Typeface font, int x, int y) {
		this.image = image;
		
		this.x = x;
		this.y = y;

		this.text = text;
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setTypeface(font);
		textSize = 50f;
		paint.setTextSize(textSize);
		textBounds = new Rect();
		paint.getTextBounds(text, 0, text.length(), textBounds);
		
		maxSizeHeight = 1.0 / 3;
		maxSizeWidth = 4.0 / 5;

		// For an image 90 high and 250 wide the text may be at most 30 tall and 200 wide; the
		// width limit uses integer arithmetic with a fixed 4/5.
		while (textBounds.height() > ((int)(image.getHeight() * maxSizeHeight)) || textBounds.width() > (image.getWidth() * 4) / 5) {
			textSize--;
			paint.setTextSize(textSize);
			paint.getTextBounds(text, 0, text.length(), textBounds);
		}

		paint.setColor(Color.rgb(0,0,0));
		// Centres the text's box on the image horizontally; yText adds the text height because
		// drawText takes the baseline.
		xText = x + (image.getWidth() - textBounds.width()) / 2;
		yText = (y + ((image.getHeight() - textBounds.height()) / 2) + textBounds.height());
	}
	
	public InterfaceTitle(Bitmap image, String text, int color, Typeface font, int x, int y) {
		this.image = image;
		
		this.x = x;
		this.y = y;

		this.text = text;
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setTypeface(font);
		textSize = 50f;
		paint.setTextSize(textSize);
		textBounds = new Rect();
		paint.getTextBounds(text, 0, text.length(), textBounds);
		
		maxSizeHeight = 1.0 / 3;
		maxSizeWidth = 4.0 / 5;

		while (textBounds.height() > ((int)(image.getHeight() * maxSizeHeight)) || textBounds.width() > (image.getWidth() * 4) / 5) {
			textSize--;
			paint.setTextSize(textSize);
			paint.getTextBounds(text, 0, text.length(), textBounds);
		}

		paint.setColor(color);
		xText = x + (image.getWidth() - textBounds.width()) / 2;
		yText = (y + ((image.getHeight() - textBounds.height()) / 2) + textBounds.height());
	}
	
	public InterfaceTitle(Bitmap image, String text, int color, Typeface font, double maxSizeHeight, int x, int y) {
		this.image = image;
		
		this.x = x;
		this.y = y;

		this.text = text;
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setTypeface(font);
		textSize = 50f;
		paint.setTextSize(textSize);
		textBounds = new Rect();
		paint.getTextBounds(text, 0, text.length(), textBounds);
		
		this.maxSizeHeight = maxSizeHeight;
		this.maxSizeWidth = 4.0 / 5;

		// Here the width limit stays at a fixed 4/5, while maxSizeHeight comes from the caller.
		while (textBounds.height() > ((int)(image.getHeight() * maxSizeHeight)) || textBounds.width() > (image.getWidth() * 4) / 5) {
			textSize--;
			paint.setTextSize(textSize);
			paint.getTextBounds(text, 0, text.length(), textBounds);
		}

		paint.setColor(color);
		xText = x + (image.getWidth() - textBounds.width()) / 2;
		yText = (y + ((image.getHeight() - textBounds.height()) / 2) + textBounds.height());
	}
	
	public InterfaceTitle(Bitmap image, String text, int color, Typeface font, double maxSizeHeight, double maxSizeWidth, int x, int y) {
		this.image = image;
		
		this.x = x;
		this.y = y;

		this.text = text;
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setTypeface(font);
		textSize = 50f;
		paint.setTextSize(textSize);
		textBounds = new Rect();
		paint.getTextBounds(text, 0, text.length(), textBounds);
		
		this.maxSizeHeight = maxSizeHeight;
		this.maxSizeWidth = maxSizeWidth;

		// Only this constructor and setText apply maxSizeWidth itself to the width test.
		while (textBounds.height() > ((int)(image.getHeight() * maxSizeHeight)) || textBounds.width() > image.getWidth() * maxSizeWidth) {
			textSize--;
			paint.setTextSize(textSize);
			paint.getTextBounds(text, 0, text.length(), textBounds);
		}

		paint.setColor(color);
		xText = x + (image.getWidth() - textBounds.width()) / 2;
		yText = (y + ((image.getHeight() - textBounds.height()) / 2) + textBounds.height());
	}
	
	public Bitmap getImage() {
		return image;
	}

	/**
	 * xText and yText are only recomputed in the constructors, setText and setTextSize, so
	 * changing the image or x, y here does not move the text by itself.
	 */
	public void setImage(Bitmap image) {
		this.image = image;
	}

	public int getX() {
		return this.x;
	}
	
	public void setX(int x) {
		this.x = x;
	}
	
	public int getY() {
		return this.y;
	}
	
	public void setY(int y) {
		this.y = y;
	}
	
	public String getText() {
		return this.text;
	}

	public void setText(String text) {
		this.text = text;
		
		// Restarting from 50 lets the new text grow back to the largest size that fits.
		textSize = 50f;
		paint.setTextSize(textSize);
		textBounds = new Rect();
		paint.getTextBounds(text, 0, text.length(), textBounds);

		while (textBounds.height() > ((int)(image.getHeight() * maxSizeHeight)) || textBounds.width() > image.getWidth() * maxSizeWidth) {
			textSize--;
			paint.setTextSize(textSize);
			paint.getTextBounds(text, 0, text.length(), textBounds);
		}
		
		xText = x + (image.getWidth() - textBounds.width()) / 2;
		yText = (y + ((image.getHeight() - textBounds.height()) / 2) + textBounds.height());
	}

	public void draw(Canvas canvas) {
		// The bitmap is drawn first so the text appears on top of it.
		canvas.drawBitmap(image, x, y, null);
		canvas.drawText(text, xText, yText, paint);
	}
	
	public float getTextSize()
	{
		return this.textSize;
	}
	
	public void setTextSize(float textSize)
	{
		// No fitting loop runs here, so a size larger than the image allows is kept as given.
		this.textSize = textSize;
		paint.setTextSize(textSize);
		
		paint.getTextBounds(text, 0, text.length(), textBounds);
		
		xText = x + (image.getWidth() - textBounds.width()) / 2;
		yText = (y + ((image.getHeight() - textBounds.height()) / 2) + textBounds.height());
	}
}
