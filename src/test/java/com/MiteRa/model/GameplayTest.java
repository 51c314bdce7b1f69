/*
 * Plays level 1 through GameDriver, stepping frames on the test thread and reaching private state
 * by field name. Helpers open the level from the menu, run it until the chain is in, colour chain
 * balls and fire a ball of a chosen type at one of them until it lands. The tests cover matching
 * and scoring, a miss and a combo, each bonus, the switch button, a release with no ball loaded,
 * hatch boxes, the pause menu, winning, losing and a bonus not carrying over.
 */
package com.MiteRa.model;

import static com.MiteRa.model.GameDriver.get;
import static com.MiteRa.model.GameDriver.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.SoundPool;

import com.MiteRa.SAXZumaClassic.R;
import com.MiteRa.constant.BallConstant;
import com.MiteRa.constant.BonusConstant;
import com.MiteRa.constant.GameConstant;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A level from its tile to won or lost, driven through Game at 480x800. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameplayTest {

	GameDriver d;
	Level level;
	BallManager manager;
	ArrayList<Ball> balls;

	/** Opens level 1 from the level menu. */
	void openLevel() {
		d = new GameDriver();
		// Play on the main menu, then the first level tile at 76,212; go lets each transition
		// finish.
		d.go(240, MenuTest.PLAY_Y);
		d.go(76, 212);
		assertEquals(GameConstant.MAIN_GAME, d.page());
		level = get(d.game, "level");
	}

	/** Opens level 1 and plays until the track is shown and the chain in. */
	void startLevel() {
		openLevel();
		playUntilChainIn();
	}

	/** Plays the level on show until its track is shown and the chain in. */
	void playUntilChainIn() {
		level = get(d.game, "level");
		manager = get(d.game, "ballManager");
		balls = get(manager, "balls");
		// Steps until the opening is over and at least 14 balls are on the track, with 2000 frames
		// as a cap, then 60 more frames before the test acts.
		for (int f = 0; f < 2000 && (level.getBeginning() || balls.size() < 14); f++) d.frames(1);
		d.frames(60);
	}

	ArrayList<BallThrown> thrown() {
		return manager.getLauncher().getBallsThrown();
	}

	/** Fires the loaded ball, of the given type, at chain ball i and plays until it lands. */
	void fire(int type, int i) {
		// The last entry of the thrown list is taken as the loaded ball; its type is set before
		// the tap aims at the target's centre.
		thrown().get(thrown().size() - 1).setType(type);
		d.tap((int) balls.get(i).getX(), (int) balls.get(i).getY());
		// The shot is over once the list is back to one entry; 300 frames is the cap before the
		// assertion fails.
		for (int f = 0; f < 300 && thrown().size() > 1; f++) d.frames(1);
		assertEquals("the ball landed", 1, thrown().size());
	}

	/** Colours the chain in pairs of two colours, and ball i with both its neighbours in type. */
	int colourAround(int i, int type) {
		// k/2%2 gives 1,1,2,2,1,1,… so no three neighbours share a colour before i-1..i+1 are set;
		// i must lie between 1 and size-2.
		for (int k = 0; k < balls.size(); k++) balls.get(k).setType(k / 2 % 2 == 0 ? 1 : 2);
		for (int k = i - 1; k <= i + 1; k++) balls.get(k).setType(type);
		return i;
	}

	int score() {
		ScoreManager scores = get(d.game, "scoreManager");
		return scores.getScoreBoard().getScore();
	}

	static boolean held(ArrayList<Bonus> bonus, int kind) {
		for (Bonus b : bonus) if (b.getBonus() == kind) return true;
		return false;
	}

	SoundPool effects() {
		return get(get(d.game, "sound"), "sounds");
	}

	@Test
	public void levelRevealsWithItsTitleThenTheChainRollsAndAShotMatches() {
		openLevel();
		assertTrue(level.getBeginning());
		assertEquals("LEVEL 1", ((InterfaceTextElement) get(level, "levelTitleNumber")).getText());
		assertEquals("\"First Steps\"", ((InterfaceTextElement) get(level, "levelTitleName")).getText());
		playUntilChainIn();
		assertFalse(level.getBeginning());
		PieceOfPathArc arc = (PieceOfPathArc) level.getPaths().get(1);
		assertEquals("the file's box 146,265-854,829, squared in place", 70, arc.getLeft());
		assertEquals(230, arc.getTop());
		assertTrue(balls.size() >= 14);

		// Balls 5, 6 and 7 become colour 0 between ball 4 and ball 8, both colour 1, so a colour 0
		// shot makes four.
		int i = colourAround(6, 0);
		fire(0, i);
		assertEquals("four of a colour, 10 each", 40, score());
		int exploding = 0;
		for (Ball ball : balls) if (ball.isToExplode()) exploding++;
		assertEquals(4, exploding);
		assertTrue(shadowOf(effects()).wasResourcePlayed(R.raw.insert));
		assertTrue(shadowOf(effects()).wasResourcePlayed(R.raw.warp));
	}

	/** Arcs and vertical lines of every level keep a 32 px ball whole inside the 480 px width. */
	@Test
	public void everyLevelsTrackKeepsItsBallsOnScreen() {
		openLevel();
		manager = get(d.game, "ballManager");
		for (int n = 0; n < 50; n++) {
			level.init(d.activity, manager.getLauncher(), n);
			for (PieceOfPath path : level.getPaths()) {
				// Only arcs and vertical lines are checked: an arc by its left and right extremes,
				// a line when its start and end x are equal; other lines are skipped.
				int left = path.getStartX(), right = path.getStopX();
				if (path instanceof PieceOfPathArc) {
					left = ((PieceOfPathArc) path).getLeft();
					right = ((PieceOfPathArc) path).getRight();
				}
				else if (left != right) continue;
				// 16 px is half the 32 px ball, so centres from 16 to 464 keep a ball whole.
				assertTrue("level " + (n + 1) + " at x " + left + ".." + right, left >= 16 && right <= GameDriver.WIDTH - 16);
			}
		}
	}

	@Test
	public void aMissResetsTheMultiplicatorAndAClosingGapMatchesAgainAsACombo() {
		startLevel();
		ScoreManager scores = get(d.game, "scoreManager");
		// The multiplier is raised to 2 first so the miss can be seen to drop it back to 1.
		scores.getMulti().updateMultiplicator(12);
		assertEquals(2, scores.getMulti().getNumber());
		colourAround(6, 0);
		balls.get(9).setType(3);
		// Ball 2 lies in a colour 2 pair between ball 1 (colour 1) and ball 3 (colour 2), so the
		// colour 3 shot matches nothing and counts as a miss.
		fire(3, 2);
		assertEquals(1, scores.getMulti().getNumber());
		assertEquals("a miss costs 2 of the 20 rank points of 100 balls", "A+", scores.getMulti().getRank());
		assertTrue(shadowOf(effects()).wasResourcePlayed(R.raw.miss));

		// Gives 4=1, 5=3, 6=3, 7..9=0, 10=3, 11=2: the colour 0 shot at 8 clears four, and the
		// closing gap joins 5, 6 and 10 as three of colour 3.
		colourAround(8, 0);
		balls.get(5).setType(3);
		balls.get(6).setType(3);
		balls.get(10).setType(3);
		balls.get(11).setType(2);
		fire(0, 8);
		// Four at 10 each is 40, as the miss scored nothing.
		assertEquals(40, score());
		d.frames(200);
		assertEquals("the gap closes on three of colour 3: 3 x 10 x 2", 100, score());
	}

	@Test
	public void eachBonusActs() {
		startLevel();
		ArrayList<Bonus> bonus = get(d.game, "bonus");
		CompteurCredit credit = get(d.game, "credit");
		ScoreManager scores = get(d.game, "scoreManager");

		// Each bonus is cleared before the next is added, so only one acts on the chain at a time.
		bonus.add(new Bonus(BonusConstant.PAUSE));
		double head = balls.get(0).getPlacement();
		d.frames(20);
		assertEquals("the chain waits", head, balls.get(0).getPlacement(), 0.01);
		bonus.clear();
		bonus.add(new Bonus(BonusConstant.RETURN));
		d.frames(20);
		assertTrue("the chain goes back", balls.get(0).getPlacement() < head);
		bonus.clear();

		bonus.add(new Bonus(BonusConstant.SCORE_X2));
		bonus.add(new Bonus(BonusConstant.CREDITS_10));
		bonus.add(new Bonus(BonusConstant.CREDITS_50));
		bonus.add(new Bonus(BonusConstant.CREDITS_100));
		bonus.add(new Bonus(BonusConstant.SWITCHBALL));
		// One frame applies all five: the multiplier goes to 2, credits to 10+50+100 = 160,
		// switches to 3, and one entry stays in the list.
		d.frames(1);
		assertEquals(2, scores.getMulti().getNumber());
		assertEquals(160, credit.getCredit());
		assertEquals(3, (int) get(manager, "countDownSwitchBall"));
		assertEquals(1, bonus.size());

		bonus.add(new Bonus(BonusConstant.BOMB));
		d.frames(1);
		// The ball loaded at index 0 turns into a bomb once the bonus is in the list.
		assertEquals(BallConstant.BALL_BOMB, thrown().get(0).getType());
		colourAround(6, 1);
		int before = balls.size();
		d.tap((int) balls.get(6).getX(), (int) balls.get(6).getY());
		for (int f = 0; f < 300 && thrown().size() > 1; f++) d.frames(1);
		int exploding = 0;
		for (Ball ball : balls) if (ball.isToExplode()) exploding++;
		assertEquals("three each side", 6, exploding);
		// The count is unchanged because the six balls are only marked to explode when the shot
		// lands.
		assertEquals(before, balls.size());
		assertFalse("a bomb is one shot", held(bonus, BonusConstant.BOMB));

		bonus.add(new Bonus(BonusConstant.MULTICOLOR));
		d.frames(1);
		// Each of three shots has to be loaded as multicolour; after the third the bonus has left
		// the list.
		for (int shot = 0; shot < 3; shot++) {
			assertEquals(BallConstant.BALL_MULTI, thrown().get(thrown().size() - 1).getType());
			fire(BallConstant.BALL_MULTI, 4);
		}
		assertFalse("multicolour lasts three shots", held(bonus, BonusConstant.MULTICOLOR));
	}

	@Test
	public void theSwitchButtonSwapsTheLoadedBallWhileSwitchesLast() {
		startLevel();
		colourAround(6, 0);
		thrown().get(0).setType(0);
		// 56,697 is taken as the switch button; with colours 0, 1 and 2 on the track and 0 loaded,
		// the switch picks 1 or 2.
		d.tap(56, 697);
		int type = thrown().get(0).getType();
		assertTrue("another colour on the board", type == 1 || type == 2);
		assertEquals(0, (int) get(manager, "countDownSwitchBall"));
		d.tap(56, 697);
		assertEquals("no switch left", type, thrown().get(0).getType());
		assertEquals(0, (int) get(manager, "countDownSwitchBall"));
	}

	@Test
	public void aReleaseWithNoBallLoadedFiresNothingAndLoadsOneOnceAColourIsBack() {
		startLevel();
		balls.clear();
		// With the chain emptied, the tap sends off the loaded ball and, with no colour left,
		// nothing takes its place.
		d.tap(240, 100);
		assertEquals("no colour left, so none is loaded", 1, thrown().size());
		BallThrown flying = thrown().get(0);
		float course = get(flying, "vectorBy");
		// A second tap while the ball flies must not turn it, so its vectorBy is compared.
		d.tap(400, 400);
		assertEquals("the ball in flight keeps its course", course, (float) get(flying, "vectorBy"), 0f);
		d.frames(1);
		d.tap(400, 400);
		assertEquals(2, thrown().size());
		assertFalse(thrown().get(1).isBallThrown());
	}

	@Test
	public void aHatchBoxHitByABallGivesItsBonus() {
		startLevel();
		BonusHatch hatch = level.getHatchs().get(0);
		// A box holding a 50 credit bonus is put into the first hatch; the chain is emptied and 40
		// frames pass until the box is available to be shot.
		BonusBox box = new BonusBox(hatch.getX(), hatch.getY(), level.getImg(), get(d.game, "transition"));
		box.setBonus(BonusConstant.CREDITS_50);
		set(hatch, "box", box);
		balls.clear();
		d.frames(40);
		assertTrue(box.isDispo());
		d.tap((int) hatch.getX(), (int) hatch.getY());
		d.frames(60);
		assertEquals(50, ((CompteurCredit) get(d.game, "credit")).getCredit());
		assertTrue(shadowOf(effects()).wasResourcePlayed(R.raw.bonus));
	}

	@Test
	public void pauseMenuResumesRetriesOrAsksBeforeLeaving() {
		startLevel();
		// 240,701 is the pause button; 240,196, 240,316 and 240,436 are taken below as resume,
		// retry and leave in the pause menu.
		d.tap(240, 701);
		assertEquals(GameConstant.PAUSE, (int) get(d.game, "mainGameRunning"));
		double head = balls.get(0).getPlacement();
		d.frames(40);
		assertEquals("nothing moves while paused", head, balls.get(0).getPlacement(), 0);
		d.tap(240, 196);
		// 31 frames let the resume finish before the state is checked.
		d.frames(31);
		assertEquals(GameConstant.RUNNING, (int) get(d.game, "mainGameRunning"));

		d.tap(240, 701);
		d.frames(30);
		d.go(240, 316);
		assertNotSame("retry builds the level anew", level, get(d.game, "level"));

		d.tap(240, 701);
		// Leaving asks first: Cancel keeps the level on show, OK goes to the level menu.
		d.tap(240, 436);
		d.press(AlertDialog.BUTTON_NEGATIVE);
		d.frames(24);
		assertEquals(GameConstant.MAIN_GAME, d.page());
		d.tap(240, 436);
		d.press(AlertDialog.BUTTON_POSITIVE);
		d.frames(24);
		assertEquals(GameConstant.LEVEL_MENU, d.page());
	}

	@Test
	public void clearingTheChainWinsSavesAndOpensTheNextLevel() {
		startLevel();
		SaveManager save = GameDriver.save();
		((ScoreManager) get(d.game, "scoreManager")).getScoreBoard().updateScore(7500);
		set(manager, "nbBallTotal", get(manager, "nbBallCurrent"));
		for (Ball ball : balls) {
			ball.setToExplode(true);
			ball.setExplodeCountDown(1);
		}
		for (int f = 0; f < 200 && (int) get(d.game, "state") != GameConstant.WON; f++) d.frames(1);
		assertEquals(GameConstant.WON, (int) get(d.game, "state"));
		assertEquals(7500, save.getHighscore(0, GameConstant.EASY, GameConstant.SHORT_GAME));
		assertEquals("S+", save.getRank(0, GameConstant.EASY, GameConstant.SHORT_GAME));
		assertTrue(save.isUnlock(1));
		assertEquals("3 stars x 5 and 50 for S+", 65, save.getNbCredit());

		d.frames(30);
		// After 30 frames, 240,324 is tapped as the next level button, which opens level index 1.
		d.go(240, 324);
		assertEquals(1, (int) get(d.game, "numLevel"));
		assertEquals(GameConstant.MAIN_GAME, d.page());

		// A second driver reads the same saved data, so this shows what survives a restart.
		GameDriver restarted = new GameDriver();
		restarted.go(240, MenuTest.PLAY_Y);
		assertEquals("levels 1 and 2 are open after a restart", 2, ((ArrayList<?>) get(get(restarted.game, "menuLevel"), "levelBackground")).size());
		assertEquals("65", ((InterfaceTextElement) get(get(restarted.game, "credit"), "creditNumber")).getText());
	}

	@Test
	public void chainReachingTheEndLosesAndSkipOpensTheNextLevel() {
		startLevel();
		int end = (Integer) get(manager, "timeTotal");
		// Every ball is put past timeTotal, so the next frame finds the chain at the end and the
		// level lost.
		for (Ball ball : balls) ball.setPlacement(end + 1);
		d.frames(1);
		assertEquals(GameConstant.LOST, (int) get(d.game, "state"));
		assertFalse(GameDriver.save().isUnlock(1));
		d.frames(30);
		// 240,316 is tapped as skip; skipping unlocks level index 1, which losing did not.
		d.go(240, 316);
		assertEquals(1, (int) get(d.game, "numLevel"));
		assertTrue(GameDriver.save().isUnlock(1));
	}

	@Test
	public void aBonusHeldWhenALevelEndsIsGoneInTheNext() {
		startLevel();
		ArrayList<Bonus> bonus = get(d.game, "bonus");
		// A multicolour bonus is added and the level retried from the pause menu; once the new
		// chain is in, the list has to be empty and the loaded ball an ordinary colour below
		// BALL_MULTI.
		bonus.add(new Bonus(BonusConstant.MULTICOLOR));
		d.tap(240, 701);
		d.frames(30);
		d.go(240, 316);
		playUntilChainIn();
		assertTrue(bonus.isEmpty());
		assertTrue(thrown().get(0).getType() < BallConstant.BALL_MULTI);
	}
}
