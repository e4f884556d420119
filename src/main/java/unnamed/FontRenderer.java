/*
 * Keeps one current font plus the static lineHeight that block text steps by, and both are
 * replaced on every setFont call. Drawing resets the clip to the size last given to setSize. Until
 * setSize is called that size is 0 by 0, so nothing drawn is visible.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws all menu and game text with the phone's fonts, in the colour set on the Graphics.
 * Styles: 2 headings and HUD, 6 body text, 0 selected item, 1 other items and small print.
 */
public class FontRenderer {
	/** Line pitch of block text: set by setFont, and by callers that want another pitch. */
	public static int lineHeight;

	private Font font;
	private int width;
	private int height;

	public FontRenderer() {
		// Starts in style 0, a bold font with the menu pitch of 21.
		setFont(0);
	}

	public void setSize(int w, int h) {
		width = w;
		height = h;
	}

	public void setFont(int style) {
		// Small: the panels fit the texts' own line breaks ("All saved data will be \nlost.") to it.
		font = Font.getFont(Font.FACE_PROPORTIONAL, style == 0 || style == 2 ? Font.STYLE_BOLD : Font.STYLE_PLAIN,
				Font.SIZE_SMALL);
		// lineHeight is static, so calling setFont on any renderer changes the pitch used by every
		// renderer.
		lineHeight = font.getHeight();
		// Menu items (0, 1) step one menu row, 19 high and 2 apart: drawItemList draws each item
		// 4 above its y and adds lineHeight / 5, so 21 - 4 + 4 keeps the text on the rows.
		if (style == 0 || style == 1)
			lineHeight = 21;
	}

	public int textWidth(String s) {
		return font.stringWidth(s);
	}

	/** One line, top-left at x, y. */
	public void drawString(Graphics g, String s, int x, int y) {
		g.setFont(font);
		// Callers draw a sprite frame through a clip just before: the text gets the whole screen.
		g.setClip(0, 0, width, height);
		g.drawString(s, x, y, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * Draws text between left and right from top down, breaking lines at '\n' and at spaces, and
	 * inside a word wider than the block. Align 2 centres each line, any other value puts it at
	 * left. A line is drawn only if it starts above bottom. With g null nothing is drawn.
	 * Returns the y below the last line.
	 */
	public int drawWrapped(Graphics g, String text, int left, int top, int right, int bottom, int align) {
		int w = right - left;
		int y = top;
		int start = 0;
		int n = text.length();
		while (start < n && y < bottom) {
			int cut = text.indexOf('\n', start);
			if (cut < 0)
				cut = n;
			// Shrinks the line until it fits: back to the last space after start, or one character
			// at a time when there is none. cut > start + 1 always keeps one character, so a glyph
			// wider than the block still advances. For example, if "ab cd" is too wide, cut moves
			// from 5 to the space at 2 and the line is "ab".
			while (cut > start + 1 && font.substringWidth(text, start, cut - start) > w) {
				int space = text.lastIndexOf(' ', cut - 1);
				cut = space > start ? space : cut - 1;
			}
			if (g != null) {
				// trim drops spaces at both ends, such as the leading space after a '\n' in the
				// help texts, before the width is measured for centring.
				String line = text.substring(start, cut).trim();
				// A centred line starts at left + (w - line width) / 2: in a 100-wide block a
				// 60-wide line starts 20 in.
				drawString(g, line, align == 2 ? left + (w - font.stringWidth(line)) / 2 : left, y);
			}
			y += lineHeight;
			start = cut;
			// Exactly one break character is skipped. So "a\n\nb" gives the lines "a", an empty
			// line that still advances y, and then "b".
			if (start < n && (text.charAt(start) == '\n' || text.charAt(start) == ' '))
				start++;
		}
		// With g null this only measures: the result minus top is the number of lines times
		// lineHeight.
		return y;
	}
}
