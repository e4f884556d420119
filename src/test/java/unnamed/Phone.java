/*
 * Starts the game in MicroEmulator's headless runner as a 320 x 240 resizable phone, with
 * candy.jad and an in-memory record store, and drives it as a player. Keys go straight to the
 * canvas's keyPressed and keyReleased. waitFor polls a condition until it holds or 20 s pass, and
 * page and the level helpers build on it.
 */
package unnamed;

import org.microemu.app.Headless;

import GalveVex.GameCanvas;

/**
 * Boots the game in MicroEmulator's headless runner, as a 320x240 phone with the shipped JAD and
 * an in-memory record store, and presses its keys.
 */
public final class Phone {
	/**
	 * The key codes that every helper passes to the canvas for the arrows, select and the two soft
	 * keys.
	 */
	public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

	public interface Condition {
		boolean holds();
	}

	private Phone() {
	}

	/** Starts the MIDlet and waits until the canvas is constructed. */
	public static GameScreen boot() {
		Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "--resizableDevice", "320", "240",
				"--propertiesjad", "candy.jad", "GalveVex.HHMidlet"});
		waitFor("canvas", new Condition() {
			public boolean holds() {
				// gameMode 1 is the menu mode, so the canvas has been built and its menu is
				// running.
				return GameCanvas.instance != null && GameScreen.gameMode == 1;
			}
		});
		return (GameScreen) GameCanvas.instance;
	}

	public static void waitFor(String what, Condition c) {
		// Polls every 20 ms and fails with the description after 20 s.
		long end = System.currentTimeMillis() + 20000;
		while (!c.holds()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			sleep(20);
		}
	}

	/** Waits until the menu shows the page. */
	public static void page(final int page) {
		waitFor("page " + page, new Condition() {
			public boolean holds() {
				return GameScreen.currentPage == page;
			}
		});
	}

	/** Presses and releases a key as a player does, slower than the game's 50 ms frame. */
	public static void press(int key) {
		GameScreen canvas = (GameScreen) GameCanvas.instance;
		canvas.keyPressed(key);
		// 150 ms down spans three of the game's 50 ms frames, so a frame always sees the key held.
		sleep(150);
		canvas.keyReleased(key);
		sleep(150);
	}

	public static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
}
