package unnamed;

import GalveVex.GameCanvas;

public interface GameConstants {
    /**
     * Evaluated once, when the interface is first initialized, and not refreshed by
     * updateScreenSize. Height 320 gives 256.
     */
    public static final int initialPlayerY = GameCanvas.screenHeight - (GameCanvas.screenHeight / 5);
    /**
     * Same as initialPlayerY minus 20, so 236 for height 320.
     */
    public static final int laserPlayerY = (GameCanvas.screenHeight - (GameCanvas.screenHeight / 5)) - 20;
}
