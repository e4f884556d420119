/*
 * Wraps a single MIDI Player held in a static field. play replaces it with a new player built from
 * the chosen resource, stop closes and clears it, and stopAll and reset just call stop.
 */
package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * The sound player: plays one track of GameScreen.musicFiles at a time. Hits are played from their
 * own threads, so play and stop take the class lock. No call throws to its caller.
 */
public final class Audio {

	public static Player player;

	public Audio() {
	}

	/** Plays track n of GameScreen.musicFiles, stopping the one before. */
	public void play(int track, int loops, int volume) {
		// This is the same Audio.class monitor that the static synchronized stop and setLevel
		// take, so another thread cannot stop or retune the player while it is being built.
		synchronized (Audio.class) {
			stop();
			String name = GameScreen.musicFiles[track];
			System.out.println("play " + name + " loops " + loops + " volume " + volume);
			try {
				player = Manager.createPlayer(getClass().getResourceAsStream(name), "audio/midi");
				player.realize();
				player.prefetch();
				// In the MIDP Player API a count of 1 plays the track once and -1 loops it without
				// end.
				player.setLoopCount(loops);
				// The volume is set after prefetch and before start, so the track begins at that
				// level. A missing VolumeControl fails inside setLevel and is ignored.
				setLevel(volume);
				player.start();
			} catch (Exception e) {
			}
		}
	}

	public static synchronized void stop() {
		if (player != null) {
			System.out.println("stop");
			try {
				player.stop();
			} catch (Exception e) {
			}
			try {
				player.close();
			} catch (Exception e) {
			}
			// The field is cleared even if stop or close threw, so a later setLevel or play never
			// touches a closed player.
			player = null;
		}
	}

	public static void stopAll() {
		stop();
	}

	public static void reset() {
		stop();
	}

	/** Sets the volume of the playing track. */
	public static synchronized void setLevel(int volume) {
		try {
			((VolumeControl) player.getControl("VolumeControl")).setLevel(volume);
		} catch (Exception e) {
		}
	}
}
