/*
 * Opens the pause menu in the first level and checks that the countdown stops, that select
 * resumes, and that the second item turns the music on. It then checks that Restart and Quit each
 * ask before acting: Restart resets the clock to four minutes, and Quit returns to the main menu
 * with no level screen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import GalveVex.GameCanvas;

public class PauseMenuTest {
	@Test
	public void rightSoftKeyPausesTheCountdownAndTheMenuResumesTogglesSoundRestartsAndQuits() {
		Phone.boot();
		Level.firstStart();
		Phone.press(Phone.RIGHT_SOFT);
		assertTrue(GalveVex.GameScreen.menuOpen);
		int seconds = GalveVex.GameScreen.seconds;
		// 2.5 s with the menu open must leave the seconds unchanged.
		Phone.sleep(2500);
		assertEquals(seconds, GalveVex.GameScreen.seconds);
		Phone.press(Phone.FIRE);
		assertFalse(GalveVex.GameScreen.menuOpen);

		Phone.press(Phone.RIGHT_SOFT);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		assertTrue("music on", GameScreen.musicOn);
		Phone.sleep(600);

		// Lowers the clock, so that the restart shows as minutes back at 4.
		GalveVex.GameScreen.minutes = 2;
		Phone.press(Phone.UP);
		Phone.press(Phone.RIGHT);
		Phone.press(Phone.FIRE);
		Phone.press(Phone.DOWN);
		// Restart opens confirmation subMenu 2, and the following select confirms it.
		assertEquals("asks first", 2, GalveVex.GameScreen.subMenu);
		Phone.press(Phone.FIRE);
		assertFalse(GalveVex.GameScreen.menuOpen);
		assertEquals("restarted", 4, GalveVex.GameScreen.minutes);

		Phone.press(Phone.RIGHT_SOFT);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		Phone.press(Phone.DOWN);
		// Quit opens confirmation subMenu 1; confirming leaves the level for the main menu page 0,
		// with gameMode 1 and no current screen.
		assertEquals("asks first", 1, GalveVex.GameScreen.subMenu);
		Phone.press(Phone.FIRE);
		Phone.page(0);
		assertEquals(1, GameScreen.gameMode);
		assertNull(GameCanvas.currentScreen);
	}
}
