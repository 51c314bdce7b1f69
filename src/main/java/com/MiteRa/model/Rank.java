package com.MiteRa.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * Draws one rank, 1 (F) to 20 (S+), from a vertical strip of square cells, the cell of rank n at
 * rows (n-1)*w to n*w.
 */
public class Rank {

	private Bitmap ranks;
	private Rect subImage;
	private Rect posImage;

	public Rank(Bitmap ranks, int x, int y, int rank) {
		this.ranks = ranks;
		int size = ranks.getWidth();
		subImage = new Rect(0, (rank - 1) * size, size, rank * size);
		posImage = new Rect(x, y, x + size, y + size);
	}

	public void draw(Canvas canvas) {
		canvas.drawBitmap(ranks, subImage, posImage, null);
	}
}
