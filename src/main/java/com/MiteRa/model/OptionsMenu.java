/*
 * Runs the options screen: a slowly drifting crop of the game background, two language buttons,
 * sliders for music and effects volume, and a back button. The constructor lays everything out top
 * to bottom from the screen and image sizes. update moves the background window each frame, and
 * draw paints the crop, widgets, section outlines and corner ornaments. onTouch marks widgets on
 * press, drags sliders on move and acts on release. Volume changes reach the SoundManager live but
 * are saved only on back, while a language change is saved and pushed to the other menus at once.
 */
package com.MiteRa.model;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;

import com.MiteRa.constant.GameConstant;
import com.MiteRa.constant.LanguageConstant;

import java.util.ArrayList;

public class OptionsMenu {

	/**
	 * Top-left of the visible window inside the main game background, kept as a float so the 0.5
	 * px steps accumulate between frames.
	 */
	private float x;
	private float y;
	/**
	 * Drift direction on each axis: true moves toward the far edge, false back toward 0.
	 */
	private boolean upX;
	private boolean upY;
	private int screenHeight;
	private int screenWidth;
	private float speed            = 0.5f;
	/**
	 * Source crop of the background in bitmap pixels; posImagebackground is the full-screen
	 * destination it is drawn onto.
	 */
	private Rect subImageBackground;
	private Rect posImagebackground;
	private ImgMenu imgMenu;
	private Transition transition;
	private SoundManager sounds;
	private SaveManager save;
	private Text text;
	private Game game;
	
	private InterfaceTitle title;
	private InterfaceTextElement titleLanguage;
	private InterfaceButton buttonLanguageFR;
	private InterfaceButton buttonLanguageEN;
	private InterfaceTextElement titleVolume;
	private InterfaceTextElement titleMusic;
	private InterfaceCursor cursorMusic;
	private InterfaceTextElement titleFX;
	private InterfaceCursor cursorFX;
	/**
	 * Holds two ornaments per framed section: an up-left one and a down-right one.
	 */
	private ArrayList<InterfaceElement> corners;
	/**
	 * Rounded outlines of the language and volume sections, drawn with paintContour.
	 */
	private RectF rectLanguage;
	private RectF rectVolume;
	
	private InterfaceButton back;
	
	private Paint paintContour;
	
	//---------------------------------------------------------------------------------------
	public OptionsMenu(int screenHeight, int screenWidth, ImgMenu imgMenu,Transition transition, Text text, SoundManager sounds, SaveManager save, Game game)
	{
		this.screenHeight = screenHeight;
		this.screenWidth = screenWidth;
		this.imgMenu = imgMenu;
		this.transition = transition;
		this.sounds = sounds;
		this.save = save;
		this.text = text;
		this.game = game;
		
		corners = new ArrayList<InterfaceElement>();
		
		Typeface font = imgMenu.getFontTitle();
		
		int textSize  = 20;
		int textWidth = imgMenu.getTitleLarge().getWidth();
		
		// Starts anywhere the screen-sized window fits inside the background, with a random
		// direction on each axis.
		x = (float)(Math.random()*(imgMenu.getMainGameBackground().getWidth()-screenWidth));
		y = (float)(Math.random()*(imgMenu.getMainGameBackground().getHeight()-screenHeight));
		upX = ((int)(Math.random()*2))==1;
		upY = ((int)(Math.random()*2))==1;
		subImageBackground = new Rect((int)x,(int)y,(int)x + screenWidth, (int)y + screenHeight);
		posImagebackground = new Rect(0,0,screenWidth,screenHeight);
	
		// Space left after the images and a fixed 120 px is split into sevenths to space the rows.
		// An 800 px screen with 480 px of images gives (800-120-480)/7 = 28 px.
		int yGap = (screenHeight-120-imgMenu.getOptionsCursorBordure().getHeight()*2-imgMenu.getOptionsButtonLanguage().getHeight()-imgMenu.getTitleLarge().getHeight()-imgMenu.getButtonBottom().getHeight())/7;
		int xPos = (screenWidth-imgMenu.getTitleLarge().getWidth())/2;
		int yPos = yGap;
		
		//LANGUAGES
		title = new InterfaceTitle(imgMenu.getTitleLarge(),text.getTextTitles(LanguageConstant.TITLE_OPTIONS), Color.WHITE,font,xPos,yPos);
		yPos += imgMenu.getTitleLarge().getHeight() + yGap;
		titleLanguage = new InterfaceTextElement(text.getTextElements(LanguageConstant.TXT_LANGUAGE),font, Color.WHITE,xPos,yPos,textWidth,textSize,InterfaceTextElement.CENTER);
		yPos += 46;
		// Centres three button widths and mirrors EN from FR, leaving one button width between
		// them. A 480 px screen with 100 px buttons puts FR at 90 and EN at 290.
		xPos = (screenWidth-imgMenu.getOptionsButtonLanguage().getWidth()*3)/2;
		buttonLanguageFR = new InterfaceButton(imgMenu.getOptionsButtonLanguage(),imgMenu.getOptionsButtonLanguagePressed(),"FR",font,xPos,yPos);
		// The current language's button starts pressed and stays pressed as its highlight.
		if(text.getLanguage() == LanguageConstant.FR)
			buttonLanguageFR.setPressed(true);
		// The up-left ornament's top-left point is half its width from the screen edge and half
		// its height above the buttons.
		corners.add(new InterfaceElement(imgMenu.getMenuScoreCornerUpLeft(),imgMenu.getMenuScoreCornerUpLeft().getWidth()/2,yPos - imgMenu.getMenuScoreCornerUpLeft().getHeight()/2));
		xPos = screenWidth - imgMenu.getOptionsButtonLanguage().getWidth() - xPos;
		buttonLanguageEN = new InterfaceButton(imgMenu.getOptionsButtonLanguage(),imgMenu.getOptionsButtonLanguagePressed(),"EN",font,xPos,yPos);
		if(text.getLanguage() == LanguageConstant.ENG)
			buttonLanguageEN.setPressed(true);
		// The down-right ornament's right edge is half its width from the screen edge, and its
		// bottom is half its height below the buttons.
		corners.add(new InterfaceElement(imgMenu.getMenuScoreCornerDownRight(),screenWidth-imgMenu.getMenuScoreCornerDownRight().getWidth()*3/2,imgMenu.getOptionsButtonLanguage().getHeight()+yPos-imgMenu.getMenuScoreCornerDownRight().getHeight()/2));
		int decal = imgMenu.getMenuScoreCornerDownRight().getWidth()/8;
		// The outline runs between the two ornaments' outer corners, each pulled in by decal (an
		// eighth of a corner's width). The ornaments are drawn later, on top of its ends.
		rectLanguage = new RectF(imgMenu.getMenuScoreCornerUpLeft().getWidth()/2+decal,yPos - imgMenu.getMenuScoreCornerUpLeft().getHeight()/2+decal,screenWidth-imgMenu.getMenuScoreCornerDownRight().getWidth()/2-decal,imgMenu.getOptionsButtonLanguage().getHeight()+yPos + imgMenu.getMenuScoreCornerDownRight().getHeight()/2-decal);
		
		//VOLUME
		xPos = (screenWidth-imgMenu.getTitleLarge().getWidth())/2;
		yPos += 2*yGap + imgMenu.getOptionsButtonLanguage().getHeight();
		titleVolume = new InterfaceTextElement(text.getTextElements(LanguageConstant.TXT_VOLUME),font, Color.WHITE,xPos,yPos,textWidth,textSize,InterfaceTextElement.CENTER);	
		xPos = (screenWidth-imgMenu.getTitleLarge().getWidth())/2;
		yPos += 46;
		titleMusic = new InterfaceTextElement(text.getTextElements(LanguageConstant.TXT_MUSIC),font, Color.WHITE,xPos,yPos,textWidth,13,InterfaceTextElement.CENTER);	
		corners.add(new InterfaceElement(imgMenu.getMenuScoreCornerUpLeft(),imgMenu.getMenuScoreCornerUpLeft().getWidth()/2,yPos - imgMenu.getMenuScoreCornerUpLeft().getHeight()/2));
		
		// Keeps the music label's row so the volume outline can start there after yPos moves on.
		int posY = yPos;
		yPos += textSize;
		cursorMusic = new InterfaceCursor(imgMenu,xPos,yPos,textWidth,save.getVolumeMusic());
		// Half a gap plus one slider height separates the two sliders.
		yPos += yGap/2 + imgMenu.getOptionsCursorBordure().getHeight();
		titleFX = new InterfaceTextElement(text.getTextElements(LanguageConstant.TXT_FX),font, Color.WHITE,xPos,yPos,textWidth,13,InterfaceTextElement.CENTER);
		
		yPos += textSize;
		cursorFX = new InterfaceCursor(imgMenu,xPos,yPos,textWidth,save.getVolumeFX());
		// Frames the volume section the same way as the language section, closing below the FX
		// slider.
		corners.add(new InterfaceElement(imgMenu.getMenuScoreCornerDownRight(),screenWidth-imgMenu.getMenuScoreCornerDownRight().getWidth()*3/2,imgMenu.getOptionsCursorBordure().getHeight()+yPos-imgMenu.getMenuScoreCornerDownRight().getHeight()/2));
		rectVolume = new RectF(imgMenu.getMenuScoreCornerUpLeft().getWidth()/2+decal,posY - imgMenu.getMenuScoreCornerUpLeft().getHeight()/2+decal,screenWidth-imgMenu.getMenuScoreCornerDownRight().getWidth()/2-decal,imgMenu.getOptionsCursorBordure().getHeight()+yPos + imgMenu.getMenuScoreCornerDownRight().getHeight()/2-decal);
		
		
		
		//BACK
		xPos = (screenWidth-imgMenu.getButtonBottom().getWidth())/2;
		// Back sits flush with the bottom of the screen, whatever yGap is.
		yPos = screenHeight - imgMenu.getButtonBottom().getHeight();
		back  = new InterfaceButton(imgMenu.getButtonBottom(),imgMenu.getButtonBottomPressed(),text.getTextButtons(LanguageConstant.BTN_BACK),font,xPos,yPos);
		
		paintContour = new Paint();
		paintContour.setStyle(Paint.Style.STROKE);
		paintContour.setAntiAlias(true);
		paintContour.setColor(Color.rgb(0,230,230));
		paintContour.setStrokeWidth(2);
	}
	//---------------------------------------------------------------------------------------
	public synchronized void update()
	{
		//Background
		if(upX)
		{
			if(x < imgMenu.getMainGameBackground().getWidth() - screenWidth)
				x+=speed;
			else
				upX = false;
		}
		else
		{
			if(x > 0)
				x-=speed;
			else
				upX = true;
		}
				
		if(upY)
		{
			if(y < imgMenu.getMainGameBackground().getHeight() - screenHeight)
				y+=speed;
			else
				upY = false;				
		}
		else
		{
			if(y > 0)
				y-=speed;
			else
				upY = true;
		}
		// Rebuilt each frame from the truncated position. The direction flips only on the step
		// after an edge is passed, and the overshoot stays under half a pixel, which truncation
		// absorbs, so the crop stays within the bitmap.
		subImageBackground = new Rect((int)x,(int)y,(int)x + screenWidth, (int)y + screenHeight);
	}
	//---------------------------------------------------------------------------------------
	public synchronized void draw(Canvas canvas)
	{		
		//Draw background
		canvas.drawBitmap(imgMenu.getMainGameBackground(),subImageBackground,posImagebackground,null);
		
		//Draw Title
		title.draw(canvas);
		
		//LANGUAGES
		titleLanguage.draw(canvas);
		buttonLanguageFR.draw(canvas);
		buttonLanguageEN.draw(canvas);
		titleMusic.draw(canvas);
		cursorMusic.draw(canvas);
		titleFX.draw(canvas);
		cursorFX.draw(canvas);
		titleVolume.draw(canvas);
		// Outlines are drawn after the widgets and before the corner ornaments, so the ornaments
		// cover the outline ends.
		canvas.drawRoundRect(rectLanguage, imgMenu.getMenuScoreCornerDownRight().getWidth()/4, imgMenu.getMenuScoreCornerDownRight().getWidth()/4, paintContour);
		canvas.drawRoundRect(rectVolume, imgMenu.getMenuScoreCornerDownRight().getWidth()/4, imgMenu.getMenuScoreCornerDownRight().getWidth()/4, paintContour);
		
		for(int i = 0; i<corners.size(); i++)
			corners.get(i).draw(canvas);
		
		//Draw back button
		back.draw(canvas);
	}
	//---------------------------------------------------------------------------------------
	private void resetLanguage()
	{
		// Rereads every label from text, so it must run after text.switchLanguage. It also tells
		// the main game, main and upgrade menus to refresh their own labels.
		title.setText(text.getTextTitles(LanguageConstant.TITLE_OPTIONS));
		titleLanguage.setText(text.getTextElements(LanguageConstant.TXT_LANGUAGE));
		back.setText(text.getTextButtons(LanguageConstant.BTN_BACK));
		titleMusic.setText(text.getTextElements(LanguageConstant.TXT_MUSIC));
		titleFX.setText(text.getTextElements(LanguageConstant.TXT_FX));
		titleVolume.setText(text.getTextElements(LanguageConstant.TXT_VOLUME));
		
		game.getMainGameMenu().resetLanguage();
		game.getMainMenu().resetLanguage();
		game.getUpgradeMenu().resetLanguage();
	}
	
	public synchronized void onTouch(MotionEvent event) 
	{
		// These locals shadow the background offset fields, so touch handling never moves the
		// background window.
		int x = (int)event.getX();
		int y = (int)event.getY();
		
		switch(event.getAction())
		{
			case MotionEvent.ACTION_MOVE:
				// Dragging sends the slider value to the sound manager live; the FX slider is
				// checked first.
				if(cursorFX.isPressed())
				{
					cursorFX.setXCursor(x);
					sounds.setVolumeFX(cursorFX.getValue());
				}
				else if(cursorMusic.isPressed())
				{
					cursorMusic.setXCursor(x);
					sounds.setVolumeMusic(cursorMusic.getValue());
				}
				break;
				
			case MotionEvent.ACTION_DOWN :
				// The already-pressed language button is the current-language highlight, so it is
				// not hit-tested again.
				if(!buttonLanguageFR.isPressed())
					buttonLanguageFR.setPressed(x,y);
				if(!buttonLanguageEN.isPressed())
					buttonLanguageEN.setPressed(x,y);
				back.setPressed(x,y);			
				cursorFX.setPressed(x,y);
				cursorMusic.setPressed(x,y);
				break;
				
			case MotionEvent.ACTION_UP :
				
				// A widget acts only when the release is over it and it was pressed. The else-if
				// chain allows at most one action per release, with buttons checked before
				// sliders.
				if(buttonLanguageFR.isUnPressed(x, y) && buttonLanguageFR.isPressed())
				{
					sounds.playButton();
					// Text must switch before resetLanguage reads the new labels. The other
					// language button is then released.
					text.switchLanguage(LanguageConstant.FR);
					resetLanguage();
					save.setLanguage(LanguageConstant.FR);
					buttonLanguageEN.unPress();
				}
				else if(buttonLanguageEN.isUnPressed(x, y) && buttonLanguageEN.isPressed())
				{
					sounds.playButton();
					text.switchLanguage(LanguageConstant.ENG);
					resetLanguage();
					save.setLanguage(LanguageConstant.ENG);
					buttonLanguageFR.unPress();
				}
				else if(back.isUnPressed(x, y) && back.isPressed())
				{
					sounds.playButton();
					// Both volumes are saved only here, before the transition back to the main
					// menu.
					save.setVolumeMusic(cursorMusic.getValue());
					save.setVolumeFX(cursorFX.getValue());
					transition.setOn(GameConstant.OPTIONS_MENU,GameConstant.MAIN_MENU);
				}
				else if(cursorFX.isPressed())
				{
					cursorFX.setXCursor(x);
					sounds.setVolumeFX(cursorFX.getValue());
					// Releasing the FX slider also plays the insert sound after the new volume is
					// set.
					sounds.playInsert();
				}
				else if(cursorMusic.isPressed())
				{
					cursorMusic.setXCursor(x);
					sounds.setVolumeMusic(cursorMusic.getValue());
				}			
				// Only the chosen language's button stays pressed, as its highlight. Back and the
				// cursors are always released.
				back.unPress();								
				cursorFX.unPress();
				cursorMusic.unPress();
				buttonLanguageFR.setPressed(text.getLanguage() == LanguageConstant.FR);
				buttonLanguageEN.setPressed(text.getLanguage() == LanguageConstant.ENG);
				break;			
		}
	}
}
