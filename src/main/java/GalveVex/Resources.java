/*
 * Stores the game's images centrally. Each loader fills only the fields that are still null,
 * reading a PNG from the jar, so calling it every time a screen shows costs nothing once the
 * images are loaded. Each release sets fields back to null so that the next loader reads them
 * again. A few images live on the single Resources instance held in self, so a Resources must be
 * constructed before the static methods that reach them run. A failed read leaves a field null
 * instead of throwing. The launcher Sprite and the menu position tables are kept here as well.
 */
package GalveVex;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The game's images and screen tables. Each screen calls its loader before drawing; a loader
 * reads only the images still missing, and the releases drop them again.
 */
public class Resources {
	public static Image background, splash, toggleIcon1, toggleIcon2, toggleIcon3, toggleIcon4, toggleIcon5;
	public static Image toggleHighlight1, toggleHighlight2, toggleHighlight3, toggleHighlight4, toggleHighlight5;
	public static Image panelBack, panel, rightTab, leftTab1, leftTab2, leftTab3, leftTab4, menuRow, menuCursor, backButton;
	public static Image backgroundImage, frameImage, plateLarge, arrowImage, iconImage, rowImage, selectorImage;
	public static Image titleImage, helpImage, pauseImage, resultImage, dialogPanel, dialogImage, footerImage, bannerImage;
	public static Image pausePanel, pauseTitle, resumeButton, resumeButtonSelected, restartButton, restartButtonSelected;
	public static Image quitButton, quitButtonSelected, soundOnButton, soundOnButtonSelected, soundOffButton, soundOffButtonSelected;
	public static Image dialogBox, optionBar, optionCursor, titleBar, menuPanel, instructionsHeader, itemsHeader, arrowLeft, arrowRight;
	public static Image instructionSheet1, instructionSheet2, instructionSheet3, itemImage, themeIcon, themeCursor, lockIcon, cornerIcon;
	public static Image themeTitle, stars3, stars2, stars1, cornerImage, topBar, bottomBar, bottomStrip;
	public static Image scoreIcon, centerImage, slotFrame, cursorImage, lockImage, shadowImage, dialogBackground, dialogHeader;
	public static Image softkeyBar, leftSoftkey, rightSoftkey, tutorialPanel, tutorialHint, panelImage, medalGold, medalSilver, medalBronze;
	public static Image hudIcon, finalBossSheet, finalBossFrame, turkishDelight, crosshair, hudBar, hudMeter, border;
	/**
	 * Indexed arrays filled by imgs with one file per index; enemyImages[3], for example, comes
	 * from /Game/enemy3.png.
	 */
	public static Image[] themeOptions, cells, markers, slotImages, pips, sparkles, itemImages, unlockIcons;
	public static Image[] enemyImages, bossImages1, bossImages2, bossImages3, castleImages1, castleImages2, castleImages3, badgeIcons, guns;
	/**
	 * Unlike the other arrays, this one is allocated up front with five slots; clear empties it
	 * slot by slot and keeps the array.
	 */
	public static Image[] cutsceneImages = new Image[5];
	/**
	 * A strip of 38 by 30 frames, built in loadGroup(0).
	 */
	public static Sprite launcher;
	public static Object imageCache, soundCache;

	// Shop slots, four a row; the first four are also where an unlocked hero sparkles.
	public static int[][] slotPositions = {{86, 46}, {126, 46}, {166, 46}, {206, 46}, {86, 98}, {126, 98}, {166, 98}, {206, 98}};
	// The three level pips under each of the shop slots 4 to 6.
	public static int[][][] pipPositions = {null, null, null, null, {{86, 130}, {96, 130}, {106, 130}}, {{126, 130}, {136, 130}, {146, 130}}, {{166, 130}, {176, 130}, {186, 130}}};
	// Level grid cells: three rows of three, the tenth level below the middle.
	public static int[][] cellPositions = {{108, 64}, {148, 64}, {188, 64}, {108, 93}, {148, 93}, {188, 93}, {108, 122}, {148, 122}, {188, 122}, {148, 151}};

	/**
	 * Holds the last Resources constructed. loadGroup(0), releaseLevel and clear reach the
	 * instance fields through it, so before any Resources exists they throw NullPointerException.
	 */
	private static Resources self;
	public Image gameImage, splashImage, explosionSheet, hitSheet, background1, background2, background3;
	/**
	 * Only characterImages gets an initializer; ammoImages stays null until loadGroup(0) reads it.
	 */
	public Image[] ammoImages, characterImages = new Image[5];
	public Object cache;

	public Resources() {
		self = this;
	}

	/**
	 * Returns null when the image cannot be read.
	 */
	public static Image loadImage(String path) {
		// Any exception, including the IOException of a resource not found, becomes null.
		try {
			return Image.createImage(path);
		} catch (Exception e) {
			return null;
		}
	}

	public static boolean isMissing(Image image) {
		return image == null;
	}

	/**
	 * An image already loaded is kept; otherwise the file /name.png is read, so name Menu/panel
	 * reads /Menu/panel.png.
	 */
	private static Image img(Image current, String name) {
		return current != null ? current : loadImage("/" + name + ".png");
	}

	/**
	 * Fills index i from name + i, reusing an existing array and its loaded entries; a longer
	 * array keeps its extra entries, and a shorter one throws ArrayIndexOutOfBoundsException.
	 */
	private static Image[] imgs(Image[] current, String name, int count) {
		if (current == null) {
			current = new Image[count];
		}
		for (int i = 0; i < count; i++) {
			current[i] = img(current[i], name + i);
		}
		return current;
	}

	/**
	 * Group 0 holds what a level draws, group 1 what menu pages draw with no loader of their
	 * own; other groups hold nothing.
	 */
	public static void loadGroup(int group) {
		// Reads every sheet a level might need, so LevelController.loadWave finds them already
		// loaded unless a read failed.
		if (group == 0) {
			self.ammoImages = imgs(self.ammoImages, "Game/ammo", 5);
			self.explosionSheet = img(self.explosionSheet, "Game/explosion");
			self.hitSheet = img(self.hitSheet, "Game/hit");
			self.background1 = img(self.background1, "Game/background1");
			self.background2 = img(self.background2, "Game/background2");
			self.background3 = img(self.background3, "Game/background3");
			// Reads enemy0 to enemy11, one file per enemy type 0 to 11.
			enemyImages = imgs(enemyImages, "Game/enemy", 12);
			// Reads boss1_0.png to boss1_2.png; the two lines below follow the same pattern with 4
			// and 6 files.
			bossImages1 = imgs(bossImages1, "Game/boss1_", 3);
			bossImages2 = imgs(bossImages2, "Game/boss2_", 4);
			bossImages3 = imgs(bossImages3, "Game/boss3_", 6);
			castleImages1 = imgs(castleImages1, "Game/castle1_", 4);
			castleImages2 = imgs(castleImages2, "Game/castle2_", 4);
			castleImages3 = imgs(castleImages3, "Game/castle3_", 4);
			badgeIcons = imgs(badgeIcons, "Game/badge", 2);
			guns = imgs(guns, "Game/gun", 8);
			turkishDelight = img(turkishDelight, "Game/trap");
			crosshair = img(crosshair, "Game/crosshair");
			hudBar = img(hudBar, "Game/hudBar");
			hudMeter = img(hudMeter, "Game/hudMeter");
			// Built only once. clear sets it to null, so the next group-0 load rebuilds it at
			// frame 0, position 141, 200.
			if (launcher == null) {
				// Frames: 0 at rest, 1 aimed left, 2 aimed right.
				launcher = new Sprite(loadImage("/Game/launcher.png"), 38, 30);
				launcher.setPosition(141, 200);
			}
			// the level-complete panel
			frameImage = img(frameImage, "Menu/frameImage");
			dialogImage = img(dialogImage, "Menu/dialogImage");
			panelImage = img(panelImage, "Menu/panelImage");
			medalGold = img(medalGold, "Menu/medalGold");
			medalSilver = img(medalSilver, "Menu/medalSilver");
			medalBronze = img(medalBronze, "Menu/medalBronze");
		} else if (group == 1) {
			// Any group other than 0 and 1 reads nothing.
			frameImage = img(frameImage, "Menu/frameImage");
			backButton = img(backButton, "Menu/backButton");
			dialogImage = img(dialogImage, "Menu/dialogImage");
			footerImage = img(footerImage, "Menu/footerImage");
			bannerImage = img(bannerImage, "Menu/bannerImage");
		}
	}

	/**
	 * Group 4 is the logo and the splash screen.
	 */
	public void load(int group) {
		// Group 4 fills instance fields; every other group goes to the static loadGroup.
		if (group == 4) {
			gameImage = img(gameImage, "Menu/logo");
			splashImage = img(splashImage, "Menu/splashScreen");
		} else {
			loadGroup(group);
		}
	}

	/**
	 * Group 0 drops the level's own images.
	 */
	public void unload(int group) {
		if (group == 4) {
			gameImage = splashImage = null;
		} else {
			// Every group other than 4 takes this branch, not just 0; the static enemy, boss and
			// castle sheets stay loaded.
			ammoImages = null;
			explosionSheet = hitSheet = background1 = background2 = background3 = null;
		}
	}

	/**
	 * Differs from load only for group 4, which loads nothing here.
	 */
	public void activate(int group) {
		loadGroup(group);
	}

	/**
	 * Nothing is read ahead: each loader reads its images when they are first drawn.
	 */
	public static void prepare(int group) {
	}

	/**
	 * Drops every image but the logo and the splash screen.
	 */
	public static void clear() {
		background = splash = toggleIcon1 = toggleIcon2 = toggleIcon3 = toggleIcon4 = toggleIcon5 = null;
		toggleHighlight1 = toggleHighlight2 = toggleHighlight3 = toggleHighlight4 = toggleHighlight5 = null;
		panelBack = panel = rightTab = leftTab1 = leftTab2 = leftTab3 = leftTab4 = menuRow = menuCursor = backButton = null;
		backgroundImage = frameImage = plateLarge = arrowImage = iconImage = rowImage = selectorImage = null;
		titleImage = helpImage = pauseImage = resultImage = dialogPanel = dialogImage = footerImage = bannerImage = null;
		pausePanel = pauseTitle = resumeButton = resumeButtonSelected = restartButton = restartButtonSelected = null;
		quitButton = quitButtonSelected = soundOnButton = soundOnButtonSelected = soundOffButton = soundOffButtonSelected = null;
		dialogBox = optionBar = optionCursor = titleBar = menuPanel = instructionsHeader = itemsHeader = arrowLeft = arrowRight = null;
		instructionSheet1 = instructionSheet2 = instructionSheet3 = itemImage = themeIcon = themeCursor = lockIcon = cornerIcon = null;
		themeTitle = stars3 = stars2 = stars1 = cornerImage = topBar = bottomBar = bottomStrip = null;
		scoreIcon = centerImage = slotFrame = cursorImage = lockImage = shadowImage = dialogBackground = dialogHeader = null;
		softkeyBar = leftSoftkey = rightSoftkey = panelImage = medalGold = medalSilver = medalBronze = null;
		themeOptions = cells = markers = slotImages = pips = sparkles = itemImages = null;
		enemyImages = castleImages1 = castleImages2 = castleImages3 = guns = null;
		crosshair = null;
		launcher = null;
		// The cutscene array itself is kept, so loadCutscenePart can fill a slot with no new
		// allocation.
		for (int i = 0; i < 5; i++) {
			cutsceneImages[i] = null;
		}
		// releaseLevel also clears the backgrounds on self, the level's static images and, through
		// releaseBoss, the boss sheets.
		releaseLevel();
	}

	public static void setStartingConfig() {
		// A fresh start is a full clear; the loaders refill each image on its first draw.
		clear();
	}

	/**
	 * Drops the images only the painting of play reads; the level-complete panel and what the
	 * rest of the level's last frame reads stay.
	 */
	public static void releaseLevel() {
		// The ammo, explosion and hit sheets on self stay loaded.
		self.background1 = self.background2 = self.background3 = null;
		badgeIcons = unlockIcons = null;
		turkishDelight = hudBar = hudMeter = hudIcon = border = tutorialPanel = tutorialHint = null;
		// bossSheet in LevelController reads these arrays, so after this call a boss needs
		// loadGroup(0) again before it can change state.
		releaseBoss();
	}

	public static void releaseBoss() {
		bossImages1 = bossImages2 = bossImages3 = null;
		finalBossSheet = finalBossFrame = null;
	}

	/**
	 * Drops the level grid.
	 */
	public static void freeImages() {
		cells = markers = null;
		themeTitle = stars3 = stars2 = stars1 = null;
	}

	/**
	 * Turns the launcher to a frame; the level passes 0, the rest pose, when the aim resets.
	 */
	public static void setLauncherFrame(int frame) {
		// Requires loadGroup(0) first, because launcher is null after clear; a frame outside 0 to
		// 2 throws in Sprite.setFrame.
		launcher.setFrame(frame);
	}

	/**
	 * Turns the launcher toward the aim: left of centre, right of it, or straight.
	 */
	public static void setLauncherAngle(int targetX) {
		// Only the sign of targetX matters: -5 gives frame 1, 12 gives frame 2 and 0 gives frame
		// 0.
		launcher.setFrame(targetX < 0 ? 1 : targetX > 0 ? 2 : 0);
	}

	/**
	 * The shared base of the four tabbed menus; each of them adds its own left tab.
	 */
	private static void loadPanelMenu() {
		background = img(background, "Menu/background");
		panelBack = img(panelBack, "Menu/panelBack");
		panel = img(panel, "Menu/panel");
		rightTab = img(rightTab, "Menu/rightTab");
		menuRow = img(menuRow, "Menu/menuRow");
		menuCursor = img(menuCursor, "Menu/menuCursor");
		backButton = img(backButton, "Menu/backButton");
	}

	/**
	 * The sound menu does not use the tabbed base; it reads five toggle icons, each with a
	 * highlighted form.
	 */
	public static void loadSoundMenu() {
		background = img(background, "Menu/background");
		splash = img(splash, "Menu/splash");
		toggleIcon1 = img(toggleIcon1, "Menu/toggleIcon1");
		toggleIcon2 = img(toggleIcon2, "Menu/toggleIcon2");
		toggleIcon3 = img(toggleIcon3, "Menu/toggleIcon3");
		toggleIcon4 = img(toggleIcon4, "Menu/toggleIcon4");
		toggleIcon5 = img(toggleIcon5, "Menu/toggleIcon5");
		toggleHighlight1 = img(toggleHighlight1, "Menu/toggleHighlight1");
		toggleHighlight2 = img(toggleHighlight2, "Menu/toggleHighlight2");
		toggleHighlight3 = img(toggleHighlight3, "Menu/toggleHighlight3");
		toggleHighlight4 = img(toggleHighlight4, "Menu/toggleHighlight4");
		toggleHighlight5 = img(toggleHighlight5, "Menu/toggleHighlight5");
	}

	public static void loadLevelMenu() {
		loadPanelMenu();
		leftTab1 = img(leftTab1, "Menu/leftTab1");
	}

	public static void loadStartMenu() {
		loadPanelMenu();
		leftTab2 = img(leftTab2, "Menu/leftTab2");
	}

	public static void loadStatsMenu() {
		loadPanelMenu();
		leftTab3 = img(leftTab3, "Menu/leftTab3");
	}

	public static void loadHelpMenu() {
		loadPanelMenu();
		leftTab4 = img(leftTab4, "Menu/leftTab4");
	}

	/**
	 * Page 12 and the pause menu of a level.
	 */
	public static void loadPauseMenu() {
		// Adds the pause panel and the normal and selected forms of each button on top of the
		// tabbed base.
		loadPanelMenu();
		frameImage = img(frameImage, "Menu/frameImage");
		pausePanel = img(pausePanel, "Menu/pausePanel");
		pauseTitle = img(pauseTitle, "Menu/pauseTitle");
		resumeButton = img(resumeButton, "Menu/resumeButton");
		resumeButtonSelected = img(resumeButtonSelected, "Menu/resumeButtonSelected");
		restartButton = img(restartButton, "Menu/restartButton");
		restartButtonSelected = img(restartButtonSelected, "Menu/restartButtonSelected");
		quitButton = img(quitButton, "Menu/quitButton");
		quitButtonSelected = img(quitButtonSelected, "Menu/quitButtonSelected");
		soundOnButton = img(soundOnButton, "Menu/soundOnButton");
		soundOnButtonSelected = img(soundOnButtonSelected, "Menu/soundOnButtonSelected");
		soundOffButton = img(soundOffButton, "Menu/soundOffButton");
		soundOffButtonSelected = img(soundOffButtonSelected, "Menu/soundOffButtonSelected");
	}

	/**
	 * The dialog reuses pausePanel, so it shares that image with the pause menu when both are
	 * loaded.
	 */
	public static void loadDialog() {
		pausePanel = img(pausePanel, "Menu/pausePanel");
		dialogBox = img(dialogBox, "Menu/dialogBox");
		optionBar = img(optionBar, "Menu/optionBar");
		optionCursor = img(optionCursor, "Menu/optionCursor");
	}

	/**
	 * Shared header of the instructions and items pages.
	 */
	private static void loadPageHeader() {
		panel = img(panel, "Menu/panel");
		titleBar = img(titleBar, "Menu/titleBar");
		menuPanel = img(menuPanel, "Menu/menuPanel");
		arrowLeft = img(arrowLeft, "Menu/arrowLeft");
		arrowRight = img(arrowRight, "Menu/arrowRight");
	}

	public static void loadInstructionImages() {
		loadPageHeader();
		instructionsHeader = img(instructionsHeader, "Menu/instructionsHeader");
		instructionSheet1 = img(instructionSheet1, "Menu/instructionSheet1");
		instructionSheet2 = img(instructionSheet2, "Menu/instructionSheet2");
		instructionSheet3 = img(instructionSheet3, "Menu/instructionSheet3");
	}

	public static void loadItemImages() {
		loadPageHeader();
		itemsHeader = img(itemsHeader, "Menu/itemsHeader");
		itemImage = img(itemImage, "Menu/itemImage");
		// Reads itemImage0 to itemImage3, separate from the single itemImage; loadUnlockScreen
		// reads the same four files into unlockIcons.
		itemImages = imgs(itemImages, "Menu/itemImage", 4);
	}

	public static void loadFrameImages() {
		frameImage = img(frameImage, "Menu/frameImage");
		panel = img(panel, "Menu/panel");
		titleBar = img(titleBar, "Menu/titleBar");
	}

	public static void loadThemeImages() {
		themeIcon = img(themeIcon, "Menu/themeIcon");
		// Reads themeOption0 to themeOption2.
		themeOptions = imgs(themeOptions, "Menu/themeOption", 3);
		themeCursor = img(themeCursor, "Menu/themeCursor");
		lockIcon = img(lockIcon, "Menu/lockIcon");
		cornerIcon = img(cornerIcon, "Menu/cornerIcon");
	}

	public static void loadThemeScreenImages() {
		menuPanel = img(menuPanel, "Menu/menuPanel");
		themeTitle = img(themeTitle, "Menu/themeTitle");
		// Reads cell0 to cell2; freeImages drops them together with the markers.
		cells = imgs(cells, "Menu/cell", 3);
		stars3 = img(stars3, "Menu/stars3");
		stars2 = img(stars2, "Menu/stars2");
		stars1 = img(stars1, "Menu/stars1");
		cornerImage = img(cornerImage, "Menu/cornerImage");
	}

	/**
	 * The level numbers of the grid, and the shop, whose pips are markers too.
	 */
	public static void loadMarkerImages() {
		// Reads marker0 to marker9, one for each of the ten cellPositions entries.
		markers = imgs(markers, "Menu/marker", 10);
		frameImage = img(frameImage, "Menu/frameImage");
		scoreIcon = img(scoreIcon, "Menu/scoreIcon");
		centerImage = img(centerImage, "Menu/centerImage");
		slotFrame = img(slotFrame, "Menu/slotFrame");
		cursorImage = img(cursorImage, "Menu/cursorImage");
		slotImages = imgs(slotImages, "Menu/slot", 8);
		lockImage = img(lockImage, "Menu/lockImage");
		// A one-element array holding pip0 only.
		pips = imgs(pips, "Menu/pip", 1);
		shadowImage = img(shadowImage, "Menu/shadowImage");
		// Reads sparkle0 to sparkle3.
		sparkles = imgs(sparkles, "Menu/sparkle", 4);
	}

	public static void loadDialogImages() {
		panel = img(panel, "Menu/panel");
		dialogHeader = img(dialogHeader, "Menu/dialogHeader");
		titleBar = img(titleBar, "Menu/titleBar");
	}

	public static void loadDialogBackground() {
		dialogBackground = img(dialogBackground, "Menu/dialogBackground");
	}

	public static void loadCutscenePart(int part) {
		// part must be 0 to 4; part 2 reads /Menu/cutscene2.png.
		cutsceneImages[part] = img(cutsceneImages[part], "Menu/cutscene" + part);
	}

	public static void loadCutsceneImages() {
		// Fills the fixed five-slot array in place; imgs returns that same array, so there is
		// nothing to store.
		imgs(cutsceneImages, "Menu/cutscene", 5);
	}

	/**
	 * The soft-key corners of the menus.
	 */
	public static void loadAssets() {
		cornerImage = img(cornerImage, "Menu/cornerImage");
		topBar = img(topBar, "Menu/topBar");
		bottomBar = img(bottomBar, "Menu/bottomBar");
		bottomStrip = img(bottomStrip, "Menu/bottomStrip");
	}

	/**
	 * Shared base of the title, help, pause and result pages.
	 */
	private static void loadTitledPage() {
		backgroundImage = img(backgroundImage, "Menu/backgroundImage");
		frameImage = img(frameImage, "Menu/frameImage");
		arrowImage = img(arrowImage, "Menu/arrowImage");
	}

	public static void loadTitle() {
		loadTitledPage();
		plateLarge = img(plateLarge, "Menu/plateLarge");
		iconImage = img(iconImage, "Menu/iconImage");
		rowImage = img(rowImage, "Menu/rowImage");
		selectorImage = img(selectorImage, "Menu/selectorImage");
	}

	public static void loadHelp() {
		loadTitledPage();
		titleImage = img(titleImage, "Menu/titleImage");
		helpImage = img(helpImage, "Menu/helpImage");
		panel = img(panel, "Menu/panel");
		titleBar = img(titleBar, "Menu/titleBar");
	}

	public static void loadPause() {
		loadTitledPage();
		titleImage = img(titleImage, "Menu/titleImage");
		pauseImage = img(pauseImage, "Menu/pauseImage");
	}

	public static void loadResult() {
		loadTitledPage();
		resultImage = img(resultImage, "Menu/resultImage");
		menuPanel = img(menuPanel, "Menu/menuPanel");
		titleBar = img(titleBar, "Menu/titleBar");
		dialogPanel = img(dialogPanel, "Menu/dialogPanel");
	}

	public static void loadSoftkeys() {
		// The soft-key images come from the Game folder, not Menu.
		softkeyBar = img(softkeyBar, "Game/softkeyBar");
		leftSoftkey = img(leftSoftkey, "Game/leftSoftkey");
		rightSoftkey = img(rightSoftkey, "Game/rightSoftkey");
	}

	public static void loadTutorial() {
		// releaseLevel drops both tutorial images, but titleBar stays loaded.
		tutorialPanel = img(tutorialPanel, "Game/tutorialPanel");
		tutorialHint = img(tutorialHint, "Game/tutorialHint");
		titleBar = img(titleBar, "Menu/titleBar");
	}

	public static void loadUnlockScreen() {
		background = img(background, "Menu/background");
		// Reads the item files again into unlockIcons even when itemImages already holds them,
		// since each array keeps its own entries.
		unlockIcons = imgs(unlockIcons, "Menu/itemImage", 4);
	}

	public static void loadFinalBoss() {
		// releaseBoss drops both of these.
		finalBossSheet = img(finalBossSheet, "Game/finalBossSheet");
		finalBossFrame = img(finalBossFrame, "Game/finalBossFrame");
	}

	public static void loadHudIcon() {
		// releaseLevel drops this image.
		hudIcon = img(hudIcon, "Game/hudIcon");
	}

	public static void loadResults() {
		// loadGroup(0) reads this image as well.
		panelImage = img(panelImage, "Menu/panelImage");
	}
}
