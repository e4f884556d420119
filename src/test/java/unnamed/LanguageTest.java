/*
 * Picks languages on page 17, once on a first run and once from Options, and checks that the menu
 * texts follow the choice and that the choice survives a record-store reload. It also checks that
 * the three text tables have the same length, and that getMenuText2 gives an empty string for an
 * index outside them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import org.junit.BeforeClass;
import org.junit.Test;

/** The language page and the text tables. */
public class LanguageTest {
	static GameScreen canvas;

	@BeforeClass
	public static void boot() {
		canvas = Phone.boot();
	}

	/**
	 * Invokes a private GameScreen method on the booted canvas by reflection; a null type means
	 * the method takes no argument and arg is ignored.
	 */
	static Object call(String name, Class type, Object arg) throws Exception {
		Method m = GameScreen.class.getDeclaredMethod(name, type == null ? new Class[0] : new Class[] {type});
		m.setAccessible(true);
		return m.invoke(canvas, type == null ? new Object[0] : new Object[] {arg});
	}

	@Test
	public void j2_theLanguageChosenOnPage17DrawsTheMenusAndIsSaved() throws Exception {
		Phone.page(17);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE); // Français, first run
		Phone.page(13);
		assertEquals("Avec", canvas.getMenuText2(5));
		Phone.press(Phone.FIRE);
		Phone.sleep(1500);
		Phone.press(Phone.FIRE);
		Phone.page(0);
		Phone.press(Phone.RIGHT);
		Phone.press(Phone.FIRE);
		Phone.page(4);
		assertEquals("Langue", canvas.getMenuText2(142));
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		Phone.page(17);
		// From Français, three more DOWN presses reach Deutsch.
		for (int i = 0; i < 3; i++)
			Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE); // Deutsch, from Options: back to Options
		Phone.page(4);
		assertEquals("Sprache", canvas.getMenuText2(142));
		// With German chosen, entry 10 is taken from TextStrings.
		assertEquals(TextStrings.MESSAGES[10], canvas.getMenuText2(10)); // the help text

		// The next start reads the record: switch to English in memory only, then load it.
		call("setLanguage", int.class, Integer.valueOf(0));
		assertEquals("Language", canvas.getMenuText2(142));
		// The read returns true and restores the saved German, overriding the English that was set
		// only in memory.
		assertEquals(Boolean.TRUE, call("readRecordStore", null, null));
		assertEquals("Sprache", canvas.getMenuText2(142));
	}

	@Test
	public void everyTableHolds203EntriesAndAnIndexPastItGivesEmpty() {
		assertEquals(203, TextTableOne.MESSAGES.length);
		assertEquals(203, LocalizedStrings.MESSAGES.length);
		assertEquals(203, TextStrings.MESSAGES.length);
		assertTrue(TextTableOne.MESSAGES[77].indexOf("<version>") > 0); // the about page cuts at it
		assertTrue(canvas.getMenuText2(202).length() > 0); // the last entry is in reach
		// Both 203, one past the last entry, and -1 give an empty string rather than an exception.
		assertEquals("", canvas.getMenuText2(203));
		assertEquals("", canvas.getMenuText2(-1));
	}
}
