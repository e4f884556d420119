/*
 * Plays the first level to a loss by zeroing the countdown, then checks that the game-over panel
 * is painted and that left soft retries the level at once. It then forces a second loss through
 * the castle's damage field and checks that right soft leaves for the level grid. Last, it opens
 * level 1 through the shop, loses it, and checks that select goes back to the shop and from there
 * into level 1 again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import GalveVex.GameCanvas;
import GalveVex.Resources;

public class GameOverTest {
	@Test
	public void lostLevelShowsGameOverWhereSelectRetriesAndRightSoftKeyLeavesForTheGrid() throws Exception {
		Phone.boot();
		Level.firstStart();
		// With the clock at 0:00, the test waits for gameState 4, the lost level.
		GalveVex.GameScreen.minutes = 0;
		GalveVex.GameScreen.seconds = 0;
		Level.state(4);
		// The pixel at (115, 185) of a painted frame must match the panel image's colour at (2,
		// 2).
		assertEquals("the panel", Level.pixel(Resources.panelImage, 2, 2), Level.painted(115, 185));
		Phone.press(Phone.LEFT_SOFT);
		Level.playing();
		// A restart resets the countdown, so the minutes read 4 again.
		assertEquals("first level again at once", 4, GalveVex.GameScreen.minutes);
		Level.closeTutorial();
		// Writing castleHealth into the private castleDamage field of the current screen leads to
		// the next loss.
		Level.field(GalveVex.GameScreen.class, "castleDamage").setInt(GameCanvas.currentScreen, GameScreen.castleHealth);
		Level.state(4);
		Phone.press(Phone.RIGHT_SOFT);
		Phone.page(3);
		assertEquals(1, GameScreen.gameMode);
		assertNull(GameCanvas.currentScreen);

		// Raising lastCheckpoint to 1 opens level 1, so RIGHT and select on the grid reach the
		// shop, page 21.
		GameScreen.lastCheckpoint = 1;
		Phone.press(Phone.RIGHT);
		Phone.press(Phone.FIRE);
		Phone.page(21);
		Phone.press(Phone.LEFT_SOFT);
		Level.playing();
		Level.closeTutorial();
		GalveVex.GameScreen.minutes = 0;
		GalveVex.GameScreen.seconds = 0;
		Level.state(4);
		Phone.press(Phone.LEFT_SOFT);
		Phone.waitFor("the shop", new Phone.Condition() {
			public boolean holds() {
				return GameScreen.gameMode == 1 && GameScreen.currentPage == 21;
			}
		});
		Phone.press(Phone.LEFT_SOFT);
		Level.playing();
		assertEquals(1, GameScreen.level);
	}
}
