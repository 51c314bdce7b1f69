/*
 * Builds and runs the overlay shown when a game is paused, won or lost. The constructor lays out a
 * title and a column of buttons for the given state, plus a score board when won. update() fades a
 * black backdrop in or out, draw() paints it, and onTouch() turns a press followed by a release
 * into a screen transition. The caller is expected to call update() each frame and to treat a
 * RUNNING return as the overlay having faded away after Resume. After a Next or Skip, the caller
 * reads the choice through isGetLevel() and getNextLevel().
 */
package com.MiteRa.model;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;

import com.MiteRa.constant.GameConstant;
import com.MiteRa.constant.LanguageConstant;

import java.util.ArrayList;

public class PauseMenu {
	private InterfaceButton nextOrSkip, retry, backToLevelMenu, resume;
	private InterfaceTitle title;
	private RectF rectF, rectWin;
	private Paint paint, paintContour;
	/**
	 * Fade step from 0 to 30. The backdrop alpha is countDown * 5, so step 30 gives alpha 150, and
	 * that is also the only step at which the menu contents are drawn.
	 */
	private int countDown;

	private InterfaceElement scoreCornerTopLeft;
	private InterfaceElement scoreCornerBottomRight;
	private InterfaceTextElement scoreTitle;
	private InterfaceTextElement scoreText;
	private InterfaceTextElement starsTitle;
	private ArrayList<InterfaceElement> starsText;
	private InterfaceTextElement rankTitle;
	private InterfaceTextElement rankText;
	private InterfaceTextElement creditTitle;
	private InterfaceTextElement creditText1;
	private InterfaceElement creditText1Unit;
	private InterfaceTextElement creditText2;
	private InterfaceElement creditText2Unit;

	/**
	 * True while the menu is fading in or shown. Resume sets it false so that update() fades the
	 * backdrop out.
	 */
	private boolean toDraw;
	/**
	 * Compared against GameConstant.WON and GameConstant.LOST; any other value is handled as a
	 * plain pause.
	 */
	private int state;

	private Context context;

	private SoundManager sounds;
	private ImgMenu imgMenu;
	private Transition transition;
	private Text text;

	/**
	 * The value -1 leaves out the Next/Skip button in the constructor, draw() and onTouch();
	 * otherwise getNextLevel() returns one more than it.
	 */
	private int numLevel;
	/**
	 * Set when Next/Skip is released, which tells the caller to load getNextLevel() rather than
	 * replay the same level.
	 */
	private boolean getLevel;

	public PauseMenu(int screenHeight, int screenWidth, ImgMenu imgMenu,
			Transition transition, int state, Context c, Text t,
			SoundManager sounds, ScoreManager scoreManager, int numLevel) {
		int dist;
		int decX, x;
		int y;
		this.imgMenu = imgMenu;
		this.transition = transition;
		this.context = c;
		this.sounds = sounds;
		this.text = t;
		this.getLevel = false;
		this.countDown = 0;
		this.toDraw = true;

		paint = new Paint();
		this.state = state;
		starsText = new ArrayList<InterfaceElement>();

		Typeface font = imgMenu.getFontTitle();

		rectF = new RectF();
		rectF.set(0, 0, screenWidth, screenHeight);

		this.numLevel = numLevel;

		// Won layout. dist is the screen height left after four button heights, the title and four
		// score-corner heights, split into nine gaps. E.g. height 1280, button 100, title 120,
		// corner 80: (1280-400-120-320)/9 = 48 by integer division.
		if (state == GameConstant.WON) {

			// DISPOSITION
			dist = (screenHeight - imgMenu.getButtonLarged().getHeight() * 4
					- imgMenu.getTitleLarge().getHeight() - imgMenu
					.getMenuScoreCornerUpLeft().getHeight() * 4) / 9;
			// The title is centred horizontally, and its top sits one gap below the screen top.
			x = (screenWidth - imgMenu.getTitleLarge().getWidth()) / 2;
			y = dist;

			// CREATION TITLE WIN
			title = new InterfaceTitle(imgMenu.getTitleLarge(),
					t.getTextTitles(LanguageConstant.TITLE_WON), Color.WHITE,
					font, x, y);

			// CREATION SCORE BOARD
			x /= 2;
			// The score board starts one gap under the title. Its left corner sits at x =
			// (screenWidth - title width) / 4, because x was halved just above.
			y += imgMenu.getTitleLarge().getHeight() + dist;
			scoreCornerTopLeft = new InterfaceElement(
					imgMenu.getMenuScoreCornerUpLeft(), x, y);

			// Each text row is a quarter of a corner image high. The label and value columns are
			// each 8/20 of the title width wide.
			int heightText = imgMenu.getMenuScoreCornerUpLeft().getHeight() / 4;
			int widthText = imgMenu.getTitleLarge().getWidth() * 8 / 20;
			int yText, xText, xTextTitle;

			// Vertical gap between rows: the board height (four corner heights plus one gap) minus
			// five row heights, divided by 5.5. That leaves one gap above each of the first four
			// rows, half a gap before the second credit row, and one gap below. E.g. corner 80,
			// dist 48, row 20: (320+48-100)/5.5 = 48.
			int distText = (int) ((imgMenu.getMenuScoreCornerUpLeft().getHeight() * 4
					+ dist - heightText * 5) / 5.5f);
			xTextTitle = (screenWidth - widthText * 2) / 2;
			// The label column ends exactly at the screen centre and the value column starts
			// there: (screenWidth - 2w)/2 + w = screenWidth/2.
			xText = screenWidth / 2;
			yText = y + distText;

			scoreTitle = new InterfaceTextElement("SCORE :",
					imgMenu.getFontTitle(), Color.WHITE, xTextTitle, yText,
					widthText, heightText, InterfaceTextElement.LEFT);
			scoreText = new InterfaceTextElement(scoreManager.getScoreBoard()
					.getScore()
					+ "", imgMenu.getFontTitle(), Color.WHITE, xText, yText,
					widthText, heightText, InterfaceTextElement.RIGHT);
			yText += distText + heightText;

			starsTitle = new InterfaceTextElement("STARS :",
					imgMenu.getFontTitle(), Color.WHITE, xTextTitle, yText,
					widthText, heightText, InterfaceTextElement.LEFT);

			// Stars are placed right to left from the right edge of the value column, one third of
			// a star width apart; zero stars adds none. E.g. star width 30: star 1 sits at
			// edge-30, and star 2 at edge-70 (60 + 10), leaving a 10 pixel gap.
			for (int i = 1; i <= scoreManager.getScoreBoard().getNbStars(); i++) {
				decX = imgMenu.getMenuScoreStar().getWidth() * i
						+ imgMenu.getMenuScoreStar().getWidth() / 3 * (i - 1);
				starsText.add(new InterfaceElement(
						imgMenu.getMenuScoreStar(), xText + widthText - decX, yText));
			}
			yText += distText + heightText;

			rankTitle = new InterfaceTextElement("RANK :",
					imgMenu.getFontTitle(), Color.WHITE, xTextTitle, yText,
					widthText, heightText, InterfaceTextElement.LEFT);
			rankText = new InterfaceTextElement(scoreManager.getMulti()
					.getRank(), imgMenu.getFontTitle(), Color.WHITE, xText,
					yText, widthText, heightText, InterfaceTextElement.RIGHT);
			yText += distText + heightText;

			creditTitle = new InterfaceTextElement("CREDIT :",
					imgMenu.getFontTitle(), Color.WHITE, xTextTitle, yText,
					widthText, heightText, InterfaceTextElement.LEFT);
			creditText1 = new InterfaceTextElement("RANK "
					+ scoreManager.getMulti().getRank() + " : +"
					+ scoreManager.getMulti().getCreditForRank(),
					imgMenu.getFontTitle(), Color.WHITE, xText, yText,
					widthText, heightText, InterfaceTextElement.RIGHT);
			// The credit icon sits just right of the value column and is centred vertically on its
			// row.
			creditText1Unit = new InterfaceElement(imgMenu.getCreditUnit(),
					xText + widthText, yText + (heightText - imgMenu.getCreditUnit().getHeight()) /2);
			// Credit per star is 5 per difficulty step, plus 5 per duration step, plus 5. E.g.
			// difficulty 2 and duration 1 give 10+5+5 = 20, so 3 stars show +60.
			int multi = transition.getDifficulty()*5 + 5 + transition.getDuration()*5;
			// The second credit line follows after only half a row gap.
			yText += distText/2 + heightText;
			creditText2 = new InterfaceTextElement(scoreManager.getScoreBoard()
					.getNbStars()
					+ " STARS : +" + scoreManager.getScoreBoard().getNbStars() * multi,
					imgMenu.getFontTitle(), Color.WHITE, xText, yText,
					widthText, heightText, InterfaceTextElement.RIGHT);
			creditText2Unit = new InterfaceElement(imgMenu.getCreditUnit(),
					xText + widthText, yText + (heightText - imgMenu.getCreditUnit().getHeight()) /2);

			// The bottom-right corner mirrors the top-left one: its right edge is (screenWidth -
			// title width) / 4 from the screen's right edge.
			x = screenWidth - (screenWidth - imgMenu.getTitleLarge().getWidth())
					/ 4 - imgMenu.getMenuScoreCornerUpLeft().getWidth();
			// The bottom corner's top is three corner heights plus a gap below the top corner. The
			// board therefore spans the four corner heights plus the gap reserved in dist.
			y += imgMenu.getMenuScoreCornerUpLeft().getHeight() * 3 + dist;
			scoreCornerBottomRight = new InterfaceElement(
					imgMenu.getMenuScoreCornerDownRight(), x, y);
			
			// The outline is inset by an eighth of the corner width on every side, so it runs
			// inside the corner images.
			decX = imgMenu.getMenuScoreCornerDownRight().getWidth() / 8;
			rectWin = new RectF(scoreCornerTopLeft.getX() + decX, scoreCornerTopLeft.getY() + decX, scoreCornerBottomRight.getX() + imgMenu.getMenuScoreCornerDownRight().getWidth() - decX, scoreCornerBottomRight.getY()+ imgMenu.getMenuScoreCornerDownRight().getHeight() - decX);

			// CREATION BUTTONS
			x = (screenWidth - imgMenu.getButtonLarged().getWidth()) / 2;

			// Next/Skip is created only when numLevel is not -1. draw() and onTouch() check the
			// same condition before they touch it, because it stays null otherwise.
			if (numLevel != -1) {
				y += imgMenu.getMenuScoreCornerDownRight().getHeight() + dist;
				nextOrSkip = new InterfaceButton(imgMenu.getButtonLarged(),
						imgMenu.getButtonLargedPressed(), t
								.getTextButtons(LanguageConstant.BTN_NEXT),
						font, x, y);
			}

			y += imgMenu.getButtonLarged().getHeight() + dist;
			retry = new InterfaceButton(imgMenu.getButtonLarged(),
					imgMenu.getButtonLargedPressed(), t
							.getTextButtons(LanguageConstant.BTN_RETRY), font,
					x, y);
			y += imgMenu.getButtonLarged().getHeight() + dist;
			backToLevelMenu = new InterfaceButton(imgMenu.getButtonLarged(),
					imgMenu.getButtonLargedPressed(), t
							.getTextButtons(LanguageConstant.BTN_BACK_TO_LEVEL_MENU),
					font, x, y);

			// The outline paint is created only in the won layout, matching draw(), which strokes
			// rectWin only in that state.
			paintContour = new Paint();
			paintContour.setStyle(Paint.Style.STROKE);
			paintContour.setAntiAlias(true);
			paintContour.setColor(Color.rgb(0,230, 230));
			paintContour.setStrokeWidth(2f);
		} else {
			// The lost and pause layouts use the same spacing: the height left after three buttons
			// and the title, divided by eight.
			if (state == GameConstant.LOST) {
				// DISPOSITION
				dist = (screenHeight
						- imgMenu.getButtonLarged().getHeight()
						* 3
						- imgMenu.getTitleLarge().getHeight()) / 8;
				x = (screenWidth - imgMenu.getTitleLarge().getWidth()) / 2;
				y = dist;

				// CREATION TITLE LOST
				title = new InterfaceTitle(imgMenu.getTitleLarge(),
						t.getTextTitles(LanguageConstant.TITLE_LOST),
						Color.WHITE, font, x, y);

				// CREATION BUTTONS
				x = (screenWidth - imgMenu.getButtonLarged().getWidth()) / 2;
				y += imgMenu.getTitleLarge().getHeight() + dist;
				retry = new InterfaceButton(imgMenu.getButtonLarged(),
						imgMenu.getButtonLargedPressed(), t
								.getTextButtons(LanguageConstant.BTN_RETRY),
						font, x, y);
				// In the lost layout Skip sits between Retry and Back. Without Skip, y is not
				// advanced, so Back moves up one slot.
				if (numLevel != -1) {
					y += imgMenu.getButtonLarged().getHeight() + dist;
					nextOrSkip = new InterfaceButton(imgMenu.getButtonLarged(),
							imgMenu.getButtonLargedPressed(), t
									.getTextButtons(LanguageConstant.BTN_SKIP),
							font, x, y);
				}
				y += imgMenu.getButtonLarged().getHeight() + dist;
				backToLevelMenu = new InterfaceButton(imgMenu
						.getButtonLarged(), imgMenu.getButtonLargedPressed(),
						t.getTextButtons(LanguageConstant.BTN_BACK_TO_LEVEL_MENU),
						font, x, y);
			} else {
				// DISPOSITION
				dist = (screenHeight
						- imgMenu.getButtonLarged().getHeight()
						* 3
						- imgMenu.getTitleLarge().getHeight()) / 8;
				x = (screenWidth - imgMenu.getTitleLarge().getWidth()) / 2;
				y = dist;

				// CREATION TITLE PAUSE
				title = new InterfaceTitle(imgMenu.getTitleLarge(),
						t.getTextTitles(LanguageConstant.TITLE_PAUSE),
						Color.WHITE, font, x, y);

				// CREATION BUTTONS
				x = (screenWidth - imgMenu.getButtonLarged().getWidth()) / 2;
				y += imgMenu.getTitleLarge().getHeight() + dist;
				// Pause layout: Resume takes the top slot that Next/Skip holds in the other
				// layouts.
				resume = new InterfaceButton(imgMenu.getButtonLarged(),
						imgMenu.getButtonLargedPressed(), t
								.getTextButtons(LanguageConstant.BTN_RESUME), font, x,
						y);
				y += imgMenu.getButtonLarged().getHeight() + dist;
				retry = new InterfaceButton(imgMenu.getButtonLarged(),
						imgMenu.getButtonLargedPressed(), t
								.getTextButtons(LanguageConstant.BTN_RETRY), font,
						x, y);
				y += imgMenu.getButtonLarged().getHeight() + dist;
				backToLevelMenu = new InterfaceButton(imgMenu
						.getButtonLarged(), imgMenu.getButtonLargedPressed(),
						t.getTextButtons(LanguageConstant.BTN_BACK_TO_LEVEL_MENU),
						font, x, y);
			}
		}
	}

	// retourne RUNNING si le PauseMenu s'enleve completement et donc dit que
	// MainGame est en RUNNING
	public int update() {
		// PAUSE until a fade-out ends.
		int mainGameRunning = GameConstant.PAUSE;
		// Fading in takes up to 30 calls, one step each. The alpha grows by 5 per call and stops
		// at 150.
		if (toDraw) {
			if (countDown < 30) {
				countDown++;
				paint.setARGB(countDown * 5, 0, 0, 0);
			}
		} else {
			// Fading out after Resume steps the alpha back down. RUNNING is returned only once the
			// alpha reaches 0, so the game stays paused during the fade.
			if (countDown > 0) {
				countDown--;
				paint.setARGB(countDown * 5, 0, 0, 0);
			} else {
				mainGameRunning = GameConstant.RUNNING;
			}
		}
		return mainGameRunning;
	}

	/**
	 * The dimmed backdrop is always painted. The title, buttons and score board appear only when
	 * countDown is 30, so they vanish on the first step of a fade-out.
	 */
	public void draw(Canvas canvas) { 
		canvas.drawRoundRect(rectF, 0, 0, paint);
		if (countDown == 30) {
			title.draw(canvas);
			retry.draw(canvas);
			if (state == GameConstant.WON) {
				if (numLevel != -1) {
					nextOrSkip.draw(canvas);
				}
				// The corner radius is a quarter of the corner image width.
				canvas.drawRoundRect(rectWin, imgMenu.getMenuScoreCornerDownRight().getWidth()/4, imgMenu.getMenuScoreCornerDownRight().getWidth()/4, paintContour);
				scoreCornerTopLeft.draw(canvas);
				scoreCornerBottomRight.draw(canvas);
				scoreTitle.draw(canvas);
				scoreText.draw(canvas);
				rankTitle.draw(canvas);
				starsTitle.draw(canvas);
				for (int i = 0; i<starsText.size(); i++){
					starsText.get(i).draw(canvas);
				}
				rankText.draw(canvas);
				creditTitle.draw(canvas);
				creditText1.draw(canvas);
				creditText2.draw(canvas);
				creditText1Unit.draw(canvas);
				creditText2Unit.draw(canvas);
			} else if (state == GameConstant.LOST) {
				if (numLevel != -1) {
					nextOrSkip.draw(canvas);
				}
			} else {
				resume.draw(canvas);
			}
			backToLevelMenu.draw(canvas);

		}
	}

	/**
	 * ACTION_DOWN passes the touch point to the setPressed of each button shown in this state.
	 * ACTION_UP acts on a button only if both isUnPressed(x, y) and isPressed() hold, then
	 * unpresses the buttons.
	 */
	public void onTouch(MotionEvent event) {
		int action = event.getAction();
		int x = (int) event.getX();
		int y = (int) event.getY();
		switch (action) {
		case MotionEvent.ACTION_DOWN: {
			retry.setPressed(x, y);
			if (state == GameConstant.WON || state == GameConstant.LOST) {
				if (numLevel != -1) {
					nextOrSkip.setPressed(x, y);
				}
			} else {
				resume.setPressed(x, y);
			}
			backToLevelMenu.setPressed(x, y);
		}
			break;
		case MotionEvent.ACTION_UP: {
			// Retry and Next/Skip start the same MAIN_GAME transition. The only difference is the
			// getLevel flag that Next/Skip sets.
			if (retry.isUnPressed(x, y) && retry.isPressed()) {
				sounds.playButton();
				transition.setOn(GameConstant.MAIN_GAME,
						GameConstant.MAIN_GAME);
			} else if (backToLevelMenu.isUnPressed(x, y)
					&& backToLevelMenu.isPressed()) {
				sounds.playButton();
				// After a win or a loss, Back goes straight to the level menu. During a pause, a
				// dialog asks first, and only OK starts the transition.
				if (state == GameConstant.WON || state == GameConstant.LOST) {
					transition.setOn(GameConstant.MAIN_GAME,
							GameConstant.LEVEL_MENU);
				} else {
					AlertDialog leaveAlert = new AlertDialog.Builder(context)
							.create();
					leaveAlert
							.setTitle(text
									.getTextMsgBox(LanguageConstant.MSGBOX_LEAVE_GAME));
					leaveAlert.setButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									transition.setOn(GameConstant.MAIN_GAME,
											GameConstant.LEVEL_MENU);
								}
							});
					// Cancel does nothing and leaves the pause menu as it is.
					leaveAlert.setButton2("Cancel",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
								}
							});
					leaveAlert.show();
				}
			} else {
				if (state == GameConstant.WON || state == GameConstant.LOST) {
					if (numLevel != -1) {
						if (nextOrSkip.isUnPressed(x, y)
								&& nextOrSkip.isPressed()) {
							sounds.playButton();
							getLevel = true;
							transition.setOn(GameConstant.MAIN_GAME,
									GameConstant.MAIN_GAME);
						}
						// This unpress runs even when the release landed elsewhere, so a press
						// that slid off the button does not stay armed.
						nextOrSkip.unPress();
					}
				} else {
					if (resume.isUnPressed(x, y) && resume.isPressed()) {
						sounds.playButton();
						// Resume only starts the fade-out. update() reports RUNNING once the fade
						// has finished.
						toDraw = false;
					}
					resume.unPress();
				}
			}
			retry.unPress();
			backToLevelMenu.unPress();
		}
			break;
		}
	}

	/**
	 * One past the level number given to the constructor.
	 */
	public int getNextLevel() {
		return numLevel + 1;
	}

	public boolean isGetLevel() {
		return getLevel;
	}

	public void setGetLevel(boolean getLevel) {
		this.getLevel = getLevel;
	}

}
