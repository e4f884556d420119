/*
 * Turns the wave tables into enemies. loadWave reads one wave of the current level, loads each
 * enemy type's sheet if needed, and appends one Enemy per character to enemies with a staggered
 * spawn delay. On a boss level the boss wave also creates the boss through setBossState. The level
 * calls setBossState again on every boss state change, and it rebuilds the boss sprite from bossX,
 * bossY and the shared bossDamage. loadWave reads the static waveIndex, which must be 0 on a
 * level's first call so that the per-level reset runs.
 */
package GalveVex;

import javax.microedition.lcdui.Image;

/**
 * Level data and wave loading, the enemies on the field, and the boss with its bombs. The level
 * class drives the waves and the boss through the statics and instance fields below.
 */
public class LevelController
{
    /**
     * The waves of each level; each character is one enemy of type 0 to 11 (a and b are 10 and
     * 11), in spawn order. Levels 9, 19 and 29 hold the bosses; their waves 3, 5 and 4 bring the
     * boss.
     */
    private static final String[][] LEVELS = {
        {"00", "000", "000"},
        {"00", "000", "000"},
        {"10", "00", "01"},
        {"110", "011", "101"},
        {"611", "661", "160", "166"},
        {"366", "363", "161", "663"},
        {"6336", "1113", "6630", "6631"},
        {"7606", "7676", "1363", "6363"},
        {"1177", "0303", "1676", "1613", "6313"},
        {"336", "637", "6300", "113", "730"},
        {"210", "716", "211"},
        {"261", "213", "327"},
        {"402", "614", "207"},
        {"7120", "2434", "1747"},
        {"8302", "3432", "1178"},
        {"b312", "2b17", "80b0"},
        {"1844", "b214", "4306"},
        {"58b2", "2805", "3164"},
        {"254", "4182", "831", "b32"},
        {"3", "21", "1", "01", "6", "1", "3"},
        {"a17", "b31", "271"},
        {"ab1", "a54", "2b1"},
        {"954", "418", "505"},
        {"765", "9a1", "375"},
        {"656", "a13", "a0b9"},
        {"a51", "a82", "9a3"},
        {"9a1", "785", "952", "62"},
        {"835", "0a7", "875", "915"},
        {"4a1", "90", "a3", "0a4", "3b1"},
        {"6", "31", "0", "1", "5", "3"}
    };
    /**
     * Levels that open with a tutorial page.
     */
    private static final int[] TUTORIALS = {0, 2, 4, 5, 7, 9, 10, 12, 14, 15, 17, 19, 20, 22, 29};
    /**
     * Per enemy type: strip columns, walking frames (those before the death frames), hit points.
     */
    private static final int[] COLUMNS = {7, 6, 8, 8, 9, 9, 10, 8, 10, 8, 10, 10};
    private static final int[] WALK_FRAMES = {6, 5, 7, 7, 8, 6, 9, 7, 7, 7, 7, 7};
    private static final int[] HEALTH = {1, 2, 2, 4, 4, 6, 6, 8, 8, 8, 12, 10};
    /**
     * Per boss (50, 100, 150), per state: index in its bossImages array and strip columns. Boss
     * 50: home, dive, death. Boss 100: patrol, bomb run, death. Boss 150: dive, bomb run, castle
     * strike, death, patrol.
     */
    private static final int[][] BOSS_SHEETS = {
        {0, 8, 1, 8, 2, 8},
        {0, 4, 1, 8, 2, 8},
        {1, 8, 2, 8, 3, 8, 4, 8, 0, 8}
    };
    /**
     * Boss hit points; this table and BOSS_WAVE are indexed by bossId / 50 - 1, so 0, 1 and 2 for
     * bosses 50, 100 and 150.
     */
    private static final int[] BOSS_HEALTH = {40, 50, 70};
    private static final int[] BOSS_WAVE = {3, 5, 4};
    public static final int enemyType1 = 1;
    public static final int enemyType2 = 2;
    public static final int enemyType3 = 3;
    public static final int enemyType4 = 4;
    public static final int enemyType5 = 5;
    public static final int enemyType6 = 6;
    public static final int enemyType7 = 7;
    public static final int enemyType8 = 8;
    public static final int enemyType9 = 9;
    public static final int enemyType10 = 10;
    public static final int enemyType11 = 11;
    /**
     * Enemy total of each level, for the progress meter.
     */
    public static int[] wavesPerLevel = new int[30];
    /**
     * [3] is the line the boss-50 bottom climbs back to; [4] the top edge for ammo-3 shots.
     */
    public static int[] screenBounds = {72, 248, 0, 100, -40};
    /**
     * The wave to load; loadWave reads it but never advances it.
     */
    public static int waveIndex;
    /**
     * Set on every loadWave call to the wave count of the level passed.
     */
    public static int totalWaves;
    public static boolean bossLevel;
    public static int bossId;
    public static boolean bossAttacking;
    /**
     * The y that boss 50's dive state starts from in setBossState.
     */
    public static int bossLastY;
    /**
     * Hits on the boss that survive a state change: setBossState copies this value into every new
     * boss sprite.
     */
    public static int bossDamage;
    public static int charge1;
    public static int charge2;
    public static int charge3;
    public static int charge4;
    /**
     * The wave index of the last load; SoundThread compares it with the boss waves.
     */
    public static int stage;
    public static boolean enabled;
    public static int sparkleFrame;
    public static long minutes;
    public static int seconds;
    public static boolean paused;
    public static int shots;
    public static boolean[] levelFlags = new boolean[30];
    /**
     * Replaced rather than updated on each state change; loadWave sets it to null at wave 0, and
     * it stays null until the boss wave.
     */
    public Enemy boss;
    /**
     * Enemies of every wave loaded so far; loadWave only appends and never clears this list, not
     * even at wave 0.
     */
    public ShotList enemies;
    public ShotList bossBullets;
    /**
     * The wave string last loaded, stored as an Object.
     */
    public Object waveData;
    public boolean showingTutorial;
    public int bossX;
    public int bossY;
    /**
     * Start position of the bomb, set when boss 100 or 150 enters state 1, its bomb run.
     */
    public int bombX;
    public int bombY;
    public int bombCount;

    /**
     * Sums the lengths of each level's wave strings; level 0, for example, is 2 + 3 + 3 = 8
     * enemies.
     */
    static
    {
        for(int i = 0; i < 30; i++)
            for(int j = 0; j < LEVELS[i].length; j++)
                wavesPerLevel[i] += LEVELS[i][j].length();
    }

    public LevelController(unnamed.GameScreen game)
    {
        enemies = new ShotList();
        bossBullets = new ShotList();
    }

    /**
     * Appends wave waveIndex of the level to enemies, loading the enemy sheets it needs, and
     * brings the boss with its boss wave. Wave 0 also resets the boss and sets the level's wave
     * count, boss and tutorial. A wave index past the last adds nothing.
     */
    public void loadWave(int levelIndex)
    {
        // A levelIndex outside 0 to 29 throws ArrayIndexOutOfBoundsException here.
        String[] waves = LEVELS[levelIndex];
        totalWaves = waves.length;
        if(waveIndex == 0)
        {
            boss = null;
            bossDamage = 0;
            bombCount = 0;
            bossAttacking = false;
            // Levels 9, 19 and 29 are boss levels; for level 19, bossId is 19 / 10 * 50 + 50 =
            // 100.
            bossLevel = levelIndex % 10 == 9;
            bossId = bossLevel ? levelIndex / 10 * 50 + 50 : 0;
            showingTutorial = false;
            // A linear scan of TUTORIALS; levelIndex 5 matches an entry, so that level shows a
            // tutorial.
            for(int i = 0; i < TUTORIALS.length; i++)
                if(TUTORIALS[i] == levelIndex)
                    showingTutorial = true;
        }
        // stage is set even when the index is past the last wave, before the early return.
        stage = waveIndex;
        if(waveIndex >= waves.length)
            return;
        String wave = waves[waveIndex];
        waveData = wave;
        // Enemies enter one after another in four lanes just above the field.
        for(int k = 0; k < wave.length(); k++)
        {
            // Reads the character as a base-12 digit, so 'a' gives 10 and 'b' gives 11; any other
            // character gives -1, which fails the array lookup on the next line.
            int type = Character.digit(wave.charAt(k), 12);
            // Reads the sheet only if it is still null; Resources.loadGroup(0) may already have
            // filled it.
            if(Resources.enemyImages[type] == null)
                Resources.enemyImages[type] = Resources.loadImage("/Game/enemy" + type + ".png");
            Image image = Resources.enemyImages[type];
            // The lane cycles with k and shifts by waveIndex, so each wave starts one lane further
            // along; wave 1 with k 0 gives x = 80 + 42 = 122, the second lane.
            int x = 80 + 42 * ((k + waveIndex) % 4);
            // Pulls x back so the enemy's right edge, x plus one frame width, stays at or left of
            // 248.
            if(x > 248 - image.getWidth() / COLUMNS[type])
                x = 248 - image.getWidth() / COLUMNS[type];
            // Each enemy starts at y -24. Its spawn delay grows with k by 40 calls in levels 0 to
            // 9, 35 in levels 10 to 19 and 30 in levels 20 to 29; the third enemy of level 12
            // waits 2 * 35 = 70.
            enemies.add(new Enemy(image, COLUMNS[type], WALK_FRAMES[type], x, -24, type, HEALTH[type], k * (40 - levelIndex / 10 * 5)));
        }
        // Runs only on a boss level's boss wave.
        if(bossLevel && waveIndex == BOSS_WAVE[bossId / 50 - 1])
        {
            int b = bossId / 50 - 1;
            // Boss 150 enters in state 4, its patrol; the other two bosses enter in state 0.
            int state = b == 2 ? 4 : 0;
            // Centres one frame on x 160 using width / columns / 2; a 640-wide sheet with 8
            // columns gives 160 - 40 = 120.
            bossX = 160 - bossSheet(b, state).getWidth() / BOSS_SHEETS[b][state * 2 + 1] / 2;
            bossY = b == 1 ? 16 : 0;
            setBossState(bossId, state);
        }
    }

    private static Image bossSheet(int b, int state)
    {
        // b values 0, 1 and 2 select the sheets of bosses 50, 100 and 150. These arrays must be
        // loaded, because releaseBoss sets them to null.
        Image[] images = b == 0 ? Resources.bossImages1 : b == 1 ? Resources.bossImages2 : Resources.bossImages3;
        // In a BOSS_SHEETS row the even entries are image indexes and the odd ones are column
        // counts, so state s uses [2s] and [2s + 1].
        return images[BOSS_SHEETS[b][state * 2]];
    }

    /**
     * Replaces the boss with a new sprite for the state, at bossX, bossY; boss 50 keeps to the
     * centre, at home or at bossLastY for its dive. A bomb run starts its bomb under the boss. A
     * dying boss has no bounds, so shots pass through it.
     */
    public void setBossState(int id, int state)
    {
        // An id of 50, 100 or 150 gives b = 0, 1 or 2.
        int b = id / 50 - 1;
        Image image = bossSheet(b, state);
        int cols = BOSS_SHEETS[b][state * 2 + 1];
        int x = bossX;
        int y = bossY;
        // In home or dive, boss 50 ignores bossX and bossY.
        if(b == 0 && state < 2)
        {
            x = 160 - image.getWidth() / cols / 2;
            // Home puts the bottom of bossImages1[1] on screenBounds[3]; a 60-high image gives y =
            // 100 - 60 = 40.
            y = state == 1 ? bossLastY : screenBounds[3] - Resources.bossImages1[1].getHeight();
        }
        // frames equals cols, so every column loops, and a spawnDelay of 0 means the boss does not
        // wait.
        boss = new Enemy(image, cols, cols, x, y, id, BOSS_HEALTH[b], 0);
        // Health resets to the table value on every state change, but damage carries over, so a
        // state change does not heal the boss.
        boss.damage = bossDamage;
        // The death state is 2 for bosses 50 and 100 and 3 for boss 150.
        if(state == (b == 2 ? 3 : 2))
            boss.bounds = null;
        else
        if(state == 1 && b == 1)
        {
            // The bomb-run sheet has 8 columns, so width / 16 is half a frame, the frame's centre.
            // bombY puts the bottom of bossImages2[3] level with the sheet's bottom.
            bombX = x + Resources.bossImages2[1].getWidth() / 16;
            bombY = y + Resources.bossImages2[1].getHeight() - Resources.bossImages2[3].getHeight();
        } else
        if(state == 1 && b == 2)
        {
            // width / 24 is a third of one frame if bossImages3[1] has 8 columns; bombY is half
            // that sheet's height below the boss's top.
            bombX = x + Resources.bossImages3[1].getWidth() / 24;
            bombY = y + Resources.bossImages3[1].getHeight() / 2;
        }
    }
}
