/*
 * Builds, draws and handles touches for a paged level-selection screen shown over a slowly panning
 * background image. The constructor lays out every element once, using bitmap sizes and the
 * difficulty, duration and page held by Transition. It reads the level list from an XML resource
 * and asks SaveManager for unlock state, stars and ranks, filling parallel lists of drawable
 * elements. update moves the background window and draw paints it with every element; both are
 * synchronized on the instance. onTouch presses buttons on touch down and, on release, hands
 * navigation to Transition and returns the chosen level number.
 */
package com.MiteRa.model;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.MotionEvent;

import com.MiteRa.SAXZumaClassic.R;
import com.MiteRa.constant.GameConstant;
import com.MiteRa.constant.LanguageConstant;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class LevelMenu {
	private int screenWidth;
	private int screenHeight;
	private ImgMenu imgMenu;
	private Transition transition;
	private SaveManager save;
	/**
	 * Top-left corner of the screen-sized window cut from the background bitmap. update shifts it
	 * by speed on each call, and upX and upY hold the current direction on each axis.
	 */
	private float x;
	private float y;
	private float speed=0.5f;
	private boolean upX;
	private boolean upY;
	
	/**
	 * These lists are filled only for levels on the current page. levelTitle and levelBackground
	 * grow together, so index j in one matches index j in the other, which draw and onTouch rely
	 * on. levelStars holds grey base stars followed by coloured overlays, in drawing order.
	 */
	private ArrayList<InterfaceTextElement> levelTitle;
	private ArrayList<InterfaceElement> levelStars;
	private ArrayList<InterfaceElement> levelNotAvailable;
	private ArrayList<Rank> levelRanks;
	private ArrayList<InterfaceElement> levelCross;
	private ArrayList<InterfaceButton> levelBackground;
	
	/**
	 * isBackPage is true when the page index is above 0. isNextPage is true when the XML lists a
	 * level number at or past the first index of the next page. Both gate the drawing of the page
	 * arrows and the handling of their release.
	 */
	private boolean isNextPage;
	private boolean isBackPage;
	
	//Title
	private InterfaceTitle title;
	
	//Difficulty
	//From boolean (have you already unlocked this difficulty, or not)
	private boolean levelUnlocked;
	//Common
	private InterfaceButton difficultyBack;
	private InterfaceButton difficultyNext;
	private InterfaceTitle difficultyScreen;
	private InterfaceTitle difficultyStars;
	//From true (difficulty unlocked)
	private InterfaceButton durationShort;
	private InterfaceTitle durationShortStars;
	private InterfaceButton durationNormal;
	private InterfaceTitle durationNormalStars;
	private InterfaceButton durationLong;
	private InterfaceTitle durationLongStars;
	//From false (difficulty locked)
	//Medium, hard difficulty
	//Message explaining how to unlock the difficulty
	private InterfaceElement cornerTitle1;
	private InterfaceTextElement textToUnlock1;
	private InterfaceTextElement textToUnlock2;
	private InterfaceTextElement textToUnlock3;
	private InterfaceElement cornerTitle2;
	
	//Bottom
	private InterfaceButton back;
	private InterfaceButton backPage;
	private InterfaceButton nextPage;
	
	//Background
	private Rect subImageBackground;
	private Rect posImagebackground;
	
	private RectF rectTitle;
	private Paint paintContour;
	
	/**
	 * Computed from the grid size, and used both to place a level in its cell and to turn a button
	 * index back into a level number.
	 */
	private int nbLevelPerPage;
	private SoundManager sounds;
	
	private int maxLevel;
	public LevelMenu(int screenHeight, int screenWidth, ImgMenu imgMenu, Transition transition,SoundManager sounds, Context context,Text text,SaveManager save){
		this.screenHeight=screenHeight;
		this.screenWidth=screenWidth;
		this.imgMenu=imgMenu;
		this.transition=transition;
		this.sounds=sounds;
		this.levelUnlocked=true;
		this.save=save;
		// Page 0 is the first page, so a back-page arrow exists on every later page.
		this.isBackPage= transition.getNumPageLevel()>0;
		this.isNextPage=false;
		// Overwritten while the XML is parsed below.
		this.setMaxLevel(0);
		// Random start offsets that keep the window inside the background bitmap; the bound is one
		// pixel under the largest offset on each axis.
		this.x=(float)(Math.random()*(imgMenu.getMainGameBackground().getWidth()-screenWidth-1));
		this.y=(float)(Math.random()*(imgMenu.getMainGameBackground().getHeight()-screenHeight-1));
		// Each axis independently starts moving forward or backward, with even odds.
		this.upX=(int)(Math.random()*2)==1;
		this.upY=(int)(Math.random()*2)==1;
		
		Typeface font = imgMenu.getFontTitle();
		this.subImageBackground= new Rect((int)x,(int)y,(int)x+screenWidth,(int)y+screenHeight);
		this.posImagebackground= new Rect(0,0,screenWidth,screenHeight);
		
		levelBackground = new ArrayList<InterfaceButton>();
		this.levelNotAvailable=new ArrayList<InterfaceElement>();
		this.levelTitle=new ArrayList<InterfaceTextElement>();
		this.levelStars=new ArrayList<InterfaceElement>();
		this.levelRanks=new ArrayList<Rank>();
		this.levelCross=new ArrayList<InterfaceElement>();
		// Columns are the number of whole buttons that fit across the width, minus 3. For example,
		// an 800-pixel screen and 100-pixel buttons give 8 - 3 = 5 columns.
		int nbLevelWidth=this.screenWidth/imgMenu.getButtonShortBackground().getWidth()-3;
		// Rows come from the height left after the bottom button, the title and two screen-mode
		// heights (the mode panel and the duration row), divided by the button height, minus 4.
		int nbLevelHeight= (this.screenHeight-imgMenu.getButtonBottom().getHeight()-imgMenu.getTitleLarge().getHeight()-imgMenu.getScreenMode().getHeight()*2)/imgMenu.getButtonShortBackground().getHeight()-4;
		this.nbLevelPerPage=nbLevelWidth*nbLevelHeight;
		// The horizontal space left over is split into nbLevelWidth+1 equal gaps. Continuing the
		// example: (800 - 5*100)/6 = 50 pixels per gap.
		int gapWidth=(screenWidth-imgMenu.getButtonShortBackground().getWidth()*nbLevelWidth)/(nbLevelWidth+1);
		// The vertical space left over is split into nbLevelHeight+4 gaps: one above the title,
		// one after the title, one after the mode panel, one after the durations, and one above
		// each row.
		int gapHeight=(screenHeight-imgMenu.getButtonBottom().getHeight()-imgMenu.getTitleLarge().getHeight()-imgMenu.getScreenMode().getHeight()*2-imgMenu.getButtonShortBackground().getHeight()*nbLevelHeight)/(nbLevelHeight+4);
		
		
		//Title
		int x=(screenWidth-imgMenu.getTitleLarge().getWidth())/2;
		int y=gapHeight;
		this.title=new InterfaceTitle(imgMenu.getTitleLarge(), 
												text.getTextTitles(LanguageConstant.TITLE_LEVELS), 
												Color.WHITE, 
												font, 
												x, 
												y);
		
		//Difficulty
		//From base values
		String titleDifficulty="";
		int colorText=Color.WHITE;
		x=((screenWidth-imgMenu.getScreenMode().getWidth())/2-imgMenu.getButtonArrowBack().getWidth())/2;
		y+=imgMenu.getTitleLarge().getHeight()+gapHeight;
		this.difficultyBack=new InterfaceButton(imgMenu.getButtonArrowBack(), 
														imgMenu.getButtonArrowBackPressed(),
														"",
														font, 
														x, 
														y);
		x=screenWidth-imgMenu.getButtonArrowBack().getWidth()-x;
		this.difficultyNext=new InterfaceButton(imgMenu.getButtonArrowNext(), 
														imgMenu.getButtonArrowNextPressed(),
														"",
														font, 
														x, 
														y);
		// x now centres the mode panel; y still holds the row just below the title.
		x=(screenWidth-imgMenu.getScreenMode().getWidth())/2;
		//Difficulty title and whether it is unlocked
		if(transition.getDifficulty()==GameConstant.EASY){
			titleDifficulty=text.getTextModes(LanguageConstant.MODE_EASY);
		} 
		else if(transition.getDifficulty()==GameConstant.MEDIUM){					//If medium difficulty, check that enough stars of easy difficulty have been earned
			titleDifficulty=text.getTextModes(LanguageConstant.MODE_MEDIUM);
			if(this.save.getNbStarsTotal(GameConstant.EASY,50)<GameConstant.NB_STARS_TO_UNLOCK_MEDIUM){
				this.levelUnlocked=false;
			}
		}
		else if(transition.getDifficulty()==GameConstant.HARD){					//If hard difficulty, check that enough stars of medium difficulty have been earned
			titleDifficulty=text.getTextModes(LanguageConstant.MODE_HARD);
			if(this.save.getNbStarsTotal(GameConstant.MEDIUM,50)<GameConstant.NB_STARS_TO_UNLOCK_HARD){
				this.levelUnlocked=false;
			}
		}
		//Depends of values before, draw differents elements
		if(levelUnlocked){
			this.difficultyScreen=new InterfaceTitle(imgMenu.getScreenMode(), 
															titleDifficulty, 
															colorText, 
															font, 
															x, 
															y);
			// The star counter is centred and overlaps the bottom of the mode panel by a quarter
			// of its own height. Its text is the saved total followed by "/150".
			this.difficultyStars=new InterfaceTitle(imgMenu.getButtonDifficultyCountStars(), 
					save.getNbStarsTotal(transition.getDifficulty(), 50)+"/150", 
					colorText, 
					font, 
					(screenWidth-imgMenu.getButtonDifficultyCountStars().getWidth())/2, 
					y+imgMenu.getScreenMode().getHeight()-imgMenu.getButtonDifficultyCountStars().getHeight()/4);
		}
		else{
			this.difficultyScreen=new InterfaceTitle(imgMenu.getScreenModeLocked(), 
															titleDifficulty, 
															colorText, 
															font, 
															x, 
															y);
		}
		
		// y moves below the mode panel. On an unlocked difficulty this is the duration row; on a
		// locked one it is where the unlock frame goes.
		y+=imgMenu.getScreenMode().getHeight()+gapHeight;
		//If difficulty unlocked, draw duration
		if(levelUnlocked){
			// The per-duration star counters sit at the foot of each duration button, overlapping
			// it by an eighth of the counter height.
			int yDurationCountStars=y+imgMenu.getButtonDuration().getHeight()-imgMenu.getButtonDurationCountStars().getHeight()/8;
			// Three duration buttons share the width with four equal gaps. For example, 800 pixels
			// and 200-pixel buttons give a gap of 50, so the buttons start at x = 50, 300 and 550.
			int gapDuration=(screenWidth-imgMenu.getButtonDuration().getWidth()*3)/4;
			x=gapDuration;
			this.durationShort=new InterfaceButton(imgMenu.getButtonDuration(),
															imgMenu.getButtonDurationPressed(),
															text.getTextModes(LanguageConstant.MODE_SHORT),
															font,
															x,
															y);
			this.durationShortStars=new InterfaceTitle(imgMenu.getButtonDurationCountStars(), 
					save.getNbStarsTotal(transition.getDifficulty(), GameConstant.SHORT_GAME, 50)+"/150", 
					Color.WHITE, 
					font, 
					x+(imgMenu.getButtonDuration().getWidth()-imgMenu.getButtonDurationCountStars().getWidth())/2, 
					yDurationCountStars);
			x=x+imgMenu.getButtonDuration().getWidth()+gapDuration;
			this.durationNormal=new InterfaceButton(imgMenu.getButtonDuration(),
															imgMenu.getButtonDurationPressed(),
															text.getTextModes(LanguageConstant.MODE_NORMAL),
															font,
															x,
															y);
			this.durationNormalStars=new InterfaceTitle(imgMenu.getButtonDurationCountStars(), 
					save.getNbStarsTotal(transition.getDifficulty(), GameConstant.NORMAL_GAME, 50)+"/150", 
					Color.WHITE, 
					font, 
							x+(imgMenu.getButtonDuration().getWidth()-imgMenu.getButtonDurationCountStars().getWidth())/2, 
					yDurationCountStars);
			x=x+imgMenu.getButtonDuration().getWidth()+gapDuration;
			this.durationLong=new InterfaceButton(imgMenu.getButtonDuration(),
															imgMenu.getButtonDurationPressed(),
															text.getTextModes(LanguageConstant.MODE_LONG),
															font,
															x,
															y);
			this.durationLongStars=new InterfaceTitle(imgMenu.getButtonDurationCountStars(), 
					save.getNbStarsTotal(transition.getDifficulty(), GameConstant.LONG_GAME, 50)+"/150", 
					Color.WHITE, 
					font, 
							x+(imgMenu.getButtonDuration().getWidth()-imgMenu.getButtonDurationCountStars().getWidth())/2, 
					yDurationCountStars);
			
			// Shows the duration kept in Transition as already selected; onTouch keeps exactly
			// this button pressed afterwards.
			if(transition.getDuration()==GameConstant.SHORT_GAME){
				this.durationShort.setPressed(true);
			}
			else if(transition.getDuration()==GameConstant.NORMAL_GAME){
				this.durationNormal.setPressed(true);
			}
			else if(transition.getDuration()==GameConstant.LONG_GAME){
				this.durationLong.setPressed(true);
			}
		}
		//If difficulty locked, draw the unlock message in a frame
		else{
			// The frame's left corner reuses the x of the difficulty back arrow, and its top is
			// raised by half the corner height.
			x=((screenWidth-imgMenu.getScreenMode().getWidth())/2-imgMenu.getButtonArrowBack().getWidth())/2;
			this.cornerTitle1=new InterfaceElement(imgMenu.getMenuScoreCornerUpLeft(),
															x,
															y-imgMenu.getMenuScoreCornerUpLeft().getHeight()/2);
			
			
			int heightText=(y+imgMenu.getScreenMode().getHeight()+imgMenu.getMenuScoreCornerDownRight().getHeight()/2-(y-imgMenu.getMenuScoreCornerUpLeft().getHeight()/2))/6;
			// The text width is the frame width minus one corner width on each side, so the text
			// stays between the corner images.
			int widthText=screenWidth-x*2-imgMenu.getMenuScoreCornerDownRight().getWidth()*2;
			int gapText=(y+imgMenu.getScreenMode().getHeight()+imgMenu.getMenuScoreCornerDownRight().getHeight()/2-(y-imgMenu.getMenuScoreCornerUpLeft().getHeight()/2)-heightText*3)/4;
			// Any locked difficulty other than medium gets the hard-difficulty message lines.
			if(transition.getDifficulty()==GameConstant.MEDIUM){
				this.textToUnlock1=new InterfaceTextElement(text.getTextElements(LanguageConstant.TXT_TO_UNLOCK_MEDIUM_1),
						font,
						Color.WHITE,
						x+imgMenu.getMenuScoreCornerDownRight().getWidth(),
						y-imgMenu.getMenuScoreCornerUpLeft().getHeight()/2+gapText,
						widthText,
						heightText,
						InterfaceTextElement.CENTER);
				this.textToUnlock2=new InterfaceTextElement(text.getTextElements(LanguageConstant.TXT_TO_UNLOCK_MEDIUM_2),
						font,
						Color.WHITE,
						x+imgMenu.getMenuScoreCornerDownRight().getWidth(),
						y-imgMenu.getMenuScoreCornerUpLeft().getHeight()/2+gapText*2+heightText,
						widthText,
						heightText,
						InterfaceTextElement.CENTER);
				this.textToUnlock3=new InterfaceTextElement(text.getTextElements(LanguageConstant.TXT_TO_UNLOCK_MEDIUM_3),
						font,
						Color.WHITE,
						x+imgMenu.getMenuScoreCornerDownRight().getWidth(),
						y-imgMenu.getMenuScoreCornerUpLeft().getHeight()/2+gapText*3+heightText*2,
						widthText,
						heightText,
						InterfaceTextElement.CENTER);
			}
			else{
				this.textToUnlock1=new InterfaceTextElement(text.getTextElements(LanguageConstant.TXT_TO_UNLOCK_HARD_1),
						font,
						Color.WHITE,
						x+imgMenu.getMenuScoreCornerDownRight().getWidth(),
						y-imgMenu.getMenuScoreCornerUpLeft().getHeight()/2+gapText,
						widthText,
						heightText,
						InterfaceTextElement.CENTER);
				this.textToUnlock2=new InterfaceTextElement(text.getTextElements(LanguageConstant.TXT_TO_UNLOCK_HARD_2),
						font,
						Color.WHITE,
						x+imgMenu.getMenuScoreCornerDownRight().getWidth(),
						y-imgMenu.getMenuScoreCornerUpLeft().getHeight()/2+gapText*2+heightText,
						widthText,
						heightText,
						InterfaceTextElement.CENTER);
				this.textToUnlock3=new InterfaceTextElement(text.getTextElements(LanguageConstant.TXT_TO_UNLOCK_HARD_3),
						font,
						Color.WHITE,
						x+imgMenu.getMenuScoreCornerDownRight().getWidth(),
						y-imgMenu.getMenuScoreCornerUpLeft().getHeight()/2+gapText*3+heightText*2,
						widthText,
						heightText,
						InterfaceTextElement.CENTER);
			}
			// Mirrors the left corner's x, so the lower-right corner sits symmetrically at the
			// bottom edge of the mode-panel area.
			x=screenWidth-imgMenu.getMenuScoreCornerDownRight().getWidth()-x;
			this.cornerTitle2=new InterfaceElement(imgMenu.getMenuScoreCornerDownRight(),
															x,
															y+imgMenu.getScreenMode().getHeight()-imgMenu.getMenuScoreCornerDownRight().getHeight()/2);
			
			// The outline rectangle is inset by an eighth of the corner width on every side, so
			// its rounded ends sit under the corner images.
			int decalCorner=imgMenu.getMenuScoreCornerDownRight().getWidth()/8;
			this.rectTitle = new RectF(cornerTitle1.getX()+decalCorner, 
					cornerTitle1.getY()+decalCorner, 
					cornerTitle2.getX()+imgMenu.getMenuScoreCornerDownRight().getWidth()-decalCorner, 
					cornerTitle2.getY()+imgMenu.getMenuScoreCornerDownRight().getHeight()-decalCorner);
			this.paintContour=new Paint();
			paintContour.setStyle(Paint.Style.STROKE);
			paintContour.setAntiAlias(true);
			paintContour.setColor(Color.rgb(0, 230, 230));
			paintContour.setStrokeWidth(2);
		}
		
		//bottom
		x=((screenWidth-imgMenu.getButtonBottom().getWidth())/2);
		y=screenHeight-imgMenu.getButtonBottom().getHeight();
		this.back=new InterfaceButton(imgMenu.getButtonBottom(), 
												imgMenu.getButtonBottomPressed(), 
												text.getTextButtons(LanguageConstant.BTN_BACK), 
												font, 
												x, 
												y);
		x=((screenWidth-imgMenu.getButtonBottom().getWidth())/2-imgMenu.getButtonBottomRight().getWidth())/2;
		y=screenHeight-imgMenu.getButtonBottomRight().getHeight();
		this.backPage=new InterfaceButton(imgMenu.getButtonBottomLeft(), 
												imgMenu.getButtonBottomLeftPressed(), 
												"",
												font,
												x, 
												y);
		x=screenWidth-x-imgMenu.getButtonBottomRight().getWidth();
		this.nextPage=new InterfaceButton(imgMenu.getButtonBottomRight(), 
												imgMenu.getButtonBottomRightPressed(), 
												"",
												font, 
												x, 
												y);
		
		Resources res=context.getResources();
		XmlResourceParser xpp = res.getXml(R.xml.levels); 
		// maxLevel starts at -1 and rises by one for each level tag, so it ends as the tag count
		// minus one, or stays -1 if there are no tags.
		maxLevel=-1;
		try {
			// Steps past the start of the document so the loop below begins on real content.
			xpp.next();
			int eventType = xpp.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
					if(eventType == XmlPullParser.START_TAG){
						 if (xpp.getName().equals("level")) { 
							 // The level number is the tag's first attribute read as an integer,
							 // with 0 as the fallback. Numbering starts at 0, and the label adds
							 // 1.
							 int numLevel = xpp.getAttributeIntValue(0, 0);
							 // Any level at or beyond the first index of the next page turns on
							 // the next-page arrow, even though that level gets no button here.
							 if(numLevel>=nbLevelPerPage*(transition.getNumPageLevel()+1)){
								 isNextPage =true;
							 }
							 
							 maxLevel++;
							 //Only the levels of the current page get a button
							 if(numLevel>=nbLevelPerPage*transition.getNumPageLevel()
									 &&numLevel<nbLevelPerPage*(transition.getNumPageLevel()+1)
									 ){
									// Grid cell from the index within the page: column = index %
									// nbLevelWidth, row = index / nbLevelWidth. For example, level
									// 7 with 10 per page and 5 columns is in column 2, row 1, so x
									// = 3*50 + 2*100 = 350.
									x=((numLevel%nbLevelPerPage)%nbLevelWidth+1)*gapWidth+((numLevel%nbLevelPerPage)%nbLevelWidth)*imgMenu.getButtonShortBackground().getWidth();
									// Row 0 starts after the title, two screen-mode heights and
									// four gaps. Each later row adds one gap and one button
									// height.
									y=imgMenu.getTitleLarge().getHeight()+imgMenu.getScreenMode().getHeight()*2+((numLevel%nbLevelPerPage)/nbLevelWidth+4)*gapHeight+((numLevel%nbLevelPerPage)/nbLevelWidth)*imgMenu.getButtonShortBackground().getHeight();
									// A playable button needs both the level unlocked in the save
									// and the difficulty unlocked; otherwise only the greyed
									// background is drawn.
									if(this.save.isUnlock(numLevel)&&levelUnlocked){
										InterfaceTextElement levelNumber=new InterfaceTextElement(""+(numLevel+1),
												font, 
												Color.WHITE, 
												x, 
												y+imgMenu.getButtonShortBackground().getHeight()*1/6, 
												imgMenu.getButtonShortBackground().getWidth(), 
												imgMenu.getButtonShortBackground().getHeight()/4,
												InterfaceTextElement.CENTER);
										
										InterfaceButton background=new InterfaceButton(imgMenu.getButtonShortBackground(), 
																	imgMenu.getButtonShortBackgroundPressed(), 
																	"", 
																	font, 
																	x, 
																	y);
										// A saved best rank above 0 shows a rank badge at the
										// button's top-right corner. Otherwise a level already
										// played on this difficulty shows a cross in the same
										// spot.
										if(save.getBestIntRank(numLevel, transition.getDifficulty())>0){
											levelRanks.add(new Rank(imgMenu.getButtonShortRank(), 
													imgMenu.getButtonShortBackground().getWidth()+x-imgMenu.getButtonShortRank().getWidth()*3/4, 
													y-imgMenu.getButtonShortRank().getWidth()/4,
													save.getBestIntRank(numLevel, transition.getDifficulty())));
										}else if(save.isPlayed(numLevel, transition.getDifficulty())){
											levelCross.add(new InterfaceElement(imgMenu.getButtonShortCroix(),
													imgMenu.getButtonShortBackground().getWidth()+x-imgMenu.getButtonShortRank().getWidth()*3/4, 
													y-imgMenu.getButtonShortRank().getWidth()/4));
										}
										// Horizontal spacing for the two upper stars: a quarter of
										// the button width left after two stars. For example, a
										// 100-pixel button and 30-pixel stars give a gap of 10, so
										// the stars start 10 and 50 pixels in.
										int gap=(imgMenu.getButtonShortBackground().getWidth()-imgMenu.getButtonShortStar().getWidth()*2)/4;
										// Moves the star row a third of the button height down,
										// below the number text that spans one-sixth to
										// five-twelfths of the height.
										y+=imgMenu.getButtonShortBackground().getHeight()*2/6;
										
										
										// Both lists are appended together here so their indices
										// stay paired.
										this.levelTitle.add(levelNumber);
										levelBackground.add(background);
										
										// Grey base stars are added first, so the coloured stars
										// added below are drawn over them. star3 is centred and
										// set a third of a star height lower.
										InterfaceElement star1=new InterfaceElement(this.imgMenu.getButtonShortStar(),x+gap,y);
										InterfaceElement star2=new InterfaceElement(this.imgMenu.getButtonShortStar(),gap*3+x+this.imgMenu.getButtonShortStar().getWidth(),y);
										InterfaceElement star3=new InterfaceElement(this.imgMenu.getButtonShortStar(),(this.imgMenu.getButtonShortBackground().getWidth()-this.imgMenu.getButtonShortStar().getWidth())/2+x,this.imgMenu.getButtonShortStar().getHeight()/3+y);
										this.levelStars.add(star1);
										this.levelStars.add(star2);
										this.levelStars.add(star3);
										
										int nbStar=0;
										Bitmap imgStar=this.imgMenu.getButtonShortStar();
										// Walks the durations from last to first. Later entries in
										// the list are drawn on top, so where counts overlap, a
										// lower duration's colour shows.
										for(int i=GameConstant.NUMBER_DURATION-1;i>=0;i--){										
											nbStar=this.save.getNbStars(numLevel, this.transition.getDifficulty(), i);
											imgStar=this.imgMenu.getButtonShortStar(i);
											star1=new InterfaceElement(imgStar,x+gap,y);
											star2=new InterfaceElement(imgStar,gap*3+x+this.imgMenu.getButtonShortStar().getWidth(),y);
											star3=new InterfaceElement(imgStar,(this.imgMenu.getButtonShortBackground().getWidth()-this.imgMenu.getButtonShortStar().getWidth())/2+x,this.imgMenu.getButtonShortStar().getHeight()/3+y);
											// The star count picks the shapes: 3 or more adds all
											// three stars, 2 adds the two upper ones, and 1 adds
											// only the centred lower one.
											if(nbStar>2){
												this.levelStars.add(star1);
												this.levelStars.add(star2);
												this.levelStars.add(star3);
											}
											else if(nbStar>1){
												this.levelStars.add(star1);
												this.levelStars.add(star2);
											}
											else if(nbStar>0){this.levelStars.add(star3);}
											
										}
									}
									else{
										this.levelNotAvailable.add(new InterfaceElement(this.imgMenu.getButtonShortBackgroundNotAvailable(), x, y));
									}
							 }
						 }
						}
					// Advances to the next parse event; the loop ends at the end of the document.
					eventType = xpp.next();
            }	 
		}catch (XmlPullParserException e) {
			e.printStackTrace();
		}	catch (IOException e) {
			e.printStackTrace();
		}
		xpp.close();
	
			
		
		
	}
	
	/**
	 * Moves the window 0.5 pixels along each axis. On reaching an edge, that call only flips the
	 * direction, so the window bounces between 0 and the bitmap size minus the screen size.
	 */
	public synchronized void update(){
		if(this.upX){
			if(this.x<this.imgMenu.getMainGameBackground().getWidth()-this.screenWidth){
				this.x+=this.speed;
			}
			else{
				this.upX=false;
			}
		}
		else{
			if(this.x>0){
				this.x-=this.speed;
			}
			else{
				this.upX=true;
			}
		}
		if(this.upY){
			if(this.y<this.imgMenu.getMainGameBackground().getHeight()-this.screenHeight){
				this.y+=this.speed;
			}
			else{
				this.upY=false;
			}
		}
		else{
			if(this.y>0){
				this.y-=this.speed;
			}
			else{
				this.upY=true;
			}
		}
		// The source rectangle is rebuilt from the truncated float position. It is read by draw
		// under the same lock.
		this.subImageBackground= new Rect((int)x,(int)y,(int)x+this.screenWidth,(int)y+this.screenHeight);
		
	}
	
	public synchronized void draw(Canvas canvas){
		// Copies the current window of the background onto the full screen; source and destination
		// are the same size.
		canvas.drawBitmap(this.imgMenu.getMainGameBackground(), this.subImageBackground, this.posImagebackground, null);
		
		
		this.title.draw(canvas);
		
		this.back.draw(canvas);
		//Draw page arrows only if there is a page to go to
		if(isBackPage){
			this.backPage.draw(canvas);
		}
		if(isNextPage){
			this.nextPage.draw(canvas);
		}
		
		this.difficultyBack.draw(canvas);
		this.difficultyNext.draw(canvas);
		this.difficultyScreen.draw(canvas);
		// Only the elements created for the current lock state are drawn, matching what the
		// constructor built.
		if(levelUnlocked){
			this.difficultyStars.draw(canvas);
			this.durationShortStars.draw(canvas);
			this.durationNormalStars.draw(canvas);
			this.durationLongStars.draw(canvas);
			this.durationNormal.draw(canvas);
			this.durationShort.draw(canvas);
			this.durationLong.draw(canvas);
		}
		else{
			this.textToUnlock1.draw(canvas);
			this.textToUnlock2.draw(canvas);
			this.textToUnlock3.draw(canvas);
			// The outline's corner radius is a quarter of the corner image width. It is drawn
			// before the corner images so they cover its ends.
			canvas.drawRoundRect(this.rectTitle,
					this.imgMenu.getMenuScoreCornerDownRight().getWidth()/4,
					this.imgMenu.getMenuScoreCornerDownRight().getWidth()/4,
					this.paintContour);
			this.cornerTitle1.draw(canvas);
			this.cornerTitle2.draw(canvas);
		}
		
		//Level buttons of the page
		for(int i=0;i<this.levelTitle.size();i++){
			this.levelBackground.get(i).draw(canvas);
			this.levelTitle.get(i).draw(canvas);
		}
		for(int i=0;i<this.levelStars.size();i++){
			this.levelStars.get(i).draw(canvas);
		}
		for(int i=0;i<this.levelNotAvailable.size();i++){
			this.levelNotAvailable.get(i).draw(canvas);
		}
		for(int i=0;i<this.levelRanks.size();i++){
			this.levelRanks.get(i).draw(canvas);
		}
		for(int i=0;i<this.levelCross.size();i++){
			this.levelCross.get(i).draw(canvas);
		}
		
	}
	
	/**
	 * Returns the level released on, computed from the button index and the current page, or 0
	 * when no level button was released.
	 */
	public int onTouch(MotionEvent event){
		int numLevel=0;
		int x=(int)event.getX();
		int y=(int)event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:	
			// Every level button tests the touch point on press; the release handler checks the
			// same pressed flag.
			for(int j=0;j<levelTitle.size();j++){	
				this.levelBackground.get(j).setPressed(x, y);		
		    }
			if(this.levelUnlocked){
				// Only unpressed durations take the press, so the selected one stays down however
				// the touch lands.
				if(!this.durationLong.isPressed()){
					this.durationLong.setPressed(x, y);
				}
				if(!this.durationNormal.isPressed()){
					this.durationNormal.setPressed(x, y);
				}
				if(!this.durationShort.isPressed()){
					this.durationShort.setPressed(x, y);
				}
			}
			this.difficultyBack.setPressed(x, y);
			this.difficultyNext.setPressed(x, y);
			this.back.setPressed(x, y);
			// Page arrows take presses even when hidden. Their release branches also require
			// isBackPage or isNextPage.
			this.backPage.setPressed(x, y);
			this.nextPage.setPressed(x, y);
			break;
		case MotionEvent.ACTION_UP:
			for(int j=0;j<levelTitle.size();j++){		
				// A level counts only when the release is inside the same button that was pressed
				// down.
				if (this.levelBackground.get(j).isUnPressed(x, y) && this.levelBackground.get(j).isPressed()) { 
					this.sounds.playButton();
					// Button index plus the page offset. For example, index 2 on page 1 with 10
					// per page gives level 12.
					numLevel=j+nbLevelPerPage*transition.getNumPageLevel();
					this.transition.setOn(GameConstant.LEVEL_MENU, GameConstant.MAIN_GAME);
				}
		    	// Every level button is released whatever the outcome, so no press carries over to
		    	// the next touch.
		    	this.levelBackground.get(j).unPress();
		    }
			// The navigation buttons form one else-if chain, so a single release triggers at most
			// one of them, checked in this order.
			if (this.back.isUnPressed(x, y) && this.back.isPressed()) { 
				this.sounds.playButton();
				this.transition.setOn(GameConstant.LEVEL_MENU,GameConstant.MAIN_MENU);
			}
			else if (this.backPage.isUnPressed(x, y) && this.backPage.isPressed() && this.isBackPage) { 
				this.sounds.playButton();
				this.transition.setOn(GameConstant.LEVEL_MENU,GameConstant.LEVEL_MENU, this.transition.getDifficulty(),this.transition.getDuration(),this.transition.getNumPageLevel()-1);
			}
			else if (this.nextPage.isUnPressed(x, y) && this.nextPage.isPressed() && this.isNextPage) { 
				this.sounds.playButton();
				this.transition.setOn(GameConstant.LEVEL_MENU,GameConstant.LEVEL_MENU, this.transition.getDifficulty(),this.transition.getDuration(),this.transition.getNumPageLevel()+1);
			}
			else if (this.difficultyBack.isUnPressed(x, y) && this.difficultyBack.isPressed() ) { 
				this.sounds.playButton();
				if(this.transition.getDifficulty()-1>=0){
					this.transition.setOn(GameConstant.LEVEL_MENU,GameConstant.LEVEL_MENU, this.transition.getDifficulty()-1,this.transition.getDuration(),this.transition.getNumPageLevel());
				}
				else{
					this.transition.setOn(GameConstant.LEVEL_MENU,GameConstant.LEVEL_MENU, GameConstant.NUMBER_DIFFICULTY-1,this.transition.getDuration(),this.transition.getNumPageLevel());
				}
			}
			else if (this.difficultyNext.isUnPressed(x, y) && this.difficultyNext.isPressed() ) { 
				this.sounds.playButton();
				if(this.transition.getDifficulty()+1<GameConstant.NUMBER_DIFFICULTY){
					this.transition.setOn(GameConstant.LEVEL_MENU,GameConstant.LEVEL_MENU, this.transition.getDifficulty()+1,this.transition.getDuration(),this.transition.getNumPageLevel());
				}
				else{
					this.transition.setOn(GameConstant.LEVEL_MENU,GameConstant.LEVEL_MENU, 0,this.transition.getDuration(),this.transition.getNumPageLevel());
				}
			}
			// Only one duration branch can fire, and it unpresses the other two. The lines after
			// the existing comment then make the pressed states match Transition.
			if(this.levelUnlocked){
				if (this.durationShort.isUnPressed(x, y) && this.durationShort.isPressed()) { 
					this.sounds.playButton();
					this.transition.setDuration(GameConstant.SHORT_GAME);
					this.durationNormal.unPress();
					this.durationLong.unPress();
				}
				else if (this.durationNormal.isUnPressed(x, y) && this.durationNormal.isPressed()) { 
					this.sounds.playButton();
					this.transition.setDuration(GameConstant.NORMAL_GAME);
					this.durationShort.unPress();
					this.durationLong.unPress();
				}
				else if (this.durationLong.isUnPressed(x, y) && this.durationLong.isPressed()) { 
					this.sounds.playButton();
					this.transition.setDuration(GameConstant.LONG_GAME);
					this.durationShort.unPress();
					this.durationNormal.unPress();
				}
				// A press released off the durations leaves only the chosen one pressed.
				this.durationShort.setPressed(this.transition.getDuration() == GameConstant.SHORT_GAME);
				this.durationNormal.setPressed(this.transition.getDuration() == GameConstant.NORMAL_GAME);
				this.durationLong.setPressed(this.transition.getDuration() == GameConstant.LONG_GAME);
			}
			
			// All navigation buttons are released after every touch-up, whether or not their
			// action fired.
			this.back.unPress();
			this.difficultyBack.unPress();
			this.difficultyNext.unPress();
			this.backPage.unPress();
			this.nextPage.unPress();
			break;

		default:
			break;
		}
		
		return numLevel;
	}

	/**
	 * Parsing sets this to the number of level tags minus one.
	 */
	public int getMaxLevel() {
		return maxLevel;
	}

	public void setMaxLevel(int maxLevel) {
		this.maxLevel = maxLevel;
	}
	
	
}
