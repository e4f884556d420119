/*
 * Runs the canvas that drives the whole program: one thread loops about every 50 ms, turning key
 * presses into menu moves, stepping a startup sequence of game modes and repainting. gameMode
 * picks the stage: 4 reads application properties, 6 loads saved data and text, 3 shows a logo and
 * a ring effect, 5 picks the first menu page, 1 runs the menu pages, 7 shows a splash until a key
 * or a five-second deadline, and 0 loads and then ticks the level screen held in
 * GameCanvas.currentScreen. Menu pages are numbered and linked by the static tables nextPageTable,
 * pageOptions and backLinks; gotoPage switches page and update follows the table for the chosen
 * item. Key events only set flags in heldKeys, repeatingKeys and releasedKeys, which the loop
 * consumes. Shop, level grid and progress state live in static fields that writeRecordStore and
 * readRecordStore save and restore in one fixed field order.
 */
package unnamed;

import GalveVex.GameCanvas;
import GalveVex.GameData;
import GalveVex.HHMidlet;
import GalveVex.LevelController;
import GalveVex.Resources;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * Almost all state is static, so the level screen and other classes read and write it directly; an
 * instance adds layout, audio and timing state of its own. The constructor stores the midlet in a
 * static field, and the thread created by startThread runs run() on this object.
 */
public final class GameScreen extends GameCanvas implements Runnable {
	/**
	 * baseTime value at which mode 7 stops waiting for a key; setState(7) puts it 5000 ms ahead of
	 * the current baseTime, so the splash lasts at most five seconds of loop time.
	 */
	private long deadline;
	private int lastSoundTrack;
	/**
	 * Y position used by drawMenu for the corner image when the left soft label matches certain
	 * text entries; it is 0 unless page 19 moves the image to the bottom edge.
	 */
	private int menuSelection;
	/**
	 * Height of the current dialog text plus a quarter of the screen, measured once by drawDialog.
	 * gotoPage sets it to -1, so the next dialog drawn is measured again.
	 */
	private static int scrollLimit;
	/**
	 * Vertical scroll of the current dialog in pixels. Keys move it in steps of 24, clamped to
	 * 0..scrollLimit - screenHeight; with scrollLimit 400 and screenHeight 240 it stops at 160.
	 */
	private static int scrollOffset;
	/**
	 * Highest theme the player may open, 0 to 2. Page 2 draws locks over the rows above it, and
	 * update ignores a choice above it.
	 */
	public static int lastOpenTheme;
	private boolean flagA;
	private boolean flagB;
	/**
	 * Layout of each item of the last list drawn by drawItemList, one entry per item. paint sets
	 * all four to null first, so they only ever describe the list of the current frame.
	 */
	private int[] itemTextX;
	private int[] itemRowY;
	private int[] itemTextWidth;
	private int[] itemHeight;
	/**
	 * Value of the "GMG-PROMPT" application property, read when page 16 is requested.
	 */
	private String lastLocation;
	/**
	 * Link read from the "GMG-URL" property in mode 4. Page 16 hands it to platformRequest and
	 * then destroys the midlet.
	 */
	private String gmgUrl;
	private boolean bootFlag;
	/**
	 * Set every time page 0 is entered. From then on a choice on page 17 leads to page 4 instead
	 * of its table entry, and page 17 draws its back button.
	 */
	private boolean exitPending;
	/**
	 * Chooses between the two item sets of page 4 in gotoPage, and together with backBlocked
	 * decides whether startup opens page 17.
	 */
	private boolean showTitle;
	/**
	 * Saved flag that setLanguage sets to true. While it is false, page 17 has no back link and no
	 * right soft label, and mode 5 opens page 17 first.
	 */
	private static boolean backBlocked;
	/**
	 * Set by a slot 7 press in mode 7; the next updateState then leaves the splash for page 0.
	 */
	private boolean gameOverFlag;
	public static int lastCheckpoint;
	public static int levelsWon;
	/**
	 * Music volume handed to audio.play and Audio.setLevel: 90 at first, and 50 once page 5 or 13
	 * turns the music on.
	 */
	public int volume;
	/**
	 * Set through setActive. When the teardown in updateState runs with it set, resource set 0 is
	 * unloaded and page 0 is shown instead of page 2.
	 */
	private boolean active;
	public static int theme;
	/**
	 * Counts loop passes. The mode 7 subtitle is drawn while blinkTimer / 10 is even, which gives
	 * ten passes on and ten off.
	 */
	private int blinkTimer;
	private int lastKey2;
	/**
	 * The four most recent key codes, newest at index 0, recorded only while the level screen is
	 * in gameState 0 with its menu closed.
	 */
	private int[] keyBuffer;
	/**
	 * Set by showNotify. The next loop pass only clears it and starts over, so nothing is acted on
	 * in the pass right after the canvas is shown again.
	 */
	private boolean hasExtraCursor;
	private static int animTick;
	private static int coins;
	private boolean langLoaded;
	/**
	 * Codes of the five text tables. The index is the language value, and the five items of page
	 * 17 are taken in this same order.
	 */
	private static String[] languageCodes;
	/**
	 * Progress of level loading in mode 0. It rises by one per loop pass, and finding it at 999
	 * ends loading.
	 */
	public static int loadStep;
	/**
	 * All entries of the current text table joined end to end; textOffsets and borderPixels hold
	 * each entry's start and length in it.
	 */
	private StringBuffer menuText;
	private int[] textOffsets;
	private int[] borderPixels;
	/**
	 * Player used for the menu music, created with the canvas.
	 */
	public Audio audio;
	/**
	 * frameTotal counts every loop pass, and framesAtLastFps is frameTotal at the last rate
	 * sample.
	 */
	private int framesAtLastFps;
	private int frameTotal;
	/**
	 * frameSamples and frameTimeSum add up the passes shorter than one second and their total
	 * length in ms.
	 */
	private int frameSamples;
	private long frameTimeSum;
	private boolean fadeFlag;
	/**
	 * Index into languageCodes, or -1 while no language has been restored from the record store or
	 * picked on page 17.
	 */
	private static int language;
	/**
	 * Open only during readRecordStore or writeRecordStore; both set it back to null, so each call
	 * opens the store anew.
	 */
	private static RecordStore recordStore;
	/**
	 * Set during load step 2, the step after the level screen is created.
	 */
	public static boolean paused;
	/**
	 * Text ids of the items on the current page. Its length bounds currentMenu when slot 6 moves
	 * the focus down.
	 */
	private static int[] activePage;
	/**
	 * Requests the teardown at the end of updateState; set by setActive or by a page request
	 * coming from the level.
	 */
	private static boolean dirty;
	/**
	 * True while menu music is meant to play; startMusic only starts playback when it was false.
	 */
	public static boolean musicOn;
	/**
	 * Index of the focused item on the current page; gotoPage sets it to 0 on every page change.
	 */
	private static int currentMenu;
	/**
	 * Page number 0 to 21, or -1 before the first page. Pages 20 and 21 lie past the end of
	 * nextPageTable and pageOptions, so they are entered without gotoPage.
	 */
	public static int currentPage;
	/**
	 * Row p gives, for each item index, the page that update opens from page p. gotoPage replaces
	 * row 4 when page 4 is entered.
	 */
	private static int[][] nextPageTable;
	/**
	 * Row p lists the text ids of page p's items; gotoPage copies the row into activePage.
	 */
	private static int[][] pageOptions;
	/**
	 * Page opened by slot 11 from each page 0 to 21; -1 means the back key does nothing there.
	 */
	private static int[] backLinks;
	/**
	 * Text id of each page's title, used by the default branch of paintCurrentScreen; -1 means the
	 * page has no title.
	 */
	private static int[] cursorImage;
	/**
	 * Item ids and their target pages used for page 4 when showTitle is set; the two Off arrays
	 * are used otherwise.
	 */
	private static int[] altPageItems;
	private static int[] altNextPages;
	private static int[] altItemsOff;
	private static int[] altNextOff;
	public static final String[] musicFiles;
	/**
	 * True once level loading has finished; while it is false, mode 0 keeps stepping loadStep.
	 */
	private static boolean assetsReady;
	/**
	 * Logo for the first part of mode 3, loaded on first use; loading the level sets it back to
	 * null.
	 */
	private static Image logoImage;
	/**
	 * Text of the latest loading or paint error; each loading failure appends to it.
	 */
	private static String errorText;
	/**
	 * freeMemoryPeak takes the free-memory reading whenever it is higher than the one before, and
	 * lastFreeMemory keeps that previous reading.
	 */
	private static long freeMemoryPeak;
	private static long lastFreeMemory;
	/**
	 * Frames per second times ten, so 161 means 16.1.
	 */
	private static int framesPerSecond;
	private static int memoryLowCount;
	private long lastFpsTime;
	/**
	 * System time of the previous mode 0 update, used to measure the gap between updates.
	 */
	public static long frameTime;
	/**
	 * Play time in ms for the level screen. Each loading call sets it to 0, and after loading it
	 * grows only in mode 0, by at most 200 ms per update.
	 */
	private static long gameClock;
	/**
	 * Loop time in ms that drives the logo, effect and splash timings. Mode 6 sets it to 0, and
	 * run adds each pass's length to it.
	 */
	private static long baseTime;
	/**
	 * Gates both gameClock and baseTime. pauseGame clears it; mode 4, showNotify in mode 3 and
	 * setSuspended set it again.
	 */
	private static boolean clockRunning;
	/**
	 * The single loop thread; startThread only creates it while this is null.
	 */
	private static Thread gameThread;
	public static HHMidlet midlet;
	/**
	 * baseTime value at which the logo ends: -1 until mode 6 sets it 2000 ms past the freshly
	 * reset clock.
	 */
	private long pauseStamp;
	/**
	 * gameClock, cut to an int, at the last press of each key slot.
	 */
	private static long[] keyTimes;
	/**
	 * Entries 1 to 4 tell whether each ammo type is taken into the game: 0 taken, -1 not. The shop
	 * cursor at index i toggles entry i + 1.
	 */
	public static int[] ammoSlots;
	/**
	 * Number of ammo types taken, 0 to 2; the shop refuses a third.
	 */
	private int ammoCount;
	/**
	 * wallBought marks each of the three weapons as owned, and the three upgrade arrays mark which
	 * of each weapon's pips are filled.
	 */
	public static boolean[] wallBought;
	public static boolean[] wall0Upgrades;
	public static boolean[] wall1Upgrades;
	public static boolean[] wall2Upgrades;
	/**
	 * Which weapon is selected; the shop sets one entry and clears the other two, so at most one
	 * is true after a shop choice.
	 */
	private static boolean[] wallChosen;
	/**
	 * Purchases made for each weapon: wall0Level goes up to 3 and the other two up to 4.
	 */
	private static int wall0Level;
	private static int wall1Level;
	private static int wall2Level;
	/**
	 * Shows the not-enough-coins banner. paint clears it after about 50 frames, and pages 2 and 3
	 * clear it at once.
	 */
	private static boolean notEnoughCoins;
	/**
	 * Saved flag for the one-time 5000-coin purchase at shop index 7.
	 */
	public static boolean multiplierBought;
	/**
	 * Per key slot: held is set by a press and cleared by a release or by consumeKeyPress,
	 * repeating is set by repeat events, and released stays latched after a release until cleared.
	 */
	private static boolean[] heldKeys;
	private static boolean[] repeatingKeys;
	private static boolean[] releasedKeys;
	/**
	 * Stage of the program that updateState and paint act on. It starts at 4; setState also starts
	 * the mode 7 deadline.
	 */
	public static int gameMode;
	/**
	 * Number of slotNames entries, each saved as a UTF string.
	 */
	private static int textCount;
	private static String[] slotNames;
	public Resources resources;
	private static String versionString;
	/**
	 * Read from the "SOFTKEYSWAP" property; when set, key actions 1 and 2 are exchanged while
	 * keys.properties is read.
	 */
	private static boolean softKeySwap;
	public static int framesSinceShot;
	private Image backgroundImage;
	/**
	 * Top-left corner of the effect image, set in phase 0 so that the 94-pixel-wide image is
	 * centred on x 160 and y 120.
	 */
	private static int hudX;
	private static int hudY;
	/**
	 * Size of the effect image: the width is fixed at 94 and the height comes from the image;
	 * fadePixels holds imageWidth * imageHeight ints.
	 */
	private static int imageHeight;
	private static int imageWidth;
	/**
	 * Effect time at which the current phase began; restart sets it.
	 */
	private static long startTime;
	/**
	 * Phase of the startup effect, raised by one each time restart runs.
	 */
	private static int effectPhase;
	/**
	 * Diameters of the first and second ring of each of the two bursts.
	 */
	private int[] ringSizes;
	private int[] secondRingSizes;
	/**
	 * Two 70 by 70 ARGB buffers, one per burst, allocated in phase 0 and filled by buildFrame.
	 */
	private static int[][] alphaBuffers;
	/**
	 * Overlay drawn over the effect image in phases 1 and 5 and refilled by fillRowBuffer.
	 */
	private static int[] fadePixels;
	/**
	 * baseColor is the overlay colour; ringColor is the ring colour that drawRing darkens over
	 * time.
	 */
	private static int baseColor;
	private static int ringColor;
	/**
	 * Centre of the rings and glows, relative to hudX and hudY.
	 */
	private static int centerX;
	private static int centerY;
	/**
	 * Glow colour that buildFrame brightens as the burst grows.
	 */
	private static int colorGreen;
	/**
	 * True only after this paint has drawn its effect phase; every timing step tests it.
	 */
	private boolean frameDrawn;
	/**
	 * Effect clock in ms, raised by 40 on every mode 3 paint after the logo, so 25 paints make one
	 * second.
	 */
	private int currentTime;
	/**
	 * Canvas.KEY_NUM5; on page 19 it is handled like the two soft keys.
	 */
	private static int fireKey;
	/**
	 * Code of the last released key; every press sets it back to -1000.
	 */
	public static int lastKey;
	/**
	 * Pairs of (key code, key slot) read from Menu/keys.properties; mapKey scans them.
	 */
	private static short[] keyMap;
	/**
	 * Cutscene counter for page 20. Each paint raises it by three, and update leaves the cutscene
	 * once it is above 250, after about 84 paints.
	 */
	private int animStep;
	public static int cursorX;
	public static int cursorY;
	public static int introTicks;
	public static boolean loaded;
	public static boolean isPaused;
	/**
	 * levelTotal is levelCoins plus the time bonus; coinCount holds the coins the shop spends.
	 */
	public static int levelCount;
	public static int levelTotal;
	public static int coinCount;
	/**
	 * Page shown on page 8 (cameraX, 0 to 14) and on page 9 (cameraY, 0 to 4); slot 11 resets
	 * both.
	 */
	private static int cameraX;
	private static int cameraY;
	/**
	 * Level index 0 to 29, ten per theme; page 20 also treats 30 as the last level.
	 */
	public static int level;
	/**
	 * Cells per grid page, the divisor for lastOpenLevel in drawGrid.
	 */
	private int cellsPerPage;
	/**
	 * Last unlocked level capped to the current theme's range, worked out by drawGrid on each
	 * draw.
	 */
	private int lastOpenLevel;
	/**
	 * Stars earned in each of the 30 levels, ten per theme; -1 until a save or a new game writes
	 * values.
	 */
	public static int[] levelStars;
	/**
	 * Shop cursor 0 to 7: 0 to 3 are ammo types, 4 to 6 weapons and 7 the multiplier.
	 */
	public static int cursorIndex;
	/**
	 * Coins collected in the current level, shown by drawScore and the result panels.
	 */
	public static int levelCoins;
	/**
	 * Base width for the banner; the banner passes 110 + 27 = 137 to drawDialog as the box top.
	 */
	private int messageWidth;
	/**
	 * Notices on page 21. Slot 7 and update close them one at a time, and while any is set the
	 * notice panel replaces the shop.
	 */
	public static boolean selectCandiesNotice;
	public static boolean twoCandiesNotice;
	public static boolean deselectCandyNotice;
	/**
	 * Counts sparkle draws; the sparkle frame only advances on draws where this was a multiple of
	 * 3.
	 */
	private int animFrame;
	/**
	 * Centre of the purchase sparkle, copied from the bought slot's position.
	 */
	public static int sparkleX;
	public static int sparkleY;
	public static boolean showSparkle;
	/**
	 * Paints since the banner appeared; set back to 0 once notEnoughCoins is clear.
	 */
	private int bannerTicks;
	/**
	 * Which of the ammo types 2 to 4 are unlocked; while an entry is false its shop slot shows a
	 * lock and cannot be taken.
	 */
	public static boolean[] ammoEnabled;
	/**
	 * Health value chosen by weapon and upgrade level; 10 for the first weapon without upgrades.
	 */
	public static int castleHealth;
	/**
	 * Fixed bold monospace font used for the coin count in drawShop.
	 */
	private static Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
	/**
	 * In this class it only adds pixel spacing to the menu layouts; it starts at 2.
	 */
	public int difficulty;
	/**
	 * Sub-page 0 to 2 chosen on page 7 with slots 6 and 5 and read when page 9 is drawn; slot 11
	 * sets it back to 0.
	 */
	private static int dialogMode;
	public static int m_dialogState1;
	/**
	 * Cleared every time drawTitledMenu runs.
	 */
	public static boolean loader1;
	public static boolean touchControls;
	/**
	 * When pageRequested is 1, the next updateState tears the level down and opens requestedPage.
	 */
	public static int pageRequested;
	public static int requestedPage;
	public static int bonusPoints;
	public static int bonusTimer;
	public static boolean bonusShown;
	public static boolean bonusTaken;
	public static int viewState;

	static {
		// Menu state and progress start empty; mode 6 may then overwrite the saved fields from the
		// record store.
		GameScreen.scrollLimit = 0;
		GameScreen.scrollOffset = 0;
		GameScreen.lastOpenTheme = 0;
		GameScreen.backBlocked = false;
		GameScreen.lastCheckpoint = 0;
		GameScreen.levelsWon = 0;
		GameScreen.theme = 0;
		GameScreen.coins = 0;
		GameScreen.languageCodes = new String[]{"EN", "FR", "IT", "DE", "ES"};
		GameScreen.loadStep = 0;
		GameScreen.language = -1;
		GameScreen.recordStore = null;
		GameScreen.paused = false;
		GameScreen.activePage = null;
		GameScreen.dirty = false;
		GameScreen.musicOn = false;
		GameScreen.currentMenu = 0;
		GameScreen.currentPage = -1;
		// Rows for pages 8 to 11 and 14 to 16 are empty, so those pages have no item targets.
		final int[][] nextPageTable2 = new int[20][];
		nextPageTable2[0] = new int[]{2, 4, 7, 10, 19};
		nextPageTable2[1] = new int[]{2, 15};
		nextPageTable2[2] = new int[]{3};
		nextPageTable2[3] = new int[]{14};
		nextPageTable2[4] = new int[]{6, 5};
		nextPageTable2[5] = new int[]{4, 4};
		nextPageTable2[6] = new int[]{4, 4};
		nextPageTable2[7] = new int[]{8, 9, 9};
		nextPageTable2[8] = new int[0];
		nextPageTable2[9] = new int[0];
		nextPageTable2[10] = new int[0];
		nextPageTable2[11] = new int[0];
		// Page 12 leads to page 0 for its first item and to page 11 for its second.
		final int[] array2 = new int[2];
		array2[1] = 11;
		nextPageTable2[12] = array2;
		// Both items of page 13 lead to page 0, though update handles page 13 before it reaches
		// this table.
		nextPageTable2[13] = new int[2];
		nextPageTable2[14] = new int[0];
		nextPageTable2[15] = new int[0];
		nextPageTable2[16] = new int[0];
		// Every language choice on page 17 leads on to page 13 unless exitPending is set.
		nextPageTable2[17] = new int[]{13, 13, 13, 13, 13};
		nextPageTable2[18] = new int[]{6, 5, 17};
		nextPageTable2[19] = new int[]{16};
		GameScreen.nextPageTable = nextPageTable2;
		// Item text ids per page; rows 0, 4, 7, 17 and 18 hold several items, and empty rows give
		// pages with no list.
		GameScreen.pageOptions = new int[][]{{15, 16, 9, 8, 35}, {31, 32}, new int[0], new int[0], {143, 11}, {5, 6}, {3, 2}, {33, 36, 150}, new int[0], new int[0], new int[0], new int[0], {3, 2}, {5, 6}, new int[0], new int[0], new int[0], {18, 19, 20, 21, 22}, {12, 11, 142}, new int[0]};
		// 22 entries, two more than the other tables, so pages 20 and 21 have back links too.
		// Entries left unset are 0, so those pages go back to page 0.
		final int[] array3 = new int[22];
		array3[0] = 12;
		array3[3] = 2;
		array3[5] = 4;
		array3[6] = 4;
		array3[8] = 7;
		array3[9] = 7;
		array3[11] = -1;
		array3[13] = -1;
		array3[14] = -1;
		array3[15] = -1;
		array3[16] = -1;
		array3[17] = 4;
		array3[20] = -1;
		array3[21] = 21;
		GameScreen.backLinks = array3;
		// Title text ids per page; entry 12 is left at 0.
		final int[] array4 = new int[20];
		array4[0] = -1;
		array4[1] = 15;
		array4[2] = -1;
		array4[3] = 30;
		array4[4] = 16;
		array4[5] = 27;
		array4[6] = 143;
		array4[7] = 9;
		array4[8] = -1;
		array4[9] = -1;
		array4[10] = 34;
		array4[11] = -1;
		array4[13] = 27;
		array4[14] = -1;
		array4[15] = -1;
		array4[16] = -1;
		array4[17] = 79;
		array4[18] = 16;
		array4[19] = -1;
		GameScreen.cursorImage = array4;
		// With showTitle, page 4 offers items 12, 142 and 11 leading to pages 6, 17 and 5; without
		// it only the first and last are kept.
		GameScreen.altPageItems = new int[]{12, 142, 11};
		GameScreen.altNextPages = new int[]{6, 17, 5};
		GameScreen.altItemsOff = new int[]{12, 11};
		GameScreen.altNextOff = new int[]{6, 5};
		// Music resource paths, kept as a public table.
		musicFiles = new String[]{"/music/lowblast.mid", "/music/menu.mid", "/music/win.mid", "/music/lose.mid", "/music/heavyblast.mid", "/music/bossattckwall.mid"};
		GameScreen.assetsReady = false;
		GameScreen.errorText = "empty";
		GameScreen.freeMemoryPeak = 0L;
		GameScreen.lastFreeMemory = 0L;
		GameScreen.framesPerSecond = 0;
		GameScreen.memoryLowCount = 0;
		GameScreen.frameTime = 0L;
		GameScreen.gameClock = 0L;
		GameScreen.baseTime = 0L;
		GameScreen.clockRunning = true;
		GameScreen.midlet = null;
		// Entry 0 is set at start, and ammo types 1 to 4 begin untaken.
		GameScreen.ammoSlots = new int[]{0, -1, -1, -1, -1};
		GameScreen.wallBought = new boolean[3];
		GameScreen.wall0Upgrades = new boolean[3];
		GameScreen.wall1Upgrades = new boolean[4];
		GameScreen.wall2Upgrades = new boolean[4];
		GameScreen.wallChosen = new boolean[3];
		GameScreen.wall0Level = 0;
		GameScreen.wall1Level = 0;
		GameScreen.wall2Level = 0;
		GameScreen.notEnoughCoins = false;
		GameScreen.multiplierBought = false;
		// The program starts in mode 4.
		GameScreen.gameMode = 4;
		GameScreen.textCount = 3;
		GameScreen.slotNames = new String[3];
		// Replaced by the "MIDlet-Version" property when page 10 is drawn.
		GameScreen.versionString = "0.0.0";
		GameScreen.framesSinceShot = 0;
		// Fixed effect image width; phase 0 needs it set before it sizes fadePixels.
		GameScreen.imageWidth = 94;
		GameScreen.effectPhase = 0;
		GameScreen.alphaBuffers = new int[2][];
		GameScreen.baseColor = 0xFF000000;
		GameScreen.ringColor = 0xFF95ED03;
		GameScreen.centerX = 45;
		GameScreen.centerY = 25;
		GameScreen.colorGreen = 0xFF00FF00;
		GameScreen.fireKey = 53;
		// -1000 means no key has been released since the last press.
		GameScreen.lastKey = -1000;
		GameScreen.cursorX = 0;
		GameScreen.cursorY = 0;
		GameScreen.loaded = false;
		GameScreen.isPaused = false;
		GameScreen.levelTotal = 0;
		GameScreen.coinCount = 0;
		GameScreen.cameraX = 0;
		GameScreen.cameraY = 0;
		GameScreen.level = 0;
		// Thirty levels, ten per theme; -1 marks a level with no stars recorded yet.
		GameScreen.levelStars = new int[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
		GameScreen.cursorIndex = 0;
		GameScreen.levelCoins = 0;
		GameScreen.sparkleX = 0;
		GameScreen.sparkleY = 0;
		GameScreen.ammoEnabled = new boolean[4];
		GameScreen.castleHealth = 10;
	}

	/**
	 * Sets every instance field, stores the midlet and builds the key map from
	 * Menu/keys.properties before any key event arrives; the four key arrays are then sized from
	 * that map.
	 */
	public GameScreen(final Display display, final HHMidlet midlet) {
		this.deadline = 0L;
		this.lastSoundTrack = 0;
		this.menuSelection = 0;
		this.flagA = false;
		this.flagB = false;
		this.itemTextX = null;
		this.itemRowY = null;
		this.itemTextWidth = null;
		this.itemHeight = null;
		this.lastLocation = null;
		this.gmgUrl = null;
		this.bootFlag = false;
		this.exitPending = false;
		this.showTitle = true;
		this.gameOverFlag = false;
		this.volume = 90;
		this.active = false;
		this.blinkTimer = 0;
		this.lastKey2 = -1;
		this.keyBuffer = new int[4];
		this.hasExtraCursor = false;
		this.langLoaded = false;
		this.audio = new Audio();
		this.framesAtLastFps = 0;
		this.frameTotal = 0;
		this.frameSamples = 0;
		this.frameTimeSum = 0L;
		this.fadeFlag = false;
		this.lastFpsTime = 0L;
		final int[] array = new int[3];
		array[0] = 16777215;
		array[1] = 16777215;
		this.pauseStamp = -1L;
		this.ammoCount = 0;
		this.backgroundImage = null;
		this.ringSizes = new int[2];
		this.secondRingSizes = new int[2];
		this.frameDrawn = false;
		this.currentTime = 0;
		this.animStep = 0;
		this.cellsPerPage = 10;
		this.lastOpenLevel = 0;
		this.messageWidth = 110;
		this.animFrame = 0;
		this.bannerTicks = 0;
		this.difficulty = 2;
		GameScreen.midlet = midlet;
		// readTextFile2 loads its resources through this class.
		GameCanvas.midletClass = this.getClass();
		int n = 0;
		final String s = "SOFTKEYSWAP";
		// Only "Y" or "y", after trimming, turns the swap on; an absent property leaves it off.
		final String appProperty = GameScreen.midlet.getAppProperty(s);
		int n2 = 0;
		if (appProperty != null) {
			final String trim = appProperty.trim();
			if (trim.equals("Y") || trim.equals("y")) {
				n = 1;
			}
			if (n != 0) {
				n2 = 1;
			}
		}
		GameScreen.softKeySwap = (n2 != 0);
		// Each "code=action" line becomes a pair of entries in the key map
		final String[] lines = this.readTextFile2("Menu/keys.properties");
		// Room for two shorts per line. Empty lines add nothing, so the unused pairs at the end
		// stay (0, 0).
		GameScreen.keyMap = new short[lines.length << 1];
		int index = 0;
		for (int i = 0; i < lines.length; ++i) {
			if (lines[i].length() > 0) {
				// Splits at the first '=', character 61. A non-empty line without one makes
				// substring throw, and a value that is not a number makes parseShort throw; either
				// ends the constructor with an exception.
				final int index2 = lines[i].indexOf(61);
				final String trim2 = lines[i].substring(0, index2).trim();
				final String trim3 = lines[i].substring(index2 + 1).trim();
				GameScreen.keyMap[index++] = Short.parseShort(trim2);
				GameScreen.keyMap[index++] = Short.parseShort(trim3);
				// Swap the two soft-key actions when the device asks for it
				if (GameScreen.softKeySwap) {
					// index - 1 is the slot just stored. For example, with the swap on, a line
					// "-6=1" is stored as the pair (-6, 2).
					switch (GameScreen.keyMap[index - 1]) {
					case 1: {
						GameScreen.keyMap[index - 1] = 2;
						continue;
					}
					case 2: {
						GameScreen.keyMap[index - 1] = 1;
						continue;
					}
					}
				}
			}
		}
		System.gc();
		// One entry per pair, so every slot number in the file must be smaller than the number of
		// pairs, or heldKeys[slot] goes out of range.
		GameScreen.keyTimes = new long[GameScreen.keyMap.length / 2];
		GameScreen.heldKeys = new boolean[GameScreen.keyMap.length / 2];
		GameScreen.releasedKeys = new boolean[GameScreen.keyMap.length / 2];
		GameScreen.repeatingKeys = new boolean[GameScreen.keyMap.length / 2];
		this.resources = new Resources();
		// Blank slot names until readRecordStore supplies the saved ones.
		for (int j = 0; j < GameScreen.textCount; ++j) {
			GameScreen.slotNames[j] = "";
		}
		GalveVex.GameScreen.noop();
	}

	/**
	 * Performs one loading step chosen by loadStep: step 1 creates the level screen, step 2 sets
	 * paused, and the other steps let the screen work through tick.
	 */
	public final void updateLoading() {
		// Held at zero during loading, so the play clock starts from 0 when loading ends.
		GameScreen.gameClock = 0L;
		if (GameScreen.loadStep == 1) {
			// An existing screen is reused; the step still counts as done.
			if (GameCanvas.currentScreen == null) {
				GameCanvas.currentScreen = new GalveVex.GameScreen(this);
				return;
			}
		} else if (GameScreen.loadStep == 2) {
			if (!GameScreen.paused) {
				GameScreen.paused = true;
				return;
			}
		} else {
			// Steps from 3 on arrive here, and loading finishes once updateState finds loadStep at
			// 999.
			GameCanvas.currentScreen.tick();
		}
	}

	/**
	 * Starts the loop thread on the first call; later calls do nothing.
	 */
	public final void startThread() {
		if (GameScreen.gameThread == null) {
			(GameScreen.gameThread = new Thread(this)).start();
		}
	}

	/**
	 * Advances the program one step for the current gameMode, then runs the teardown back to the
	 * menu when requested. run calls it once per pass, after the keys are handled.
	 */
	private void updateState() {
		// A finished layout change resumes the menu music when it was on.
		if (this.pendingLayout && !smallScreen) {
			this.pendingLayout = false;
			if (GameScreen.musicOn) {
				this.audio.play(1, 1000, this.volume);
			}
		}
		// On a small screen the menu and play stages stop here, so only the startup stages keep
		// running.
		if (smallScreen && (GameScreen.gameMode == 1 || GameScreen.gameMode == 0)) {
			return;
		}
		final long freeMemory;
		// freeMemoryPeak takes the new reading whenever free memory rose since the previous pass.
		if ((freeMemory = Runtime.getRuntime().freeMemory()) > GameScreen.lastFreeMemory) {
			GameScreen.freeMemoryPeak = freeMemory;
		}
		GameScreen.lastFreeMemory = freeMemory;
		// Mode 4 runs once: it reads the link property, turns the clocks on, sizes the canvas,
		// moves to mode 6 and draws one frame before returning.
		if (GameScreen.gameMode == 4) {
			this.gmgUrl = GameScreen.midlet.getAppProperty("GMG-URL");
			GalveVex.GameScreen.noop();
			GameScreen.clockRunning = true;
			if (GameScreen.midlet.getAppProperty("cheat") != null) {
				GameScreen.midlet.getAppProperty("cheat").equals("on");
			}
			this.sizeChanged(this.getWidth(), this.getHeight());
			this.setState(6);
			final String appProperty;
			if ((appProperty = GameScreen.midlet.getAppProperty("GMG-Location")) != null && appProperty.toLowerCase().equals("boot")) {
				this.bootFlag = false;
			}
			this.repaintCanvas();
			return;
		}
		// Mode 6 loads resource set 4, restores saved data, loads text, creates the text engine
		// and starts mode 3 with baseTime reset.
		if (GameScreen.gameMode == 6) {
			this.sizeChanged(this.getWidth(), this.getHeight());
			this.resources.load(4);
			// On success this also loads the saved language's text; otherwise language is still -1
			// and the English table is loaded.
			this.readRecordStore();
			if (GameScreen.language == -1) {
				this.loadText("EN");
			}
			// The text engine must exist before any page is drawn; it is sized to the whole
			// screen.
			GameCanvas.engine = new FontRenderer();
			GameCanvas.engine.setSize(GameCanvas.screenWidth, GameCanvas.screenHeight);
			Resources.clear();
			GameCanvas.engine.setFont(0);
			GameScreen.currentMenu = 0;
			this.setState(3);
			GameScreen.baseTime = 0L;
			this.pauseStamp = GameScreen.baseTime;
			// The /getmoregames.png logo shows while baseTime is behind the stamp: its first 2 s.
			this.pauseStamp += 2000L;
		} else if (GameScreen.gameMode == 3) {
			// The logo covers the first 2000 ms of baseTime, and mode 3 ends once baseTime passes
			// 5000, which is 3000 ms after the stamp.
			if (GameScreen.baseTime - this.pauseStamp > 3000L) {
				resetFlags();
				this.clearFlags();
				this.setState(5);
			}
		} else if (GameScreen.gameMode == 5) {
			// Mode 5 switches to the menu and opens the first page.
			this.clearFlags();
			resetFlags();
			this.setState(1);
			// Page 17 while no language has been chosen, page 19 when HHMidlet.hhState is 0 and
			// hhMode is not, and otherwise page 13.
			if (this.showTitle && !GameScreen.backBlocked) {
				this.gotoPage(17);
			} else if (HHMidlet.hhState == 0 && HHMidlet.hhMode != 0) {
				this.gotoPage(19);
			} else {
				this.gotoPage(13);
			}
		} else if (GameScreen.gameMode == 7) {
			// A slot 7 press or the five-second deadline ends the splash; resource set 4, loaded
			// in mode 6, is released here.
			if (this.gameOverFlag || GameScreen.baseTime > this.deadline) {
				this.clearFlags();
				resetFlags();
				this.resources.unload(4);
				this.setState(1);
				this.gotoPage(0);
			}
		} else if (GameScreen.gameMode == 0) {
			// While loading, each pass performs one step; after loading, each pass updates the
			// level screen and advances the play clock.
			if (!GameScreen.assetsReady) {
				GameScreen.framesSinceShot = 0;
				// Step 0 frees the menu caches and the logo to make room for the level, then moves
				// straight on to step 1 in the same pass.
				if (GameScreen.loadStep == 0) {
					GalveVex.GameScreen.noop();
					this.resources.cache = null;
					GameScreen.logoImage = null;
					System.gc();
					++GameScreen.loadStep;
				}
				// Step 999 marks the end of loading
				if (GameScreen.loadStep == 999) {
					GameScreen.assetsReady = true;
					Resources.imageCache = null;
					Resources.soundCache = null;
				}
				else {
					try {
						GameScreen.errorText = "";
						this.updateLoading();
						// A step that set loadStep to 999 is left there, so the next pass finishes
						// loading.
						if (GameScreen.loadStep != 999) {
							++GameScreen.loadStep;
						}
					}
					catch (Exception ex) {
						// A failed step is recorded in errorText and not counted, so the same step
						// runs again on the next pass.
						final String errorText = GameScreen.errorText;
						GameScreen.errorText = new StringBuffer(String.valueOf(errorText)).append(":").append(ex).toString();
						final int n = GameScreen.loadStep;
						new StringBuffer("error in loadingProgress: ").append(n).append(" : ").append(ex).toString();
						GalveVex.GameScreen.noop();
					}
				}
				new StringBuffer("loadingProgress: ").append(GameScreen.loadStep).toString();
				GalveVex.GameScreen.noop();
			}
			else {
				try {
					// frameOffset receives how far gameClock moved while the level screen updated
					// itself.
					final int n2 = (int)GameScreen.gameClock;
					GameCanvas.currentScreen.updateState();
					GameCanvas.currentScreen.frameOffset = (int)GameScreen.gameClock - n2;
				}
				catch (Throwable t) {
					new StringBuffer("exception in main loop: ").append(t).toString();
					GalveVex.GameScreen.noop();
				}
				// Real time since the previous update. More than 2000 ms once gameClock has
				// started, or a hidden canvas, pauses the game instead of advancing it: a 2500 ms
				// stall pauses, while a 350 ms gap advances the clock by 200.
				long n3 = System.currentTimeMillis() - GameScreen.frameTime;
				if (GameScreen.gameMode == 1 && n3 > 4000L) {
					this.pauseGame();
				}
				else if (n3 > 2000L && GameScreen.gameClock > 0L || !this.isShown()) {
					this.pauseGame();
				}
				else {
					// Limit a single step of the game clock to 200 ms
					if (n3 > 200L) {
						n3 = 200L;
					}
					if (GameScreen.clockRunning) {
						GameScreen.gameClock += n3;
					}
				}
				// Taken after the update, so the next gap includes this pass's sleep.
				GameScreen.frameTime = System.currentTimeMillis();
			}
		}
		// The level asks to be left for menu page requestedPage: the teardown below does it.
		int page = 2;
		// The request is consumed once and forces the teardown below.
		if (GameScreen.pageRequested == 1) {
			GameScreen.pageRequested = 0;
			GameScreen.dirty = true;
			page = GameScreen.requestedPage;
		}
		// Tears down the current screen and returns to mode 1. Page 0 is shown if active was set,
		// which also unloads resource set 0; otherwise page 2, or the page the level asked for.
		if (GameScreen.dirty) {
			// i remembers whether active was set, because the flag is cleared right away.
			int i = 0;
			if (this.active) {
				i = 1;
				this.active = false;
				this.resources.unload(0);
			}
			// Dropping the level screen and clearing the resource caches before gc frees the
			// level's memory for the menu.
			GameCanvas.currentScreen = null;
			System.gc();
			Resources.clear();
			GameScreen.dirty = false;
			// The next entry into mode 0 starts loading from step 0.
			GameScreen.assetsReady = false;
			// Clearing musicOn lets startMusic's guard pass, so the menu music starts again
			// instead of being skipped.
			if (GameScreen.musicOn) {
				GameScreen.musicOn = false;
				this.startMusic();
			}
			GameScreen.gameMode = 1;
			if (i != 0) {
				this.gotoPage(0);
			}
			// Pages 20 (the ending) and 21 (the shop) have no pageOptions row, and gotoPage(21)
			// would load the level at once: they are entered as update() enters them.
			else if (page >= GameScreen.pageOptions.length) {
				GameScreen.currentPage = page;
			}
			else {
				this.gotoPage(page);
			}
		}
	}

	/**
	 * serviceRepaints blocks until paint has run, so each pass draws the state it has just
	 * produced before it sleeps.
	 */
	private void repaintCanvas() {
		this.repaint();
		this.serviceRepaints();
	}


	/**
	 * The main loop: each pass handles keys for modes 7 and 1, then updateState, a blocking
	 * repaint, a sleep that holds the pace near 50 ms, and timing statistics. The body sits inside
	 * a catch of Throwable, so an error only ends the current pass.
	 */
	public final void run() {
		while (true) {
			Thread.yield();
			blinkTimer++;

			try {
				// Skips the rest of this one pass after showNotify.
				if (this.hasExtraCursor) {
					this.hasExtraCursor = false;
					continue;
				}

				long frameStart = System.currentTimeMillis();
				// break input leaves key handling early but still runs updateState and the repaint
				// below.
				input: {
					if (gameMode == 7) {
						if (this.consumeKeyPress(7)) {
							this.gameOverFlag = true;
						}
					} else if (gameMode == 1) {
						// Reaching a bound on page 7, 8 or 9 breaks out here, which skips the
						// other page checks for the same key.
						navigation: {
							// Slot 9 steps forward on each page that uses it.
							if (this.consumeKeyPress(9)) {
								if (currentPage == 8) {
									System.out.println("Controller.handleMenuNavigationKeys()");
									// cameraX stops at 14, the last instruction page.
									if (cameraX > 13) {
										break navigation;
									}

									++cameraX;
								}

								if (currentPage == 9) {
									System.out.println("Controller.handleMenuNavigationKeys()");
									// cameraY stops at 4, the last item page.
									if (cameraY > 3) {
										break navigation;
									}

									++cameraY;
								}

								// On page 0 the scroll only moves when the dialog text is taller
								// than the screen.
								if (currentPage == 0 && scrollLimit > screenHeight) {
									scrollOffset += 24;
									if (scrollOffset < 0) {
										scrollOffset = 0;
									} else if (scrollOffset > scrollLimit - screenHeight) {
										scrollOffset = scrollLimit - screenHeight;
									}
								}

								// With the property on, page 0 holds five items and currentMenu
								// stops at 4; with any other value it stops at 3, matching four
								// items.
								if (currentPage == 0) {
									int[] menu = activePage;
									// The extra menu entry is only shown when the "GMG-Modes" property is on
									String modes = HHMidlet.instance.getAppProperty("GMG-Modes");
									if (modes.equals("On") || modes.equals("ON") || modes.equals("on") || modes.equals("oN")) {
										if (currentMenu < 4) {
											++currentMenu;
										}
									} else if (currentMenu < 3) {
										++currentMenu;
									}
								}

								if (currentPage == 3) {
									// level lies in one band of ten chosen by theme:
									// 0..9, 10..19 or 20..29; these keys step one place without
									// leaving the band.
									if (theme == 0 && level < 9) {
										++level;
									} else if (theme == 1 && level < 19) {
										++level;
									} else if (theme == 2 && level < 29) {
										++level;
									}
								}

								// cursorIndex stays within the eight shop slots, 0 to 7.
								if (currentPage == 21 && cursorIndex != 7) {
									++cursorIndex;
								}
							} else if (this.consumeKeyPress(8)) {
								if (currentPage == 8) {
									System.out.println("Controller.handleMenuNavigationKeys()");
									if (cameraX <= 0) {
										break navigation;
									}

									--cameraX;
								}

								if (currentPage == 9) {
									System.out.println("Controller.handleMenuNavigationKeys()");
									if (cameraY <= 0) {
										break navigation;
									}

									--cameraY;
								}

								if (currentPage == 0 && scrollLimit > screenHeight) {
									scrollOffset -= 24;
									if (scrollOffset < 0) {
										scrollOffset = 0;
									} else if (scrollOffset > scrollLimit - screenHeight) {
										scrollOffset = scrollLimit - screenHeight;
									}
								}

								// currentMenu is clamped at 0.
								if (currentPage == 0) {
									--currentMenu;
									if (currentMenu < 0) {
										currentMenu = 0;
									}
								}

								// The lower bounds are the first level of each band: 0, 10 and 20.
								if (currentPage == 3) {
									if (theme == 0 && level > 0) {
										--level;
									} else if (theme == 1 && level > 10) {
										--level;
									} else if (theme == 2 && level > 20) {
										--level;
									}
								}

								if (currentPage == 21 && cursorIndex != 0) {
									--cursorIndex;
								}
							} else if (this.consumeKeyPress(6) && currentPage != 0) {
								System.out.println("down--------------------<");
								if (currentPage == 7) {
									// dialogMode stops at 2.
									if (dialogMode >= 2) {
										break navigation;
									}

									++dialogMode;
								}

								if (scrollLimit > screenHeight) {
									scrollOffset += 24;
									if (scrollOffset < 0) {
										scrollOffset = 0;
									} else if (scrollOffset > scrollLimit - screenHeight) {
										scrollOffset = scrollLimit - screenHeight;
									}
								}

								// activePage.length bounds the item index; on a page with no items
								// the index stays where it is.
								int menuLength = activePage.length;
								if (currentMenu < menuLength - 1) {
									++currentMenu;
								}

								// On page 21 the cursor runs over two rows of half the
								// slotPositions length each; with 8 positions this key moves index
								// 1 to 5, and the up key moves 5 back to 1.
								if (currentPage == 21 && cursorIndex <= Resources.slotPositions.length / 2 - 1) {
									cursorIndex += Resources.slotPositions.length / 2;
								}

								// theme stops at 2, the last of the three themes.
								if (currentPage == 2 && theme < 2) {
									++theme;
								}

								if (currentPage == 3) {
									// Within a band the grid moves down one row of three: +3, and
									// the three cells of the last full row all go to the single
									// tenth cell. For example level 4 goes to 7 and 7 goes to 9,
									// while 9, 19 and 29 stay.
									switch (level) {
										case 0:
											level = 3;
											break;
										case 1:
											level = 4;
											break;
										case 2:
											level = 5;
											break;
										case 3:
											level = 6;
											break;
										case 4:
											level = 7;
											break;
										case 5:
											level = 8;
											break;
										case 6:
											level = 9;
											break;
										case 7:
											level = 9;
											break;
										case 8:
											level = 9;
											break;
										case 10:
											level = 13;
											break;
										case 11:
											level = 14;
											break;
										case 12:
											level = 15;
											break;
										case 13:
											level = 16;
											break;
										case 14:
											level = 17;
											break;
										case 15:
											level = 18;
											break;
										case 16:
											level = 19;
											break;
										case 17:
											level = 19;
											break;
										case 18:
											level = 19;
											break;
										case 20:
											level = 23;
											break;
										case 21:
											level = 24;
											break;
										case 22:
											level = 25;
											break;
										case 23:
											level = 26;
											break;
										case 24:
											level = 27;
											break;
										case 25:
											level = 28;
											break;
										case 26:
											level = 29;
											break;
										case 27:
											level = 29;
											break;
										case 28:
											level = 29;
											break;
										default:
											break;
									}
								}
							} else if (this.consumeKeyPress(5) && currentPage != 0) {
								System.out.println("UP-------------------<");
								if (currentPage == 7) {
									// dialogMode stops at 0.
									if (dialogMode <= 0) {
										break navigation;
									}

									--dialogMode;
									System.out.println("UP-------------------<");
								}

								if (scrollLimit > screenHeight) {
									scrollOffset -= 24;
									if (scrollOffset < 0) {
										scrollOffset = 0;
									} else if (scrollOffset > scrollLimit - screenHeight) {
										scrollOffset = scrollLimit - screenHeight;
									}
								}

								// Unlike slot 6, this runs on every page other than 0 without
								// looking at activePage.
								--currentMenu;
								if (currentMenu < 0) {
									currentMenu = 0;
								}

								// theme stops at 0.
								if (currentPage == 2 && theme > 0) {
									--theme;
								}

								if (currentPage == 3) {
									// The reverse of the row step above: -3 within a band, and the
									// tenth phase goes back to the middle of the last row (9 to 7,
									// 19 to 17, 29 to 27).
									switch (level) {
										case 3:
											level = 0;
											break;
										case 4:
											level = 1;
											break;
										case 5:
											level = 2;
											break;
										case 6:
											level = 3;
											break;
										case 7:
											level = 4;
											break;
										case 8:
											level = 5;
											break;
										case 9:
											level = 7;
											break;
										case 13:
											level = 10;
											break;
										case 14:
											level = 11;
											break;
										case 15:
											level = 12;
											break;
										case 16:
											level = 13;
											break;
										case 17:
											level = 14;
											break;
										case 18:
											level = 15;
											break;
										case 19:
											level = 17;
											break;
										case 23:
											level = 20;
											break;
										case 24:
											level = 21;
											break;
										case 25:
											level = 22;
											break;
										case 26:
											level = 23;
											break;
										case 27:
											level = 24;
											break;
										case 28:
											level = 25;
											break;
										case 29:
											level = 27;
											break;
										default:
											break;
									}
								}

								// Moves from the second row back to the first; with eight
								// positions, index 5 goes to 1.
								if (currentPage == 21 && cursorIndex >= Resources.slotPositions.length / 2) {
									cursorIndex -= Resources.slotPositions.length / 2;
								}
							}
						}

						// Slot 10 always follows the current selection through update.
						if (this.consumeKeyPress(10)) {
							this.update();
						}

						StringBuffer message;
						// Slot 7 selects. On the shop page it first closes one notice, and only
						// with none showing does it buy or choose.
						if (this.consumeKeyPress(7)) {
							if (currentPage == 21) {
								// Notices close in the order select, two, deselect, one per press.
								if (selectCandiesNotice) {
									selectCandiesNotice = false;
								} else if (twoCandiesNotice) {
									twoCandiesNotice = false;
								} else if (deselectCandyNotice) {
									deselectCandyNotice = false;
								} else {
									// Shop: buying and upgrading weapons
									if (cursorIndex == 4) {
										// Upgrade prices for this weapon are 500, then 1000, then
										// 1000, so wall0Level ends at 3; when coins are short, notEnoughCoins
										// is set and the whole selection below is skipped.
										if (coinCount < 500 && wall0Level == 0) {
											notEnoughCoins = true;
										}
										if (coinCount < 1000 && wall0Level == 1) {
											notEnoughCoins = true;
										}
										if (coinCount < 1000 && wall0Level == 2) {
											notEnoughCoins = true;
										}
										// The next step costs more than the player has: key
										// handling ends here, so nothing is chosen and the weapon
										// and ammo selection below is skipped.
										if (coinCount < 500 && wall0Level == 0 || coinCount < 1000 && wall0Level == 1 || coinCount < 1000 && wall0Level == 2) {
											break input;
										}

										wallChosen[0] = true;
										wallChosen[1] = false;
										wallChosen[2] = false;
										// For example, with 1200 coins at level 1 the player pays
										// 1000, reaches level 2 and keeps 200.
										switch (wall0Level) {
											case 0:
												if (coinCount >= 500 && wall0Level <= 3) {
													wallChosen[0] = true;
													wallChosen[1] = false;
													wallChosen[2] = false;
													++wall0Level;
													showSparkle = true;
													// sparkleX and sparkleY take the first and second
													// values of the bought item's slotPositions entry,
													// and showSparkle makes it show.
													sparkleX = Resources.slotPositions[4][0];
													sparkleY = Resources.slotPositions[4][1];
													coinCount -= 500;
												} else {
													notEnoughCoins = true;
												}
												break;
											case 1:
												if (coinCount >= 1000 && wall0Level <= 3) {
													wallChosen[0] = true;
													wallChosen[1] = false;
													wallChosen[2] = false;
													++wall0Level;
													showSparkle = true;
													sparkleX = Resources.slotPositions[4][0];
													sparkleY = Resources.slotPositions[4][1];
													coinCount -= 1000;
												} else {
													notEnoughCoins = true;
													System.out.println("++++++++++++++++++++++++++++++++");
												}
												break;
											case 2:
												if (coinCount >= 1000 && wall0Level <= 3) {
													wallChosen[0] = true;
													wallChosen[1] = false;
													wallChosen[2] = false;
													++wall0Level;
													showSparkle = true;
													sparkleX = Resources.slotPositions[4][0];
													sparkleY = Resources.slotPositions[4][1];
													coinCount -= 1000;
												} else {
													notEnoughCoins = true;
													System.out.println("***********************************");
												}
												break;
											default:
													break;
										}
									}
									if (cursorIndex == 5) {
										// Prices here are 2000, then 1000 three times, so wall1Level
										// ends at 4.
										if (coinCount < 2000 && wall1Level == 0) {
											notEnoughCoins = true;
										}
										if (coinCount < 1000 && wall1Level == 1) {
											notEnoughCoins = true;
										}
										if (coinCount < 1000 && wall1Level == 2) {
											notEnoughCoins = true;
										}
										if (coinCount < 1000 && wall1Level == 3) {
											notEnoughCoins = true;
										}
										// Same early exit as for the first weapon when the next
										// price is not covered.
										if (coinCount < 2000 && wall1Level == 0 || coinCount < 1000 && wall1Level == 1 || coinCount < 1000 && wall1Level == 2 || coinCount < 1000 && wall1Level == 3) {
											break input;
										}

										wallChosen[1] = true;
										wallChosen[0] = false;
										wallChosen[2] = false;
										// For example, 2500 coins at level 0 pay 2000 for the
										// weapon and leave 500.
										switch (wall1Level) {
											case 0:
												if (coinCount >= 2000 && wall1Level <= 3) {
													wallChosen[1] = true;
													wallChosen[0] = false;
													wallChosen[2] = false;
													++wall1Level;
													showSparkle = true;
													sparkleX = Resources.slotPositions[5][0];
													sparkleY = Resources.slotPositions[5][1];
													coinCount -= 2000;
												} else {
													notEnoughCoins = true;
													System.out.println("55555555555555555555555555555");
												}
												break;
											case 1:
												if (coinCount >= 1000 && wall1Level <= 3) {
													wallChosen[1] = true;
													wallChosen[0] = false;
													wallChosen[2] = false;
													++wall1Level;
													showSparkle = true;
													sparkleX = Resources.slotPositions[5][0];
													sparkleY = Resources.slotPositions[5][1];
													coinCount -= 1000;
												} else {
													notEnoughCoins = true;
													System.out.println("55555555555555555555555555555111111111111111111111111111111111");
												}
												break;
											case 2:
												if (coinCount >= 1000 && wall1Level <= 3) {
													wallChosen[1] = true;
													wallChosen[0] = false;
													wallChosen[2] = false;
													++wall1Level;
													showSparkle = true;
													sparkleX = Resources.slotPositions[5][0];
													sparkleY = Resources.slotPositions[5][1];
													coinCount -= 1000;
												} else {
													notEnoughCoins = true;
													System.out.println("55555555555555555555555555555222222222222222222222222222222222");
												}
												break;
											case 3:
												if (coinCount >= 1000 && wall1Level <= 3) {
													wallChosen[1] = true;
													wallChosen[0] = false;
													wallChosen[2] = false;
													++wall1Level;
													System.out.println("5555555hhhhhhhhhhhhhhhhhhhhhhhhhhh");
													showSparkle = true;
													sparkleX = Resources.slotPositions[5][0];
													sparkleY = Resources.slotPositions[5][1];
													coinCount -= 1000;
												} else {
													notEnoughCoins = true;
													System.out.println("55555555555555555555555555555333333333333333333333333333333333");
												}
												break;
											default:
												break;
										}
									}

									if (cursorIndex == 6) {
										// Prices here are 4500, then 2000 three times, so wall2Level
										// ends at 4.
										if (coinCount < 4500 && wall2Level == 0) {
											notEnoughCoins = true;
										}

										if (coinCount < 2000 && wall2Level == 1) {
											notEnoughCoins = true;
										}

										if (coinCount < 2000 && wall2Level == 2) {
											notEnoughCoins = true;
										}

										if (coinCount < 2000 && wall2Level == 3) {
											notEnoughCoins = true;
										}

										// Same early exit for the third weapon.
										if (coinCount < 4500 && wall2Level == 0 || coinCount < 2000 && wall2Level == 1 || coinCount < 2000 && wall2Level == 2 || coinCount < 2000 && wall2Level == 3) {
											break input;
										}

										wallChosen[1] = false;
										wallChosen[0] = false;
										wallChosen[2] = true;
										// For example, exactly 4500 coins at level 0 buy the
										// weapon and leave 0.
										switch (wall2Level) {
											case 0:
												if (coinCount >= 4500 && wall2Level <= 3) {
													wallChosen[1] = false;
													wallChosen[0] = false;
													wallChosen[2] = true;
													showSparkle = true;
													sparkleX = Resources.slotPositions[6][0];
													sparkleY = Resources.slotPositions[6][1];
													++wall2Level;
													coinCount -= 4500;
												} else {
													notEnoughCoins = true;
													System.out.println("66666666666666666666666666");
												}
												break;
											case 1:
												if (coinCount >= 2000 && wall2Level <= 3) {
													wallChosen[1] = false;
													wallChosen[0] = false;
													wallChosen[2] = true;
													++wall2Level;
													showSparkle = true;
													sparkleX = Resources.slotPositions[6][0];
													sparkleY = Resources.slotPositions[6][1];
													coinCount -= 2000;
												} else {
													notEnoughCoins = true;
													System.out.println("666666666666666666666666661111111111111111111111111111111111");
												}
												break;
											case 2:
												if (coinCount >= 2000 && wall2Level <= 3) {
													wallChosen[1] = false;
													wallChosen[0] = false;
													wallChosen[2] = true;
													++wall2Level;
													showSparkle = true;
													sparkleX = Resources.slotPositions[6][0];
													sparkleY = Resources.slotPositions[6][1];
													coinCount -= 2000;
												} else {
													notEnoughCoins = true;
													System.out.println("66666666666666666666666666222222222222222222222222222222222222222");
												}
												break;
											case 3:
												if (coinCount >= 2000 && wall2Level <= 3) {
													wallChosen[1] = false;
													wallChosen[0] = false;
													wallChosen[2] = true;
													++wall2Level;
													showSparkle = true;
													sparkleX = Resources.slotPositions[6][0];
													sparkleY = Resources.slotPositions[6][1];
													coinCount -= 2000;
												} else {
													notEnoughCoins = true;
													System.out.println("6666666666666666666666666623333333333333333333333333333333333333333333");
												}
												break;
											default:
												break;
										}
									}

									// Ammo selection: at most two ammo types can be taken into the game
									switch (cursorIndex) {
										// This switch runs for any cursorIndex but only acts on 0
										// to 3. Taking a type needs a free place, while dropping
										// one always works; with types 1 and 2 taken, pressing on
										// type 3 changes nothing.
										case 0:
											if (ammoSlots[1] == -1 && this.ammoCount < 2) {
												ammoSlots[1] = 0;
												++this.ammoCount;
											} else if (ammoSlots[1] == 0) {
												ammoSlots[1] = -1;
												--this.ammoCount;
											}

											DebugLog.print(0, new StringBuffer("AmmoIngame[1]==").append(ammoSlots[1]).toString());
											DebugLog.print(0, new StringBuffer("ammocnt==").append(this.ammoCount).toString());
											break;
										case 1:
											// Types 2..4 can be toggled only once ammoEnabled for them
											// is set; type 1 is always available.
											if (ammoEnabled[0]) {
												if (ammoSlots[2] == -1 && this.ammoCount < 2) {
													ammoSlots[2] = 0;
													++this.ammoCount;
												} else if (ammoSlots[2] == 0) {
													ammoSlots[2] = -1;
													--this.ammoCount;
												}
											}
											break;
										case 2:
											if (ammoEnabled[1]) {
												if (ammoSlots[3] == -1 && this.ammoCount < 2) {
													ammoSlots[3] = 0;
													++this.ammoCount;
												} else if (ammoSlots[3] == 0) {
													ammoSlots[3] = -1;
													--this.ammoCount;
												}

												DebugLog.print(0, new StringBuffer("AmmoIngame[3]==").append(ammoSlots[3]).toString());
												DebugLog.print(0, new StringBuffer("ammocnt==").append(this.ammoCount).toString());
											}
											break;
										case 3:
											if (ammoEnabled[2]) {
												if (ammoSlots[4] == -1 && this.ammoCount < 2) {
													ammoSlots[4] = 0;
													++this.ammoCount;
												} else if (ammoSlots[4] == 0) {
													ammoSlots[4] = -1;
													--this.ammoCount;
												}
											}
											break;
										default:
											break;
									}

									// Weapon selection and its damage value by upgrade level
									switch (cursorIndex) {
										// This switch also runs right after a purchase above, so a
										// weapon just bought is selected at once and its health
										// value set.
										case 4:
											System.out.println("zzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzz");
											wallChosen[2] = false;
											wallChosen[1] = false;
											wallChosen[0] = true;
											// Selecting the first weapon marks it owned at any
											// level; castleHealth is 10 at level 0 and 15, 25 or
											// 40 at levels 1 to 3.
											if (wall0Level <= 2) {
												wallBought[0] = true;
												GalveVex.GameScreen.wallType = 0;
												wallChosen[0] = true;
											}
											castleHealth = 10;
											if (wall0Level == 1) {
												wallBought[0] = true;
												GalveVex.GameScreen.wallType = 0;
												wallChosen[0] = true;
												wall0Upgrades[0] = true;
												castleHealth = 15;
											}
											if (wall0Level == 2) {
												wallBought[0] = true;
												GalveVex.GameScreen.wallType = 0;
												wallChosen[0] = true;
												wall0Upgrades[1] = true;
												castleHealth = 25;
											}
											if (wall0Level == 3) {
												wall0Upgrades[2] = true;
												castleHealth = 40;
												wallBought[0] = true;
												GalveVex.GameScreen.wallType = 0;
												wallChosen[0] = true;
											}
											break;
										case 5:
											// Levels 1 to 4 give castleHealth 45, 65, 75 and 95,
											// and each level from 2 up sets one more upgrade flag.
											wallChosen[2] = false;
											wallChosen[0] = false;
											wallChosen[1] = true;
											System.out.println("111111111111111111111111111");
											// At level 0 none of these apply, so selectedWeapon
											// and castleHealth stay as they were.
											if (wall1Level == 1) {
												wallBought[1] = true;
												GalveVex.GameScreen.wallType = 1;
												wallChosen[1] = true;
												castleHealth = 45;
											}
											if (wall1Level == 2) {
												wall1Upgrades[0] = true;
												wallBought[1] = true;
												wallChosen[1] = true;
												GalveVex.GameScreen.wallType = 1;
												castleHealth = 65;
											}
											if (wall1Level == 3) {
												wall1Upgrades[1] = true;
												wallBought[1] = true;
												wallChosen[1] = true;
												GalveVex.GameScreen.wallType = 1;
												castleHealth = 75;
											}
											if (wall1Level == 4) {
												wallBought[1] = true;
												wallChosen[1] = true;
												GalveVex.GameScreen.wallType = 1;
												wall1Upgrades[2] = true;
												castleHealth = 95;
											}
											break;
										case 6:
											// Levels 1 to 4 give castleHealth 150, 160, 180 and
											// 200, and each level from 2 up sets one more upgrade
											// flag.
											wallChosen[0] = false;
											wallChosen[1] = false;
											wallChosen[2] = true;
											wallBought[2] = true;
											System.out.println("222222222222222222222222222222");
											if (wall2Level == 1) {
												GalveVex.GameScreen.wallType = 2;
												wallBought[2] = true;
												wallChosen[2] = true;
												castleHealth = 150;
											}
											if (wall2Level == 2) {
												wall2Upgrades[0] = true;
												GalveVex.GameScreen.wallType = 2;
												wallBought[2] = true;
												wallChosen[2] = true;
												castleHealth = 160;
											}
											if (wall2Level == 3) {
												wall2Upgrades[1] = true;
												GalveVex.GameScreen.wallType = 2;
												wallBought[2] = true;
												wallChosen[2] = true;
												castleHealth = 180;
											}
											if (wall2Level == 4) {
												wall2Upgrades[2] = true;
												GalveVex.GameScreen.wallType = 2;
												wallBought[2] = true;
												wallChosen[2] = true;
												castleHealth = 200;
											}
											break;
										case 7:
											// A one-time purchase of 5000 coins; once multiplierBought is
											// set, further presses only reset notEnoughCoins.
											if (coinCount >= 5000 && !multiplierBought) {
												if (coinCount >= 5000) {
													multiplierBought = true;
												}
												coinCount -= 5000;
												showSparkle = true;
												sparkleX = Resources.slotPositions[7][0];
												sparkleY = Resources.slotPositions[7][1];
											} else if (!multiplierBought) {
												notEnoughCoins = true;
											} else {
												notEnoughCoins = false;
											}
											break;
										default:
											break;
									}
								}
							} else {
								// Outside the shop, slot 7 follows the selection like slot 10.
								this.update();
							}
						} else if (this.consumeKeyPress(11)) {
							dialogMode = 0;
							cameraX = 0;
							cameraY = 0;
							// currentPage must be 0 to 21 here, the size of backLinks.
							int backLink = backLinks[currentPage];
							// The language page has no way back until a language has been chosen
							// once.
							if (currentPage == 17 && !backBlocked) {
								backLink = -1;
							}
							// From the shop with no notice showing, back returns to the level grid
							// on page 3.
							if (currentPage == 21 && !selectCandiesNotice && !twoCandiesNotice && !deselectCandyNotice) {
								backLink = 3;
							}

							message = new StringBuffer();
							message.append("back link is ");
							message.append(backLink);
							message.append(" current page is ");
							message.append(currentPage);
							message.toString();
							GalveVex.GameScreen.noop();
							if (backLink != -1) {
								// Leaving the theme or level page clears loaded and isPaused;
								// leaving the level page also frees its images.
								if (currentPage == 2 || currentPage == 3) {
									if (currentPage == 3) {
										Resources.freeImages();
									}

									loaded = false;
									isPaused = false;
								}

								this.gotoPage(backLink);
							}
						}
					}
				}

				// State advances only after the keys are handled, so a key acts on the state the
				// player saw.
				this.updateState();
				this.repaintCanvas();

				try {
					// remaining only decides whether to sleep; the sleep is always a full 50 ms,
					// so a 12 ms pass becomes about 62 ms.
					long remaining = 50L - (System.currentTimeMillis() - frameStart);
					if (currentScreen != null && clockRunning) {
						GalveVex.GameScreen game = currentScreen;
						int state = GalveVex.GameScreen.gameState;
					}

					if (remaining > 0L) {
						Thread.sleep(50L);
					}

					// elapsed includes the sleep.
					long elapsed = System.currentTimeMillis() - frameStart;
					// Passes of a second or longer are left out of the frame-time totals.
					if (elapsed < 1000L) {
						this.frameTimeSum += elapsed;
						++this.frameSamples;
					}

					// baseTime advances by the real pass time, but a pass of 500 ms or more, for
					// example after a stall, adds nothing; it also stays still on a small screen
					// or while the clocks are stopped.
					if (clockRunning && !this.smallScreen && elapsed < 500L) {
						baseTime += elapsed;
					}
				} catch (Exception e) {
					StringBuffer message = new StringBuffer();
					message.append("exception enforcing frame rate: ");
					message.append(e);
					message.toString();
					GalveVex.GameScreen.noop();
				}

				++this.frameTotal;
				int frames = this.frameTotal - this.framesAtLastFps;
				// The rate is sampled every six passes: six passes in 372 ms give 6 * 10000 / 372
				// = 161, that is 16.1 frames per second.
				if (frames > 5) {
					framesPerSecond = (int) (frames * 10000 / (System.currentTimeMillis() - this.lastFpsTime));
					this.lastFpsTime = System.currentTimeMillis();
					this.framesAtLastFps = this.frameTotal;
				}
			} catch (Throwable e) {
				// Any error ends only this pass; the loop goes on with the next one.
				StringBuffer message = new StringBuffer();
				message.append("exception in run: ");
				message.append(e);
				message.toString();
				GalveVex.GameScreen.noop();
			}
		}
	}

    /**
     * Sets gameMode; entering mode 7 also starts its five-second deadline from the current
     * baseTime.
     */
    private void setState(int state) {
        gameMode = state;
        if (state == 7) this.deadline = baseTime + 5000;
    }

    /**
     * Draws one burst's rings, darkening them as the burst ages. For example, 200 ms after
     * startTime the first ring is shaded by 320 * 200 / 400 + 10 = 170 below ringColor, each
     * channel clamped at 0.
     */
    private void drawRing(Graphics graphics, int index, long time, int offset) {
        int shade = (int) ((320 * (time - startTime)) / 400) + 10 + offset;
        graphics.setColor(shadeColor(ringColor, -shade));
        // The loop body runs once.
        for (int k = 0; k <= 0; ++k) {
            // Each ring's box is two pixels larger than its size and centred on hudX + centerX,
            // hudY + centerY.
            graphics.drawArc(hudX + centerX - (this.ringSizes[index] >> 1) - 1, hudY + centerY - (this.ringSizes[index] >> 1) - 1, this.ringSizes[index] + 2, this.ringSizes[index] + 2, 0, 360);
        }
        // The second ring appears once it has a size and darkens faster: 250 ms after startTime
        // its shade is 350 * 100 / 200 + 50 = 225.
        if (this.secondRingSizes[index] > 0) {
            int shade2 = (int) ((350 * (time - startTime - 150)) / 200) + 50 + offset;
            graphics.setColor(shadeColor(ringColor, -shade2));
            for (int k = 0; k <= 0; ++k) {
                graphics.drawArc(hudX + centerX - (this.secondRingSizes[index] >> 1) - 1, hudY + centerY - (this.secondRingSizes[index] >> 1) - 1, this.secondRingSizes[index] + 2, this.secondRingSizes[index] + 2, 0, 360);
            }
        }
    }

    // Adds amount to each RGB channel, clamped to 0..255; alpha is kept.
    private static int shadeColor(int color, int amount) {
        // Channels are read byte by byte from the low end. For example, shading 0xFF95ED03 by -16
        // gives 0xFF85DD00, the low byte clamping at 0.
        int red = (0xFF & color) + amount;
        int green = ((0xFF00 & color) >> 8) + amount;
        int blue = ((0xFF0000 & color) >> 16) + amount;
        // The signed shift gives -1 for an opaque colour; masking with 0xFF below turns it back
        // into 255.
        int alpha = (0xFF000000 & color) >> 24;
        if (red > 255) red = 255;
        if (red < 0) red = 0;
        if (green > 255) green = 255;
        if (green < 0) green = 0;
        if (blue > 255) blue = 255;
        if (blue < 0) blue = 0;
        return (0xFF & alpha) << 24 | (0xFF & blue) << 16 | (0xFF & green) << 8 | 0xFF & red;
    }

    /**
     * Starts the next phase at the current effect time; the argument is not read.
     */
    private void restart(int state) {
        startTime = currentTime;
        ++effectPhase;
    }

    // Fills a 70x70 ARGB buffer with a growing radial glow.
    private static void buildFrame(int index, long time) {
        // Alpha and radius grow with age: 60 ms in, the alpha is 60 and the radius 14 pixels.
        int alpha = (int) (150 * (time - startTime) / 150);
        int radius = (int) (35 * (time - startTime) / 150);
        if (alpha > 255) alpha = 255;
        int color = shadeColor(colorGreen, alpha);
        // Pixels toward the rim fade toward inverseAlpha / 2. At the centre of a 60 ms burst the
        // alpha is (255 + 140) / 2 = 197.
        int inverseAlpha = 200 - alpha;
        for (int y = 0; y < 70; y++) {
            for (int x = 0; x < 70; ++x) {
                int dist2;
                // Only pixels inside the radius are written; the others keep their earlier values.
                // While the radius is 0 no pixel qualifies, so the division below never meets a
                // zero.
                if ((dist2 = (x - 35) * (x - 35) + (y - 35) * (y - 35)) < radius * radius) {
                    int edge, alphaValue;
                    if ((alphaValue = ((edge = 255 - dist2 * 255 / (radius * radius)) + inverseAlpha) / 2) > 255) {
                        alphaValue = 255;
                    }
                    alphaBuffers[index][y * 70 + x] = alphaValue << 24 | color & 0xFFFFFF;
                }
            }
        }
    }

    /**
     * Row 0 is filled first and then copied into rows 1 to imageHeight-1, so fadePixels must hold
     * imageWidth*imageHeight entries.
     */
    private static void fillRowBuffer(int value) {
        for (int i = 0; i < imageWidth; ++i) {
            fadePixels[i] = value;
        }
        for (int i = 1; i < imageHeight; ++i) {
            System.arraycopy(fadePixels, 0, fadePixels, i * imageWidth, imageWidth);
        }
    }

    // Draws the screen for the current game mode, then masks the area outside 320x240.
    public final void paint(Graphics g) {
        // Cleared so that they only ever hold the list drawn in this frame.
        itemTextX = null;
        itemRowY = null;
        itemTextWidth = null;
        itemHeight = null;

        // On a small screen only two lines of text are shown, starting 40% down: at height 240 the
        // first line is at y 96.
        if (smallScreen) {
            g.setColor(0, 0, 0);
            g.fillRect(0, 0, 1000, 1000);
            g.setColor(255, 255, 255);
            int po = (getHeight() << 2) / 10;
            g.drawString(getMenuText2(61), 9, po, 0);
            g.drawString(getMenuText2(62), 9, po + 20, 0);
            return;
        }

        try {
            if (gameMode == 0) { // loading screen
                // Once the level screen asks to draw, it paints the whole frame; until then a
                // loading bar is shown.
                if (GameCanvas.currentScreen != null && GameCanvas.currentScreen.initRequested) {
                    GameCanvas.currentScreen.paint(g);
                } else {
                    clearScreen(g);
                    int yy = screenHeight - (screenHeight / 25);// top of the loading bar
                    int w = screenWidth;
                    int h = screenHeight / 20;
                    g.setColor(0xFF0066);
                    g.fillRect(0, yy, w, h);

                    // The bar fills in thirteenths: with width 320 each step is 24 pixels, so at
                    // loadStep 3 the first 96 pixels are filled and the rest is black.
                    int block = w / 13;
                    int ww = (loadStep + 1) * block;
                    int www = w - ww;
                    g.setColor(0x000000);
                    g.fillRect(ww + 0, yy, www, h);

                    g.setColor(0xFF0066); // border color
                    g.drawRect(0, yy, w, h);
                }
            } else if (gameMode == 1) { // MENU

                // Nothing is drawn before the first page has been chosen.
                if (currentPage != -1) {
                    // Activates resource set 1 on every menu paint.
                    triggerAction();
                    switch (currentPage) {
                        case 0:
                            Resources.loadSoundMenu();
                            GameCanvas.drawCentered(g, Resources.background, 0);

                            // The property must match one of the listed spellings for the icons to
                            // appear; any other value leaves page 0 without them.
                            String s = HHMidlet.midlet.getAppProperty("GMG-Modes");
                            g.drawImage(Resources.splash, 160 - Resources.splash.getWidth() / 2, 120 - Resources.splash.getHeight() / 2, 0);

                            if (s.equals("On") || s.equals("ON") || s.equals("on") || s.equals("oN")) {
                                // Icon k is centred at 72 + k * w - (w / 3 - w / 10) for icon
                                // width w; with w 40 the five icons sit at 103, 143, 183, 223 and
                                // 263.
                                g.drawImage(Resources.toggleIcon1, 72 + Resources.toggleIcon2.getWidth() - (Resources.toggleIcon2.getWidth() / 3 - Resources.toggleIcon2.getWidth() / 10), screenHeight / 2, Graphics.TOP | Graphics.HCENTER);
                                g.drawImage(Resources.toggleIcon2, 72 + Resources.toggleIcon2.getWidth() * 2 - (Resources.toggleIcon2.getWidth() / 3 - Resources.toggleIcon2.getWidth() / 10), screenHeight / 2, Graphics.TOP | Graphics.HCENTER);
                                g.drawImage(Resources.toggleIcon3, 72 + Resources.toggleIcon2.getWidth() * 3 - (Resources.toggleIcon2.getWidth() / 3 - Resources.toggleIcon2.getWidth() / 10), screenHeight / 2, Graphics.TOP | Graphics.HCENTER);
                                g.drawImage(Resources.toggleIcon4, 72 + Resources.toggleIcon2.getWidth() * 4 - (Resources.toggleIcon2.getWidth() / 3 - Resources.toggleIcon2.getWidth() / 10), screenHeight / 2, Graphics.TOP | Graphics.HCENTER);
                                g.drawImage(Resources.toggleIcon5, 72 + Resources.toggleIcon2.getWidth() * 5 - (Resources.toggleIcon2.getWidth() / 3 - Resources.toggleIcon2.getWidth() / 10), screenHeight / 2, Graphics.TOP | Graphics.HCENTER);

                            } else if (s.equals("Off") || s.equals("OFF") || s.equals("off")) {
                                // Four icons, each centred at 72 + k * w + w / 15 + 4; with w 40
                                // the first is at 118.
                                g.drawImage(Resources.toggleIcon1, 72 + Resources.toggleIcon2.getWidth() + Resources.toggleIcon2.getWidth() / 15 + 4, screenHeight / 2, Graphics.TOP | Graphics.HCENTER);
                                g.drawImage(Resources.toggleIcon2, 72 + Resources.toggleIcon2.getWidth() * 2 + Resources.toggleIcon2.getWidth() / 15 + 4, screenHeight / 2, Graphics.TOP | Graphics.HCENTER);
                                g.drawImage(Resources.toggleIcon3, 72 + Resources.toggleIcon2.getWidth() * 3 + Resources.toggleIcon2.getWidth() / 15 + 4, screenHeight / 2, Graphics.TOP | Graphics.HCENTER);
                                g.drawImage(Resources.toggleIcon4, 72 + Resources.toggleIcon2.getWidth() * 4 + Resources.toggleIcon2.getWidth() / 15 + 4, screenHeight / 2, Graphics.TOP | Graphics.HCENTER);

                            }
                            // The focused icon gets its highlight at the same x; a currentMenu
                            // value without an icon draws none.
                            if (s.equals("On") || s.equals("ON") || s.equals("on") || s.equals("oN")) {
                                switch (currentMenu) {
                                    case 0:
                                        g.drawImage(Resources.toggleHighlight1, 72 + Resources.toggleIcon2.getWidth() - (Resources.toggleIcon2.getWidth() / 3 - Resources.toggleIcon2.getWidth() / 10), screenHeight / 2, Graphics.TOP | Graphics.HCENTER);
                                        break;
                                    case 1:
                                        g.drawImage(Resources.toggleHighlight2, 72 + Resources.toggleIcon2.getWidth() * 2 - (Resources.toggleIcon2.getWidth() / 3 - Resources.toggleIcon2.getWidth() / 10), screenHeight / 2, Graphics.TOP | Graphics.HCENTER);
                                        break;
                                    case 2:
                                        g.drawImage(Resources.toggleHighlight3, 72 + Resources.toggleIcon2.getWidth() * 3 - (Resources.toggleIcon2.getWidth() / 3 - Resources.toggleIcon2.getWidth() / 10), screenHeight / 2, Graphics.TOP | Graphics.HCENTER);
                                        break;
                                    case 3:
                                        g.drawImage(Resources.toggleHighlight4, 72 + Resources.toggleIcon2.getWidth() * 4 - (Resources.toggleIcon2.getWidth() / 3 - Resources.toggleIcon2.getWidth() / 10), screenHeight / 2, Graphics.TOP | Graphics.HCENTER);
                                        break;
                                    case 4:
                                        g.drawImage(Resources.toggleHighlight5, 72 + Resources.toggleIcon2.getWidth() * 5 - (Resources.toggleIcon2.getWidth() / 3 - Resources.toggleIcon2.getWidth() / 10), screenHeight / 2, Graphics.TOP | Graphics.HCENTER);
                                        break;
                                    default:
                                        break;
                                }

                            // Off case
                            } else if (s.equals("Off") || s.equals("OFF") || s.equals("off")) {

                                switch (currentMenu) {
                                    case 0:
                                        g.drawImage(Resources.toggleHighlight1, 72 + Resources.toggleIcon2.getWidth() + Resources.toggleIcon2.getWidth() / 15 + 4, screenHeight / 2, Graphics.TOP | Graphics.HCENTER);
                                        break;
                                    case 1:
                                        g.drawImage(Resources.toggleHighlight2, 72 + Resources.toggleIcon2.getWidth() * 2 + Resources.toggleIcon2.getWidth() / 15 + 4, screenHeight / 2, Graphics.TOP | Graphics.HCENTER);
                                        break;
                                    case 2:
                                        g.drawImage(Resources.toggleHighlight3, 72 + Resources.toggleIcon2.getWidth() * 3 + Resources.toggleIcon2.getWidth() / 15 + 4, screenHeight / 2, Graphics.TOP | Graphics.HCENTER);
                                        break;
                                    case 3:
                                        g.drawImage(Resources.toggleHighlight4, 72 + Resources.toggleIcon2.getWidth() * 4 + Resources.toggleIcon2.getWidth() / 15 + 4, screenHeight / 2, Graphics.TOP | Graphics.HCENTER);
                                        break;
                                    default:
                                        break;
                                }
                            }


                            break;
                        case 4:
                            Resources.loadLevelMenu();

                            // Rows are stacked one row height plus one difficulty apart. With
                            // panel height 200, row height 30 and difficulty 6, the tops are 79,
                            // 115 and 151.
                            int[] k1 = {120 - Resources.panel.getHeight() / 2 + Resources.menuRow.getHeight() + Resources.menuRow.getHeight() / 2 + difficulty * 2 + difficulty / 3, 120 - Resources.panel.getHeight() / 2 + Resources.menuRow.getHeight() * 2 + Resources.menuRow.getHeight() / 2 + difficulty * 3 + difficulty / 3, 120 - Resources.panel.getHeight() / 2 + Resources.menuRow.getHeight() * 3 + Resources.menuRow.getHeight() / 2 + difficulty * 4 + difficulty / 3};

                            GameCanvas.drawCentered(g, Resources.background, 0);
                            g.drawImage(Resources.panelBack, 160 - Resources.panelBack.getWidth() / 2, 120 - Resources.panelBack.getHeight() / 2, 0);

                            g.drawImage(Resources.panel, 160 - Resources.panel.getWidth() / 2, 120 - Resources.panel.getHeight() / 2, 0);
                            // Both tabs sit 2 pixels inside the backing panel's edges, at y h / 2
                            // - h / 5 of the right tab's height: 15 for a 50-pixel tab.
                            g.drawImage(Resources.rightTab, 160 - Resources.panelBack.getWidth() / 2 + Resources.panelBack.getWidth() - Resources.rightTab.getWidth() - 2, Resources.rightTab.getHeight() / 2 - Resources.rightTab.getHeight() / 5, Graphics.TOP | Graphics.LEFT);
                            g.drawImage(Resources.leftTab1, 160 - Resources.panelBack.getWidth() / 2 + 2, Resources.rightTab.getHeight() / 2 - Resources.rightTab.getHeight() / 5, Graphics.TOP | Graphics.LEFT);
                            for (int i = 0; i <= 2; i++) {
                                g.drawImage(Resources.menuRow, 160, k1[i], Graphics.TOP | Graphics.HCENTER);
                            }
                            // The cursor image covers row currentMenu; values above 2 draw no
                            // cursor.
                            switch (currentMenu) {
                                case 0:
                                    g.drawImage(Resources.menuCursor, 160, k1[0], Graphics.TOP | Graphics.HCENTER);
                                    break;
                                case 1:
                                    g.drawImage(Resources.menuCursor, 160, k1[1], Graphics.TOP | Graphics.HCENTER);
                                    break;
                                case 2:
                                    g.drawImage(Resources.menuCursor, 160, k1[2], Graphics.TOP | Graphics.HCENTER);
                                    break;

                            }

                            // Back button in the bottom-right corner.
                            g.drawImage(Resources.backButton, screenWidth - Resources.backButton.getWidth(), screenHeight - Resources.backButton.getHeight(), 0);


                            break;
                        case 5:
                            drawTitle(g);
                            g.drawImage(Resources.backButton, screenWidth - Resources.backButton.getWidth(), screenHeight - Resources.backButton.getHeight(), 0);

                            break;
                        case 6:
                            System.out.println("---------------------------------------");
                            Resources.loadHelpMenu();

                            // Two rows, 3.5 and 4.5 row heights below the panel top. With panel
                            // 200, row 30 and difficulty 2 they start at 128 and 160.
                            int[] k2 = {120 - Resources.panel.getHeight() / 2 + Resources.menuRow.getHeight() * 7 / 2 + difficulty + difficulty / 2, 120 - Resources.panel.getHeight() / 2 + Resources.menuRow.getHeight() * 9 / 2 + difficulty * 2 + difficulty / 2
                            };

                            GameCanvas.drawCentered(g, Resources.background, 0);
                            g.drawImage(Resources.panelBack, 160 - Resources.panelBack.getWidth() / 2, 120 - Resources.panelBack.getHeight() / 2, 0);

                            g.drawImage(Resources.panel, 160 - Resources.panel.getWidth() / 2, 120 - Resources.panel.getHeight() / 2, 0);
                            g.drawImage(Resources.rightTab, 160 - Resources.panelBack.getWidth() / 2 + Resources.panelBack.getWidth() - Resources.rightTab.getWidth() - 2, Resources.rightTab.getHeight() / 2 - Resources.rightTab.getHeight() / 5, Graphics.TOP | Graphics.LEFT);
                            g.drawImage(Resources.leftTab4, 160 - Resources.panelBack.getWidth() / 2 + 2, Resources.rightTab.getHeight() / 2 - Resources.rightTab.getHeight() / 5, Graphics.TOP | Graphics.LEFT);

                            // Text 186 wraps between x 95 and 223 below the tabs.
                            GameCanvas.engine.drawWrapped(g, getMenuText2(186), 95, 64 + Resources.rightTab.getHeight() - 30, 223, 128, 2);
                            for (int i = 0; i <= 1; i++) {
                                g.drawImage(Resources.menuRow, 160, k2[i], Graphics.TOP | Graphics.HCENTER);
                            }
                            switch (currentMenu) {
                                case 0:
                                    g.drawImage(Resources.menuCursor, 160, k2[0], Graphics.TOP | Graphics.HCENTER);
                                    break;
                                case 1:
                                    g.drawImage(Resources.menuCursor, 160, k2[1], Graphics.TOP | Graphics.HCENTER);
                                    break;
                            }

                            g.drawImage(Resources.backButton, screenWidth - Resources.backButton.getWidth(), screenHeight - Resources.backButton.getHeight(), 0);

                            break;
                        case 7:
                            Resources.loadStartMenu();
                            // Three rows, each one row height plus one difficulty below the last;
                            // with panel 200, row 30 and difficulty 2 they start at 67, 99 and
                            // 131.
                            int[] i = {120 - Resources.panel.getHeight() / 2 + Resources.menuRow.getHeight() + Resources.menuRow.getHeight() / 2 + difficulty, 120 - Resources.panel.getHeight() / 2 + Resources.menuRow.getHeight() * 2 + Resources.menuRow.getHeight() / 2 + difficulty * 2, 120 - Resources.panel.getHeight() / 2 + Resources.menuRow.getHeight() * 3 + Resources.menuRow.getHeight() / 2 + difficulty * 3};
                            GameCanvas.drawCentered(g, Resources.background, 0);
                            g.drawImage(Resources.panelBack, 160 - Resources.panelBack.getWidth() / 2, 120 - Resources.panelBack.getHeight() / 2, 0);

                            g.drawImage(Resources.panel, 160 - Resources.panel.getWidth() / 2, 120 - Resources.panel.getHeight() / 2, 0);
                            g.drawImage(Resources.rightTab, 160 - Resources.panelBack.getWidth() / 2 + Resources.panelBack.getWidth() - Resources.rightTab.getWidth() - 2, Resources.rightTab.getHeight() / 2 - Resources.rightTab.getHeight() / 5, Graphics.TOP | Graphics.LEFT);
                            g.drawImage(Resources.leftTab2, 160 - Resources.panelBack.getWidth() / 2 + 2, Resources.rightTab.getHeight() / 2 - Resources.rightTab.getHeight() / 5, Graphics.TOP | Graphics.LEFT);
                            for (int k = 0; k <= 2; k++) {
                                g.drawImage(Resources.menuRow, 160, i[k], Graphics.TOP | Graphics.HCENTER);
                            }

                            switch (currentMenu) {
                                case 0:
                                    g.drawImage(Resources.menuCursor, 160, i[0], Graphics.TOP | Graphics.HCENTER);
                                    break;
                                case 1:
                                    g.drawImage(Resources.menuCursor, 160, i[1], Graphics.TOP | Graphics.HCENTER);
                                    break;
                                case 2:
                                    g.drawImage(Resources.menuCursor, 160, i[2], Graphics.TOP | Graphics.HCENTER);
                                    break;
                            }
                                g.drawImage(Resources.backButton, screenWidth - Resources.backButton.getWidth(), screenHeight - Resources.backButton.getHeight(), 0);

                            break;
                        case 10:
                            drawPauseMenu(g);
                                g.drawImage(Resources.backButton, screenWidth - Resources.backButton.getWidth(), screenHeight - Resources.backButton.getHeight(), 0);
                            break;
                        case 13:

                            drawTitle(g);

                            break;

                        // Pages 8 and 9 only draw the frame and back button here;
                        // paintCurrentScreen adds their content.
                        case 8:

                            renderFrame(g);

                                g.drawImage(Resources.backButton, screenWidth - Resources.backButton.getWidth(), screenHeight - Resources.backButton.getHeight(), 0);

                            break;

                        case 9:

                            renderFrame(g);

                                g.drawImage(Resources.backButton, screenWidth - Resources.backButton.getWidth(), screenHeight - Resources.backButton.getHeight(), 0);


                            break;
                        case 12: // paused game
                            renderFrame(g);
                            Resources.loadPauseMenu();

                            g.drawImage(Resources.panelBack, 160 - Resources.panelBack.getWidth() / 2, 120 - Resources.panelBack.getHeight() / 2, 0);
                            // The panel is drawn in two clipped passes: its upper half moved down
                            // to start at 120 - h / 8, then its lower half in its usual place from
                            // y 120.
                            g.setClip(160 - Resources.panel.getWidth() / 2, 120 - Resources.panel.getHeight() / 8, Resources.panel.getWidth(), Resources.panel.getHeight() / 2);
                            g.drawImage(Resources.panel, 160 - Resources.panel.getWidth() / 2, 120 - Resources.panel.getHeight() / 8, 0);
                            g.setClip(0, 0, 320, 240);
                            g.setClip(160 - Resources.panel.getWidth() / 2, 120, Resources.panel.getWidth(), Resources.panel.getHeight() / 2);
                            g.drawImage(Resources.panel, 160 - Resources.panel.getWidth() / 2, 120 - Resources.panel.getHeight() / 2, 0);
                            g.setClip(0, 0, 320, 240);
                            // With difficulty 6, the extra spacing is 3 for the first row and 9
                            // for the second.
                            int[] a3 = {120 - Resources.panel.getHeight() / 2 + Resources.menuRow.getHeight() * 7 / 2 + difficulty - difficulty / 2, 120 - Resources.panel.getHeight() / 2 + Resources.menuRow.getHeight() * 9 / 2 + difficulty * 2 - difficulty / 2};
                            g.setClip(0, 0, 320, 240);

                            for (int k = 0; k <= 1; k++) {
                                g.drawImage(Resources.menuRow, 160, a3[k], Graphics.TOP | Graphics.HCENTER);
                            }
                            switch (currentMenu) {
                                case 0:
                                    g.drawImage(Resources.menuCursor, 160, a3[0], Graphics.TOP | Graphics.HCENTER);
                                    break;
                                case 1:
                                    g.drawImage(Resources.menuCursor, 160, a3[1], Graphics.TOP | Graphics.HCENTER);
                                    break;

                            }
                       g.drawImage(Resources.backButton, screenWidth - Resources.backButton.getWidth(), screenHeight - Resources.backButton.getHeight(), 0);


                            break;

                                    case 17:
                            Resources.loadStatsMenu();

                            // The first row sits four lineSpacings below the panel top with no row
                            // height before it. Each later row adds one row height and one
                            // difficulty.
                            int[] screenD = {120 - Resources.panel.getHeight() / 2 + 4 * difficulty, 120 - Resources.panel.getHeight() / 2 + Resources.menuRow.getHeight() + difficulty * 5, 120 - Resources.panel.getHeight() / 2 + Resources.menuRow.getHeight() * 2 + difficulty * 6, 120 - Resources.panel.getHeight() / 2 + Resources.menuRow.getHeight() * 3 + difficulty * 7, 120 - Resources.panel.getHeight() / 2 + Resources.menuRow.getHeight() * 4 + difficulty * 8};
                            GameCanvas.drawCentered(g, Resources.background, 0);
                            g.drawImage(Resources.panelBack, 160 - Resources.panelBack.getWidth() / 2, 120 - Resources.panelBack.getHeight() / 2, 0);
                            g.drawImage(Resources.panel, 160 - Resources.panel.getWidth() / 2, 120 - Resources.panel.getHeight() / 2, 0);
                            g.drawImage(Resources.rightTab, 160 - Resources.panelBack.getWidth() / 2 + Resources.panelBack.getWidth() - Resources.rightTab.getWidth() - 2, Resources.rightTab.getHeight() / 2 - Resources.rightTab.getHeight() / 5, Graphics.TOP | Graphics.LEFT);
                            g.drawImage(Resources.leftTab3, 160 - Resources.panelBack.getWidth() / 2 + 2, Resources.rightTab.getHeight() / 2 - Resources.rightTab.getHeight() / 5, Graphics.TOP | Graphics.LEFT);
                            // Five language rows; the cursor marks currentMenu, which update hands
                            // to setLanguage.
                            for (int k = 0; k <= 4; k++) {
                                g.drawImage(Resources.menuRow, 160, screenD[k], Graphics.TOP | Graphics.HCENTER);
                            }
                            switch (currentMenu) {
                                case 0:
                                    g.drawImage(Resources.menuCursor, 160, screenD[0], Graphics.TOP | Graphics.HCENTER);
                                    break;
                                case 1:
                                    g.drawImage(Resources.menuCursor, 160, screenD[1], Graphics.TOP | Graphics.HCENTER);
                                    break;
                                case 2:
                                    g.drawImage(Resources.menuCursor, 160, screenD[2], Graphics.TOP | Graphics.HCENTER);
                                    break;
                                case 3:
                                    g.drawImage(Resources.menuCursor, 160, screenD[3], Graphics.TOP | Graphics.HCENTER);
                                    break;
                                case 4:
                                    g.drawImage(Resources.menuCursor, 160, screenD[4], Graphics.TOP | Graphics.HCENTER);
                                    break;

                            }
                            // The back button only appears once page 0 has been visited.
                            if (exitPending) {
               g.drawImage(Resources.backButton, screenWidth - Resources.backButton.getWidth(), screenHeight - Resources.backButton.getHeight(), 0);
                            }

                            break;
                        case 19:
                            drawResultScreen(g);
                            break;
                    }
                    // Page content and soft keys are drawn over every menu page.
                    paintCurrentScreen(g);
                    drawSoftKeys(g);
                }
            } else if (gameMode == 3) {

                // The logo shows while baseTime is still below pauseStamp; it is loaded on first
                // use and kept in logoImage.
                if (baseTime - pauseStamp < 0) {
                    if (logoImage == null) {
                        logoImage = Resources.loadImage("/getmoregames.png");
                    }
                    Image img = logoImage;
                    clearScreen(g);
                    if (img != null) {
                        g.drawImage(img, (GameCanvas.screenWidth - img.getWidth()) / 2, (GameCanvas.screenHeight - img.getHeight()) / 2, 20);
                    }
                }

                else {
                backgroundImage = resources.gameImage;
                    clearScreen(g);
                    // frameDrawn becomes true only after the frame has drawn without throwing, and
                    // every timing step below tests it.
                    frameDrawn = false;
                    g.setColor(0);
                    // Clears a 176 by 240 column starting at x 72.
                    g.fillRect(72, 0, 176, 240);
                    // Draws the current phase; the second switch below then moves time on and may
                    // start the next phase.
                    switch (effectPhase) {
                        case 1:
                        case 5:
                            g.drawImage(backgroundImage, hudX, hudY, 20);
                            // The overlay covers the image exactly, one row of imageWidth pixels
                            // at a time.
                            g.drawRGB(fadePixels, 0, imageWidth, hudX, hudY, imageWidth, imageHeight, true);
                            break;
                        case 2:
                            g.drawImage(backgroundImage, hudX, hudY, 20);
                            break;
                        case 3:
                            g.drawImage(backgroundImage, hudX, hudY, 20);
                            // Burst 0 shows its glow for its first 150 ms; burst 1 starts 150 ms
                            // later, slightly lighter, and shows its glow for 100 ms.
                            drawRing(g, 0, currentTime, 0);
                            if (currentTime - startTime < 150) {
                                g.drawRGB(alphaBuffers[0], 0, 70, hudX + centerX - 35, hudY + centerY - 35, 70, 70, true);
                            }
                            if (currentTime - startTime > 150) {
                                drawRing(g, 1, currentTime - 150L, -10);
                                if (currentTime - 150 - startTime < 100) {
                                    g.drawRGB(alphaBuffers[1], 0, 70, hudX + centerX - 35, hudY + centerY - 35, 70, 70, true);
                                }
                            }
                            break;
                        case 4:
                            g.drawImage(backgroundImage, hudX, hudY, 20);
                            break;
                        default:
                            break;
                    }
                    frameDrawn = true;

                    // 25 paints make one second of effect time.
                    currentTime += 40;
                    switch (effectPhase) {
                        case 0:
                            // set up the pixel buffers for the effect
                            imageHeight = backgroundImage.getHeight();
                            // Centres the image on x 160: with width 94, hudX is 113.
                            hudX = 72 + 88 - imageWidth / 2;
                            hudY = 120 - imageHeight / 2;

                            // One int per pixel of the background image. imageWidth must already
                            // hold the image width when phase 0 runs. alphaBuffers, ringSizes and
                            // secondRingSizes must already be allocated, because they are only filled
                            // here.
                            fadePixels = new int[imageWidth * imageHeight];
                            fillRowBuffer(baseColor);
                            alphaBuffers[0] = new int[70 * 70];
                            alphaBuffers[1] = new int[70 * 70];
                            ringSizes[0] = 4;
                            ringSizes[1] = 4;
                            restart(1);
                            break;
                        case 1: // fade out over one second
                            // At 500 ms t is 127, which gives the overlay alpha 128; the black
                            // layer thins as t grows.
                            if (frameDrawn && currentTime - startTime < 1000) {
                                long t = 255 * (currentTime - startTime) / 1000;
                                if (t > 255) {
                                    t = 255;
                                }
                                int alpha = 255 - (int) t << 24;
                                fillRowBuffer(alpha | (baseColor & 0x00ffffff));
                            } else if (frameDrawn && currentTime - startTime > 1000) {
                                // Differences step by 40, so exactly 1000 matches neither branch
                                // and the phase ends one paint later, at 1040.
                                restart(1);
                            }
                            break;
                        case 2:
                            if (frameDrawn && currentTime - startTime > 100) {
                                restart(1);
                            }
                            break;
                        case 3:
                            // Rings grow from 4 to 170 pixels over 400 ms, and second rings from 4
                            // to 180 over 250 ms after a 150 ms delay. At 200 ms ring 0 is 87 and
                            // its second ring 39.
                            if (frameDrawn && currentTime - startTime < 550) {
                                if (frameDrawn && currentTime - startTime < 400) {
                                    ringSizes[0] = 4 + (int) (166 * (currentTime - startTime) / 400);
                                    if (currentTime - startTime > 150) {
                                        secondRingSizes[0] = 4 + (int) (176 * (currentTime - startTime - 150) / 250);
                                    } else {
                                        // The glow is rebuilt only during the burst's first 150
                                        // ms.
                                        buildFrame(0, currentTime);
                                    }
                                }

                                // the second item follows the first 150 ms later
                                if (frameDrawn && currentTime - startTime > 150) {
                                    ringSizes[1] = 4 + (int) (166 * (currentTime - startTime - 150) / 400);
                                    if (currentTime - 150 - startTime > 150) {
                                        secondRingSizes[1] = 4 + (int) (176 * (currentTime - startTime - 150 - 150) / 250);
                                    } else {
                                        buildFrame(1, currentTime - 150);
                                    }
                                }
                            }

                            else if (frameDrawn && currentTime - startTime > 400) {
                                // Reached only once the difference is 550 or more, so phase 3 ends
                                // at 560 ms.
                                restart(1);
                            }

                            break;
                        case 4:
                            // Phase 4 holds the plain image for just over a second.
                            if (frameDrawn && currentTime - startTime > 1000) {
                                restart(1);
                            }
                            break;
                        case 5: // fade in over 100 ms
                            // Here the overlay alpha rises instead: 102 at 40 ms and 204 at 80 ms,
                            // and the phase ends at 120 ms.
                            if (frameDrawn && currentTime - startTime < 100) {
                                long t = 255 * (currentTime - startTime) / 100;
                                if (t > 255) {
                                    t = 255;
                                }
                                int alpha = (int) t << 24;
                                fillRowBuffer(alpha | (baseColor & 0x00ffffff));
                            } else if (frameDrawn && currentTime - startTime > 100) {
                                restart(1);
                            }
                            break;
                        case 6:
                            // Phase 6 draws nothing and moves straight on; later phases match no
                            // case, so only the black column remains.
                            restart(1);
                            break;
                    }
                }
            } else if (gameMode == 7) {

                // The splash needs baseTime more than 3000 ms past pauseStamp; until then mode 7
                // draws nothing here.
                if (baseTime - pauseStamp > 3000L) {
                    Image img = resources.splashImage;
                    clearScreen(g);

                    if (img != null) {
                        g.drawImage(img, 0, 0, 20);
                    }
                    // blinking subtitle
                    if ((blinkTimer / 10) % 2 == 0) {

                        // Seven eighths of the screen height: 210 on a 240-pixel screen.
                        int splashScreenSubtitle = GameCanvas.screenHeight / 8 * 7;

                        GameCanvas.engine.setFont(2);


                        GameCanvas.engine.drawWrapped(g, getMenuText2(117), 0, splashScreenSubtitle - 2, screenWidth - 2, screenHeight, 2);
                    }
                }
            }

            if (gameMode == 6) {
                // A width of 0 means the screen size has not been read yet.
                if (screenWidth == 0) {
                    updateScreenSize();
                }

                g.setClip(0, 0, 1000, 1000);
                clearScreen(g);

                HHMidlet.refreshState();
            }
            // On page 19 with the HHMidlet prompt up, the frame and soft keys are drawn again on
            // top.
            if (currentPage == 19 && HHMidlet.promptShown && HHMidlet.promptTimer != 0) {
                renderFrame(g);
                g.setColor(255, 255, 255);
                g.setClip(0, 0, screenWidth, screenHeight);
                drawSoftKeys(g);
            }
            // The banner shows while bannerTicks is 1 to 49; at 50 nothing is drawn and the flag
            // stays, and at 51 it is cleared.
            if (notEnoughCoins) {
                System.out.println(" ---------------------------------->" + notEnoughCoins);
                bannerTicks++;
                if (bannerTicks < 50) {
                    g.setClip(72 + 88 - Resources.bannerImage.getWidth() / 2, 120 + 110 - Resources.bannerImage.getHeight() / 2, Resources.bannerImage.getWidth(), Resources.bannerImage.getHeight());
                    g.drawImage(Resources.bannerImage, 72 + 88 - Resources.bannerImage.getWidth() / 2, 120 + 110 - Resources.bannerImage.getHeight() / 2 - 107, 0);
                    // The message box top is messageWidth + messageWidth / 4, which is 137 for
                    // width 110.
                    drawDialog(g, getMenuText2(187), "", messageWidth + messageWidth / 4);
                    g.setClip(0, 0, 176, 220);
                } else if (bannerTicks > 50) {
                    notEnoughCoins = false;
                }
            } else {
                bannerTicks = 0;
            }
        } catch (Throwable e) {
            // Any drawing error ends the frame early and leaves its text in errorText; the masking
            // below still runs.
            GalveVex.GameScreen.noop();
            errorText = "paint: " + e;
        }

        {
            // Blacks out everything right of x 320 and below screenHeight, then leaves the clip at
            // 320 by 240.
            g.setClip(0, 0, 500, 500);
            g.setColor(0, 0, 0);
            g.fillRect(320, 0, 320, 500);
            g.fillRect(0, screenHeight, 320, 500);
            g.setClip(0, 0, 320, 240);
        }

    }

    /**
     * Handles key presses: exit shortcuts on page 19, the recent-key history and the held-key state.
     */
    protected final void keyPressed(int keyCode) {
        // Any press clears the last released code.
        lastKey = -1000;

        // Key -7 is swallowed while a shop notice is up, unless GalveVex.GameScreen.paused is set.
        if ((selectCandiesNotice || twoCandiesNotice || deselectCandyNotice) && keyCode == -7 &&
                !GalveVex.GameScreen.paused) {
            return;
        }
        // On platform 1 these three keys do nothing on page 19.
        if (currentPage == 19 && HHMidlet.platform == 1 && (keyCode == -6 ||
                keyCode == -5 || keyCode == fireKey)) {
            return;
        }
        // On platform 0 they show a label when sound is on and exit when exitState is 0; handling
        // then continues below.
        if (currentPage == 19 && HHMidlet.platform == 0 &&
                (keyCode == -6 || keyCode == -5 || keyCode == fireKey)) {
            if (HHMidlet.soundEnabled == 1 && HHMidlet.platform != 1) {
                HHMidlet.showLabel(HHMidlet.labels[3]);
            }
            if (HHMidlet.exitState == 0 && HHMidlet.platform != 1) {
                exitGame();
            }
        }
        // With key layout 2, key -7 on page 19 exits as well.
        if (currentPage == 19 && HHMidlet.keyLayout == 2 && keyCode == -7) {
            exitGame();
        }
        if (smallScreen) {
            return;
        }
        if (GameCanvas.currentScreen != null && GalveVex.GameScreen.gameState == 0 &&
                !GalveVex.GameScreen.menuOpen) {
            // Shifts the history one place to make room at index 0; the oldest code drops off.
            for (int i = keyBuffer.length - 1; i > 0; i--) {
                keyBuffer[i] = keyBuffer[i - 1];
            }
            keyBuffer[0] = keyCode;
        }
        if (GameCanvas.currentScreen != null) {
            GalveVex.GameScreen.placeholder();
        }
        // Only one slot is held at a time: a new press cancels every other held slot.
        for (int i2 = 0; i2 < heldKeys.length; i2++) {
            heldKeys[i2] = false;
        }
        // Keys missing from keyMap land in slot 0.
        heldKeys[mapKey(keyCode)] = true;
        keyTimes[mapKey(keyCode)] = (int) gameClock;
    }

    /**
     * Marks the mapped key as repeating.
     */
    protected final void keyRepeated(int keyCode) {
        // Repeats only set this flag; isKeyPressed reads it, while consumeKeyPress does not.
        short mapped = mapKey(keyCode);
        repeatingKeys[mapped] = true;
    }

    /**
     * Records the released key code, latches its release flag and clears its held and repeat state.
     */
    protected final void keyReleased(int keyCode) {
        lastKey = keyCode;
        short mapped = mapKey(keyCode);
        // The release flag stays set until something clears it; clearFireTap clears slot 7.
        releasedKeys[mapped] = true;
        heldKeys[mapped] = false;
        repeatingKeys[mapped] = false;
    }

    /**
     * Returns whether the given key slot is held or repeating.
     */
    public static boolean isKeyPressed(int keyCode) {
        // The argument is a slot index from keyMap, not a raw key code.
        return heldKeys[keyCode] || repeatingKeys[keyCode];
    }

    /**
     * Returns the latched release flag of key slot 7; the argument is ignored.
     */
    public static boolean isFireTapped(int keyCode) {
        return releasedKeys[7];
    }

    /**
     * Clears the latched release flag of key slot 7; the argument is ignored.
     */
    public static void clearFireTap(int keyCode) {
        releasedKeys[7] = false;
    }

    /**
     * Returns whether the key slot is held and clears its held flag.
     */
    public static boolean consumeKeyPress(int keyCode) {
        // Reports a press once: the held flag is cleared on the first check. The argument is a
        // slot index.
        boolean result = heldKeys[keyCode];
        if (result) {
            heldKeys[keyCode] = false;
        }
        return result;
    }

    /**
     * true lets gameClock and baseTime advance, and false stops them.
     */
    public static final void setSuspended(boolean suspended) {
        clockRunning = suspended;
    }

    /**
     * Reads a newline-delimited resource text file into a string array; the first line gives the
     * line count. Each byte becomes one char and carriage returns are skipped.
     */
    private static String[] readTextFile2(String fileName) {
        String[] lines = null;
        boolean complete = false;
        int count = -1;
        int index = 0;
        StringBuffer lineBuffer = new StringBuffer();
        byte currentByte = 0;
        int cursor;
        DataInputStream input;
        try {
            // Resources are found through midletClass, which the constructor sets.
            input = new DataInputStream(GameCanvas.midletClass.getResourceAsStream(fileName));
            // Reads lines until count of them are stored; count is -1 until the first line is
            // parsed.
            while (index != count) {
                complete = false;
                lineBuffer.setLength(0);
                while (!complete) {

                    // At the end of the stream readByte throws; the catch below then returns what
                    // was stored, leaving missing lines null, so every line, the last one too,
                    // needs a closing newline.
                    currentByte =


                            input.readByte();


                    switch (currentByte) {

                        case '\n':


                            complete = true;
                            break;


                        default:


                            // Each byte becomes the char of the same unsigned value: byte -23
                            // becomes char 233.
                            lineBuffer.append((char) (currentByte & 0x00FF));
                            break;

                        // Carriage returns are dropped, so files with CRLF endings read the same
                        // as LF files.
                        case '\r':
                    }
                }
                if (count == -1) {
                    // The first line must be a number: "12" allocates twelve lines. Anything else
                    // throws and the method returns null.
                    cursor = Integer.parseInt(lineBuffer.toString().trim());
                    lines = new String[count = cursor];
                    continue;
                }
                lines[index++] = lineBuffer.toString();
            }
            input.close();
            System.gc();
        } catch (Throwable ex) {

            new StringBuffer("ERROR in readTextFile() : ").append(ex).toString();

            GalveVex.GameScreen.noop();
        }
        return lines;
    }

    /**
     * Loads the saved state from the first record of the record store.
     */
    private boolean readRecordStore() {
        GalveVex.GameScreen.noop();


        try {
            if (recordStore == null) {
                // Opening without create throws when no save exists; the catch below turns that
                // into a false result.
                recordStore = RecordStore.openRecordStore("CandyHunter", false);
            }


            if (recordStore != null) {


                // The whole save lives in record 1.
                byte[] data = recordStore.getRecord(1);
                DataInputStream input = (new DataInputStream(new ByteArrayInputStream(data)));


                GalveVex.GameScreen.noop();


                // Fields must be read in exactly the order and count that writeRecordStore writes
                // them; array lengths come from the current arrays, not from the record.
                animTick = input.readInt();


                lastCheckpoint = input.readInt();


                levelsWon = input.readInt();


                lastOpenTheme = input.readInt();


                coins = input.readInt();


                int i;

                // levelFlags must have the same length as when the record was written, or every
                // later field is misread.
                for (i = 0; i < GalveVex.LevelController.levelFlags.length; i++) {
                    GalveVex.LevelController.levelFlags[i] = input.readBoolean();
                }

                multiplierBought = input.readBoolean();


                for (i = 0; i < textCount; i++) {
                    slotNames[i] = input.readUTF();
                }

                for (i = 0; i < levelStars.length; i++) {
                    levelStars[i] = input.readInt();
                }

                backBlocked = input.readBoolean();


                language = input.readInt();
                // The language is applied as soon as language is read, before the remaining fields
                // are loaded.
                setLanguage(language);
                coinCount = input.readInt();


                for (i = 0; i < ammoEnabled.length; i++) {
                    ammoEnabled[i] = input.readBoolean();
                }

                for (i = 0; i < wallBought.length; i++) {
                    wallBought[i] = input.readBoolean();
                }

                GalveVex.GameScreen.wallType = input.readInt();


                wall0Level = input.readInt();
                wall1Level = input.readInt();
                wall2Level = input.readInt();


                for (i = 0; i < wallChosen.length; i++) {
                    wallChosen[i] = input.readBoolean();
                }

                for (i = 0; i < wall0Upgrades.length; i++) {
                    wall0Upgrades[i] = input.readBoolean();
                }

                for (i = 0; i < wall1Upgrades.length; i++) {
                    wall1Upgrades[i] = input.readBoolean();
                }

                for (i = 0; i < wall2Upgrades.length; i++) {
                    wall2Upgrades[i] = input.readBoolean();
                }

                castleHealth = input.readInt();
                GalveVex.GameScreen.storedFlag = input.readBoolean();


                input.close();


                // Closed and dropped, so the next read or write opens the store again.
                recordStore.closeRecordStore();


                recordStore = null;
                System.gc();


                return true;
            }

            GalveVex.GameScreen.noop();
        } catch (Exception exception) {

            // Fields read before a failure keep the values read; the rest keep the values they
            // had.
            new StringBuffer("ERROR in readRS() : ").append(exception).toString();

            GalveVex.GameScreen.noop();
        }


        return false;
    }

    /**
     * Saves the state into the first record of the record store, creating it if needed.
     */
    public static void writeRecordStore() {
        GalveVex.GameScreen.noop();


        try {
            if (recordStore == null) {
                // Created on the first save.
                recordStore = RecordStore.openRecordStore("CandyHunter", true);
            }


            if (recordStore != null) {
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(output);
                GalveVex.GameScreen.noop();


                // Same order as readRecordStore; a field added here must be added there at the
                // same place.
                dos.writeInt(animTick);


                dos.writeInt(lastCheckpoint);


                dos.writeInt(levelsWon);


                dos.writeInt(lastOpenTheme);


                dos.writeInt(coins);


                int i;

                for (i = 0; i < GalveVex.LevelController.levelFlags.length; i++) {
                    dos.writeBoolean(GalveVex.LevelController.levelFlags[i]);
                }

                dos.writeBoolean(multiplierBought);


                for (i = 0; i < textCount; i++) {
                    dos.writeUTF(slotNames[i]);
                }

                for (i = 0; i < levelStars.length; i++) {
                    dos.writeInt(levelStars[i]);
                }

                dos.writeBoolean(backBlocked);


                dos.writeInt(language);


                dos.writeInt(coinCount);


                for (i = 0; i < ammoEnabled.length; i++) {
                    dos.writeBoolean(ammoEnabled[i]);
                }

                for (i = 0; i < wallBought.length; i++) {
                    dos.writeBoolean(wallBought[i]);
                }

                dos.writeInt(GalveVex.GameScreen.wallType);


                dos.writeInt(wall0Level);


                dos.writeInt(wall1Level);


                dos.writeInt(wall2Level);


                for (i = 0; i < wallChosen.length; i++) {
                    dos.writeBoolean(wallChosen[i]);
                }

                for (i = 0; i < wall0Upgrades.length; i++) {
                    dos.writeBoolean(wall0Upgrades[i]);
                }

                for (i = 0; i < wall1Upgrades.length; i++) {
                    dos.writeBoolean(wall1Upgrades[i]);
                }

                for (i = 0; i < wall2Upgrades.length; i++) {
                    dos.writeBoolean(wall2Upgrades[i]);
                }

                dos.writeInt(castleHealth);
                dos.writeBoolean(GalveVex.GameScreen.storedFlag);

                dos.flush();


                byte[] buffer = output.toByteArray();
                dos.close();


                // The first save adds the record, which the store numbers 1; later saves overwrite
                // record 1.
                if (recordStore.getNumRecords() == 0) {
                    recordStore.addRecord(buffer, 0, buffer.length);
                } else {
                    recordStore.setRecord(1, buffer, 0, buffer.length);
                }
            }


            recordStore.closeRecordStore();
        } catch (Exception exception) {

            new StringBuffer("ERROR in writeRS() : ").append(exception.getMessage()).toString();


            GalveVex.GameScreen.noop();
            // A failed add or set still closes the store it opened.
            try {
                recordStore.closeRecordStore();
            } catch (Exception e) {
            }
        }

        // Dropped in every case, so the next access reopens the store.
        recordStore = null;
    }

    /**
     * Maps a hardware key code to a game key slot using the (code, slot) pairs of keyMap.
     */
    private static short mapKey(int keyCode) {

        // Returns 0 when nothing matches. A match to slot 1 or 2 stops the scan, while any other
        // match is kept as the scan goes on, so the last matching pair wins. With keyMap {-6, 1,
        // 53, 7}, code 53 gives 7 and code 10 gives 0.
        short mapped = 0;
        for (int i = 0; i < keyMap.length; i += 2) {
            if (keyCode == keyMap[i] &&
                    ((mapped = keyMap[i + 1]) == 1 || mapped == 2)) {
                break;
            }
        }

        return mapped;

    }

    /**
     * Hiding the canvas pauses the game and stops the clocks.
     */
    public final void hideNotify() {
        pauseGame();
    }

    /**
     * Pauses the game screen, stops or releases the music player and stops the clock when hidden.
     */
    private static void pauseGame() {
        // During play the level screen pauses itself first.
        if (gameMode == 0 && GameCanvas.currentScreen != null) {
            GameCanvas.currentScreen.pauseGame();
        }

        // With the level menu open, only the current player is stopped and dropped; otherwise all
        // audio stops.
        if (gameMode == 0 && GalveVex.GameScreen.menuOpen) {


            try {


                Audio.player.stop();


                Audio.player = null;


            } catch (Exception exception) {
            }

        } else {


            Audio.stopAll();
        }



        // Stops both clocks until something sets clockRunning again.
        clockRunning = false;
    }

    public final void showNotify() {
        if (gameMode != 0) {


            // In the menu or the splash, menu music resumes when it was on.
            if (gameMode == 1 || gameMode == 7) {


                if (musicOn && !smallScreen) {
                    audio.play(1, 1000, volume);
                }

            } else if (gameMode == 3) {


                // In the startup effect the clocks run again.
                clockRunning = true;
            }
        }

        // The next loop pass is skipped and all held keys are dropped, so a key that was down
        // while hidden does not act.
        hasExtraCursor = true;

        for (int i = 0; i < heldKeys.length; i++) {
            heldKeys[i] = false;
        }

    }

	/**
	 * Draws each page's own content after paint has drawn the page background. Pages are chosen by
	 * currentPage, and a page with no branch of its own gets a titled item list.
	 */
	private void paintCurrentScreen(Graphics g) {
		String s1;
		if (currentPage == 10) {

			// Text 77 must contain "<version>", which is replaced by the trimmed version:
			// "v<version>" with version "1.2" gives "v1.2". Without the marker substring throws
			// and paint records the error.
			if ((s1 = midlet.getAppProperty("MIDlet-Version")) != null) {
				GameScreen.versionString = s1.trim();

				String s9 = getMenuText2(77);
				// the text holds a <version> placeholder for the MIDlet version
				drawDialog(g, "", s9.substring(0, s9.indexOf("<version>")) + versionString + s9.substring(s9.indexOf("<version>") + "<version>".length()), 10);
			}
		} else if (currentPage == 8) {

			Resources.loadInstructionImages();
			g.drawImage(Resources.panel, 160 - Resources.panel.getWidth() / 2, 120 - Resources.panel
					.getHeight() / 3 - 16, Graphics.TOP | Graphics.LEFT);

			g.drawImage(Resources.titleBar, 160 - (Resources.panel.getWidth() / 2)
					+ Resources.panel.getWidth() - Resources.titleBar.getWidth() - 2,
					Resources.titleBar.getHeight() / 2
							- (Resources.titleBar.getHeight() / 5) + 0, Graphics.TOP
							| Graphics.LEFT);
			g.drawImage(Resources.instructionsHeader,
					160 - (Resources.menuPanel.getWidth() / 2) + 2,
					Resources.titleBar.getHeight() / 2
							- (Resources.titleBar.getHeight() / 5) + 0, Graphics.TOP
							| Graphics.LEFT);

			// Arrows show where more pages lie: left while cameraX is above 0, right while it is
			// 13 or less.
			if (cameraX > 0)
				g.drawImage(Resources.arrowLeft, Resources.arrowLeft.getWidth() - 6 + 72,
						screenHeight / 2, 0);
			if (cameraX <= 13)
				g.drawImage(Resources.arrowRight, 248 - Resources.arrowLeft.getHeight(), screenHeight / 2, 0);

			engine.drawWrapped(g, getMenuText2(33),
					160 - (Resources.panel.getWidth() / 2) + Resources.panel.getWidth()
							- Resources.titleBar.getWidth() - 4,
					Resources.titleBar.getHeight() - Resources.titleBar.getHeight() / 2,
					160 - (Resources.panel.getWidth() / 2) + Resources.panel.getWidth()
							- Resources.titleBar.getWidth() + Resources.titleBar.getWidth(),
					Resources.titleBar.getHeight() / 2 - (Resources.titleBar.getHeight() / 5)
							+ Resources.titleBar.getHeight(), 2);
			engine.setFont(6);

			// one frame of the instruction sheets is shown per page
			switch (cameraX) {
				// Each page shows one sixth of a sheet: the clip is a sixth of the sheet wide and
				// the sheet moves left by k sixths, so with a 600-pixel sheet page 3 draws it 300
				// pixels left. Pages 0 to 5 use the first sheet, 6 to 11 the second, and 12 to 14
				// thirds of the third.
				case 0: {
						g.setClip(160 - Resources.instructionsHeader.getWidth() / 2, screenHeight / 4, Resources.instructionSheet1
								.getWidth()
								/ 6, Resources.instructionSheet1.getHeight());
						g.drawImage(Resources.instructionSheet1, 160 - Resources.instructionsHeader.getWidth() / 2, screenHeight / 4, 0);

						engine.drawWrapped(g, getMenuText2(164), 160
								- (Resources.panel.getWidth() / 2), 100
								+ (Resources.instructionSheet2.getHeight() / 3),
								160 - (Resources.panel.getWidth() / 2)
										+ Resources.panel.getWidth(), screenHeight, 2);
						break;
					}
				case 1: {
						g.setClip(160 - Resources.instructionsHeader.getWidth() / 2, screenHeight / 4, Resources.instructionSheet1
								.getWidth()
								/ 6, Resources.instructionSheet1.getHeight());
						g.drawImage(Resources.instructionSheet1, 160 - Resources.instructionsHeader.getWidth() / 2 - 1
								* Resources.instructionSheet1.getWidth() / 6, screenHeight / 4, 0);

						engine.drawWrapped(g, getMenuText2(165), 160
								- (Resources.panel.getWidth() / 2), 100
								+ (Resources.instructionSheet2.getHeight() / 3),
								160 - (Resources.panel.getWidth() / 2)
										+ Resources.panel.getWidth(), screenHeight, 2);
						break;
					}
				case 2: {
						g.setClip(160 - Resources.instructionsHeader.getWidth() / 2, screenHeight / 4, Resources.instructionSheet1
								.getWidth()
								/ 6, Resources.instructionSheet1.getHeight());
						g.drawImage(Resources.instructionSheet1, 160 - Resources.instructionsHeader.getWidth() / 2 - 2
								* Resources.instructionSheet1.getWidth() / 6, screenHeight / 4, 0);

						engine.drawWrapped(g, getMenuText2(170), 160
								- (Resources.panel.getWidth() / 2), 100
								+ (Resources.instructionSheet2.getHeight() / 3),
								160 - (Resources.panel.getWidth() / 2)
										+ Resources.panel.getWidth(), screenHeight, 2);
						break;
					}
				case 3: {
						g.setClip(160 - Resources.instructionsHeader.getWidth() / 2, screenHeight / 4, Resources.instructionSheet1
								.getWidth()
								/ 6, Resources.instructionSheet1.getHeight());
						g.drawImage(Resources.instructionSheet1, 160 - Resources.instructionsHeader.getWidth() / 2 - 3
								* Resources.instructionSheet1.getWidth() / 6, screenHeight / 4, 0);

						engine.drawWrapped(g, getMenuText2(167), 160
								- (Resources.panel.getWidth() / 2), 100
								+ (Resources.instructionSheet2.getHeight() / 3),
								160 - (Resources.panel.getWidth() / 2)
										+ Resources.panel.getWidth(), screenHeight, 2);
						break;
					}
				case 4: {
						g.setClip(160 - Resources.instructionsHeader.getWidth() / 2, screenHeight / 4, Resources.instructionSheet1
								.getWidth()
								/ 6, Resources.instructionSheet1.getHeight());
						g.drawImage(Resources.instructionSheet1, 160 - Resources.instructionsHeader.getWidth() / 2 - 4
								* Resources.instructionSheet1.getWidth() / 6, screenHeight / 4, 0);

						engine.drawWrapped(g, getMenuText2(171), 160
								- (Resources.panel.getWidth() / 2), 100
								+ (Resources.instructionSheet2.getHeight() / 3),
								160 - (Resources.panel.getWidth() / 2)
										+ Resources.panel.getWidth(), screenHeight, 2);
						break;
					}
				case 5: {
						g.setClip(160 - Resources.instructionsHeader.getWidth() / 2, screenHeight / 4, Resources.instructionSheet1
								.getWidth()
								/ 6, Resources.instructionSheet1.getHeight());
						g.drawImage(Resources.instructionSheet1, 160 - Resources.instructionsHeader.getWidth() / 2 - 5
								* Resources.instructionSheet1.getWidth() / 6, screenHeight / 4, 0);

						engine.drawWrapped(g, getMenuText2(174), 160
								- (Resources.panel.getWidth() / 2), 100
								+ (Resources.instructionSheet2.getHeight() / 3),
								160 - (Resources.panel.getWidth() / 2)
										+ Resources.panel.getWidth(), screenHeight, 2);
						break;
					}
				case 6: {
						g.setClip(160 - Resources.instructionSheet2.getHeight() / 2, screenHeight / 4, Resources.instructionSheet2
								.getWidth()
								/ 6, Resources.instructionSheet2.getHeight());
						g.drawImage(Resources.instructionSheet2, 160 - Resources.instructionSheet2.getHeight() / 2, screenHeight / 4, 0);

						engine.drawWrapped(g, getMenuText2(166), 160
								- (Resources.panel.getWidth() / 2), 100
								+ (Resources.instructionSheet2.getHeight() / 3),
								160 - (Resources.panel.getWidth() / 2)
										+ Resources.panel.getWidth(), screenHeight, 2);
						break;
					}
				case 7: {
						g.setClip(160 - Resources.instructionSheet2.getHeight() / 2, screenHeight / 4, Resources.instructionSheet2
								.getWidth()
								/ 6, Resources.instructionSheet2.getHeight());
						g.drawImage(Resources.instructionSheet2, 160 - Resources.instructionSheet2.getHeight() / 2 - 1
								* Resources.instructionSheet2.getWidth() / 6, screenHeight / 4, 0);

						engine.drawWrapped(g, getMenuText2(168), 160
								- (Resources.panel.getWidth() / 2), 100
								+ (Resources.instructionSheet2.getHeight() / 3),
								160 - (Resources.panel.getWidth() / 2)
										+ Resources.panel.getWidth(), screenHeight, 2);
						break;
					}
				case 8: {
						g.setClip(160 - Resources.instructionSheet2.getHeight() / 2, screenHeight / 4, Resources.instructionSheet2
								.getWidth()
								/ 6, Resources.instructionSheet2.getHeight());
						g.drawImage(Resources.instructionSheet2, 160 - Resources.instructionSheet2.getHeight() / 2 - 2
								* Resources.instructionSheet2.getWidth() / 6, screenHeight / 4, 0);

						engine.drawWrapped(g, getMenuText2(172), 160
								- (Resources.panel.getWidth() / 2), 100
								+ (Resources.instructionSheet2.getHeight() / 3),
								160 - (Resources.panel.getWidth() / 2)
										+ Resources.panel.getWidth(), screenHeight, 2);
						break;
					}
				case 9: {
						g.setClip(160 - Resources.instructionSheet2.getHeight() / 2, screenHeight / 4, Resources.instructionSheet2
								.getWidth()
								/ 6, Resources.instructionSheet2.getHeight());
						g.drawImage(Resources.instructionSheet2, 160 - Resources.instructionSheet2.getHeight() / 2 - 3
								* Resources.instructionSheet2.getWidth() / 6, screenHeight / 4, 0);

						engine.drawWrapped(g, getMenuText2(177), 88
								- (Resources.panel.getWidth() / 2) + 72, 100
								+ (Resources.instructionSheet2.getHeight() / 3),
								160 - (Resources.panel.getWidth() / 2)
										+ Resources.panel.getWidth(), screenHeight, 2);
						break;
					}
				case 10: {
						g.setClip(160 - Resources.instructionSheet2.getHeight() / 2, screenHeight / 4, Resources.instructionSheet2
								.getWidth()
								/ 6, Resources.instructionSheet2.getHeight());
						g.drawImage(Resources.instructionSheet2, 160 - Resources.instructionSheet2.getHeight() / 2 - 4
								* Resources.instructionSheet2.getWidth() / 6, screenHeight / 4, 0);

						engine.drawWrapped(g, getMenuText2(176), 160
								- (Resources.panel.getWidth() / 2), 100
								+ (Resources.instructionSheet2.getHeight() / 3),
								160 - (Resources.panel.getWidth() / 2)
										+ Resources.panel.getWidth(), screenHeight, 2);
						break;
					}
				case 11: {
						g.setClip(160 - Resources.instructionSheet2.getHeight() / 2, screenHeight / 4, Resources.instructionSheet2
								.getWidth()
								/ 6, Resources.instructionSheet2.getHeight());
						g.drawImage(Resources.instructionSheet2, 160 - Resources.instructionSheet2.getHeight() / 2 - 5
								* Resources.instructionSheet2.getWidth() / 6, screenHeight / 4, 0);

						engine.drawWrapped(g, getMenuText2(173), 160
								- (Resources.panel.getWidth() / 2), 100
								+ (Resources.instructionSheet2.getHeight() / 3),
								160 - (Resources.panel.getWidth() / 2)
										+ Resources.panel.getWidth(), screenHeight, 2);
						break;
					}
				case 12: {
						System.out.println("wwwwwwwwwwwwwwwwwwwwwwwwwwwwww");
						g.setClip(160 - Resources.instructionSheet2.getHeight() / 2 - 15, screenHeight / 4
								- (Resources.instructionSheet2.getHeight() / 8), Resources.instructionSheet3
								.getWidth()
								/ 3, Resources.instructionSheet3.getHeight());
						g.drawImage(Resources.instructionSheet3, 160 - Resources.instructionSheet2.getHeight() / 2 - 15, screenHeight / 4
								- (Resources.instructionSheet2.getHeight() / 8), 0);

						engine.drawWrapped(g, getMenuText2(169), 160
								- (Resources.panel.getWidth() / 2), 100
								+ (Resources.instructionSheet2.getHeight() / 3),
								160 - (Resources.panel.getWidth() / 2)
										+ Resources.panel.getWidth(), screenHeight, 2);
						break;
					}
				case 13: {
						g.setClip(160 - Resources.instructionSheet2.getHeight() / 2 - 15, screenHeight / 4
								- Resources.instructionSheet2.getHeight() / 11, Resources.instructionSheet3
								.getWidth()
								/ 3, Resources.instructionSheet3.getHeight());
						g.drawImage(Resources.instructionSheet3, 160 - Resources.instructionSheet2.getHeight() / 2 - 15
								- 1 * Resources.instructionSheet3.getWidth() / 3, screenHeight / 4
								- Resources.instructionSheet2.getHeight() / 11, 0);

						engine.drawWrapped(g, getMenuText2(175), 160
								- (Resources.panel.getWidth() / 2), 100
								+ (Resources.instructionSheet2.getHeight() / 3),
								160 - (Resources.panel.getWidth() / 2)
										+ Resources.panel.getWidth(), screenHeight, 2);
						break;
					}
				case 14: {
						g.setClip(160 - Resources.instructionSheet2.getHeight() / 2 - 15, screenHeight / 4
								- Resources.instructionSheet2.getHeight() / 11, Resources.instructionSheet3
								.getWidth()
								/ 3, Resources.instructionSheet3.getHeight());
						g.drawImage(Resources.instructionSheet3, 160 - Resources.instructionSheet2.getHeight() / 2 - 15
								- 2 * Resources.instructionSheet3.getWidth() / 3, screenHeight / 4
								- Resources.instructionSheet2.getHeight() / 11, 0);

						engine.drawWrapped(g, getMenuText2(178), 160
								- (Resources.panel.getWidth() / 2), 100
								+ (Resources.instructionSheet2.getHeight() / 3),
								160 - (Resources.panel.getWidth() / 2)
										+ Resources.panel.getWidth(), screenHeight, 2);
						break;
					}
			}

		} else if (currentPage == 9) {

			// dialogMode 1 shows the item pages and dialogMode 2 the help text; dialogMode 0 draws
			// nothing here.
			if (dialogMode == 1) {
				Resources.loadItemImages();
				g.drawImage(Resources.panel, 88 - (Resources.panel.getWidth() / 2) + 72,
						120 - Resources.panel.getHeight() / 3
								- 16, Graphics.TOP | Graphics.LEFT);

				g.drawImage(Resources.titleBar, 160 - (Resources.panel.getWidth() / 2)
						+ Resources.panel.getWidth() - Resources.titleBar.getWidth() - 2,
						Resources.titleBar.getHeight() / 2
								- (Resources.titleBar.getHeight() / 5) + 0,
						Graphics.TOP | Graphics.LEFT);
				g.drawImage(Resources.itemsHeader,
						160 - (Resources.menuPanel.getWidth() / 2) + 2,
						Resources.titleBar.getHeight() / 2
								- (Resources.titleBar.getHeight() / 5) + 0,
						Graphics.TOP | Graphics.LEFT);
				// Same arrow rule as page 8, with cameraY and a last page of 4.
				if (cameraY > 0)
					g.drawImage(Resources.arrowLeft, Resources.arrowLeft.getWidth() - 6 + 72,
							screenHeight / 2, 0);
				if (cameraY <= 3)
					g.drawImage(Resources.arrowRight, 176 - Resources.arrowLeft.getHeight() + 72,
							screenHeight / 2, 0);
				engine.drawWrapped(g, getMenuText2(36),
						160 - (Resources.panel.getWidth() / 2)
								+ Resources.panel.getWidth() - Resources.titleBar.getWidth()
								- 4, Resources.titleBar.getHeight()
								- Resources.titleBar.getHeight() / 2,
						160 - (Resources.panel.getWidth() / 2)
								+ Resources.panel.getWidth() - Resources.titleBar.getWidth()
								+ Resources.titleBar.getWidth(),
						Resources.titleBar.getHeight() / 2
								- (Resources.titleBar.getHeight() / 5)
								+ Resources.titleBar.getHeight(), 2);
				engine.setFont(6);

				switch (cameraY) {
					case 0: {
							g.drawImage(Resources.itemImage,
									160 - Resources.itemImage.getWidth() / 2,
									screenHeight / 2 - 2 * Resources.itemImage.getWidth(),
									0);

							engine.drawWrapped(g, getMenuText2(181), 104, 100
									- (Resources.titleBar.getHeight() / 2) + 10, 217, screenHeight, 2);
							break;
						}
					case 1: {
							System.out.println("1111111111111111111111111111111");
							g.drawImage(Resources.itemImages[0],
									88 - Resources.itemImages[0].getWidth() / 2 + 72,
									screenHeight / 2 - 2 * Resources.itemImages[0].getWidth(),
									0);
							engine.drawWrapped(g, getMenuText2(182), 104, 100
									- (Resources.titleBar.getHeight() / 2) + 10, 217, screenHeight, 2);
							break;
						}
					case 2: {
							System.out.println("222222222222222222222222222");
							g.drawImage(Resources.itemImages[1],
									88 - Resources.itemImages[1].getWidth() / 2
											+ 72, screenHeight / 2 - 2
											* Resources.itemImages[1].getWidth(), 0);
							engine.drawWrapped(g, getMenuText2(183), 104, 100
									- (Resources.titleBar.getHeight() / 2) + 10, 217, screenHeight, 2);
							break;
						}
					case 3: {
							System.out.println("33333333333333333333333333");
							g.drawImage(Resources.itemImages[2],
									160 - Resources.itemImages[2].getWidth() / 2,
									screenHeight / 2 - 2 * Resources.itemImages[2].getWidth(),
									0);
							engine.drawWrapped(g, getMenuText2(184), 104, 100
									- (Resources.titleBar.getHeight() / 2) + 10, 217, screenHeight, 2);
							break;
						}
					case 4: {
							g.drawImage(Resources.itemImages[3],
									160 - Resources.itemImages[3].getWidth() / 2,
									screenHeight / 2 - 2 * Resources.itemImages[3].getWidth(),
									0);
							engine.drawWrapped(g, getMenuText2(185), 104, 100
									- (Resources.titleBar.getHeight() / 2) + 10, 217, screenHeight, 2);
							break;
						}
				}
			} else if (dialogMode == 2) {
				System.out.println("eeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeeee");
				drawHelpScreen(g);

				drawDialog(g, "", getMenuText2(10), 10);
				engine.setFont(2);
				engine.drawWrapped(g, getMenuText2(150),
						160 - (Resources.panel.getWidth() / 2)
								+ Resources.panel.getWidth() - Resources.titleBar.getWidth()
								- 16, Resources.titleBar.getHeight()
								- Resources.titleBar.getHeight() / 2,
						160 - (Resources.panel.getWidth() / 2)
								+ Resources.panel.getWidth() - Resources.titleBar.getWidth()
								+ Resources.titleBar.getWidth(),
						Resources.titleBar.getHeight() / 2
								- (Resources.titleBar.getHeight() / 5)
								+ Resources.titleBar.getHeight(), 2);
			}

		} else if (currentPage == 0) {
			// nothing is drawn on page 0
		} else if (currentPage == 19) {
			// s1 is text 127 when any of the three HHMidlet conditions holds, and empty otherwise.
			s1 = "";
			if (HHMidlet.mode == 1)
				s1 = getMenuText2(127);

			if (HHMidlet.mode == 0)
				s1 = getMenuText2(127);

			if (HHMidlet.variant == 1)
				s1 = getMenuText2(127);

			engine.setFont(2);
			engine.drawWrapped(g, getMenuText2(35),
					160 - (Resources.menuPanel.getWidth() / 2)
							+ Resources.menuPanel.getWidth() - Resources.titleBar.getWidth() - 80,
					Resources.titleBar.getHeight() - Resources.titleBar.getHeight() / 2,
					160 - (Resources.menuPanel.getWidth() / 2)
							+ Resources.menuPanel.getWidth() - Resources.titleBar.getWidth() - 2
							+ Resources.titleBar.getWidth() + 80,
					Resources.titleBar.getHeight() / 2
							- (Resources.titleBar.getHeight() / 5)
							+ Resources.titleBar.getHeight(), 2);
			engine.setFont(6);
			drawDialog(g, "", s1, Resources.dialogPanel.getHeight() / 8);

		} else if (currentPage == 2) {

			// Entering the theme page hides the banner.
			notEnoughCoins = false;
			Resources.loadThemeImages();
			Resources.loadFrameImages();

			renderFrame(g);

			g.drawImage(Resources.panel, 160 - Resources.panel.getWidth() / 2, 120 - Resources.panel
					.getHeight() / 2, 0);
			g.drawImage(Resources.titleBar, 160 - Resources.titleBar.getWidth() / 3, Resources.titleBar
					.getHeight()
					/ 2 - (Resources.titleBar.getHeight() / 5) + 0, Graphics.TOP
					| Graphics.LEFT);
			g.drawImage(Resources.themeIcon, Resources.themeIcon.getWidth() + 72, Resources.titleBar.getHeight() / 2
					- (Resources.titleBar.getHeight() / 5) + 0, Graphics.TOP
					| Graphics.LEFT);
			engine.setFont(2);
			engine.drawString(g, "THEME", (Resources.themeIcon.getWidth() << 1) + Resources.themeIcon
					.getWidth()
					* 5 + 15, Resources.themeIcon.getHeight() / 2);
			// Rows sit at quarter heights of the panel: with panel height 200, startY is 20 and
			// the rows are centred at 60, 120 and 180.
			int w2 = screenWidth / 2;
			int startY = 120 - (Resources.panel.getHeight() / 2);
			int q1 = Resources.panel.getHeight() / 4;
			if (Resources.themeOptions != null) {
				g.drawImage(Resources.themeOptions[0], w2, startY + q1 - 10, Graphics.HCENTER
						| Graphics.VCENTER);
				g.drawImage(Resources.themeOptions[1], w2, startY + (q1 << 1), Graphics.HCENTER
						| Graphics.VCENTER);
				g.drawImage(Resources.themeOptions[2], w2, startY + q1 * 3 + 10, Graphics.HCENTER
						| Graphics.VCENTER);

				engine.setFont(0);

				engine.drawString(g, getMenuText2(40), (Resources.themeIcon
						.getWidth()
						<< 1) + Resources.themeIcon.getWidth() * 5 + 20 - 50, startY + q1 - 28);

				engine.drawString(g, getMenuText2(41), (Resources.themeIcon
						.getWidth()
						<< 1) + Resources.themeIcon.getWidth() * 5 + 23 - 50, startY + (q1 << 1) - 18);

				engine.drawString(g, getMenuText2(42), (Resources.themeIcon
						.getWidth()
						<< 1) + Resources.themeIcon.getWidth() * 5 + 20 - 50, startY + q1 * 3 + 10 - 18);

				if (Resources.themeCursor != null) {
					// theme picks the highlighted row, from 0 to 2. Any other value draws no
					// cursor.
					switch (theme) {
						case 0:
							g.drawImage(Resources.themeCursor, w2,
									startY + q1 - 10, Graphics.HCENTER
									| Graphics.VCENTER);
							break;
						case 1:
							g.drawImage(Resources.themeCursor, w2, startY
									+ (q1 << 1), Graphics.HCENTER
									| Graphics.VCENTER);
							break;
						case 2:
							g.drawImage(Resources.themeCursor, w2, startY + q1
									* 3 + 10, Graphics.HCENTER
									| Graphics.VCENTER);
							break;
					}
				}
			}

			// Locks cover the themes above lastOpenTheme: two rows at 0, one at 1 and none at 2.
			if (lastOpenTheme == 0) {
				g.drawImage(Resources.lockIcon, w2, startY + (q1 << 1), Graphics.HCENTER
						| Graphics.VCENTER);
				g.drawImage(Resources.lockIcon, w2, startY + q1 * 3 + 10, Graphics.HCENTER
						| Graphics.VCENTER);
			} else if (lastOpenTheme == 1) {
				g.drawImage(Resources.lockIcon, w2, startY + q1 * 3 + 10, Graphics.HCENTER
						| Graphics.VCENTER);
			}
			g.setClip(0, 0, 320, 240);
			g.drawImage(Resources.cornerIcon, screenWidth - Resources.cornerIcon.getWidth(), screenHeight
					- Resources.cornerIcon.getHeight(), 0);
		} else if (currentPage == 21) {
			// The shop page starts from a black screen.
			g.setColor(0);
			g.fillRect(0, 0, screenWidth, screenHeight);
			g.setColor(255);
			// Only one message is drawn. selectCandiesNotice wins over twoCandiesNotice, which wins over
			// deselectCandyNotice.
			if ((selectCandiesNotice) || (twoCandiesNotice) || (deselectCandyNotice)) {
				Graphics g2 = g;

				// While any of the three flags is set, each paint sets GalveVex.GameScreen.active to false.
				GalveVex.GameScreen.active = false;

				Resources.loadDialogImages();
				Resources.loadDialogBackground();
				drawCentered(g2, Resources.dialogBackground, 0);

				g2.drawImage(Resources.panel, 160 - (Resources.panel.getWidth() / 2),
						Resources.dialogHeader.getHeight() / 2
								+ Resources.titleBar.getHeight(), 0);

				g2.drawImage(Resources.titleBar, 160 - (Resources.titleBar.getWidth() / 2), Resources.dialogHeader.getHeight()
						/ 2, 0);

				engine.drawWrapped(g2, getMenuText2(190), 104, screenHeight / 17, 217, 300, 2);
				engine.setFont(6);

				if (selectCandiesNotice) {
					engine.drawWrapped(g2, getMenuText2(191), 88 - (Resources.panel
							.getWidth() / 2) - 3
							+ 72, 40, 160 - (Resources.panel.getWidth() / 2)
							+ Resources.panel.getWidth() + 3, 300, 2);
				} else if (twoCandiesNotice) {
					engine.drawWrapped(g2, getMenuText2(192), 160 - (Resources.panel
							.getWidth() / 2) - 3, 40, 160 - (Resources.panel
							.getWidth() / 2)
							+ Resources.panel.getWidth() + 3, 300, 2);
				} else if (deselectCandyNotice) {
					engine.drawWrapped(g2, getMenuText2(201), 160 - (Resources.panel
							.getWidth() / 2) - 3, 40, 160 - (Resources.panel
							.getWidth() / 2)
							+ Resources.panel.getWidth() + 3, 300, 2);
				}
			} else {
				Resources.loadMarkerImages();
				drawShop(g);
				drawShopText(g);
				Graphics g2 = g;
				// Each weapon shows up to three filled pips; the highest upgrade flag that is set
				// draws every pip up to its own.
				if (wallBought[0]) {
					System.out.println("WallSelected[0] WallSelected[0] WallSelected[0]");
					if (wall0Upgrades[0]) {
						g2.drawImage(Resources.markers[1], Resources.pipPositions[4][0][0], Resources.pipPositions[4][0][1], 0);
					}
					if (wall0Upgrades[1]) {
						g2.drawImage(Resources.markers[1], Resources.pipPositions[4][0][0], Resources.pipPositions[4][0][1], 0);

						g2.drawImage(Resources.markers[1], Resources.pipPositions[4][1][0],
								Resources.pipPositions[4][1][1], 0);

					}
					if (wall0Upgrades[2]) {
						g2.drawImage(Resources.markers[1], Resources.pipPositions[4][0][0], Resources.pipPositions[4][0][1], 0);

						g2.drawImage(Resources.markers[1], Resources.pipPositions[4][1][0], Resources.pipPositions[4][1][1], 0);
						g2.drawImage(Resources.markers[1], Resources.pipPositions[4][2][0], Resources.pipPositions[4][2][1], 0);

					}
				}
				if (wallBought[1]) {
					System.out.println("WallSelected[1] WallSelected[1] WallSelected[1]");
					if (wall1Upgrades[0]) {
						g2.drawImage(Resources.markers[1], Resources.pipPositions[5][0][0], Resources.pipPositions[5][0][1], 0);
					}
					if (wall1Upgrades[1]) {
						g2.drawImage(Resources.markers[1], Resources.pipPositions[5][0][0], Resources.pipPositions[5][0][1], 0);

						g2.drawImage(Resources.markers[1], Resources.pipPositions[5][1][0], Resources.pipPositions[5][1][1], 0);
					}
					if (wall1Upgrades[2]) {
						g2.drawImage(Resources.markers[1], Resources.pipPositions[5][0][0], Resources.pipPositions[5][0][1], 0);

						g2.drawImage(Resources.markers[1], Resources.pipPositions[5][1][0], Resources.pipPositions[5][1][1], 0);
						g2.drawImage(Resources.markers[1], Resources.pipPositions[5][2][0], Resources.pipPositions[5][2][1], 0);
					}
				}
				if (wallBought[2]) {
					System.out.println("WallSelected[2] WallSelected[2] WallSelected[2]");
					if (wall2Upgrades[0]) {
						g2.drawImage(Resources.markers[1], Resources.pipPositions[6][0][0], Resources.pipPositions[6][0][1], 0);
					}
					if (wall2Upgrades[1]) {
						g2.drawImage(Resources.markers[1], Resources.pipPositions[6][0][0], Resources.pipPositions[6][0][1], 0);

						g2.drawImage(Resources.markers[1], Resources.pipPositions[6][1][0],
								Resources.pipPositions[6][1][1], 0);
					}
					if (wall2Upgrades[2]) {
						g2.drawImage(Resources.markers[1], Resources.pipPositions[6][0][0],
								Resources.pipPositions[6][0][1], 0);

						g2.drawImage(Resources.markers[1], Resources.pipPositions[6][1][0],
								Resources.pipPositions[6][1][1], 0);

						g2.drawImage(Resources.markers[1], Resources.pipPositions[6][2][0],
								Resources.pipPositions[6][2][1], 0);
					}
				}
				// Progress is saved on every shop paint while no notice is showing.
				writeRecordStore();
			}
		} else if (GameScreen.currentPage == 20) {

			// The level 0 cutscene opens the game, and the level 29 or 30 cutscene closes it.
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, screenWidth, screenHeight);
			if (Resources.border == null) {
				Resources.border = Resources.loadImage("/Menu/border.png");
			}
			Resources.loadCutscenePart(0);
			Resources.loadCutscenePart(1);

			Resources.loadCutsceneImages();
			// the cutscene pieces appear one after another as animStep grows
			if (level == 0) {
				// animStep rises by three per paint, so the three pieces appear at about the 14th,
				// 50th and 83rd paint, stacked top to bottom.
				try {
					if (animStep++ > 40)
					{
						g.drawImage(Resources.cutsceneImages[0], 0, 0, 0);
					}
					if (animStep++ > 150)
					{
						g.drawImage(Resources.cutsceneImages[1], 0, Resources.cutsceneImages[0].getHeight(), 0);
					}
					if (animStep++ > 250)
					{
						g.drawImage(Resources.cutsceneImages[2], 0, Resources.cutsceneImages[0].getHeight() + Resources.cutsceneImages[1].getHeight(), 0);
					}
					return;
				} catch (Exception e4) {
					return;
				}
			} else if (level == 30 || level == 29) {
				// Text 189 shows while animStep is between 51 and 149, before the two end pictures
				// appear.
				try {
					if (animStep++ > 50 && animStep < 150)
					{
						engine.drawString(g, getMenuText2(189), 105, 160);
					}
					if (animStep++ > 150)
					{
						g.drawImage(Resources.cutsceneImages[3], 0, 0, 0);
					}
					if (animStep++ > 250)
					{
						g.drawImage(Resources.cutsceneImages[4], 0, Resources.cutsceneImages[3].getHeight(), 0);
					}
					return;
				} catch (Exception e4) {
					return;
				}
			}

		} else if (GameScreen.currentPage == 3) {

			// The level page also hides the banner and loads its images before drawing.
			notEnoughCoins = false;
			Resources.loadMarkerImages();
			Resources.loadThemeScreenImages();
			Resources.loadFrameImages();

			renderFrame(g);

			g.drawImage(Resources.panel, 160 - Resources.menuPanel.getWidth() / 2 - 10,
					120 - Resources.menuPanel.getHeight() / 2, 0);
			g.drawImage(Resources.titleBar, 160 - (Resources.menuPanel.getWidth() / 2)
					+ Resources.menuPanel.getWidth() - Resources.titleBar.getWidth() - 2,
					Resources.titleBar.getHeight() / 2
							- (Resources.titleBar.getHeight() / 5), Graphics.TOP
							| Graphics.LEFT);
			g.drawImage(Resources.themeTitle,
					160 - (Resources.menuPanel.getWidth() / 2) + 2,
					Resources.titleBar.getHeight() / 2
							- (Resources.titleBar.getHeight() / 5), Graphics.TOP
							| Graphics.LEFT);
			// The title text follows the theme: 40, 41 or 42.
			switch (theme) {
				case 0:
					engine.drawWrapped(g, getMenuText2(40),
							160 - (Resources.menuPanel.getWidth() / 2) + Resources.menuPanel.getWidth()
									- Resources.titleBar.getWidth() - 2,
							Resources.titleBar.getHeight() - Resources.titleBar.getHeight() / 2,
							160 - (Resources.menuPanel.getWidth() / 2) + Resources.menuPanel.getWidth()
									- Resources.titleBar.getWidth() - 2 + Resources.titleBar.getWidth(),
							Resources.titleBar.getHeight() / 2 - (Resources.titleBar.getHeight() / 5)
									+ Resources.titleBar.getHeight(), 2);
					break;
				case 1:
					engine.drawWrapped(g, getMenuText2(41),
							160 - (Resources.menuPanel.getWidth() / 2) + Resources.menuPanel.getWidth()
									- Resources.titleBar.getWidth() - 2,
							Resources.titleBar.getHeight() - Resources.titleBar.getHeight() / 2,
							160 - (Resources.menuPanel.getWidth() / 2) + Resources.menuPanel.getWidth()
									- Resources.titleBar.getWidth() - 2 + Resources.titleBar.getWidth(),
							Resources.titleBar.getHeight() / 2 - (Resources.titleBar.getHeight() / 5)
									+ Resources.titleBar.getHeight(), 2);
					break;
				case 2:
					engine.drawWrapped(g, getMenuText2(42),
							160 - (Resources.menuPanel.getWidth() / 2) + Resources.menuPanel.getWidth()
									- Resources.titleBar.getWidth() - 2,
							Resources.titleBar.getHeight() - Resources.titleBar.getHeight() / 2,
							160 - (Resources.menuPanel.getWidth() / 2) + Resources.menuPanel.getWidth()
									- Resources.titleBar.getWidth() - 2 + Resources.titleBar.getWidth(),
							Resources.titleBar.getHeight() / 2 - (Resources.titleBar.getHeight() / 5)
									+ Resources.titleBar.getHeight(), 2);
					break;
			}
			drawGrid(g);
		} else if (GameScreen.currentPage != -1) {
			// Other pages get their title from the cursorImage table and their item list below it.
			String s2 = "";
			if (cursorImage[currentPage] != -1) {
				s2 = getMenuText2(cursorImage[currentPage]);
			} else if (currentPage == 19) {
				s2 = lastLocation;
			}
			drawTitledMenu(g, activePage, currentMenu, 0, s2);
		}
	}

    /**
     * Draws the level-complete panel with coins, time bonus, health percentage and total, each
     * placed at offsets that depend on language, and computes levelTotal on the way.
     */
    public final void drawLevelComplete(Graphics g) {
    	System.out.println("stage--------"+language);
        engine.setFont(2);
        g.setColor(0xFF, 0xFF, 0xFF);
        // levelCoins plus the current screen's bonus
        levelTotal = levelCoins + (int) currentScreen.timeBonus;
        g.drawImage(Resources.panelImage, 160 - (Resources.panelImage.getWidth() / 2) + 8,
                120 - (Resources.panelImage.getHeight() / 2) - 8, 20);
        // A nonzero m_dialogState1 places the title 8 pixels lower.
        if (m_dialogState1 == 0) {
            drawDialog(g, this.getMenuText2(144), "", 110 - (Resources.panelImage.getHeight() / 2) - (Resources.panelImage.getHeight() / 9) + 5);
        } else {
            drawDialog(g, this.getMenuText2(144), "", 110 - (Resources.panelImage.getHeight() / 2) - (Resources.panelImage.getHeight() / 9) + 13);
        }
        
        // Health of 81% or more earns the gold image, 51 to 80 silver, 21 to 50 bronze, and below
        // 21 none.
        if((currentScreen.hpPercent>=81))
        	g.drawImage(Resources.medalGold, 148, 110 - (Resources.panelImage.getHeight() / 2)+26, 20);
        else if((currentScreen.hpPercent>=51 && currentScreen.hpPercent<=80))
        	g.drawImage(Resources.medalSilver, 148, 110 - (Resources.panelImage.getHeight() / 2)+26, 20);
        else if((currentScreen.hpPercent>=21 && currentScreen.hpPercent<=50))
        	g.drawImage(Resources.medalBronze, 148, 110 - (Resources.panelImage.getHeight() / 2)+26, 20);
        
        
        // language selects per-row pixel offsets for the values 0 to 4, and each row repeats its
        // own branches. Any other value skips those rows entirely. Moving a row means editing
        // every branch for it.
        if (language == 3) {
            // For the coins label, language 3 shifts 15 pixels past the base x, languages 1 and 2
            // shift 25, 4 shifts 27 and 0 shifts 2.
            engine.drawString(g, this.getMenuText2(146), 88 + (Resources.panelImage.getHeight() / 4) + 15, 110 - (Resources.panelImage.getHeight() / 6));
            System.out.println("1111111111111111111111111");
        }
        if (language == 1) {
            engine.drawString(g, this.getMenuText2(146), 88 + (Resources.panelImage.getHeight() / 4) + 25, 110 - (Resources.panelImage.getHeight() / 6));
            System.out.println("2222222222222222222222");
        }
        if (language == 2) {
            engine.drawString(g, this.getMenuText2(146), 88 + (Resources.panelImage.getHeight() / 4) + 25, 110 - (Resources.panelImage.getHeight() / 6));
            System.out.println("333333333333333333");
        }
        if (language == 4) {
            engine.drawString(g, this.getMenuText2(146), 88 + (Resources.panelImage.getHeight() / 4) + 27, 110 - (Resources.panelImage.getHeight() / 6));
            System.out.println("44444444444444444444444");
        } else if (language == 0) {
            engine.drawString(g, this.getMenuText2(146), 88 + (Resources.panelImage.getHeight() / 4) + 2, 110 - (Resources.panelImage.getHeight() / 6));
            System.out.println("555555555555555555555");
        }
        if (language == 1) {
            // The value rows use the panel's width plus a quarter of it as the x base. The label
            // rows use the panel's height instead.
            engine.drawString(g, ":" + levelCoins, 88 + (Resources.panelImage.getWidth()) + ( Resources.panelImage.getWidth() / 4) + 22, 110 - (Resources.panelImage.getHeight() / 6));
            System.out.println("6666666666666666666");
        }
        if (language == 4) {
        	System.out.println("77777777777777777");
            engine.drawString(g, ": " + levelCoins, 88 + (Resources.panelImage.getWidth()) + ( Resources.panelImage.getWidth() / 4) + 27, 110 - (Resources.panelImage.getHeight() / 6));
        } else if (language == 0 || language == 2 || language == 3) {
        	System.out.println("8888888888888888888888");
            engine.drawString(g, ": " +levelCoins, 88 + (Resources.panelImage.getWidth()) + (Resources.panelImage.getWidth() / 4) + 5, 110 - (Resources.panelImage.getHeight() / 6));
        }
        if (language == 1) {
        	System.out.println("99999999999999999999");
            // The time label shifts 28 pixels for languages 1, 2 and 4 and stays at the base x for
            // 0 and 3.
            engine.drawString(g, this.getMenuText2(147), 88 + (Resources.panelImage.getHeight() / 4) + 28, 110);
        }
        if (language == 2) {
        	System.out.println("aaaaaaaaaaaaaaaaaaaaaa");
            engine.drawString(g, this.getMenuText2(147), 88 + (Resources.panelImage.getHeight() / 4) + 28, 110);
        }
        if (language == 4) {
        	System.out.println("bbbbbbbbbbbbbbbbbbbbbb");
            engine.drawString(g, this.getMenuText2(147), 88 + (Resources.panelImage.getHeight() / 4) + 28, 110);
        } else if (language == 0 || language == 3) {
        	System.out.println("cccccccccccccccccccccc");
            engine.drawString(g, this.getMenuText2(147), 88 + (Resources.panelImage.getHeight() / 4), 110);
        }

        // The two branches differ only when language is 2, with +7 at or above 100 and +10 below
        // it. All other values place timeBonus at the same y either way.
        if ((levelCoins >= 100)) {
          if (language == 1) {
        	  System.out.println("ddddddddddddddddddddd");
        	  engine.drawString(g, ": "+currentScreen.timeBonus, 88 + (Resources.panelImage.getWidth()) + (Resources.panelImage.getWidth() / 4) + 30, 110 + Resources.panelImage.getHeight() / 60);
        }
        if (language == 4) {
      	  System.out.println("FFFFFFFFFFFFFFFFFFF");
      	  engine.drawString(g, ": " + currentScreen.timeBonus, 88 + (Resources.panelImage.getWidth()) + (Resources.panelImage.getWidth() / 4) + 30, 110 + Resources.panelImage.getHeight() / 60);
        }
        if (language == 2) {
        	  System.out.println("HHHHHHHHHHHHHHHHHHHHHHH");
            engine.drawString(g, ": " + currentScreen.timeBonus, 88 + (Resources.panelImage.getWidth()) + (Resources.panelImage.getWidth() / 4) + 7, 110 + Resources.panelImage.getHeight() / 60);
        } else if (language == 3 || language == 0) {
        	  System.out.println("HHHHHHHHHHHHHHHHHHHHHHH");
            engine.drawString(g, ": " + currentScreen.timeBonus, 88 + (Resources.panelImage.getWidth()) + (Resources.panelImage.getWidth() / 4), 110 + Resources.panelImage.getHeight() / 60);
        }
} else {
            if (language == 1) {
                System.out.println("iiiiiiiiiiiiiiiiiii");
                engine.drawString(g, ": " + currentScreen.timeBonus, 88 + (Resources.panelImage.getWidth()) + (Resources.panelImage.getWidth() / 4) + 30, 110 + Resources.panelImage.getHeight() / 60);
            }
            if (language == 4) {
                System.out.println("jjjjjjjjjjjjjjjjjjjj");
                engine.drawString(g, ": " + currentScreen.timeBonus, 88 + (Resources.panelImage.getWidth()) + (Resources.panelImage.getWidth() / 4) + 30, 110 + Resources.panelImage.getHeight() / 60);
            }
            if (language == 2) {
                System.out.println("jjjjjjjjjjjjjjjjjjjj");
                engine.drawString(g, ": " + currentScreen.timeBonus, 88 + (Resources.panelImage.getWidth()) + (Resources.panelImage.getWidth() / 4) + 10, 110 + Resources.panelImage.getHeight() / 60);
            } else if (language == 0 || language == 3) {
                System.out.println("kkkkkkkkkkkkkkkkk");
                engine.drawString(g, ": " + currentScreen.timeBonus, 88 + (Resources.panelImage.getWidth()) + (Resources.panelImage.getWidth() / 4), 110 + Resources.panelImage.getHeight() / 60);
            }
        }
        // The health label uses the same x for every language.
        engine.drawString(g, this.getMenuText2(151), 88 + (Resources.panelImage.getHeight() / 4), 110 + Resources.panelImage.getHeight() / 7);
        if (language == 1) {
            System.out.println("lllllllllllllllllll,,,,,,,,,,");
            // Language 1 moves the health value 5 pixels right.
            engine.drawString(g, ": " + currentScreen.hpPercent + "%", 88 + (Resources.panelImage.getWidth()) + ( Resources.panelImage.getWidth() / 4) + 5, 110 + Resources.panelImage.getHeight() / 7);
        } else if (language == 0 || language == 2 || language == 3 || language == 4) {
            System.out.println("mmmmmmmmmmmmm");
            engine.drawString(g, ": " + currentScreen.hpPercent + "%", 88 + (Resources.panelImage.getWidth()) + (Resources.panelImage.getWidth() / 4), 110 + Resources.panelImage.getHeight() / 7);
        }
        if (language == 3) {
            System.out.println("nnnnnnnnnnnnnnnnn");
            // Language 3 moves label 148 5 pixels further right than the other languages.
            engine.drawString(g, this.getMenuText2(148), 88 + (Resources.panelImage.getHeight() / 3) + (Resources.panelImage.getHeight() / 4) + 13, Resources.panelImage.getHeight() - (Resources.panelImage.getHeight() / 25));
        } else if (language == 0 || language == 2 || language == 4||language == 1) {
            System.out.println("ooooooooooooooooooooo");
            engine.drawString(g, this.getMenuText2(148), 88 + (Resources.panelImage.getHeight() / 3) + (Resources.panelImage.getHeight() / 4) + 8, Resources.panelImage.getHeight() - (Resources.panelImage.getHeight() / 25));
        }
        // The total row sits a tenth of the panel height below the panel's full height.
        engine.drawString(g, this.getMenuText2(149), 88 + (Resources.panelImage.getHeight() / 4), Resources.panelImage.getHeight() + (Resources.panelImage.getHeight() / 10));
        if (language == 1) {
            System.out.println("ppppppppppppppp");
            engine.drawString(g, " " + levelTotal, 88 + (Resources.panelImage.getWidth()) + ( Resources.panelImage.getWidth() / 4) + 5, Resources.panelImage.getHeight() + (Resources.panelImage.getHeight() / 10));
        } else if (language == 0 || language == 2 || language == 3 || language == 4) {
            System.out.println("qqqqqqqqqqqqqqqqqqqqp");
            engine.drawString(g, " " + levelTotal, 88 + (Resources.panelImage.getWidth()) + (Resources.panelImage.getWidth() / 4), Resources.panelImage.getHeight() + (Resources.panelImage.getHeight() / 10));
        }

    }

    /**
     * Draws a shorter panel with only coins and health percentage, centred 3 pixels left of x 160.
     */
    public final void drawSummary(Graphics g) {
        engine.setFont(2);
        g.setColor(0xFF, 0xFF, 0xFF);
        g.drawImage(Resources.panelImage, 160 - (Resources.panelImage.getWidth() / 2) - 3,
                120 - (Resources.panelImage.getHeight() / 2), 20);
        String title = this.getMenuText2(145);
        drawDialog(g, title, "", 120 - (Resources.panelImage.getHeight() / 2) - (Resources.panelImage.getHeight() / 10) + 10);
        // 217 and 247 are passed with screenHeight as the clip bounds for these label and value
        // columns.
        engine.drawWrapped(g, this.getMenuText2(146), 116 - (Resources.panelImage.getWidth() / 2) + 20,
                120 - (Resources.panelImage.getWidth() / 13), 217, screenHeight, 2);
        engine.drawWrapped(g, ": " + levelCoins, 116 + (Resources.panelImage.getWidth() / 2) - 36 + 11, 120 - (Resources.panelImage.getWidth() / 13), 247, screenHeight, 2);
        engine.drawWrapped(g, this.getMenuText2(151), 71 - (Resources.panelImage.getWidth() / 2) + 15,
                120 + (Resources.panelImage.getWidth() / 19), 217, screenHeight, 2);
        engine.drawWrapped(g, ": " + currentScreen.hpPercent + "%", 116 + (Resources.panelImage.getWidth() / 2) - 24 + 5, 120 + (Resources.panelImage.getWidth() / 19), 247, screenHeight, 2);
    }

    private void drawSoftKeys(Graphics g) {
        this.getMenuText2(1);
        engine.setFont(0);
        // Defaults are text 4 on the left and text 1 on the right; pages 0, 19, 13, 8, 9, 10 and
        // 17 change or blank one of them.
        String leftSoft = this.getMenuText2(4);
        String rightSoft = this.getMenuText2(1);
        if (currentPage == 0) {
            rightSoft = this.getMenuText2(17);
        } else if (currentPage == 19) {
            leftSoft = "";
            rightSoft = this.getMenuText2(3);
        } else if (currentPage == 13) {
            rightSoft = "";
        } else if (currentPage == 9 || currentPage == 8 || currentPage == 10) {
            leftSoft = "";
        } else if (currentPage == 17) {
            if (!backBlocked) {
                rightSoft = "";
            }
        }
        // drawMenu recognises the labels by comparing them with entries of the loaded table.
        drawMenu(g, leftSoft, rightSoft);
    }

    /**
     * Draws an optional title and the item list, with a list offset chosen by page and by the
     * level screen's sub-menu.
     */
    public final void drawTitledMenu(Graphics g, int[] items, int focusIdx, int y, String title) {
        System.out.println("m_currentMenuPage " + currentPage);
        loader1 = false;
        engine.setFont(0);
        g.setColor(0xFF, 0xFF, 0xFF);
        int curY = y;
        // An empty title leaves the list starting at y.
        if (!title.equals("")) {
            engine.setFont(2);
            if(currentPage==12)
            {
            	engine.drawWrapped(g, title, 82, 55, 227, 90, 2);
            } else if(currentPage==17)
            {
            	engine.drawWrapped(g, title, 117, 13, 224, 26, 2);
            }
            else
            {
            engine.drawWrapped(g, title, 117, 13, 224, 26, 2);
            }
			// With a title the list base is 128 plus half a line: 134 for a 12-pixel line.
			curY = 128 + (FontRenderer.lineHeight << 1) / 4;
        }
        // Pages 17, 4, 7, and 13 or 5 use fixed offsets from curY: 73, 98, 95 and 107 when curY is
        // 134.
        if (currentPage == 17) {
        	drawItemList(g, items, focusIdx, 0, 1, curY - 61);
        }else if(currentPage==4)
        {
        	drawItemList(g, items, focusIdx, 0, 1, curY - 36);
        }else if(currentPage==7)
        {
        	drawItemList(g, items, focusIdx, 0, 1, curY-39);
        }else if(currentPage==13||currentPage==5)
        {
        	drawItemList(g, items, focusIdx, 0, 1, curY-27);
        }
        else if (currentScreen.subMenu == 1 ||currentScreen.subMenu == 2 ) {
        	 System.out.println("4444444444444444444");
        	 if (currentPage==12) {
        		 drawItemList(g, items, focusIdx, 0, 1, curY-2);
        	 }
        	 else if(currentPage==6)
        	 {
        		 drawItemList(g, items, focusIdx, 0, 1, curY + 1);
        	 }
        	 else
        	 {
        		 System.out.println("3333333333333333");
        	 drawItemList(g, items, focusIdx, 0, 1, curY-2);
        	 }
            }
            else
            	if(currentPage == 6 )
               {
                   drawItemList(g, items, focusIdx, 0, 1, curY+1);
               }
            else if (currentPage==12) 
            {
            	 System.out.println("2222222222222222222");
            	drawItemList(g, items, focusIdx, 0, 1, curY-2);
            }
            else {
            	 System.out.println("1111111111111111111111");
            drawItemList(g, items, focusIdx, 0, 1, curY+16);
        }
    }

	/**
	 * Draws each item's text down the screen, records where each row went, and returns the y below
	 * the last item.
	 */
	private int drawItemList(Graphics g, int[] items, int focusIndex, int startX, int width, int startY) {
		int y = startY;
		// Sized to the item count, so the arrays describe this list only.
		this.itemTextX = new int[items.length];
		this.itemRowY = new int[items.length];
		this.itemTextWidth = new int[items.length];
		this.itemHeight = new int[items.length];
		
		int count = items.length;
		for (int i = 0; i < count; ++i) {
			// Font 0 marks the focused item and font 1 the others.
			if (i == focusIndex) {
				engine.setFont(0);
			} else {
				engine.setFont(1);
			}

			String text = this.getMenuText2(items[i]);
			int oldY = y;
			// Text is normally drawn 4 pixels above the row's y. In sub-menus 1 and 2 with the
			// menu open, it is drawn at y or at y + 4 depending on level, which makes it bob.
			if (GalveVex.GameCanvas.currentScreen.subMenu != 1 && GalveVex.GameCanvas.currentScreen.subMenu != 2) {
				y = engine.drawWrapped(g, text, 104, y - 4, 217, screenHeight, 2);
			} else if (GalveVex.GameCanvas.currentScreen.menuOpen) {
				System.out.println("qqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqq");
				if (level == 0) {
					y = engine.drawWrapped(g, text, 104, y, 217, screenHeight, 2);
				} else {
					y = engine.drawWrapped(g, text, 104, y + 4, 217, screenHeight, 2);
				}
			} else {
				y = engine.drawWrapped(g, text, 104, y - 4, 217, screenHeight, 2);
			}

			// itemTextWidth holds the text width. itemTextX holds an x that centres the text in a 113-pixel
			// span starting at 104. For example, width 53 gives 104 + (113 - 53) / 2 = 134.
			this.itemTextWidth[i] = engine.textWidth(text);
			this.itemTextX[i] = 104 + (113 - this.itemTextWidth[i]) / 2;
			// itemRowY records the row's y before the bobbing offset, and itemHeight records how far
			// drawText advanced y.
			this.itemRowY[i] = oldY;
			this.itemHeight[i] = y - oldY;
			// A fifth of a line separates items: 2 pixels for a 12-pixel line.
			y += FontRenderer.lineHeight / 5;
		}

		return y;
	}

	/**
	 * Makes the next updateState leave the level through its teardown.
	 */
	public final void setActive(boolean value) {
		this.active = value;
		dirty = true;
	}

	/**
	 * Resets the clip to the full screen before filling it black.
	 */
	public static void clearScreen(Graphics g) {
		g.setColor(0, 0, 0);
		g.setClip(0, 0, screenWidth, screenHeight);
		g.fillRect(0, 0, screenWidth, screenHeight);
	}
	
	private void drawGrid(Graphics g) {
		// Every cell is drawn empty first; open cells are drawn over them below.
		for (int i = 0; i < GalveVex.Resources.cellPositions.length; ++i) {
			g.drawImage(GalveVex.Resources.cells[0], GalveVex.Resources.cellPositions[i][0], GalveVex.Resources.cellPositions[i][1], 0);
		}
		
		// Caps lastOpenLevel by page: page 0 at 9, page 1 at 19, page 2 at 29. If theme is outside
		// 0..2, lastOpenLevel keeps its value from the previous frame.
		if(theme == 0) { lastOpenLevel = levelsWon>9?9:levelsWon; }
		else if(theme == 1) { lastOpenLevel = levelsWon>19?19:levelsWon; }
		else if(theme == 2) { lastOpenLevel = levelsWon>29?29:levelsWon; }
		// cellsPerPage must not be zero, or the modulo throws. The bound is inclusive, so
		// lastOpenLevel % cellsPerPage + 1 cells are drawn. For example, with cellsPerPage 10 and
		// lastOpenLevel 19, cells 0..9 are drawn.
		// Resources.cellPositions needs at least that many rows.
		for(int i = 0; i <= lastOpenLevel%cellsPerPage; ++i) {
			g.drawImage(GalveVex.Resources.cells[2], GalveVex.Resources.cellPositions[i][0], GalveVex.Resources.cellPositions[i][1], 0);
			// The highlight frame sits at cell level % 10 and is redrawn on every pass of this
			// loop.
			g.drawImage(GalveVex.Resources.cells[1], GalveVex.Resources.cellPositions[level % 10][0] - 1,
					GalveVex.Resources.cellPositions[level % 10][1] - 1, 0);
			// Each page owns ten consecutive entries of levelStars. For example, page 1, cell 3
			// reads levelStars[13]. State 3, 2 or 1 picks the overlay, and any other value draws
			// none.
			if (levelStars[i + theme*10] == 3) {
				g.drawImage(GalveVex.Resources.stars3, GalveVex.Resources.cellPositions[i][0], GalveVex.Resources.cellPositions[i][1], 0);
			}else
			if (levelStars[i + theme*10] == 2) {
				g.drawImage(GalveVex.Resources.stars2, GalveVex.Resources.cellPositions[i][0], GalveVex.Resources.cellPositions[i][1], 0);
			}else
			if(levelStars[i + theme*10] == 1){
					g.drawImage(GalveVex.Resources.stars1, GalveVex.Resources.cellPositions[i][0], GalveVex.Resources.cellPositions[i][1], 0);
			}
		}
					
		// Numbers each open cell from markers. Cell 9 uses offsets -3 and +1 instead of +2 and +2,
		// so a 30-pixel cell gets x offset 7 there instead of 12.
		for(int i = 0 ; i<= lastOpenLevel%cellsPerPage; ++i){
			if(i != 0 && i == 9){
				g.drawImage(GalveVex.Resources.markers[i], GalveVex.Resources.cellPositions[i][0]+  GalveVex.Resources.cells[0].getWidth() /3-3, GalveVex.Resources.cellPositions[i][1]+GalveVex.Resources.cells[0].getHeight()/3+1, 0);
			}else
			{
				g.drawImage(GalveVex.Resources.markers[i], GalveVex.Resources.cellPositions[i][0]+  GalveVex.Resources.cells[0].getWidth() /3+2, GalveVex.Resources.cellPositions[i][1]+GalveVex.Resources.cells[0].getHeight()/3+2, 0);
			}
			
		}

		// Corner image in the bottom-right of the screen.
		g.drawImage(GalveVex.Resources.cornerImage, screenWidth - GalveVex.Resources.cornerImage.getWidth(),
				screenHeight - GalveVex.Resources.cornerImage.getHeight(), 0);
	}

	/**
	 * Writes the description of the slot under the cursor; the weapon cases also work out and show
	 * castleHealth.
	 */
	private void drawShopText(Graphics g) {
		engine.setFont(6);
		System.out.println("muc------------->" + language);
		// Locked ammo slots show text 152 in place of their description.
		switch (cursorIndex) {
		case 0:
			// Ammo descriptions wrap between x 94 and 228, starting at y 141.
			engine.drawWrapped(g, this.getMenuText2(133), 94, 141, 228, 240, 2);
			break;
		case 1:
			if (!ammoEnabled[0]) {
				engine.drawWrapped(g, this.getMenuText2(152), 94, 141, 228, 240, 2);
			} else {
				engine.drawWrapped(g, this.getMenuText2(134), 94, 141, 228, 240, 2);
			}
		break;
		case 2:
			if (!ammoEnabled[1]) {
				engine.drawWrapped(g, this.getMenuText2(152), 94, 141, 228, 240, 2);
			} else {
				engine.drawWrapped(g, this.getMenuText2(135), 94, 141, 228, 240, 2);
			}
		break;
		case 3:
			if (!ammoEnabled[2]) {
				engine.drawWrapped(g, this.getMenuText2(152), 94, 141, 228, 240, 2);
			} else {
				engine.drawWrapped(g, this.getMenuText2(136), 94, 141, 228, 240, 2);
			}
		break;
		case 4:
			// The three checks are not exclusive, so the last true one sets castleHealth. If all are
			// true it ends at 40. If none is true, castleHealth keeps whatever earlier draw left in
			// this static field.
			if (wallChosen[0]) {
				if (wall0Upgrades[0]){
					castleHealth =15;
					engine.drawString(g, this.getMenuText2(194), 90, 143);
			    }if(wall0Upgrades[1]){
			    	castleHealth =25;
			    	engine.drawString(g, this.getMenuText2(194), 90, 143);
			     }if(wall0Upgrades[2]){
			    	 castleHealth =40;
			    	 engine.drawString(g, this.getMenuText2(194), 90, 143);
			     }
				engine.drawString(g, this.getMenuText2(194), 90, 143);
				// Language 4 places the value at x 195 instead of 180.
				if(language==4){
					engine.drawString(g, castleHealth + " " + this.getMenuText2(193), 195, 143);
				}else{
					engine.drawString(g, castleHealth + " " + this.getMenuText2(193), 180, 143);
				}
			} else if (!wallChosen[0] && wall0Level == 0) {
				engine.drawString(g, this.getMenuText2(194), 90, 143);
				if(language==4){
					engine.drawString(g, castleHealth + " " + this.getMenuText2(193), 195, 143);
				}else{
					engine.drawString(g, castleHealth + " " + this.getMenuText2(193), 180, 143);
				}
				engine.drawWrapped(g, this.getMenuText2(137), 88, 143, 228, 240, 2);
			}

			// This chain runs after the wallChosen branch, not instead of it. When wallChosen[0]
			// is set and wall0Level is 1 to 3, both labels are drawn.
			if (wall0Level == 1) {
				engine.drawString(g, this.getMenuText2(194), 90, 143);
				if(language==4){
					engine.drawString(g, castleHealth + " " + this.getMenuText2(193), 195, 143);
				}else{
					engine.drawString(g, castleHealth + " " + this.getMenuText2(193), 180, 143);
				}
				engine.drawWrapped(g, this.getMenuText2(153), 88, 143, 228, 230, 2);
			} else if (wall0Level == 2) {
				engine.drawString(g, this.getMenuText2(194), 90, 143);
				if(language==4){
					engine.drawString(g, castleHealth + " " + this.getMenuText2(193), 195, 143);
				}else{
					engine.drawString(g, castleHealth + " " + this.getMenuText2(193), 180, 143);
				}
				engine.drawWrapped(g, this.getMenuText2(154), 88, 143, 228, 240, 2);
			} else if (wall0Level == 3) {
				engine.drawString(g, this.getMenuText2(194), 90, 143);
				if(language==4){
					engine.drawString(g, castleHealth + " " + this.getMenuText2(193), 195, 143);
				}else{
					engine.drawString(g, castleHealth + " " + this.getMenuText2(193), 180, 143);
				}
				engine.drawWrapped(g, this.getMenuText2(155), 88, 143, 228, 240, 2);
			}
		break;
		case 5:
			// Same pattern as case 4, with values 65, 75 and 95 from wall1Upgrades. wall1Level reaches
			// level 4 here.
			if (wallChosen[1]) {
				if (wall1Upgrades[0]){
					castleHealth =65;
					engine.drawString(g, this.getMenuText2(194), 90, 143);
			    }if(wall1Upgrades[1]){
			    	castleHealth =75;
			    	engine.drawString(g, this.getMenuText2(194), 90, 143);
			     }if(wall1Upgrades[2]){
			    	 castleHealth =95;
			    	engine.drawString(g, this.getMenuText2(194), 90, 143);
			     }
				engine.drawString(g, this.getMenuText2(194), 90, 143);
				if(language==4){
					engine.drawString(g, castleHealth + " " + this.getMenuText2(193), 195, 143);
				}else{
					engine.drawString(g, castleHealth + " " + this.getMenuText2(193), 180, 143);
				}
			} else if (!wallChosen[1] && wall1Level == 0) {
				engine.drawString(g, this.getMenuText2(194), 90, 143);
				if(language==4){
					engine.drawString(g, castleHealth + " " + this.getMenuText2(193), 195, 143);
				}else{
					engine.drawString(g, castleHealth + " " + this.getMenuText2(193), 180, 143);
				}
				engine.drawWrapped(g, this.getMenuText2(138), 88, 143, 228, 240, 2);
			}

			if (wall1Level == 1) {
				engine.drawString(g, this.getMenuText2(194), 90, 143);
				if(language==4){
					engine.drawString(g, castleHealth + " " + this.getMenuText2(193), 195, 143);
				}else{
					engine.drawString(g, castleHealth + " " + this.getMenuText2(193), 180, 143);
				}
				engine.drawWrapped(g, this.getMenuText2(156), 88, 143, 228, 240, 2);
			} else if (wall1Level == 2) {
				engine.drawString(g, this.getMenuText2(194), 90, 143);
				if(language==4){
					engine.drawString(g, castleHealth + " " + this.getMenuText2(193), 195, 143);
				}else{
					engine.drawString(g, castleHealth + " " + this.getMenuText2(193), 180, 143);
				}
				engine.drawWrapped(g, this.getMenuText2(157), 88, 143, 228, 240, 2);
			} else if (wall1Level == 3) {
				engine.drawString(g, this.getMenuText2(194), 90, 143);
				if(language==4){
					engine.drawString(g, castleHealth + " " + this.getMenuText2(193), 195, 143);
				}else{
					engine.drawString(g, castleHealth + " " + this.getMenuText2(193), 180, 143);
				}
				engine.drawWrapped(g, this.getMenuText2(158), 88, 143, 228, 240, 2);
			} else if (wall1Level == 4) {
				engine.drawString(g, this.getMenuText2(194), 90, 143);
				if(language==4){
					engine.drawString(g, castleHealth + " " + this.getMenuText2(193), 195, 143);
				}else{
					engine.drawString(g, castleHealth + " " + this.getMenuText2(193), 180, 143);
				}
				engine.drawWrapped(g, this.getMenuText2(159), 88, 143, 228, 240, 2);
			}
		break;
		case 6:
			// Same pattern again, with values 160, 180 and 200 from wall2Upgrades, and levels from wall2Level.
			if (wallChosen[2]) {
				if (wall2Upgrades[0]){
					castleHealth =160;
					engine.drawString(g, this.getMenuText2(194), 90, 143);
			    }if(wall2Upgrades[1]){
			    	castleHealth =180;
			    	engine.drawString(g, this.getMenuText2(194), 90, 143);
			     }if(wall2Upgrades[2]){
			    	 castleHealth =200;
			    	engine.drawString(g, this.getMenuText2(194), 90, 143);
			     }
				engine.drawString(g, this.getMenuText2(194), 90, 143);
				if(language==4){
					engine.drawString(g, castleHealth + " " + this.getMenuText2(193), 195, 143);
				}else{
					engine.drawString(g, castleHealth + " " + this.getMenuText2(193), 180, 143);
				}
			} else if (!wallChosen[2] && wall2Level == 0) {
				engine.drawString(g, this.getMenuText2(194), 90, 143);
				if(language==4){
					engine.drawString(g, castleHealth + " " + this.getMenuText2(193), 195, 143);
				}else{
					engine.drawString(g, castleHealth + " " + this.getMenuText2(193), 180, 143);
				}
				engine.drawWrapped(g, this.getMenuText2(139), 88, 143, 228, 240, 2);
			}

			if (wall2Level == 1) {
				engine.drawString(g, this.getMenuText2(194), 90, 143);
				if(language==4){
					engine.drawString(g, castleHealth + " " + this.getMenuText2(193), 195, 143);
				}else{
					engine.drawString(g, castleHealth + " " + this.getMenuText2(193), 180, 143);
				}
				engine.drawWrapped(g, this.getMenuText2(160), 88, 143, 228, 240, 2);
			} else if (wall2Level == 2) {
				engine.drawString(g, this.getMenuText2(194), 90, 143);
				if(language==4){
					engine.drawString(g, castleHealth + " " + this.getMenuText2(193), 195, 143);
				}else{
					engine.drawString(g, castleHealth + " " + this.getMenuText2(193), 180, 143);
				}
				engine.drawWrapped(g, this.getMenuText2(161), 88, 143, 228, 240, 2);
			} else if (wall2Level == 3) {
				engine.drawString(g, this.getMenuText2(194), 90, 143);
				if(language==4){
					engine.drawString(g, castleHealth + " " + this.getMenuText2(193), 195, 143);
				}else{
					engine.drawString(g, castleHealth + " " + this.getMenuText2(193), 180, 143);
				}
				engine.drawWrapped(g, this.getMenuText2(162), 88, 143, 228, 240, 2);
			} else if (wall2Level == 4) {
				engine.drawString(g, this.getMenuText2(194), 90, 143);
				if(language==4){
					engine.drawString(g, castleHealth + " " + this.getMenuText2(193), 195, 143);
				}else{
					engine.drawString(g, castleHealth + " " + this.getMenuText2(193), 180, 143);
				}
				engine.drawWrapped(g, this.getMenuText2(163), 88, 143, 228, 240, 2);
			}
		break;
		case 7:
			// The multiplier shows text 200 once bought and text 140 before.
			if (multiplierBought) {
				engine.drawWrapped(g, this.getMenuText2(200), 85, 143, 228, 240, 2);
			} else {
				engine.drawWrapped(g, this.getMenuText2(140), 85, 143, 228, 240, 2);
			}
		break;
		default:
		break;
		}

	}

	/**
	 * Draws the frame, coin count, central picture, slots, locks, pips and marks of the shop, and
	 * runs the purchase sparkle.
	 */
	private void drawShop(Graphics g) {

		renderFrame(g);

		g.setColor(255, 255, 255);
		g.setFont(font);

		// The coin icon starts at x 324 - w: 284 for a 40-pixel icon, with the count drawn at 301
		// - w / 2, 281 for that icon.
		g.drawImage(Resources.scoreIcon, 240 - Resources.scoreIcon.getWidth()
				+ 72 + 12, 0, 0);
		String coins_s = " " + coinCount;

		g.drawString(coins_s, 240 - Resources.scoreIcon.getWidth() / 2 + 72 - 15
				+ 4, 2, 0);

		g.drawImage(Resources.centerImage, 160
				- Resources.centerImage.getWidth() / 2, 120
				- Resources.centerImage.getHeight() / 2, 0);

		// Frames first, then the cursor, then the slot images, so the images are drawn over the
		// cursor frame.
		for (int i = 0; i < Resources.slotPositions.length; i++)
			g.drawImage(Resources.slotFrame, Resources.slotPositions[i][0],
					Resources.slotPositions[i][1], 0);

		g.drawImage(Resources.cursorImage, Resources.slotPositions[cursorIndex][0],
				Resources.slotPositions[cursorIndex][1], 0);

		for (int i = 0; i < Resources.slotPositions.length; i++)
			g.drawImage(Resources.slotImages[i], Resources.slotPositions[i][0],
					Resources.slotPositions[i][1], 0);

		// Draw Lock
		if (ammoEnabled[0] == false) {
			// Locks cover ammo slots 1 to 3 until their type is unlocked.
			g.drawImage(Resources.lockImage, Resources.slotPositions[1][0],
					Resources.slotPositions[1][1], 0);
		}

		if (ammoEnabled[1] == false) {
			g.drawImage(Resources.lockImage, Resources.slotPositions[2][0],
					Resources.slotPositions[2][1], 0);
		}

		if (ammoEnabled[2] == false) {
			g.drawImage(Resources.lockImage, Resources.slotPositions[3][0],
					Resources.slotPositions[3][1], 0);
		}

		// Three empty pips for each weapon slot, slots 4 to 6 when there are eight positions;
		// paintCurrentScreen draws the filled pips over them.
		for (int i = 4; i < Resources.slotPositions.length - 1; i++) {

			g.drawImage(Resources.pips[0], Resources.pipPositions[i][0][0],
					Resources.pipPositions[i][0][1], 0);

			g.drawImage(Resources.pips[0], Resources.pipPositions[i][1][0],
					Resources.pipPositions[i][1][1], 0);

			g.drawImage(Resources.pips[0], Resources.pipPositions[i][2][0],
					Resources.pipPositions[i][2][1], 0);

		}

		// Unlock markers are shifted the other way: ammoSlots[k] marks slot k - 1.
		if (ammoSlots[1] == 0) {
			g.drawImage(Resources.shadowImage, Resources.slotPositions[0][0]
					+ Resources.slotImages[0].getWidth() / 2
					- Resources.shadowImage.getWidth() / 2, Resources.slotPositions[0][1]
					+ Resources.slotImages[0].getHeight(), 0);
		}

		if (ammoSlots[2] == 0) {
			g.drawImage(Resources.shadowImage, Resources.slotPositions[1][0]
					+ Resources.slotImages[0].getWidth() / 2
					- Resources.shadowImage.getWidth() / 2, Resources.slotPositions[1][1]
					+ Resources.slotImages[0].getHeight(), 0);
		}

		if (ammoSlots[3] == 0) {
			g.drawImage(Resources.shadowImage, Resources.slotPositions[2][0]
					+ Resources.slotImages[0].getWidth() / 2
					- Resources.shadowImage.getWidth() / 2, Resources.slotPositions[2][1]
					+ Resources.slotImages[0].getHeight(), 0);
		}

		if (ammoSlots[4] == 0) {
			g.drawImage(Resources.shadowImage, Resources.slotPositions[3][0]
					+ Resources.slotImages[0].getWidth() / 2
					- Resources.shadowImage.getWidth() / 2, Resources.slotPositions[3][1]
					+ Resources.slotImages[0].getHeight(), 0);
		}

		// A mark under slot 7 shows that the multiplier is owned.
		if (multiplierBought) {
			g.drawImage(Resources.shadowImage, Resources.slotPositions[7][0]
					+ Resources.slotImages[0].getWidth() / 2
					- Resources.shadowImage.getWidth() / 2, Resources.slotPositions[7][1]
					+ Resources.slotImages[0].getHeight(), 0);
		}

		// The chosen weapon gets a mark above its first pip; at most one mark is drawn.
		if (wallChosen[0]) {
			g.drawImage(Resources.shadowImage, Resources.pipPositions[4][0][0],
					Resources.pipPositions[4][0][1] - Resources.shadowImage.getHeight(),
					0);
		} else if (wallChosen[1]) {
			g.drawImage(Resources.shadowImage, Resources.pipPositions[5][0][0],
					Resources.pipPositions[5][0][1] - Resources.shadowImage.getHeight(),
					0);
		} else if (wallChosen[2]) {
			g.drawImage(Resources.shadowImage, Resources.pipPositions[6][0][0],
					Resources.pipPositions[6][0][1] - Resources.shadowImage.getHeight(),
					0);
		}

		engine.drawWrapped(g, getMenuText2(141), 102, 28, 217, 60, 2);

		engine.drawWrapped(g, getMenuText2(130), 102, 82, 217, 110, 2);

		if (showSparkle) {

			System.out.println("m_game.frameCount==" + LevelController.sparkleFrame);

			g.drawImage(Resources.sparkles[LevelController.sparkleFrame], sparkleX
					+ Resources.cursorImage.getWidth() / 2
					- Resources.sparkles[LevelController.sparkleFrame].getWidth()
					/ 2, sparkleY + Resources.cursorImage.getHeight() / 2
					- Resources.sparkles[LevelController.sparkleFrame].getHeight() / 2, 0);

			// Frames advance on the draws where animFrame was 0, 3, 6 and 9. After the tenth draw
			// sparkleFrame reaches 4, the animation ends and only frames 0 to 3 are ever shown.
			if (animFrame++ % 3 == 0 && LevelController.sparkleFrame < 4)
				LevelController.sparkleFrame++;

			if (LevelController.sparkleFrame >= 4) {
				LevelController.sparkleFrame = 0;
				showSparkle = false;
			}

			// animFrame wraps at 10, matching the ten draws of one sparkle run.
			if (animFrame >= 10)
				animFrame = 0;
		}
	}

	public static void drawScore(Graphics g) {

		// drawShop uses this font too; it is set from the start, as the shop may come first.
		font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
				Font.SIZE_MEDIUM);
		g.setColor(255, 255, 255);
		g.setFont(font);

		engine.setFont(2);
		// Coins of the current level, drawn at x 204 on the top edge.
		String scoreString = " " + levelCoins;

		engine.drawString(g, scoreString, 204, -1);

	}

	/**
	 * Switches to a page: handles the special pages 11, 14, 16 and 21, loads the page's items and
	 * puts the focus on the first one. pageOptions has rows for pages 0 to 19 only, so a larger
	 * page number throws once the special cases are done.
	 */
	private void gotoPage(int page) {
		// clear out any dialog
		scrollLimit = -1;
		scrollOffset = 0;

		// Visiting page 0 sets exitPending, and nothing here clears it again.
		if (page == 0)
			exitPending = true;
		new StringBuffer("going to page: ").append(page).toString();
		GalveVex.GameScreen.noop();

		// Page 11 exits the program, unless HHMidlet asks for a prompt first, in which case page
		// 19 is shown.
		if (page == 11) {
			if (HHMidlet.exitMode == 2 && HHMidlet.promptCount != 0) {
				page = 19;
			} else {
				exitGame();
			}
		}

		// Page 14 starts loading and keeps the current page; page 21 starts loading and still
		// switches to page 21.
		if (page == 14) {
			resetState();
			return;
		} else if (page == 21) {
			resetState();
		}

		// Page 16 shows prompt page 19 once when a prompt text exists; from page 19, or without
		// one, it opens the link if there is one and lands on page 0.
		if (page == 16) {
			lastLocation = midlet.getAppProperty("GMG-PROMPT");

			if (currentPage != 19 && lastLocation != null && !lastLocation.equals("")) {
				page = 19;
			} else {
				if (gmgUrl != null && !gmgUrl.equals("")) {
					String tmpUrl = gmgUrl;
					new StringBuffer("shelling out to web/wap link: ").append(tmpUrl).toString();
					GalveVex.GameScreen.noop();
					try {
						midlet.platformRequest(tmpUrl);
						midlet.destroyApp(true);
					} catch (Exception ex) {
						new StringBuffer("exception in gotoURL ").append(tmpUrl).append(": ")
								.append(ex).toString();
						GalveVex.GameScreen.noop();
					}
				}
				page = 0;
			}
		}
		// done legal page
		if (page != -1)
			activePage = pageOptions[page];

		// Change the main menu here
		if (page == 4) {
			if (showTitle) {
				nextPageTable[4] = altNextPages;
				activePage = altPageItems;
			} else {
				nextPageTable[4] = altNextOff;
				activePage = altItemsOff;
			}
		} else if (page == 0) {
			// the menu items depend on the GMG-Modes application property
			String modes = HHMidlet.instance.getAppProperty("GMG-Modes");
			// A spelling that matches neither list keeps the pageOptions row set above.
			if (modes.equals("On") || modes.equals("ON") || modes.equals("on")
					|| modes.equals("oN")) {
				activePage = (new int[] { 15, 16, 9, 8, 35 });
			} else if (modes.equals("Off") || modes.equals("OFF") || modes.equals("off")) {
				activePage = (new int[] { 15, 16, 9, 8 });
			}

		}

		triggerAction();
		// go to it now
		currentMenu = 0;
		currentPage = page;
		new StringBuffer("set the actual page going to: ").append(currentPage).toString();
		GalveVex.GameScreen.noop();
	}

	/**
	 * Acts on the current selection: special cases for the shop, cutscenes, music, new game, level
	 * and theme pages, then the next page from nextPageTable.
	 */
	private void update() {
		GalveVex.GameScreen.noop();

		// On the shop, confirm first closes a notice, two before select before deselect; with none
		// showing it loads the pictures of the taken ammo and starts the level.
		if (currentPage == 21) {
			if (twoCandiesNotice) {
				twoCandiesNotice = false;
			} else if (selectCandiesNotice) {
				selectCandiesNotice = false;
			} else {
				if (!deselectCandyNotice) {
					// Each taken type's character image is loaded, with a 5 ms pause after each
					// load.
					if (ammoSlots[1] == 0) {
						resources.characterImages[1] = Resources.loadImage("/Game/character1.png");
						try {
							Thread.sleep(5);
						} catch (Exception ex) {
						}
					}

					if (ammoSlots[2] == 0) {
						resources.characterImages[2] = Resources.loadImage("/Game/character2.png");
						try {
							Thread.sleep(5);
						} catch (Exception ex) {
						}
					}

					if (ammoSlots[3] == 0) {
						resources.characterImages[3] = Resources.loadImage("/Game/character3.png");
						try {
							Thread.sleep(5);
						} catch (Exception ex) {
						}
					}

					if (ammoSlots[4] == 0) {
						resources.characterImages[4] = Resources.loadImage("/Game/character4.png");
						try {
							Thread.sleep(5);
						} catch (Exception ex) {
						}
					}

					animStep = 0;
					resetState();
					return;
				}
				deselectCandyNotice = false;
			}
		}

		// After the opening cutscene the ammo choice is cleared and the first level starts
		// loading.
		if (currentPage == 20 && level == 0 && animStep > 250) {
			ammoSlots[1] = -1;
			ammoSlots[2] = -1;
			ammoSlots[3] = -1;
			ammoSlots[4] = -1;
			ammoCount = 0;
			animStep = 0;
			resetState();
			return;
		}

		// After the ending cutscene the game returns to level 0 and page 0 without gotoPage, so
		// activePage is left as it was.
		if (currentPage == 20 && (level == 30 || level == 29)
				&& animStep > 250) {
			level = 0;
			animStep = 0;
			Resources.loadGroup(2);
			resources.prepare(0);
			gameMode = 1;
			currentPage = 0;
			return;
		}

		// On item 0, volume becomes 50 and the else branch then starts the music or sets its volume;
		// item 1 stops it.
		if (currentPage == 5 || currentPage == 13) {
			if (currentMenu == 0) {
				volume = 50;
			}
			if (currentMenu == 1) {
				musicOn = false;
				Audio.stop();
			}

			else {
				if (!musicOn) {
					volume = 50;
					startMusic();
				} else {
					Audio.setLevel(volume);
				}
			}
		}

		// start a new game: reset all progress
		if (currentPage == 6 && currentMenu == 1) {
			GalveVex.GameScreen.noop();

			animTick = 0;
			lastCheckpoint = 0;
			GameData.progress = 0;
			framesSinceShot = 0;

			levelCoins = 0;
			levelTotal = 0;
			// The level timer starts at four minutes.
			LevelController.minutes = 4L;
			LevelController.seconds = 00;
			levelsWon = 0;
			twoCandiesNotice = false;
			selectCandiesNotice = false;
			deselectCandyNotice = false;
			level = 0;
			GameData.progress = 0;
			coinCount = 0;
			lastOpenTheme = 0;
			theme = 0;
			Resources.setStartingConfig();
			LevelController.paused = false;

			for (int i = 0; i < GameData.levelFlags.length; i++)
				GameData.levelFlags[i] = false;

			coins = 0;

			for (int i = 0; i < textCount; i++)
				slotNames[i] = "";

			for (int i = 0; i < ammoEnabled.length; i++)
				ammoEnabled[i] = false;

			// A new game sets every level's stars to 0, not the -1 used before any save.
			for (int i = 0; i < levelStars.length; i++)
				levelStars[i] = 0;

			for (int i = 0; i < wallBought.length; i++)
				wallBought[i] = false;

			GalveVex.GameScreen.wallType = 0;
			wall0Level = 0;
			wall1Level = 0;
			wall2Level = 0;

			for (int i = 0; i < wallChosen.length; i++)
				wallChosen[i] = false;

			for (int i = 0; i < wall0Upgrades.length; i++)
				wall0Upgrades[i] = false;

			for (int i = 0; i < wall1Upgrades.length; i++)
				wall1Upgrades[i] = false;

			for (int i = 0; i < wall2Upgrades.length; i++)
				wall2Upgrades[i] = false;

			castleHealth = 10;
			multiplierBought = false;

			// The reset is saved at once.
			writeRecordStore();

		}

		if (currentPage == 3) {
			// A checkpoint at or beyond level resumes through page 21, a fresh start goes to
			// page 20, and otherwise nothing happens. The rewritten currentPage then stays, as
			// it has no nextPageTable row.
			if (level != 0 || theme != 0) {
				if (level <= lastCheckpoint) {
					currentPage = 21;
				} else {
					return;
				}
			}

			else {
				currentPage = 20;
			}
		}

		int nextPage = 0;
		// Theme 0 starts at level 0, theme 1 at 10, and any higher theme at 20. A theme above
		// lastOpenTheme does nothing, because page 2 is excluded from the table lookup at the end.
		if (currentPage == 2 && theme <= lastOpenTheme) {
			if (theme == 0)
				level = 0;
			else if (theme == 1)
				level = 10;
			else
				level = 20;

			gotoPage(3);
			return;
		}
		if (currentPage == 13) {
			setState(7);
			return;
		}
		// The chosen item index is the language; the five items match the five languageCodes.
		if (currentPage == 17) {
			setLanguage(currentMenu);
			writeRecordStore();

			// After page 0 has been seen, a language change returns to page 4; otherwise the table
			// sends it on to page 13.
			if (exitPending)
				nextPage = 4;
			else
				nextPage = nextPageTable[currentPage][currentMenu];

			resetFlags();
			gotoPage(nextPage);
			return;
		}
		// Pages 20 and 21 have no row in nextPageTable: the page stays.
		if (currentPage >= nextPageTable.length)
			return;
		// Page 2 is left out here, so choosing a locked theme does nothing.
		if (currentPage != -1 && currentPage != 2) {
			nextPage = nextPageTable[currentPage][currentMenu];
			resetFlags();
			gotoPage(nextPage);
		}
	}

	private void startMusic() {
		// The guard means the menu music is started only once until musicOn is cleared.
		if (!musicOn) {
			musicOn = true;
			audio.play(1, 1000, volume);
		}
	}

	/** Sets the new language */
	private void setLanguage(int prev) {
		new StringBuffer("setting the language to ").append(prev).toString();
		GalveVex.GameScreen.noop();

		// prev must be 0 to 4, the range of languageCodes. Setting backBlocked opens the back link
		// of page 17 from now on.
		language = prev;
		backBlocked = true;
		loadText(languageCodes[language]);
	}

	/** just stop the player and exit the application * */
	private static void exitGame() {
		Audio.stop();
		midlet.destroyApp(true);
	}

	/** draws a scrollable dialog with a title and a message */
	private void drawDialog(Graphics g, String title, String message, int boxTop) {

		// h2 is one and a half heights of the lower indicator image.
		int h2 = Resources.dialogImage.getHeight() * 3 / 2;

		// A blank line, the title, two blank lines, then the message.
		String dialogText = "\n" + title + "\n\n\n" + message;

		if (currentPage != 21 && currentPage != 10
				&& dialogMode != 2 && dialogMode != 0
				&& dialogMode != 1) {
			engine.setFont(2);
		} else {
			engine.setFont(6);
		}

		boxTop -= scrollOffset;

		// Measured once per page by wrapping into a null graphics, plus a quarter screen: a
		// 500-pixel text on a 240-pixel screen gives 560, so scrolling can reach 320.
		if (scrollLimit == -1) {
			scrollLimit = engine.drawWrapped(null, dialogText, 94, 0, 231, 9000, 2);
			scrollLimit += GameCanvas.screenHeight / 4;
		}

		engine.drawWrapped(g, dialogText, 94, boxTop, 231, GameCanvas.screenHeight
				- h2 - 40, 2);

		// The lower indicator shows while there is text below the screen.
		if (scrollOffset < scrollLimit - GameCanvas.screenHeight) {
			g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
			GameCanvas.drawCentered(g, Resources.dialogImage, GameCanvas.screenHeight
					- Resources.dialogImage.getHeight() - 15);
		}

		// When scrolled, the top of the screen is redrawn over the text so the header stays clear,
		// and the upper indicator is added.
		if (scrollOffset > 0) {
			g.setClip(0, 0, GameCanvas.screenWidth, h2 + 60);
			renderFrame(g);

			if (dialogMode == 2)
				drawHelpScreen(g);

			if (currentPage == 10)
				drawPauseMenu(g);

			if (currentPage == 19) {
				drawResultScreen(g);
				engine.setFont(1);
			}

			g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
			GameCanvas.drawCentered(g, Resources.footerImage, 41);
		}

		g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);

	}

	/**
	 * Joins the entries of the text table chosen by {@code language} into one buffer
	 * and records where each entry starts and how long it is.
	 *
	 * @param name name shown in the debug text
	 * @return null
	 */
	private String[] loadText(final String name) {
		new StringBuffer("loading text ").append(name).toString();
		GalveVex.GameScreen.noop();
		// The table is chosen by the language field, not by name, which only appears in the debug
		// text.
		int       offset    = 0;
		menuText   = new StringBuffer(  );

		try
		{
			// Each table must hold at least 203 entries; if one runs short the loop stops there,
			// and the later entries keep offset and length 0, reading as "".
			final int textCount = 203;
			new StringBuffer("textcount is 203").toString();
			GalveVex.GameScreen.noop();
			textOffsets = new int[textCount];
			borderPixels   = new int[textCount];
			// For example, entries "Play" and "Help" get offsets 0 and 4 and lengths 4 and 4.
			for (int i = 0; i < textCount; i++)
				switch (language)
				{
					// Languages -1 and 0 share the first table. A language outside -1..4 appends nothing
					// and leaves both arrays zeroed, so every lookup returns "".
					case -1:
					case 0:
					{
						final String tmp    = TextTableOne.MESSAGES[i];
						final int    length = tmp.length(  );
						menuText.append(tmp);
						textOffsets[i] = offset;
						borderPixels[i]   = length;
						offset += length;
						break;
					}

					case 1:
					{
						final String tmp    = LocalizedStrings.MESSAGES[i];
						final int    length = tmp.length(  );
						menuText.append(tmp);
						textOffsets[i] = offset;
						borderPixels[i]   = length;
						offset += length;
						break;
					}

					case 2:
					{
						final String tmp    = TextStrings.MESSAGES[i];
						final int    length = tmp.length(  );
						menuText.append(tmp);
						textOffsets[i] = offset;
						borderPixels[i]   = length;
						offset += length;
						break;
					}

					case 3:
					{
						final String tmp    = TextStrings.MESSAGES[i];
						final int    length = tmp.length(  );
						menuText.append(tmp);
						textOffsets[i] = offset;
						borderPixels[i]   = length;
						offset += length;
						break;
					}

					case 4:
					{
						final String tmp    = LocalizedStrings.MESSAGES[i];
						final int    length = tmp.length(  );
						menuText.append(tmp);
						textOffsets[i] = offset;
						borderPixels[i]   = length;
						offset += length;
						break;
					}
				}
		}
		catch (final Throwable e) {}
		return null;
	}

	/**
	 * Cuts entry n2 out of menuText by its offset and length: with "Play" and "Help" stored, entry
	 * 1 is substring(4, 8), "Help". A bad index or no loaded text gives "".
	 */
	public final String getMenuText2(int n2) {
		String s           = "";
		try
		{
			final int b= textOffsets[n2];
			s = menuText.toString(  ).substring(b, b + borderPixels[n2]);
		}
		catch (Exception e2)
		{
			new StringBuffer("exception in getMenuText(").append(n2).append(")").toString();
			GalveVex.GameScreen.noop();
		}
		return s;
	}

	private static void clearFlags() {
		// heldKeys must already be allocated, or this throws.
		for (int j = 0; j < heldKeys.length; j++) heldKeys[j] = false;
	}

	/**
	 * Draws the soft-key decorations: a corner image chosen by the right label, the bottom bar
	 * chosen by page and mode, and extra marks for some left labels.
	 */
	public final void drawMenu(final Graphics g, final String screenText, final String softKeyText) {
		Resources.loadAssets();
        engine.setFont(2);
		// The corner image appears when the level menu is open, or for right labels text 1 or text
		// 3; text 17 puts the top bar image at the corner position instead.
		if (GalveVex.GameScreen.menuOpen) g.drawImage(Resources.cornerImage, screenWidth - Resources.cornerImage.getWidth(), screenHeight - Resources.cornerImage.getHeight(), 0);
		else if (softKeyText.equals(getMenuText2(1)) && currentPage != 20 && !selectCandiesNotice && !twoCandiesNotice) g.drawImage(Resources.cornerImage, screenWidth - Resources.cornerImage.getWidth(),
		                                                                                                              screenHeight - Resources.cornerImage.getHeight(),
		                                                                                                              0);
		else if (softKeyText.equals(getMenuText2(3))) g.drawImage(Resources.cornerImage, screenWidth - Resources.cornerImage.getWidth(), screenHeight - Resources.cornerImage.getHeight(), 0);
			else
			if (softKeyText.equals(getMenuText2(17))) g.drawImage(Resources.topBar, screenWidth - Resources.cornerImage.getWidth(), screenHeight - Resources.cornerImage.getHeight(), 0);
		// In menu mode, except on pages 8, 9, 10 and on page 20 before its end, the bottom bar is
		// always drawn; elsewhere it only appears while the level menu is open.
		if ((currentPage != 20 || animStep <= 250) && (gameMode != 1 || currentPage == 20 || currentPage == 10 || currentPage == 8 || currentPage == 9)) {
			if (GalveVex.GameScreen.menuOpen) g.drawImage(Resources.bottomBar, 0, screenHeight - Resources.bottomBar.getHeight(), 0);
		} else g.drawImage(Resources.bottomBar, 0, screenHeight - Resources.bottomBar.getHeight(), 0);
		// The shop gets a strip along the bottom while neither the select nor the two notice
		// shows.
		if (currentPage == 21 && gameMode == 1 && !selectCandiesNotice && !twoCandiesNotice) g.drawImage(Resources.bottomStrip, 0, screenHeight - Resources.bottomStrip.getHeight(), 0);
		if (currentPage == 16) g.drawImage(Resources.bottomBar, 0, screenHeight - Resources.bottomBar.getHeight(), 0);
		// Screens are recognised by comparing against entries of the currently loaded table, so
		// matching follows the chosen language. If no text is loaded, only an empty screenText
		// matches.
		if (screenText.equals(getMenuText2(99))) {
			lastSoundTrack         = 0;
			menuSelection = 0;
		} else
			if (screenText.equals(getMenuText2(48))) {
				g.drawImage(Resources.cornerImage, 0, menuSelection, 0);
			} else
				if (screenText.equals(getMenuText2(24))) {
					if (currentScreen != null && (GalveVex.GameScreen.gameState == 12 || GalveVex.GameScreen.gameState == 1)) {
						drawCentered(g, Resources.cornerImage, 72 + screenHeight - Resources.cornerImage.getHeight());
						lastSoundTrack         = 0;
						menuSelection = 0;
					} else if (currentPage == 19 && HHMidlet.displayMode == 0) {
						lastSoundTrack         = 0;
						// Puts the corner image against the bottom edge: screenHeight minus its
						// height.
						menuSelection = -Resources.cornerImage.getHeight(  ) + screenHeight;
						Resources.cornerImage.getWidth(  );
						Resources.cornerImage.getHeight(  );
						g.drawImage(Resources.cornerImage, 72, menuSelection, 0);
					}
					else
					 {
						lastSoundTrack         = 0;
						menuSelection = 0;
					}
				}
	}

	/**
	 * Activates resource set 1; called on every page change and every menu paint.
	 */
	private void triggerAction()
	{
		resources.activate(1);
	}

	/**
	 * Touch input is ignored.
	 */
	public final void pointerPressed(final int x, final int y) {}

	public final void pointerReleased(final int x, final int y) {}

	public final void pointerDragged(final int x, final int y) {}

	/**
	 * Prepares resource sets 0 to 3 and switches to mode 0 at load step 0, so loading starts on
	 * the next pass.
	 */
	private void resetState() {
		Resources.prepare(0);
		Resources.prepare(1);
		Resources.prepare(2);
		Resources.prepare(3);
		notEnoughCoins = false;
		assetsReady   = false;
		loadStep       = 0;
		gameMode       = 0;
		GalveVex.GameScreen.gameState = 2;
	}

	/**
	 * Reports not busy in every case.
	 */
	public final boolean isBusy( ) {
		return false;
	}

	public final boolean isPaused( ) {
		return false;
	}

	private void resetFlags() {
		flagA = false;
		flagB = false;
	}

	/**
	 * Draws the two-item page used by pages 5 and 13, with the cursor on currentMenu.
	 */
	private void drawTitle(final Graphics g) {
		Resources.loadTitle();
		{
			final int rect[] = new int[2];
			final int mOffsetY = 120 - Resources.plateLarge.getHeight(  ) / 2;
			// Rows 2 and 3 row heights below the plate top: with plate 200, row 30 and difficulty
			// 2 they start at 83 and 115.
			rect[0] = mOffsetY + 4 * Resources.rowImage.getHeight(  ) / 2 + difficulty + difficulty / 2;
			rect[1] = mOffsetY + 6 * Resources.rowImage.getHeight(  ) / 2 + 2 * difficulty + difficulty / 2;
			drawCentered(g, Resources.backgroundImage, 0);
			g.drawImage(Resources.frameImage, 160 - Resources.frameImage.getWidth() / 2, 120 - Resources.frameImage.getHeight() / 2, 0);
			g.drawImage(Resources.plateLarge, 160 - Resources.plateLarge.getWidth() / 2, 120 - Resources.plateLarge.getHeight() / 2, 0);
			g.drawImage(Resources.arrowImage, 160 - Resources.frameImage.getWidth() / 2 + Resources.frameImage.getWidth() - Resources.arrowImage.getWidth() - 2,
			            Resources.arrowImage.getHeight() / 2 - Resources.arrowImage.getHeight() / 5, 20);
			g.drawImage(Resources.iconImage, 160 - Resources.frameImage.getWidth() / 2 + 2, Resources.arrowImage.getHeight() / 2 - Resources.arrowImage.getHeight() / 5, 20);
			for (int j = 0; j <= 1; j++)
				g.drawImage(Resources.rowImage, 160, rect[j], 17);
			switch (currentMenu) {
				case 0:
					g.drawImage(Resources.selectorImage, 160, rect[0], 17);
					break;
				case 1:
					g.drawImage(Resources.selectorImage, 160, rect[1], 17);
					break;
			}
		}
	}

	/**
	 * Draws the header images of the help sub-page, placed against frameImage.
	 */
	private static void drawHelpScreen(final Graphics g) {
		Resources.loadHelp();
		{
			g.drawImage(Resources.titleImage, 160 - Resources.titleImage.getWidth() / 2, 120 - Resources.titleImage.getHeight() / 3 - 16, 20);
			g.drawImage(Resources.arrowImage, 160 - Resources.frameImage.getWidth() / 2 + Resources.frameImage.getWidth() - Resources.arrowImage.getWidth() - 2,
			            Resources.arrowImage.getHeight() / 2 - Resources.arrowImage.getHeight() / 5, 20);
			g.drawImage(Resources.helpImage, 160 - Resources.frameImage.getWidth() / 2 + 2, Resources.arrowImage.getHeight() / 2 - Resources.arrowImage.getHeight() / 5, 20);
		}
	}

	/**
	 * Draws page 10's background and header images, then its label text 34.
	 */
	private void drawPauseMenu(final Graphics g) {
		Resources.loadPause();
		{
			drawCentered(g, Resources.backgroundImage, 0);
			g.drawImage(Resources.titleImage, 160 - Resources.titleImage.getWidth() / 2 + 2, 120 - Resources.titleImage.getHeight() / 3 - 16, 20);
			g.drawImage(Resources.arrowImage, 160 - Resources.frameImage.getWidth() / 2 + Resources.frameImage.getWidth() - Resources.arrowImage.getWidth() - 2,
			            Resources.arrowImage.getHeight() / 2 - Resources.arrowImage.getHeight() / 5, 20);
			g.drawImage(Resources.pauseImage, 160 - Resources.frameImage.getWidth() / 2 + 2, Resources.arrowImage.getHeight() / 2 - Resources.arrowImage.getHeight() / 5, 20);
		}
		engine.setFont(2);
        System.out.println("-------->" + language);
		// Language 2 starts the label 3 px further right (218 against 215). The other bounds are the
		// same.
		if (language==2){
			engine.drawWrapped(g, getMenuText2(34), 218 - Resources.titleImage.getWidth() / 2 + Resources.titleImage.getWidth() - Resources.arrowImage.getWidth() - 4,
			             Resources.arrowImage.getHeight() - Resources.arrowImage.getHeight() / 2,
			             88 - Resources.titleImage.getWidth() / 2 + Resources.titleImage.getWidth() - Resources.arrowImage.getWidth() + Resources.arrowImage.getWidth(),
			             Resources.arrowImage.getHeight() / 2 - Resources.arrowImage.getHeight() / 5 + Resources.arrowImage.getHeight(), 2);
		}else{
			engine.drawWrapped(g, getMenuText2(34), 215 - Resources.titleImage.getWidth() / 2 + Resources.titleImage.getWidth() - Resources.arrowImage.getWidth() - 4,
			             Resources.arrowImage.getHeight() - Resources.arrowImage.getHeight() / 2,
			             88 - Resources.titleImage.getWidth() / 2 + Resources.titleImage.getWidth() - Resources.arrowImage.getWidth() + Resources.arrowImage.getWidth(),
			             Resources.arrowImage.getHeight() / 2 - Resources.arrowImage.getHeight() / 5 + Resources.arrowImage.getHeight(), 2);
			}
	}

	/**
	 * Draws page 19's background, frame and header images.
	 */
	private void drawResultScreen(final Graphics g) {
		Resources.loadResult();
		{
			drawCentered(g, Resources.backgroundImage, 0);
			g.drawImage(Resources.frameImage, 160 - Resources.frameImage.getWidth() / 2, 120 - Resources.frameImage.getHeight() / 2, 0);
			g.drawImage(Resources.arrowImage, 160 - Resources.frameImage.getWidth() / 2 + Resources.frameImage.getWidth() - Resources.arrowImage.getWidth() - 2,
			            Resources.arrowImage.getHeight() / 2 - Resources.arrowImage.getHeight() / 5, 20);
			g.drawImage(Resources.resultImage, 160 - Resources.frameImage.getWidth() / 2 + 2, Resources.arrowImage.getHeight() / 2 - Resources.arrowImage.getHeight() / 5, 20);
		}
	}
}
