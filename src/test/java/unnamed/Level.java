/*
 * Drives a freshly booted game through the menus with key presses and reaches into the game's
 * private fields by reflection. firstStart is toMenu, then toGrid, then play; each step waits for
 * the page it expects before the next press. state and closeUnlock wait after a change, so that a
 * key lands on the new frame. win forces the end of a level by emptying its waves and enemies.
 */
package unnamed;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Image;

import GalveVex.GameCanvas;
import GalveVex.LevelController;

/**
 * Takes a booted game into level play as a player does, and reaches a level's end through the
 * level's own fields.
 */
final class Level {
	private Level() {
	}

	/** From the language page of a first start: English, music off, the splash, Play, the first theme, level 0. */
	static void firstStart() {
		toGrid();
		play();
	}

	/** From the language page of a first start: English, music off, the splash, then the main menu. */
	static void toMenu() {
		Phone.page(17);
		Phone.press(Phone.FIRE);
		Phone.page(13);
		// On page 13 the second choice is taken, music off, and the second select passes the
		// splash.
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		Phone.press(Phone.FIRE);
		Phone.page(0);
	}

	/** From the language page of a first start to the first theme's level grid. */
	static void toGrid() {
		toGrid(0);
	}

	/** From the language page of a first start to the level grid of an open theme. */
	static void toGrid(int theme) {
		toMenu();
		// Select on the main menu's first item opens the theme page 2; each DOWN moves one theme
		// before select opens that theme's grid.
		Phone.press(Phone.FIRE);
		Phone.page(2);
		for (int i = 0; i < theme; i++)
			Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		Phone.page(3);
	}

	/** From the level grid with level 0 chosen: the opening cutscene, then play past the tutorial. */
	static void play() {
		Phone.press(Phone.FIRE);
		Phone.page(20);
		cutscene();
		Phone.press(Phone.FIRE);
		playing();
		closeTutorial();
	}

	/** Waits until the cutscene on page 20 has shown all its pieces and select may leave it. */
	static void cutscene() {
		Phone.waitFor("the whole cutscene", new Phone.Condition() {
			public boolean holds() {
				// The cutscene counts animStep on the canvas; only past 250 has every piece been
				// shown.
				return ((Integer) get(GameCanvas.instance, "animStep")).intValue() > 250;
			}
		});
	}

	/** Presses select until the level's tutorial page, if shown, is closed. */
	static void closeTutorial() {
		// Each select closes one tutorial page, and the loop ends once showingTutorial is false,
		// so it presses nothing when no tutorial is open.
		while (((Boolean) get(controller(), "showingTutorial")).booleanValue()) {
			Phone.press(Phone.FIRE);
		}
	}

	/** Waits until a level is loaded and in play. */
	static void playing() {
		Phone.waitFor("level play", new Phone.Condition() {
			public boolean holds() {
				// All four must hold at once: menu mode 0, loading finished at step 999, a level
				// screen present and gameState 0.
				return GameScreen.gameMode == 0 && GameScreen.loadStep == 999 && GameCanvas.currentScreen != null
						&& GalveVex.GameScreen.gameState == 0;
			}
		});
	}

	/** Clears the level's enemies and waves; the level then ends as won. */
	static void win() {
		// Setting waveIndex to totalWaves leaves no more waves to spawn, and emptying the enemy
		// list leaves nothing to fight, so the next frame ends the level as won, state 1.
		LevelController.waveIndex = LevelController.totalWaves;
		((LevelController) controller()).enemies.clear();
		state(1);
	}

	/** Closes the super candy's page that a first win of levels 0, 4, 10 and 20 shows before the panel. */
	static void closeUnlock() {
		Phone.press(Phone.FIRE);
		Phone.waitFor("the panel", new Phone.Condition() {
			public boolean holds() {
				return !((Boolean) get(GameCanvas.currentScreen, "unlockShown")).booleanValue();
			}
		});
		// The same frame plays the win tune and saves: a key pressed meanwhile would be lost.
		Phone.sleep(300);
	}

	/**
	 * Waits up to Phone.waitFor's 20 s for the static gameState to reach the given value.
	 */
	static void state(final int gameState) {
		Phone.waitFor("gameState " + gameState, new Phone.Condition() {
			public boolean holds() {
				return GalveVex.GameScreen.gameState == gameState;
			}
		});
		// The frame that changed the state may still be running: a key pressed now would reach it.
		Phone.sleep(300);
	}

	static Object controller() {
		return get(GameCanvas.currentScreen, "controller");
	}

	/**
	 * Reads a field that is declared on the object's exact class; a field inherited from a
	 * superclass is not found and ends as a RuntimeException.
	 */
	static Object get(Object o, String name) {
		try {
			return field(o.getClass(), name).get(o);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	static Field field(Class owner, String name) {
		try {
			// setAccessible lets private fields be read and written.
			Field f = owner.getDeclaredField(name);
			f.setAccessible(true);
			return f;
		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		}
	}

	/** Paints the level as the canvas does and reads one pixel of it. */
	static int painted(int x, int y) {
		// The image matches the booted phone's 320 x 240 screen, so coordinates are the same as on
		// the device.
		Image screen = Image.createImage(320, 240);
		GameCanvas.currentScreen.paint(screen.getGraphics());
		return pixel(screen, x, y);
	}

	static int pixel(Image image, int x, int y) {
		int[] rgb = new int[1];
		// Reads a single ARGB pixel into a one-element array with a scan length of 1.
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		return rgb[0];
	}
}
