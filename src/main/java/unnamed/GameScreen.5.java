package unnamed;

import GalveVex.GameCanvas;
import GalveVex.GameEngine;
import GalveVex.HHMidlet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import javax.microedition.rms.RecordStore;

public final class GameScreen extends GameCanvas implements Runnable {

    public static int frameCount = 0;

    private static boolean backBlocked = false;

    public static int lastCheckpoint = 0;

    public static int coins2 = 0;

    public int defaultY = 90;

    private int[] keyBuffer = new int[4];

    private boolean hasExtraCursor = false;

    private static int animTick;

    private static int coins = 0;

    public Animator enemyAnim = new Animator();

    private static int stage;

    private static RecordStore recordStore;

    public static boolean hintShown;

    public static int currentPage;

    private static long gameClock;

    private static boolean clockRunning;

    private static long[] keyTimes;

    public static boolean[] enabledButtons;

    public static boolean[] collected;

    public static boolean[] bonusOwned;

    public static boolean[] done;

    private static boolean[] bubbleFlags;

    private static int bonusA;

    private static int bonusB;

    private static int bonusC;

    public static boolean soundOn;

    private static boolean[] enemyAlive;

    private static boolean[] enemyHit;

    private static boolean[] enemyDirty;

    public static int gameMode;

    private static int textCount;

    private static String[] slotNames;

    private static int fireKey;

    public static int lastKey;

    private static short[] keyMap;

    public static int coinCount;

    public static int[] counters;

    public static boolean dialogOne;

    public static boolean bossSpawned;

    public static boolean[] ammoEnabled;

    public static int bonusValue;

    /**
     * Handles key presses: exit shortcuts on page 19, the recent-key history and the held-key state.
     */
    protected final void keyPressed(int keyCode) {
        // keyReleased overwrites this with the released code, so -1000 marks a press that has not
        // been released yet.
        lastKey = -1000;
        int keyCode2 = keyCode;

        if ((dialogOne || bossSpawned || bossSpawned) && keyCode2 == -7 &&
                !GameEngine.paused) {
            return;
        }
        // On platform 1 these keys on page 19 are swallowed entirely: no exit, no key history and
        // no held state.
        if (currentPage == 19 && HHMidlet.platform == 1 && (keyCode2 == -6 ||
                keyCode2 == -5 || keyCode2 == fireKey)) {
            return;
        }
        // Unlike the platform 1 branch, this one does not return, so the key still reaches the
        // history and held state below unless exitGame ends the game.
        if (currentPage == 19 && HHMidlet.platform == 0 &&
                (keyCode2 == -6 || keyCode2 == -5 || keyCode2 == fireKey)) {
            if (HHMidlet.soundEnabled == 1 && HHMidlet.platform != 1) {
                HHMidlet.showLabel(HHMidlet.labels[3]);
            }
            if (HHMidlet.exitState == 0 && HHMidlet.platform != 1) {
                exitGame();
            }
        }
        if (currentPage == 19 && HHMidlet.keyLayout == 2 && keyCode2 == -7) {
            exitGame();
        }
        // On small screens the key history, engine key handling and held flags are never updated
        // by presses.
        if (smallScreen) {
            return;
        }
        // Shifts the history right so index 0 is the newest code and the oldest is dropped. Keys
        // are recorded only during game state 0 with no menu open.
        if (GameCanvas.currentScreen != null && GameEngine.gameState == 0 &&
                !GameEngine.menuOpen) {
            for (int i = keyBuffer.length - 1; i > 0; i--) {
                keyBuffer[i] = keyBuffer[i - 1];
            }
            keyBuffer[0] = keyCode2;
        }
        if (GameCanvas.currentScreen != null) {
            GameEngine.handleKey();
        }
        // Only one slot can be held at a time: a new press clears every other held flag first.
        for (int i2 = 0; i2 < enemyAlive.length; i2++) {
            enemyAlive[i2] = false;
        }
        // Codes that mapKey does not know land in slot 0.
        enemyAlive[mapKey(keyCode2)] = true;
        keyTimes[mapKey(keyCode2)] = (int) gameClock;
    }

    /**
     * Marks the mapped key as repeating.
     */
    protected final void keyRepeated(int keyCode) {
        short mapped = mapKey(keyCode);
        enemyHit[mapped] = true;
    }

    /**
     * Records the released key code, latches its release flag and clears its held and repeat state.
     */
    protected final void keyReleased(int keyCode) {
        lastKey = keyCode;
        short mapped = mapKey(keyCode);
        enemyDirty[mapped] = true;
        enemyAlive[mapped] = false;
        enemyHit[mapped] = false;
    }

    /**
     * Returns whether the given key slot is held or repeating.
     */
    public static boolean isKeyPressed(int keyCode) {
        // The argument indexes the slot arrays directly, so it must be a slot from mapKey, not a
        // raw key code.
        return enemyAlive[keyCode] || enemyHit[keyCode];
    }

    /**
     * Returns the latched release flag of key slot 7; the argument is ignored.
     */
    public static boolean isFireTapped(int keyCode) {
        // The flag stays set after a release until clearFireTap resets it.
        return enemyDirty[7];
    }

    /**
     * Clears the latched release flag of key slot 7; the argument is ignored.
     */
    public static void clearFireTap(int keyCode) {
        enemyDirty[7] = false;
    }

    /**
     * Returns whether the key slot is held and clears its held flag.
     */
    public static boolean consumeKeyPress(int keyCode) {
        // One-shot read: a held slot reports true once, then false until pressed again. The repeat
        // flag is left untouched.
        boolean result = enemyAlive[keyCode];
        if (result) {
            enemyAlive[keyCode] = false;
        }
        return result;
    }

    public static final void setSuspended(boolean suspended) {
        clockRunning = suspended;
    }

    /**
     * Reads a newline-delimited resource text file into a string array; the first line gives the
     * line count. Each byte becomes one char and carriage returns are skipped.
     */
    private static String[] readTextFile2(String fileName) {
        String[] lines = null;
        boolean complete = false;
        int count = -1;
        int index = 0;
        StringBuffer lineBuffer = new StringBuffer();
        byte currentByte = 0;
        int cursor;
        DataInputStream input;
        try {
            input = new DataInputStream(GameCanvas.midletClass.getResourceAsStream(fileName));
            // count stays -1 until the header line is read. A header of 0 ends the loop with an
            // empty array.
            while (index != count) {
                complete = false;
                lineBuffer.setLength(0);
                // Reading past the end of the resource throws and is caught below, so a short file
                // returns a partly filled array, or null if even the header was missing.
                while (!complete) {

                    currentByte =


                            input.readByte();


                    switch (currentByte) {

                        case '\n':


                            complete = true;
                            break;


                        default:


                            // Each byte becomes one char from 0 to 255, so multi-byte text is not
                            // decoded.
                            lineBuffer.append((char) (currentByte & 0x00FF));
                            break;

                        // Carriage returns match here and are dropped, so CRLF files give the same
                        // lines as LF files.
                        case '\r':
                    }
                }
                if (count == -1) {
                    cursor = Integer.parseInt(lineBuffer.toString().trim());
                    lines = new String[count = cursor];
                    // The header line only sizes the array and is not stored as a line.
                    continue;
                }
                lines[index++] = lineBuffer.toString();
            }
            input.close();
            System.gc();
        } catch (Throwable ex) {

            new StringBuffer("ERROR in readTextFile() : ").append(ex).toString();

            GameEngine.trace();
        }
        return lines;
    }

    /**
     * Loads the saved state from the first record of the record store.
     */
    private boolean readRecordStore() {
        GameEngine.trace();


        try {
            if (recordStore == null) {
                // Opening without create throws when no save exists, which ends in the catch and a
                // false result.
                recordStore = RecordStore.openRecordStore("CandyHunter", false);
            }


            if (recordStore != null) {


                // Record 1 is the record writeRecordStore adds to an empty store.
                byte[] data = recordStore.getRecord(1);
                DataInputStream input = (new DataInputStream(new ByteArrayInputStream(data)));


                GameEngine.trace();


                // Fields must be read in exactly the order writeRecordStore writes them. The array
                // lengths and textCount must match those used when saving, or every later field is
                // misread.
                animTick = input.readInt();


                lastCheckpoint = input.readInt();


                coins2 = input.readInt();


                frameCount = input.readInt();


                coins = input.readInt();


                int i;

                for (i = 0; i < GalveVex.LevelController.levelFlags.length; i++) {
                    GalveVex.LevelController.levelFlags[i] = input.readBoolean();
                }

                soundOn = input.readBoolean();


                for (i = 0; i < textCount; i++) {
                    slotNames[i] = input.readUTF();
                }

                for (i = 0; i < counters.length; i++) {
                    counters[i] = input.readInt();
                }

                backBlocked = input.readBoolean();


                stage = input.readInt();
                // The language is applied as soon as stage is read, before the remaining fields
                // are loaded.
                setLanguage(stage);
                coinCount = input.readInt();


                for (i = 0; i < ammoEnabled.length; i++) {
                    ammoEnabled[i] = input.readBoolean();
                }

                for (i = 0; i < enabledButtons.length; i++) {
                    enabledButtons[i] = input.readBoolean();
                }

                GameEngine.storedY = input.readInt();


                bonusA = input.readInt();
                bonusB = input.readInt();
                bonusC = input.readInt();


                for (i = 0; i < bubbleFlags.length; i++) {
                    bubbleFlags[i] = input.readBoolean();
                }

                for (i = 0; i < collected.length; i++) {
                    collected[i] = input.readBoolean();
                }

                for (i = 0; i < bonusOwned.length; i++) {
                    bonusOwned[i] = input.readBoolean();
                }

                for (i = 0; i < done.length; i++) {
                    done[i] = input.readBoolean();
                }

                bonusValue = input.readInt();
                GameEngine.storedFlag = input.readBoolean();


                input.close();


                recordStore.closeRecordStore();


                // Cleared so the next read or write reopens the store.
                recordStore = null;
                System.gc();


                return true;
            }

            GameEngine.trace();
        } catch (Exception exception) {

            new StringBuffer("ERROR in readRS() : ").append(exception).toString();

            GameEngine.trace();
        }


        return false;
    }

    /**
     * Saves the state into the first record of the record store, creating it if needed.
     */
    public static void writeRecordStore() {
        GameEngine.trace();


        try {
            if (recordStore == null) {
                recordStore = RecordStore.openRecordStore("CandyHunter", true);
            }


            if (recordStore != null) {
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(output);
                GameEngine.trace();


                dos.writeInt(animTick);


                dos.writeInt(lastCheckpoint);


                dos.writeInt(coins2);


                dos.writeInt(frameCount);


                dos.writeInt(coins);


                int i;

                // Every field added here must also be added to readRecordStore at the same
                // position.
                for (i = 0; i < GalveVex.LevelController.levelFlags.length; i++) {
                    dos.writeBoolean(GalveVex.LevelController.levelFlags[i]);
                }

                dos.writeBoolean(soundOn);


                for (i = 0; i < textCount; i++) {
                    dos.writeUTF(slotNames[i]);
                }

                for (i = 0; i < counters.length; i++) {
                    dos.writeInt(counters[i]);
                }

                dos.writeBoolean(backBlocked);


                dos.writeInt(stage);


                dos.writeInt(coinCount);


                for (i = 0; i < ammoEnabled.length; i++) {
                    dos.writeBoolean(ammoEnabled[i]);
                }

                for (i = 0; i < enabledButtons.length; i++) {
                    dos.writeBoolean(enabledButtons[i]);
                }

                dos.writeInt(GameEngine.storedY);


                dos.writeInt(bonusA);


                dos.writeInt(bonusB);


                dos.writeInt(bonusC);


                for (i = 0; i < bubbleFlags.length; i++) {
                    dos.writeBoolean(bubbleFlags[i]);
                }

                for (i = 0; i < collected.length; i++) {
                    dos.writeBoolean(collected[i]);
                }

                for (i = 0; i < bonusOwned.length; i++) {
                    dos.writeBoolean(bonusOwned[i]);
                }

                for (i = 0; i < done.length; i++) {
                    dos.writeBoolean(done[i]);
                }

                dos.writeInt(bonusValue);
                dos.writeBoolean(GameEngine.storedFlag);

                dos.flush();


                byte[] buffer = output.toByteArray();
                dos.close();


                // In a new store the first added record gets ID 1, which is the ID later updates
                // and readRecordStore use.
                if (recordStore.getNumRecords() == 0) {
                    recordStore.addRecord(buffer, 0, buffer.length);
                } else {
                    recordStore.setRecord(1, buffer, 0, buffer.length);
                }
            }


            recordStore.closeRecordStore();
        } catch (Exception exception) {

            new StringBuffer("ERROR in writeRS() : ").append(exception.getMessage()).toString();


            GameEngine.trace();
        }

        // Runs on both success and failure, so the next call always opens the store again.
        recordStore = null;
    }

    /**
     * Maps a hardware key code to a game key slot using the (code, slot) pairs of keyMap.
     */
    private static short mapKey(int keyCode) {

        short mapped = 0;
        // keyMap holds (code, slot) pairs. A match to slot 1 or 2 stops the search. Any other
        // matching slot is kept, but a later matching pair can still replace it.
        for (int i = 0; i < keyMap.length; i += 2) {
            if (keyCode == keyMap[i] &&
                    ((mapped = keyMap[i + 1]) == 1 || mapped == 2)) {
                break;
            }
        }

        return mapped;

    }

    public final void hideNotify() {
        pauseGame();
    }

    /**
     * Pauses the game screen, stops or releases the music player and stops the clock when hidden.
     */
    private static void pauseGame() {
        if (gameMode == 0 && GameCanvas.currentScreen != null) {
            GameCanvas.currentScreen.pauseGame();
        }

        // In mode 0 with the menu open, the music player is stopped and dropped. Exceptions are
        // ignored, so a player that is already null does no harm.
        if (gameMode == 0 && GameEngine.menuOpen) {


            try {


                Animator.player.stop();


                Animator.player = null;


            } catch (Exception exception) {
            }

        } else {


            Animator.stopAll();
        }


        boolean effect1Active = false;

        // The clock stops on every hide. showNotify restarts it only for mode 3.
        clockRunning = false;
    }

    public final void showNotify() {
        if (gameMode != 0) {


            if (gameMode == 1 || gameMode == 7) {


                if (hintShown && !smallScreen) {
                    enemyAnim.play(1, 1000, defaultY);
                }

            } else if (gameMode == 3) {


                boolean effect1Active = true;
                clockRunning = true;
            }
        }

        hasExtraCursor = true;

        // Releases that happen while the screen is hidden may never arrive, so held flags are
        // cleared here to keep keys from staying stuck.
        for (int i = 0; i < enemyAlive.length; i++) {
            enemyAlive[i] = false;
        }

    }

}
