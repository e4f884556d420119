package unnamed;

import GalveVex.GameCanvas;
import GalveVex.GameWorld;
import GalveVex.HHMidlet;
import GalveVex.Resources;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public final class GameScreen extends GameCanvas implements Runnable {
	private long deadline;
	private int lastSoundTrack;
	private int menuSelection;
	private static int scrollLimit;
	private static int scrollOffset;
	public static int frameCount;
	private boolean flagA;
	private boolean flagB;
	private int[] cacheA;
	private int[] cacheB;
	private int[] cacheC;
	private int[] cacheD;
	private String lastLocation;
	private String gmgUrl;
	private boolean bootFlag;
	private boolean exitPending;
	private boolean showTitle;
	private static boolean backBlocked;
	private boolean gameOverFlag;
	public static int lastCheckpoint;
	public static int coins2;
	public int defaultY;
	private boolean active;
	public static int idleCounter;
	private int blinkTimer;
	private int lastKey2;
	private int[] keyBuffer;
	private boolean hasExtraCursor;
	private static int animTick;
	private static int coins;
	private boolean langLoaded;
	private static String[] languageCodes;
	public static int loadStep;
	private StringBuffer menuText;
	private int[] textOffsets;
	private int[] borderPixels;
	public Animator animator;
	private int extraLives;
	private int coinCount2;
	private int frameSamples;
	private long frameTimeSum;
	private boolean fadeFlag;
	private static int stage;
	private static RecordStore recordStore;
	public static boolean paused;
	private static int[] activePage;
	private static boolean dirty;
	public static boolean isHintShown;
	private static int currentMenu;
	public static int currentPage;
	private static int[][] nextPageTable;
	private static int[][] pageOptions;
	private static int[] backLinks;
	private static int[] cursorImage;
	private static int[] altPageItems;
	private static int[] altNextPages;
	private static int[] altItemsOff;
	private static int[] altNextOff;
	public static final String[] labels;
	private static boolean assetsReady;
	private static Image logoImage;
	private static String errorText;
	private static long freeMemoryPeak;
	private static long lastFreeMemory;
	private static int framesPerSecond;
	private static int memoryLowCount;
	private long lastFpsTime;
	public static long frameTime;
	private static long gameClock;
	private static long baseTime;
	private static boolean clockRunning;
	private static Thread gameThread;
	public static HHMidlet midlet;
	private long pauseStamp;
	private static long[] keyTimes;
	public static int[] ammoSlots;
	private int ammoCount;
	public static boolean[] enabledButtons;
	public static boolean[] collected;
	public static boolean[] bonusOwned;
	public static boolean[] done;
	private static boolean[] bubbleFlags;
	private static int bonusA;
	private static int bonusB;
	private static int bonusC;
	private static boolean cleared;
	public static boolean soundOn;
	private static boolean[] enemyAlive;
	private static boolean[] enemyHit;
	private static boolean[] enemyDirty;
	public static int gameMode;
	private static int textCount;
	private static String[] slotNames;
	public Resources resources;
	private static String versionString;
	private static boolean softKeySwap;
	public static int extraCount;
	private Image backgroundImage;
	private static int hudX;
	private static int hudY;
	private static int bulletTimer;
	private static int imageWidth;
	private static long startTime;
	private static int animPhase2;
	private int[] bulletX;
	private int[] bulletY;
	private static int[][] alphaBuffers;
	private static int[] mapFlags;
	private static int baseColor;
	private static int baseColor2;
	private static int centerX;
	private static int centerY;
	private static int colorGreen;
	private boolean dirty2;
	private int currentTime;
	private static int fireKey;
	public static int lastKey;
	private static short[] keyMap;
	private int animStep;
	public static int cursorX;
	public static int cursorY;
	public static int introTicks;
	public static boolean loaded;
	public static boolean isPaused;
	public static int levelCount;
	public static int kills;
	public static int coinCount;
	private static int cameraX;
	private static int cameraY;
	public static int animPhase;
	private int maxHp;
	private int hpLost;
	public static int[] counters;
	public static int cursorIndex;
	public static int shotCount;
	private int messageWidth;
	public static boolean dialogOne;
	public static boolean bossSpawned;
	public static boolean dialogCancel;
	private int animFrame;
	public static int ammo;
	public static int characterY;
	public static boolean drawCharacter;
	private int bannerTicks;
	public static boolean[] ammoEnabled;
	public static int bonusValue;
	private static Font font;
	public int difficulty;
	private static int dialogMode;

	static {
		GameScreen.scrollLimit = 0;
		GameScreen.scrollOffset = 0;
		GameScreen.frameCount = 0;
		GameScreen.backBlocked = false;
		GameScreen.lastCheckpoint = 0;
		GameScreen.coins2 = 0;
		GameScreen.idleCounter = 0;
		GameScreen.coins = 0;
		GameScreen.languageCodes = new String[]{"EN", "FR", "IT", "DE", "ES"};
		"EN".equals("EN-FR-IT-DE-ES");
		GameScreen.loadStep = 0;
		final int[][] array = {{42, 48, 48, 42}, {42, 49, 49, 42}, {42, 50, 50, 42}};
		GameScreen.stage = -1;
		GameScreen.recordStore = null;
		GameScreen.paused = false;
		GameScreen.activePage = null;
		GameScreen.dirty = false;
		GameScreen.isHintShown = false;
		GameScreen.currentMenu = 0;
		GameScreen.currentPage = -1;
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
		final int[] array2 = new int[2];
		array2[1] = 11;
		nextPageTable2[12] = array2;
		nextPageTable2[13] = new int[2];
		nextPageTable2[14] = new int[0];
		nextPageTable2[15] = new int[0];
		nextPageTable2[16] = new int[0];
		nextPageTable2[17] = new int[]{13, 13, 13, 13, 13};
		nextPageTable2[18] = new int[]{6, 5, 17};
		nextPageTable2[19] = new int[]{16};
		GameScreen.nextPageTable = nextPageTable2;
		// One row per page id. Where a page lists items, its row in nextPageTable has the same
		// length and order, so item k leads to that row's entry k.
		GameScreen.pageOptions = new int[][]{{15, 16, 9, 8, 35}, {31, 32}, new int[0], new int[0], {143, 11}, {5, 6}, {3, 2}, {33, 36, 150}, new int[0], new int[0], new int[0], new int[0], {3, 2}, {5, 6}, new int[0], new int[0], new int[0], {18, 19, 20, 21, 22}, {12, 11, 142}, new int[0]};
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
		// Indexed by page id; it has 22 entries, two more than the page tables.
		GameScreen.backLinks = array3;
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
		final int[] array5 = new int[1];
		array5[0] = 12;
		final int[] array6 = new int[1];
		array6[0] = 6;
		final int[] array7 = {12, 79};
		final int[] array8 = {6, 17};
		// These pairs must agree with row 18: item 12 leads to page 6, item 11 to page 5 and item
		// 142 to page 17.
		GameScreen.altPageItems = new int[]{12, 142, 11};
		GameScreen.altNextPages = new int[]{6, 17, 5};
		GameScreen.altItemsOff = new int[]{12, 11};
		GameScreen.altNextOff = new int[]{6, 5};
		labels = new String[]{"/music/lowblast.mid", "/music/menu.mid", "/music/win.mid", "/music/lose.mid", "/music/heavyblast.mid", "/music/bossattckwall.mid"};
		GameScreen.assetsReady = false;
		GameScreen.errorText = "empty";
		GameScreen.freeMemoryPeak = 0L;
		GameScreen.lastFreeMemory = 0L;
		GameScreen.framesPerSecond = 0;
		GameScreen.memoryLowCount = 0;
		System.currentTimeMillis();
		GameScreen.frameTime = 0L;
		GameScreen.gameClock = 0L;
		GameScreen.baseTime = 0L;
		GameScreen.clockRunning = true;
		GameScreen.midlet = null;
		GameScreen.ammoSlots = new int[]{0, -1, -1, -1, -1};
		GameScreen.enabledButtons = new boolean[3];
		GameScreen.collected = new boolean[3];
		GameScreen.bonusOwned = new boolean[4];
		GameScreen.done = new boolean[4];
		GameScreen.bubbleFlags = new boolean[3];
		GameScreen.bonusA = 0;
		GameScreen.bonusB = 0;
		GameScreen.bonusC = 0;
		GameScreen.cleared = false;
		GameScreen.soundOn = false;
		GameScreen.gameMode = 4;
		GameScreen.textCount = 3;
		GameScreen.slotNames = new String[3];
		GameScreen.versionString = "0.0.0";
		GameScreen.extraCount = 0;
		GameScreen.imageWidth = 94;
		GameScreen.animPhase2 = 0;
		GameScreen.alphaBuffers = new int[2][];
		GameScreen.baseColor = 0xFF000000;
		GameScreen.baseColor2 = 0xFF95ED03;
		GameScreen.centerX = 45;
		GameScreen.centerY = 25;
		GameScreen.colorGreen = 0xFF00FF00;
		GameScreen.fireKey = 53;
		GameScreen.lastKey = -1000;
		GameScreen.cursorX = 0;
		GameScreen.cursorY = 0;
		GameScreen.loaded = false;
		GameScreen.isPaused = false;
		GameScreen.kills = 0;
		GameScreen.coinCount = 0;
		GameScreen.cameraX = 0;
		GameScreen.cameraY = 0;
		GameScreen.animPhase = 0;
		GameScreen.counters = new int[]{-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
		GameScreen.cursorIndex = 0;
		GameScreen.shotCount = 0;
		GameScreen.ammo = 0;
		GameScreen.characterY = 0;
		GameScreen.ammoEnabled = new boolean[4];
		GameScreen.bonusValue = 10;
	}

	public GameScreen(final Display display, final HHMidlet midlet) {
		this.deadline = 0L;
		this.lastSoundTrack = 0;
		this.menuSelection = 0;
		this.flagA = false;
		this.flagB = false;
		this.cacheA = null;
		this.cacheB = null;
		this.cacheC = null;
		this.cacheD = null;
		this.lastLocation = null;
		this.gmgUrl = null;
		this.bootFlag = false;
		this.exitPending = false;
		this.showTitle = true;
		this.gameOverFlag = false;
		this.defaultY = 90;
		this.active = false;
		this.blinkTimer = 0;
		this.lastKey2 = -1;
		this.keyBuffer = new int[4];
		this.hasExtraCursor = false;
		this.langLoaded = false;
		this.animator = new Animator();
		this.extraLives = 0;
		this.coinCount2 = 0;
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
		this.bulletX = new int[2];
		this.bulletY = new int[2];
		this.dirty2 = false;
		this.currentTime = 0;
		this.animStep = 0;
		this.maxHp = 10;
		this.hpLost = 0;
		this.messageWidth = 110;
		this.animFrame = 0;
		this.bannerTicks = 0;
		this.difficulty = 2;
		GameScreen.midlet = midlet;
		GameCanvas.midletClass = this.getClass();
		int n = 0;
		final String s = "SOFTKEYSWAP";
		final String appProperty = GameScreen.midlet.getAppProperty(s);
		int n2 = 0;
		if (appProperty != null) {
			final String trim = appProperty.trim();
			// Only "Y" or "y" after trimming turns the swap on; any other value or a missing
			// property leaves it off.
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
		// Two slots per line, counted before blank lines are skipped, so each blank line leaves a
		// pair of zeros at the end of the map.
		GameScreen.keyMap = new short[lines.length << 1];
		int index = 0;
		for (int i = 0; i < lines.length; ++i) {
			if (lines[i].length() > 0) {
				// Every non-blank line must contain '=' with a number on each side; a line without
				// one, or a value outside the short range, throws and aborts construction.
				final int index2 = lines[i].indexOf(61);
				final String trim2 = lines[i].substring(0, index2).trim();
				final String trim3 = lines[i].substring(index2 + 1).trim();
				GameScreen.keyMap[index++] = Short.parseShort(trim2);
				GameScreen.keyMap[index++] = Short.parseShort(trim3);
				// Swap the two soft-key actions when the device asks for it
				if (GameScreen.softKeySwap) {
					switch (GameScreen.keyMap[index - 1]) {
					case 1: {
						GameScreen.keyMap[index - 1] = 2;
						// This continue moves on to the next line of the file, so a swapped action
						// is not looked at again.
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
		// These arrays get one entry per key-map pair, which is the file's line count including
		// blank lines.
		GameScreen.keyTimes = new long[GameScreen.keyMap.length / 2];
		GameScreen.enemyAlive = new boolean[GameScreen.keyMap.length / 2];
		GameScreen.enemyDirty = new boolean[GameScreen.keyMap.length / 2];
		GameScreen.enemyHit = new boolean[GameScreen.keyMap.length / 2];
		this.resources = new Resources();
		for (int j = 0; j < GameScreen.textCount; ++j) {
			// Slot names start as empty strings rather than null.
			GameScreen.slotNames[j] = "";
		}
		GameWorld.debugLog();
	}

	public final void updateLoading() {
		// Each loading step resets the game clock, so time spent loading is never counted as play
		// time.
		GameScreen.gameClock = 0L;
		if (GameScreen.loadStep == 1) {
			// The world is created only once; if a screen already exists, step 1 does nothing.
			if (GameCanvas.currentScreen == null) {
				GameCanvas.currentScreen = new GameWorld(this);
				return;
			}
		} else if (GameScreen.loadStep == 2) {
			// The first call at step 2 only sets paused; if paused is already set, nothing
			// happens.
			if (!GameScreen.paused) {
				GameScreen.paused = true;
				return;
			}
		} else {
			// Needs currentScreen to be set, which only step 1 does.
			GameCanvas.currentScreen.load();
		}
	}

	public final void startThread() {
		// Only one game thread is ever started; later calls do nothing once it exists.
		if (GameScreen.gameThread == null) {
			(GameScreen.gameThread = new Thread(this)).start();
		}
	}

	private void updateState() {
		if (this.pendingLayout && !smallScreen) {
			this.pendingLayout = false;
			if (GameScreen.isHintShown) {
				this.animator.start(1, 1000, this.defaultY);
			}
		}
		// On small screens in modes 0 and 1 this returns before the frame timing and the teardown
		// below.
		if (smallScreen && (GameScreen.gameMode == 1 || GameScreen.gameMode == 0)) {
			return;
		}
		final long freeMemory;
		// Takes the sample only when free memory rose since the previous sample, so this holds the
		// latest rise, not the highest value seen.
		if ((freeMemory = Runtime.getRuntime().freeMemory()) > GameScreen.lastFreeMemory) {
			GameScreen.freeMemoryPeak = freeMemory;
		}
		GameScreen.lastFreeMemory = freeMemory;
		if (GameScreen.gameMode == 4) {
			this.gmgUrl = GameScreen.midlet.getAppProperty("GMG-URL");
			GameWorld.debugLog();
			GameScreen.clockRunning = true;
			if (GameScreen.midlet.getAppProperty("cheat") != null) {
				GameScreen.midlet.getAppProperty("cheat").equals("on");
			}
			this.sizeChanged(this.getWidth(), this.getHeight());
			this.setState(6);
			final String appProperty;
			// The location value is matched without regard to case.
			if ((appProperty = GameScreen.midlet.getAppProperty("GMG-Location")) != null && appProperty.toLowerCase().equals("boot")) {
				this.bootFlag = false;
			}
			this.repaintCanvas();
			return;
		}
		if (GameScreen.gameMode == 6) {
			this.sizeChanged(this.getWidth(), this.getHeight());
			this.resources.load(4);
			this.readRecordStore();
			if (GameScreen.stage == -1) {
				this.loadText("EN");
			}
			GameCanvas.engine = new FontRenderer();
			GameCanvas.engine.setSize(GameCanvas.screenWidth, GameCanvas.screenHeight);
			Resources.clear();
			GameCanvas.engine.setMode(0);
			GameScreen.currentMenu = 0;
			this.setState(3);
			GameScreen.baseTime = 0L;
			this.pauseStamp = GameScreen.baseTime;
		} else if (GameScreen.gameMode == 3) {
			// Stays in this mode until baseTime is more than 3000 ms past the stamp taken when
			// mode 6 finished.
			if (GameScreen.baseTime - this.pauseStamp > 3000L) {
				resetFlags();
				this.clearFlags();
				this.setState(5);
			}
		} else if (GameScreen.gameMode == 5) {
			this.clearFlags();
			resetFlags();
			this.setState(1);
			if (this.showTitle && !GameScreen.backBlocked) {
				this.gotoPage(17);
			} else if (HHMidlet.hhState == 0 && HHMidlet.hhMode != 0) {
				this.gotoPage(19);
			} else {
				this.gotoPage(13);
			}
		} else if (GameScreen.gameMode == 7) {
			if (this.gameOverFlag || GameScreen.baseTime > this.deadline) {
				this.clearFlags();
				resetFlags();
				this.resources.unload(4);
				this.setState(1);
				this.gotoPage(0);
			}
		} else if (GameScreen.gameMode == 0) {
			if (!GameScreen.assetsReady) {
				GameScreen.extraCount = 0;
				// Step 0 becomes 1 here before updateLoading runs, so the first loading call
				// always sees step 1.
				if (GameScreen.loadStep == 0) {
					GameWorld.debugLog();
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
						// The counter stops only once the step itself has set it to 999. After an
						// exception it is not advanced, so the same step is retried next frame and
						// errorText keeps growing.
						if (GameScreen.loadStep != 999) {
							++GameScreen.loadStep;
						}
					}
					catch (Exception ex) {
						final String errorText = GameScreen.errorText;
						GameScreen.errorText = new StringBuffer(String.valueOf(errorText)).append(":").append(ex).toString();
						final int n = GameScreen.loadStep;
						new StringBuffer("error in loadingProgress: ").append(n).append(" : ").append(ex).toString();
						GameWorld.debugLog();
					}
				}
				new StringBuffer("loadingProgress: ").append(GameScreen.loadStep).toString();
				GameWorld.debugLog();
			}
			else {
				try {
					final int n2 = (int)GameScreen.gameClock;
					GameCanvas.currentScreen.update();
					// Records how far gameClock moved while update() ran.
					GameCanvas.currentScreen.updateTime = (int)GameScreen.gameClock - n2;
				}
				catch (Throwable t) {
					new StringBuffer("exception in main loop: ").append(t).toString();
					GameWorld.debugLog();
				}
				// Real time since the last frame. A normal gap advances the clock by the same
				// amount, but a 750 ms stall advances it by only 200 ms.
				long n3 = System.currentTimeMillis() - GameScreen.frameTime;
				// gameMode is read after update(), which may have switched it.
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
				GameScreen.frameTime = System.currentTimeMillis();
			}
		}
		// Tears down the current screen and returns to mode 1. Page 0 is shown if active was set,
		// which also unloads resource set 0; otherwise page 2 is shown.
		if (GameScreen.dirty) {
			int i = 0;
			if (this.active) {
				i = 1;
				this.active = false;
				this.resources.unload(0);
			}
			GameCanvas.currentScreen = null;
			System.gc();
			Resources.clear();
			GameScreen.dirty = false;
			GameScreen.assetsReady = false;
			if (GameScreen.isHintShown) {
				GameScreen.isHintShown = false;
				this.startTimer();
			}
			GameScreen.gameMode = 1;
			if (i != 0) {
				this.gotoPage(0);
			}
			else {
				this.gotoPage(2);
			}
		}
	}

	private void repaintCanvas() {
		this.repaint();
		this.serviceRepaints();
	}

}
