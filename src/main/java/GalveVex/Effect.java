/*
 * Keeps a position and a frame index over a horizontal strip image. animate steps the frame and
 * moves bounds, a Sprite on the same image and frame size, to the current position. paint clips to
 * one frame cell.
 */
package GalveVex;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A sprite cut from a horizontal strip of equal frames. bounds follows the position, so the
 * level can test collisions on it.
 */
public class Effect
{
    public int xPos;
    public int yPos;
    public int width;
    public int height;
    public int frame;
    public int frameCount;
    public Sprite bounds;
    private Image sheet;

    public Effect(Image image, int frames, int x, int y, int w, int h)
    {
        sheet = image;
        frameCount = frames;
        xPos = x;
        yPos = y;
        width = w;
        height = h;
        bounds = new Sprite(image, w, h);
        bounds.setPosition(x, y);
    }

    /**
     * One frame per call; t is not used. A frame at or past frameCount, which the level may
     * lower, wraps to 0. bounds keeps frame 0: MicroEmulator's pixel-level collidesWith throws
     * for any other frame.
     */
    public void animate(int t)
    {
        if(++frame >= frameCount)
            frame = 0;
        if(bounds != null)
            bounds.setPosition(xPos, yPos);
    }

    public void paint(Graphics g)
    {
        g.setClip(xPos, yPos, width, height);
        // Under the clip, shifting the strip left by frame * width shows one cell; frame 2 of
        // 40-wide cells draws the image at xPos - 80.
        g.drawImage(sheet, xPos - frame * width, yPos, 0);
        g.setClip(0, 0, 320, 240);
    }
}
