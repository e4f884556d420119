package unnamed;

import GalveVex.GameCanvas;
import GalveVex.GameData;
import GalveVex.HHMidlet;
import GalveVex.LevelController;
import GalveVex.Resources;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class GameScreen extends GameCanvas implements Runnable {

	private static int scrollLimit = 0;

	private static int scrollOffset = 0;

	public static int unlockedLevel = 0;

	private String lastLocation = null;

	private String gmgUrl = null;

	private boolean exitPending = false;

	private boolean showTitle = true;

	private static boolean backBlocked = false;

	public static int lastCheckpoint = 0;

	public static int coins2 = 0;

	public int defaultY = 90;

	public static int selectedLevel = 0;

	private static int animTick;

	private static int extraLives = 0;

	private static String[] languageCodes = { "EN", "FR", "IT", "DE", "ES", };

	public static int selectedItem;

	public Animator mesController = new Animator();

	private int tickCount = 0;

	private static int stage;

	public static boolean menuVisible;

	private static int activePage[];

	public static boolean isHintShown;

	private static int currentMenu;

	public static int currentPage;

	private static int nextPageTable[][];

	private static int[][] pageOptions;

	private static int[] backLinks;

	private static int[] menuItems;

	private static int altPageItems[];

	private static int altNextPages[];

	private static int altItemsOff[];

	private static int altNextOff[];

	private static boolean loaded;

	private static Image cachedImage;

	private static String statusText;

	public static HHMidlet midlet;

	public static int[] lastUnlock;

	private int ammoCount;

	public static boolean[] enabledButtons;

	public static boolean[] collected;

	public static boolean[] bonusOwned;

	public static boolean[] done;

	private static boolean[] bubbleFlags;

	private static int bonusA;

	private static int bonusB;

	private static int bonusC;

	public static boolean soundOn;

	public static int menuMode;

	private static int textCount;

	private static String[] slotNames;

	public Resources resources;

	public static int extraCount;

	private int animStep;

	public static boolean gameFinished;

	public static int levelTimer;

	public static int kills;

	public static int coinCount;

	public static int levelStep;

	public static int[] counters;

	public static int cursorIndex;

	public static int score;

	public static boolean bossSpawned;

	public static boolean dialogOne;

	public static boolean dialogCancel;

	private int animFrame;

	public static int ammo;

	public static int characterY;

	public static boolean drawCharacter;

	public static boolean[] ammoEnabled;

	public static int bonusValue;

	private static Font font;

	private static int dialogMode;

	private void drawHud2(Graphics g) {

		renderFrame(g);

		g.setColor(255, 255, 255);
		g.setFont(font);

		// With an icon 24 wide, x = 240 - 24 + 84 = 300.
		g.drawImage(Resources.scoreIcon, 240 - Resources.scoreIcon.getWidth()
				+ 72 + 12, 0, 0);
		String coins_s = " " + coinCount;

		g.drawString(coins_s, 240 - Resources.scoreIcon.getWidth() / 2 + 72 - 15
				+ 4, 2, 0);

		g.drawImage(Resources.centerImage, 160
				- Resources.centerImage.getWidth() / 2, 120
				- Resources.centerImage.getHeight() / 2, 0);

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
			// The lock indices are shifted by one: ammoEnabled[k] locks slot k + 1, and slot 0 is
			// never locked.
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

		// The last slot is excluded from the marker loop.
		for (int i = 4; i < Resources.slotPositions.length - 1; i++) {

			g.drawImage(Resources.markerImages[0], Resources.hitBoxes[i][0][0],
					Resources.hitBoxes[i][0][1], 0);

			g.drawImage(Resources.markerImages[0], Resources.hitBoxes[i][1][0],
					Resources.hitBoxes[i][1][1], 0);

			g.drawImage(Resources.markerImages[0], Resources.hitBoxes[i][2][0],
					Resources.hitBoxes[i][2][1], 0);

		}

		// Unlock markers are shifted the other way: lastUnlock[k] marks slot k - 1.
		if (lastUnlock[1] == 0) {
			g.drawImage(Resources.shadowImage, Resources.slotPositions[0][0]
					+ Resources.slotImages[0].getWidth() / 2
					- Resources.shadowImage.getWidth() / 2, Resources.slotPositions[0][1]
					+ Resources.slotImages[0].getHeight(), 0);
		}

		if (lastUnlock[2] == 0) {
			g.drawImage(Resources.shadowImage, Resources.slotPositions[1][0]
					+ Resources.slotImages[0].getWidth() / 2
					- Resources.shadowImage.getWidth() / 2, Resources.slotPositions[1][1]
					+ Resources.slotImages[0].getHeight(), 0);
		}

		if (lastUnlock[3] == 0) {
			g.drawImage(Resources.shadowImage, Resources.slotPositions[2][0]
					+ Resources.slotImages[0].getWidth() / 2
					- Resources.shadowImage.getWidth() / 2, Resources.slotPositions[2][1]
					+ Resources.slotImages[0].getHeight(), 0);
		}

		if (lastUnlock[4] == 0) {
			g.drawImage(Resources.shadowImage, Resources.slotPositions[3][0]
					+ Resources.slotImages[0].getWidth() / 2
					- Resources.shadowImage.getWidth() / 2, Resources.slotPositions[3][1]
					+ Resources.slotImages[0].getHeight(), 0);
		}

		if (soundOn) {
			g.drawImage(Resources.shadowImage, Resources.slotPositions[7][0]
					+ Resources.slotImages[0].getWidth() / 2
					- Resources.shadowImage.getWidth() / 2, Resources.slotPositions[7][1]
					+ Resources.slotImages[0].getHeight(), 0);
		}

		// At most one bubble shadow is drawn, and the lowest set flag wins.
		if (bubbleFlags[0]) {
			g.drawImage(Resources.shadowImage, Resources.hitBoxes[4][0][0],
					Resources.hitBoxes[4][0][1] - Resources.shadowImage.getHeight(),
					0);
		} else if (bubbleFlags[1]) {
			g.drawImage(Resources.shadowImage, Resources.hitBoxes[5][0][0],
					Resources.hitBoxes[5][0][1] - Resources.shadowImage.getHeight(),
					0);
		} else if (bubbleFlags[2]) {
			g.drawImage(Resources.shadowImage, Resources.hitBoxes[6][0][0],
					Resources.hitBoxes[6][0][1] - Resources.shadowImage.getHeight(),
					0);
		}

		engine.drawWrapped(g, getMenuText2(141), 102, 28, 217, 60, 2);

		engine.drawWrapped(g, getMenuText2(130), 102, 82, 217, 110, 2);

		if (drawCharacter) {

			System.out.println("m_game.frameCount==" + LevelController.frameCount);

			g.drawImage(Resources.frameImages[LevelController.frameCount], ammo
					+ Resources.cursorImage.getWidth() / 2
					- Resources.frameImages[LevelController.frameCount].getWidth()
					/ 2, characterY + Resources.cursorImage.getHeight() / 2
					- Resources.frameImages[LevelController.frameCount].getHeight() / 2, 0);

			// Frames advance on the draws where animFrame was 0, 3, 6 and 9. After the tenth draw
			// frameCount reaches 4, the animation ends and only frames 0 to 3 are ever shown.
			if (animFrame++ % 3 == 0 && LevelController.frameCount < 4)
				LevelController.frameCount++;

			if (LevelController.frameCount >= 4) {
				LevelController.frameCount = 0;
				drawCharacter = false;
			}

			if (animFrame >= 10)
				animFrame = 0;
		}
	}

	public static void drawScore(Graphics g) {

		// In this class font is assigned only here, and drawHud2 uses whatever was last set.
		font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
				Font.SIZE_MEDIUM);
		g.setColor(255, 255, 255);
		g.setFont(font);

		engine.setAlignment(2);
		String scoreString = " " + score;

		engine.drawString(g, scoreString, 204, -1);

	}

	private void gotoPage(int page) {
		// clear out any dialog
		scrollLimit = -1;
		scrollOffset = 0;

		// Once page 0 has been visited, a language choice on page 17 goes to page 4 instead of
		// following the table.
		if (page == 0)
			exitPending = true;
		new StringBuffer("going to page: ").append(page).toString();
		LevelController.trace();

		if (page == 11) {
			// With exit mode 2 and a nonzero prompt count, leaving shows page 19 first instead of
			// closing at once.
			if (HHMidlet.exitMode == 2 && HHMidlet.promptCount != 0) {
				page = 19;
			} else {
				exitGame();
			}
		}

		// Page 14 only resets and keeps the current page, while page 21 resets and then still
		// navigates.
		if (page == 14) {
			resetState();
			return;
		} else if (page == 21) {
			resetState();
		}

		if (page == 16) {
			lastLocation = ((MIDlet) midlet).getAppProperty("GMG-PROMPT");

			// A non-empty GMG-PROMPT property shows page 19 once before the link; on page 19
			// itself the link is followed.
			if (currentPage != 19 && lastLocation != null && !lastLocation.equals("")) {
				page = 19;
			} else {
				if (gmgUrl != null && !gmgUrl.equals("")) {
					String tmpUrl = gmgUrl;
					new StringBuffer("shelling out to web/wap link: ").append(tmpUrl).toString();
					LevelController.trace();
					try {
						((MIDlet) midlet).platformRequest(tmpUrl);
						midlet.destroyApp(true);
					} catch (Exception ex) {
						new StringBuffer("exception in gotoURL ").append(tmpUrl).append(": ")
								.append(ex).toString();
						LevelController.trace();
					}
				}
				// Whether or not a link was opened, navigation ends on page 0.
				page = 0;
			}
		}
		// done legal page
		if (page != -1)
			activePage = pageOptions[page];

		// Change the main menu here
		if (page == 4) {
			// Page 4 swaps both its item list and its row in nextPageTable, so a selection indexes
			// the table that matches the items shown.
			if (showTitle) {
				nextPageTable[4] = altNextPages;
				activePage = altPageItems;
			} else {
				nextPageTable[4] = altNextOff;
				activePage = altItemsOff;
			}
		} else if (page == 0) {
			// the menu items depend on the GMG-Modes application property
			String tellft = ((MIDlet) HHMidlet.instance).getAppProperty("GMG-Modes");
			// Any other value of GMG-Modes keeps the list from pageOptions[0]; only the "on"
			// spellings add item 35.
			if (tellft.equals("On") || tellft.equals("ON") || tellft.equals("on")
					|| tellft.equals("oN")) {
				activePage = (new int[] { 15, 16, 9, 8, 35 });
			} else if (tellft.equals("Off") || tellft.equals("OFF") || tellft.equals("off")) {
				activePage = (new int[] { 15, 16, 9, 8 });
			}

		}

		triggerAction();
		// go to it now
		currentMenu = 0;
		currentPage = page;
		new StringBuffer("set the actual page going to: ").append(currentPage).toString();
		LevelController.trace();
	}

	private void update() {
		LevelController.trace();

		if (currentPage == 21) {
			// Each call clears only one of these flags, so a pending boss or dialog flag takes one
			// extra selection before the unlock check runs.
			if (bossSpawned) {
				bossSpawned = false;
			} else if (dialogOne) {
				dialogOne = false;
			} else {
				// Without a cancel, character images are loaded for every slot whose marker is 0
				// and the game restarts; with a cancel, the flag is cleared and normal table
				// navigation follows.
				if (!dialogCancel) {
					if (lastUnlock[1] == 0) {
						resources.characterImages[1] = Resources.loadImage("/Game/character1.png");
						try {
							Thread.sleep(5);
						} catch (Exception ex) {
						}
					}

					if (lastUnlock[2] == 0) {
						resources.characterImages[2] = Resources.loadImage("/Game/character2.png");
						try {
							Thread.sleep(5);
						} catch (Exception ex) {
						}
					}

					if (lastUnlock[3] == 0) {
						resources.characterImages[3] = Resources.loadImage("/Game/character3.png");
						try {
							Thread.sleep(5);
						} catch (Exception ex) {
						}
					}

					if (lastUnlock[4] == 0) {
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
				dialogCancel = false;
			}
		}

		// After more than 250 animation steps on page 20 from the first step, all four unlock
		// markers are set to -1 so they no longer match 0.
		if (currentPage == 20 && levelStep == 0 && animStep > 250) {
			lastUnlock[1] = -1;
			lastUnlock[2] = -1;
			lastUnlock[3] = -1;
			lastUnlock[4] = -1;
			ammoCount = 0;
			animStep = 0;
			resetState();
			return;
		}

		// Steps 29 and 30 return straight to menu page 0 by setting currentPage directly, so
		// scroll state and activePage are left as they were.
		if (currentPage == 20 && (levelStep == 30 || levelStep == 29)
				&& animStep > 250) {
			levelStep = 0;
			animStep = 0;
			Resources.loadGroup(2);
			resources.prepare(0);
			menuMode = 1;
			currentPage = 0;
			return;
		}

		// On item 0, defaultY becomes 50 and the else branch then starts or updates the timer;
		// item 1 stops it.
		if (currentPage == 5 || currentPage == 13) {
			if (currentMenu == 0) {
				defaultY = 50;
			}
			if (currentMenu == 1) {
				isHintShown = false;
				Animator.stop();
			}

			else {
				if (!isHintShown) {
					defaultY = 50;
					startTimer();
				} else {
					Animator.setLevel(defaultY);
				}
			}
		}

		// start a new game: reset all progress
		if (currentPage == 6 && currentMenu == 1) {
			LevelController.trace();

			animTick = 0;
			lastCheckpoint = 0;
			GameData.progress = 0;
			extraCount = 0;

			score = 0;
			kills = 0;
			// The level clock restarts at 4 minutes 0 seconds.
			LevelController.minutes = 4L;
			LevelController.seconds = 00;
			coins2 = 00;
			bossSpawned = false;
			dialogOne = false;
			dialogCancel = false;
			levelStep = 0;
			GameData.progress = 0;
			coinCount = 0;
			unlockedLevel = 0;
			selectedLevel = 0;
			Resources.setStartingConfig();
			LevelController.paused = false;

			for (int i = 0; i < GameData.levelFlags.length; i++)
				GameData.levelFlags[i] = false;

			extraLives = 0;

			for (int i = 0; i < textCount; i++)
				slotNames[i] = "";

			for (int i = 0; i < ammoEnabled.length; i++)
				ammoEnabled[i] = false;

			for (int i = 0; i < counters.length; i++)
				counters[i] = 0;

			for (int i = 0; i < enabledButtons.length; i++)
				enabledButtons[i] = false;

			LevelController.shots = 0;
			bonusA = 0;
			bonusB = 0;
			bonusC = 0;

			for (int i = 0; i < bubbleFlags.length; i++)
				bubbleFlags[i] = false;

			for (int i = 0; i < collected.length; i++)
				collected[i] = false;

			for (int i = 0; i < bonusOwned.length; i++)
				bonusOwned[i] = false;

			for (int i = 0; i < done.length; i++)
				done[i] = false;

			bonusValue = 10;
			soundOn = false;

			writeRecordStore();

		}

		if (currentPage == 3) {
			// A checkpoint at or beyond levelStep resumes through page 21, a fresh start goes to
			// page 20, and otherwise nothing happens. The rewritten currentPage then picks the
			// nextPageTable row below.
			if (levelStep != 0 || selectedLevel != 0) {
				if (levelStep <= lastCheckpoint) {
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
		// Level 0 starts at step 0, level 1 at 10, and any higher level at 20. A level above
		// unlockedLevel does nothing, because page 2 is excluded from the table lookup at the end.
		if (currentPage == 2 && selectedLevel <= unlockedLevel) {
			if (selectedLevel == 0)
				levelStep = 0;
			else if (selectedLevel == 1)
				levelStep = 10;
			else
				levelStep = 20;

			gotoPage(3);
			return;
		}
		if (currentPage == 13) {
			setState(7);
			return;
		}
		if (currentPage == 17) {
			setLanguage(currentMenu);
			writeRecordStore();

			if (exitPending)
				nextPage = 4;
			else
				nextPage = nextPageTable[currentPage][currentMenu];

			resetFlags();
			gotoPage(nextPage);
			return;
		}
		if (currentPage != -1 && currentPage != 2) {
			nextPage = nextPageTable[currentPage][currentMenu];
			resetFlags();
			gotoPage(nextPage);
		}
	}

	private void startTimer() {
		// The guard means the hint timer is started only once until isHintShown is cleared.
		if (!isHintShown) {
			isHintShown = true;
			mesController.start(1, 1000, defaultY);
		}
	}

	/** Sets the new language */
	private void setLanguage(int prev) {
		new StringBuffer("setting the language to ").append(prev).toString();
		LevelController.trace();

		// The menu index is used directly as an index into languageCodes, so it must be 0 to 4.
		stage = prev;
		backBlocked = true;
		loadText(languageCodes[stage]);
	}

	/** just stop the player and exit the application * */
	private static void exitGame() {
		Animator.stop();
		midlet.destroyApp(true);
	}

	/** draws a scrollable dialog with a title and a message */
	private void drawDialog(Graphics g, String title, String message, int boxTop) {

		int h2 = Resources.dialogImage.getHeight() * 3 / 2;

		// The title is preceded by one line break and separated from the message by three.
		String dialogText = "\n" + title + "\n\n\n" + message;

		if (currentPage != 21 && currentPage != 10
				&& dialogMode != 2 && dialogMode != 0
				&& dialogMode != 1) {
			engine.setAlignment(2);
		} else {
			engine.setAlignment(6);
		}

		boxTop -= scrollOffset;

		if (scrollLimit == -1) {
			// A null Graphics with a 9000-pixel height only measures, and a quarter screen is
			// added as slack at the end of the scroll.
			scrollLimit = engine.drawWrapped(null, dialogText, 94, 0, 231, 9000, 2);
			scrollLimit += GameCanvas.screenHeight / 4;
		}

		engine.drawWrapped(g, dialogText, 94, boxTop, 231, GameCanvas.screenHeight
				- h2 - 40, 2);

		// The lower image is shown only while text remains below the visible area.
		if (scrollOffset < scrollLimit - GameCanvas.screenHeight) {
			g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
			GameCanvas.drawCentered(g, Resources.dialogImage, GameCanvas.screenHeight
					- Resources.dialogImage.getHeight() - 15);
		}

		if (scrollOffset > 0) {
			// When scrolled, the header area is redrawn over the text that moved under it.
			g.setClip(0, 0, GameCanvas.screenWidth, h2 + 60);
			renderFrame(g);

			if (dialogMode == 2)
				drawHelpScreen(g);

			if (currentPage == 10)
				drawPauseMenu(g);

			if (currentPage == 19) {
				drawResultScreen(g);
				// Page 19 leaves the alignment at 1 after this call.
				engine.setAlignment(1);
			}

			g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
			GameCanvas.drawCentered(g, Resources.footerImage, 41);
		}

		g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);

	}

}
