package com.MiteRa;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: runs the app on the Phone stand-in and plays the steps given in -Dsteps,
 * separated by spaces: tap:x,y  wait:ms  back  ok  cancel  leave  return  restart. After each
 * step the last frame is written under target/screens and its path printed; while the app is left
 * it draws none, so a step then writes the last one posted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi", shadows = Screen.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {

	@Test
	public void play() throws Exception {
		Phone phone = new Phone().launch();
		phone.frames(1);
		show(phone, 0, "start");
		String[] steps = System.getProperty("steps", "").trim().split("\\s+");
		boolean left = false;
		for (int i = 0; i < steps.length; i++) {
			String step = steps[i];
			if (step.isEmpty()) continue;
			String[] arg = step.split("[:,]");
			if (arg[0].equals("tap")) phone.tap(Integer.parseInt(arg[1]), Integer.parseInt(arg[2]));
			else if (arg[0].equals("wait")) phone.waitMs(Long.parseLong(arg[1]));
			else if (arg[0].equals("back")) phone.back();
			else if (arg[0].equals("ok")) phone.dialog(AlertDialog.BUTTON_POSITIVE);
			else if (arg[0].equals("cancel")) phone.dialog(AlertDialog.BUTTON_NEGATIVE);
			else if (arg[0].equals("leave")) {
				phone.leave();
				left = true;
			}
			else if (arg[0].equals("return")) {
				phone.comeBack();
				left = false;
			}
			else if (arg[0].equals("restart")) {
				phone.close();
				left = false;
				phone = new Phone().launch();
			}
			else throw new IllegalArgumentException("unknown step " + step);
			if (!left && !phone.game.get().isDestroyed()) phone.frames(2);
			show(phone, i + 1, step);
		}
	}

	private void show(Phone phone, int n, String step) throws Exception {
		String name = String.format("%02d-%s", n, step.replaceAll("[^a-z0-9]+", "_"));
		System.out.println(step + " -> " + phone.screen.save(name)
				+ (phone.game.get().isFinishing() ? " (activity closed)" : ""));
	}
}
