/*
 * Extends the strip sprite with hit counts and flags that the level reads. Frame width is the
 * sheet width divided by its column count, while frames, which may be fewer than the columns,
 * bounds the looping.
 */
package GalveVex;

import javax.microedition.lcdui.Image;

/**
 * An enemy or a boss. damage counts the hits taken against health. It waits spawnDelay calls
 * of animate before it moves.
 */
public class Enemy extends Effect
{
    public int type;
    public int health;
    public int damage;
    public boolean spinnerHit;
    public boolean blocked;
    public boolean counted;
    public int spawnTick;
    public int spawnDelay;

    public Enemy(Image image, int cols, int frames, int x, int y, int type, int health, int spawnDelay)
    {
        super(image, frames, x, y, image.getWidth() / cols, image.getHeight());
        this.type = type;
        this.health = health;
        this.spawnDelay = spawnDelay;
    }

    public void animate(int t)
    {
        super.animate(t);
        // spawnTick stops at spawnDelay, so it never exceeds it.
        if(spawnTick < spawnDelay)
            spawnTick++;
    }
}
