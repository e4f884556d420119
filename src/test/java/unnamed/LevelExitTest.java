/*
 * Wins level 9, the last of the first theme, and checks that the panel leads to the theme page and
 * opens level 10. It then plays level 10 through the shop, wins it as level 29, and checks that
 * the ending cutscene follows and then returns to the main menu.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LevelExitTest {
	@Test
	public void completePanelLeadsToTheThemePageAfterLevel9AndToTheEndingAfterLevel29() {
		Phone.boot();
		Level.firstStart();
		// Forcing both fields to 9 makes the next win count as level 9's.
		GameScreen.level = GameScreen.lastCheckpoint = 9;
		Level.win();
		Phone.press(Phone.FIRE);
		Phone.page(2);
		assertEquals(10, GameScreen.lastCheckpoint);

		Phone.press(Phone.FIRE);
		Phone.page(3);
		Phone.press(Phone.RIGHT);
		Phone.press(Phone.FIRE);
		Phone.page(21);
		Phone.press(Phone.LEFT_SOFT);
		Level.playing();
		Level.closeTutorial();
		// Set after level 10 has loaded, so the win below counts as level 29's and moves level on
		// to 30.
		GameScreen.level = GameScreen.lastCheckpoint = 29;
		Level.win();
		Phone.press(Phone.FIRE);
		Phone.page(20);
		assertEquals(30, GameScreen.level);
		Level.cutscene();
		Phone.press(Phone.FIRE);
		Phone.page(0);
	}
}
