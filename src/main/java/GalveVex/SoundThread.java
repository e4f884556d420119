/*
 * Picks at most one sound from static game flags and plays it through the screen's audio between
 * two 70 ms pauses. It reads LevelController.stage and enabled, unnamed.GameScreen.level, and this
 * package's GameScreen.finished and active once, when run starts. So the caller must set those
 * flags before starting the thread.
 */
package GalveVex;

final class SoundThread extends Thread {
    /**
     * Gives access to gameScreen.audio and gameScreen.volume; the constructor sets it and nothing
     * in this class reassigns it.
     */
    private GameScreen screen;

    SoundThread(GameScreen aScreen) {
        this.screen = aScreen;
    }

    public final void run() {
        // The lock on this thread is held through both sleeps, about 140 ms.
        synchronized (this) {
            try {
                // At most one sound is played per run, track 4, 5 or 0 in that order of
                // checks. The stage and level pairs are 9 above stage 2, 19 above 4, and 29
                // above 3.
                if (((LevelController.stage > 2 && unnamed.GameScreen.level == 9)
                        || (LevelController.stage > 4 && unnamed.GameScreen.level == 19)
                        || (LevelController.stage > 3 && unnamed.GameScreen.level == 29))
                        && LevelController.enabled
                        && !GameScreen.finished
                        && GameScreen.active) {

                    // An interrupt during this first sleep skips the sound entirely.
                    Thread.sleep(70);
                    // Track 4 is played with loop count 1 at the volume read at this moment.
                    this.screen.gameScreen.audio.play(
                            4,
                            1,
                            this.screen.gameScreen.volume);
                    Thread.sleep(70);
                } else if (GameScreen.finished && LevelController.enabled) {
                    // This branch is reached only when the first one fails. If finished is true,
                    // enabled is false and active is true, no branch matches and nothing plays.
                    Thread.sleep(70);
                    this.screen.gameScreen.audio.play(
                            5,
                            1,
                            this.screen.gameScreen.volume);
                    Thread.sleep(70);
                } else if (!GameScreen.active) {
                    // Since the first branch needs active, an inactive screen can only get track 5
                    // or track 0, never track 4.
                    Thread.sleep(70);
                    this.screen.gameScreen.audio.play(
                            0,
                            1,
                            this.screen.gameScreen.volume);
                    Thread.sleep(70);
                }
                // Interruptions and sound errors are ignored
            } catch (Exception ex) {
            }
        }
    }
}
