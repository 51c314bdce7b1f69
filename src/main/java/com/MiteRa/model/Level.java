/*
 * Builds and runs one playing field. init reads the chosen level from the levels XML resource,
 * converting its 1000-unit grid to screen pixels, and fills the path list and the positions of the
 * launcher, hatches and decorative elements. It then joins any gaps with straight lines and lays
 * out the title card. update first animates the path pieces appearing in order and, once all are
 * full, applies active bonuses to the path colour, the hatches and a thrown ball; in both phases
 * it drifts the background window. The draw methods paint the scenery, the path, the start and end
 * boxes, and a title overlay shown only during the reveal; the constructor, then init, must run
 * before update or any draw, and these methods synchronize on the instance.
 */
package com.MiteRa.model;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import com.MiteRa.SAXZumaClassic.R;
import com.MiteRa.constant.BallConstant;
import com.MiteRa.constant.BonusConstant;
import com.MiteRa.constant.GameConstant;
import com.MiteRa.constant.LanguageConstant;
import com.MiteRa.constant.LevelConstant;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Level {

	/**
	 * Path pieces in travel order from the start point to the end point, filled by init and
	 * including any inserted straight connectors.
	 */
	private ArrayList<PieceOfPath> paths;
	private ArrayList<BonusHatch> hatchs;
	private ImgLevel img;
	private ImgMenu imgMenu;
	private ArrayList<InterfaceElement> backgroundElements;
	private ArrayList<Bonus> bonus;
	private int ballSize;
	private float speed;
	private Text text;
	private Transition transition;
	
	/**
	 * True while the path is still being revealed; update and draw2 switch behaviour on it, and
	 * draw4 shows the title card only then.
	 */
	private boolean beginning;
	/**
	 * Start and end points in screen pixels, read from the level's start and end tags, with
	 * startHeight already added to Y.
	 */
	private int startX;
	private int startY;
	private int stopX;
	private int stopY;
	/**
	 * Rotations in degrees for the start and end boxes; they stay 0 unless init inserts a
	 * connector line at that end.
	 */
	private float startAngle;
	private float stopAngle;
	
	/**
	 * Top-left corner, in background-bitmap pixels, of the window shown on screen; update moves it
	 * by speed on each call, and upX/upY hold the current direction, which flips at each edge.
	 */
	private float x;
	private float y;
	private boolean upX;
	private boolean upY;
	
	private int screenHeight;
	private int screenWidth;
	/**
	 * Grid units per pixel: level files use a 0..1000 range on each axis, so a file value divided
	 * by the ratio gives pixels. With a screen width of 800, widthRatio is 1.25 and a file X of
	 * 500 maps to 400.
	 */
	private float heightRatio;
	private float widthRatio;
	/**
	 * Y offset of the play area; heightRatio spans only the screen below it, and every parsed Y
	 * has it added back.
	 */
	private int startHeight;
	
	/**
	 * Destination rectangle for the background, full width and endHeight tall. subImageBackground
	 * is a screen-sized source window at x,y, so the image is stretched vertically whenever
	 * endHeight differs from screenHeight.
	 */
	private Rect posImagebackground;
	private Rect subImageBackground;
	
	/**
	 * Place the start and end box bitmaps: each is rotated about its centre, then moved so that
	 * centre sits on the path's first or last point.
	 */
	private Matrix matStart;
	private Matrix matStop;
	
	/**
	 * Stroke used for the path; update tints it for PAUSE or RETURN bonuses and restores the cyan
	 * once neither is present.
	 */
	private Paint paint;
	private Paint paintBackground;
	
	/**
	 * Records that paint is tinted, so the default colour is restored once rather than on every
	 * update.
	 */
	private boolean wasBonus;
	
	private Paint paintTitleBackground;
	private Paint paintContour;
	private RectF rectTitle;
	private InterfaceElement cornerTitle1;
	private InterfaceElement cornerTitle2;
	private InterfaceTextElement levelTitleNumber;
	private InterfaceTextElement levelTitleName;
	private InterfaceTextElement levelTitleDifficultyDuration;
	private InterfaceTextElement levelTitleGainPerStars;
	private String levelTitle;
	
	/**
	 * Only stores collaborators and prepares the ratios, paints and a random background window;
	 * paths stays null until init runs. The window offset is drawn uniformly over background size
	 * minus screen size, and each drift direction is a coin flip.
	 */
	public Level(int startHeight, int endHeight,int screenHeight, int screenWidth, ImgLevel img, ImgMenu imgMenu, ArrayList<Bonus> bonus, Transition transition, Text text) {
		this.speed = 0.5f;
		hatchs = new ArrayList<BonusHatch>();
		this.bonus = bonus;
		this.text = text;
		this.transition = transition;
		backgroundElements = new ArrayList<InterfaceElement>();
		ballSize = 0;
		this.img = img;
		this.imgMenu = imgMenu;
		beginning = true;
		levelTitle = "";
		
		widthRatio = 1000 / (float)screenWidth;
		heightRatio = 1000 / (float)(screenHeight-startHeight);
		this.startHeight = startHeight;
		
		wasBonus = false;
		
		x = (float)(Math.random()*(imgMenu.getMainGameBackground().getWidth()-screenWidth));
		y = (float)(Math.random()*(imgMenu.getMainGameBackground().getHeight()-screenHeight));

		upX = ((int)(Math.random()*2)) == 1;
		upY = ((int)(Math.random()*2)) == 1;

		this.screenHeight = screenHeight;
		this.screenWidth = screenWidth;

		posImagebackground = new Rect(0, 0, screenWidth, endHeight);
		subImageBackground = new Rect((int)x, (int)y, (int)x + screenWidth, (int)y + screenHeight);

		matStart = new Matrix();
		matStop = new Matrix();

		paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);  
		paint.setAntiAlias(true); 
		paint.setColor(Color.rgb(0, 230, 230));
		paint.setStrokeWidth(3);

		paintBackground = new Paint();
		paintBackground.setStyle(Paint.Style.FILL);  
		paintBackground.setColor(Color.rgb(255, 0, 0));
		
		paintContour = new Paint();
		paintContour.setStyle(Paint.Style.STROKE);  
		paintContour.setAntiAlias(true); 
		paintContour.setColor(Color.rgb(0, 230, 230));
		paintContour.setStrokeWidth(2);
		
		paintTitleBackground = new Paint();
		paintTitleBackground.setStyle(Paint.Style.FILL);  
		paintTitleBackground.setColor(Color.argb(160, 0, 0, 0));
	}
	
	/**
	 * Parses level numLevel, then makes the path continuous and sets up the box matrices and the
	 * title card. Parse errors are printed and swallowed; if that leaves no pieces, paths.get(0)
	 * below throws IndexOutOfBoundsException, so the level must contain at least one arc path.
	 */
	public synchronized void init(Context context, Launcher launcher, int numLevel){
		// Recreated here so the parser has a list to append to; the constructor leaves it null.
		paths = new ArrayList<PieceOfPath>();

		try {
			getEventsFromAnXML(context, numLevel, launcher);
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		//check start
		if(paths.get(0).getStartX() != startX || paths.get(0).getStartY() != startY){
			// The first piece does not begin at the start tag, so a straight line from the start
			// point is prepended and the start box is aimed along it.
			PieceOfPath path = new PieceOfPathLine(LevelConstant.LINE);
			path.init(startX, startY, paths.get(0).getStartX(), paths.get(0).getStartY());
			paths.add(0, path);
			
			// Angle of the line's direction against the X axis. Y is negated into an
			// upward-positive frame, and acos of the dot product with (1,0) gives the unsigned
			// angle, which is exact only for a vector of length one. The quadrant picks the sign
			// and the 180° offset, giving a Canvas rotation, clockwise positive: (1,0) gives 0,
			// (0,1), pointing down, gives 90, and (-1,0) gives 180.
			float ax = 1;
			float ay = 0;
			float bx = paths.get(0).getVectorX();
			float by = -paths.get(0).getVectorY();
			if(bx >= 0){
				if(by >= 0){
					startAngle = -(float)(Math.acos((ax*bx) + (ay*by))*180/Math.PI);
				}
				else{
					startAngle = (float)(Math.acos(ax*bx + -by*ay)*180/Math.PI);
				}
			}
			else{
				if(by >= 0){
					startAngle = (float)(Math.acos(-bx*ax + ay*by)*180/Math.PI + 180);
				}
				else{
					startAngle = ((float)(-Math.acos(-bx*ax + -by*ay)*180/Math.PI) + 180);
				}
			}
		}
		// Inserts a straight connector wherever one piece ends away from where the next begins.
		// The extra i++ skips the new line, which already meets both neighbours, so the next check
		// compares the following original pair; size() is re-read on every pass, so the loop
		// covers the grown list.
		for(int i=0;i<paths.size()-1;i++){
			if(paths.get(i).getStopX() != paths.get(i+1).getStartX() || paths.get(i).getStopY() != paths.get(i+1).getStartY()){
				PieceOfPath path = new PieceOfPathLine(LevelConstant.LINE);
				path.init(paths.get(i).getStopX(), paths.get(i).getStopY(), paths.get(i+1).getStartX(), paths.get(i+1).getStartY());
				paths.add(i+1, path);
				i++;
			}
		}

		//check stop
		if(paths.get(paths.size()-1).getStopX() != stopX || paths.get(paths.size()-1).getStopY() != stopY){
			// Same for the end: a line to the end point is appended. Its vector is negated before
			// the angle is taken, so the end box faces back along that line; a last line heading
			// right, (1,0), gives 180.
			PieceOfPath path = new PieceOfPathLine(LevelConstant.LINE);
			path.init(paths.get(paths.size()-1).getStopX(), paths.get(paths.size()-1).getStopY(), stopX, stopY);
			paths.add(path);
			
			float ax = 1;
			float ay = 0;
			float bx = -paths.get(paths.size()-1).getVectorX();
			float by = paths.get(paths.size()-1).getVectorY();
			if(bx >= 0){
				if(by >= 0){
					stopAngle = -(float)(Math.acos((ax*bx) + (ay*by))*180/Math.PI);
				}
				else{
					stopAngle = (float)(Math.acos(ax*bx + -by*ay)*180/Math.PI);
				}
			}
			else{
				if(by >= 0){
					stopAngle = (float)(Math.acos(-bx*ax + ay*by)*180/Math.PI + 180);
				}
				else{
					stopAngle = ((float)(-Math.acos(-bx*ax + -by*ay)*180/Math.PI) + 180);
				}
			}
		}
		
		// preRotate turns each box about its own centre, then postTranslate moves that centre onto
		// the path's first and last point, which the checks above have made equal to the start and
		// end points.
		matStart.preRotate(startAngle, img.getBoxStart().getWidth()/2, img.getBoxStart().getHeight()/2);
		matStart.postTranslate(paths.get(0).getStartX() - img.getBoxStart().getWidth()/2, paths.get(0).getStartY() - img.getBoxStart().getHeight()/2);
		matStop.preRotate(stopAngle, img.getBoxEnd().getWidth()/2, img.getBoxEnd().getHeight()/2);
		matStop.postTranslate(paths.get(paths.size()-1).getStopX() - img.getBoxEnd().getWidth()/2, paths.get(paths.size()-1).getStopY() - img.getBoxEnd().getHeight()/2);
	
		
		// The title card is three title-image heights tall, starts a third of the way down the
		// screen and is centred on the title image width. cornerTitle1 sits at its top-left,
		// cornerTitle2 at its right edge one title height above the card bottom, and rectTitle is
		// inset from the corners' outer edges by an eighth of the corner width.
		int totalHeightTitle = imgMenu.getTitleLarge().getHeight()*3;
		cornerTitle1 = new InterfaceElement(imgMenu.getMenuScoreCornerUpLeft(), (screenWidth-imgMenu.getTitleLarge().getWidth())/2, screenHeight/3);
		cornerTitle2 = new InterfaceElement(imgMenu.getMenuScoreCornerDownRight(), screenWidth - (screenWidth-imgMenu.getTitleLarge().getWidth())/2 - imgMenu.getMenuScoreCornerDownRight().getWidth(), screenHeight/3 + totalHeightTitle - imgMenu.getTitleLarge().getHeight());
		int decalCorner = imgMenu.getMenuScoreCornerDownRight().getWidth()/8;
		rectTitle = new RectF(cornerTitle1.getX()+decalCorner, cornerTitle1.getY()+decalCorner, cornerTitle2.getX()+imgMenu.getMenuScoreCornerDownRight().getWidth()-decalCorner, cornerTitle2.getY()+imgMenu.getMenuScoreCornerDownRight().getHeight()-decalCorner);
		
		// Rows share the card height: four rows and five gaps when the level has a name, otherwise
		// three rows and four gaps. With a title image 100 high, the card is 300, the number row
		// 37 and, with a name, each gap is (300-148)/5 = 30. Text is 80% of the title width and
		// centred.
		int heightText = totalHeightTitle/8;
		int widthText = (imgMenu.getTitleLarge().getWidth()*8)/10;
		int heightSpace;
		if(!TextUtils.isEmpty(levelTitle)){
			heightSpace = (totalHeightTitle - heightText*4)/5;
		}
		else{
			heightSpace = (totalHeightTitle - heightText*3)/4;
		}
		int xText = (screenWidth-widthText)/2;
		int yText = screenHeight/3 + heightSpace;
		// numLevel is zero-based in the file and is shown one-based.
		levelTitleNumber = new InterfaceTextElement(text.getTextTitles(LanguageConstant.TITLE_LEVEL_NUMBER) + (numLevel+1), imgMenu.getFontTitle(), Color.WHITE, xText, yText, widthText, heightText, InterfaceTextElement.CENTER);
		
		// Later rows are smaller, a tenth of the card height, and each starts a gap plus this
		// height below the previous row's top.
		heightText = totalHeightTitle/10;
		if(!TextUtils.isEmpty(levelTitle)){
			yText = yText + heightSpace + heightText;
			levelTitleName = new InterfaceTextElement("\"" + levelTitle + "\"", imgMenu.getFontTitle(), Color.WHITE, xText, yText, widthText, heightText, InterfaceTextElement.CENTER);
		}
		
		// Stays empty when the difficulty matches none of the three modes; the duration label
		// below works the same way.
		String sDiff = "";
		if(transition.getDifficulty() == GameConstant.EASY){
			sDiff = text.getTextModes(LanguageConstant.MODE_EASY);
		}
		else if(transition.getDifficulty() == GameConstant.MEDIUM){
			sDiff = text.getTextModes(LanguageConstant.MODE_MEDIUM);
		}
		else if(transition.getDifficulty() == GameConstant.HARD){
			sDiff = text.getTextModes(LanguageConstant.MODE_HARD);
		}
		
		String sDura = "";
		if(transition.getDuration() == GameConstant.SHORT_GAME){
			sDura = text.getTextModes(LanguageConstant.MODE_SHORT);
		}
		else if(transition.getDuration() == GameConstant.NORMAL_GAME){
			sDura = text.getTextModes(LanguageConstant.MODE_NORMAL);
		}
		else if(transition.getDuration() == GameConstant.LONG_GAME){
			sDura = text.getTextModes(LanguageConstant.MODE_LONG);
		}
		
		yText = yText + heightSpace + heightText;
		levelTitleDifficultyDuration = new InterfaceTextElement(sDiff + " / " + sDura, imgMenu.getFontTitle(), Color.WHITE, xText, yText, widthText, heightText, InterfaceTextElement.CENTER);
		
		// credits earned per star grow with difficulty and duration
		int nbCredits = 5 + (transition.getDifficulty()*5) + (transition.getDuration()*5);
		yText = yText + heightSpace + heightText;
		// For example, a difficulty value of 1 and a duration value of 2 give 5 + 5 + 10 = 20
		// credits per star.
		levelTitleGainPerStars = new InterfaceTextElement(nbCredits + text.getTextElements(LanguageConstant.TXT_CREDITS_PER_STARS), imgMenu.getFontTitle(), Color.WHITE, xText, yText, widthText, heightText, InterfaceTextElement.CENTER);
	
	}
	
	/**
	 * Scans the levels resource for each level element whose first attribute equals numLevel and
	 * reads its children into paths, hatchs, backgroundElements and the start, end and launcher
	 * positions. A second element with the same number would also be read, appending to the same
	 * lists. Each X is divided by widthRatio, and each Y by heightRatio, then shifted by
	 * startHeight. init ignores the returned event trace.
	 */
	private String getEventsFromAnXML(Context context, int numLevel, Launcher launcher) throws XmlPullParserException, IOException{

		StringBuffer stringBuffer = new StringBuffer();

		Resources res = context.getResources();
		XmlResourceParser xpp = res.getXml(R.xml.levels);

		xpp.next();
		int eventType = xpp.getEventType();

		while (eventType != XmlPullParser.END_DOCUMENT){
			if(eventType == XmlPullParser.START_TAG){
				
				// The level number is the first attribute, read as an int. The title is looked up
				// only when there are more attributes; if it is absent, levelTitle becomes null,
				// which TextUtils.isEmpty treats as no title.
				if (xpp.getName().equals("level") && xpp.getAttributeIntValue(0, 0) == numLevel){
					if(xpp.getAttributeCount() > 1){
						levelTitle = xpp.getAttributeValue(null, "title");
					}
					stringBuffer.append("\nSTART_TAG: "+xpp.getName()+" attribute: "+xpp.getAttributeIntValue(0, 0));
					eventType = xpp.next();

					// read the elements of this level until its closing tag
					boolean getLevel = true;
					// Consumes the level's children and stops on its END_TAG without advancing, so
					// the outer next() moves past it.
					while(getLevel){
						if(eventType == XmlPullParser.START_TAG){

							if(xpp.getName().equals("path")){
								// Arc attributes are read by position. 1-4 are the bounding box
								// corners on the 1000 grid, 5 is the start angle and 6 the sweep.
								// 7 and 9 pin the left and right edges, and 8 and 10 pin the top
								// and bottom.
								if(xpp.getAttributeValue(0).equals("arc")){
									
									int xFinal1 = 0;
									int yFinal1 = 0;
									int xFinal2 = 0;
									int yFinal2 = 0;
									
									// Starts as the shorter pixel side, so the box becomes a
									// square. Pinning both edges on one axis makes that axis span
									// the full box and sets the side to its length; otherwise each
									// axis is pinned to its flagged edge or centred. With both
									// ratios 1 and a box of 100..500 by 100..700, the side is 400;
									// unpinned, Y becomes 100+300-200 = 200 to 600, and pinning
									// the top gives 100 to 500.
									int divAspect = Math.min((int)(xpp.getAttributeIntValue(3, 0)/widthRatio)-(int)(xpp.getAttributeIntValue(1, 0)/widthRatio), (int)(xpp.getAttributeIntValue(4, 0)/heightRatio)-(int)(xpp.getAttributeIntValue(2, 0)/heightRatio));
									if(xpp.getAttributeBooleanValue(7, false) && xpp.getAttributeBooleanValue(9, false)){
										xFinal1 = (int)(xpp.getAttributeIntValue(1, 0)/widthRatio);
										xFinal2 = (int)(xpp.getAttributeIntValue(3, 0)/widthRatio);
										divAspect = (int)(xpp.getAttributeIntValue(3, 0)/widthRatio)-(int)(xpp.getAttributeIntValue(1, 0)/widthRatio);
										if(xpp.getAttributeBooleanValue(8, false)){
											yFinal1 = (int)(xpp.getAttributeIntValue(2, 0)/heightRatio);
											yFinal2 = yFinal1 + divAspect;
										}
										else if(xpp.getAttributeBooleanValue(10, false)){
											yFinal2 = (int)(xpp.getAttributeIntValue(4, 0)/heightRatio);
											yFinal1 = yFinal2 - divAspect;
										}
										else{
											// Centring halves the box size and the side
											// separately, so with odd values the span can be one
											// pixel short of the side.
											yFinal1 = (int)(xpp.getAttributeIntValue(2, 0)/heightRatio) + ((int)(xpp.getAttributeIntValue(4, 0)/heightRatio)-(int)(xpp.getAttributeIntValue(2, 0)/heightRatio))/2 - divAspect/2;
											yFinal2 = (int)(xpp.getAttributeIntValue(2, 0)/heightRatio) + ((int)(xpp.getAttributeIntValue(4, 0)/heightRatio)-(int)(xpp.getAttributeIntValue(2, 0)/heightRatio))/2 + divAspect/2;
										}
									}
									else if(xpp.getAttributeBooleanValue(8, false) && xpp.getAttributeBooleanValue(10, false)){
										yFinal1 = (int)(xpp.getAttributeIntValue(2, 0)/heightRatio);
										yFinal2 = (int)(xpp.getAttributeIntValue(4, 0)/heightRatio);
										divAspect = (int)(xpp.getAttributeIntValue(4, 0)/heightRatio)-(int)(xpp.getAttributeIntValue(2, 0)/heightRatio);
										if(xpp.getAttributeBooleanValue(7, false)){
											xFinal1 = (int)(xpp.getAttributeIntValue(1, 0)/widthRatio);
											xFinal2 = xFinal1 + divAspect;
										}
										else if(xpp.getAttributeBooleanValue(9, false)){
											xFinal2 = (int)(xpp.getAttributeIntValue(3, 0)/widthRatio);
											xFinal1 = xFinal2 - divAspect;
										}
										else{
											xFinal1 = (int)(xpp.getAttributeIntValue(1, 0)/widthRatio) + ((int)(xpp.getAttributeIntValue(3, 0)/widthRatio)-(int)(xpp.getAttributeIntValue(1, 0)/widthRatio))/2 - divAspect/2;
											xFinal2 = (int)(xpp.getAttributeIntValue(1, 0)/widthRatio) + ((int)(xpp.getAttributeIntValue(3, 0)/widthRatio)-(int)(xpp.getAttributeIntValue(1, 0)/widthRatio))/2 + divAspect/2;
										}
									}
									else{
										if(xpp.getAttributeBooleanValue(7, false)){
											xFinal1 = (int)(xpp.getAttributeIntValue(1, 0)/widthRatio);
											xFinal2 = xFinal1 + divAspect;
										}
										else if(xpp.getAttributeBooleanValue(9, false)){
											xFinal2 = (int)(xpp.getAttributeIntValue(3, 0)/widthRatio);
											xFinal1 = xFinal2 - divAspect;
										}
										else{
											xFinal1 = (int)(xpp.getAttributeIntValue(1, 0)/widthRatio) + ((int)(xpp.getAttributeIntValue(3, 0)/widthRatio)-(int)(xpp.getAttributeIntValue(1, 0)/widthRatio))/2 - divAspect/2;
											xFinal2 = (int)(xpp.getAttributeIntValue(1, 0)/widthRatio) + ((int)(xpp.getAttributeIntValue(3, 0)/widthRatio)-(int)(xpp.getAttributeIntValue(1, 0)/widthRatio))/2 + divAspect/2;
										}
										
										if(xpp.getAttributeBooleanValue(8, false)){
											yFinal1 = (int)(xpp.getAttributeIntValue(2, 0)/heightRatio);
											yFinal2 = yFinal1 + divAspect;
										}
										else if(xpp.getAttributeBooleanValue(10, false)){
											yFinal2 = (int)(xpp.getAttributeIntValue(4, 0)/heightRatio);
											yFinal1 = yFinal2 - divAspect;
										}
										else{
											yFinal1 = (int)(xpp.getAttributeIntValue(2, 0)/heightRatio) + ((int)(xpp.getAttributeIntValue(4, 0)/heightRatio)-(int)(xpp.getAttributeIntValue(2, 0)/heightRatio))/2 - divAspect/2;
											yFinal2 = (int)(xpp.getAttributeIntValue(2, 0)/heightRatio) + ((int)(xpp.getAttributeIntValue(4, 0)/heightRatio)-(int)(xpp.getAttributeIntValue(2, 0)/heightRatio))/2 + divAspect/2;
										}
									}
										
									
									// Angles are passed through unscaled, in the file's own units.
									int startAngle = xpp.getAttributeIntValue(5, 0);
									int sweepAngle = xpp.getAttributeIntValue(6, 0);
									
									PieceOfPath path = new PieceOfPathArc(LevelConstant.ARC);
									// Only the Y corners get startHeight, because X has no offset.
									path.init(xFinal1, startHeight + yFinal1, xFinal2, startHeight + yFinal2, startAngle, sweepAngle, img);
									paths.add(path);
								}
							}
							else if(xpp.getName().equals("launcher")){

								// The launcher is positioned here, and a randomly chosen large
								// decorative element is centred on the same point.
								int xFinal = (int)(xpp.getAttributeIntValue(0, 0)/widthRatio);
								int yFinal = (int)(xpp.getAttributeIntValue(1, 0)/heightRatio)+startHeight;
								
								launcher.init(xFinal, yFinal);
								Bitmap img1 = img.getBackground_element((int)(Math.random()*LevelConstant.NUMBER_BACKGROUND_ELEMENTS));
								backgroundElements.add(new InterfaceElement(img1, xFinal-img1.getWidth()/2, yFinal-img1.getHeight()/2));
							}
							else if(xpp.getName().equals("start")){

								// Start and end get the smallest decorative elements and hatches
								// the small ones, each centred on its point.
								startX = (int)(xpp.getAttributeIntValue(0, 0)/widthRatio);
								startY = (int)(xpp.getAttributeIntValue(1, 0)/heightRatio)+startHeight;
								
								Bitmap img1 = img.getBackground_element_smallest((int)(Math.random()*LevelConstant.NUMBER_BACKGROUND_ELEMENTS));
								backgroundElements.add(new InterfaceElement(img1, startX-img1.getWidth()/2, startY-img1.getHeight()/2));
							}
							else if(xpp.getName().equals("end")){

								stopX = (int)(xpp.getAttributeIntValue(0, 0)/widthRatio);
								stopY = (int)(xpp.getAttributeIntValue(1, 0)/heightRatio)+startHeight;
								
								Bitmap img1 = img.getBackground_element_smallest((int)(Math.random()*LevelConstant.NUMBER_BACKGROUND_ELEMENTS));
								backgroundElements.add(new InterfaceElement(img1, stopX-img1.getWidth()/2, stopY-img1.getHeight()/2));
							}

							else if(xpp.getName().equals("bonusHatch")){

								int xFinal = (int)(xpp.getAttributeIntValue(0, 0)/widthRatio);
								int yFinal = (int)(xpp.getAttributeIntValue(1, 0)/heightRatio)+startHeight;

								// Each hatch shares the transition; update passes it the bonus
								// list on every call.
								hatchs.add(new BonusHatch(xFinal, yFinal, img, transition));
								Bitmap img1 = img.getBackground_element_small((int)(Math.random()*LevelConstant.NUMBER_BACKGROUND_ELEMENTS));
								backgroundElements.add(new InterfaceElement(img1, xFinal-img1.getWidth()/2, yFinal-img1.getHeight()/2));
							}
						}
						// Checked after the START_TAG branch, so reaching the level's closing tag
						// ends the inner loop with eventType still on that END_TAG.
						if (eventType == XmlPullParser.END_TAG && xpp.getName().equals("level")) {
							getLevel = false;
						}
						if(getLevel){
							eventType = xpp.next();
						}
					}

				}
			}
			else if(eventType == XmlPullParser.END_TAG && xpp.getAttributeIntValue(0, 0) == numLevel) {
				stringBuffer.append("\nEND_TAG: "+xpp.getName()+"attribute looool");
			}
			else if(eventType == XmlPullParser.TEXT) {
				stringBuffer.append("\nTEXT: "+xpp.getText());
			}
			eventType = xpp.next();
		}
		xpp.close();
		stringBuffer.append("\n--- End XML ---");
		return stringBuffer.toString();
	}
	
	/**
	 * One frame of level logic: during the reveal it only grows the path, and afterwards it
	 * applies bonuses. The background drifts in both phases.
	 */
	public synchronized void update(Launcher launcher){

		if(!beginning){

			boolean boolFound = false;
			// Walks the bonus list from its end and stops at the first PAUSE or RETURN, so the
			// entry nearest the end decides the tint: yellow for PAUSE, pink for RETURN.
			for(int i=bonus.size()-1; i>=0 && !boolFound; i--){
				if(bonus.get(i).getBonus() == BonusConstant.PAUSE){
					paint.setColor(Color.YELLOW);
					boolFound = true;
					wasBonus = true;
				}
				else if(bonus.get(i).getBonus() == BonusConstant.RETURN){
					paint.setColor(Color.rgb(253, 111, 242));
					boolFound = true;
					wasBonus = true;
				}
			}
			// Neither bonus remains but the path was tinted, so it returns to the default cyan.
			if(wasBonus && !boolFound){
				paint.setColor(Color.rgb(0, 230, 230));
				wasBonus = false;
			}

			ArrayList<BallThrown> ballsThrown = launcher.getBallsThrown();
			for(int i=0;i<hatchs.size();i++){
				hatchs.get(i).update(bonus);
			}
			// While a MULTICOLOR or BOMB bonus is in the list, the last ball in the launcher's
			// thrown list is retyped on every call, and the entry nearest the end of the bonus
			// list wins. With no thrown balls nothing changes.
			if(ballsThrown.size()>0){
				boolean boolFound2 = false;
				for(int i=bonus.size()-1; i>=0 && !boolFound2; i--){
					if(bonus.get(i).getBonus() == BonusConstant.MULTICOLOR){
						ballsThrown.get(ballsThrown.size()-1).setType(BallConstant.BALL_MULTI);
						boolFound2 = true;
					}
					else if(bonus.get(i).getBonus() == BonusConstant.BOMB){
						ballsThrown.get(ballsThrown.size()-1).setType(BallConstant.BALL_BOMB);
						boolFound2 = true;
					}
				}
			}
		}
		else{
			
			// Pieces fill strictly in order. The first grows until it is full; then the loop
			// advances only the first piece not yet full whose predecessor is full, so later
			// pieces wait their turn.
			if(!paths.get(0).isBeginningFull()){
				paths.get(0).beginningUpdate();
			}
			boolean pieceFound = false;
			for(int i=1;i<paths.size() && !pieceFound;i++){
				if(paths.get(i-1).isBeginningFull() && !paths.get(i).isBeginningFull()){
					paths.get(i).beginningUpdate();
					pieceFound = true;
				}
			}	
			// Once the last piece is full the reveal ends for good; nothing sets beginning back to
			// true.
			if(paths.get(paths.size()-1).isBeginningFull()){
				beginning = false;
			}
		}

		//background
		if(upX){
			// Ping-pong drift: x moves 0.5 pixel per call within 0..background width minus screen
			// width and reverses on the call that meets an edge; y does the same vertically. The
			// Rect keeps only the int part, so the window shifts one pixel every two calls.
			if(x < imgMenu.getMainGameBackground().getWidth() - screenWidth){
				x+= speed;
			}
			else{
				upX = false;
			}
		}
		else {
			if(x > 0){
				x-= speed;
			}
			else{
				upX = true;
			}
		}
		if(upY){
			if(y < imgMenu.getMainGameBackground().getHeight() - screenHeight){
				y+= speed;
			}
			else{
				upY = false;
			}
		}
		else {
			if(y > 0){
				y-= speed;
			}
			else{
				upY = true;
			}
		}
		subImageBackground = new Rect((int)x, (int)y, (int)x + screenWidth, (int)y + screenHeight);
	}

	public synchronized void draw(Canvas canvas){
		// Scenery layer: the background window, the decorative elements and the hatches, then the
		// band image centred on the path's first and last points.
		canvas.drawBitmap(imgMenu.getMainGameBackground(), subImageBackground, posImagebackground, null);
		for(int i=0;i<backgroundElements.size();i++){
			backgroundElements.get(i).draw(canvas);
		}
		for(int i=0;i<hatchs.size();i++){
			hatchs.get(i).draw(canvas);
		}
		canvas.drawBitmap(img.getBande1(), paths.get(0).getStartX()-img.getBande1().getWidth()/2, paths.get(0).getStartY()-img.getBande1().getHeight()/2, null);
		canvas.drawBitmap(img.getBande1(), paths.get(paths.size()-1).getStopX()-img.getBande1().getWidth()/2, paths.get(paths.size()-1).getStopY()-img.getBande1().getHeight()/2, null);
	}
	public synchronized void draw2(Canvas canvas){
		// Each piece draws its partial reveal while beginning is true and draws in full
		// afterwards; arcs then get their own second pass. The cast relies on the parser building
		// every ARC-typed piece as PieceOfPathArc.
		if(beginning){
			for(int i=0;i<paths.size();i++){
				paths.get(i).drawBeginning(canvas, paint);
			}
		}
		
		else{
			for(int i=0;i<paths.size();i++){
				paths.get(i).draw(canvas, paint);
			}
		}
		
		for(int i=0;i<paths.size();i++){
			if(paths.get(i).getType() == LevelConstant.ARC){
				((PieceOfPathArc)paths.get(i)).draw2(canvas);
			}
		}
		
	}
	
	public synchronized void draw3(Canvas canvas){
		
		// Both boxes are drawn through the matrices fixed in init.
		canvas.drawBitmap(img.getBoxStart(), matStart, null);
		canvas.drawBitmap(img.getBoxEnd(), matStop, null);
		
	}
	
	public synchronized void draw4(Canvas canvas){
		
		// Title card only during the reveal: a translucent fill, then the text, then the outline
		// and corner images over it. The name row exists only when the level has a title, hence
		// the same check.
		if(beginning){
			canvas.drawRoundRect(rectTitle, imgMenu.getMenuScoreCornerDownRight().getWidth()/4, imgMenu.getMenuScoreCornerDownRight().getWidth()/4, paintTitleBackground);
			if(!TextUtils.isEmpty(levelTitle)){
				levelTitleName.draw(canvas);
			}
			levelTitleNumber.draw(canvas);
			levelTitleDifficultyDuration.draw(canvas);
			levelTitleGainPerStars.draw(canvas);
			canvas.drawRoundRect(rectTitle, imgMenu.getMenuScoreCornerDownRight().getWidth()/4, imgMenu.getMenuScoreCornerDownRight().getWidth()/4, paintContour);
			cornerTitle1.draw(canvas);
			cornerTitle2.draw(canvas);
		}
	}

	/**
	 * Returns the live list rather than a copy, and without the instance lock that update and the
	 * draw methods hold.
	 */
	public ArrayList<PieceOfPath> getPaths() {
		return paths;
	}

	public void setPaths(ArrayList<PieceOfPath> paths) {
		this.paths = paths;
	}

	public int getBallSize() {
		return ballSize;
	}

	public void setBallSize(int ballSize) {
		this.ballSize = ballSize;
	}

	public ArrayList<BonusHatch> getHatchs() {
		return hatchs;
	}

	public ImgLevel getImg() {
		return img;
	}

	/**
	 * Stays true until update sees the last piece full.
	 */
	public boolean getBeginning() {
		return beginning;
	}
	
}
