/*
 * Wins the first level and checks that the super candy page comes before the panel. It then checks
 * which medal the panel paints for each castle health by comparing one painted pixel with each
 * medal image, and that select pays the level's total and opens level 1 on the grid.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import GalveVex.GameCanvas;
import GalveVex.Resources;

public class LevelCompleteTest {
	@Test
	public void wonLevelShowsTheSuperCandyThenThePanelWithTheMedalAndSelectOpensTheNextLevel() {
		Phone.boot();
		Level.firstStart();
		Level.win();
		assertTrue("super candy unlocked", GameScreen.ammoEnabled[3]);
		assertEquals("its page first", Boolean.TRUE, Level.get(GameCanvas.currentScreen, "unlockShown"));
		Level.closeUnlock();
		assertEquals(1, GalveVex.GameScreen.gameState);
		assertEquals("full castle", 3, GameScreen.levelStars[0]);
		// The pairs straddle each boundary: above 80 gives gold, 51 to 80 silver, 21 to 50 bronze,
		// and 20 or less none.
		int[] health = {100, 81, 80, 51, 50, 21, 20};
		String[] medal = {"gold", "gold", "silver", "silver", "bronze", "bronze", "none"};
		for (int i = 0; i < health.length; i++) {
			GalveVex.GameScreen.hpPercent = health[i];
			assertEquals(health[i] + "%", medal[i], medal());
		}
		int coins = GameScreen.coinCount;
		Phone.press(Phone.FIRE);
		Phone.page(3);
		assertEquals("next level open and chosen", 1, GameScreen.level);
		assertEquals(1, GameScreen.lastCheckpoint);
		// Leaving the panel adds levelTotal to the coins counted before the press.
		assertEquals("score and time bonus paid", coins + GameScreen.levelTotal, GameScreen.coinCount);
		assertTrue(GameScreen.levelTotal > 0);
	}

	/** Names the medal painted on the level-complete panel. */
	private static String medal() {
		// The pixel is taken 26 px below the top of the panel image, which is centred on y 112; a
		// panel 100 px tall, for example, would give y 88.
		int shown = Level.painted(150, 112 - Resources.panelImage.getHeight() / 2 + 26);
		if (shown == Level.pixel(Resources.medalGold, 2, 2))
			return "gold";
		if (shown == Level.pixel(Resources.medalSilver, 2, 2))
			return "silver";
		return shown == Level.pixel(Resources.medalBronze, 2, 2) ? "bronze" : "none";
	}
}
