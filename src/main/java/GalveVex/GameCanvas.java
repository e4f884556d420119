package GalveVex;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.Audio;
import unnamed.FontRenderer;

// ======================================================
public class GameCanvas extends Canvas {

    //-----------------------------------------------------------------------
    public static GameCanvas instance = null;
    /**
     * Set when a narrow size arrives before any screen exists.
     */
    protected boolean pendingLayout = false;
    /**
     * Set while the canvas is narrower than 320 pixels.
     */
    protected boolean smallScreen = false;
    /**
     * Currently active screen.
     */
    public static GameScreen currentScreen;
    /**
     * Draws the text of the menus and the level.
     */
    public static FontRenderer engine;
    /**
     * Screen width; the SCREEN_WIDTH application property overrides the
     * canvas width.
     */
    public static int screenWidth;
    /**
     * Screen height; the SCREEN_HEIGHT application property overrides the
     * canvas height.
     */
    public static int screenHeight;
    //-----------------------------------------------------------------------
    public static Class midletClass = null;
    public Image backImage = null;
    // -----------------------------------------------------------------------
    // Initialization

    // ------------------------------------------------------------------------

    public GameCanvas() {
        // The static instance always points at the most recently constructed canvas.
        instance = this;
    }

    // ------------------------------------------------------------------------
    // Rendering
    public void paint(Graphics g) {
    }

    /**
     * Draws the frame image centered at the top of the screen.
     */
    public final void renderFrame(Graphics g) {
        // Resources.frameImage must already be loaded, because drawCentered reads its width.
        drawCentered(g, Resources.frameImage, 0);
    }

    /**
     * x is (screenWidth - image width) / 2 with integer division. A 240 wide screen and a 200 wide
     * image give x = 20. An image wider than the screen gives a negative x, cropping both sides.
     */
    protected static void drawCentered(Graphics g, Image image, int y) {
        g.drawImage(image, (screenWidth - image.getWidth()) / 2, y, Graphics.TOP | Graphics.LEFT);
    }

    // ------------------------------------------------------------------------

    /**
     * Switches between the narrow and the wide layout and refreshes the
     * screen size.
     */
    protected void sizeChanged(int w, int h) {
        // Exactly 320 pixels counts as the wide layout.
        if (w < 320) {
            System.out.println("w=1111111111===" + w);
            smallScreen = true;
            Audio.reset();
            if (currentScreen != null) {
                // Narrowing pauses only a running game in mode 0.
                if (currentScreen.gameScreen != null && unnamed.GameScreen.gameMode == 0) {
                    currentScreen.pauseGame();
                }
            } else {
                // With no screen yet, the narrow state is only recorded.
                pendingLayout = true;
            }
        } else {
            System.out.println("w==2222222222222==" + w);
            smallScreen = false;

            // Modes 6, 2 and 3 all fall back to 4.
            if (unnamed.GameScreen.gameMode == 6 || unnamed.GameScreen.gameMode == 2 || unnamed.GameScreen.gameMode == 3) {
                unnamed.GameScreen.gameMode = 4;

            }
            unnamed.GameScreen.loadStep = 0;
            // While paused, the current screen is kept and no reload starts.
            if (!unnamed.GameScreen.paused && currentScreen != null) {
                currentScreen = null;
                ((unnamed.GameScreen) this).updateLoading();

            }
        }

        // Runs on both branches, after the mode and screen changes.
        updateScreenSize();
    }

    /**
     * The canvas size is taken first, then the properties override it. This needs unnamed.GameScreen.midlet
     * to be set.
     */
    public final void updateScreenSize() {
        screenWidth = getWidth();
        screenHeight = getHeight();

        String property;
        if ((property = unnamed.GameScreen.midlet.getAppProperty("SCREEN_WIDTH")) != null) {
            // A non-numeric or blank property throws NumberFormatException. trim() allows
            // surrounding spaces.
            screenWidth = Integer.parseInt(property.trim());
        }

        if ((property = unnamed.GameScreen.midlet.getAppProperty("SCREEN_HEIGHT")) != null) {
            screenHeight = Integer.parseInt(property.trim());
        }
    }
}
