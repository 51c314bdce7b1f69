/*
 * Runs the app's screens and the core game loop. Transition names the current page, and update(),
 * draw() and onTouch() each route the frame or the input to that page's menu. The level menu,
 * upgrade menu and in-game objects (ScoreManager, Level, BallManager) are rebuilt when Transition
 * reports a fresh entry to a page, so draw() relies on update() having run first. One
 * CompteurCredit is shared by the upgrade menu, the ball manager and the win payout, and every
 * public entry point is synchronized on this Game, so the frame and input calls never interleave.
 */
package com.MiteRa.model;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.MiteRa.constant.GameConstant;
import com.MiteRa.constant.LanguageConstant;

import java.util.ArrayList;

public class Game {
	
	/**
	 * Holds the last result of ballManager.update(), such as WON or LOST. The pause menu receives
	 * it.
	 */
	private int state;
	/**
	 * Holds RUNNING or PAUSE. While it is PAUSE, input and updates go to pauseMenu instead of the
	 * ball game.
	 */
	private int mainGameRunning;
	/**
	 * Set by touches on the level menu or by the pause menu's next-level choice, and read when
	 * MAIN_GAME is entered.
	 */
	private int numLevel;
	private int maxLevel;
	
	private ImgMenu imgMenu;
	private ImgLevel imgLevel;
	private ImgBall imgBall;
	
	private int screenHeight;
	private int screenWidth;
	
	private Context context;
	
	private SoundManager sound;
	
	private Text text;
	
	private SaveManager saveManager;
	
	private Transition transition;
	private CompteurCredit credit;
	private MainMenu mainMenu;
	private LevelMenu menuLevel;
	private MainGameMenu mainGameMenu;
	private PauseMenu pauseMenu;
	private UpgradeMenu upgradeMenu;
	private OptionsMenu optionsMenu;
	private ScoreManager scoreManager;
	private BallManager ballManager;
	private ArrayList<Bonus> bonus;
	private Level level;
	
	public Game(int screenHeight, int screenWidth, ImageManager imanager, Context context) {
		
		this.screenHeight = screenHeight;
		this.screenWidth = screenWidth;
		
		state = GameConstant.BEGINNING;
		mainGameRunning = GameConstant.RUNNING;
		
		saveManager = new SaveManager(context);
		
		sound = new SoundManager(context, saveManager.getVolumeMusic(), saveManager.getVolumeFX());
	
		text = new Text(saveManager.getLanguage());
		
		// Level 0 is unlocked on every start, so a fresh save always has one playable level.
		saveManager.unlockLevel(0);
		
		int difficulty = saveManager.getDifficulty();
		int duration = saveManager.getDuration();
		int pageLevel = saveManager.getPageLevel();
	
		bonus = new ArrayList<Bonus>();
		
		this.context = context;
		
		Typeface font_title = Typeface.createFromAsset(context.getAssets(), "fonts/orbitron-bold.otf");
		Typeface font_number = font_title;
		
		imgMenu = new ImgMenu(imanager, font_number, font_title);
		imgLevel = new ImgLevel(imanager);
		imgBall = new ImgBall(imanager, font_number);
		
		// Transition starts from the saved difficulty, duration and level page, and the level menu
		// writes them back.
		transition = new Transition(screenHeight, screenWidth, difficulty, duration, pageLevel);
		
		credit = new CompteurCredit(imgMenu, screenHeight, screenWidth, saveManager);
		
		mainMenu = new MainMenu(screenHeight, screenWidth, imgMenu, transition, sound, context, text);
		mainGameMenu = new MainGameMenu(screenHeight, screenWidth, imgMenu, transition, sound, context, text);
		optionsMenu = new OptionsMenu(screenHeight, screenWidth, imgMenu, transition, text, sound, saveManager, this);
		upgradeMenu = new UpgradeMenu(screenHeight, screenWidth, imgMenu, transition, text, sound, saveManager, credit);
		
		
	}
	
	/**
	 * Unlocks levels 0 to 49 and stores, for easy and normal length, a random highscore below
	 * 20000 and a random rank from 0 to 20.
	 */
	private void unlockAllLevels(){
		for (int i = 0; i < 50; i++) {
			saveManager.unlockLevel(i);
			saveManager.setHighscore(i, GameConstant.EASY, GameConstant.NORMAL_GAME, (int)(Math.random()*20000));
			saveManager.setRank(i, GameConstant.EASY, GameConstant.NORMAL_GAME, (int)(Math.random()*21));
		}
	}
	
	public synchronized void update() {
		
		sound.updateMusic();
		
		// Returns true on the frame a page is first shown, which triggers the rebuilds below.
		boolean screenHaveToBeInit = transition.update();
		
		// Runs on every page, so the counter animation continues even where the counter isn't
		// drawn.
		credit.update();
		
		if(transition.getCurrentPage() == GameConstant.MAIN_MENU){
			mainMenu.update();
		}
		else if(transition.getCurrentPage() == GameConstant.OPTIONS_MENU){
			optionsMenu.update();
		}
		else if(transition.getCurrentPage() == GameConstant.UPGRADE_MENU){
			// Rebuilt on each entry, so the buttons follow the credits and levels saved since.
			if(screenHaveToBeInit) upgradeMenu = new UpgradeMenu(screenHeight, screenWidth, imgMenu, transition, text, sound, saveManager, credit);
			upgradeMenu.update();
		}
		else if(transition.getCurrentPage() == GameConstant.LEVEL_MENU){
			if(screenHaveToBeInit){
				menuLevel = new LevelMenu(screenHeight, screenWidth, imgMenu, transition, sound, context, text, saveManager);
				// maxLevel is used at the end of a won game to decide whether a next level exists.
				maxLevel = menuLevel.getMaxLevel();
				
				// The chosen settings are saved each time the level menu opens.
				saveManager.setDifficulty(transition.getDifficulty());
				saveManager.setDuration(transition.getDuration());
				saveManager.setPageLevel(transition.getNumPageLevel());
			}
			menuLevel.update();
		}
		else if(transition.getCurrentPage() == GameConstant.MAIN_GAME){
			if(screenHaveToBeInit){
				state = GameConstant.BEGINNING;
				mainGameRunning = GameConstant.RUNNING;
				// Bonuses still held from the last game end with it.
				bonus.clear();
				int yStart = 70;
				scoreManager = new ScoreManager(imgMenu, screenHeight, screenWidth, yStart, context, saveManager.getHighscore(numLevel, transition.getDifficulty(), transition.getDuration()));
				level = new Level(yStart, screenHeight, screenHeight - mainGameMenu.getHeight(), screenWidth, imgLevel, imgMenu, bonus, transition, text);
				ballManager = new BallManager(level, imgMenu, imgBall, screenHeight, screenWidth, bonus, scoreManager, sound, saveManager, credit);
				level.init(context, ballManager.getLauncher(), numLevel);
				
				int duration = transition.getDuration();
				int diff = transition.getDifficulty();
				
				// These defaults apply only when the duration or difficulty matches none of the
				// constants.
				int nbBall = 200;
				int nbColor = 4;
				float speed = .8f;
				
				if(duration == GameConstant.SHORT_GAME) nbBall = GameConstant.NB_BALL_SHORT;
				else if(duration == GameConstant.NORMAL_GAME) nbBall = GameConstant.NB_BALL_NORMAL;
				else if(duration == GameConstant.LONG_GAME) nbBall = GameConstant.NB_BALL_LONG;
				
				if(diff == GameConstant.EASY) {speed = .6f; nbColor = 4;}
				else if(diff == GameConstant.MEDIUM) {speed = .8f; nbColor = 4;}
				else if(diff == GameConstant.HARD) {speed = .8f; nbColor = 5;}
				
				// The level is recorded as played at the start, before any result is known.
				saveManager.setPlayed(numLevel, diff, duration);
				
				scoreManager.init(nbBall);
				ballManager.init(nbColor, nbBall, speed);
			}
			
			if(mainGameRunning == GameConstant.RUNNING){
				mainGameMenu.update();
				state = ballManager.update();
				level.update(ballManager.getLauncher());
				// Both outcomes end in the pause menu, but only a win unlocks the next level,
				// stores score and rank, and pays credits.
				if(state == GameConstant.LOST || state == GameConstant.WON){
					if(state == GameConstant.WON){
						if(maxLevel > numLevel) saveManager.unlockLevel(numLevel+1); 
						
						saveManager.setHighscore(numLevel, transition.getDifficulty(), transition.getDuration(), scoreManager.getScoreBoard().getScore());
						saveManager.setRank(numLevel, transition.getDifficulty(), transition.getDuration(), scoreManager.getMulti().getIntRank());
						
						credit.addCreditFromWonGame(scoreManager.getScoreBoard().getScore(), transition.getDifficulty(), transition.getDuration(), scoreManager.getMulti().getCreditForRank());
					}
					mainGameRunning = GameConstant.PAUSE;
					// On the last level, -1 is passed in place of the level number.
					if(maxLevel == numLevel) pauseMenu = new PauseMenu(screenHeight, screenWidth, imgMenu, transition, state, context, text, sound, scoreManager, -1);
					else pauseMenu = new PauseMenu(screenHeight, screenWidth, imgMenu, transition, state, context, text, sound, scoreManager, numLevel);
				}
			}
			else{
				// The pause menu's return value decides when play goes back to RUNNING.
				mainGameRunning = pauseMenu.update();
			}
			// Runs while paused too, so the score display keeps animating behind the pause menu.
			scoreManager.update();
		}
	}
	
	public synchronized void draw(Canvas canvas) {
		
		if(transition.getCurrentPage() == GameConstant.MAIN_MENU){
			mainMenu.draw(canvas);
			credit.draw(canvas);
		}
		else if(transition.getCurrentPage() == GameConstant.LEVEL_MENU){
			menuLevel.draw(canvas);
		}
		else if(transition.getCurrentPage() == GameConstant.OPTIONS_MENU){
			optionsMenu.draw(canvas);
			credit.draw(canvas);
		}
		else if(transition.getCurrentPage() == GameConstant.UPGRADE_MENU){
			upgradeMenu.draw(canvas);
			credit.draw(canvas);
		}
		else if(transition.getCurrentPage() == GameConstant.MAIN_GAME){
			// The draw passes alternate between level and balls to stack their layers. The credit
			// counter is drawn after the pause menu, so it stays visible on top.
			level.draw(canvas);
			level.draw2(canvas);
			ballManager.draw(canvas);
			ballManager.draw2(canvas);
			level.draw3(canvas);
			ballManager.draw3(canvas);
			mainGameMenu.draw(canvas);
			scoreManager.draw(canvas);
			level.draw4(canvas);
			if(mainGameRunning == GameConstant.PAUSE){
				pauseMenu.draw(canvas);
			}
			credit.draw(canvas);
		}
		
		// The transition is drawn last, over every page.
		transition.draw(canvas);
	}
	
	public synchronized void onTouch(MotionEvent event) {
		
		if(transition.getCurrentPage() == GameConstant.MAIN_MENU){
			mainMenu.onTouch(event);
		}
		else if(transition.getCurrentPage() == GameConstant.LEVEL_MENU){
			// The level menu returns the chosen level number, which the next MAIN_GAME entry
			// loads.
			numLevel = menuLevel.onTouch(event);
		}
		else if(transition.getCurrentPage() == GameConstant.OPTIONS_MENU){
			optionsMenu.onTouch(event);
		}
		else if(transition.getCurrentPage() == GameConstant.UPGRADE_MENU){
			upgradeMenu.onTouch(event);
		}
		else if(transition.getCurrentPage() == GameConstant.MAIN_GAME){
			if(mainGameRunning == GameConstant.PAUSE){
				pauseMenu.onTouch(event);
				if(pauseMenu.isGetLevel()){
					numLevel = pauseMenu.getNextLevel();
					// The next level is unlocked here too, so it can still be opened from the
					// pause menu.
					saveManager.unlockLevel(numLevel);
				}
			}
			else{
				// Any result other than RUNNING counts as a pause request and gets a fresh pause
				// menu built from the current state.
				mainGameRunning = mainGameMenu.onTouch(event);			
				if(mainGameRunning == GameConstant.RUNNING){
					ballManager.onTouch(event);
				}
				else{
					pauseMenu = new PauseMenu(screenHeight, screenWidth, imgMenu, transition, state, context, text, sound, scoreManager, numLevel);

				}
			}
		}

	}
	
	public synchronized boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always asks for confirmation. OK finishes the Activity, so context must be an
		// Activity. Returning true consumes the key, and other keys are left to the caller.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog exitAlert = new AlertDialog.Builder(context).create();
			exitAlert.setTitle(text.getTextMsgBox(LanguageConstant.MSGBOX_EXIT));
			exitAlert.setButton("OK", new DialogInterface.OnClickListener() {
			    public void onClick(final DialogInterface dialog, final int which) {
			        // Close the game
			    	((Activity) context).finish();
			    }
			});
			exitAlert.setButton2("Cancel", new DialogInterface.OnClickListener() {
			    public void onClick(final DialogInterface dialog, final int which) {
			        // nothing to do!
			    }
			});
			exitAlert.show();
			return true;
		}
		return false;
	}
	
	public synchronized void clean(){
		sound.clean();
	}
	
	public synchronized void pause(){
		sound.pause();
	}
	
	public synchronized void play(){
		sound.play();
	}
	
	public MainMenu getMainMenu(){
		return mainMenu;
	}

	public MainGameMenu getMainGameMenu(){
		return mainGameMenu;
	}
	
	public UpgradeMenu getUpgradeMenu(){
		return upgradeMenu;
	}	
}
