/*
 * Runs the music tests in name order on one boot. boot copies everything printed into a buffer,
 * and heard waits for a given "play" line and for Audio.player before emptying the buffer. The
 * tests check the track, loops and volume of each play line, and use Player.getState to see that
 * an earlier player was closed. Each test relies on the page and player the previous test left.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;

import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The music on one boot, read from the player's own "play <file> loops L volume V"
 * lines: each test goes on from where the one before stopped.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SoundTest {
	/**
	 * Game threads print while the test thread reads, so every access to this buffer locks on it.
	 */
	static final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	static GameScreen canvas;

	@BeforeClass
	public static void boot() {
		final PrintStream console = System.out;
		// Each byte is copied to the buffer and also passed on to the real console, so the output
		// stays visible.
		System.setOut(new PrintStream(new OutputStream() {
			public void write(int b) {
				synchronized (printed) {
					printed.write(b);
				}
				console.write(b);
			}
		}, true));
		canvas = Phone.boot();
	}

	/**
	 * Waits until the game has printed the play line since the last call, and until the player
	 * it prints that line for exists (creating it can take a while with no sound device).
	 */
	static void heard(final String line) {
		Phone.waitFor(line, new Phone.Condition() {
			public boolean holds() {
				synchronized (printed) {
					return printed.toString().indexOf(line) >= 0;
				}
			}
		});
		// The line can be printed before the player is assigned, so both are awaited before the
		// next step reads Audio.player.
		Phone.waitFor("the player", new Phone.Condition() {
			public boolean holds() {
				return Audio.player != null;
			}
		});
		// Emptying the buffer makes the next call match only lines printed after this one.
		synchronized (printed) {
			printed.reset();
		}
	}

	@Test
	public void j03_musicPromptWithStartsTheMenuTrackLoopingAndSoundOffStopsIt() {
		Phone.page(17);
		Phone.press(Phone.FIRE);
		Phone.page(13);
		Phone.press(Phone.FIRE);
		heard("play /music/menu.mid loops 1000 volume 50");
		// Keeps a handle to the menu player, because Audio.player becomes null once the sound is
		// switched off.
		Player menu = Audio.player;

		Phone.press(Phone.FIRE);
		Phone.page(0);
		Phone.press(Phone.RIGHT);
		Phone.press(Phone.FIRE);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		Phone.page(5);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		// Switching the sound off both clears the player and closes it.
		assertNull(Audio.player);
		assertEquals(Player.CLOSED, menu.getState());
	}

	@Test
	public void j03b_pauseMenuTurnsMusicOnAWonLevelPlaysTrack2AndTheMenuMusicComesBackAfter() {
		// Starts from page 5, where the previous test stopped.
		Phone.press(Phone.RIGHT_SOFT);
		Phone.page(0);
		Phone.press(Phone.FIRE);
		Phone.page(2);
		Phone.press(Phone.FIRE);
		Phone.page(3);
		Level.play();
		Phone.press(Phone.RIGHT_SOFT);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		assertTrue(GameScreen.musicOn);
		// The pause gives the music time to start before the pause menu is left.
		Phone.sleep(600);
		Phone.press(Phone.UP);
		Phone.press(Phone.FIRE);

		Level.win();
		Phone.press(Phone.FIRE); // past the super-candy page
		// The win track plays once (loops 1), and the menu track returns with 1000 loops after the
		// level closes.
		heard("play /music/win.mid loops 1 volume 50");
		Phone.press(Phone.FIRE);
		Phone.page(3);
		heard("play /music/menu.mid loops 1000 volume 50");
	}

	@Test
	public void rule_aNewTrackStopsTheOldOneAndHidingTheGameStopsTheMusic() {
		Player menu = Audio.player;
		// Playing any new track closes the player already running, here the menu player.
		canvas.audio.play(0, 1, canvas.volume); // a hit, as SoundThread plays it
		assertEquals(Player.CLOSED, menu.getState());
		Player hit = Audio.player;
		canvas.hideNotify();
		assertNull(Audio.player);
		assertEquals(Player.CLOSED, hit.getState());
	}
}
