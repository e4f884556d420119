package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import GalveVex.Enemy;
import GalveVex.LevelController;

/** J13: the tenth level's boss comes with its wave, dives at the castle, takes hits and dies. */
public class BossLevelTest {
	@Test
	public void tenthLevelBossAppearsAttacksTakesHitsDiesAndTheLevelEnds() {
		Phone.boot();
		GameScreen.lastCheckpoint = GameScreen.coins2 = 9; // the first nine levels won
		GameScreen.bonusValue = 200; // and the strongest wall bought
		Level.toGrid();
		for (int i = 0; i < 3; i++)
			Phone.press(Phone.DOWN);
		assertEquals(9, GameScreen.animPhase);
		Phone.press(Phone.FIRE);
		Phone.page(21);
		Phone.press(Phone.LEFT_SOFT);
		Level.playing();
		assertTrue(LevelController.bossLevel && LevelController.bossId == 50);
		Level.closeTutorial();
		LevelController c = (LevelController) Level.controller();
		int first = -1, hits = 0, before = 0, hurt = 0;
		for (long end = System.currentTimeMillis() + 240000; GalveVex.GameScreen.gameState == 0 && System.currentTimeMillis() < end;) {
			Enemy boss = c.boss;
			if (boss != null && first < 0)
				first = LevelController.waveIndex;
			if (boss != null && boss.bounds != null) {
				hits = Math.max(hits, boss.damage);
				if (LevelController.bossAttacking && c.enemies.size() == 0)
					hurt = Math.max(hurt, before - GalveVex.GameScreen.hpPercent);
				else
					before = GalveVex.GameScreen.hpPercent;
			}
			LevelPlayTest.shoot();
		}
		assertEquals("the boss came with wave 3", 3, first);
		assertTrue("its dives hurt the castle", hurt > 0);
		assertTrue("it took hits", hits > 0);
		assertEquals("it died: the boss's points, the level won", 605, GameScreen.shotCount);
		assertEquals(1, GalveVex.GameScreen.gameState);
		assertNull(c.boss);
	}
}
