/*
 * Boots the simulated phone and checks that its canvas is the current display at 320 by 240. It
 * then calls Phone.page(17), the language page by the test's name.
 */
package unnamed;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;

import org.junit.Test;

import GalveVex.HHMidlet;

public class BootTest {
	@Test
	public void bootsFullScreenOntoTheLanguagePage() {
		GameScreen canvas = Phone.boot();
		assertSame(canvas, Display.getDisplay(HHMidlet.instance).getCurrent());
		assertTrue(canvas.getWidth() == 320 && canvas.getHeight() == 240);
		Phone.page(17);
	}
}
