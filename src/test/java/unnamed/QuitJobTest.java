/*
 * Boots the emulator to the main menu, opens the quit prompt (page 12) with the right soft key and
 * checks both answers: the first returns to page 0, and the second ends the MIDlet, so the
 * emulator no longer holds its context.
 */
package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.microemu.MIDletBridge;

import GalveVex.HHMidlet;

public class QuitJobTest {
	/** Boots, picks English and music on, leaves the splash: the main menu. */
	static void toMainMenu() {
		Phone.boot();
		Phone.page(17);
		Phone.press(Phone.FIRE);
		Phone.page(13);
		Phone.press(Phone.FIRE);
		Phone.press(Phone.FIRE);
		Phone.page(0);
	}

	@Test
	public void j09_quitAsksToConfirmNoGoesBackYesEndsTheMidlet() {
		toMainMenu();
		Phone.press(Phone.RIGHT_SOFT);
		Phone.page(12);
		Phone.press(Phone.FIRE);
		Phone.page(0);
		Phone.press(Phone.RIGHT_SOFT);
		Phone.page(12);
		// The context is still registered while the prompt shows, so the null check below proves
		// that the second answer ended the MIDlet.
		assertNotNull(MIDletBridge.getMIDletContext(HHMidlet.instance));
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		assertNull(MIDletBridge.getMIDletContext(HHMidlet.instance));
	}
}
