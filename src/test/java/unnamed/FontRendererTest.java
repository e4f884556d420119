/*
 * Checks how FontRenderer.drawWrapped lays out text when given a null Graphics, which measures
 * without drawing: the value it returns is the top plus one lineHeight for each line laid out. The
 * setup boots the phone and waits for the menu row image before it builds the renderer, because
 * lineHeight is a static shared with the game's own renderer.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import GalveVex.GameCanvas;
import GalveVex.Resources;

/** How the renderer breaks a block of text, measured as drawDialog measures it (g null). */
public class FontRendererTest {
	static FontRenderer font;

	@BeforeClass
	public static void boot() {
		Phone.boot(); // the phone's fonts
		Phone.waitFor("page 17's rows", new Phone.Condition() {
			public boolean holds() {
				return Resources.menuRow != null;
			}
		});
		// lineHeight is shared with the game's renderer: with no page the menu sets no style meanwhile.
		GameScreen.currentPage = -1;
		// The pause lets frames that are already running finish before the renderer is built and
		// lineHeight is read.
		Phone.sleep(200);
		font = new FontRenderer();
	}

	@Test
	public void breaksAtNewlinesAndSpacesInsideAWordTooWideAndReturnsTheYBelow() {
		font.setFont(6);
		int line = FontRenderer.lineHeight;
		assertEquals(10 + 3 * line, font.drawWrapped(null, "a\n\nb", 0, 10, 100, 9000, 2)); // an empty line too
		int two = font.textWidth("ab ab");
		// The width holds exactly "ab ab", so the three words take two lines and the break falls
		// at a space.
		assertEquals(10 + 2 * line, font.drawWrapped(null, "ab ab ab", 0, 10, two, 9000, 2));
		int three = font.textWidth("WWW");
		// With a width that fits three W's, the unbroken ten-letter word is cut inside itself into
		// 3 + 3 + 3 + 1 letters, which makes four lines from y 0.
		assertEquals(4 * line, font.drawWrapped(null, "WWWWWWWWWW", 0, 0, three, 9000, 2)); // 3 + 3 + 3 + 1
		// With the bottom at line + 1, the text stops after two of its four lines, so the result
		// is 2 * line.
		assertEquals(2 * line, font.drawWrapped(null, "a\nb\nc\nd", 0, 0, 100, line + 1, 2)); // stops at the bottom
		// Empty text lays out no line, and the top comes back unchanged.
		assertEquals(10, font.drawWrapped(null, "", 0, 10, 100, 9000, 2));
	}

	@Test
	public void menuItemsStepOneRow() {
		GameScreen canvas = (GameScreen) GameCanvas.instance;
		font.setFont(1);
		// drawItemList: the item is drawn 4 above its row, then lineHeight / 5 is added
		int next = font.drawWrapped(null, "Reset", 104, 100 - 4, 217, 240, 2) + FontRenderer.lineHeight / 5;
		// A menu item's step from one row to the next must equal the row image's height plus the
		// canvas's difficulty field.
		assertEquals(Resources.menuRow.getHeight() + canvas.difficulty, next - 100);
	}
}
