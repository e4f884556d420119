/*
 * Walks Options, Help, Start and the level grid on one boot, in name order, each test leaving the
 * game on the main menu for the next. The tests set statics directly, read private fields and call
 * private methods by reflection, and check after each page that no paint has failed. The last test
 * runs the level-grid rule through the private update method, with no key presses.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Options, Help, Start and the level grid on one boot: each test starts on the main
 * menu, where the one before left the game.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuPagesTest {
	static GameScreen canvas;

	@BeforeClass
	public static void boot() {
		canvas = Phone.boot();
		Level.toMenu();
	}

	/**
	 * Reads a private field of the shared canvas by reflection.
	 */
	static Object get(String name) throws Exception {
		Field f = GameScreen.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(canvas);
	}

	static int num(String name) throws Exception {
		return ((Integer) get(name)).intValue();
	}

	/** No paint so far has failed: paint keeps the last failure in errorText. */
	static void drawn() throws Exception {
		Phone.sleep(200);
		// The assertion's message is errorText itself, so a failure shows the last paint error.
		assertFalse((String) get("errorText"), ((String) get("errorText")).startsWith("paint"));
	}

	static void presses(int key, int n) {
		for (int i = 0; i < n; i++)
			Phone.press(key);
	}

	@Test
	public void j05_resetProgressAsksFirstAndYesClearsCoinsLevelsAndUpgradesAndSavesThat() throws Exception {
		// Sets up progress that the reset must undo: coins, levels, the open theme and two
		// purchases.
		GameScreen.coinCount = 4000;
		GameScreen.lastCheckpoint = GameScreen.levelsWon = 12;
		GameScreen.lastOpenTheme = 1;
		GameScreen.wall0Upgrades[0] = GameScreen.multiplierBought = true;
		Phone.press(Phone.RIGHT);
		Phone.press(Phone.FIRE);
		Phone.page(4);
		Phone.press(Phone.FIRE);
		Phone.page(6);
		drawn();
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE); // Yes
		Phone.page(4);
		// The sum checks the four counters at once.
		assertEquals(0, GameScreen.coinCount + GameScreen.lastCheckpoint + GameScreen.levelsWon + GameScreen.lastOpenTheme);
		assertFalse(GameScreen.wall0Upgrades[0] || GameScreen.multiplierBought);
		GameScreen.coinCount = 4000; // in memory only: the record gives 0 back
		Method read = GameScreen.class.getDeclaredMethod("readRecordStore", new Class[0]);
		read.setAccessible(true);
		assertEquals(Boolean.TRUE, read.invoke(canvas, new Object[0]));
		assertEquals(0, GameScreen.coinCount);
		Phone.press(Phone.RIGHT_SOFT);
		Phone.page(0);
	}

	@Test
	public void j06_helpShowsFifteenMonsterPagesFiveSuperCandyPagesAndTheScrollingControls() throws Exception {
		presses(Phone.RIGHT, 2);
		Phone.press(Phone.FIRE);
		Phone.page(7);
		Phone.press(Phone.FIRE);
		Phone.page(8);
		presses(Phone.RIGHT, 15); // one past the last page
		// The fifteenth press stays on the last page, index 14.
		assertEquals(14, num("cameraX"));
		Phone.press(Phone.LEFT);
		assertEquals(13, num("cameraX"));
		Phone.press(Phone.RIGHT_SOFT);
		Phone.page(7);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		Phone.page(9);
		presses(Phone.RIGHT, 5);
		// Five presses from the first of the super candy pages stop at index 4.
		assertEquals(4, num("cameraY"));
		Phone.press(Phone.RIGHT_SOFT);
		Phone.page(7);
		presses(Phone.DOWN, 2);
		Phone.press(Phone.FIRE);
		Phone.page(9);
		// The third Help entry opens page 9 in dialogMode 2, the scrolling text.
		assertEquals(2, num("dialogMode"));
		presses(Phone.DOWN, 3);
		// Three DOWN presses from the top give a scrollOffset of 72.
		assertEquals(72, num("scrollOffset"));
		drawn();
		Phone.press(Phone.RIGHT_SOFT);
		// The first right soft returns to Help, page 7, and the second to the main menu.
		Phone.press(Phone.RIGHT_SOFT);
		Phone.page(0);
	}

	@Test
	public void j10_startShowsTheThemesTheGridMovesLockedOnesRefuseAndLevelOneOpensTheCutscene() throws Exception {
		Phone.press(Phone.FIRE);
		Phone.page(2);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE); // the second theme is locked
		Phone.sleep(200);
		assertEquals(2, GameScreen.currentPage);
		Phone.press(Phone.UP);
		Phone.press(Phone.FIRE);
		Phone.page(3);
		int[] keys = {Phone.RIGHT, Phone.DOWN, Phone.LEFT, Phone.DOWN, Phone.DOWN, Phone.UP};
		// Down adds 3 among levels 0 to 8, and level 9 sits alone below, so UP from 9 gives 7
		// rather than 6.
		int[] cells = {1, 4, 3, 6, 9, 7};
		for (int i = 0; i < keys.length; i++) {
			Phone.press(keys[i]);
			assertEquals(cells[i], GameScreen.level);
		}
		Phone.press(Phone.FIRE); // level 8 is locked
		Phone.sleep(200);
		assertEquals(3, GameScreen.currentPage);
		drawn();
		// Two UP presses from 7 reach 1 and two LEFT presses reach 0, the only level that opens
		// the cutscene.
		presses(Phone.UP, 2);
		presses(Phone.LEFT, 2);
		Phone.press(Phone.FIRE);
		Phone.page(20);
		drawn();
	}

	@Test
	public void rule_aLevelOpensUpToTheLastReachedOneTheFirstThroughTheCutsceneTheOthersThroughTheShop()
			throws Exception {
		Method update = GameScreen.class.getDeclaredMethod("update", new Class[0]);
		update.setAccessible(true);
		// A level past lastCheckpoint stays locked on page 3; level 0 goes to the cutscene, page
		// 20; any other reached level goes to the shop, page 21. Theme 1 starts at level 10, so
		// lastCheckpoint 9 keeps it locked.
		int[][] cases = { // theme, level, last reached, page after
				{0, 0, 0, 20}, {0, 5, 4, 3}, {0, 5, 5, 21}, {1, 10, 10, 21}, {1, 10, 9, 3}};
		for (int i = 0; i < cases.length; i++) {
			GameScreen.currentPage = 3;
			GameScreen.theme = cases[i][0];
			GameScreen.level = cases[i][1];
			GameScreen.lastCheckpoint = cases[i][2];
			update.invoke(canvas, new Object[0]);
			assertEquals("case " + i, cases[i][3], GameScreen.currentPage);
		}
		assertTrue(GameScreen.gameMode == 1);
	}
}
