package com.MiteRa.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;

/**
 * Decodes each drawable once; every later call for the same id gets the same Bitmap.
 */
public class ImageManager {

	private Context context;
	private SparseArray<Bitmap> bitmaps;

	public ImageManager(Context context) {
		this.context = context;
		bitmaps = new SparseArray<Bitmap>();
	}

	public Bitmap getBitmap(int resId) {
		Bitmap bitmap = bitmaps.get(resId);
		if (bitmap == null) {
			bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
			bitmaps.put(resId, bitmap);
		}
		return bitmap;
	}

	public void recycleBitmaps() {
		for (int i = 0; i < bitmaps.size(); i++) {
			bitmaps.valueAt(i).recycle();
		}
		bitmaps.clear();
	}
}
