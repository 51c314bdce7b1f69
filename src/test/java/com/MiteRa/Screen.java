package com.MiteRa;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Stand-in for the phone's screen, the part Android's window manager plays for a SurfaceView:
 * Robolectric gives a SurfaceView no surface, so this shadow hands out a holder whose lockCanvas
 * gives a Canvas over a Bitmap, keeps the last posted frame, and makes the surfaceCreated,
 * surfaceChanged and surfaceDestroyed calls. Posting waits out the rest of a 60 Hz frame, as a
 * display does.
 */
@Implements(SurfaceView.class)
public class Screen extends ShadowSurfaceView {

	public static final int WIDTH = 480, HEIGHT = 800;

	private final Holder holder = new Holder();

	@Implementation
	protected SurfaceHolder getHolder() {
		return holder;
	}

	public static Holder of(SurfaceView view) {
		return ((Screen) Shadow.extract(view)).holder;
	}

	public static class Holder implements SurfaceHolder {
		private final List<Callback> callbacks = new ArrayList<Callback>();
		private Bitmap buffer;
		private Bitmap frame;
		private long lastPost;
		private int frames;

		public void create() {
			if (buffer == null) buffer = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
			for (Callback callback : new ArrayList<Callback>(callbacks)) {
				callback.surfaceCreated(this);
				callback.surfaceChanged(this, PixelFormat.RGBA_8888, WIDTH, HEIGHT);
			}
		}

		public void destroy() {
			for (Callback callback : new ArrayList<Callback>(callbacks)) callback.surfaceDestroyed(this);
		}

		public synchronized int getFrames() {
			return frames;
		}

		/** The last posted frame, or null before the first one. */
		public synchronized Bitmap getFrame() {
			return frame == null ? null : frame.copy(Bitmap.Config.ARGB_8888, false);
		}

		public File save(String name) throws IOException {
			File file = new File("target/screens", name + ".png");
			file.getParentFile().mkdirs();
			Bitmap shot = getFrame();
			if (shot == null) return null;
			try (FileOutputStream out = new FileOutputStream(file)) {
				shot.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			return file;
		}

		@Override
		public Canvas lockCanvas() {
			return buffer == null ? null : new Canvas(buffer);
		}

		@Override
		public Canvas lockCanvas(Rect dirty) {
			return lockCanvas();
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			synchronized (this) {
				if (frame != null) frame.recycle();
				frame = buffer.copy(Bitmap.Config.ARGB_8888, false);
				frames++;
			}
			long wait = lastPost + 16 - System.currentTimeMillis();
			if (wait > 0) {
				try {
					Thread.sleep(wait);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
			lastPost = System.currentTimeMillis();
		}

		@Override
		public void addCallback(Callback callback) {
			callbacks.add(callback);
		}

		@Override
		public void removeCallback(Callback callback) {
			callbacks.remove(callback);
		}

		@Override
		public boolean isCreating() {
			return false;
		}

		@Override
		public void setType(int type) {
		}

		@Override
		public void setFixedSize(int width, int height) {
		}

		@Override
		public void setSizeFromLayout() {
		}

		@Override
		public void setFormat(int format) {
		}

		@Override
		public void setKeepScreenOn(boolean screenOn) {
		}

		@Override
		public Surface getSurface() {
			return null;
		}

		@Override
		public Rect getSurfaceFrame() {
			return new Rect(0, 0, WIDTH, HEIGHT);
		}
	}
}
