/*
 * Checks the main menu, exit dialog, options, upgrade and level menus by driving the game through
 * GameDriver taps on a 480x800 screen, then reading the saved settings, the current page, drawn
 * pixel colours and private fields fetched by name with GameDriver.get. Saved values are set on
 * GameDriver.save() before the driver is built, so the menus start from that state. Each trip to a
 * sub-page returns with a tap at BOTTOM_Y, except in the level menu, where a tap there at x=400
 * turns to the next page of levels.
 */
package com.MiteRa.model;

import static com.MiteRa.model.GameDriver.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;

import com.MiteRa.constant.GameConstant;
import com.MiteRa.constant.LanguageConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Main menu, leaving, options, upgrade and level menu, driven through Game at 480x800. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest {

	/**
	 * Button fill colours are compared with pixels from d.draw(): NORMAL at rest, PRESSED while a
	 * finger is down, and NOT_AVAILABLE for locked or unaffordable entries.
	 */
	static final int NORMAL = Color.rgb(42, 93, 176), PRESSED = Color.rgb(184, 86, 26), NOT_AVAILABLE = Color.rgb(90, 90, 90);
	/**
	 * Screen y of the four main menu buttons and of the bottom bar on the sub-pages.
	 */
	static final int PLAY_Y = 228, UPGRADE_Y = 344, OPTIONS_Y = 460, EXIT_Y = 576, BOTTOM_Y = 701;

	@Test
	public void mainMenuAnimatesShowsCreditsAndLeadsToEachPage() {
		// Set before the driver is built, so the credit counter starts at 120.
		GameDriver.save().setNbCredit(120);
		GameDriver d = new GameDriver();
		Bitmap before = d.draw();
		d.frames(4);
		// A frame drawn before four updates must differ from one drawn after them.
		assertFalse("the background pans", before.sameAs(d.draw()));
		assertEquals("120", ((InterfaceTextElement) get(get(d.game, "credit"), "creditNumber")).getText());

		d.touch(MotionEvent.ACTION_DOWN, 240, PLAY_Y);
		assertEquals(PRESSED, d.draw().getPixel(100, PLAY_Y));
		// Lifting the finger at (10,10), away from the button, must not trigger it even after 24
		// more frames.
		d.touch(MotionEvent.ACTION_UP, 10, 10);
		d.frames(24);
		assertEquals("a release off the button does nothing", GameConstant.MAIN_MENU, d.page());
		assertEquals(NORMAL, d.draw().getPixel(100, PLAY_Y));

		d.go(240, PLAY_Y);
		assertEquals(GameConstant.LEVEL_MENU, d.page());
		d.go(240, BOTTOM_Y);
		d.go(240, UPGRADE_Y);
		assertEquals(GameConstant.UPGRADE_MENU, d.page());
		d.go(240, BOTTOM_Y);
		d.go(240, OPTIONS_Y);
		assertEquals(GameConstant.OPTIONS_MENU, d.page());
		d.go(240, BOTTOM_Y);
		assertEquals(GameConstant.MAIN_MENU, d.page());
	}

	@Test
	public void exitAndBackAskBeforeClosing() {
		GameDriver d = new GameDriver();
		d.tap(240, EXIT_Y);
		// The exit dialog's title must be the English exit message.
		assertEquals(new Text(LanguageConstant.ENG).getTextMsgBox(LanguageConstant.MSGBOX_EXIT), shadowOf(d.dialog()).getTitle().toString());
		d.press(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(d.activity.isFinishing());
		// Back brings the same exit dialog up again, and its positive button then finishes the
		// activity.
		d.back();
		assertTrue(d.dialog().isShowing());
		d.press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(d.activity.isFinishing());
	}

	@Test
	public void optionsChangeLanguageAndVolumesAndSaveThem() {
		GameDriver d = new GameDriver();
		d.go(240, OPTIONS_Y);
		// This options tap switches the language to French, and the main menu's titles are redrawn
		// at once, so play reads "JOUER".
		d.tap(140, 224);
		assertEquals(LanguageConstant.FR, GameDriver.save().getLanguage());
		InterfaceButton play = get(get(d.game, "mainMenu"), "play");
		assertEquals("JOUER", ((InterfaceTitle) get(play, "title")).getText());

		// These taps set music to 0.25 and effects to 0.75; music volume applies to the player
		// straight away, but the save only changes on Back.
		d.tap(150, 444);
		assertEquals(0.25f, shadowOf(d.music()).getLeftVolume(), 0.01f);
		d.tap(330, 524);
		// Tolerance 0: effects must still be exactly the default 1 at this point.
		assertEquals("nothing is saved before Back", 1f, GameDriver.save().getVolumeFX(), 0f);
		d.go(240, BOTTOM_Y);
		assertEquals(GameConstant.MAIN_MENU, d.page());
		assertEquals(0.25f, GameDriver.save().getVolumeMusic(), 0.01f);
		assertEquals(0.75f, GameDriver.save().getVolumeFX(), 0.01f);

		// After the switch, the exit dialog uses the French message.
		d.tap(240, EXIT_Y);
		assertEquals(new Text(LanguageConstant.FR).getTextMsgBox(LanguageConstant.MSGBOX_EXIT), shadowOf(d.dialog()).getTitle().toString());
	}

	@Test
	public void upgradesCostCreditsAndStopWhenTooDearOrAtTheTop() {
		SaveManager save = GameDriver.save();
		save.setNbCredit(300);
		save.setBallSwitch(20);
		GameDriver d = new GameDriver();
		d.go(240, UPGRADE_Y);
		// With 300 credits, the first piston grade costs 100, leaving 200; the next grade costs
		// 250, so the second tap is refused and the entry is drawn grey.
		d.tap(72, 180);
		assertEquals(200, save.getNbCredit());
		assertEquals(1, save.getPistonPower());
		d.tap(72, 180);
		assertEquals("250 is more than 200", 1, save.getPistonPower());
		assertEquals(NOT_AVAILABLE, d.draw().getPixel(20, 170));
		// The bomb generator's first grade costs 100: 200 - 100 = 100 left.
		d.tap(72, 318);
		assertEquals(1, save.getBombGenerator());
		assertEquals(100, save.getNbCredit());
		// The balance is raised on the save and the page is reopened, so that only the grade cap
		// can stop the ball switch tap.
		save.setNbCredit(100000);
		d.go(240, BOTTOM_Y);
		d.go(240, UPGRADE_Y);
		d.tap(72, 594);
		assertEquals("the top grade is 20", 20, save.getBallSwitch());
		d.tap(72, 456);
		assertEquals(1, save.getMultiGenerator());
	}

	@Test
	public void creditsEarnedAfterStartMakeUpgradesAvailable() {
		GameDriver.save().setNbCredit(50);
		GameDriver d = new GameDriver();
		d.go(240, UPGRADE_Y);
		// 50 credits cannot pay the 100 for the first piston grade.
		d.tap(72, 180);
		assertEquals(0, GameDriver.save().getPistonPower());
		d.go(240, BOTTOM_Y);
		((CompteurCredit) get(d.game, "credit")).addCredit(100);
		// Credits added through the counter give 150, so the piston grade goes through (150 - 100
		// = 50), and the bomb grade, at 100, is then out of reach.
		d.go(240, UPGRADE_Y);
		d.tap(72, 180);
		assertEquals(1, GameDriver.save().getPistonPower());
		assertEquals(50, GameDriver.save().getNbCredit());
		d.tap(72, 318);
		assertEquals(0, GameDriver.save().getBombGenerator());
	}

	@Test
	public void levelMenuChoosesDurationPageDifficultyAndLevel() {
		SaveManager save = GameDriver.save();
		// Level indexes 0 to 30 are unlocked, which makes 30 the highest playable one.
		for (int i = 0; i <= 30; i++) save.unlockLevel(i);
		GameDriver d = new GameDriver();
		d.go(240, PLAY_Y);
		// This tap picks the long game, and the bottom tap at x=400 turns to level page 1.
		d.tap(395, 155);
		d.go(400, BOTTOM_Y);
		assertEquals(1, save.getPageLevel());
		assertEquals(GameConstant.LONG_GAME, save.getDuration());
		// On page 1 the tile at x=400 is the locked level, so the page stays; the tile at x=292
		// starts level index 30.
		d.go(400, 212);
		assertEquals("level 32 is locked", GameConstant.LEVEL_MENU, d.page());
		d.go(292, 212);
		assertEquals(GameConstant.MAIN_GAME, d.page());
		assertEquals(30, (int) get(d.game, "numLevel"));
	}

	@Test
	public void mediumAndHardUnlockAtFiftyAndAHundredStars() {
		SaveManager save = GameDriver.save();
		// Each 7500 short easy score is worth three stars: 17 x 3 = 51, just over the 50 that
		// medium needs.
		for (int i = 0; i < 17; i++) save.setHighscore(i, GameConstant.EASY, GameConstant.SHORT_GAME, 7500);
		save.setHighscore(0, GameConstant.MEDIUM, GameConstant.SHORT_GAME, 7499);
		assertEquals(2, save.getNbStars(0, GameConstant.MEDIUM, GameConstant.SHORT_GAME));
		GameDriver d = new GameDriver();
		d.go(240, PLAY_Y);
		// Each tap at (420,98) raises the difficulty one step, and each tap at (60,98) lowers it
		// one step.
		d.go(420, 98);
		assertEquals(GameConstant.MEDIUM, save.getDifficulty());
		assertTrue("51 easy stars unlock medium", get(get(d.game, "menuLevel"), "levelUnlocked"));
		d.go(420, 98);
		// Hard needs 100 medium stars, and one 7499 score gives only 2, so its levels are grey and
		// tapping one does not start a game.
		assertFalse("2 medium stars leave hard locked", get(get(d.game, "menuLevel"), "levelUnlocked"));
		assertEquals(NOT_AVAILABLE, d.draw().getPixel(50, 200));
		d.go(76, 212);
		assertEquals(GameConstant.LEVEL_MENU, d.page());
		d.go(60, 98);
		d.go(60, 98);
		assertEquals(GameConstant.EASY, save.getDifficulty());
		assertNotEquals(NOT_AVAILABLE, d.draw().getPixel(50, 200));
	}
}
