/*
 * Runs the MIDlet lifecycle. The first start builds the GameScreen canvas, makes it full screen
 * and current, then starts its thread; later starts only make that same canvas current again.
 * destroyApp stops all audio before reporting the MIDlet finished. The static fields are shared
 * settings that other classes read and write directly, with no locking or change notification.
 */
package GalveVex;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.Audio;
import unnamed.GameScreen;

/**
 * The MIDlet: creates the main canvas, shows it full screen and starts its thread. The statics
 * are the handset settings the canvas reads; this keypad build keeps them fixed.
 */
public class HHMidlet extends MIDlet {
	/**
	 * The constructor sets both instance and midlet to the same object, so either name gives
	 * static access to it.
	 */
	public static HHMidlet instance;
	public static HHMidlet midlet;
	public static int hhState;
	public static int hhMode;
	public static int platform;
	public static int soundEnabled;
	public static String[] labels = new String[4];
	/**
	 * Non-zero keeps a select press on page 19 from ending the game, so the link is followed.
	 */
	public static int exitState = 1;
	public static int keyLayout;
	public static int exitMode;
	public static int promptCount;
	public static boolean promptShown;
	public static int promptTimer;
	public static int displayMode;
	public static int mode;
	public static int variant;
	private GameScreen canvas;

	public HHMidlet() {
		instance = this;
		midlet = this;
	}

	protected void startApp() {
		// After pauseApp the same canvas is shown again.
		if (canvas == null) {
			// The canvas is made current before startThread, so its thread starts with the canvas
			// already on screen.
			canvas = new GameScreen(Display.getDisplay(this), this);
			canvas.setFullScreenMode(true);
			Display.getDisplay(this).setCurrent(canvas);
			canvas.startThread();
		} else {
			Display.getDisplay(this).setCurrent(canvas);
		}
	}

	protected void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
		// Audio stops before notifyDestroyed. The unconditional flag is never checked, so
		// destruction always goes ahead.
		Audio.stopAll();
		notifyDestroyed();
	}

	public static void showLabel(String label) {
		// Labels go only to standard output; nothing is drawn on screen.
		System.out.println(label);
	}

	/**
	 * Nothing on this build changes the handset settings while the game runs.
	 */
	public static void refreshState() {
	}
}
