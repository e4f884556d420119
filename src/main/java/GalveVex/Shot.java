/*
 * Adds launch state to the strip sprite. The constructor passes the sheet, columns, position and
 * size up and keeps fired, angle, speed and power; its other flag and int arguments are dropped.
 */
package GalveVex;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A candy shot. fired, angle and speed are set at launch; power is the damage factor of ammo
 * kinds 2 and 4.
 */
public class Shot extends AnimatedSprite
{
    public boolean fired;
    public int angle;
    public int speed;
    public int power;

    public Shot(Image image, int cols, int lastFrame, int delay, int x, int y, int w, int h, boolean fired, int angle, int speed, boolean b, int c, int d, int power, int e)
    {
        super(image, cols, lastFrame, delay, x, y, w, h, 0, false, 0, 0, 0, 0);
        this.fired = fired;
        this.angle = angle;
        this.speed = speed;
        this.power = power;
    }

    /**
     * Drawn while nothing charges; the current frame, as paint.
     */
    public void paintIdle(Graphics g)
    {
        // Shares paint's clipping, so it draws whatever frame animate last set.
        paint(g);
    }
}
