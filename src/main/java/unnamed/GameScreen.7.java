package unnamed;
import javax.microedition.lcdui.Graphics;

import unnamed.GalveVex.GameCanvas;
import unnamed.GalveVex.Resources;

public final class GameScreen extends GameCanvas implements Runnable {

    private static boolean backBlocked = false;
    private static int m_cuurrent;
    public static int currentPage;
    public static int kills;
    public static int m_dialogState1;
    public static int score;
    public static boolean loader1;

    public final void drawHud(Graphics g) {
    	System.out.println("m_cuurrent--------"+m_cuurrent);
        engine.setFontStyle(2);
        g.setColor(0xFF, 0xFF, 0xFF);
        // score plus the current screen's bonus
        kills = score + (int) currentScreen.scoreLong;
        // Anchor 20 is TOP | LEFT. The panel is centred on (160, 120), then shifted 8 px right and
        // 8 px up. The other positions in this method are measured from that panel's size.
        g.drawImage(Resources.panelImage, 160 - (Resources.panelImage.getWidth() / 2) + 8,
                120 - (Resources.panelImage.getHeight() / 2) - 8, 20);
        // Any non-zero dialog state moves the heading 8 px further down.
        if (m_dialogState1 == 0) {
            drawDialog(g, this.getMenuText2(144), "", 110 - (Resources.panelImage.getHeight() / 2) - (Resources.panelImage.getHeight() / 9) + 5);
        } else {
            drawDialog(g, this.getMenuText2(144), "", 110 - (Resources.panelImage.getHeight() / 2) - (Resources.panelImage.getHeight() / 9) + 13);
        }
        
        // Gold needs at least 81, silver 51 to 80, and bronze 21 to 50. Anything below 21 draws no
        // medal.
        if((currentScreen.hpPercent>=81))
        	g.drawImage(Resources.medalGold, 148, 110 - (Resources.panelImage.getHeight() / 2)+26, 20);
        else if((currentScreen.hpPercent>=51 && currentScreen.hpPercent<=80))
        	g.drawImage(Resources.medalSilver, 148, 110 - (Resources.panelImage.getHeight() / 2)+26, 20);
        else if((currentScreen.hpPercent>=21 && currentScreen.hpPercent<=50))
        	g.drawImage(Resources.medalBronze, 148, 110 - (Resources.panelImage.getHeight() / 2)+26, 20);
        
        
        // m_cuurrent selects per-row pixel offsets for the values 0 to 4, and each row repeats its
        // own branches. Any other value skips those rows entirely. Moving a row means editing
        // every branch for it.
        if (m_cuurrent == 3) {
            engine.drawText(g, this.getMenuText2(146), 110 - (Resources.panelImage.getHeight() / 6), 88 + (Resources.panelImage.getHeight() / 4) + 15);
            System.out.println("1111111111111111111111111");
        }
        if (m_cuurrent == 1) {
            engine.drawText(g, this.getMenuText2(146), 110 - (Resources.panelImage.getHeight() / 6), 88 + (Resources.panelImage.getHeight() / 4) + 25);
            System.out.println("2222222222222222222222");
        }
        if (m_cuurrent == 2) {
            engine.drawText(g, this.getMenuText2(146), 110 - (Resources.panelImage.getHeight() / 6), 88 + (Resources.panelImage.getHeight() / 4) + 25);
            System.out.println("333333333333333333");
        }
        if (m_cuurrent == 4) {
            engine.drawText(g, this.getMenuText2(146), 110 - (Resources.panelImage.getHeight() / 6), 88 + (Resources.panelImage.getHeight() / 4) + 27);
            System.out.println("44444444444444444444444");
        } else if (m_cuurrent == 0) {
            engine.drawText(g, this.getMenuText2(146), 110 - (Resources.panelImage.getHeight() / 6), 88 + (Resources.panelImage.getHeight() / 4) + 2);
            System.out.println("555555555555555555555");
        }
        if (m_cuurrent == 1) {
            // The value rows use the panel's width plus a quarter of it as the y base. The label
            // rows use the panel's height instead.
            engine.drawText(g, ":" + score, 110 - (Resources.panelImage.getHeight() / 6), 88 + (Resources.panelImage.getWidth()) + ( Resources.panelImage.getWidth() / 4) + 22);
            System.out.println("6666666666666666666");
        }
        if (m_cuurrent == 4) {
        	System.out.println("77777777777777777");
            engine.drawText(g, ": " + score, 110 - (Resources.panelImage.getHeight() / 6), 88 + (Resources.panelImage.getWidth()) + ( Resources.panelImage.getWidth() / 4) + 27);
        } else if (m_cuurrent == 0 || m_cuurrent == 2 || m_cuurrent == 3) {
        	System.out.println("8888888888888888888888");
            engine.drawText(g, ": " +score, 110 - (Resources.panelImage.getHeight() / 6), 88 + (Resources.panelImage.getWidth()) + (Resources.panelImage.getWidth() / 4) + 5);
        }
        if (m_cuurrent == 1) {
        	System.out.println("99999999999999999999");
            engine.drawText(g, this.getMenuText2(147), 110, 88 + (Resources.panelImage.getHeight() / 4) + 28);
        }
        if (m_cuurrent == 2) {
        	System.out.println("aaaaaaaaaaaaaaaaaaaaaa");
            engine.drawText(g, this.getMenuText2(147), 110, 88 + (Resources.panelImage.getHeight() / 4) + 28);
        }
        if (m_cuurrent == 4) {
        	System.out.println("bbbbbbbbbbbbbbbbbbbbbb");
            engine.drawText(g, this.getMenuText2(147), 110, 88 + (Resources.panelImage.getHeight() / 4) + 28);
        } else if (m_cuurrent == 0 || m_cuurrent == 3) {
        	System.out.println("cccccccccccccccccccccc");
            engine.drawText(g, this.getMenuText2(147), 110, 88 + (Resources.panelImage.getHeight() / 4));
        }

        // The two branches differ only when m_cuurrent is 2, with +7 at or above 100 and +10 below
        // it. All other values place scoreLong at the same y either way.
        if ((score >= 100)) {
          if (m_cuurrent == 1) {
        	  System.out.println("ddddddddddddddddddddd");
        	  engine.drawText(g, ": "+currentScreen.scoreLong, 110 + Resources.panelImage.getHeight() / 60, 88 + (Resources.panelImage.getWidth()) + (Resources.panelImage.getWidth() / 4) + 30);
        }
        if (m_cuurrent == 4) {
      	  System.out.println("FFFFFFFFFFFFFFFFFFF");
      	  engine.drawText(g, ": " + currentScreen.scoreLong, 110 + Resources.panelImage.getHeight() / 60, 88 + (Resources.panelImage.getWidth()) + (Resources.panelImage.getWidth() / 4) + 30);
        }
        if (m_cuurrent == 2) {
        	  System.out.println("HHHHHHHHHHHHHHHHHHHHHHH");
            engine.drawText(g, ": " + currentScreen.scoreLong, 110 + Resources.panelImage.getHeight() / 60, 88 + (Resources.panelImage.getWidth()) + (Resources.panelImage.getWidth() / 4) + 7);
        } else if (m_cuurrent == 3 || m_cuurrent == 0) {
        	  System.out.println("HHHHHHHHHHHHHHHHHHHHHHH");
            engine.drawText(g, ": " + currentScreen.scoreLong, 110 + Resources.panelImage.getHeight() / 60, 88 + (Resources.panelImage.getWidth()) + (Resources.panelImage.getWidth() / 4));
        }
} else {
            if (m_cuurrent == 1) {
                System.out.println("iiiiiiiiiiiiiiiiiii");
                engine.drawText(g, ": " + currentScreen.scoreLong, 110 + Resources.panelImage.getHeight() / 60, 88 + (Resources.panelImage.getWidth()) + (Resources.panelImage.getWidth() / 4) + 30);
            }
            if (m_cuurrent == 4) {
                System.out.println("jjjjjjjjjjjjjjjjjjjj");
                engine.drawText(g, ": " + currentScreen.scoreLong, 110 + Resources.panelImage.getHeight() / 60, 88 + (Resources.panelImage.getWidth()) + (Resources.panelImage.getWidth() / 4) + 30);
            }
            if (m_cuurrent == 2) {
                System.out.println("jjjjjjjjjjjjjjjjjjjj");
                engine.drawText(g, ": " + currentScreen.scoreLong, 110 + Resources.panelImage.getHeight() / 60, 88 + (Resources.panelImage.getWidth()) + (Resources.panelImage.getWidth() / 4) + 10);
            } else if (m_cuurrent == 0 || m_cuurrent == 3) {
                System.out.println("kkkkkkkkkkkkkkkkk");
                engine.drawText(g, ": " + currentScreen.scoreLong, 110 + Resources.panelImage.getHeight() / 60, 88 + (Resources.panelImage.getWidth()) + (Resources.panelImage.getWidth() / 4));
            }
        }
        engine.drawText(g, this.getMenuText2(151), 110 + Resources.panelImage.getHeight() / 7, 88 + (Resources.panelImage.getHeight() / 4));
        if (m_cuurrent == 1) {
            System.out.println("lllllllllllllllllll,,,,,,,,,,");
            engine.drawText(g, ": " + currentScreen.hpPercent + "%", 110 + Resources.panelImage.getHeight() / 7, 88 + (Resources.panelImage.getWidth()) + ( Resources.panelImage.getWidth() / 4) + 5);
        } else if (m_cuurrent == 0 || m_cuurrent == 2 || m_cuurrent == 3 || m_cuurrent == 4) {
            System.out.println("mmmmmmmmmmmmm");
            engine.drawText(g, ": " + currentScreen.hpPercent + "%", 110 + Resources.panelImage.getHeight() / 7, 88 + (Resources.panelImage.getWidth()) + (Resources.panelImage.getWidth() / 4));
        }
        if (m_cuurrent == 3) {
            System.out.println("nnnnnnnnnnnnnnnnn");
            engine.drawText(g, this.getMenuText2(148), Resources.panelImage.getHeight() - (Resources.panelImage.getHeight() / 25), 88 + (Resources.panelImage.getHeight() / 3) + (Resources.panelImage.getHeight() / 4) + 13);
        } else if (m_cuurrent == 0 || m_cuurrent == 2 || m_cuurrent == 4||m_cuurrent == 1) {
            System.out.println("ooooooooooooooooooooo");
            engine.drawText(g, this.getMenuText2(148), Resources.panelImage.getHeight() - (Resources.panelImage.getHeight() / 25), 88 + (Resources.panelImage.getHeight() / 3) + (Resources.panelImage.getHeight() / 4) + 8);
        }
        engine.drawText(g, this.getMenuText2(149), Resources.panelImage.getHeight() + (Resources.panelImage.getHeight() / 10), 88 + (Resources.panelImage.getHeight() / 4));
        if (m_cuurrent == 1) {
            System.out.println("ppppppppppppppp");
            engine.drawText(g, " " + kills, Resources.panelImage.getHeight() + (Resources.panelImage.getHeight() / 10), 88 + (Resources.panelImage.getWidth()) + ( Resources.panelImage.getWidth() / 4) + 5);
        } else if (m_cuurrent == 0 || m_cuurrent == 2 || m_cuurrent == 3 || m_cuurrent == 4) {
            System.out.println("qqqqqqqqqqqqqqqqqqqqp");
            engine.drawText(g, " " + kills, Resources.panelImage.getHeight() + (Resources.panelImage.getHeight() / 10), 88 + (Resources.panelImage.getWidth()) + (Resources.panelImage.getWidth() / 4));
        }

    }

    /**
     * The summary panel is centred 3 px left of (160, 120) with no vertical shift, unlike the HUD
     * panel. The rows are placed from the panel's width.
     */
    public final void drawSummary(Graphics g) {
        engine.setFontStyle(2);
        g.setColor(0xFF, 0xFF, 0xFF);
        g.drawImage(Resources.panelImage, 160 - (Resources.panelImage.getWidth() / 2) - 3,
                120 - (Resources.panelImage.getHeight() / 2), 20);
        String title = this.getMenuText2(145);
        drawDialog(g, title, "", 120 - (Resources.panelImage.getHeight() / 2) - (Resources.panelImage.getHeight() / 10) + 10);
        // 217 and 247 are passed with SCREEN_H as the clip bounds for these label and value
        // columns.
        engine.drawTextClipped(g, this.getMenuText2(146), 116 - (Resources.panelImage.getWidth() / 2) + 20,
                120 - (Resources.panelImage.getWidth() / 13), 217, SCREEN_H, 2);
        engine.drawTextClipped(g, ": " + score, 116 + (Resources.panelImage.getWidth() / 2) - 36 + 11, 120 - (Resources.panelImage.getWidth() / 13), 247, SCREEN_H, 2);
        engine.drawTextClipped(g, this.getMenuText2(151), 71 - (Resources.panelImage.getWidth() / 2) + 15,
                120 + (Resources.panelImage.getWidth() / 19), 217, SCREEN_H, 2);
        engine.drawTextClipped(g, ": " + currentScreen.hpPercent + "%", 116 + (Resources.panelImage.getWidth() / 2) - 24 + 5, 120 + (Resources.panelImage.getWidth() / 19), 247, SCREEN_H, 2);
    }

    private void drawSoftKeys(Graphics g) {
        this.getMenuText2(1);
        engine.setFontStyle(0);
        String leftSoft = this.getMenuText2(4);
        String rightSoft = this.getMenuText2(1);
        // Page 0 only swaps the right label. Page 19 clears the left label and swaps the right
        // one. Pages 8, 9 and 10 clear only the left label. Page 13 clears only the right one.
        if (currentPage == 0) {
            rightSoft = this.getMenuText2(17);
        } else if (currentPage == 19) {
            leftSoft = "";
            rightSoft = this.getMenuText2(3);
        } else if (currentPage == 13) {
            rightSoft = "";
        } else if (currentPage == 9 || currentPage == 8 || currentPage == 10) {
            leftSoft = "";
        } else if (currentPage == 17) {
            // On page 17, the right soft key keeps its label only while backBlocked is true.
            if (!backBlocked) {
                rightSoft = "";
            }
        }
        drawMenu(g, leftSoft, rightSoft);
    }

    public final void drawTitledMenu(Graphics g, int[] items, int focusIdx, int y, String title) {
        System.out.println("m_currentMenuPage " + currentPage);
        // loader1 is cleared on every call, so it stays false after any titled menu is drawn.
        loader1 = false;
        engine.setFontStyle(0);
        g.setColor(0xFF, 0xFF, 0xFF);
        int curY = y;
        // The title must not be null, since equals is called on it. An empty title skips the
        // heading and keeps the caller's y.
        if (!title.equals("")) {
            engine.setFontStyle(2);
            // Only page 12 uses a different title box. Page 17 and every other page share the same
            // rectangle.
            if(currentPage==12)
            {
            	engine.drawTextClipped(g, title, 82, 55, 227, 90, 2);
            } else if(currentPage==17)
            {
            	engine.drawTextClipped(g, title, 117, 13, 224, 26, 2);
            }
            else
            {
            engine.drawTextClipped(g, title, 117, 13, 224, 26, 2);
            }
			// When a title is drawn, the passed y is discarded and the list is laid out from a
			// fixed base. (lineHeight << 1) / 4 is half the line height rounded down, so
			// lineHeight 15 gives 128 + 7 = 135.
			curY = 128 + (FontRenderer.lineHeight << 1) / 4;
        }
        // Page checks run before the sub-menu check, so pages 17, 4, 7, 13 and 5 use their own
        // offsets whatever currentSubMenu is. Only the remaining pages depend on sub-menu 1 or 2.
        if (currentPage == 17) {
        	drawItemList(g, items, focusIdx, 0, 1, curY - 61);
        }else if(currentPage==4)
        {
        	drawItemList(g, items, focusIdx, 0, 1, curY - 36);
        }else if(currentPage==7)
        {
        	drawItemList(g, items, focusIdx, 0, 1, curY-39);
        }else if(currentPage==13||currentPage==5)
        {
        	drawItemList(g, items, focusIdx, 0, 1, curY-27);
        }
        else if (currentScreen.currentSubMenu == 1 ||currentScreen.currentSubMenu == 2 ) {
        	 System.out.println("4444444444444444444");
        	 if (currentPage==12) {
        		 drawItemList(g, items, focusIdx, 0, 1, curY-2);
        	 }
        	 else if(currentPage==6)
        	 {
        		 drawItemList(g, items, focusIdx, 0, 1, curY + 1);
        	 }
        	 else
        	 {
        		 System.out.println("3333333333333333");
        	 drawItemList(g, items, focusIdx, 0, 1, curY-2);
        	 }
            }
            else
            	if(currentPage == 6 )
               {
                   drawItemList(g, items, focusIdx, 0, 1, curY+1);
               }
            else if (currentPage==12) 
            {
            	 System.out.println("2222222222222222222");
            	drawItemList(g, items, focusIdx, 0, 1, curY-2);
            }
            else {
            	 System.out.println("1111111111111111111111");
            drawItemList(g, items, focusIdx, 0, 1, curY+16);
        }
    }

}
