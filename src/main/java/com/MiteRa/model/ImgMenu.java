/*
 * Holds the bitmaps and two typefaces that the menus and the in-game header draw with, so that
 * drawing code can read ready-made images through getters instead of loading resources itself. The
 * constructor does all of the loading in one pass: every field is assigned there, either from an
 * R.drawable resource through ImageManager.getBitmap or, for the two fonts, from the arguments.
 * Many images come as groups: a normal, pressed and sometimes not-available variant of the same
 * button, or a plain and a lueur image for each upgrade power. Most fields also have a setter that
 * swaps the stored reference, but a few are read-only after construction.
 */
package com.MiteRa.model;

import android.graphics.Bitmap;
import android.graphics.Typeface;

import com.MiteRa.SAXZumaClassic.R;

/**
 * Plain holder with no logic beyond assignment, so each getter returns whatever reference the
 * constructor or the last setter call stored. It never returns a lazily loaded or recomputed
 * image.
 */
public class ImgMenu {

	/** Title */
	private Bitmap title;

	/** Button Large */
	private Bitmap buttonLarged;

	/** Button Large pressed */
	private Bitmap buttonLargedPressed;

	/** Button short */
	private Bitmap buttonShortBackground;
	
	/**
	 * Third state of the short menu button, loaded from menu_button_short_notavailable and kept
	 * beside the normal and pressed backgrounds, so a caller can choose among the three with the
	 * same dimensions in mind.
	 */
	private Bitmap buttonShortBackgroundNotAvailable;

	/** Button short pressed */
	private Bitmap buttonShortBackgroundPressed;

	/** Title Large */
	private Bitmap titleLarge;

	/** Button Bottom */
	private Bitmap buttonBottom;

	/** Button Bottom pressed */
	private Bitmap buttonBottomPressed;
	
	/** Etoile qui s insere dans les boutons courts du menu */
	private Bitmap buttonShortStar;
	
	/** Etoile qui s insere dans les boutons courts du menu */
	private Bitmap buttonShortStar2;
	
	/** Tableau d'etoiles qui s insere dans les boutons courts du menu */
	private Bitmap [] buttonShortStars;
	
	/**
	 * Loaded from the ranks drawable and read only through getButtonShortRank. It has no setter,
	 * so it keeps the constructor's bitmap for the life of the object.
	 */
	private Bitmap buttonShortRank;
	
	/**
	 * Loaded from the croix drawable. Unlike buttonShortRank, it can be replaced through
	 * setButtonShortCroix.
	 */
	private Bitmap buttonShortCroix;
	
	/** Button Duration */
	private Bitmap buttonDuration;
	
	/** Button Duration pressed */
	private Bitmap buttonDurationPressed;
	
	/** Image compte stars duration */
	private Bitmap buttonDurationCountStars;
	
	/** Screen Mode */
	private Bitmap screenMode;
	
	/** Screen Mode Locked */
	private Bitmap screenModeLocked;
	
	/** Button next */
	private Bitmap buttonArrowNext;
	
	/** Button next Pressed */
	private Bitmap buttonArrowNextPressed;
	
	/** Button back */
	private Bitmap buttonArrowBack;
	
	/** Button back Pressed */
	private Bitmap buttonArrowBackPressed;
	
	/** Background main game */
	private Bitmap mainGameBackground;
	
	/**
	 * First of a group of five multiplicator images. The number, two furrow and shadow bitmaps
	 * below are each loaded from a matching maingamemenu_multiplicator drawable in the
	 * constructor.
	 */
	private Bitmap multiplicatorBackground;
	
	/**
	 * Getter only: no setter exists, so this image cannot be swapped after construction.
	 */
	private Bitmap multiplicatorNumber;
	
	/**
	 * The white and green furrows are two separate bitmaps, loaded from their own drawables rather
	 * than one being tinted from the other. Both have a getter and a setter.
	 */
	private Bitmap multiplicatorFurrowWhite;
	
	private Bitmap multiplicatorFurrowGreen;
	
	/**
	 * Loaded from maingamemenu_multiplicator_ombre. Like multiplicatorNumber, it has a getter but
	 * no setter.
	 */
	private Bitmap multiplicatorShadow;
	
	/**
	 * Loaded from maingamemenu_background_up. It is read-only after construction, since no setter
	 * exists for it.
	 */
	private Bitmap maingamemenuBackgroundUp;
	
	private Bitmap scoreTitle;
	
	/**
	 * Upper-left and lower-right corners are loaded from two distinct drawables, so changing the
	 * look of one corner does not affect the other.
	 */
	private Bitmap menuScoreCornerUpLeft;
	
	private Bitmap menuScoreCornerDownRight;
	
	/**
	 * Loaded from menu_score_star. It is separate from buttonShortStar and the bronze, silver and
	 * gold array, even though all of them are stars.
	 */
	private Bitmap menuScoreStar;
	
	/**
	 * Left and right bottom buttons each have a normal and a pressed bitmap. That makes four
	 * fields here, each with its own getter and setter.
	 */
	private Bitmap buttonBottomLeft;
	private Bitmap buttonBottomLeftPressed;
	
	private Bitmap buttonBottomRight;
	private Bitmap buttonBottomRightPressed;
	
	
	/**
	 * Normal and pressed pair for the language button on the options screen, loaded from
	 * options_button_language and its _pressed variant.
	 */
	private Bitmap optionsButtonLanguage;
	private Bitmap optionsButtonLanguagePressed;
	
	
	// Image : la bordure du curseur
	private Bitmap optionsCursorBordure;
	// Image : le curseur
	private Bitmap optionsCursor;
	// Image : le curseur enfoncé
	private Bitmap optionsCursorPressed;
	
	
	//Image Credit entete menu
	private Bitmap compteurCredits;
	
	
	// Image : bouton Clic Change Bille
	private Bitmap changeBallButton;
	// Image : bouton Clic Change Bille Appuye
	private Bitmap changeBallButtonPressed;
	// Image : bouton Clic Change Bille Non disponible
	private Bitmap changeBallButtonNotAvailable;
	// Image : nombre du bouton changement bille
	private Bitmap changeBallButtonNumber;
	
	// Image : bouton Cliquable Upgrade
	private Bitmap upgradeButton;
	// Image : bouton Cliquable Upgrade appuyé
	private Bitmap upgradeButtonPressed;
	// Image : bouton Cliquable Upgrade non disponible
	private Bitmap upgradeButtonNotAvailable;
	// Image : bouton Cliquable Upgrade cat combien ça coûte
	private Bitmap upgradeButtonCost;
	// Image : bouton Cliquable Upgrade image illustrant le pouvoir Bomb Generator
	private Bitmap upgradeBombGenerator;
	// Image : bouton Cliquable Upgrade image illustrant le pouvoir Multi Generator
	private Bitmap upgradeMultiGenerator;
	// Image : bouton Cliquable Upgrade image illustrant le pouvoir PistonsPower
	private Bitmap upgradePistonsPower;
	// Image : bouton Cliquable Upgrade image illustrant le pouvoir Switch Ball
	private Bitmap upgradeSwitchBall;
	
	/**
	 * One lueur image per upgrade power, loaded from upgrade_lueur drawables in the same order as
	 * the four plain upgrade images above. Each one pairs with the plain field that carries the
	 * same power name.
	 */
	private Bitmap upgradeLueurBombGenerator;
	private Bitmap upgradeLueurMultiGenerator;
	private Bitmap upgradeLueurPistonsPower;
	private Bitmap upgradeLueurSwitchBall;
	
	// Image : dans le menu d upgrade, il y aura les grades
	private Bitmap upgradeGrades;

	/**
	 * Loaded from credit_unit and exposed through getCreditUnit and setCreditUnit.
	 */
	private Bitmap creditUnit;

	/**
	 * Typeface is taken from the caller rather than loaded here. It is stored exactly as given,
	 * with no null check, and has no setter, so it stays fixed once constructed.
	 */
	private Typeface fontNumber;

	/**
	 * Passed in and stored the same way as fontNumber, and likewise read-only after construction.
	 */
	private Typeface fontTitle;
	
	/**
	 * Only replaces the reference. A Bitmap that a caller fetched earlier through getTitle still
	 * points at the old image.
	 */
	public void setTitle(Bitmap title) {
		this.title = title;
	}

	public Bitmap getTitle() {
		return this.title;
	}

	public void setButtonLarged(Bitmap buttonLarged) {
		this.buttonLarged = buttonLarged;
	}

	public Bitmap getButtonLarged() {
		return buttonLarged;
	}

	public void setButtonLargedPressed(Bitmap buttonLargedPressed) {
		this.buttonLargedPressed = buttonLargedPressed;
	}

	public Bitmap getButtonLargedPressed() {
		return buttonLargedPressed;
	}

	/**
	 * Loads every bitmap field in a fixed sequence and finishes with the star array and the
	 * duration and difficulty counters. Each step calls a method on imageManager, so a null
	 * manager throws NullPointerException at the first getBitmap call, after the two fonts have
	 * been stored but before the object is returned. Nothing here checks what getBitmap returns,
	 * so any null it gives back is stored as is.
	 */
	public ImgMenu(ImageManager imageManager,Typeface fontNumber,Typeface fontTitle) {
		
		this.fontNumber = fontNumber;
		this.fontTitle = fontTitle;

		this.title = imageManager.getBitmap(R.drawable.mainmenu_title);

		// Calling the setter here and writing the field directly elsewhere in the constructor both
		// end in the same plain assignment, so either style stores the bitmap identically.
		this.setTitleLarge(imageManager.getBitmap(R.drawable.menu_title_large));

		this.buttonLarged = imageManager
				.getBitmap(R.drawable.menu_button_large);
		this.buttonLargedPressed = imageManager
				.getBitmap(R.drawable.menu_button_large_pressed);
		
		// The plain star drawable goes to buttonShortStar. That is a different image from star2
		// and from the three entries of buttonShortStars.
		this.setButtonShortStar(imageManager.getBitmap(R.drawable.star));

		this.setButtonShortBackground(imageManager
				.getBitmap(R.drawable.menu_button_short_background));

		this.setButtonShortBackgroundPressed(imageManager
				.getBitmap(R.drawable.menu_button_short_background_pressed));
		
		this.buttonShortBackgroundNotAvailable = imageManager
		.getBitmap(R.drawable.menu_button_short_notavailable);

		this.setButtonBottom(imageManager
				.getBitmap(R.drawable.menu_button_bottom));

		this.setButtonBottomPressed(imageManager
				.getBitmap(R.drawable.menu_button_bottom_pressed));

		this.setButtonArrowNext(imageManager
				.getBitmap(R.drawable.menu_button_next));

		this.setButtonArrowNextPressed(imageManager
				.getBitmap(R.drawable.menu_button_next_pressed));

		this.setButtonArrowBack(imageManager
				.getBitmap(R.drawable.menu_button_back));

		this.setButtonArrowBackPressed(imageManager
				.getBitmap(R.drawable.menu_button_back_pressed));

		this.setScreenMode(imageManager
				.getBitmap(R.drawable.menu_screen_mode));
		
		this.screenModeLocked = imageManager
		.getBitmap(R.drawable.menu_screen_mode_locked);

		// The background3 drawable becomes the main game backdrop. setMainGameBackground can
		// replace it later without touching the other images.
		this.mainGameBackground = imageManager
				.getBitmap(R.drawable.background3);

		this.setMultiplicatorBackground(imageManager
				.getBitmap(R.drawable.maingamemenu_multiplicator_background));
		
		this.multiplicatorNumber = imageManager
				.getBitmap(R.drawable.maingamemenu_multiplicator_number);
		
		this.multiplicatorShadow = imageManager
				.getBitmap(R.drawable.maingamemenu_multiplicator_ombre);
		
		this.multiplicatorFurrowWhite = imageManager
				.getBitmap(R.drawable.maingamemenu_multiplicator_furrow_white);

		this.multiplicatorFurrowGreen = imageManager
				.getBitmap(R.drawable.maingamemenu_multiplicator_furrow_green);
		
		
		this.maingamemenuBackgroundUp = imageManager
		.getBitmap(R.drawable.maingamemenu_background_up);
		
		this.scoreTitle = imageManager
		.getBitmap(R.drawable.maingamemenu_score_title);
		
		this.menuScoreCornerUpLeft = imageManager
		.getBitmap(R.drawable.menu_score_corner_upleft);
		
		this.menuScoreCornerDownRight = imageManager
		.getBitmap(R.drawable.menu_score_corner_downright);
		
		this.menuScoreStar = imageManager
		.getBitmap(R.drawable.menu_score_star);
		
		// The star2 drawable is stored directly and has no setter, so getButtonShortStar2 always
		// returns this bitmap.
		this.buttonShortStar2 = imageManager
		.getBitmap(R.drawable.star2);
		
		this.buttonShortRank =imageManager
		.getBitmap(R.drawable.ranks);
		
		this.buttonShortCroix =imageManager
		.getBitmap(R.drawable.croix);
		
		
		this.buttonBottomLeft = imageManager
		.getBitmap(R.drawable.bottombuttonleft);
		
		this.buttonBottomLeftPressed = imageManager
		.getBitmap(R.drawable.bottombuttonleft_pressed);
		
		this.buttonBottomRight = imageManager
		.getBitmap(R.drawable.bottombuttonright);
		
		this.buttonBottomRightPressed = imageManager
		.getBitmap(R.drawable.bottombuttonright_pressed);
		
		this.optionsButtonLanguage =imageManager
		.getBitmap(R.drawable.options_button_language);
		
		this.optionsButtonLanguagePressed =imageManager
		.getBitmap(R.drawable.options_button_language_pressed);
		
		this.optionsCursorBordure =imageManager
		.getBitmap(R.drawable.options_cursor_bordure);
		
		this.optionsCursor = imageManager
		.getBitmap(R.drawable.options_cursor_cursor);
		
		this.optionsCursorPressed =imageManager
		.getBitmap(R.drawable.options_cursor_cursor_pressed);
		
		
		this.compteurCredits =imageManager
		.getBitmap(R.drawable.menu_compteur_credits);
		
		this.changeBallButton =imageManager
		.getBitmap(R.drawable.menu_button_change_ball);
		
		this.changeBallButtonPressed =imageManager
		.getBitmap(R.drawable.menu_button_change_ball_pressed);
		
		this.changeBallButtonNotAvailable =imageManager
		.getBitmap(R.drawable.menu_button_change_ball_notavailable);
		
		this.changeBallButtonNumber =imageManager
		.getBitmap(R.drawable.menu_button_change_ball_number);
		
		this.upgradeButton = imageManager.getBitmap(R.drawable.menu_button_upgrade);
		
		this.upgradeButtonPressed = imageManager.getBitmap(R.drawable.menu_button_upgrade_pressed);
		
		this.upgradeButtonNotAvailable = imageManager.getBitmap(R.drawable.menu_button_upgrade_notavailable);
		
		this.upgradeButtonCost = imageManager.getBitmap(R.drawable.menu_button_upgrade_cost);
		
		this.upgradeBombGenerator = imageManager.getBitmap(R.drawable.upgrade_bomb_generator);
		this.upgradeMultiGenerator = imageManager.getBitmap(R.drawable.upgrade_multi_generator);
		this.upgradePistonsPower = imageManager.getBitmap(R.drawable.upgrade_pistons_power);
		this.upgradeSwitchBall = imageManager.getBitmap(R.drawable.upgrade_switch_ball);
		
		this.upgradeLueurBombGenerator = imageManager.getBitmap(R.drawable.upgrade_lueur_bomb_generator);
		this.upgradeLueurMultiGenerator = imageManager.getBitmap(R.drawable.upgrade_lueur_multi_generator);
		this.upgradeLueurPistonsPower = imageManager.getBitmap(R.drawable.upgrade_lueur_pistons_power);
		this.upgradeLueurSwitchBall = imageManager.getBitmap(R.drawable.upgrade_lueur_switch_ball);
		
		
		this.upgradeGrades = imageManager.getBitmap(R.drawable.upgrade_grades);
		
		this.creditUnit = imageManager.getBitmap(R.drawable.credit_unit);
		
		// The order of this array defines the index rule of getButtonShortStar(int): entry 0 is
		// star_bronze, 1 is star_argent and 2 is star_or. Inserting or reordering entries here
		// changes which star every existing index selects, and adding a fourth would widen the
		// valid range to 0 to 3.
		buttonShortStars = new Bitmap[] {imageManager
				.getBitmap(R.drawable.star_bronze),imageManager
				.getBitmap(R.drawable.star_argent),imageManager
				.getBitmap(R.drawable.star_or)};
		
		this.buttonDuration =imageManager.getBitmap(R.drawable.menu_button_duration);
		
		this.buttonDurationPressed =imageManager.getBitmap(R.drawable.menu_button_duration_pressed);
		
		this.buttonDurationCountStars =imageManager.getBitmap(R.drawable.duration_count_stars);
		
		// Writes a field declared near the end of the class. Java allows the constructor to assign
		// it wherever the declaration sits, and since that declaration has no initializer, this
		// value is the one that stays.
		this.buttonDifficultyCountStars =imageManager.getBitmap(R.drawable.difficulty_count_stars);
		
	}


	public void setButtonBottom(Bitmap buttonBottom) {
		this.buttonBottom = buttonBottom;
	}


	public Bitmap getButtonBottom() {
		return buttonBottom;
	}


	public void setScreenMode(Bitmap screenMode) {
		this.screenMode = screenMode;
	}


	public Bitmap getScreenMode() {
		return screenMode;
	}


	public void setButtonArrowNext(Bitmap buttonArrowNext) {
		this.buttonArrowNext = buttonArrowNext;
	}


	public Bitmap getButtonArrowNext() {
		return buttonArrowNext;
	}
	
	public void setButtonArrowNextPressed(Bitmap buttonArrowNextPressed) {
		this.buttonArrowNextPressed = buttonArrowNextPressed;
	}


	public Bitmap getButtonArrowNextPressed() {
		return buttonArrowNextPressed;
	}


	public void setButtonArrowBack(Bitmap buttonArrowBack) {
		this.buttonArrowBack = buttonArrowBack;
	}


	public Bitmap getButtonArrowBack() {
		return buttonArrowBack;
	}
	
	public void setButtonArrowBackPressed(Bitmap buttonArrowBackPressed) {
		this.buttonArrowBackPressed = buttonArrowBackPressed;
	}


	public Bitmap getButtonArrowBackPressed() {
		return buttonArrowBackPressed;
	}


	public void setButtonBottomPressed(Bitmap buttonBottomPressed) {
		this.buttonBottomPressed = buttonBottomPressed;
	}


	public Bitmap getButtonBottomPressed() {
		return buttonBottomPressed;
	}


	/**
	 * Replaces the backdrop loaded from background3. Only later calls to getMainGameBackground see
	 * the new image.
	 */
	public void setMainGameBackground(Bitmap mainGameBackground) {
		this.mainGameBackground = mainGameBackground;
	}


	public Bitmap getMainGameBackground() {
		return mainGameBackground;
	}

	public void setMultiplicatorBackground(Bitmap multiplicatorBackground) {
		this.multiplicatorBackground = multiplicatorBackground;
	}


	public Bitmap getMultiplicatorBackground() {
		return multiplicatorBackground;
	}


	/**
	 * No setter pairs with this getter. The multiplicator number image is therefore fixed at
	 * construction.
	 */
	public Bitmap getMultiplicatorNumber() {
		return multiplicatorNumber;
	}


	public void setScoreTitle(Bitmap scoreTitle) {
		this.scoreTitle = scoreTitle;
	}


	public Bitmap getScoreTitle() {
		return scoreTitle;
	}


	public Bitmap getMaingamemenuBackgroundUp() {
		return maingamemenuBackgroundUp;
	}


	public Bitmap getMultiplicatorShadow() {
		return multiplicatorShadow;
	}


	/**
	 * Returns the typeface exactly as the constructor received it. It is not derived from any
	 * drawable.
	 */
	public Typeface getFontNumber() {
		return fontNumber;
	}


	public Typeface getFontTitle() {
		return fontTitle;
	}


	public void setButtonShortBackground(Bitmap buttonShortBackground) {
		this.buttonShortBackground = buttonShortBackground;
	}


	public Bitmap getButtonShortBackground() {
		return buttonShortBackground;
	}


	public void setButtonShortBackgroundPressed(
			Bitmap buttonShortBackgroundPressed) {
		this.buttonShortBackgroundPressed = buttonShortBackgroundPressed;
	}


	public Bitmap getButtonShortBackgroundPressed() {
		return buttonShortBackgroundPressed;
	}


	/**
	 * Called once by the constructor with the star drawable. A later call changes only what
	 * getButtonShortStar() returns, not the indexed overload.
	 */
	public void setButtonShortStar(Bitmap buttonShortStar) {
		this.buttonShortStar = buttonShortStar;
	}


	/**
	 * No-argument overload. It reads the single buttonShortStar field, never the bronze, silver
	 * and gold array.
	 */
	public Bitmap getButtonShortStar() {
		return buttonShortStar;
	}


	public void setMenuScoreCornerUpLeft(Bitmap menuScoreCornerUpLeft) {
		this.menuScoreCornerUpLeft = menuScoreCornerUpLeft;
	}


	public Bitmap getMenuScoreCornerUpLeft() {
		return menuScoreCornerUpLeft;
	}
	

	public void setMenuScoreCornerDownRight(Bitmap menuScoreCornerDownRight) {
		this.menuScoreCornerDownRight = menuScoreCornerDownRight;
	}


	public Bitmap getMenuScoreCornerDownRight() {
		return menuScoreCornerDownRight;
	}


	public void setMenuScoreStar(Bitmap menuScoreStar) {
		this.menuScoreStar = menuScoreStar;
	}


	public Bitmap getMenuScoreStar() {
		return menuScoreStar;
	}


	public void setTitleLarge(Bitmap titleLarge) {
		this.titleLarge = titleLarge;
	}


	public Bitmap getTitleLarge() {
		return titleLarge;
	}


	/**
	 * Returns the star2 image, which is a third star bitmap distinct from both getButtonShortStar
	 * overloads.
	 */
	public Bitmap getButtonShortStar2() {
		return buttonShortStar2;
	}


	/**
	 * Read-only view of the ranks image, since buttonShortRank has no setter.
	 */
	public Bitmap getButtonShortRank() {
		return buttonShortRank;
	}


	public Bitmap getButtonBottomLeft() {
		return buttonBottomLeft;
	}


	public void setButtonBottomLeft(Bitmap buttonBottomLeft) {
		this.buttonBottomLeft = buttonBottomLeft;
	}


	public Bitmap getButtonBottomLeftPressed() {
		return buttonBottomLeftPressed;
	}


	public void setButtonBottomLeftPressed(Bitmap buttonBottomLeftPressed) {
		this.buttonBottomLeftPressed = buttonBottomLeftPressed;
	}


	public Bitmap getButtonBottomRight() {
		return buttonBottomRight;
	}


	public void setButtonBottomRight(Bitmap buttonBottomRight) {
		this.buttonBottomRight = buttonBottomRight;
	}


	public Bitmap getButtonBottomRightPressed() {
		return buttonBottomRightPressed;
	}


	public void setButtonBottomRightPressed(Bitmap buttonBottomRightPressed) {
		this.buttonBottomRightPressed = buttonBottomRightPressed;
	}


	public Bitmap getOptionsButtonLanguage() {
		return optionsButtonLanguage;
	}


	public void setOptionsButtonLanguage(Bitmap optionsButtonLanguage) {
		this.optionsButtonLanguage = optionsButtonLanguage;
	}


	public Bitmap getOptionsButtonLanguagePressed() {
		return optionsButtonLanguagePressed;
	}


	public void setOptionsButtonLanguagePressed(
			Bitmap optionsButtonLanguagePressed) {
		this.optionsButtonLanguagePressed = optionsButtonLanguagePressed;
	}



	public Bitmap getOptionsCursorBordure() {
		return optionsCursorBordure;
	}



	public void setOptionsCursorBordure(Bitmap optionsCursorBordure) {
		this.optionsCursorBordure = optionsCursorBordure;
	}



	public Bitmap getOptionsCursor() {
		return optionsCursor;
	}



	public void setOptionsCursor(Bitmap optionsCursor) {
		this.optionsCursor = optionsCursor;
	}



	public Bitmap getOptionsCursorPressed() {
		return optionsCursorPressed;
	}



	public void setOptionsCursorPressed(Bitmap optionsCursorPressed) {
		this.optionsCursorPressed = optionsCursorPressed;
	}

	/**
	 * Returns the credits counter image loaded from menu_compteur_credits.
	 */
	public Bitmap getCompteurCredits() {
		return compteurCredits;
	}

	public void setCompteurCredits(Bitmap compteurCredits) {
		this.compteurCredits = compteurCredits;
	}


	public Bitmap getChangeBallButton() {
		return changeBallButton;
	}


	public void setChangeBallButton(Bitmap changeBallButton) {
		this.changeBallButton = changeBallButton;
	}


	public Bitmap getChangeBallButtonPressed() {
		return changeBallButtonPressed;
	}


	public void setChangeBallButtonPressed(Bitmap changeBallButtonPressed) {
		this.changeBallButtonPressed = changeBallButtonPressed;
	}


	public Bitmap getUpgradeButton() {
		return upgradeButton;
	}


	public void setUpgradeButton(Bitmap upgradeButton) {
		this.upgradeButton = upgradeButton;
	}


	public Bitmap getUpgradeButtonPressed() {
		return upgradeButtonPressed;
	}


	public void setUpgradeButtonPressed(Bitmap upgradeButtonPressed) {
		this.upgradeButtonPressed = upgradeButtonPressed;
	}

	/**
	 * Part of the three-state upgrade button: normal, pressed and not available. All three come
	 * from separate menu_button_upgrade drawables.
	 */
	public Bitmap getUpgradeButtonNotAvailable() {
		return upgradeButtonNotAvailable;
	}


	public void setUpgradeButtonNotAvailable(Bitmap upgradeButtonNotAvailable) {
		this.upgradeButtonNotAvailable = upgradeButtonNotAvailable;
	}
	
	/**
	 * The change-ball button shares the same three-state scheme as the upgrade button. The number
	 * overlay is a fourth, separate bitmap.
	 */
	public Bitmap getChangeBallButtonNotAvailable() {
		return changeBallButtonNotAvailable;
	}


	public void setChangeBallButtonNotAvailable(
			Bitmap changeBallButtonNotAvailable) {
		this.changeBallButtonNotAvailable = changeBallButtonNotAvailable;
	}


	public Bitmap getUpgradeButtonCost() {
		return upgradeButtonCost;
	}


	public void setUpgradeButtonCost(Bitmap upgradeButtonCost) {
		this.upgradeButtonCost = upgradeButtonCost;
	}
	
	public Bitmap getChangeBallButtonNumber() {
		return changeBallButtonNumber;
	}


	public void setChangeBallButtonNumber(Bitmap changeBallButtonNumber) {
		this.changeBallButtonNumber = changeBallButtonNumber;
	}


	public Bitmap getCreditUnit() {
		return creditUnit;
	}


	public void setCreditUnit(Bitmap creditUnit) {
		this.creditUnit = creditUnit;
	}


	public Bitmap getButtonShortCroix() {
		return buttonShortCroix;
	}


	public void setButtonShortCroix(Bitmap buttonShortCroix) {
		this.buttonShortCroix = buttonShortCroix;
	}


	public Bitmap getButtonShortBackgroundNotAvailable() {
		return buttonShortBackgroundNotAvailable;
	}


	public void setButtonShortBackgroundNotAvailable(
			Bitmap buttonShortBackgroundNotAvailable) {
		this.buttonShortBackgroundNotAvailable = buttonShortBackgroundNotAvailable;
	}


	/**
	 * The four plain upgrade power images each have a getter and a setter. Their lueur
	 * counterparts follow the same naming.
	 */
	public Bitmap getUpgradeBombGenerator() {
		return upgradeBombGenerator;
	}


	public void setUpgradeBombGenerator(Bitmap upgradeBombGenerator) {
		this.upgradeBombGenerator = upgradeBombGenerator;
	}


	public Bitmap getUpgradeMultiGenerator() {
		return upgradeMultiGenerator;
	}


	public void setUpgradeMultiGenerator(Bitmap upgradeMultiGenerator) {
		this.upgradeMultiGenerator = upgradeMultiGenerator;
	}


	public Bitmap getUpgradeSwitchBall() {
		return upgradeSwitchBall;
	}


	public void setUpgradeSwitchBall(Bitmap upgradeSwitchBall) {
		this.upgradeSwitchBall = upgradeSwitchBall;
	}


	public Bitmap getUpgradePistonsPower() {
		return upgradePistonsPower;
	}


	public void setUpgradePistonsPower(Bitmap upgradePistonsPower) {
		this.upgradePistonsPower = upgradePistonsPower;
	}

	/**
	 * Returns the lueur image that matches getUpgradeBombGenerator. Replacing one of the pair
	 * through its setter does not update the other.
	 */
	public Bitmap getUpgradeLueurBombGenerator() {
		return upgradeLueurBombGenerator;
	}


	public void setUpgradeLueurBombGenerator(Bitmap upgradeLueurBombGenerator) {
		this.upgradeLueurBombGenerator = upgradeLueurBombGenerator;
	}


	public Bitmap getUpgradeLueurMultiGenerator() {
		return upgradeLueurMultiGenerator;
	}


	public void setUpgradeLueurMultiGenerator(Bitmap upgradeLueurMultiGenerator) {
		this.upgradeLueurMultiGenerator = upgradeLueurMultiGenerator;
	}


	public Bitmap getUpgradeLueurSwitchBall() {
		return upgradeLueurSwitchBall;
	}


	public void setUpgradeLueurSwitchBall(Bitmap upgradeLueurSwitchBall) {
		this.upgradeLueurSwitchBall = upgradeLueurSwitchBall;
	}


	public Bitmap getUpgradeLueurPistonsPower() {
		return upgradeLueurPistonsPower;
	}


	public void setUpgradeLueurPistonsPower(Bitmap upgradeLueurPistonsPower) {
		this.upgradeLueurPistonsPower = upgradeLueurPistonsPower;
	}


	/**
	 * Returns the single grades image loaded from upgrade_grades for the upgrade menu.
	 */
	public Bitmap getUpgradeGrades() {
		return upgradeGrades;
	}


	public void setUpgradeGrades(Bitmap upgradeGrades) {
		this.upgradeGrades = upgradeGrades;
	}
	
	/**
	 * Index 0 is the bronze star, 1 the silver star and 2 the gold star, matching the order of
	 * buttonShortStars in the constructor. Any index outside 0 to 2 throws
	 * ArrayIndexOutOfBoundsException, because nothing here checks or clamps the value. This
	 * overload reads the array and is a different bitmap from the one returned by
	 * getButtonShortStar().
	 */
	public Bitmap getButtonShortStar(int index) {
		return buttonShortStars[index];
	}

	public Bitmap getButtonDuration() {
		return buttonDuration;
	}


	public void setButtonDuration(Bitmap buttonDuration) {
		this.buttonDuration = buttonDuration;
	}


	public Bitmap getButtonDurationPressed() {
		return buttonDurationPressed;
	}


	public void setButtonDurationPressed(Bitmap buttonDurationPressed) {
		this.buttonDurationPressed = buttonDurationPressed;
	}


	/**
	 * Loaded from duration_count_stars. The difficulty counter below is a separate bitmap from
	 * difficulty_count_stars, even though the two names are parallel.
	 */
	public Bitmap getButtonDurationCountStars() {
		return buttonDurationCountStars;
	}


	public void setButtonDurationCountStars(Bitmap buttonDurationCountStars) {
		this.buttonDurationCountStars = buttonDurationCountStars;
	}


	/**
	 * Returns the field declared just below, which is assigned as the last step of the
	 * constructor.
	 */
	public Bitmap getButtonDifficultyCountStars() {
		return buttonDifficultyCountStars;
	}


	public void setButtonDifficultyCountStars(Bitmap buttonDifficultyCountStars) {
		this.buttonDifficultyCountStars = buttonDifficultyCountStars;
	}
	
	/**
	 * Declared apart from the other fields but set in the constructor like them. An initializer
	 * added here would run before the constructor body and then be overwritten by the assignment
	 * there.
	 */
	private Bitmap buttonDifficultyCountStars;
	
	/**
	 * Locked variant of the screen mode image, loaded from menu_screen_mode_locked. It is
	 * independent of screenMode, so replacing one does not change the other.
	 */
	public Bitmap getScreenModeLocked() {
		return screenModeLocked;
	}


	public void setScreenModeLocked(Bitmap screenModeLocked) {
		this.screenModeLocked = screenModeLocked;
	}


	/**
	 * The white furrow of the multiplicator has both a getter and a setter, unlike the
	 * multiplicator number and shadow.
	 */
	public Bitmap getMultiplicatorFurrowWhite() {
		return multiplicatorFurrowWhite;
	}


	public void setMultiplicatorFurrowWhite(Bitmap multiplicatorFurrowWhite) {
		this.multiplicatorFurrowWhite = multiplicatorFurrowWhite;
	}


	/**
	 * The green furrow is the counterpart of the white one. It is swapped independently through
	 * setMultiplicatorFurrowGreen.
	 */
	public Bitmap getMultiplicatorFurrowGreen() {
		return multiplicatorFurrowGreen;
	}


	public void setMultiplicatorFurrowGreen(Bitmap multiplicatorFurrowGreen) {
		this.multiplicatorFurrowGreen = multiplicatorFurrowGreen;
	}

}
