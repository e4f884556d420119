package unnamed;
import javax.microedition.lcdui.Graphics;

public final class GameScreen extends GalveVex.GameCanvas implements Runnable {

    private long deadline=0;
    private static long baseTime;
    public static int gameMode;
    private static int hudX;
    private static int hudY;
    private static int bulletTimer;
    private static int imageWidth;
    private static long startTime;
    private static int animPhase2;
    private int[] bulletX;
    private int[] bulletY;
    private static int[][] alphaBuffers;
    private static int[] mapFlags;
    private static int baseColor2;
    private static int centerX;
    private static int centerY;
    private static int colorGreen;

    private int currentTime;

    private void setState(int state) {
        gameMode = state;
        if (state == 7) this.deadline = baseTime + 5000;
    }

    private void drawRing(Graphics graphics, int index, long time, int offset) {
        int[] bulletX = this.bulletX;
        // The ring darkens as time passes; at 400 after startTime the shade is 330 plus offset.
        int shade = (int) ((320 * (time - startTime)) / 400) + 10 + offset;
        graphics.setColor(shadeColor(baseColor2, -shade));
        for (int k = 0; k <= 0; ++k) {
            graphics.drawArc(hudX + centerX - (this.bulletX[index] >> 1) - 1, hudY + centerY - (this.bulletX[index] >> 1) - 1, this.bulletX[index] + 2, this.bulletX[index] + 2, 0, 360);
        }
        // The second ring is drawn only for a positive size, and its fade starts 150 later.
        if (this.bulletY[index] > 0) {
            int[] bulletY = this.bulletY;
            int shade2 = (int) ((350 * (time - startTime - 150)) / 200) + 50 + offset;
            graphics.setColor(shadeColor(baseColor2, -shade2));
            for (int k = 0; k <= 0; ++k) {
                graphics.drawArc(hudX + centerX - (this.bulletY[index] >> 1) - 1, hudY + centerY - (this.bulletY[index] >> 1) - 1, this.bulletY[index] + 2, this.bulletY[index] + 2, 0, 360);
            }
        }
    }

    // Adds amount to each RGB channel, clamped to 0..255; alpha is kept.
    private static int shadeColor(int color, int amount) {
        int red = (0xFF & color) + amount;
        int green = ((0xFF00 & color) >> 8) + amount;
        int blue = ((0xFF0000 & color) >> 16) + amount;
        // The signed shift sign-extends, and the mask on return trims alpha back to 8 bits.
        int alpha = (0xFF000000 & color) >> 24;
        if (red > 255) red = 255;
        if (red < 0) red = 0;
        if (green > 255) green = 255;
        if (green < 0) green = 0;
        if (blue > 255) blue = 255;
        if (blue < 0) blue = 0;
        return (0xFF & alpha) << 24 | (0xFF & blue) << 16 | (0xFF & green) << 8 | 0xFF & red;
    }

    private void restart(int state) {
        startTime = currentTime;
        ++animPhase2;
    }

    // Fills a 70x70 ARGB buffer with a growing radial glow.
    private static void buildFrame(int index, long time) {
        // Alpha grows one unit per time unit and is clamped to 255, while the radius reaches 35
        // after 150; at 75, alpha is 75 and the radius is 17.
        int alpha = (int) ((long) 150 * (time - startTime) / (long) 150);
        int radius = (int) ((long) 35 * (time - startTime) / (long) 150);
        if (alpha > 255) alpha = 255;
        int color = shadeColor(colorGreen, alpha);
        int inverseAlpha = 200 - alpha;
        for (int y = 0; y < 70; y++) {
            for (int x = 0; x < 70; ++x) {
                int dist2;
                // At the start time the radius is 0, so no pixel passes and the division below
                // never runs with a zero divisor; pixels outside the radius keep their earlier
                // contents.
                if ((dist2 = (x - 35) * (x - 35) + (y - 35) * (y - 35)) < radius * radius) {
                    int edge, alphaValue;
                    if ((alphaValue = ((edge = 255 - dist2 * 255 / (radius * radius)) + inverseAlpha) / 2) > 255) {
                        alphaValue = 255;
                    }
                    alphaBuffers[index][y * 70 + x] = alphaValue << 24 | color & 0xFFFFFF;
                }
            }
        }
    }

    /**
     * Row 0 is filled first and then copied into rows 1 to bulletTimer-1, so mapFlags must hold
     * imageWidth*bulletTimer entries.
     */
    private static void fillRowBuffer(int value) {
        for (int i = 0; i < imageWidth; ++i) {
            mapFlags[i] = value;
        }
        for (int i = 1; i < bulletTimer; ++i) {
            System.arraycopy(mapFlags, 0, mapFlags, i * imageWidth, imageWidth);
        }
    }

}
