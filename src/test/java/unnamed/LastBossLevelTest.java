/*
 * Empties the fifth ammo slot and fights level index 29 through BossLevelTest.fight; once the won
 * state is reached, select leads to the cutscene page 20.
 */
package unnamed;

import org.junit.Test;

/** The 30th level's boss, fought with the laser chosen in the shop, dies and the ending follows the panel. */
public class LastBossLevelTest {
	@Test
	public void thirtiethLevelBossAppearsStrikesTakesHitsDiesAndTheEndingFollows() {
		Phone.boot();
		GameScreen.ammoSlots[4] = 0;
		BossLevelTest.fight(29, 150, 4, 1465);
		Level.state(1);
		Phone.press(Phone.FIRE);
		Phone.page(20);
	}
}
