/*
 * Runs the MIDlet's jobs in one boot, in the order a player meets them, because the game keeps its
 * state in statics. It checks the boot images by their pixels in painted frames and captures the
 * About text through a FontRenderer subclass installed as the canvas's engine. It resizes the
 * emulated device to show the narrow-screen message and pause, and hides the canvas behind a Form
 * to check the pause on hide.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.DeviceDisplayImpl;
import org.microemu.device.impl.Rectangle;

import GalveVex.GameCanvas;
import GalveVex.HHMidlet;

/**
 * The MIDlet's jobs on one boot, in the order a player meets them (the game keeps its state in
 * statics, so each test goes on from where the one before stopped): boot, splash and main menu,
 * About, then a level narrowed and hidden. Quit and More games end the MIDlet: QuitJobTest,
 * MoreGamesJobTest.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MidletJobsTest {
	static final int ORANGE = 0xFFE08030; // the placeholder colour of /getmoregames.png and Menu/logo.png
	static GameScreen canvas;
	/**
	 * Every string passed to drawWrapped since the last clear, filled by the logging engine that
	 * j07 installs.
	 */
	static final Vector<String> texts = new Vector<String>();

	/** Paints one frame as the host does and returns its pixels. */
	static int[] frame() {
		Image img = Image.createImage(320, 240);
		canvas.paint(img.getGraphics());
		int[] px = new int[320 * 240];
		// A scan length of 320 puts pixel (x, y) at index y * 320 + x.
		img.getRGB(px, 0, 320, 0, 0, 320, 240);
		return px;
	}

	/** Resizes the resizable device and tells the MIDlet, as MicroEmulator's Resize button does. */
	static void resize(int w, int h) {
		((DeviceDisplayImpl) DeviceFactory.getDevice().getDeviceDisplay()).setDisplayRectangle(new Rectangle(0, 0, w, h));
		// Only the display's sizeChanged call tells the running MIDlet about the new size.
		MIDletBridge.getMIDletAccess(HHMidlet.instance).getDisplayAccess().sizeChanged();
	}

	@Test
	public void j01_bootShowsTheLogoThenTheIntroEffectThenLanguageThenMusic() {
		Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "--resizableDevice", "320", "240",
				"--propertiesjad", "candy.jad", "GalveVex.HHMidlet"});
		Phone.waitFor("intro", new Phone.Condition() {
			public boolean holds() {
				return GameCanvas.instance != null && GameScreen.gameMode == 3;
			}
		});
		canvas = (GameScreen) GameCanvas.instance;
		// /getmoregames.png is 120 x 40, centred: (105, 120) is on it, (160, 95) above it.
		int[] px = frame();
		// Index 120 * 320 + 105 is pixel (105, 120), inside the centred image, and 95 * 320 + 160
		// is (160, 95), still black above it.
		assertEquals(ORANGE, px[120 * 320 + 105]);
		assertEquals(0xFF000000, px[95 * 320 + 160]);
		// The effect's image, Menu/logo.png, is 94 x 60 around the centre.
		Phone.waitFor("intro effect", new Phone.Condition() {
			public boolean holds() {
				int[] px = frame();
				// The effect has begun once (160, 95) has turned orange and (105, 120) no longer
				// is.
				return GameScreen.gameMode == 3 && px[95 * 320 + 160] == ORANGE && px[120 * 320 + 105] != ORANGE;
			}
		});
		Phone.page(17);
		Phone.press(Phone.FIRE);
		Phone.page(13);
	}

	@Test
	public void j04_splashWaitsForAKeyThenTheMainMenuCursorMovesAndSelects() {
		// On page 13 the second choice is taken, then the splash, gameMode 7, stays 2 s without a
		// key and leaves only on select.
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		assertEquals(7, GameScreen.gameMode);
		Phone.sleep(2000);
		assertEquals(7, GameScreen.gameMode);
		Phone.press(Phone.FIRE);
		Phone.page(0);
		// Right, right, left lands on the second item, Options, page 4.
		Phone.press(Phone.RIGHT);
		Phone.press(Phone.RIGHT);
		Phone.press(Phone.LEFT);
		Phone.press(Phone.FIRE);
		Phone.page(4);
		Phone.press(Phone.RIGHT_SOFT);
		Phone.page(0);
	}

	@Test
	public void j07_aboutShowsText77WithTheMidletVersion() {
		// Replaces the canvas's engine with one that logs each text before drawing it as usual.
		GameCanvas.engine = new FontRenderer() {
			public int drawWrapped(Graphics g, String text, int left, int top, int right, int bottom, int align) {
				texts.addElement(text);
				return super.drawWrapped(g, text, left, top, right, bottom, align);
			}
		};
		Phone.press(Phone.RIGHT);
		Phone.press(Phone.RIGHT);
		Phone.press(Phone.RIGHT);
		Phone.press(Phone.FIRE);
		Phone.page(10);
		// Clears the log so that only the text painted in the next frame is checked.
		texts.removeAllElements();
		frame();
		String version = HHMidlet.instance.getAppProperty("MIDlet-Version");
		// drawDialog with no title: four line breaks, then the text.
		assertTrue(texts.contains("\n\n\n\n" + TextTableOne.MESSAGES[77].replace("<version>", version)));
		Phone.press(Phone.RIGHT_SOFT);
		Phone.page(0);
	}

	@Test
	public void j18_aNarrowScreenShowsTheMessageAndPausesTheLevelAndHidingPauses() {
		Phone.press(Phone.FIRE);
		Phone.page(2);
		Phone.press(Phone.FIRE);
		Phone.page(3);
		// Level 1: a story page and two tutorial pages, each closed with fire; then the clock runs.
		for (int i = 0; i < 20 && GalveVex.GameScreen.seconds == 0; i++) {
			Phone.press(Phone.FIRE);
		}
		assertEquals(0, GameScreen.gameMode);
		GalveVex.GameScreen level = GameCanvas.currentScreen;
		assertFalse(GalveVex.GameScreen.menuOpen);

		// Taller than wide, the screen opens the menu and shows the narrow-screen message.
		resize(240, 320);
		assertTrue(GalveVex.GameScreen.menuOpen);
		// Black, with the two lines of texts 61 and 62 from 40% of the height down.
		int[] px = frame();
		// The text band starts at 40% of the height and is 40 rows tall; a height of 320 would put
		// it at rows 128 to 167.
		int top = canvas.getHeight() * 4 / 10, lit = 0;
		for (int i = 0; i < px.length; i++) {
			boolean inText = i / 320 >= top && i / 320 < top + 40;
			// Every pixel outside the band must be black, and at least one pixel must be lit.
			assertTrue("pixel " + i % 320 + "," + i / 320 + " " + Integer.toHexString(px[i]), px[i] == 0xFF000000 || inText);
			lit += px[i] != 0xFF000000 ? 1 : 0;
		}
		assertTrue(lit > 0);
		int seconds = GalveVex.GameScreen.seconds;
		// While the screen is narrow, select neither closes the menu nor restarts the clock.
		Phone.press(Phone.FIRE);
		Phone.sleep(1200);
		assertEquals(seconds, GalveVex.GameScreen.seconds);
		assertTrue(GalveVex.GameScreen.menuOpen);

		resize(320, 240);
		// Back at 320 x 240, the same level screen is kept, not rebuilt.
		assertSame(level, GameCanvas.currentScreen);
		Phone.press(Phone.FIRE);
		assertFalse(GalveVex.GameScreen.menuOpen);
		Phone.sleep(1200);
		assertTrue(seconds != GalveVex.GameScreen.seconds);

		Display display = Display.getDisplay(HHMidlet.instance);
		// Making a Form current hides the canvas, and the menu opens; the canvas is then shown
		// again for later tests.
		display.setCurrent(new Form("call"));
		Phone.sleep(300);
		assertTrue(GalveVex.GameScreen.menuOpen);
		display.setCurrent(canvas);
	}
}
