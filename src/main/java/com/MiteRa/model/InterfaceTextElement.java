/*
 * Draws one line of text fitted into the box at x, y of width by height. Fitting starts at size 50
 * and steps down by one until the measured bounds fit both sides; then xText and yText are placed
 * by the position constant. The constructor does this once and setText repeats it for new text.
 * setYText and setColor change the drawn baseline and colour without refitting.
 */
package com.MiteRa.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

public class InterfaceTextElement {

	/**
	 * Values for position; in the constructor any other value leaves xText and yText at 0.
	 */
	public static int CENTER = 0;
	public static int LEFT = 1;
	public static int RIGHT = 2;

	private String text;
	private Paint paint;
	private float textSize;
	private Rect textBounds;

	private int x;
	private int y;
	private int height;
	private int width;
	private int position;

	private int xText;
	private int yText;

	public InterfaceTextElement(String text, Typeface font, int color, int x,
			int y, int width, int height, int position) {

		this.x = x;
		this.y = y;
		this.height = height;
		this.width = width;
		this.position = position;

		this.text = text;
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setTypeface(font);
		textSize = 50f;
		paint.setTextSize(textSize);
		textBounds = new Rect();
		paint.getTextBounds(text, 0, text.length(), textBounds);

		while (textBounds.height() > height || textBounds.width() > width) {
			textSize--;
			paint.setTextSize(textSize);
			paint.getTextBounds(text, 0, text.length(), textBounds);
		}

		paint.setColor(color);
		
		if(position == InterfaceTextElement.CENTER)
		{
			xText = this.x + (width - textBounds.width()) / 2;
			// drawText takes the baseline, so the code adds the top margin plus the text height:
			// with y 100, height 60 and bounds 20 high, the baseline is 100 + 20 + 20 = 140.
			yText = (this.y + ((height - textBounds.height()) / 2) + textBounds.height());
		}
		else if(position == InterfaceTextElement.LEFT)
		{
			xText = this.x;
			yText = (this.y + ((height - textBounds.height()) / 2) + textBounds.height());
		}
		else if(position == InterfaceTextElement.RIGHT)
		{
			xText = this.x + width - textBounds.width();
			yText = (this.y + ((height - textBounds.height()) / 2) + textBounds.height());
		}
	}

	public String getText() {
		return this.text;
	}

	public void setText(String text) {
		this.text = text;
		
		// Restarting from 50 lets a shorter text grow back instead of keeping the last shrunken
		// size.
		textSize = 50f;
		paint.setTextSize(textSize);
		textBounds = new Rect();
		paint.getTextBounds(text, 0, text.length(), textBounds);

		while (textBounds.height() > height || textBounds.width() > width) {
			textSize--;
			paint.setTextSize(textSize);
			paint.getTextBounds(text, 0, text.length(), textBounds);
		}
		
		if(position == InterfaceTextElement.CENTER)
		{
			xText = x + (width - textBounds.width()) / 2;
			yText = (y + ((height - textBounds.height()) / 2) + textBounds.height());
		}
		else if(position == InterfaceTextElement.LEFT)
		{
			xText = x;
			yText = (y + ((height - textBounds.height()) / 2) + textBounds.height());
		}
		else if(position == InterfaceTextElement.RIGHT)
		{
			xText = x + width - textBounds.width();
			yText = (y + ((height - textBounds.height()) / 2) + textBounds.height());
		}
	}
	
	public void setYText(int yText)
	{
		// A later setText recomputes yText and discards this value.
		this.yText = yText;
	}

	public void setColor(int color) {
		paint.setColor(color);
	}

	public void draw(Canvas canvas) {
		canvas.drawText(text, xText, yText, paint);
	}
	
	public float getTextSize()
	{
		return this.textSize;
	}
}
