package unnamed;

import GalveVex.GameCanvas;
import GalveVex.GameState;
import GalveVex.HHMidlet;
import GalveVex.Resources;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

public final class GameScreen extends GameCanvas implements Runnable {
	/**
	 * Number of unlocked extra themes on page 2. 0 and 1 leave locks drawn.
	 */
	public static int frameCount = 0;
	private String lastLocation = null;
	public static int countdown = 0;
	public static int coins = 0;
	/**
	 * Selected theme row on pages 2 and 3, from 0 to 2.
	 */
	public static int idleCounter = 0;
	private int lastKey2 = -1;
	private int keyBuffer[] = new int[4];
	private boolean hasExtraCursor = false;
	private static int animTick;
	private int[] borderPixels;
	public Animator anim = new Animator();
	private int msgCharCount = 0;
	private int frameSamples = 0;
	private long frameTimeSum = 0L;
	private boolean pauseDelay = false;
	private static RecordStore rs;
	public static boolean paused;
	private static int[] activePage;
	private static int currentMenu;
	public static int currentPage;
	private static int[][] pageOptions;
	private static int[] backLinks;
	private static int[] cursorImage;
	private static int[] nextLinks;
	public static final String[] labels;
	private static String errorText;
	public static HHMidlet midlet;
	public static int[] counters;
	public static boolean[] enabledButtons;
	public static boolean[] collected;
	public static boolean[] bonusOwned;
	public static boolean[] done;
	private static boolean cleared;
	private static String versionString;
	/**
	 * Cutscene timer on page 20. It can advance several steps per paint.
	 */
	private int animStep;
	public static int coin;
	public static boolean song;
	/**
	 * Instruction page index on page 8, from 0 to 14.
	 */
	private static int cameraX;
	/**
	 * Items page index on page 9, from 0 to 4.
	 */
	private static int cameraY;
	public static int animPhase;
	public static int[] ammoSlots;
	public static boolean dialogOne;
	public static boolean bossSpawned;
	public static boolean dialogCancel;
	private static int dialogMode;

	/**
	 * Draws the whole screen for currentPage. Each known page loads its own images and then draws
	 * from back to front. Page 0 and page -1 draw nothing, and any other page falls back to the
	 * generic titled menu.
	 */
	private void paintCurrentScreen(Graphics g) {
		String s1;
		if (currentPage == 10) {

			if ((s1 = midlet.getAppProperty("MIDlet-Version")) != null) {
				GameScreen.versionString = s1.trim();

				// Text 77 must contain "<version>". If it does not, indexOf returns -1 and
				// substring throws. When the MIDlet-Version property is absent, page 10 draws
				// nothing at all.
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

			// The left arrow is hidden on the first page and the right arrow on page 14, which is
			// the last page with a case below.
			if (cameraX > 0)
				g.drawImage(Resources.arrowLeft, Resources.arrowLeft.getWidth() - 6 + 72,
						screenHeight / 2, 0);
			// The right arrow sits at x 248 minus the left arrow's height. This is the same spot
			// as 176 + 72 on the items page.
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
			engine.setStyle(6);

			// one frame of the instruction sheets is shown per page
			switch (cameraX) {
				case 0: {
						// Sheet one is a strip of six equal frames. The clip is one frame wide,
						// and the sheet is shifted left by cameraX frames so that only frame
						// cameraX shows through. For example, with a 600 pixel sheet each frame is
						// 100 wide, so case 3 draws the sheet 300 pixels left of the clip.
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
						// The precedence is 1 * width / 6 subtracted from the clip x, which gives
						// the same shift per frame as the other cases.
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
						// Pages 6 to 11 use sheet two in the same way, showing frame cameraX - 6
						// of six.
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

						// 88 + 72 equals 160, so this text box starts at the same x as every other
						// instruction page.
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
						// Pages 12 to 14 use sheet three, which is cut into thirds rather than
						// sixths, so only three frames are shown from it.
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

			// Mode 1 is the items pages and mode 2 is the help screen. Any other mode leaves page
			// 9 blank.
			if (dialogMode == 1) {
				Resources.loadItemImages();
				// 88 + 72 is the same 160 centre that the other cases use.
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
				// Items pages run from 0 to 4. The left arrow is hidden on page 0 and the right
				// arrow on page 4.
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
				engine.setStyle(6);

				// Page 0 uses the single item image and pages 1 to 4 use itemImages[0] to
				// itemImages[3]. Any other cameraY draws only the header.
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
				engine.setStyle(2);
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
			// All three cases give the same text 127. If none of the conditions hold, the dialog
			// is drawn with an empty string.
			s1 = "";
			if (HHMidlet.mode == 1)
				s1 = getMenuText2(127);

			if (HHMidlet.mode == 0)
				s1 = getMenuText2(127);

			if (HHMidlet.variant == 1)
				s1 = getMenuText2(127);

			engine.setStyle(2);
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
			engine.setStyle(6);
			drawDialog(g, "", s1, Resources.dialogPanel.getHeight() / 8);

		} else if (currentPage == 2) {

			// This is reset on every paint of the theme pages.
			cleared = false;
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
			engine.setStyle(2);
			// (w << 1) + w * 5 is seven icon widths. For a 20 pixel icon this gives 140 + 15 =
			// 155.
			engine.drawString(g, "THEME", Resources.themeIcon.getHeight() / 2, (Resources.themeIcon.getWidth() << 1) + Resources.themeIcon
					.getWidth()
					* 5 + 15);
			// This centres on half the screen width, while the panel and title use a fixed 160.
			// The two only line up when screenWidth is 320.
			int w2 = screenWidth / 2;
			int startY = 120 - (Resources.panel.getHeight() / 2);
			// The rows sit at quarter steps of the panel. For example, with a panel 200 high,
			// startY is 20 and q1 is 50, so the rows are centred at 60, 120 and 180.
			int q1 = Resources.panel.getHeight() / 4;
			if (Resources.themeOptions != null) {
				g.drawImage(Resources.themeOptions[0], w2, startY + q1 - 10, Graphics.HCENTER
						| Graphics.VCENTER);
				g.drawImage(Resources.themeOptions[1], w2, startY + (q1 << 1), Graphics.HCENTER
						| Graphics.VCENTER);
				g.drawImage(Resources.themeOptions[2], w2, startY + q1 * 3 + 10, Graphics.HCENTER
						| Graphics.VCENTER);

				engine.setStyle(0);

				engine.drawString(g, getMenuText2(40), startY + q1 - 28, (Resources.themeIcon
						.getWidth()
						<< 1) + Resources.themeIcon.getWidth() * 5 + 20 - 50);

				engine.drawString(g, getMenuText2(41), startY + (q1 << 1) - 18, (Resources.themeIcon
						.getWidth()
						<< 1) + Resources.themeIcon.getWidth() * 5 + 23 - 50);

				engine.drawString(g, getMenuText2(42), startY + q1 * 3 + 10 - 18, (Resources.themeIcon
						.getWidth()
						<< 1) + Resources.themeIcon.getWidth() * 5 + 20 - 50);

				if (Resources.themeCursor != null) {
					// idleCounter picks the highlighted row, from 0 to 2. Any other value draws no
					// cursor.
					switch (idleCounter) {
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

			// The locks are drawn after the options and the cursor, so they cover them. 0 locks
			// the second and third themes, 1 locks only the third, and any other value locks none.
			if (frameCount == 0) {
				g.drawImage(Resources.lockIcon, w2, startY + (q1 << 1), Graphics.HCENTER
						| Graphics.VCENTER);
				g.drawImage(Resources.lockIcon, w2, startY + q1 * 3 + 10, Graphics.HCENTER
						| Graphics.VCENTER);
			} else if (frameCount == 1) {
				g.drawImage(Resources.lockIcon, w2, startY + q1 * 3 + 10, Graphics.HCENTER
						| Graphics.VCENTER);
			}
			// This restores the full 320 by 240 area, so the corner icon is not cut by a clip set
			// earlier in the frame.
			g.setClip(0, 0, 320, 240);
			g.drawImage(Resources.cornerIcon, screenWidth - Resources.cornerIcon.getWidth(), screenHeight
					- Resources.cornerIcon.getHeight(), 0);
		} else if (currentPage == 21) {
			// With the single int form of setColor, 255 is pure blue in 0xRRGGBB.
			g.setColor(0);
			g.fillRect(0, 0, screenWidth, screenHeight);
			g.setColor(255);
			// Only one message is drawn. dialogOne wins over bossSpawned, which wins over
			// dialogCancel.
			if ((dialogOne) || (bossSpawned) || (dialogCancel)) {
				Graphics g2 = g;

				// While any of the three flags is set, each paint sets GameState.active to false.
				GameState.active = false;

				Resources.loadDialogImages();
				Resources.loadDialogBackground();
				drawCentered(g2, Resources.dialogBackground, 0);

				g2.drawImage(Resources.panel, 160 - (Resources.panel.getWidth() / 2),
						Resources.dialogHeader.getHeight() / 2
								+ Resources.titleBar.getHeight(), 0);

				g2.drawImage(Resources.titleBar, 160 - (Resources.titleBar.getWidth() / 2), Resources.dialogHeader.getHeight()
						/ 2, 0);

				engine.drawWrapped(g2, getMenuText2(190), 104, screenHeight / 17, 217, 300, 2);
				engine.setStyle(6);

				if (dialogOne) {
					engine.drawWrapped(g2, getMenuText2(191), 88 - (Resources.panel
							.getWidth() / 2) - 3
							+ 72, 40, 160 - (Resources.panel.getWidth() / 2)
							+ Resources.panel.getWidth() + 3, 300, 2);
				} else if (bossSpawned) {
					engine.drawWrapped(g2, getMenuText2(192), 160 - (Resources.panel
							.getWidth() / 2) - 3, 40, 160 - (Resources.panel
							.getWidth() / 2)
							+ Resources.panel.getWidth() + 3, 300, 2);
				} else if (dialogCancel) {
					engine.drawWrapped(g2, getMenuText2(201), 160 - (Resources.panel
							.getWidth() / 2) - 3, 40, 160 - (Resources.panel
							.getWidth() / 2)
							+ Resources.panel.getWidth() + 3, 300, 2);
				}
			} else {
				Resources.loadMarkerImages();
				drawHud2(g);
				drawMenu2(g);
				Graphics g2 = g;
				// The markers are cumulative. Flag k fills markers 0 through k, so the highest
				// true flag in each group decides how many markers show, and lower flags only
				// redraw the same spots. Groups 0, 1 and 2 use marker rows 4, 5 and 6.
				if (enabledButtons[0]) {
					System.out.println("WallSelected[0] WallSelected[0] WallSelected[0]");
					if (collected[0]) {
						g2.drawImage(Resources.markers[1], Resources.markerPositions[4][0][0], Resources.markerPositions[4][0][1], 0);
					}
					if (collected[1]) {
						g2.drawImage(Resources.markers[1], Resources.markerPositions[4][0][0], Resources.markerPositions[4][0][1], 0);

						g2.drawImage(Resources.markers[1], Resources.markerPositions[4][1][0],
								Resources.markerPositions[4][1][1], 0);

					}
					if (collected[2]) {
						g2.drawImage(Resources.markers[1], Resources.markerPositions[4][0][0], Resources.markerPositions[4][0][1], 0);

						g2.drawImage(Resources.markers[1], Resources.markerPositions[4][1][0], Resources.markerPositions[4][1][1], 0);
						g2.drawImage(Resources.markers[1], Resources.markerPositions[4][2][0], Resources.markerPositions[4][2][1], 0);

					}
				}
				if (enabledButtons[1]) {
					System.out.println("WallSelected[1] WallSelected[1] WallSelected[1]");
					if (bonusOwned[0]) {
						g2.drawImage(Resources.markers[1], Resources.markerPositions[5][0][0], Resources.markerPositions[5][0][1], 0);
					}
					if (bonusOwned[1]) {
						g2.drawImage(Resources.markers[1], Resources.markerPositions[5][0][0], Resources.markerPositions[5][0][1], 0);

						g2.drawImage(Resources.markers[1], Resources.markerPositions[5][1][0], Resources.markerPositions[5][1][1], 0);
					}
					if (bonusOwned[2]) {
						g2.drawImage(Resources.markers[1], Resources.markerPositions[5][0][0], Resources.markerPositions[5][0][1], 0);

						g2.drawImage(Resources.markers[1], Resources.markerPositions[5][1][0], Resources.markerPositions[5][1][1], 0);
						g2.drawImage(Resources.markers[1], Resources.markerPositions[5][2][0], Resources.markerPositions[5][2][1], 0);
					}
				}
				if (enabledButtons[2]) {
					System.out.println("WallSelected[2] WallSelected[2] WallSelected[2]");
					if (done[0]) {
						g2.drawImage(Resources.markers[1], Resources.markerPositions[6][0][0], Resources.markerPositions[6][0][1], 0);
					}
					if (done[1]) {
						g2.drawImage(Resources.markers[1], Resources.markerPositions[6][0][0], Resources.markerPositions[6][0][1], 0);

						g2.drawImage(Resources.markers[1], Resources.markerPositions[6][1][0],
								Resources.markerPositions[6][1][1], 0);
					}
					if (done[2]) {
						g2.drawImage(Resources.markers[1], Resources.markerPositions[6][0][0],
								Resources.markerPositions[6][0][1], 0);

						g2.drawImage(Resources.markers[1], Resources.markerPositions[6][1][0],
								Resources.markerPositions[6][1][1], 0);

						g2.drawImage(Resources.markers[1], Resources.markerPositions[6][2][0],
								Resources.markerPositions[6][2][1], 0);
					}
				}
				// The record store is written on every repaint of this marker view, not only when
				// a flag changes.
				writeRecordStore();
			}
		} else if (GameScreen.currentPage == 20) {

			g.setColor(0, 0, 0);
			g.fillRect(0, 0, screenWidth, screenHeight);
			if (Resources.border == null) {
				// The border is loaded only on the first paint that finds it null.
				Resources.border = Resources.loadImage("/Menu/border.png");
			}
			Resources.loadCutscenePart(0);
			Resources.loadCutscenePart(1);

			Resources.loadCutsceneImages();
			// the cutscene pieces appear one after another as animStep grows
			if (animPhase == 0) {
				try {
					// Each `animStep++` in this phase advances the counter, so it grows by three
					// per paint and each check sees a different value. Starting from 0, paint n
					// sees 3n, 3n+1 and 3n+2, so the first piece appears at paint 14 (42 > 40),
					// the second at paint 50 (151 > 150) and the third at paint 83 (251 > 250).
					// Once shown, a piece stays shown as long as animStep keeps growing.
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
			} else if (animPhase == 30 || animPhase == 29) {
				try {
					// The text shows only while the value before the increment is 51 to 148,
					// because the second test reads the counter after it has been incremented.
					// animStep is not reset anywhere in this method, so these thresholds count on
					// from whatever value it already holds.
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

			cleared = false;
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
			// The caption follows the same 0 to 2 selection as the theme page. Other values draw
			// no caption.
			switch (idleCounter) {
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
			// The menu is drawn last so it sits above the panel and the caption.
			drawThemeMenu(g);
		} else if (GameScreen.currentPage != -1) {
			String s2 = "";
			// cursorImage is indexed by page and holds a menu text index, or -1 for no title.
			// currentPage must be within its length.
			if (cursorImage[currentPage] != -1) {
				s2 = getMenuText2(cursorImage[currentPage]);
			} else if (currentPage == 19) {
				s2 = lastLocation;
			}
			drawTitledMenu(g, activePage, currentMenu, 0, s2);
		}
	}
}
