package com.MiteRa.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.view.MotionEvent;

import com.MiteRa.constant.GameConstant;
import com.MiteRa.constant.LanguageConstant;

/**
 * In-game bar holding only the pause button, placed at the bottom of the screen.
 */
public class MainGameMenu {

	private int height;
	
	private Text text;
	private SoundManager sounds;
	
	private InterfaceButton back;
	
	/*
	 * cette classe permet de gérer le menu qui s'affiche en jeu
	 */
	public MainGameMenu(int screenHeight, int screenWidth, ImgMenu imgMenu, Transition transition, 
			SoundManager sounds, Context context, Text text) {
		// The reserved height is the button height plus 10%, in integer arithmetic. For example,
		// 80 px gives 88.
		this.height = (imgMenu.getButtonBottom().getHeight() * 11) / 10;
		
		this.sounds = sounds;

		Typeface font = imgMenu.getFontTitle();
		
		this.text = text;
		
		int x = (screenWidth - imgMenu.getButtonBottom().getWidth()) / 2;
		// The button is centred horizontally and flush with the bottom edge.
		int y = screenHeight - imgMenu.getButtonBottom().getHeight();
		this.back = new InterfaceButton(imgMenu.getButtonBottom(), imgMenu.getButtonBottomPressed(), 
			text.getTextButtons(LanguageConstant.BTN_PAUSE), font, x, y);
	}
	
	
	/*
	 * cette fonction permet d'actualiser le menu
	 */
	public synchronized void update() {
		
	}
	
	
	/*
	 * cette fonction permet de récupérer la taille du menu
	 */
	public int getHeight() {
		return this.height;
	}
	
	
	/*
	 * cette fonction permet d'afficher le menu
	 */
	public synchronized void draw(Canvas c) {
		this.back.draw(c);
	}
	
	
	/*
	 * cette fonction permet de remettre à jour la langue du jeu
	 */
	public void resetLanguage() {
		this.back.setText(text.getTextButtons(LanguageConstant.BTN_PAUSE));
	}
	
	
	/*
	 * cette fonction permet de détecter les events tactile
	 */
	public int onTouch(MotionEvent event) {
		// Returns RUNNING unless this event completes a tap on the button, in which case it
		// returns PAUSE. ACTION_MOVE is ignored.
		int mainGameRunning = GameConstant.RUNNING;
		switch(event.getAction()) {
			case MotionEvent.ACTION_DOWN :
				int xDown = (int) event.getX();
				int yDown = (int) event.getY();
				this.back.setPressed(xDown, yDown);
				break;
				
			case MotionEvent.ACTION_UP :
				int xUp = (int) event.getX();
				int yUp = (int) event.getY();
				// Pausing needs both a press that started on the button and a release on it.
				if(this.back.isUnPressed(xUp, yUp) && this.back.isPressed()) {
					this.sounds.playButton();
					mainGameRunning = GameConstant.PAUSE;				
				}
				this.back.unPress();
				break;
		}
		return mainGameRunning;
	}
	
	
}
