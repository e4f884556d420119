/*
 * Plays the first level through the keys: it counts the loading steps, aims and charges shots, and
 * then lets shoot pick targets until every wave is cleared. It checks the coins, the castle damage
 * and the death animations, and that a super candy taken in the shop can be switched to in play.
 * The helpers read the level's private fields through Level.get, and hold counts death frames into
 * the static dying while it holds the key.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import GalveVex.Effect;
import GalveVex.Enemy;
import GalveVex.GameCanvas;
import GalveVex.LevelController;
import GalveVex.Shot;
import GalveVex.ShotList;

/** The first level loads, plays by keys and ends; the ammo key then takes a chosen super candy. */
public class LevelPlayTest {
	/**
	 * Frames with showHit set, summed by hold over the whole test.
	 */
	static int dying;

	@Test
	public void firstLevelLoadsPlaysByKeysAndEndsWhenItsWavesAreCleared() {
		Phone.boot();
		Level.toGrid();
		Phone.press(Phone.FIRE);
		Phone.page(20);
		Level.cutscene();
		GameScreen.castleHealth = 40; // a bought wall, so the castle outlasts the hits below
		Phone.press(Phone.FIRE);
		int steps = 0;
		// Polls every 5 ms and counts each new loadStep value seen while a level screen exists and
		// has no init pending, until loading reaches 999.
		for (int last = -1; GameScreen.loadStep != 999; Phone.sleep(5))
			if (GameScreen.gameMode == 0 && GameScreen.loadStep != last && GameCanvas.currentScreen != null
					&& !GameCanvas.currentScreen.initRequested) {
				last = GameScreen.loadStep;
				steps++;
			}
		assertTrue("the loading bar fills step by step: " + steps, steps >= 3);
		Level.playing();
		LevelController c = (LevelController) Level.controller();
		assertTrue("the first tutorial page", c.showingTutorial && !GalveVex.GameScreen.tutorialPageTwo);
		// The countdown starts at 240 s, four minutes.
		assertEquals(240, GalveVex.GameScreen.minutes * 60 + GalveVex.GameScreen.seconds);
		Level.closeTutorial();

		// One LEFT press puts the aim left of 0; two RIGHT presses carry it past 0 to the right.
		Phone.press(Phone.LEFT);
		assertTrue("4 aims left", aim() < 0);
		Phone.press(Phone.RIGHT);
		Phone.press(Phone.RIGHT);
		assertTrue("6 aims right", aim() > 0);
		Phone.press(Phone.FIRE);
		int tap = flying().speed;
		assertTrue("a tap fires a light shot: " + tap, tap >= 6 && tap < 15);
		// Waits for the tap's shot to fly, since the next shot only charges after it.
		Phone.sleep(1000); // the next shot charges once this one has flown
		hold(400);
		assertEquals("holding charges the strongest", 15, flying().speed);

		int y = -99;
		// Tracks the furthest the first enemy gets down the screen until the castle's health first
		// drops or the level ends.
		while (GalveVex.GameScreen.gameState == 0 && GalveVex.GameScreen.hpPercent == 100) {
			y = Math.max(y, c.enemies.enemyAt(0).yPos);
			Phone.sleep(100);
		}
		// The bound is 164 - 24 - 2 = 138 px.
		assertTrue("the first enemy walked down to the castle: " + y, y >= 164 - 24 - 2);
		// Fires at targets for at most 240 s, or until the level leaves play.
		for (long end = System.currentTimeMillis() + 240000; GalveVex.GameScreen.gameState == 0 && System.currentTimeMillis() < end;)
			shoot();
		assertEquals("all waves cleared: the level is won", 1, GalveVex.GameScreen.gameState);
		assertTrue("the castle took damage", GalveVex.GameScreen.hpPercent < 100);
		// Each enemy is worth 5 coins, so the level's coins must equal 5 times the first entry of
		// wavesPerLevel.
		assertEquals("every enemy hit and killed, 5 coins each", 5 * LevelController.wavesPerLevel[0], GameScreen.levelCoins);
		assertTrue("deaths animated", dying > 0);

		Level.closeUnlock();
		Phone.press(Phone.FIRE);
		Phone.page(3);
		Phone.press(Phone.FIRE);
		Phone.page(21);
		Phone.press(Phone.FIRE); // closes the notice of the candy the level unlocked
		Phone.press(Phone.FIRE); // and takes that candy into play
		assertEquals(0, GameScreen.ammoSlots[1]);
		Phone.press(Phone.LEFT_SOFT);
		Level.playing();
		Phone.press(114);
		assertEquals("the ammo key switched to it", 1, Level.get(GameCanvas.currentScreen, "ammoType"));
	}

	/** Aims at the lowest enemy, or else the boss, and fires a full charge at it. */
	static void shoot() {
		LevelController c = (LevelController) Level.controller();
		// The boss is the fallback target, and only when it has bounds.
		Effect target = c.boss != null && c.boss.bounds != null ? c.boss : null;
		for (int i = 0; i < c.enemies.size(); i++) {
			Enemy e = c.enemies.enemyAt(i);
			// Only enemies whose spawnTick has reached spawnDelay count; any such enemy replaces
			// the boss, and among enemies the one with the larger yPos, lower on screen, wins.
			if (e != null && e.spawnTick == e.spawnDelay && (target == null || target == c.boss || e.yPos > target.yPos))
				target = e;
		}
		if (target == null) {
			Phone.sleep(100);
			return;
		}
		// A full charge pulls the shot back for three frames, by the gun pose the aim picks, then
		// flies it 15 px up and 2 * (aim / 10) px across a frame.
		int best = 0, miss = 999;
		// Tries the 25 aims from -120 to 120 and keeps the one whose predicted x is nearest the
		// target's centre. For t = 60 and a target centre at y 117: (207 - 117) / 15 = 6 frames,
		// times 2 * 6 px gives 72, and 153 - 6 + pull(60) of -12 + 72 = 207.
		for (int t = -120; t <= 120; t += 10) {
			int x = 153 - 2 * (t / 18) + pull(t) + (207 - target.yPos - target.height / 2) / 15 * 2 * (t / 10);
			if (Math.abs(x - target.xPos - target.width / 2) < miss) {
				miss = Math.abs(x - target.xPos - target.width / 2);
				best = t;
			}
		}
		GameScreen canvas = (GameScreen) GameCanvas.instance;
		// Taps toward the best aim, 40 ms down and 60 ms up, at most 30 times, so an aim that is
		// never reached still ends the loop.
		for (int k = 0; k < 30 && aim() != best; k++) {
			int key = best < aim() ? Phone.LEFT : Phone.RIGHT;
			canvas.keyPressed(key);
			Phone.sleep(40);
			canvas.keyReleased(key);
			Phone.sleep(60);
		}
		// 300 ms of holding is taken as a full charge, as the comment above states.
		hold(300);
	}

	/**
	 * Returns the x offset of the pulled-back shot for an aim band; for example pull(25) = -8,
	 * pull(-60) = 10, and pull(10) = 0 because -10 / 18 truncates to 0.
	 */
	static int pull(int t) {
		if (t >= 20 && t <= 30)
			return -t / 3;
		if (t > 30 && t <= 50)
			return -t / 7;
		if (t > 50 && t <= 80)
			return -t / 5;
		if (t > 80 && t <= 120)
			return 0;
		if (t <= -30)
			return t >= -50 ? 13 : t >= -80 ? 10 : 8;
		return -t / 18;
	}

	static int aim() {
		return ((Integer) Level.get(GameCanvas.currentScreen, "targetX")).intValue();
	}

	/**
	 * Holds 5 for ms, counting the frames that show an enemy's death animation meanwhile. A level
	 * that ends meanwhile gets the key back at once, or its panel would take the held key as a press.
	 */
	static void hold(int ms) {
		GameScreen canvas = (GameScreen) GameCanvas.instance;
		canvas.keyPressed(Phone.FIRE);
		int t = 0;
		// Steps in 20 ms and goes on 150 ms past the release to keep counting death frames; the
		// loop stops early if the level leaves play.
		for (; t < ms + 150 && GalveVex.GameScreen.gameState == 0; t += 20) {
			if (t == ms)
				canvas.keyReleased(Phone.FIRE);
			dying += ((Boolean) Level.get(GameCanvas.currentScreen, "showHit")).booleanValue() ? 1 : 0;
			Phone.sleep(20);
		}
		// If the level ended before the release point, the key is released here so that no press
		// stays held.
		if (t <= ms)
			canvas.keyReleased(Phone.FIRE);
	}

	/** The newest shot in flight: an earlier, weaker one may still be in the air. */
	static Shot flying() {
		ShotList shots = (ShotList) Level.get(GameCanvas.currentScreen, "shots");
		// Scans from the end of the list, so the most recently added shot that has been fired
		// comes first.
		for (int i = shots.size() - 1; i >= 0; i--)
			if (shots.shotAt(i).fired)
				return shots.shotAt(i);
		throw new AssertionError("no shot in flight");
	}
}
