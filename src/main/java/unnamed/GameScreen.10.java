package unnamed;

import GalveVex.GameCanvas;
import GalveVex.HHMidlet;
import GalveVex.Resources;
import GalveVex.ScreenManager;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameScreen extends GameCanvas implements Runnable {
	private        int        accum         = 0;
	private        int        menuSelection = 0;
	private        boolean    flagA         = false;
	private        boolean    flagB         = false;
	public static int         idleCounter   = 0;
	public static int         auxCounter    = 0;
	public         int        interval      = 90;
	public static int         stepIndex     = 0;
	public static int         loadStep;
	private        StringBuffer menuText;
	private        int[]      textOffsets;
	private        int[]      borderPixels;
	public         ScreenData screenData    = new ScreenData();
	private static int        stage;
	public static boolean     active;
	private static int        currentMenu;
	public static int         currentPage;
	private static boolean    assetsReady;
	private static boolean    cleared;
	private static boolean[]  enemyAlive;
	public static int         gameMode;
	public         Resources  resources;
	private        int        animStep;
	public static boolean     dialogOne;
	public static boolean     bossSpawned;
	public         int        difficulty;

	/**
	 * Joins the entries of the text table chosen by {@code stage} into one buffer
	 * and records where each entry starts and how long it is.
	 *
	 * @param name name shown in the debug text
	 * @return null
	 */
	private String[] loadText(final String name) {
		new StringBuffer("loading text ").append(name).toString();
		ScreenManager.flush(  );
		int       offset    = 0;
		menuText   = new StringBuffer(  );

		try
		{
			// Every table must hold at least 203 entries. A shorter table throws partway, and
			// entries not yet reached keep offset 0 and length 0, so they read back as "".
			final int textCount = 203;
			new StringBuffer("textcount is 203").toString();
			ScreenManager.flush(  );
			textOffsets = new int[textCount];
			borderPixels   = new int[textCount];
			for (int i = 0; i < textCount; i++)
				switch (stage)
				{
					// Stages -1 and 0 share the first table. A stage outside -1..4 appends nothing
					// and leaves both arrays zeroed, so every lookup returns "".
					case -1:
					case 0:
					{
						final String tmp    = TextTableOne.MESSAGES[i];
						final int    length = tmp.length(  );
						menuText.append(tmp);
						// offset is the running sum of earlier lengths, so textOffsets[i] is where
						// entry i begins in menuText.
						textOffsets[i] = offset;
						borderPixels[i]   = length;
						offset += length;
						break;
					}

					case 1:
					{
						final String tmp    = TextTableThree.MESSAGES[i];
						final int    length = tmp.length(  );
						menuText.append(tmp);
						textOffsets[i] = offset;
						borderPixels[i]   = length;
						offset += length;
						break;
					}

					case 2:
					{
						final String tmp    = TextStrings.MESSAGES[i];
						final int    length = tmp.length(  );
						menuText.append(tmp);
						textOffsets[i] = offset;
						borderPixels[i]   = length;
						offset += length;
						break;
					}

					case 3:
					{
						final String tmp    = TextTableFive.MESSAGES[i];
						final int    length = tmp.length(  );
						menuText.append(tmp);
						textOffsets[i] = offset;
						borderPixels[i]   = length;
						offset += length;
						break;
					}

					case 4:
					{
						final String tmp    = LocalizedStrings.MESSAGES[i];
						final int    length = tmp.length(  );
						menuText.append(tmp);
						textOffsets[i] = offset;
						borderPixels[i]   = length;
						offset += length;
						break;
					}
				}
		}
		catch (final Throwable e) {}
		return null;
	}

	public final String getMenuText2(int n2) {
		String s           = "";
		try
		{
			final int b= textOffsets[n2];
			// Entry n2 is cut out of the joined buffer by its start and length. For example,
			// entries "Play" and "Help" give offsets 0 and 4, so entry 1 is substring(4, 8). An
			// index out of range, or a call before loadText, is caught and yields "".
			s = menuText.toString(  ).substring(b, b + borderPixels[n2]);
		}
		catch (Exception e2)
		{
			new StringBuffer("exception in getMenuText(").append(n2).append(")").toString();
			ScreenManager.flush(  );
		}
		return s;
	}

	private static void clearFlags() {
		// enemyAlive must already be allocated, or this throws.
		for (int j = 0; j < enemyAlive.length; j++) enemyAlive[j] = false;
	}

	public final void drawMenu(final Graphics g, final String screenText, final String softKeyText) {
		Resources.loadAssets();
        engine.setFont(2);
		// Anchor 0 is treated as TOP|LEFT, so subtracting the image size pins it to the
		// bottom-right corner.
		if (ScreenManager.menuOpen) g.drawImage(Resources.cornerImage, screenWidth - Resources.cornerImage.getWidth(), screenHeight - Resources.cornerImage.getHeight(), 0);
		else if (softKeyText.equals(getMenuText2(1)) && currentPage != 20 && !dialogOne && !bossSpawned) g.drawImage(Resources.cornerImage, screenWidth - Resources.cornerImage.getWidth(),
		                                                                                                              screenHeight - Resources.cornerImage.getHeight(),
		                                                                                                              0);
		else if (softKeyText.equals(getMenuText2(3))) g.drawImage(Resources.cornerImage, screenWidth - Resources.cornerImage.getWidth(), screenHeight - Resources.cornerImage.getHeight(), 0);
			else
			if (softKeyText.equals(getMenuText2(17))) g.drawImage(Resources.topBar, screenWidth - Resources.cornerImage.getWidth(), screenHeight - Resources.cornerImage.getHeight(), 0);
		// The bottom bar is always drawn when this test fails. That happens on page 20 once
		// animStep passes 250, or in gameMode 1 on any page but 20, 10, 8 and 9. Otherwise it is
		// drawn only while a menu is open.
		if ((currentPage != 20 || animStep <= 250) && (gameMode != 1 || currentPage == 20 || currentPage == 10 || currentPage == 8 || currentPage == 9)) {
			if (ScreenManager.menuOpen) g.drawImage(Resources.bottomBar, 0, screenHeight - Resources.bottomBar.getHeight(), 0);
		} else g.drawImage(Resources.bottomBar, 0, screenHeight - Resources.bottomBar.getHeight(), 0);
		if (currentPage == 21 && gameMode == 1 && !dialogOne && !bossSpawned) g.drawImage(Resources.bottomStrip, 0, screenHeight - Resources.bottomStrip.getHeight(), 0);
		if (currentPage == 16) g.drawImage(Resources.bottomBar, 0, screenHeight - Resources.bottomBar.getHeight(), 0);
		// Screens are recognised by comparing against entries of the currently loaded table, so
		// matching follows the chosen stage. If no text is loaded, only an empty screenText
		// matches.
		if (screenText.equals(getMenuText2(99))) {
			accum         = 0;
			menuSelection = 0;
			final int m = screenWidth;
			final int n = screenHeight;
		} else
			if (screenText.equals(getMenuText2(48))) {
				g.drawImage(null, 0, menuSelection, 0);
			} else
				if (screenText.equals(getMenuText2(24))) {
					if (currentScreen != null && (ScreenManager.gameState == 12 || ScreenManager.gameState == 1)) {
						drawCentered(g, (Image) null, 72 + screenHeight - ((Image) (null)).getHeight());
						accum         = 0;
						menuSelection = 0;
						final int m = screenWidth;
						final int n = screenHeight;
					} else if (currentPage == 19 && HHMidlet.displayMode == 0) {
						accum         = 0;
						menuSelection = -((Image) (null)).getHeight(  ) + screenHeight;
						((Image) (null)).getWidth(  );
						((Image) (null)).getHeight(  );
						g.drawImage(null, 72, menuSelection, 0);
					}
					else
					 {
						accum         = 0;
						menuSelection = 0;
						final int m = screenWidth;
						final int n = screenHeight;
					}
				}
	}

	private void triggerAction()
	{
		resources.activate(1);
	}

	/**
	 * Pointer input is ignored.
	 */
	public final void pointerPressed(final int x, final int y) {}

	public final void pointerReleased(final int x, final int y) {}

	public final void pointerDragged(final int x, final int y) {}

	/**
	 * Slots 0 to 3 are prepared first, then the load flags and mode are cleared, and the state is
	 * set to 2.
	 */
	private void resetState() {
		Resources.prepare(0);
		Resources.prepare(1);
		Resources.prepare(2);
		Resources.prepare(3);
		cleared = false;
		assetsReady   = false;
		loadStep       = 0;
		gameMode       = 0;
		ScreenManager.gameState = 2;
	}

	/**
	 * Always false.
	 */
	public final boolean isBusy( ) {
		return false;
	}

	public final boolean isPaused( ) {
		return false;
	}

	private void resetFlags() {
		flagA = false;
		flagB = false;
	}

	private void drawTitle(final Graphics g) {
		Resources.loadTitle();
		{
			final int rect[] = new int[2];
			// This is the top edge of the plate centred on y = 120. With plate height 100, row
			// height 20 and difficulty 4, mOffsetY is 70, rect[0] is 70+40+4+2 = 116 and rect[1]
			// is 70+60+8+2 = 140.
			final int mOffsetY = 120 - Resources.plateLarge.getHeight(  ) / 2;
			rect[0] = mOffsetY + 4 * Resources.rowImage.getHeight(  ) / 2 + difficulty + difficulty / 2;
			rect[1] = mOffsetY + 6 * Resources.rowImage.getHeight(  ) / 2 + 2 * difficulty + difficulty / 2;
			drawCentered(g, Resources.backgroundImage, 0);
			g.drawImage(Resources.frameImage, 160 - Resources.frameImage.getWidth() / 2, 120 - Resources.frameImage.getHeight() / 2, 0);
			g.drawImage(Resources.plateLarge, 160 - Resources.plateLarge.getWidth() / 2, 120 - Resources.plateLarge.getHeight() / 2, 0);
			// The arrow sits 2 px inside the frame's right edge. Its y is half its height minus a
			// fifth, e.g. 30 gives 15 - 6 = 9.
			g.drawImage(Resources.arrowImage, 160 - Resources.frameImage.getWidth() / 2 + Resources.frameImage.getWidth() - Resources.arrowImage.getWidth() - 2,
			            Resources.arrowImage.getHeight() / 2 - Resources.arrowImage.getHeight() / 5, 20);
			g.drawImage(Resources.iconImage, 160 - Resources.frameImage.getWidth() / 2 + 2, Resources.arrowImage.getHeight() / 2 - Resources.arrowImage.getHeight() / 5, 20);
			for (int j = 0; j <= 1; j++)
				g.drawImage(Resources.rowImage, 160, rect[j], 17);
			// Only values 0 and 1 draw the selector. Any other value leaves both rows
			// unhighlighted.
			switch (currentMenu) {
				case 0:
					g.drawImage(Resources.selectorImage, 160, rect[0], 17);
					break;
				case 1:
					g.drawImage(Resources.selectorImage, 160, rect[1], 17);
					break;
			}
		}
	}

	private static void drawHelpScreen(final Graphics g) {
		Resources.loadHelp();
		{
			g.drawImage(Resources.titleImage, 160 - Resources.titleImage.getWidth() / 2, 120 - Resources.titleImage.getHeight() / 3 - 16, 20);
			g.drawImage(Resources.arrowImage, 160 - Resources.frameImage.getWidth() / 2 + Resources.frameImage.getWidth() - Resources.arrowImage.getWidth() - 2,
			            Resources.arrowImage.getHeight() / 2 - Resources.arrowImage.getHeight() / 5, 20);
			g.drawImage(Resources.helpImage, 160 - Resources.frameImage.getWidth() / 2 + 2, Resources.arrowImage.getHeight() / 2 - Resources.arrowImage.getHeight() / 5, 20);
		}
	}

	private void drawPauseMenu(final Graphics g) {
		Resources.loadPause();
		{
			drawCentered(g, Resources.backgroundImage, 0);
			g.drawImage(Resources.titleImage, 160 - Resources.titleImage.getWidth() / 2 + 2, 120 - Resources.titleImage.getHeight() / 3 - 16, 20);
			g.drawImage(Resources.arrowImage, 160 - Resources.frameImage.getWidth() / 2 + Resources.frameImage.getWidth() - Resources.arrowImage.getWidth() - 2,
			            Resources.arrowImage.getHeight() / 2 - Resources.arrowImage.getHeight() / 5, 20);
			g.drawImage(Resources.pauseImage, 160 - Resources.frameImage.getWidth() / 2 + 2, Resources.arrowImage.getHeight() / 2 - Resources.arrowImage.getHeight() / 5, 20);
		}
		engine.setFont(2);
        System.out.println("-------->" + stage);
		// Stage 2 starts the label 3 px further right (218 against 215). The other bounds are the
		// same.
		if (stage==2){
			engine.drawText(g, getMenuText2(34), 218 - Resources.titleImage.getWidth() / 2 + Resources.titleImage.getWidth() - Resources.arrowImage.getWidth() - 4,
			             Resources.arrowImage.getHeight() - Resources.arrowImage.getHeight() / 2,
			             88 - Resources.titleImage.getWidth() / 2 + Resources.titleImage.getWidth() - Resources.arrowImage.getWidth() + Resources.arrowImage.getWidth(),
			             Resources.arrowImage.getHeight() / 2 - Resources.arrowImage.getHeight() / 5 + Resources.arrowImage.getHeight(), 2);
		}else{
			engine.drawText(g, getMenuText2(34), 215 - Resources.titleImage.getWidth() / 2 + Resources.titleImage.getWidth() - Resources.arrowImage.getWidth() - 4,
			             Resources.arrowImage.getHeight() - Resources.arrowImage.getHeight() / 2,
			             88 - Resources.titleImage.getWidth() / 2 + Resources.titleImage.getWidth() - Resources.arrowImage.getWidth() + Resources.arrowImage.getWidth(),
			             Resources.arrowImage.getHeight() / 2 - Resources.arrowImage.getHeight() / 5 + Resources.arrowImage.getHeight(), 2);
			}
	}

	private void drawResultScreen(final Graphics g) {
		Resources.loadResult();
		{
			drawCentered(g, Resources.backgroundImage, 0);
			g.drawImage(Resources.frameImage, 160 - Resources.frameImage.getWidth() / 2, 120 - Resources.frameImage.getHeight() / 2, 0);
			g.drawImage(Resources.arrowImage, 160 - Resources.frameImage.getWidth() / 2 + Resources.frameImage.getWidth() - Resources.arrowImage.getWidth() - 2,
			            Resources.arrowImage.getHeight() / 2 - Resources.arrowImage.getHeight() / 5, 20);
			g.drawImage(Resources.resultImage, 160 - Resources.frameImage.getWidth() / 2 + 2, Resources.arrowImage.getHeight() / 2 - Resources.arrowImage.getHeight() / 5, 20);
		}
	}
}
