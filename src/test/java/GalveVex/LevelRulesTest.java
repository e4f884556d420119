/*
 * Checks level data through LevelController, Enemy, Shot and ShotList after booting the simulated
 * phone once and loading resource group 0, which supplies the enemy and ammo images the tests
 * read. The first test loads every wave of all 30 levels, the second drives two sprites frame by
 * frame, and the third steps each boss through its states. The tests write static LevelController
 * fields such as waveIndex, bossLastY and bossDamage directly. Values set by one test can
 * therefore still be present in the next.
 */
package GalveVex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.Phone;

/** The wave data, sprite and boss rules that level play rests on. */
public class LevelRulesTest {
	/** Per enemy type: the level whose tutorial page shows it first, and its page in the texts. */
	static final int[] INTRO = {0, 2, 10, 5, 12, 17, 4, 7, 14, 22, 20, 15};
	/**
	 * The pages are not in type order: type 2 maps to 170, the first of a separate run of pages.
	 */
	static final int[] TEXT = {164, 165, 170, 167, 171, 174, 166, 168, 172, 177, 176, 173};

	@BeforeClass
	public static void images() {
		Phone.boot();
		Resources.loadGroup(0);
	}

	/** The HP figure of an enemy or boss page. */
	static int hp(int text) {
		String s = ((unnamed.GameScreen) GameCanvas.instance).getMenuText2(text);
		// For "...HP : 40 \n...", from lands on '4' and to stops at the following space, giving
		// 40.
		int from = s.indexOf("HP :") + 5, to = from;
		while (Character.isDigit(s.charAt(to)))
			to++;
		return Integer.parseInt(s.substring(from, to));
	}

	@Test
	public void everyLevelLoadsItsWavesTheMeterTotalAndItsBossAtTheBossWave() {
		int[] seen = {-1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1};
		for (int level = 0; level < 30; level++) {
			LevelController c = new LevelController(null);
			boolean boss = level % 10 == 9;
			int total = 0;
			// Wave 0 always runs, whatever totalWaves still holds from the previous level. Later
			// waves run while waveIndex is below totalWaves as it stands after each load.
			for (LevelController.waveIndex = 0; LevelController.waveIndex == 0 || LevelController.waveIndex < LevelController.totalWaves; LevelController.waveIndex++) {
				int before = c.enemies.size();
				c.loadWave(level);
				assertTrue(level + "/" + LevelController.waveIndex + " spawns", c.enemies.size() > before);
				for (int i = before; i < c.enemies.size(); i++) {
					Enemy e = c.enemies.enemyAt(i);
					// The field spans x 72 to 248. Checking xPos + width lets a sprite touch 248
					// but not cross it.
					assertTrue("inside the field", e.xPos >= 72 && e.xPos + e.width <= 248);
					// A new enemy's health must equal the HP printed on its type's stats page.
					assertEquals("hit points of its page", hp(TEXT[e.type]), e.health);
					if (seen[e.type] < 0)
						seen[e.type] = level;
					// The tutorial page draws the type from the sheet its first wave loads.
					if (level == INTRO[e.type] && LevelController.waveIndex == 0)
						assertNotNull(Resources.enemyImages[e.type]);
				}
				total += c.enemies.size() - before;
				// For levels 9, 19 and 29, level / 10 is 0, 1 or 2, giving boss waves 3, 5 and 4.
				// The assert also demands no boss at any wave of a non-boss level.
				int bossWave = new int[] {3, 5, 4}[level / 10];
				assertEquals(level + " boss from wave " + bossWave, boss && LevelController.waveIndex >= bossWave, c.boss != null);
			}
			assertEquals(boss, LevelController.bossLevel);
			// For level 29: 29 / 10 * 50 + 50 = 150; levels 9 and 19 give 50 and 100.
			assertEquals(boss ? level / 10 * 50 + 50 : 0, LevelController.bossId);
			assertEquals("the meter's total", LevelController.wavesPerLevel[level], total);
			// Allowed wave counts on boss levels are 4-5, 6-7 and 5-9 for the three themes.
			int waves = LevelController.totalWaves;
			if (boss) // the boss attacks again once every wave is out
				assertTrue(level + ": " + waves, waves >= new int[] {4, 6, 5}[level / 10] && waves <= new int[] {5, 7, 9}[level / 10]);
			// One extra load, with waveIndex now equal to totalWaves, must add no enemy.
			c.loadWave(level);
			assertEquals("nothing past the last wave", total, c.enemies.size());
		}
		// Each of the 12 types must first appear exactly at its INTRO level; type 9, for example,
		// must not appear before level 22.
		for (int type = 0; type < 12; type++)
			assertEquals("type " + type + " first comes with its tutorial page", INTRO[type], seen[type]);
	}

	@Test
	public void spritesCollideAtAnyFrameWaitTheirSpawnDelayAndWrapTheirFrames() {
		Enemy e = new Enemy(Resources.enemyImages[0], 7, 6, 100, 50, 0, 1, 2);
		Image ammo = ((unnamed.GameScreen) GameCanvas.instance).resources.ammoImages[0];
		Shot s = new Shot(ammo, 6, 5, 4, 147, 192, 12, 12, true, 0, 6, false, 0, 0, 1, 1);
		// The shot's position is forced before each animate call so its bounds track it. After
		// three calls the enemy's spawnTick must stand at 2.
		for (int i = 0; i < 3; i++) {
			e.animate(0);
			s.xPos = 106;
			s.yPos = 55;
			s.animate(0);
		}
		assertEquals(2, e.spawnTick);
		assertEquals("bounds follow the sprite", 106, s.bounds.getX());
		assertTrue("hit at frames 3 and 3", s.bounds.collidesWith(e.bounds, true));
		// Moving the shot to x 130 and animating again must clear the overlap.
		s.xPos = 130;
		s.animate(0);
		assertFalse(s.bounds.collidesWith(e.bounds, true));
		e.animate(0);
		assertEquals("spawn delay held", 2, e.spawnTick);
		// With frameCount cut to 3, the next animate must wrap the frame back to 0.
		e.frameCount = 3; // as the level lowers it at the castle
		e.animate(0);
		assertEquals(0, e.frame);
		// One list holds both enemies and shots, read back through spriteAt, shotAt or enemyAt; an
		// empty list gives null.
		ShotList list = new ShotList();
		assertNull(list.spriteAt(0));
		list.add(e);
		list.add(s);
		assertSame("a read past the end gives the last", s, list.shotAt(5));
		// remove(5) must leave e as the last entry, which enemyAt(1), past the end of the list,
		// then returns.
		list.remove(5);
		assertSame(e, list.enemyAt(1));
	}

	@Test
	public void everyBossStateLeavesABossWhoseDeathTakesNoHits() {
		// death[b] is the state in which boss b (id 50, 100 or 150) has no bounds, and text[b] is
		// that boss's stats page.
		int[] death = {2, 2, 3}, text = {169, 175, 178};
		LevelController c = new LevelController(null);
		c.bossX = 100;
		c.bossY = 10;
		// Every boss state must carry damage 7 from bossDamage, and boss 50 in state 1 must start
		// at y 90 from bossLastY.
		LevelController.bossLastY = 90;
		LevelController.bossDamage = 7;
		for (int b = 0; b < 3; b++)
			for (int state = 0; state < (b == 2 ? 5 : 3); state++) {
				c.setBossState(50 * b + 50, state);
				Enemy boss = c.boss;
				assertEquals(hp(text[b]), boss.health);
				assertEquals(7, boss.damage);
				assertEquals(state == death[b], boss.bounds == null);
				if (state == 1 && b > 0)
					assertTrue("the bomb starts under the boss", c.bombX >= boss.xPos && c.bombX < boss.xPos + boss.width && c.bombY > boss.yPos);
			}
		c.setBossState(50, 1);
		assertEquals("boss 50 dives from where it was", 90, c.boss.yPos);
		c.setBossState(50, 0);
		assertTrue("and its home lies above the line that ends the dive",
				c.boss.yPos + c.boss.height < 142 - Resources.castleImages1[0].getHeight());
	}
}
