/*
 * Drives one boss level end to end through the simulated phone. Static GameScreen fields are set
 * so the level is reachable, and key presses walk the menus into play. A polling loop of up to
 * four minutes then fires shots and records three things: the wave at which a boss first exists,
 * the largest boss damage seen, and castle HP lost during boss attacks. These are checked once
 * gameState leaves 0.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import GalveVex.Enemy;
import GalveVex.GameCanvas;
import GalveVex.LevelController;

/** The tenth level's boss comes with its wave, dives at the castle, takes hits and dies. */
public class BossLevelTest {
	@Test
	public void tenthLevelBossAppearsAttacksTakesHitsDiesAndTheLevelEnds() {
		Phone.boot();
		// Level 9 has boss id 50, which must first appear at wave 3, matching theme 0's boss wave
		// in LevelRulesTest, and must end with 605 level coins.
		fight(9, 50, 3, 605);
	}

	/**
	 * From the language page, opens the boss level with the levels before it won and the strongest wall bought, plays it
	 * to its end, firing the laser at the boss whenever it is chosen and charged, and checks that
	 * the boss came with its wave, hurt the castle, took hits and died for its points.
	 */
	static void fight(int level, int id, int wave, int points) {
		GameScreen.lastCheckpoint = GameScreen.levelsWon = level;
		GameScreen.lastOpenTheme = level / 10;
		GameScreen.castleHealth = 200;
		Level.toGrid(level / 10);
		// Three DOWN presses must land on level 9, which the assert confirms before FIRE opens it.
		for (int i = 0; i < 3; i++)
			Phone.press(Phone.DOWN);
		assertEquals(level, GameScreen.level);
		Phone.press(Phone.FIRE);
		Phone.page(21);
		Phone.press(Phone.LEFT_SOFT);
		Level.playing();
		assertTrue(LevelController.bossLevel && LevelController.bossId == id);
		Level.closeTutorial();
		LevelController c = (LevelController) Level.controller();
		int first = -1, hits = 0, before = 0, hurt = 0;
		// The loop polls while gameState stays 0, for at most 240000 ms.
		for (long end = System.currentTimeMillis() + 240000; GalveVex.GameScreen.gameState == 0 && System.currentTimeMillis() < end;) {
			Enemy boss = c.boss;
			if (boss != null && first < 0)
				first = LevelController.waveIndex;
			// Values are read only while the boss has bounds, which it lacks in its death state.
			if (boss != null && boss.bounds != null) {
				hits = Math.max(hits, boss.damage);
				// Castle loss counts only while the boss attacks with no other enemy out. Each
				// drop is measured from the last hpPercent read outside such an attack.
				if (LevelController.bossAttacking && c.enemies.size() == 0)
					hurt = Math.max(hurt, before - GalveVex.GameScreen.hpPercent);
				else
					before = GalveVex.GameScreen.hpPercent;
				// Presses key code 114 only when ammoSlots[4] is 0, charge4 is at least 38 and the
				// current ammoType is 0.
				if (GameScreen.ammoSlots[4] == 0 && LevelController.charge4 >= 38 && Level.get(GameCanvas.currentScreen, "ammoType").equals(0))
					Phone.press(114);
			}
			LevelPlayTest.shoot();
		}
		assertEquals("the boss came with wave " + wave, wave, first);
		assertTrue("its attacks hurt the castle", hurt > 0);
		assertTrue("it took hits", hits > 0);
		// levelCoins must equal exactly the points passed in, so any other coin source in this
		// level would fail the test.
		assertEquals("it died: the boss's points, the level won", points, GameScreen.levelCoins);
		assertEquals(1, GalveVex.GameScreen.gameState);
		assertNull(c.boss);
	}
}
