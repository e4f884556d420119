/*
 * Opens More games from the main menu, selects it on page 19, and checks the URL request that
 * Headless reports through a message listener. It also checks that the MIDlet's context is gone
 * afterwards, meaning the MIDlet ended.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Vector;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

import GalveVex.HHMidlet;

public class MoreGamesJobTest {
	@Test
	public void j08_moreGamesPromptsThenFollowsTheLinkAndEndsTheMidlet() {
		final Vector<String> messages = new Vector<String>();
		// Collects the text of every message that Headless shows.
		Message.addListener(new MessageListener() {
			public void showMessage(int level, String title, String text, Throwable throwable) {
				messages.addElement(text);
			}
		});
		QuitJobTest.toMainMenu();
		// Four RIGHT presses move to the fifth item of the main menu.
		for (int i = 0; i < 4; i++) {
			Phone.press(Phone.RIGHT);
		}
		Phone.press(Phone.FIRE);
		Phone.page(19);
		Phone.press(Phone.FIRE);
		// Headless reports the platformRequest from a thread of its own.
		Phone.waitFor("the link", new Phone.Condition() {
			public boolean holds() {
				return messages.size() > 0;
			}
		});
		// The requested URL must be the JAD's GMG-URL property.
		assertEquals("MIDlet requests that the device handle the following URL: " + HHMidlet.instance.getAppProperty("GMG-URL"),
				messages.elementAt(0));
		assertNull(MIDletBridge.getMIDletContext(HHMidlet.instance));
	}
}
