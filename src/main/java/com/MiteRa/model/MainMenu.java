/*
 * Draws the main menu and turns releases on its buttons into screen changes. The background is a
 * screen-sized crop of a larger bitmap that drifts diagonally and bounces between the bitmap's
 * edges, moved by update and painted by draw, so update must run each frame for the crop to
 * change. The title and four buttons are laid out once in the constructor. On a touch release, a
 * button pressed and released on itself plays a sound and either starts a transition to another
 * menu or asks to confirm exiting.
 */
package com.MiteRa.model;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.MiteRa.constant.GameConstant;
import com.MiteRa.constant.LanguageConstant;

public class MainMenu {

	private Context context;
	
	private ImgMenu imgMenu;
	private Text text;
	private SoundManager sounds;
	
	private InterfaceElement title;
	private InterfaceButton play;
	private InterfaceButton upgrade;
	private InterfaceButton options;
	private InterfaceButton exit;
	
	private int screenHeight;
	private int screenWidth;
	
	/**
	 * Top-left corner of the visible crop inside the background bitmap, moved by speed pixels per
	 * update in the directions given by upX and upY.
	 */
	private float x;
	private float y;
	private float speed;
	private boolean upX;
	private boolean upY;
	
	private Rect subImageBackground;
	private Rect posImagebackground;
	
	private Transition transition;
	
	
	/*
	 * cette classe permet de gérer le menu principal du jeu
	 */
	public MainMenu(int screenHeight, int screenWidth, ImgMenu imgMenu, Transition transition,
			SoundManager sounds, Context context, Text text) {
		this.speed = 0.5f;
		
		this.screenHeight = screenHeight;
		this.screenWidth = screenWidth;
		
		this.imgMenu = imgMenu;
		this.transition = transition;
		this.context = context;
		this.text = text;
		this.sounds = sounds;
		
		// Start anywhere the crop still fits inside the bitmap; with a 1200-wide background on an
		// 800-wide screen, x falls in [0, 400).
		this.x = (float) (Math.random() * (imgMenu.getMainGameBackground().getWidth() - screenWidth));
		this.y = (float) (Math.random() * (imgMenu.getMainGameBackground().getHeight() - screenHeight));
		
		// Math.random() * 2 lies in [0, 2), so the cast yields 0 or 1 and each direction is an
		// even coin flip.
		this.upX = ((int) (Math.random() * 2)) == 1;
		this.upY = ((int) (Math.random() * 2)) == 1;
		
		this.subImageBackground = new Rect((int)this.x, (int)this.y, 
				(int)this.x + screenWidth, (int)this.y + screenHeight);
		this.posImagebackground = new Rect(0, 0, screenWidth, screenHeight);
		
		// Splits the height left over after the title and four buttons into seven equal gaps; five
		// of them go above and between the elements and two stay below the exit button. Example:
		// screen 1280, title 200, button 150 gives (1280 - 600 - 200) / 7 = 68, so the title sits
		// at 68 and play at 336.
		int gap = (screenHeight - (imgMenu.getButtonLarged().getHeight() * 4)
				- imgMenu.getTitle().getHeight()) / 7;
		int x = (screenWidth - imgMenu.getTitle().getWidth()) / 2;
		int y = gap;
		this.title = new InterfaceElement(imgMenu.getTitle(), x, y);
		x = (screenWidth - imgMenu.getButtonLarged().getWidth()) / 2;
		y += imgMenu.getTitle().getHeight() + gap;
		this.play = new InterfaceButton(imgMenu.getButtonLarged(), imgMenu.getButtonLargedPressed(), 
			text.getTextButtons(LanguageConstant.BTN_PLAY), imgMenu.getFontTitle(), x, y);
		y += imgMenu.getButtonLarged().getHeight() + gap;
		this.upgrade = new InterfaceButton(imgMenu.getButtonLarged(), imgMenu.getButtonLargedPressed(), 
			text.getTextButtons(LanguageConstant.BTN_UPGRADE), imgMenu.getFontTitle(), x, y);
		y += imgMenu.getButtonLarged().getHeight() + gap;
		this.options = new InterfaceButton(imgMenu.getButtonLarged(), imgMenu.getButtonLargedPressed(), 
			text.getTextButtons(LanguageConstant.BTN_OPTIONS), imgMenu.getFontTitle(), x, y);
		y += imgMenu.getButtonLarged().getHeight() + gap;
		this.exit = new InterfaceButton(imgMenu.getButtonLarged(), imgMenu.getButtonLargedPressed(), 
			text.getTextButtons(LanguageConstant.BTN_EXIT), imgMenu.getFontTitle(), x, y);
	}
	
	
	/*
	 * cette fonction permet d'actualiser le menu
	 */
	public synchronized void update() {
		// Each axis moves until it reaches its limit, then flips direction on the next call
		// without moving in that call.
		if(upX) {
			if(this.x < this.imgMenu.getMainGameBackground().getWidth() - screenWidth) {
				this.x += this.speed;
			} else {
				upX = false;
			}
		} else {
			if(this.x > 0) {
				this.x -= this.speed;
			} else {
				upX = true;
			}
		}
		if(upY) {
			if(this.y < this.imgMenu.getMainGameBackground().getHeight() - screenHeight) {
				this.y += this.speed;
			} else {
				upY = false;
			}
		} else {
			if(this.y > 0) {
				this.y -= this.speed;
			} else {
				upY = true;
			}
		}
		// The int cast truncates, so at a speed of 0.5 the picture shifts by one pixel every
		// second update.
		this.subImageBackground = new Rect((int)this.x, (int)this.y, 
				(int)this.x + screenWidth, (int)this.y + screenHeight);
		
	}
	
	
	/*
	 * cette fonction permet de remettre à jour la langue du jeu
	 */
	public void resetLanguage() {
		// The title is a bitmap with no text, so only the four button labels are refreshed.
		this.play.setText(text.getTextButtons(LanguageConstant.BTN_PLAY));
		this.upgrade.setText(text.getTextButtons(LanguageConstant.BTN_UPGRADE));
		this.options.setText(text.getTextButtons(LanguageConstant.BTN_OPTIONS));
		this.exit.setText(text.getTextButtons(LanguageConstant.BTN_EXIT));
	}
	
	
	/*
	 * cette fonction permet d'afficher les éléments du menu principal
	 */
	public synchronized void draw(Canvas c) {
		// Source and destination rectangles have the same size, so the crop is copied without
		// scaling.
		c.drawBitmap(this.imgMenu.getMainGameBackground(), this.subImageBackground, this.posImagebackground, null);
		
		this.title.draw(c);
		this.play.draw(c);
		this.upgrade.draw(c);
		this.options.draw(c);
		this.exit.draw(c);
	}
	
	
	/*
	 * cette fonction permet de détecter les event tactiles
	 */
	public void onTouch(MotionEvent event) {
		switch(event.getAction()) {
			case MotionEvent.ACTION_DOWN : 
				int xDown = (int) event.getX();
				int yDown = (int) event.getY();
				// Each button records on its own whether the press began on it.
				this.play.setPressed(xDown, yDown);
				this.options.setPressed(xDown, yDown);
				this.upgrade.setPressed(xDown, yDown);
				this.exit.setPressed(xDown, yDown);
				break;
			case MotionEvent.ACTION_UP :
				int xUp = (int) event.getX();
				int yUp = (int) event.getY();
				// A button acts only when the press began on it and the release lands on it, and
				// the else-if chain lets at most one act per release.
				if(this.play.isUnPressed(xUp, yUp) && this.play.isPressed()) {
					this.sounds.playButton();
					this.transition.setOn(GameConstant.MAIN_MENU, GameConstant.LEVEL_MENU);
				} else if(this.upgrade.isUnPressed(xUp, yUp) && this.upgrade.isPressed()) {
					this.sounds.playButton();
					this.transition.setOn(GameConstant.MAIN_MENU, GameConstant.UPGRADE_MENU);
				} else if(this.options.isUnPressed(xUp, yUp) && this.options.isPressed()) {
					this.sounds.playButton();
					this.transition.setOn(GameConstant.MAIN_MENU, GameConstant.OPTIONS_MENU);
				} else if(this.exit.isUnPressed(xUp, yUp) && this.exit.isPressed()) {
					this.sounds.playButton();
					AlertDialog exitAlert = new AlertDialog.Builder(this.context).create();
					exitAlert.setTitle(this.text.getTextMsgBox(LanguageConstant.MSGBOX_EXIT));
					// OK closes the app by finishing the activity, which needs the stored context
					// to be an Activity; Cancel only dismisses the dialog.
					exitAlert.setButton("OK", new DialogInterface.OnClickListener() { 
						public void onClick(DialogInterface dialog, int which) { 
							((Activity) context).finish();
						}});
					exitAlert.setButton2("Cancel", new DialogInterface.OnClickListener() { 
						public void onClick(DialogInterface dialog, int which) { 
						}});
					exitAlert.show();
				}
				// Every button is released after every lift, so a press that ended elsewhere
				// cannot fire on a later release.
				upgrade.unPress();
				play.unPress();
				options.unPress();
				exit.unPress();
				break; 
		}
		
	}
	
	
}
