/*
 * Runs the upgrade screen, where the player spends credits to raise four saved upgrade levels.
 * Each level is shown as a row with a title, a description, an upgrade button with a cost tag, a
 * gain readout in a framed box, and a level sprite with a pulsing glow. The constructor reads the
 * four levels from SaveManager and lays every element out from top to bottom, using the screen
 * size and the image sizes. Each frame, update advances the drifting background, the flash
 * counters and the glow alpha, and draw paints everything from that state. onTouch turns a press
 * and release on one button into either a transition back to the main menu or a purchase, which
 * charges CompteurCredit, raises the level, refreshes the texts through resetInfos and writes the
 * level back; update, draw, onTouch and resetInfos are synchronized on the instance, so they do
 * not interleave.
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

/*
 * menu upgrade
 */
public class UpgradeMenu {

	//taille ecran
	private int screenHeight;
	private int screenWidth;
	
	//model -> ecouteur
	private ImgMenu imgMenu;
	/**
	 * Asked to run the UPGRADE_MENU to MAIN_MENU transition when the back button is released over
	 * itself.
	 */
	private Transition transition;
	private SoundManager sounds;
	/**
	 * Supplies the four starting levels to the constructor and receives each new level right after
	 * a purchase.
	 */
	private SaveManager save;
	/**
	 * Holds the credit balance and prices a purchase through getCost(level); a purchase subtracts
	 * the price by calling addCredit with the negated cost.
	 */
	private CompteurCredit credit;
	Text text;
	
	//flash des grades apres amelioration - compteurs
	private int cdPistonsPower;
	private int cdBombGenerator;
	private int cdMultiGenerator;
	private int cdChangeBall;
	
	/**
	 * Decorative corner images, two per row (top-left and bottom-right of the gain box), so the
	 * constructor leaves eight here; draw paints them in insertion order.
	 */
	private ArrayList<InterfaceElement> corners;
	
	//valeur des grades
	private int pistonsPower; //0 base
	/**
	 * These four levels start at the saved values and rise by one per purchase; each one picks a
	 * frame of the grades sheet, and at 20 or more its button is disabled and its cost tag hidden.
	 */
	private int bombGenerator;
	private int multiGenerator;
	private int changeBall;
	
	//mouvement image background
	private float x;
	private float y;
	/**
	 * Pixels per update that the background window slides; at 0.5 the truncated source rect moves
	 * one pixel every second update.
	 */
	private float speed = 0.5f;
	private boolean upX;
	/**
	 * Direction flags: true moves the window toward larger x or y, false back toward 0; update
	 * flips them at the edges.
	 */
	private boolean upY;
	private Rect subImageBackground; //zone image
	private Rect posImagebackground; //ecran = zone Dessin
	
	//titre menu
	private InterfaceTitle title;
	
	//texte + bouton pistonsPower
	private InterfaceTextElement titlePistonsPower;
	private InterfaceTextElement titleDetailsPistonsPower;
	private InterfaceButton buttonPistonsPower;
	private InterfaceElement costCadrePistonsPower;
	private InterfaceTextElement costPistonsPower;
	/**
	 * Inner outline of the gain box, inset from the two corner images; it is stroked in cyan every
	 * frame and filled with the fading white paint while the row flashes.
	 */
	private RectF rectWhitePistonsPower2;
	InterfaceTextElement gainPistonsPower;
	//upgrade
	private InterfaceElement upgradeBGPistonsPower;
	/**
	 * Screen square where the current level frame of the grades sheet is drawn.
	 */
	private RectF rectPosPistonsPower;
	/**
	 * Source rect that picks the current level's frame in the grades sheet; a purchase updates it
	 * in place.
	 */
	private Rect rectSubPistonsPower;
	/**
	 * Glow image drawn with paintLueur, only once the level is above 0.
	 */
	private InterfaceElement upgradeLueurPistonsPower;
	
	//texte + bouton BombGenerator
	private InterfaceTextElement titleBombGenerator;
	private InterfaceTextElement titleDetailsBombGenerator;
	private InterfaceButton buttonBombGenerator;
	private InterfaceElement costCadreBombGenerator;
	private InterfaceTextElement costBombGenerator;
	private RectF rectWhiteBombGenerator2;
	InterfaceTextElement gainBombGenerator;
	//upgrade
	private InterfaceElement upgradeBGBombGenerator;
	private RectF rectPosBombGenerator;
	private Rect rectSubBombGenerator;
	private InterfaceElement upgradeLueurBombGenerator;
	
	//texte + bouton MultiGenerator
	private InterfaceTextElement titleMultiGenerator;
	private InterfaceTextElement titleDetailsMultiGenerator;
	private InterfaceButton buttonMultiGenerator;
	private InterfaceElement costCadreMultiGenerator;
	private InterfaceTextElement costMultiGenerator;
	private RectF rectWhiteMultiGenerator2;
	InterfaceTextElement gainMultiGenerator;
	//upgrade
	private InterfaceElement upgradeBGMultiGenerator;
	private RectF rectPosMultiGenerator;
	private Rect rectSubMultiGenerator;
	private InterfaceElement upgradeLueurMultiGenerator;
	
	//texte + bouton ChangeBall
	private InterfaceTextElement titleChangeBall;
	private InterfaceTextElement titleDetailsChangeBall;
	private InterfaceButton buttonChangeBall;
	private InterfaceElement costCadreChangeBall;
	private InterfaceTextElement costChangeBall;
	private RectF rectWhiteChangeBall2;
	InterfaceTextElement gainChangeBall;
	//upgrade
	private InterfaceElement upgradeBGChangeBall;
	private RectF rectPosChangeBall;
	private Rect rectSubChangeBall;
	private InterfaceElement upgradeLueurChangeBall;
	
	//dessin
	private Paint paint;
	private Paint paintContour;
	private Paint paintLueur;
	/**
	 * Glow alpha shared by all four rows; update sweeps it between 0 and 255 in steps of 5 and
	 * applies it to paintLueur.
	 */
	int cdLueur;
	/**
	 * True while cdLueur is rising.
	 */
	boolean upLueur;
	
	//bouton menu
	private InterfaceButton back;
	
	//initialisation
	public UpgradeMenu(int screenHeight, int screenWidth, ImgMenu imgMenu, Transition transition,
			Text text, SoundManager sounds, SaveManager save, CompteurCredit credit) {
		
		this.screenHeight = screenHeight;
		this.screenWidth = screenWidth;
		
		//recuperation des images
		this.imgMenu = imgMenu;
		
		//model
		this.transition = transition;
		this.sounds = sounds;
		this.save = save;
		this.credit = credit;
		this.text = text;
		
		//compteurs de flash a zero
		cdPistonsPower = 0;
		cdBombGenerator = 0;
		cdMultiGenerator = 0;
		cdChangeBall = 0;
		
		//liste de coins
		corners = new ArrayList<InterfaceElement>();
		
		//valeur des grades
		pistonsPower = save.getPistonPower();
		bombGenerator = save.getBombGenerator();
		multiGenerator = save.getMultiGenerator();
		changeBall = save.getBallSwitch();
	
		// The title font is reused for every text and button on this screen.
		Typeface font = imgMenu.getFontTitle();
		
		int textHeight = 20;
		// Text rows take 19/20 of the screen width and are centred below, which leaves a 1/40
		// margin on each side; for example, a 480 px screen gives 456 px of text and posX 12.
		int textWidth = screenWidth*19/20;
		
		//mouvement background
		x = (float) (Math.random() * (imgMenu.getMainGameBackground().getWidth() - screenWidth));
		// The random start keeps the screen-sized window inside the background: x falls in [0,
		// bgWidth - screenWidth), and y likewise; a 1280 px wide image on a 480 px screen gives x
		// below 800.
		y = (float) (Math.random() * (imgMenu.getMainGameBackground().getHeight() - screenHeight));
		// (int)(Math.random()*2) is 0 or 1, so each axis starts in either direction with even
		// odds.
		upX = (int)(Math.random()*2)==1;
		upY = (int)(Math.random()*2)==1;
		// Screen-sized source window at the start offset; update rebuilds it every frame.
		subImageBackground = new Rect((int)x, (int)y, (int)x + screenWidth, (int)y + screenHeight);
		posImagebackground = new Rect(0, 0, screenWidth, screenHeight);
		
		//position y de base
		//espace vertical restant, reparti en 7 intervalles
		int decalY = (screenHeight - 200 - (4*imgMenu.getUpgradeButton().getHeight()) - imgMenu.getTitleLarge().getHeight() - imgMenu.getButtonBottom().getHeight());
		// decalY is the height left after the fixed 200 px, the four upgrade buttons, the title
		// image and the bottom button, and it is split into 7 gaps; for example, 800 high, 80 px
		// buttons, a 100 px title and a 60 px bottom button give 800-200-320-100-60 = 120, so pos
		// = 17.
		int pos = decalY/7;	
		
		// Centres the title horizontally, one gap below the top of the screen.
		int posX = (screenWidth - imgMenu.getTitleLarge().getWidth())/2;
		int posY = pos;
		
		//creation du titre
		title = new InterfaceTitle(imgMenu.getTitleLarge(), text.getTextTitles(LanguageConstant.TITLE_UPGRADE), Color.WHITE, font, posX, posY);
		
		posX = (screenWidth - textWidth)/2;	
		// The first row begins one gap below the title.
		posY = pos + imgMenu.getTitleLarge().getHeight() + pos ;	
		
		titlePistonsPower = new InterfaceTextElement(text.getTextElements(LanguageConstant.TXT_PISTON_POWER), font, Color.WHITE, posX, posY, textWidth, textHeight, InterfaceTextElement.LEFT);
		// Each row stacks a title, a description and a button: with textHeight 20, the description
		// starts 22 px below the title and the button starts 30 px below the description.
		posY += (int) (textHeight*1.1);	
		titleDetailsPistonsPower = new InterfaceTextElement(text.getTextElements(LanguageConstant.TXT_PISTON_POWER_DETAILS), font, Color.WHITE, posX, posY, textWidth, textHeight, InterfaceTextElement.LEFT);
		posY += (int) (textHeight*1.5);		
		// The button starts disabled when the balance is below the cost of the current level or
		// the level is already 20 or more.
		buttonPistonsPower = new InterfaceButton(imgMenu.getUpgradeButton(), imgMenu.getUpgradeButtonPressed(), imgMenu.getUpgradeButtonNotAvailable(), "UPGRADE", font, posX, posY, credit.getCredit() < credit.getCost(pistonsPower) || pistonsPower > 19 );
		// The cost tag is centred horizontally on the button and straddles its bottom edge, so
		// half of the tag hangs below it.
		costCadrePistonsPower = new InterfaceElement(imgMenu.getUpgradeButtonCost(), posX + (imgMenu.getUpgradeButton().getWidth()-imgMenu.getUpgradeButtonCost().getWidth())/2, posY + imgMenu.getUpgradeButton().getHeight() - (imgMenu.getUpgradeButtonCost().getHeight()/2));
		// The price text sits one third of the way down the tag, one third of its height tall and
		// 21/30 of its width wide, right-aligned; the leading '-' shows it as a deduction.
		costPistonsPower = new InterfaceTextElement("-"+credit.getCost(pistonsPower), font, Color.WHITE, posX + (imgMenu.getUpgradeButton().getWidth()-imgMenu.getUpgradeButtonCost().getWidth())/2, posY + imgMenu.getUpgradeButton().getHeight() - (imgMenu.getUpgradeButtonCost().getHeight()/2) + (imgMenu.getUpgradeButtonCost().getHeight()/3), imgMenu.getUpgradeButtonCost().getWidth()*21/30, imgMenu.getUpgradeButtonCost().getHeight()/3, InterfaceTextElement.RIGHT);
		
		//angles
		corners.add(new InterfaceElement(imgMenu.getMenuScoreCornerUpLeft(),  screenWidth-posX - (imgMenu.getMenuScoreCornerDownRight().getWidth()*2), posY));
		// The gain box sits at the row's right margin: its left edge is two corner widths in from
		// screenWidth-posX and its top is level with the button, while the bottom-right corner
		// lines up with the button's bottom.
		corners.add(new InterfaceElement(imgMenu.getMenuScoreCornerDownRight(), screenWidth-posX - imgMenu.getMenuScoreCornerDownRight().getWidth(), posY + imgMenu.getUpgradeButton().getHeight() - imgMenu.getMenuScoreCornerDownRight().getHeight()));
		
		//petit rectangle
		int decal = imgMenu.getMenuScoreCornerDownRight().getWidth()/8;
		// decal is 1/8 of a corner width and insets the outline on every side; the gain text spans
		// 3/2 corner widths starting 7/4 in, which centres it in the two-width box, so an 80 px
		// corner gives a 160 px box, a 10 px inset and 120 px of text starting 20 px in. The first
		// row's gain is level*5 percent, so level 4 shows +20%.
		rectWhitePistonsPower2 = new RectF(screenWidth-posX - (imgMenu.getMenuScoreCornerDownRight().getWidth()*2) + decal, posY + decal, screenWidth-posX - decal, posY + imgMenu.getUpgradeButton().getHeight() - decal);
	
		//texte gain
		gainPistonsPower = new InterfaceTextElement("+"+(pistonsPower*5)+"%", font, Color.WHITE, screenWidth-posX - (imgMenu.getMenuScoreCornerDownRight().getWidth()*7/4), posY + imgMenu.getUpgradeButton().getHeight()/4, imgMenu.getMenuScoreCornerDownRight().getWidth()*3/2, imgMenu.getUpgradeButton().getHeight()/2, InterfaceTextElement.CENTER);
		
		//grade
		int decalX = (screenWidth - imgMenu.getUpgradeBombGenerator().getWidth())/2;
		// decalY1 aligns the level graphics with the top of this row's button, and the single
		// decalX centres all four grade backgrounds on the screen.
		int decalY1 = posY;
		upgradeBGPistonsPower = new InterfaceElement(imgMenu.getUpgradePistonsPower(), decalX, decalY1);
		// The square's side equals the grades sheet width; it is centred horizontally and centred
		// vertically against the pistons power background's height.
		rectPosPistonsPower = new RectF((screenWidth - imgMenu.getUpgradeGrades().getWidth())/2, decalY1 + (imgMenu.getUpgradePistonsPower().getHeight() - imgMenu.getUpgradeGrades().getWidth())/2,  (screenWidth - imgMenu.getUpgradeGrades().getWidth())/2 + imgMenu.getUpgradeGrades().getWidth(), decalY1 + (imgMenu.getUpgradePistonsPower().getHeight() - imgMenu.getUpgradeGrades().getWidth())/2 + imgMenu.getUpgradeGrades().getWidth());
		// Frames in the grades sheet are squares stacked vertically, one per level, so level n
		// covers rows n*w to (n+1)*w; for example, width 64 and level 3 give rows 192 to 256.
		rectSubPistonsPower = new Rect(0, pistonsPower*imgMenu.getUpgradeGrades().getWidth(), imgMenu.getUpgradeGrades().getWidth(), (pistonsPower + 1)*imgMenu.getUpgradeGrades().getWidth());
		//lueur
		upgradeLueurPistonsPower = new InterfaceElement(imgMenu.getUpgradeLueurPistonsPower(), (screenWidth - imgMenu.getUpgradeLueurPistonsPower().getWidth())/2, decalY1 + (imgMenu.getUpgradePistonsPower().getHeight() - imgMenu.getUpgradeLueurPistonsPower().getHeight())/2);
			
		
		// The next row starts one button height plus one gap lower.
		posY += imgMenu.getUpgradeButton().getHeight() + pos;
	
		titleBombGenerator = new InterfaceTextElement(text.getTextElements(LanguageConstant.TXT_BOMB_GENERATOR), font, Color.WHITE, posX, posY, textWidth, textHeight, InterfaceTextElement.LEFT);
		posY += (int) (textHeight*1.1);	
		titleDetailsBombGenerator = new InterfaceTextElement(text.getTextElements(LanguageConstant.TXT_BOMB_GENERATOR_DETAILS), font, Color.WHITE, posX, posY, textWidth, textHeight, InterfaceTextElement.LEFT);
		posY += (int) (textHeight*1.5);		
		// Same availability rule as the first row: disabled when the credit is below the cost of
		// the current level or the level is above 19.
		buttonBombGenerator = new InterfaceButton(imgMenu.getUpgradeButton(), imgMenu.getUpgradeButtonPressed(), imgMenu.getUpgradeButtonNotAvailable(), "UPGRADE", font, posX, posY, credit.getCredit() < credit.getCost(bombGenerator) || bombGenerator > 19);
		costCadreBombGenerator = new InterfaceElement(imgMenu.getUpgradeButtonCost(), posX + (imgMenu.getUpgradeButton().getWidth()-imgMenu.getUpgradeButtonCost().getWidth())/2, posY + imgMenu.getUpgradeButton().getHeight() - (imgMenu.getUpgradeButtonCost().getHeight()/2));
		costBombGenerator = new InterfaceTextElement("-"+credit.getCost(bombGenerator), font, Color.WHITE, posX + (imgMenu.getUpgradeButton().getWidth()-imgMenu.getUpgradeButtonCost().getWidth())/2, posY + imgMenu.getUpgradeButton().getHeight() - (imgMenu.getUpgradeButtonCost().getHeight()/2) + (imgMenu.getUpgradeButtonCost().getHeight()/3), imgMenu.getUpgradeButtonCost().getWidth()*21/30, imgMenu.getUpgradeButtonCost().getHeight()/3, InterfaceTextElement.RIGHT);
		
		//angles
		corners.add(new InterfaceElement(imgMenu.getMenuScoreCornerUpLeft(),  screenWidth-posX - (imgMenu.getMenuScoreCornerDownRight().getWidth()*2), posY));
		corners.add(new InterfaceElement(imgMenu.getMenuScoreCornerDownRight(), screenWidth-posX - imgMenu.getMenuScoreCornerDownRight().getWidth(), posY + imgMenu.getUpgradeButton().getHeight() - imgMenu.getMenuScoreCornerDownRight().getHeight()));
		
		//petit rectangle	
		rectWhiteBombGenerator2 = new RectF(screenWidth-posX - (imgMenu.getMenuScoreCornerDownRight().getWidth()*2) + decal, posY + decal, screenWidth-posX - decal, posY + imgMenu.getUpgradeButton().getHeight() - decal);		
	
		//texte gain
		gainBombGenerator = new InterfaceTextElement("+"+(bombGenerator*0.25)+"%", font, Color.WHITE, screenWidth-posX - (imgMenu.getMenuScoreCornerDownRight().getWidth()*7/4), posY + imgMenu.getUpgradeButton().getHeight()/4, imgMenu.getMenuScoreCornerDownRight().getWidth()*3/2, imgMenu.getUpgradeButton().getHeight()/2, InterfaceTextElement.CENTER);
		
		//grade
		decalY1 = posY;
		// This row's background uses the shared x and the top of this row's button.
		upgradeBGBombGenerator = new InterfaceElement(imgMenu.getUpgradeBombGenerator(), decalX, decalY1);
		rectPosBombGenerator = new RectF((screenWidth - imgMenu.getUpgradeGrades().getWidth())/2, decalY1 + (imgMenu.getUpgradePistonsPower().getHeight() - imgMenu.getUpgradeGrades().getWidth())/2, (screenWidth - imgMenu.getUpgradeGrades().getWidth())/2 + imgMenu.getUpgradeGrades().getWidth(), decalY1 + (imgMenu.getUpgradePistonsPower().getHeight() - imgMenu.getUpgradeGrades().getWidth())/2 + imgMenu.getUpgradeGrades().getWidth());
		// Picks this row's level frame with the same one-square-per-level rule.
		rectSubBombGenerator = new Rect(0, bombGenerator*imgMenu.getUpgradeGrades().getWidth(), imgMenu.getUpgradeGrades().getWidth(), (bombGenerator + 1)*imgMenu.getUpgradeGrades().getWidth());
		//lueur
		upgradeLueurBombGenerator = new InterfaceElement(imgMenu.getUpgradeLueurBombGenerator(), (screenWidth - imgMenu.getUpgradeLueurPistonsPower().getWidth())/2, decalY1 + (imgMenu.getUpgradePistonsPower().getHeight() - imgMenu.getUpgradeLueurPistonsPower().getHeight())/2);
		
		posY += imgMenu.getUpgradeButton().getHeight() + pos;
	
		titleMultiGenerator = new InterfaceTextElement(text.getTextElements(LanguageConstant.TXT_MULTI_GENERATOR), font, Color.WHITE, posX, posY, textWidth, textHeight, InterfaceTextElement.LEFT);
		posY += (int) (textHeight*1.1);	
		titleDetailsMultiGenerator = new InterfaceTextElement(text.getTextElements(LanguageConstant.TXT_MULTI_GENERATOR_DETAILS), font, Color.WHITE, posX, posY, textWidth, textHeight, InterfaceTextElement.LEFT);
		posY += (int) (textHeight*1.5);		
		// The multi generator row repeats the layout; only its texts, background image and level
		// differ.
		buttonMultiGenerator = new InterfaceButton(imgMenu.getUpgradeButton(), imgMenu.getUpgradeButtonPressed(), imgMenu.getUpgradeButtonNotAvailable(), "UPGRADE", font, posX, posY, credit.getCredit() < credit.getCost(multiGenerator) || multiGenerator > 19);
		costCadreMultiGenerator = new InterfaceElement(imgMenu.getUpgradeButtonCost(), posX + (imgMenu.getUpgradeButton().getWidth()-imgMenu.getUpgradeButtonCost().getWidth())/2, posY + imgMenu.getUpgradeButton().getHeight() - (imgMenu.getUpgradeButtonCost().getHeight()/2));
		costMultiGenerator = new InterfaceTextElement("-"+credit.getCost(multiGenerator), font, Color.WHITE, posX + (imgMenu.getUpgradeButton().getWidth()-imgMenu.getUpgradeButtonCost().getWidth())/2, posY + imgMenu.getUpgradeButton().getHeight() - (imgMenu.getUpgradeButtonCost().getHeight()/2) + (imgMenu.getUpgradeButtonCost().getHeight()/3), imgMenu.getUpgradeButtonCost().getWidth()*21/30, imgMenu.getUpgradeButtonCost().getHeight()/3, InterfaceTextElement.RIGHT);
		
		//angles
		corners.add(new InterfaceElement(imgMenu.getMenuScoreCornerUpLeft(),  screenWidth-posX - (imgMenu.getMenuScoreCornerDownRight().getWidth()*2), posY));
		corners.add(new InterfaceElement(imgMenu.getMenuScoreCornerDownRight(), screenWidth-posX - imgMenu.getMenuScoreCornerDownRight().getWidth(), posY + imgMenu.getUpgradeButton().getHeight() - imgMenu.getMenuScoreCornerDownRight().getHeight()));
		
		//petit rectangle	
		rectWhiteMultiGenerator2 = new RectF(screenWidth-posX - (imgMenu.getMenuScoreCornerDownRight().getWidth()*2) + decal, posY + decal, screenWidth-posX - decal, posY + imgMenu.getUpgradeButton().getHeight() - decal);		
	
		//texte gain
		gainMultiGenerator = new InterfaceTextElement("+"+(multiGenerator*0.25)+"%", font, Color.WHITE, screenWidth-posX - (imgMenu.getMenuScoreCornerDownRight().getWidth()*7/4), posY + imgMenu.getUpgradeButton().getHeight()/4, imgMenu.getMenuScoreCornerDownRight().getWidth()*3/2, imgMenu.getUpgradeButton().getHeight()/2, InterfaceTextElement.CENTER);
					
		//grade
		decalY1 = posY;
		upgradeBGMultiGenerator = new InterfaceElement(imgMenu.getUpgradeMultiGenerator(), decalX, decalY1);
		rectPosMultiGenerator = new RectF((screenWidth - imgMenu.getUpgradeGrades().getWidth())/2, decalY1 + (imgMenu.getUpgradePistonsPower().getHeight() - imgMenu.getUpgradeGrades().getWidth())/2, (screenWidth - imgMenu.getUpgradeGrades().getWidth())/2 + imgMenu.getUpgradeGrades().getWidth(), decalY1 + (imgMenu.getUpgradePistonsPower().getHeight() - imgMenu.getUpgradeGrades().getWidth())/2 + imgMenu.getUpgradeGrades().getWidth());
		rectSubMultiGenerator = new Rect(0, multiGenerator*imgMenu.getUpgradeGrades().getWidth(), imgMenu.getUpgradeGrades().getWidth(), (multiGenerator + 1)*imgMenu.getUpgradeGrades().getWidth());
		//lueur
		upgradeLueurMultiGenerator = new InterfaceElement(imgMenu.getUpgradeLueurMultiGenerator(), (screenWidth - imgMenu.getUpgradeLueurPistonsPower().getWidth())/2, decalY1 + (imgMenu.getUpgradePistonsPower().getHeight() - imgMenu.getUpgradeLueurPistonsPower().getHeight())/2);					
		
		posY += imgMenu.getUpgradeButton().getHeight() + pos;
	
		titleChangeBall = new InterfaceTextElement(text.getTextElements(LanguageConstant.TXT_CHANGE_BALL), font, Color.WHITE, posX, posY, textWidth, textHeight, InterfaceTextElement.LEFT);
		posY += (int) (textHeight*1.1);	
		titleDetailsChangeBall = new InterfaceTextElement(text.getTextElements(LanguageConstant.TXT_CHANGE_BALL_DETAILS), font, Color.WHITE, posX, posY, textWidth, textHeight, InterfaceTextElement.LEFT);
		posY += (int) (textHeight*1.5);		
		// Last row; its gain text shows the bare level without a percent sign.
		buttonChangeBall = new InterfaceButton(imgMenu.getUpgradeButton(), imgMenu.getUpgradeButtonPressed(), imgMenu.getUpgradeButtonNotAvailable(), "UPGRADE", font, posX, posY, credit.getCredit() < credit.getCost(changeBall) || changeBall > 19 );
		costCadreChangeBall = new InterfaceElement(imgMenu.getUpgradeButtonCost(), posX + (imgMenu.getUpgradeButton().getWidth()-imgMenu.getUpgradeButtonCost().getWidth())/2, posY + imgMenu.getUpgradeButton().getHeight() - (imgMenu.getUpgradeButtonCost().getHeight()/2));
		costChangeBall = new InterfaceTextElement("-"+credit.getCost(changeBall), font, Color.WHITE, posX + (imgMenu.getUpgradeButton().getWidth()-imgMenu.getUpgradeButtonCost().getWidth())/2, posY + imgMenu.getUpgradeButton().getHeight() - (imgMenu.getUpgradeButtonCost().getHeight()/2) + (imgMenu.getUpgradeButtonCost().getHeight()/3), imgMenu.getUpgradeButtonCost().getWidth()*21/30, imgMenu.getUpgradeButtonCost().getHeight()/3, InterfaceTextElement.RIGHT);
		//angles
		corners.add(new InterfaceElement(imgMenu.getMenuScoreCornerUpLeft(),  screenWidth-posX - (imgMenu.getMenuScoreCornerDownRight().getWidth()*2), posY));
		corners.add(new InterfaceElement(imgMenu.getMenuScoreCornerDownRight(), screenWidth-posX - imgMenu.getMenuScoreCornerDownRight().getWidth(), posY + imgMenu.getUpgradeButton().getHeight() - imgMenu.getMenuScoreCornerDownRight().getHeight()));
		
		//petit rectangle	
		rectWhiteChangeBall2 = new RectF(screenWidth-posX - (imgMenu.getMenuScoreCornerDownRight().getWidth()*2) + decal, posY + decal, screenWidth-posX - decal, posY + imgMenu.getUpgradeButton().getHeight() - decal);	
		
		//texte gain
		gainChangeBall = new InterfaceTextElement("+"+(changeBall), font, Color.WHITE, screenWidth-posX - (imgMenu.getMenuScoreCornerDownRight().getWidth()*7/4), posY + imgMenu.getUpgradeButton().getHeight()/4, imgMenu.getMenuScoreCornerDownRight().getWidth()*3/2, imgMenu.getUpgradeButton().getHeight()/2, InterfaceTextElement.CENTER);
		
		//grade
		decalY1 = posY;
		upgradeBGChangeBall = new InterfaceElement(imgMenu.getUpgradeSwitchBall(), decalX, decalY1);
		rectPosChangeBall = new RectF((screenWidth - imgMenu.getUpgradeGrades().getWidth())/2, decalY1 + (imgMenu.getUpgradePistonsPower().getHeight() - imgMenu.getUpgradeGrades().getWidth())/2, (screenWidth - imgMenu.getUpgradeGrades().getWidth())/2 + imgMenu.getUpgradeGrades().getWidth(), decalY1 + (imgMenu.getUpgradePistonsPower().getHeight() - imgMenu.getUpgradeGrades().getWidth())/2 + imgMenu.getUpgradeGrades().getWidth());
		rectSubChangeBall = new Rect(0, changeBall*imgMenu.getUpgradeGrades().getWidth(), imgMenu.getUpgradeGrades().getWidth(), (changeBall + 1)*imgMenu.getUpgradeGrades().getWidth());
		//lueur
		upgradeLueurChangeBall = new InterfaceElement(imgMenu.getUpgradeLueurSwitchBall(), (screenWidth - imgMenu.getUpgradeLueurPistonsPower().getWidth())/2, decalY1 + (imgMenu.getUpgradePistonsPower().getHeight() - imgMenu.getUpgradeLueurPistonsPower().getHeight())/2);
		
		//dessin
		paint = new Paint();
		// Fill paint for the flash overlay; update replaces its colour with a fading white while a
		// counter runs.
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);
		paintContour = new Paint();
		paintContour.setStyle(Paint.Style.STROKE);
		paintContour.setAntiAlias(true);
		// Cyan stroke used for the inner outline of every gain box.
		paintContour.setColor(Color.rgb(0, 230, 230));
		paintContour.setStrokeWidth(2.0f);
		paintLueur = new Paint();		
		// The glow paint starts fully opaque, matching cdLueur 255; because upLueur is true, the
		// first update turns the sweep downward.
		paintLueur.setAlpha(255);
		cdLueur = 255;
		upLueur = true;
		
		//bouton bas
		posX = (screenWidth - imgMenu.getButtonBottom().getWidth())/2;
		// The back button is centred horizontally, with its bottom flush with screenHeight.
		posY = screenHeight - imgMenu.getButtonBottom().getHeight();
		back = new InterfaceButton(imgMenu.getButtonBottom(), imgMenu.getButtonBottomPressed(), text.getTextButtons(LanguageConstant.BTN_BACK), font, posX, posY);
		
	}
	
	//deplacement background
	public synchronized void update(){
		// Bounces the background window: each axis moves by speed until it reaches 0 or the image
		// size minus the screen size, and the next call flips its direction without moving.
		if(upX){
			if(x < imgMenu.getMainGameBackground().getWidth()-screenWidth){
				x += speed;
			}else{
				upX = false;
			}
		}else{
			if(x > 0){
				x -= speed;
			}else{
				upX = true;
			}
		}
		
		if(upY){
			if(y < imgMenu.getMainGameBackground().getHeight()-screenHeight){
				y += speed;
			}else{
				upY = false;
			}
		}else{
			if(y > 0){
				y -= speed;
			}else{
				upY = true;
			}
		}
		
		// A new Rect is built each frame from the truncated position, and draw uses it as the
		// source window.
		subImageBackground = new Rect((int)x, (int)y, (int)x + screenWidth, (int)y + screenHeight);
		
		//compteur AV couleur
		if(cdPistonsPower > 0){
			// The flash alpha fades linearly over 30 updates: 30 gives 30*255/30 = 255, 15 gives
			// 127 and 1 gives 8; when several counters run at once, the last one in this sequence
			// sets the colour.
			paint.setColor(Color.argb(cdPistonsPower * 255/30, 255, 255, 255));
			// The counter reaches 0 after 30 updates, which ends the overlay in draw.
			cdPistonsPower--;
		}		
		if(cdBombGenerator > 0){
			paint.setColor(Color.argb(cdBombGenerator * 255/30, 255, 255, 255));
			cdBombGenerator--;
		}
		if(cdMultiGenerator > 0){
			paint.setColor(Color.argb(cdMultiGenerator * 255/30, 255, 255, 255));
			cdMultiGenerator--;
		}
		if(cdChangeBall > 0){
			paint.setColor(Color.argb(cdChangeBall * 255/30, 255, 255, 255));
			cdChangeBall--;
		}
		
		//gestion lueur grades ok
		if(upLueur){
			// The glow moves by 5 at a time; since 255 is a multiple of 5 it lands exactly on 255
			// and 0, taking 51 steps each way plus one update to turn around.
			if(cdLueur < 255){
				cdLueur+=5;
			}else{
				upLueur = false;
			}
		}else{
			if(cdLueur > 0){
				cdLueur-=5;
			}else{
				upLueur = true;
			}
		}
		
		// Applied once per update, so every glow drawn in the next frame shares this alpha.
		paintLueur.setAlpha(cdLueur);
	}
	
	
	/**
	 * Paints in layers from back to front: background window, titles and descriptions, gain texts,
	 * grade backgrounds, level frames, glows, box outlines, flash fills, corners, buttons, cost
	 * tags and the back button; moving a call changes what covers what.
	 */
	public synchronized void draw(Canvas canvas) {
		//background
		canvas.drawBitmap(imgMenu.getMainGameBackground(), subImageBackground, posImagebackground, null);		
		
		//titres gros
		title.draw(canvas);	
		titlePistonsPower.draw(canvas);
		titleBombGenerator.draw(canvas);
		titleMultiGenerator.draw(canvas);
		titleChangeBall.draw(canvas);
		
		//titres petits
		titleDetailsPistonsPower.draw(canvas);
		titleDetailsBombGenerator.draw(canvas);
		titleDetailsMultiGenerator.draw(canvas);
		titleDetailsChangeBall.draw(canvas);
		
		//texte BV gain
		gainPistonsPower.draw(canvas);
		gainBombGenerator.draw(canvas);
		gainMultiGenerator.draw(canvas);
		gainChangeBall.draw(canvas);
		
		//fonds grades
		upgradeBGPistonsPower.draw(canvas);
		upgradeBGBombGenerator.draw(canvas);
		upgradeBGMultiGenerator.draw(canvas);
		upgradeBGChangeBall.draw(canvas);
		
		//grades
		canvas.drawBitmap(imgMenu.getUpgradeGrades(), rectSubPistonsPower, rectPosPistonsPower, null);
		// Each row's level frame is cut from the grades sheet by its source rect and scaled into
		// its screen square.
		canvas.drawBitmap(imgMenu.getUpgradeGrades(), rectSubBombGenerator, rectPosBombGenerator, null);
		canvas.drawBitmap(imgMenu.getUpgradeGrades(), rectSubMultiGenerator, rectPosMultiGenerator, null);
		canvas.drawBitmap(imgMenu.getUpgradeGrades(), rectSubChangeBall, rectPosChangeBall, null);
		
		//lueurs
		if(pistonsPower > 0){
			// The glow appears only once an upgrade has been bought; level 0 shows the bare frame.
			upgradeLueurPistonsPower.draw(canvas, paintLueur);
		}
		if(bombGenerator > 0){
			upgradeLueurBombGenerator.draw(canvas, paintLueur);
		}
		if(multiGenerator > 0){
			upgradeLueurMultiGenerator.draw(canvas, paintLueur);
		}
		if(changeBall > 0){
			upgradeLueurChangeBall.draw(canvas, paintLueur);
		}
		
		//petit rectangle
		canvas.drawRoundRect(rectWhitePistonsPower2, imgMenu.getMenuScoreCornerDownRight().getWidth()/4, imgMenu.getMenuScoreCornerDownRight().getWidth()/4, paintContour);
		// The corner radius is a quarter of a corner image width, for both the outlines and the
		// flash fills.
		canvas.drawRoundRect(rectWhiteBombGenerator2, imgMenu.getMenuScoreCornerDownRight().getWidth()/4, imgMenu.getMenuScoreCornerDownRight().getWidth()/4, paintContour);
		canvas.drawRoundRect(rectWhiteMultiGenerator2, imgMenu.getMenuScoreCornerDownRight().getWidth()/4, imgMenu.getMenuScoreCornerDownRight().getWidth()/4, paintContour);
		canvas.drawRoundRect(rectWhiteChangeBall2, imgMenu.getMenuScoreCornerDownRight().getWidth()/4, imgMenu.getMenuScoreCornerDownRight().getWidth()/4, paintContour);
		
		//BG compteurs
		if(cdPistonsPower > 0){
			// While a row's counter is above 0, its level square and its gain box get the fading
			// white fill painted over them.
			canvas.drawRoundRect(rectPosPistonsPower, imgMenu.getMenuScoreCornerDownRight().getWidth()/4, imgMenu.getMenuScoreCornerDownRight().getWidth()/4, paint);
			canvas.drawRoundRect(rectWhitePistonsPower2, imgMenu.getMenuScoreCornerDownRight().getWidth()/4, imgMenu.getMenuScoreCornerDownRight().getWidth()/4, paint);
		}
		if(cdBombGenerator > 0){
			canvas.drawRoundRect(rectPosBombGenerator, imgMenu.getMenuScoreCornerDownRight().getWidth()/4, imgMenu.getMenuScoreCornerDownRight().getWidth()/4, paint);
			canvas.drawRoundRect(rectWhiteBombGenerator2, imgMenu.getMenuScoreCornerDownRight().getWidth()/4, imgMenu.getMenuScoreCornerDownRight().getWidth()/4, paint);
		}
		if(cdMultiGenerator > 0){
			canvas.drawRoundRect(rectPosMultiGenerator, imgMenu.getMenuScoreCornerDownRight().getWidth()/4, imgMenu.getMenuScoreCornerDownRight().getWidth()/4, paint);
			canvas.drawRoundRect(rectWhiteMultiGenerator2, imgMenu.getMenuScoreCornerDownRight().getWidth()/4, imgMenu.getMenuScoreCornerDownRight().getWidth()/4, paint);
		}
		if(cdChangeBall > 0){
			canvas.drawRoundRect(rectPosChangeBall, imgMenu.getMenuScoreCornerDownRight().getWidth()/4, imgMenu.getMenuScoreCornerDownRight().getWidth()/4, paint);
			canvas.drawRoundRect(rectWhiteChangeBall2, imgMenu.getMenuScoreCornerDownRight().getWidth()/4, imgMenu.getMenuScoreCornerDownRight().getWidth()/4, paint);
		}
		
		//coins de zone
		for(int i=0 ; i < corners.size() ; i++){
			// Corners are drawn after the flash fills, so they stay on top of the box.
			corners.get(i).draw(canvas);
		}
		
		//boutons amelioration
		buttonPistonsPower.draw(canvas);
		buttonBombGenerator.draw(canvas);
		buttonMultiGenerator.draw(canvas);
		buttonChangeBall.draw(canvas);
		
		//cout amelioration si besoin
		if(pistonsPower < 20){
			// Cost tags are drawn after the buttons so each one overlaps its button's bottom edge;
			// they are hidden at level 20 or more, where no further purchase is offered.
			costCadrePistonsPower.draw(canvas);			
			costPistonsPower.draw(canvas);
		}
		if(multiGenerator < 20){
			costCadreMultiGenerator.draw(canvas);
			costMultiGenerator.draw(canvas);
		}
		if(bombGenerator < 20){
			costCadreBombGenerator.draw(canvas);
			costBombGenerator.draw(canvas);
		}
		if(changeBall < 20){
			costCadreChangeBall.draw(canvas);
			costChangeBall.draw(canvas);
		}
		
		//bouton bas
		back.draw(canvas);		
	}
	
	//reinit certaines infos
	private synchronized void resetInfos(){
		// Called after a level changes, to reprice and relabel every row from the current levels
		// and balance; all four rows are refreshed because the new balance can affect every
		// button.
		costPistonsPower.setText("-"+credit.getCost(pistonsPower));
		costBombGenerator.setText("-"+credit.getCost(bombGenerator));
		costMultiGenerator.setText("-"+credit.getCost(multiGenerator));
		costChangeBall.setText("-"+credit.getCost(changeBall));
		gainPistonsPower.setText("+"+pistonsPower*5+"%");
		// Double arithmetic: level 2 gives +0.5%, level 3 gives +0.75% and level 4 gives +1.0%.
		gainBombGenerator.setText("+"+bombGenerator*0.25+"%");
		gainMultiGenerator.setText("+"+multiGenerator*0.25+"%");
		gainChangeBall.setText("+"+changeBall);
		// A button is marked unavailable when its next cost exceeds the balance or its level is 20
		// or more; a balance exactly equal to the cost still allows buying, as in the constructor.
		if(credit.getCost(pistonsPower) > credit.getCredit() ||  pistonsPower > 19){
			buttonPistonsPower.setNotAvailable(true);
		}
		if(credit.getCost(bombGenerator) > credit.getCredit() ||  bombGenerator > 19){
			buttonBombGenerator.setNotAvailable(true);
		}
		if(credit.getCost(multiGenerator) > credit.getCredit() ||  multiGenerator > 19){
			buttonMultiGenerator.setNotAvailable(true);
		}
		if(credit.getCost(changeBall) > credit.getCredit() ||  changeBall > 19){
			buttonChangeBall.setNotAvailable(true);
		}
	}
	
	//changement de text langue
	public void resetLanguage() {
		// Re-reads every label from Text after a language change; from then on, the upgrade
		// buttons show BTN_UPGRADE.
		title.setText(text.getTextTitles(LanguageConstant.TITLE_UPGRADE));
		back.setText(text.getTextButtons(LanguageConstant.BTN_BACK));
		titlePistonsPower.setText(text.getTextElements(LanguageConstant.TXT_PISTON_POWER));
		titleBombGenerator.setText(text.getTextElements(LanguageConstant.TXT_BOMB_GENERATOR));
		titleMultiGenerator.setText(text.getTextElements(LanguageConstant.TXT_MULTI_GENERATOR));
		titleChangeBall.setText(text.getTextElements(LanguageConstant.TXT_CHANGE_BALL));
		titleDetailsPistonsPower.setText(text.getTextElements(LanguageConstant.TXT_PISTON_POWER_DETAILS));
		titleDetailsBombGenerator.setText(text.getTextElements(LanguageConstant.TXT_BOMB_GENERATOR_DETAILS));
		titleDetailsMultiGenerator.setText(text.getTextElements(LanguageConstant.TXT_MULTI_GENERATOR_DETAILS));
		titleDetailsChangeBall.setText(text.getTextElements(LanguageConstant.TXT_CHANGE_BALL_DETAILS));
		buttonPistonsPower.setText(text.getTextButtons(LanguageConstant.BTN_UPGRADE));
		buttonBombGenerator.setText(text.getTextButtons(LanguageConstant.BTN_UPGRADE));
		buttonMultiGenerator.setText(text.getTextButtons(LanguageConstant.BTN_UPGRADE));
		buttonChangeBall.setText(text.getTextButtons(LanguageConstant.BTN_UPGRADE));
	}
	
	//evenements touches
	public synchronized void onTouch(MotionEvent event) {
		//coordonnees
		int touchX = (int) event.getX();
		// Coordinates are truncated to whole pixels for the button hit tests.
		int touchY =(int) event.getY();
		
		// Only the first-finger down and the final up are handled; moves and other actions leave
		// the button state unchanged.
		switch(event.getAction()){
		
			//premier doigt
			case MotionEvent.ACTION_DOWN :
			
				//boutons
				back.setPressed(touchX, touchY);
				// Each button records whether the down landed on it, and the release checks below
				// require that record.
				buttonPistonsPower.setPressed(touchX, touchY);
				buttonBombGenerator.setPressed(touchX, touchY);
				buttonMultiGenerator.setPressed(touchX, touchY);
				buttonChangeBall.setPressed(touchX, touchY);
				
				break;
				
			//doigt leve
			case MotionEvent.ACTION_UP :
				//retour menu
				if(back.isUnPressed(touchX, touchY) && back.isPressed()){
					// A release counts only when it is over the same button that recorded the
					// press, so sliding off a button cancels it; back plays the button sound and
					// asks for the move from the upgrade menu to the main menu.
					sounds.playButton();
					transition.setOn(GameConstant.UPGRADE_MENU, GameConstant.MAIN_MENU);
				//upgrade pistonsPower
				}else if(buttonPistonsPower.isUnPressed(touchX, touchY) && buttonPistonsPower.isPressed()){
					// Because the checks are chained, one release triggers at most one action; a
					// purchase plays the warp sound, then charges, levels up, refreshes and saves,
					// in that order.
					sounds.playWarp();
					//score - cout
					credit.addCredit(-credit.getCost(pistonsPower));
					// The cost is taken before the increment because getCost uses the level being
					// bought from; for example, from level 2 the player pays getCost(2) and the
					// level becomes 3.
					pistonsPower++;
					// Starts this row's 30-update white flash.
					cdPistonsPower = 30;
					// Moves the source rect to the new level's frame in place; the screen square
					// stays where it is.
					rectSubPistonsPower.set(0, pistonsPower*imgMenu.getUpgradeGrades().getWidth(), imgMenu.getUpgradeGrades().getWidth(), (pistonsPower + 1)*imgMenu.getUpgradeGrades().getWidth());
					// resetInfos must run after the increment, so the tag shows the next level's
					// price and the gain reflects the new level.
					resetInfos();
					// Saves the new level right after the purchase.
					save.setPistonPower(pistonsPower);	
				//upgrade BombGenerator
				}else if(buttonBombGenerator.isUnPressed(touchX, touchY) && buttonBombGenerator.isPressed()){
					sounds.playWarp();
					//score - cout
					credit.addCredit(-credit.getCost(bombGenerator));
					bombGenerator++;
					cdBombGenerator = 30;
					rectSubBombGenerator.set(0, (bombGenerator)*imgMenu.getUpgradeGrades().getWidth(), imgMenu.getUpgradeGrades().getWidth(), (bombGenerator + 1)*imgMenu.getUpgradeGrades().getWidth());
					resetInfos();
					save.setBombGenerator(bombGenerator);
				//upgrade MultiGenerator
				}else if(buttonMultiGenerator.isUnPressed(touchX, touchY) && buttonMultiGenerator.isPressed()){
					sounds.playWarp();
					//score - cout
					credit.addCredit(-credit.getCost(multiGenerator));
					multiGenerator++;
					cdMultiGenerator = 30;
					rectSubMultiGenerator.set(0, (multiGenerator)*imgMenu.getUpgradeGrades().getWidth(), imgMenu.getUpgradeGrades().getWidth(), (multiGenerator + 1)*imgMenu.getUpgradeGrades().getWidth());
					resetInfos();
					save.setMultiGenerator(multiGenerator);
				//upgrade ChangeBall
				}else if(buttonChangeBall.isUnPressed(touchX, touchY) && buttonChangeBall.isPressed()){
					sounds.playWarp();
					//score - cout
					credit.addCredit(-credit.getCost(changeBall));
					changeBall++;
					cdChangeBall = 30;
					rectSubChangeBall.set(0, changeBall*imgMenu.getUpgradeGrades().getWidth(), imgMenu.getUpgradeGrades().getWidth(), (changeBall + 1)*imgMenu.getUpgradeGrades().getWidth());
					resetInfos();
					save.setBallSwitch(changeBall);
				}
				
				//reset boutons
				back.unPress();
				buttonPistonsPower.unPress();
				buttonBombGenerator.unPress();
				buttonMultiGenerator.unPress();
				buttonChangeBall.unPress();
				
				break;
		}
	}

}
