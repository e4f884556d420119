package unnamed;
import javax.microedition.lcdui.Graphics;

public final class GameScreen extends GalveVex.GameCanvas implements Runnable {
	private boolean active = false;
	private static int stage;
	private static boolean dirty;
	public static int currentPage;
	private static boolean[] bubbleFlags;
	private static int bonusA;
	private static int bonusB;
	private static int bonusC;
	public static boolean soundOn;
	public static int animPhase;
	private int maxHp;
	public static int[] counters;
	public static int cursorIndex;
	public static boolean[] ammoEnabled;
	public static int bonusValue;
	private int[] cacheA = null;
	private int[] cacheB = null;
	private int[] cacheC = null;
	private int[] cacheD = null;
	
	public static int coins2 = 0;
	public static int idleCounter = 0;
	public static boolean[] collected;
	public static boolean[] bonusOwned;
	public static boolean[] done;
	
	private int hpLost;

	/**
	 * Lays out items top to bottom and rebuilds the four per-item caches on every call, so they
	 * always match the last list drawn. With an empty array the caches are empty and startY is
	 * returned unchanged.
	 */
	private int drawItemList(Graphics g, int[] items, int focusIndex, int startX, int width, int startY) {
		int y = startY;
		this.cacheA = new int[items.length];
		this.cacheB = new int[items.length];
		this.cacheC = new int[items.length];
		this.cacheD = new int[items.length];
		
		int count = items.length;
		for (int i = 0; i < count; ++i) {
			if (i == focusIndex) {
				engine.setStyle(0);
			} else {
				engine.setStyle(1);
			}

			String text = this.getMenuText2(items[i]);
			int oldY = y;
			// Text is normally drawn 4 pixels above the row's y. In sub-menus 1 and 2 with the
			// menu open, it is drawn at y or at y + 4 depending on animPhase, which makes it bob.
			if (GalveVex.GameCanvas.currentScreen.subMenu != 1 && GalveVex.GameCanvas.currentScreen.subMenu != 2) {
				y = engine.drawText(g, text, 104, y - 4, 217, screenHeight, 2);
			} else if (GalveVex.GameCanvas.currentScreen.menuOpen) {
				System.out.println("qqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqq");
				if (animPhase == 0) {
					y = engine.drawText(g, text, 104, y, 217, screenHeight, 2);
				} else {
					y = engine.drawText(g, text, 104, y + 4, 217, screenHeight, 2);
				}
			} else {
				y = engine.drawText(g, text, 104, y - 4, 217, screenHeight, 2);
			}

			// cacheC holds the text width. cacheA holds an x that centres the text in a 113-pixel
			// span starting at 104. For example, width 53 gives 104 + (113 - 53) / 2 = 134.
			this.cacheC[i] = engine.textWidth(text);
			this.cacheA[i] = 104 + (113 - this.cacheC[i]) / 2;
			// cacheB records the row's y before the bobbing offset, and cacheD records how far
			// drawText advanced y.
			this.cacheB[i] = oldY;
			this.cacheD[i] = y - oldY;
			// Adds a gap of one fifth of a line height between items.
			y += FontRenderer.lineHeight / 5;
		}

		return y;
	}

	public final void setActive(boolean value) {
		this.active = value;
		// Setting dirty forces the next frame to redraw the screen.
		dirty = true;
	}

	public static void clearScreen(Graphics g) {
		g.setColor(0, 0, 0);
		// The clip is reset first so the fill covers the whole screen whatever clip an earlier
		// draw left behind.
		g.setClip(0, 0, screenWidth, screenHeight);
		g.fillRect(0, 0, screenWidth, screenHeight);
	}
	
	private void drawGrid(Graphics g) {
		for (int i = 0; i < GalveVex.Resources.nextPageTable.length; ++i) {
			g.drawImage(GalveVex.Resources.frames[0], GalveVex.Resources.nextPageTable[i][0], GalveVex.Resources.nextPageTable[i][1], 0);
		}
		
		// Caps hpLost by page: page 0 at 9, page 1 at 19, page 2 at 29. If idleCounter is outside
		// 0..2, hpLost keeps its value from the previous frame.
		if(idleCounter == 0) { hpLost = coins2>9?9:coins2; }
		else if(idleCounter == 1) { hpLost = coins2>19?19:coins2; }
		else if(idleCounter == 2) { hpLost = coins2>29?29:coins2; }
		// maxHp must not be zero, or the modulo throws. The bound is inclusive, so hpLost % maxHp
		// + 1 cells are drawn. For example, with maxHp 10 and hpLost 19, cells 0..9 are drawn.
		// nextPageTable needs at least that many rows.
		for(int i = 0; i <= hpLost%maxHp; ++i) {
			g.drawImage(GalveVex.Resources.frames[2], GalveVex.Resources.nextPageTable[i][0], GalveVex.Resources.nextPageTable[i][1], 0);
			// The highlight frame sits at cell animPhase % 10 and is redrawn on every pass of this
			// loop.
			g.drawImage(GalveVex.Resources.frames[1], GalveVex.Resources.nextPageTable[animPhase % 10][0] - 1,
					GalveVex.Resources.nextPageTable[animPhase % 10][1] - 1, 0);
			// Each page owns ten consecutive entries of counters. For example, page 1, cell 3
			// reads counters[13]. State 3, 2 or 1 picks the overlay, and any other value draws
			// none.
			if (counters[i + idleCounter*10] == 3) {
				g.drawImage(GalveVex.Resources.altItemsOff, GalveVex.Resources.nextPageTable[i][0], GalveVex.Resources.nextPageTable[i][1], 0);
			}else
			if (counters[i + idleCounter*10] == 2) {
				g.drawImage(GalveVex.Resources.altNextOff, GalveVex.Resources.nextPageTable[i][0], GalveVex.Resources.nextPageTable[i][1], 0);
			}else
			if(counters[i + idleCounter*10] == 1){
					g.drawImage(GalveVex.Resources.altNextPages, GalveVex.Resources.nextPageTable[i][0], GalveVex.Resources.nextPageTable[i][1], 0);
			}
		}
					
		for(int i = 0 ; i<= hpLost%maxHp; ++i){
			// Cell 9's marker is placed 5 pixels further left and 1 pixel higher than the other
			// cells' markers.
			if(i != 0 && i == 9){
				g.drawImage(GalveVex.Resources.markers[i], GalveVex.Resources.nextPageTable[i][0]+  GalveVex.Resources.frames[0].getWidth() /3-3, GalveVex.Resources.nextPageTable[i][1]+GalveVex.Resources.frames[0].getHeight()/3+1, 0);
			}else
			{
				g.drawImage(GalveVex.Resources.markers[i], GalveVex.Resources.nextPageTable[i][0]+  GalveVex.Resources.frames[0].getWidth() /3+2, GalveVex.Resources.nextPageTable[i][1]+GalveVex.Resources.frames[0].getHeight()/3+2, 0);
			}
			
		}

		// Anchor 0 is the top-left corner, so subtracting the image size pins the image to the
		// bottom-right corner of the screen.
		g.drawImage(GalveVex.Resources.cornerImage, screenWidth - GalveVex.Resources.cornerImage.getWidth(),
				screenHeight - GalveVex.Resources.cornerImage.getHeight(), 0);
	}

	private void drawMenu2(Graphics g) {
		engine.setStyle(6);
		System.out.println("muc------------->" + stage);
		// cursorIndex picks which description is shown. Values outside 0..7 draw nothing.
		switch (cursorIndex) {
		case 0:
			engine.drawText(g, this.getMenuText2(133), 94, 141, 228, 240, 2);
			break;
		case 1:
			// Cases 1 to 3 show text 152 instead of the item's own text while the matching
			// ammoEnabled entry is false.
			if (!ammoEnabled[0]) {
				engine.drawText(g, this.getMenuText2(152), 94, 141, 228, 240, 2);
			} else {
				engine.drawText(g, this.getMenuText2(134), 94, 141, 228, 240, 2);
			}
		break;
		case 2:
			if (!ammoEnabled[1]) {
				engine.drawText(g, this.getMenuText2(152), 94, 141, 228, 240, 2);
			} else {
				engine.drawText(g, this.getMenuText2(135), 94, 141, 228, 240, 2);
			}
		break;
		case 3:
			if (!ammoEnabled[2]) {
				engine.drawText(g, this.getMenuText2(152), 94, 141, 228, 240, 2);
			} else {
				engine.drawText(g, this.getMenuText2(136), 94, 141, 228, 240, 2);
			}
		break;
		case 4:
			// The three checks are not exclusive, so the last true one sets bonusValue. If all are
			// true it ends at 40. If none is true, bonusValue keeps whatever earlier draw left in
			// this static field.
			if (bubbleFlags[0]) {
				if (collected[0]){
					bonusValue =15;
					engine.drawString(g, this.getMenuText2(194), 90, 143);
			    }if(collected[1]){
			    	bonusValue =25;
			    	engine.drawString(g, this.getMenuText2(194), 90, 143);
			     }if(collected[2]){
			    	 bonusValue =40;
			    	 engine.drawString(g, this.getMenuText2(194), 90, 143);
			     }
				engine.drawString(g, this.getMenuText2(194), 90, 143);
				// Stage 4 places the value at x 195 instead of 180.
				if(stage==4){
					engine.drawString(g, bonusValue + " " + this.getMenuText2(193), 195, 143);
				}else{
					engine.drawString(g, bonusValue + " " + this.getMenuText2(193), 180, 143);
				}
			} else if (!bubbleFlags[0] && bonusA == 0) {
				engine.drawString(g, this.getMenuText2(194), 90, 143);
				if(stage==4){
					engine.drawString(g, bonusValue + " " + this.getMenuText2(193), 195, 143);
				}else{
					engine.drawString(g, bonusValue + " " + this.getMenuText2(193), 180, 143);
				}
				engine.drawText(g, this.getMenuText2(137), 88, 143, 228, 240, 2);
			}

			// This chain runs after the bubbleFlags branch, not instead of it. When bubbleFlags[0]
			// is set and bonusA is 1 to 3, both labels are drawn.
			if (bonusA == 1) {
				engine.drawString(g, this.getMenuText2(194), 90, 143);
				if(stage==4){
					engine.drawString(g, bonusValue + " " + this.getMenuText2(193), 195, 143);
				}else{
					engine.drawString(g, bonusValue + " " + this.getMenuText2(193), 180, 143);
				}
				engine.drawText(g, this.getMenuText2(153), 88, 143, 228, 230, 2);
			} else if (bonusA == 2) {
				engine.drawString(g, this.getMenuText2(194), 90, 143);
				if(stage==4){
					engine.drawString(g, bonusValue + " " + this.getMenuText2(193), 195, 143);
				}else{
					engine.drawString(g, bonusValue + " " + this.getMenuText2(193), 180, 143);
				}
				engine.drawText(g, this.getMenuText2(154), 88, 143, 228, 240, 2);
			} else if (bonusA == 3) {
				engine.drawString(g, this.getMenuText2(194), 90, 143);
				if(stage==4){
					engine.drawString(g, bonusValue + " " + this.getMenuText2(193), 195, 143);
				}else{
					engine.drawString(g, bonusValue + " " + this.getMenuText2(193), 180, 143);
				}
				engine.drawText(g, this.getMenuText2(155), 88, 143, 228, 240, 2);
			}
		break;
		case 5:
			// Same pattern as case 4, with values 65, 75 and 95 from bonusOwned. bonusB reaches
			// level 4 here.
			if (bubbleFlags[1]) {
				if (bonusOwned[0]){
					bonusValue =65;
					engine.drawString(g, this.getMenuText2(194), 90, 143);
			    }if(bonusOwned[1]){
			    	bonusValue =75;
			    	engine.drawString(g, this.getMenuText2(194), 90, 143);
			     }if(bonusOwned[2]){
			    	 bonusValue =95;
			    	engine.drawString(g, this.getMenuText2(194), 90, 143);
			     }
				engine.drawString(g, this.getMenuText2(194), 90, 143);
				if(stage==4){
					engine.drawString(g, bonusValue + " " + this.getMenuText2(193), 195, 143);
				}else{
					engine.drawString(g, bonusValue + " " + this.getMenuText2(193), 180, 143);
				}
			} else if (!bubbleFlags[1] && bonusB == 0) {
				engine.drawString(g, this.getMenuText2(194), 90, 143);
				if(stage==4){
					engine.drawString(g, bonusValue + " " + this.getMenuText2(193), 195, 143);
				}else{
					engine.drawString(g, bonusValue + " " + this.getMenuText2(193), 180, 143);
				}
				engine.drawText(g, this.getMenuText2(138), 88, 143, 228, 240, 2);
			}

			if (bonusB == 1) {
				engine.drawString(g, this.getMenuText2(194), 90, 143);
				if(stage==4){
					engine.drawString(g, bonusValue + " " + this.getMenuText2(193), 195, 143);
				}else{
					engine.drawString(g, bonusValue + " " + this.getMenuText2(193), 180, 143);
				}
				engine.drawText(g, this.getMenuText2(156), 88, 143, 228, 240, 2);
			} else if (bonusB == 2) {
				engine.drawString(g, this.getMenuText2(194), 90, 143);
				if(stage==4){
					engine.drawString(g, bonusValue + " " + this.getMenuText2(193), 195, 143);
				}else{
					engine.drawString(g, bonusValue + " " + this.getMenuText2(193), 180, 143);
				}
				engine.drawText(g, this.getMenuText2(157), 88, 143, 228, 240, 2);
			} else if (bonusB == 3) {
				engine.drawString(g, this.getMenuText2(194), 90, 143);
				if(stage==4){
					engine.drawString(g, bonusValue + " " + this.getMenuText2(193), 195, 143);
				}else{
					engine.drawString(g, bonusValue + " " + this.getMenuText2(193), 180, 143);
				}
				engine.drawText(g, this.getMenuText2(158), 88, 143, 228, 240, 2);
			} else if (bonusB == 4) {
				engine.drawString(g, this.getMenuText2(194), 90, 143);
				if(stage==4){
					engine.drawString(g, bonusValue + " " + this.getMenuText2(193), 195, 143);
				}else{
					engine.drawString(g, bonusValue + " " + this.getMenuText2(193), 180, 143);
				}
				engine.drawText(g, this.getMenuText2(159), 88, 143, 228, 240, 2);
			}
		break;
		case 6:
			// Same pattern again, with values 160, 180 and 200 from done, and levels from bonusC.
			if (bubbleFlags[2]) {
				if (done[0]){
					bonusValue =160;
					engine.drawString(g, this.getMenuText2(194), 90, 143);
			    }if(done[1]){
			    	bonusValue =180;
			    	engine.drawString(g, this.getMenuText2(194), 90, 143);
			     }if(done[2]){
			    	 bonusValue =200;
			    	engine.drawString(g, this.getMenuText2(194), 90, 143);
			     }
				engine.drawString(g, this.getMenuText2(194), 90, 143);
				if(stage==4){
					engine.drawString(g, bonusValue + " " + this.getMenuText2(193), 195, 143);
				}else{
					engine.drawString(g, bonusValue + " " + this.getMenuText2(193), 180, 143);
				}
			} else if (!bubbleFlags[2] && bonusC == 0) {
				engine.drawString(g, this.getMenuText2(194), 90, 143);
				if(stage==4){
					engine.drawString(g, bonusValue + " " + this.getMenuText2(193), 195, 143);
				}else{
					engine.drawString(g, bonusValue + " " + this.getMenuText2(193), 180, 143);
				}
				engine.drawText(g, this.getMenuText2(139), 88, 143, 228, 240, 2);
			}

			if (bonusC == 1) {
				engine.drawString(g, this.getMenuText2(194), 90, 143);
				if(stage==4){
					engine.drawString(g, bonusValue + " " + this.getMenuText2(193), 195, 143);
				}else{
					engine.drawString(g, bonusValue + " " + this.getMenuText2(193), 180, 143);
				}
				engine.drawText(g, this.getMenuText2(160), 88, 143, 228, 240, 2);
			} else if (bonusC == 2) {
				engine.drawString(g, this.getMenuText2(194), 90, 143);
				if(stage==4){
					engine.drawString(g, bonusValue + " " + this.getMenuText2(193), 195, 143);
				}else{
					engine.drawString(g, bonusValue + " " + this.getMenuText2(193), 180, 143);
				}
				engine.drawText(g, this.getMenuText2(161), 88, 143, 228, 240, 2);
			} else if (bonusC == 3) {
				engine.drawString(g, this.getMenuText2(194), 90, 143);
				if(stage==4){
					engine.drawString(g, bonusValue + " " + this.getMenuText2(193), 195, 143);
				}else{
					engine.drawString(g, bonusValue + " " + this.getMenuText2(193), 180, 143);
				}
				engine.drawText(g, this.getMenuText2(162), 88, 143, 228, 240, 2);
			} else if (bonusC == 4) {
				engine.drawString(g, this.getMenuText2(194), 90, 143);
				if(stage==4){
					engine.drawString(g, bonusValue + " " + this.getMenuText2(193), 195, 143);
				}else{
					engine.drawString(g, bonusValue + " " + this.getMenuText2(193), 180, 143);
				}
				engine.drawText(g, this.getMenuText2(163), 88, 143, 228, 240, 2);
			}
		break;
		case 7:
			if (soundOn) {
				engine.drawText(g, this.getMenuText2(200), 85, 143, 228, 240, 2);
			} else {
				engine.drawText(g, this.getMenuText2(140), 85, 143, 228, 240, 2);
			}
		break;
		default:
		break;
		}

	}

}
