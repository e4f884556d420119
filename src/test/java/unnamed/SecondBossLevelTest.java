/*
 * Boots, sets ammo slot 4 to 0 and hands level index 19 to BossLevelTest.fight with its other
 * arguments 100, 5 and 845.
 */
package unnamed;

import org.junit.Test;

/** The 20th level's boss, fought with the laser chosen in the shop, bombs the castle and dies. */
public class SecondBossLevelTest {
	@Test
	public void twentiethLevelBossAppearsBombsTakesHitsDiesAndTheLevelEnds() {
		Phone.boot();
		GameScreen.ammoSlots[4] = 0;
		BossLevelTest.fight(19, 100, 5, 845);
	}
}
