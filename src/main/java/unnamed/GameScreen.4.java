package unnamed;

import GalveVex.Diagnostics;
import GalveVex.GameCanvas;
import GalveVex.HHMidlet;
import GalveVex.Resources;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Canvas that paints each game mode, plus the menu pages, the timed image effect and the
 * cleared-level banner.
 */
public final class GameScreen extends GameCanvas implements Runnable {
    private int[] cacheA = null;
    private int[] cacheB = null;
    private int[] cacheC = null;
    private int[] cacheD = null;
    private boolean exitPending = false;
    public static int stage = 0;
    public static int step = 0;
    public int interval = 90;
    public static int selection = 0;
    private int blinkTimer = 0;
    public static int loadStep;
    public GameState gameState = new GameState();
    public static boolean enabled;
    public static boolean running;
    private static int currentMenu;
    public static int currentPage;
    public static final String[] texts;
    private static Image logoImage;
    private static String errorText;
    private static long baseTime;
    private long pauseStamp;
    public static int[] values;
    public static boolean[] openFlags;
    public static boolean[] doneFlags;
    public static boolean[] shownFlags;
    private static boolean cleared;
    public static boolean ready;
    public static int gameMode;
    public Resources resources;
    public static int option;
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
    private static int hitOffsetX;
    private static int hitOffsetY;
    private boolean dirty2;
    private int currentTime;
    public static int total;
    public static int best;
    public static int last;
    public static boolean finished;
    public static int count;
    private int messageWidth;
    public static boolean visible;
    public static int amount;
    public static int limit;
    private int bannerTicks;
    public int lineSpacing;

    // Draws the screen for the current game mode, then masks the area outside 320x240.
    public final void paint(Graphics g) {
        // All four caches are dropped on every paint, so nothing they held survives between
        // frames.
        cacheA = null;
        cacheB = null;
        cacheC = null;
        cacheD = null;

        if (smallScreen) {
            g.setColor(0, 0, 0);
            g.fillRect(0, 0, 1000, 1000);
            g.setColor(255, 255, 255);
            // Text starts at 40% of the height; with height 240 the lines are at 96 and 116.
            // Returning here also skips the masking at the end.
            int po = (getHeight() << 2) / 10;
            g.drawString(getMenuText2(61), 9, po, 0);
            g.drawString(getMenuText2(62), 9, po + 20, 0);
            return;
        }

        try {
            if (gameMode == 0) { // loading screen
                // An overlay screen replaces the loading bar entirely.
                if (GameCanvas.currentScreen != null && GameCanvas.currentScreen.overlay) {
                    GameCanvas.currentScreen.paint(g);
                } else {
                    clearScreen(g);
                    // With height 240 the bar top is 231 and the bar is 12 high.
                    int yy = screenHeight - (screenHeight / 25);// top of the loading bar
                    int w = screenWidth;
                    int h = screenHeight / 20;
                    g.setColor(0xFF0066);
                    g.fillRect(0, yy, w, h);

                    // Integer division leaves part of the bar unfilled even at the last step. With
                    // width 320 a block is 24, so loadStep 12 fills 312 px and leaves 8 black.
                    int block = w / 13;
                    int ww = (loadStep + 1) * block;
                    int www = w - ww;
                    g.setColor(0x000000);
                    // Overpaints the not-yet-loaded part of the pink bar in black.
                    g.fillRect(ww + 0, yy, www, h);

                    g.setColor(0xFF0066); // border color
                    g.drawRect(0, yy, w, h);
                }
            } else if (gameMode == 1) { // MENU

                // With page -1 nothing is drawn for the menu, including the screen and menu
                // overlays below.
                if (currentPage != -1) {
                    triggerAction();
                    switch (currentPage) {
                        case 0:
                            Resources.loadSoundMenu();
                            GameCanvas.drawCentered(g, Resources.background, 0);

                            // If the property is absent, MIDP returns null. The equals call below
                            // then throws, the catch records it, and the rest of this frame is
                            // skipped.
                            String s = ((MIDlet) HHMidlet.midlet).getAppProperty("GMG-Modes");
                            g.drawImage(Resources.splash, 160 - Resources.splash.getWidth() / 2, 120 - Resources.splash.getHeight() / 2, 0);

                            // Only these exact spellings match. Any other value draws neither
                            // icons nor a highlight.
                            if (s.equals("On") || s.equals("ON") || s.equals("on") || s.equals("oN")) {
                                // Every icon is placed using toggleIcon2's width, so all icons are
                                // assumed to share that width. With width 60 the On layout starts
                                // at 72 + 60 - (20 - 6) = 118. The Off layout below starts at 72 +
                                // 60 + 4 + 4 = 140. Icons are spaced one width apart.
                                g.drawImage(Resources.toggleIcon1, 72 + Resources.toggleIcon2.getWidth() - (Resources.toggleIcon2.getWidth() / 3 - Resources.toggleIcon2.getWidth() / 10), screenHeight / 2, Graphics.TOP | Graphics.HCENTER);
                                g.drawImage(Resources.toggleIcon2, 72 + Resources.toggleIcon2.getWidth() * 2 - (Resources.toggleIcon2.getWidth() / 3 - Resources.toggleIcon2.getWidth() / 10), screenHeight / 2, Graphics.TOP | Graphics.HCENTER);
                                g.drawImage(Resources.toggleIcon3, 72 + Resources.toggleIcon2.getWidth() * 3 - (Resources.toggleIcon2.getWidth() / 3 - Resources.toggleIcon2.getWidth() / 10), screenHeight / 2, Graphics.TOP | Graphics.HCENTER);
                                g.drawImage(Resources.toggleIcon4, 72 + Resources.toggleIcon2.getWidth() * 4 - (Resources.toggleIcon2.getWidth() / 3 - Resources.toggleIcon2.getWidth() / 10), screenHeight / 2, Graphics.TOP | Graphics.HCENTER);
                                g.drawImage(Resources.toggleIcon5, 72 + Resources.toggleIcon2.getWidth() * 5 - (Resources.toggleIcon2.getWidth() / 3 - Resources.toggleIcon2.getWidth() / 10), screenHeight / 2, Graphics.TOP | Graphics.HCENTER);

                            } else if (s.equals("Off") || s.equals("OFF") || s.equals("off")) {
                                g.drawImage(Resources.toggleIcon1, 72 + Resources.toggleIcon2.getWidth() + Resources.toggleIcon2.getWidth() / 15 + 4, screenHeight / 2, Graphics.TOP | Graphics.HCENTER);
                                g.drawImage(Resources.toggleIcon2, 72 + Resources.toggleIcon2.getWidth() * 2 + Resources.toggleIcon2.getWidth() / 15 + 4, screenHeight / 2, Graphics.TOP | Graphics.HCENTER);
                                g.drawImage(Resources.toggleIcon3, 72 + Resources.toggleIcon2.getWidth() * 3 + Resources.toggleIcon2.getWidth() / 15 + 4, screenHeight / 2, Graphics.TOP | Graphics.HCENTER);
                                g.drawImage(Resources.toggleIcon4, 72 + Resources.toggleIcon2.getWidth() * 4 + Resources.toggleIcon2.getWidth() / 15 + 4, screenHeight / 2, Graphics.TOP | Graphics.HCENTER);

                            }
                            // Highlight x positions must match the icon positions above exactly.
                            // The Off layout has only four icons, so currentMenu 4 shows no
                            // highlight there.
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

                            // Rows are stacked one row height plus one lineSpacing apart. With
                            // panel height 200, row height 30 and lineSpacing 6, the tops are 79,
                            // 115 and 151.
                            int[] k1 = {120 - Resources.panel.getHeight() / 2 + Resources.menuRow.getHeight() + Resources.menuRow.getHeight() / 2 + lineSpacing * 2 + lineSpacing / 3, 120 - Resources.panel.getHeight() / 2 + Resources.menuRow.getHeight() * 2 + Resources.menuRow.getHeight() / 2 + lineSpacing * 3 + lineSpacing / 3, 120 - Resources.panel.getHeight() / 2 + Resources.menuRow.getHeight() * 3 + Resources.menuRow.getHeight() / 2 + lineSpacing * 4 + lineSpacing / 3};

                            GameCanvas.drawCentered(g, Resources.background, 0);
                            g.drawImage(Resources.panelBack, 160 - Resources.panelBack.getWidth() / 2, 120 - Resources.panelBack.getHeight() / 2, 0);

                            g.drawImage(Resources.panel, 160 - Resources.panel.getWidth() / 2, 120 - Resources.panel.getHeight() / 2, 0);
                            // The tab is right-aligned 2 px inside the back panel. Its y is the
                            // tab height times 1/2 - 1/5; a tab 50 high gives 15.
                            g.drawImage(Resources.rightTab, 160 - Resources.panelBack.getWidth() / 2 + Resources.panelBack.getWidth() - Resources.rightTab.getWidth() - 2, Resources.rightTab.getHeight() / 2 - Resources.rightTab.getHeight() / 5, Graphics.TOP | Graphics.LEFT);
                            g.drawImage(Resources.leftTab1, 160 - Resources.panelBack.getWidth() / 2 + 2, Resources.rightTab.getHeight() / 2 - Resources.rightTab.getHeight() / 5, Graphics.TOP | Graphics.LEFT);
                            for (int i = 0; i <= 2; i++) {
                                g.drawImage(Resources.menuRow, 160, k1[i], Graphics.TOP | Graphics.HCENTER);
                            }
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

                            g.drawImage(Resources.backButton, screenWidth - Resources.backButton.getWidth(), screenHeight - Resources.backButton.getHeight(), 0);


                            break;
                        case 5:
                            drawTitle(g);
                            g.drawImage(Resources.backButton, screenWidth - Resources.backButton.getWidth(), screenHeight - Resources.backButton.getHeight(), 0);

                            break;
                        case 6:
                            System.out.println("---------------------------------------");
                            Resources.loadHelpMenu();

                            // The multiply happens before the divide, so a row height of 30 gives
                            // offsets of 105 and 135.
                            int[] k2 = {120 - Resources.panel.getHeight() / 2 + Resources.menuRow.getHeight() * 7 / 2 + lineSpacing + lineSpacing / 2, 120 - Resources.panel.getHeight() / 2 + Resources.menuRow.getHeight() * 9 / 2 + lineSpacing * 2 + lineSpacing / 2
                            };

                            GameCanvas.drawCentered(g, Resources.background, 0);
                            g.drawImage(Resources.panelBack, 160 - Resources.panelBack.getWidth() / 2, 120 - Resources.panelBack.getHeight() / 2, 0);

                            g.drawImage(Resources.panel, 160 - Resources.panel.getWidth() / 2, 120 - Resources.panel.getHeight() / 2, 0);
                            g.drawImage(Resources.rightTab, 160 - Resources.panelBack.getWidth() / 2 + Resources.panelBack.getWidth() - Resources.rightTab.getWidth() - 2, Resources.rightTab.getHeight() / 2 - Resources.rightTab.getHeight() / 5, Graphics.TOP | Graphics.LEFT);
                            g.drawImage(Resources.leftTab4, 160 - Resources.panelBack.getWidth() / 2 + 2, Resources.rightTab.getHeight() / 2 - Resources.rightTab.getHeight() / 5, Graphics.TOP | Graphics.LEFT);

                            GameCanvas.engine.drawPanel(g, getMenuText2(186), 95, 64 + Resources.rightTab.getHeight() - 30, 223, 128, 2);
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
                            int[] i = {120 - Resources.panel.getHeight() / 2 + Resources.menuRow.getHeight() + Resources.menuRow.getHeight() / 2 + lineSpacing, 120 - Resources.panel.getHeight() / 2 + Resources.menuRow.getHeight() * 2 + Resources.menuRow.getHeight() / 2 + lineSpacing * 2, 120 - Resources.panel.getHeight() / 2 + Resources.menuRow.getHeight() * 3 + Resources.menuRow.getHeight() / 2 + lineSpacing * 3};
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
                            // The panel is drawn twice through two clips. With a panel 200 high,
                            // the first pass shows image rows 0 to 100 at y 95 to 195. The second
                            // shows rows 100 to 200 at y 120 to 220 and overwrites the overlap.
                            // The result is a panel 5/8 as tall with its middle cut out.
                            g.setClip(160 - Resources.panel.getWidth() / 2, 120 - Resources.panel.getHeight() / 8, Resources.panel.getWidth(), Resources.panel.getHeight() / 2);
                            g.drawImage(Resources.panel, 160 - Resources.panel.getWidth() / 2, 120 - Resources.panel.getHeight() / 8, 0);
                            g.setClip(0, 0, 320, 240);
                            g.setClip(160 - Resources.panel.getWidth() / 2, 120, Resources.panel.getWidth(), Resources.panel.getHeight() / 2);
                            g.drawImage(Resources.panel, 160 - Resources.panel.getWidth() / 2, 120 - Resources.panel.getHeight() / 2, 0);
                            g.setClip(0, 0, 320, 240);
                            // With lineSpacing 6, the extra spacing is 3 for the first row and 9
                            // for the second.
                            int[] a3 = {120 - Resources.panel.getHeight() / 2 + Resources.menuRow.getHeight() * 7 / 2 + lineSpacing - lineSpacing / 2, 120 - Resources.panel.getHeight() / 2 + Resources.menuRow.getHeight() * 9 / 2 + lineSpacing * 2 - lineSpacing / 2};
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
                            // lineSpacing.
                            int[] screenD = {120 - Resources.panel.getHeight() / 2 + 4 * lineSpacing, 120 - Resources.panel.getHeight() / 2 + Resources.menuRow.getHeight() + lineSpacing * 5, 120 - Resources.panel.getHeight() / 2 + Resources.menuRow.getHeight() * 2 + lineSpacing * 6, 120 - Resources.panel.getHeight() / 2 + Resources.menuRow.getHeight() * 3 + lineSpacing * 7, 120 - Resources.panel.getHeight() / 2 + Resources.menuRow.getHeight() * 4 + lineSpacing * 8};
                            GameCanvas.drawCentered(g, Resources.background, 0);
                            g.drawImage(Resources.panelBack, 160 - Resources.panelBack.getWidth() / 2, 120 - Resources.panelBack.getHeight() / 2, 0);
                            g.drawImage(Resources.panel, 160 - Resources.panel.getWidth() / 2, 120 - Resources.panel.getHeight() / 2, 0);
                            g.drawImage(Resources.rightTab, 160 - Resources.panelBack.getWidth() / 2 + Resources.panelBack.getWidth() - Resources.rightTab.getWidth() - 2, Resources.rightTab.getHeight() / 2 - Resources.rightTab.getHeight() / 5, Graphics.TOP | Graphics.LEFT);
                            g.drawImage(Resources.leftTab3, 160 - Resources.panelBack.getWidth() / 2 + 2, Resources.rightTab.getHeight() / 2 - Resources.rightTab.getHeight() / 5, Graphics.TOP | Graphics.LEFT);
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
                            // The back button shows on this page only while exitPending is set.
                            if (exitPending) {
               g.drawImage(Resources.backButton, screenWidth - Resources.backButton.getWidth(), screenHeight - Resources.backButton.getHeight(), 0);
                            }

                            break;
                        case 19:
                            drawResultScreen(g);
                            break;
                    }
                    // These run after whichever page was drawn, so they always paint on top of it.
                    paintCurrentScreen(g);
                    drawMenu(g);
                }
            } else if (gameMode == 3) {

                // The logo shows only while baseTime is behind pauseStamp. Otherwise the timed
                // image effect runs.
                if (baseTime - pauseStamp < 0) {
                    // The logo is loaded once and kept in a static. If loading yields null, only
                    // the cleared screen shows and the load is retried on the next frame.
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
                    // dirty2 becomes true only after the frame has drawn without throwing, and
                    // every timing step below tests it.
                    dirty2 = false;
                    g.setColor(0);
                    // This is the 176-wide black play column from x 72 to 248.
                    g.fillRect(72, 0, 176, 240);
                    switch (animPhase2) {
                        case 1:
                        case 5:
                            g.drawImage(backgroundImage, hudX, hudY, 20);
                            g.drawRGB(mapFlags, 0, imageWidth, hudX, hudY, imageWidth, bulletTimer, true);
                            break;
                        case 2:
                            g.drawImage(backgroundImage, hudX, hudY, 20);
                            break;
                        case 3:
                            g.drawImage(backgroundImage, hudX, hudY, 20);
                            drawRing(g, 0, currentTime, 0);
                            if (currentTime - startTime < 150) {
                                // The 70x70 buffer is centred on the hit point by the -35 offset.
                                // The first buffer shows for 150 units; the second ring starts 150
                                // later and its buffer shows for 100.
                                g.drawRGB(alphaBuffers[0], 0, 70, hudX + hitOffsetX - 35, hudY + hitOffsetY - 35, 70, 70, true);
                            }
                            if (currentTime - startTime > 150) {
                                drawRing(g, 1, currentTime - 150L, -10);
                                if (currentTime - 150 - startTime < 100) {
                                    g.drawRGB(alphaBuffers[1], 0, 70, hudX + hitOffsetX - 35, hudY + hitOffsetY - 35, 70, 70, true);
                                }
                            }
                            break;
                        case 4:
                            g.drawImage(backgroundImage, hudX, hudY, 20);
                            break;
                        default:
                            break;
                    }
                    dirty2 = true;

                    // Time advances by 40 on every paint of this mode, not by wall clock. The
                    // one-second fade in phase 1 therefore lasts 25 paints.
                    currentTime += 40;
                    // Drawing above uses the phase as it stood when the frame began. This switch
                    // then advances timing for the next frame, so a phase change shows one paint
                    // later.
                    switch (animPhase2) {
                        case 0:
                            // set up the pixel buffers for the effect
                            bulletTimer = backgroundImage.getHeight();
                            // This centres the image in the 176-wide column starting at x 72,
                            // whose middle is 160. An image 120 wide and 200 high lands at (100,
                            // 20).
                            hudX = 72 + 88 - imageWidth / 2;
                            hudY = 120 - bulletTimer / 2;

                            // One int per pixel of the background image. imageWidth must already
                            // hold the image width when phase 0 runs. alphaBuffers, bulletX and
                            // bulletY must already be allocated, because they are only filled
                            // here.
                            mapFlags = new int[imageWidth * bulletTimer];
                            fillRowBuffer(baseColor);
                            alphaBuffers[0] = new int[70 * 70];
                            alphaBuffers[1] = new int[70 * 70];
                            bulletX[0] = 4;
                            bulletX[1] = 4;
                            restart(1);
                            break;
                        case 1: // fade out over one second
                            if (dirty2 && currentTime - startTime < 1000) {
                                long t = 255 * (currentTime - startTime) / 1000;
                                if (t > 255) {
                                    t = 255;
                                }
                                // The shift binds looser than the minus, so this is (255 - t) <<
                                // 24. At 400 elapsed, t is 102 and the alpha byte is 153, giving
                                // 0x99000000 before the colour bits are merged in.
                                int alpha = 255 - (int) t << 24;
                                fillRowBuffer(alpha | (baseColor & 0x00ffffff));
                            } else if (dirty2 && currentTime - startTime > 1000) {
                                restart(1);
                            }
                            break;
                        case 2:
                            if (dirty2 && currentTime - startTime > 100) {
                                restart(1);
                            }
                            break;
                        case 3:
                            if (dirty2 && currentTime - startTime < 550) {
                                if (dirty2 && currentTime - startTime < 400) {
                                    // The first item's x runs from 4 to 170 over 400 time units.
                                    // At 200 it is 4 + 166*200/400 = 87. Its y starts only after
                                    // 150 and runs from 4 to 180 by 400; at 275 it is 4 +
                                    // 176*125/250 = 92.
                                    bulletX[0] = 4 + (int) (166 * (currentTime - startTime) / 400);
                                    if (currentTime - startTime > 150) {
                                        bulletY[0] = 4 + (int) (176 * (currentTime - startTime - 150) / 250);
                                    } else {
                                        buildFrame(0, currentTime);
                                    }
                                }

                                // the second item follows the first 150 ms later
                                if (dirty2 && currentTime - startTime > 150) {
                                    // The second item's x is not clamped here. It reaches 170 at
                                    // 550. Its y reaches 180 at 550 as well, because its start is
                                    // delayed by 150 twice.
                                    bulletX[1] = 4 + (int) (166 * (currentTime - startTime - 150) / 400);
                                    if (currentTime - 150 - startTime > 150) {
                                        bulletY[1] = 4 + (int) (176 * (currentTime - startTime - 150 - 150) / 250);
                                    } else {
                                        buildFrame(1, currentTime - 150);
                                    }
                                }
                            }

                            else if (dirty2 && currentTime - startTime > 400) {
                                restart(1);
                            }

                            break;
                        case 4:
                            if (dirty2 && currentTime - startTime > 1000) {
                                restart(1);
                            }
                            break;
                        case 5: // fade in over 100 ms
                            if (dirty2 && currentTime - startTime < 100) {
                                long t = 255 * (currentTime - startTime) / 100;
                                if (t > 255) {
                                    t = 255;
                                }
                                int alpha = (int) t << 24;
                                fillRowBuffer(alpha | (baseColor & 0x00ffffff));
                            } else if (dirty2 && currentTime - startTime > 100) {
                                restart(1);
                            }
                            break;
                        case 6:
                            restart(1);
                            break;
                    }
                }
            } else if (gameMode == 7) {

                // Until the difference exceeds 3000, this mode draws nothing over the previous
                // frame.
                if (baseTime - pauseStamp > 3000L) {
                    Image img = resources.splashImage;
                    clearScreen(g);

                    if (img != null) {
                        g.drawImage(img, 0, 0, 20);
                    }
                    // blinking subtitle
                    if ((blinkTimer / 10) % 2 == 0) {

                        // The divide happens first; a height of 240 gives 210.
                        int splashScreenSubtitle = GameCanvas.screenHeight / 8 * 7;

                        GameCanvas.engine.setMode(2);


                        GameCanvas.engine.drawPanel(g, getMenuText2(117), 0, splashScreenSubtitle - 2, screenWidth - 2, screenHeight, 2);
                    }
                }
            }

            // This is a separate check, not part of the chain above. It fetches the screen size if
            // the width is still 0.
            if (gameMode == 6) {
                if (screenWidth == 0) {
                    updateScreenSize();
                }

                g.setClip(0, 0, 1000, 1000);
                clearScreen(g);

                HHMidlet.refreshState();
            }
            // While the prompt is up on the result page, the game frame and menu are redrawn over
            // it.
            if (currentPage == 19 && HHMidlet.promptShown && HHMidlet.promptTimer != 0) {
                renderFrame(g);
                g.setColor(255, 255, 255);
                g.setClip(0, 0, screenWidth, screenHeight);
                drawMenu(g);
            }
            if (cleared) {
                System.out.println(" ---------------------------------->" + cleared);
                bannerTicks++;
                // The banner shows while the tick count is 1 to 49. Tick 50 draws nothing, and
                // tick 51 clears the flag.
                if (bannerTicks < 50) {
                    g.setClip(72 + 88 - Resources.bannerImage.getWidth() / 2, 120 + 110 - Resources.bannerImage.getHeight() / 2, Resources.bannerImage.getWidth(), Resources.bannerImage.getHeight());
                    // The image is drawn 107 px above the clip top, so only its part below row 107
                    // is visible. The clip is then left at 176x220.
                    g.drawImage(Resources.bannerImage, 72 + 88 - Resources.bannerImage.getWidth() / 2, 120 + 110 - Resources.bannerImage.getHeight() / 2 - 107, 0);
                    drawDialog(g, getMenuText2(187), "", messageWidth + messageWidth / 4);
                    g.setClip(0, 0, 176, 220);
                } else if (bannerTicks > 50) {
                    cleared = false;
                }
            } else {
                // The count restarts whenever no banner is pending, so each new banner gets its
                // full run.
                bannerTicks = 0;
            }
        } catch (Throwable e) {
            Diagnostics.onError();
            errorText = "paint: " + e;
        }

        {
            // Blacks out everything right of x 320 and below the screen height, then leaves the
            // clip at 320x240.
            g.setClip(0, 0, 500, 500);
            g.setColor(0, 0, 0);
            g.fillRect(320, 0, 320, 500);
            g.fillRect(0, screenHeight, 320, 500);
            g.setClip(0, 0, 320, 240);
        }

    }

}
