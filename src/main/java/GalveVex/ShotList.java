/*
 * Wraps a Vector of Effect objects with typed getters. spriteAt and remove clamp an index past the
 * end to the last element. The casts in shotAt and enemyAt throw ClassCastException if the element
 * is of another class.
 */
package GalveVex;

import java.util.Vector;

/**
 * Shots, effects, enemies or boss bullets in order. The level reads and removes past the end
 * after removals in its loops, so an index past the end means the last element.
 */
public class ShotList
{
    private Vector items = new Vector();

    public void add(Effect e)
    {
        items.addElement(e);
    }

    public void remove(int i)
    {
        // remove(5) on three items removes index 2; on an empty list i becomes -1 and nothing is
        // removed.
        if(i >= items.size())
            i = items.size() - 1;
        if(i >= 0)
            items.removeElementAt(i);
    }

    public void clear()
    {
        items.removeAllElements();
    }

    public int size()
    {
        return items.size();
    }

    public Shot shotAt(int i)
    {
        return (Shot)spriteAt(i);
    }

    public Enemy enemyAt(int i)
    {
        return (Enemy)spriteAt(i);
    }

    public Effect spriteAt(int i)
    {
        // An empty list gives null; a negative index is not clamped and throws
        // ArrayIndexOutOfBoundsException.
        if(items.isEmpty())
            return null;
        return (Effect)items.elementAt(i < items.size() ? i : items.size() - 1);
    }
}
