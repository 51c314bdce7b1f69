/*
 * Shows the layout holding the game's Panel, sends key presses to that Panel first, and has the
 * Panel recycle its bitmaps when the activity is destroyed.
 */
package com.MiteRa.SAXZumaClassic;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import com.MiteRa.view.Panel;

/**
 * The game activity: shows the Panel, which runs the game.
 */
public class ZumaClassic extends Activity {

	private Panel panel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		panel = (Panel) findViewById(R.id.SurfaceView01);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The || skips the activity's default key handling whenever the Panel returns true.
		return panel.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		panel.recycleBitmap();
	}
}
