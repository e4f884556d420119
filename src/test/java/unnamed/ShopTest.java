/*
 * Runs the shop tests in name order on one boot, so each test starts on the page the previous one
 * left: j11 walks in from the menu and ends on page 3, and shop() brings the rule tests back to
 * page 21. buy measures each press by the change in coinCount, and field and set reach private
 * GameScreen state by reflection.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The shop (page 21) on one boot. The coin wallet is set before each visit, as a won
 * level would fill it.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ShopTest {
	/**
	 * Shared by every test, because the later tests go on from the screen state the earlier ones
	 * leave.
	 */
	static GameScreen canvas;

	@BeforeClass
	public static void boot() {
		canvas = Phone.boot();
		Level.toMenu();
	}

	static Field field(String name) throws Exception {
		Field f = GameScreen.class.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	/**
	 * Writes through the canvas instance; notEnoughCoins below reads its field statically with
	 * null.
	 */
	static void set(String name, int value) throws Exception {
		field(name).setInt(canvas, value);
	}

	static boolean notEnoughCoins() throws Exception {
		return field("notEnoughCoins").getBoolean(null);
	}

	/** Presses select on a slot and gives the coins it cost. */
	static int buy(int slot) {
		GameScreen.cursorIndex = slot;
		int before = GameScreen.coinCount;
		Phone.press(Phone.FIRE);
		return before - GameScreen.coinCount;
	}

	static void shop() {
		if (GameScreen.currentPage != 21)
			Phone.press(Phone.FIRE); // level 2 in the grid
		Phone.page(21);
	}

	@Test
	public void j11_theShopShowsItsNoticesMovesOverEightSlotsSellsSelectsTwoCandiesAndGoesBack() throws Exception {
		GameScreen.coinCount = 3000;
		GameScreen.lastCheckpoint = GameScreen.levelsWon = 1;
		GameScreen.ammoEnabled[0] = GameScreen.ammoEnabled[1] = true;
		GameScreen.selectCandiesNotice = GameScreen.twoCandiesNotice = true; // as levels 1 and 5 leave them
		Phone.press(Phone.FIRE);
		Phone.page(2);
		Phone.press(Phone.FIRE);
		Phone.page(3);
		Phone.press(Phone.RIGHT);
		Phone.press(Phone.FIRE);
		Phone.page(21);
		// The first FIRE clears only the select-candies notice and the second clears the
		// two-candies notice, so they show one at a time.
		Phone.press(Phone.FIRE);
		assertFalse(GameScreen.selectCandiesNotice);
		assertTrue(GameScreen.twoCandiesNotice);
		Phone.press(Phone.FIRE);
		assertFalse(GameScreen.twoCandiesNotice);
		int[] keys = {Phone.RIGHT, Phone.RIGHT, Phone.RIGHT, Phone.RIGHT, Phone.RIGHT, Phone.RIGHT, Phone.RIGHT, Phone.RIGHT,
				Phone.UP, Phone.DOWN, Phone.LEFT, Phone.LEFT, Phone.LEFT};
		// The eight slots form two rows of four: RIGHT stops at 7, UP from 7 goes to 3, DOWN
		// returns to 7 and LEFT walks 6, 5, 4.
		int[] slots = {1, 2, 3, 4, 5, 6, 7, 7, 3, 7, 6, 5, 4};
		for (int i = 0; i < keys.length; i++) {
			Phone.press(keys[i]);
			assertEquals(slots[i], GameScreen.cursorIndex);
		}
		Phone.press(Phone.FIRE); // the first wall upgrade
		// Slot 4's first upgrade costs 500, so 3000 becomes 2500.
		assertEquals(2500, GameScreen.coinCount);
		assertTrue(GameScreen.wall0Upgrades[0]);
		assertEquals(0, buy(7)); // 5000 is too dear
		assertTrue(notEnoughCoins());
		for (int slot = 0; slot < 3; slot++)
			buy(slot);
		assertEquals(0, GameScreen.ammoSlots[1] + GameScreen.ammoSlots[2]);
		assertEquals(-1, GameScreen.ammoSlots[3]); // a third candy is refused
		// The pause gives the screen time to repaint after the purchases, so a paint failure would
		// already be recorded in errorText.
		Phone.sleep(200);
		String painted = (String) field("errorText").get(null); // paint keeps its last failure here
		assertFalse(painted, painted.startsWith("paint"));
		Phone.press(Phone.RIGHT_SOFT);
		Phone.page(3);
	}

	@Test
	public void rule_upgradesCost500_1000_1000And2000Then1000x3And4500Then2000x3TheMultiplier5000Once()
			throws Exception {
		shop();
		set("wall0Level", 0);
		set("wall1Level", 0);
		set("wall2Level", 0);
		// The total covers every purchase in the table: 500+1000+1000 = 2500, 2000+3×1000 = 5000,
		// 4500+3×2000 = 10500 and 5000, so the wallet must end at exactly 0.
		GameScreen.coinCount = 2500 + 5000 + 10500 + 5000;
		// Each row lists the slot and then the charge for each press; the final 0 shows that a
		// fully upgraded slot charges nothing.
		int[][] costs = {{4, 500, 1000, 1000, 0}, {5, 2000, 1000, 1000, 1000, 0}, {6, 4500, 2000, 2000, 2000, 0}, {7, 5000, 0}};
		for (int i = 0; i < costs.length; i++)
			for (int k = 1; k < costs[i].length; k++)
				assertEquals("slot " + costs[i][0] + " buy " + k, costs[i][k], buy(costs[i][0]));
		assertEquals(0, GameScreen.coinCount);
		assertTrue(GameScreen.wall0Upgrades[2] && GameScreen.wall1Upgrades[2] && GameScreen.wall2Upgrades[2] && GameScreen.multiplierBought);
	}

	@Test
	public void rule_tooFewCoinsForTheNextLevelChargesNothingAndShowsTheNotice() throws Exception {
		shop();
		set("wall0Level", 1);
		set("wall1Level", 3);
		set("wall2Level", 0);
		// Each amount is one coin short of the next charge: level 1 of slot 4 and level 3 of slot
		// 5 next cost 1000, and level 0 of slot 6 costs 4500.
		int[][] cases = {{4, 999}, {5, 999}, {6, 4499}};
		for (int i = 0; i < cases.length; i++) {
			// The notice is cleared before each case, so each assertion sees only that case's
			// refusal.
			field("notEnoughCoins").setBoolean(null, false);
			GameScreen.coinCount = cases[i][1];
			assertEquals(0, buy(cases[i][0]));
			assertTrue("slot " + cases[i][0], notEnoughCoins());
		}
		assertEquals(1, field("wall0Level").getInt(null));
	}

	@Test
	public void rule_twoSuperCandiesAtMostALockedOneRefusesAndDeselectingFreesAPlace() throws Exception {
		shop();
		// Place 0 is held and places 1 to 4 are free; candies 0 and 1 are unlocked and candy 2 is
		// locked.
		GameScreen.ammoSlots = new int[] {0, -1, -1, -1, -1};
		set("ammoCount", 0);
		GameScreen.ammoEnabled[0] = GameScreen.ammoEnabled[1] = true;
		GameScreen.ammoEnabled[2] = false;
		int[] slots = {3, 0, 1, 2, 0, 2};
		// Each string lists places 1 to 4 after that press. For example, the fifth press, on slot
		// 0 again, turns place 1 back to -1.
		String[] after = {"-1-1-1-1", "0-1-1-1", "00-1-1", "00-1-1", "-10-1-1", "-100-1"};
		for (int i = 0; i < slots.length; i++) {
			buy(slots[i]);
			StringBuffer s = new StringBuffer();
			for (int k = 1; k < 5; k++)
				s.append(GameScreen.ammoSlots[k]);
			assertEquals("press " + i, after[i], s.toString());
		}
	}
}
