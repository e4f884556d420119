/*
 * Static save state; levelFlags holds the same array object as LevelController.levelFlags.
 */
package GalveVex;

/**
 * Saved-game fields the main canvas resets with a new game.
 */
public class GameData
{
    public static int progress;
    public static boolean[] levelFlags = LevelController.levelFlags;
}
