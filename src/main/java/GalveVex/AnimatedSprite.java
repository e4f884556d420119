/*
 * Gives Effect a wider constructor that Shot passes its launch arguments through; frame stepping
 * and painting come unchanged from Effect.
 */
package GalveVex;

import javax.microedition.lcdui.Image;

/**
 * Explosion or hit: all cols frames of the strip once. The level removes it at its last frame.
 * Only the sheet, column count, position and frame size are used.
 */
public class AnimatedSprite extends Effect
{
    public AnimatedSprite(Image image, int cols, int lastFrame, int delay, int x, int y, int w, int h, int a, boolean b, int c, int d, int e, int f)
    {
        super(image, cols, x, y, w, h);
    }
}
