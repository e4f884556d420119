/*
 * Checks that saved progress survives a restart in two ways. One test plays in a separate JVM
 * through main and run, then starts that JVM again on the same record-store home and compares the
 * printed states. The other test stays in one JVM: it seeds every field listed in SAVED, writes
 * the record store, overwrites the fields and reads them back by reflection. fill both sets these
 * fields and describes them, so the same string compares what was written with what was read.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.Test;
import org.microemu.app.Headless;

import GalveVex.LevelController;
import GalveVex.Resources;

public class SavedGameTest {
	/** Every field writeRecordStore writes, in its order, with the class that holds it. */
	private static final Object[] SAVED = {GameScreen.class, "animTick", "lastCheckpoint", "levelsWon", "lastOpenTheme", "coins",
			LevelController.class, "levelFlags", GameScreen.class, "multiplierBought", "slotNames", "levelStars", "backBlocked",
			"language", "coinCount", "ammoEnabled", "wallBought", GalveVex.GameScreen.class, "wallType",
			GameScreen.class, "wall0Level", "wall1Level", "wall2Level", "wallChosen", "wall0Upgrades", "wall1Upgrades", "wall2Upgrades",
			"castleHealth", GalveVex.GameScreen.class, "storedFlag"};

	@Test
	public void progressLanguageAndTheBoughtWallSurviveQuittingAndStartingAgain() throws Exception {
		// The home directory sits beside the compiled test classes, and the nanoTime suffix gives
		// each test run an empty record store.
		File classes = new File(SavedGameTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		File home = new File(classes.getParentFile(), "candy-home-" + System.nanoTime());
		String played = run(home, "play");
		// The coins are 500 because the 2500 given before the shop lose the 2000 that the second
		// wall's first level costs, as ShopTest's cost table shows.
		assertTrue(played, played.startsWith("castle 2 language 1 coins 500 levels 1/1 star 3 candy true wall 1/1 health 45"));
		// The "start" run draws no castle, so its state must equal the played state without the
		// "castle 2 " prefix; this proves that the language, coins, levels, candy, wall and health
		// were all read back.
		assertEquals(played.substring("castle 2 ".length()), run(home, "start"));
	}

	@Test
	public void everySavedFieldIsReadBackInItsPlace() throws Exception {
		GameScreen canvas = Phone.boot();
		Phone.page(17);
		// Seed 1 is written and seed 2 then overwrites every field, so equal strings can only come
		// from readRecordStore restoring the seed-1 values.
		String written = fill(1);
		GameScreen.writeRecordStore();
		fill(2);
		Method read = GameScreen.class.getDeclaredMethod("readRecordStore", new Class[0]);
		read.setAccessible(true);
		assertEquals(Boolean.TRUE, read.invoke(canvas, new Object[0]));
		assertEquals(written, fill(0));
	}

	/** Gives every saved field values made from seed (0 leaves them) and describes them. */
	private static String fill(int seed) throws Exception {
		StringBuffer all = new StringBuffer();
		Class owner = null;
		// A Class entry in SAVED only switches the owner used to look up the names that follow it.
		for (int i = 0; i < SAVED.length; i++) {
			if (SAVED[i] instanceof Class) {
				owner = (Class) SAVED[i];
				continue;
			}
			Field f = Level.field(owner, (String) SAVED[i]);
			Object v = f.get(null);
			// Arrays get one value per element and other fields get one value; seed 0 skips this
			// loop, so the field is only described.
			for (int k = 0; seed != 0 && k < (v.getClass().isArray() ? Array.getLength(v) : 1); k++) {
				// For example, with i = 1 and k = 0, seed 1 gives n = 4 and seed 2 gives n = 7. n
				// always moves by 3 between seeds, so ints (4 becomes 2 after % 5), Booleans
				// (parity flips) and strings all differ between the two fills.
				int n = seed * 3 + i + k;
				// The value's type follows the field's current value: String[] gets "s"+n, int[]
				// or Integer gets n % 5, and anything else gets a Boolean from n's parity.
				Object x = v instanceof String[] ? (Object) ("s" + n) : (Object) Boolean.valueOf(n % 2 == 0);
				if (v instanceof int[] || v instanceof Integer)
					x = new Integer(n % 5);
				// backBlocked is set with every language chosen, and setLanguage sets it again on reading.
				if (SAVED[i] == "backBlocked")
					x = Boolean.TRUE;
				if (v.getClass().isArray())
					Array.set(v, k, x);
				else
					f.set(null, x);
			}
			// The field is read again after setting, so the description shows what is stored now;
			// for seed 0 that is whatever readRecordStore left.
			v = f.get(null);
			all.append(SAVED[i]).append('=');
			for (int k = 0; k < (v.getClass().isArray() ? Array.getLength(v) : 1); k++)
				all.append(v.getClass().isArray() ? Array.get(v, k) : v).append(',');
		}
		return all.toString();
	}

	/** Starts the game in a JVM of its own, with its record store under home, and returns the state it shows. */
	private static String run(File home, String what) throws Exception {
		// Under surefire the test class path comes from its property; otherwise the JVM's own
		// class path is used.
		String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
		Process game = new ProcessBuilder(new String[] {System.getProperty("java.home") + "/bin/java",
				"-Djava.awt.headless=true", "-Duser.home=" + home, "-cp", classPath, SavedGameTest.class.getName(), what})
				.redirectErrorStream(true).start();
		BufferedReader out = new BufferedReader(new InputStreamReader(game.getInputStream()));
		String state = null;
		// Only the last "STATE " line counts; if none is printed, state stays null and the
		// comparison in the test fails.
		for (String line; (line = out.readLine()) != null;)
			if (line.startsWith("STATE "))
				state = line.substring(6);
		// main exits with 0 after printing, so any other code (such as 2 from its watchdog) fails
		// here.
		assertEquals(0, game.waitFor());
		return state;
	}

	/** One run of the game: "play" wins level 0 in French, buys the second wall and enters level 1; "start" only starts. */
	public static void main(String[] args) throws Exception {
		// The watchdog exits with 2 after 120 seconds, so a stuck game fails run's exit-code check
		// instead of hanging the build.
		new Thread() {
			public void run() {
				Phone.sleep(120000);
				System.exit(2);
			}
		}.start();
		Headless.main(new String[] {"--rms", "file", "--appclassloader", "system", "--resizableDevice", "320", "240",
				"--propertiesjad", "candy.jad", "GalveVex.HHMidlet"});
		String castle = "";
		if (args[0].equals("play")) {
			// On page 17, DOWN then FIRE picks the second language, which the expected state
			// records as language 1.
			Phone.page(17);
			Phone.press(Phone.DOWN);
			Phone.press(Phone.FIRE);
			Phone.page(13);
			Phone.press(Phone.DOWN);
			Phone.press(Phone.FIRE);
			Phone.press(Phone.FIRE);
			Phone.page(0);
			Phone.press(Phone.FIRE);
			Phone.press(Phone.FIRE);
			Phone.page(3);
			Level.play();
			Level.win();
			Level.closeUnlock();
			Phone.press(Phone.FIRE);
			Phone.page(3);
			// The wallet is set just before the shop, so the purchase below is affordable however
			// many coins the win paid.
			GameScreen.coinCount = 2500;
			Phone.press(Phone.FIRE);
			Phone.page(21);
			Phone.press(Phone.FIRE);
			Phone.press(Phone.DOWN);
			Phone.press(Phone.RIGHT);
			Phone.press(Phone.FIRE);
			Phone.press(Phone.LEFT_SOFT);
			Level.playing();
			Level.closeTutorial();
			// The castle check compares the pixel painted at (80, 170) with pixel (2, 2) of the
			// second castle image; "castle ? " marks a mismatch.
			int drawn = Level.painted(80, 170);
			castle = drawn == Level.pixel(Resources.castleImages2[0], 2, 2) ? "castle 2 " : "castle ? ";
		} else {
			// "start" only waits for page 13 and then prints whatever state was loaded at boot.
			Phone.page(13);
		}
		System.out.println("STATE " + castle + "language " + Level.field(GameScreen.class, "language").get(null) + " coins " + GameScreen.coinCount
				+ " levels " + GameScreen.lastCheckpoint + "/" + GameScreen.levelsWon + " star " + GameScreen.levelStars[0]
				+ " candy " + GameScreen.ammoEnabled[3] + " wall " + GalveVex.GameScreen.wallType + "/"
				+ Level.field(GameScreen.class, "wall1Level").get(null) + " health " + GameScreen.castleHealth);
		System.exit(0);
	}
}
