/*
 * Runs a castle-defence level. Enemies descend toward the castle line at y 164, the player charges
 * and launches shots of five ammo types, and boss levels add their own attacks. updateState is the
 * per-frame step: it moves shots, enemies and effects, applies hits and runs boss phases, then
 * reads input. paint draws the screen that gameState and menuOpen select. The two share fields
 * such as phase, power, targetX, shotKind and shots, and paint also ticks the countdown and the
 * fire cooldown that handleInput waits on. finishLevel and updateCastleHealth move gameState to 1
 * or 4, and resetGame restores the level start.
 */
package GalveVex;

import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameScreen
{
    /**
     * Index in iconTable that updateIconSlot overwrites with the sound icon id. 2 is also
     * optionSlotA, the menu position of the sound button.
     */
    private static int iconSlot = 2;
    /**
     * Icon ids for the four pause-menu positions. updateIconSlot points iconTable at this same
     * array, so its write to slot 2 changes these values too. Its length of 4 bounds menuSelection
     * to 0..3.
     */
    private static int[] iconIds = {14, 23, 28, 17};
    /**
     * Null until updateIconSlot runs, and pauseGame calls it before opening the menu.
     * handleMenuInput reads its length on navigation keys, so the menu must first be opened
     * through pauseGame.
     */
    private static int[] iconTable;
    /**
     * Time the sound-toggle notice (subMenu 3) opened. handleMenuInput closes the notice once 500
     * ms have passed.
     */
    private long menuStartTime;
    /**
     * Menu positions of the sound toggle (2) and of the quit confirmation (3). handleMenuInput
     * compares menuSelection with both.
     */
    private static int optionSlotA;
    private static int optionSlotB;
    /**
     * The unnamed.GameScreen given to the second constructor. Every resource, audio, text and save
     * call here goes through it, so it must be set before tick or paint runs.
     */
    unnamed.GameScreen gameScreen;
    /**
     * Built from gameScreen in the constructor. It holds the enemy list, boss, boss bullets, bomb
     * position and wave data that the update and draw code share.
     */
    private LevelController controller;
    /**
     * Passed to every animate call here; nothing in this class assigns it.
     */
    public int frameOffset;
    /**
     * Set by tick at load step 12; nothing in this class reads it.
     */
    public boolean initRequested;
    /**
     * Highlighted pause-menu entry. paint lays the four main entries out two by two: 0 resume
     * top-left, 1 restart top-right, 2 sound bottom-left, 3 quit bottom-right. The confirmation
     * pages use only 0 and 1, and 0 backs out.
     */
    private int menuSelection;
    /**
     * Screen state. updateState handles 8 (quit), 6 (reload level), 1 (level complete), 4 (castle
     * destroyed or countdown over) and 2 (reset then play), and treats any other value as play.
     * paint draws 0, 1, 3, 4 and 12, and draws nothing for other values unless the menu is open.
     */
    public static int gameState;
    /**
     * True while the pause menu shows. updateState then skips all play updates and handles only
     * menu input, and paint draws only the menu.
     */
    public static boolean menuOpen;
    /**
     * Read or saved by the main canvas; nothing here uses them.
     */
    public static boolean paused;
    public static boolean storedFlag;
    /**
     * Read by SoundThread; the main canvas only clears it.
     */
    public static boolean active;
    /**
     * Pause-menu page: 0 is the main list, 1 the quit confirmation, 2 the restart confirmation,
     * and 3 the brief notice after toggling sound, which handleMenuInput closes after 500 ms.
     */
    public static int subMenu;
    /**
     * Chosen by updateGunIndex: aims 20 to 30 set it false and aims 30 to 50 set it true.
     * updateShots uses it to pick between two pull-back rates when gunIndex is 2.
     */
    private boolean rangeMode;
    /**
     * Horizontal aim in pixels. Each steer press moves it by 10, and it returns to 0 after most
     * launches. It becomes the shot's angle, and its bucket |targetX / 2| / 10 picks the
     * touch-mode offsets; for example, -60 gives bucket 3.
     */
    private int targetX;
    /**
     * Charge built while fire is held, in steps of a fifth of getMaxCharge(). At launch it becomes
     * the shot speed, with a floor of 6.
     */
    private int power;
    /**
     * Charge step 0 to 4, raised by one per frame that fire is held. While it is below 4 the
     * waiting shot is pulled back toward the launcher. Types other than 3 can only be steered
     * while it is still 0.
     */
    private byte phase;
    /**
     * True from the start of a type 3 volley until the volley ends or resetShotCounters runs. Type
     * 3 can be steered only while it is true, and can be charged or launched only while it is
     * false.
     */
    private static boolean waiting;
    /**
     * Counts chained shots. A type 3 volley stops queuing shots at 16, and applyShot and updateAim
     * end the volley once one shot is left and this count has reached 16.
     */
    private int ammoCount;
    /**
     * True once a type 2 launch has queued its follow-up shot. Together with shotsFired it lets
     * transferShot hand the launch on to the next waiting shot.
     */
    private static boolean secondShotDone;
    /**
     * Counts transferShot hand-offs within a type 2 burst. The second hand-off ends the burst, so
     * one launch sends three shots.
     */
    private static int shotsFired;
    /**
     * Every projectile of the current ammo type: the one waiting on the launcher and any in
     * flight. spawnPlayer only appends, so callers that swap ammo clear the list first.
     */
    private ShotList shots;
    /**
     * Most recent effect made by addEffect; the same object is also in effects.
     */
    private AnimatedSprite effectSprite;
    /**
     * Set to 0 whenever a wave is cleared or the level reloads or resets; nothing here adds to it.
     */
    public static int pendingScore;
    public static int hitCount;
    /**
     * Hit and explosion animations. updateEffects drops each one at its last frame, and paint
     * draws them only while effectsVisible is true.
     */
    private ShotList effects;
    public static int hits;
    /**
     * Kind of the current shot. spawnPlayer sets it to match ammoType (0 to 4), and the chaining
     * code sets it to 2 or 3. It picks getMaxCharge, the movement branch in updateAim and the
     * damage rule applied on hits.
     */
    private int shotKind;
    private int trailCount;
    /**
     * Set on every hit and bomb impact. It is cleared as soon as any single effect finishes, which
     * hides all remaining effects until the next hit.
     */
    private boolean effectsVisible;
    /**
     * The last shot built by spawnPlayer or by a chaining step; it is only held here until it is
     * added to shots.
     */
    private Shot pendingShot;
    /**
     * Play-frame counter, raised once per updateEnemyMovement call. Taking it modulo 3, 5, 50 or
     * 200 paces enemy steps, sprite frames and the start of boss attacks. resetGame and gameState
     * 6 set it back to 0.
     */
    private static long frameNo;
    /**
     * Gun sprite index from 1 to 7, picked by updateGunIndex from aim and charge. It selects the
     * pull-back in updateShots and the sprite and offset in drawLauncher, and returns to 1 after
     * each launch.
     */
    private int gunIndex;
    /**
     * Selected ammo type, 0 to 4. Key 114 cycles it among the charged types, and types 1 to 4 fall
     * back to 0 once their shot or volley is spent.
     */
    private static int ammoType;
    /**
     * Direction flag reused by the boss phases. Bosses 100 and 150 patrol left while it is false
     * and right while it is true; boss 50, and boss 150 in its dive, descend while it is true.
     */
    private boolean turning;
    /**
     * Frame counter shared by the boss attacks, the boss wind-down and the short delay before a
     * normal level finishes. Each user sets it to 0 before it starts counting.
     */
    private int timer;
    /**
     * Attack pattern of boss 150: 0 drops bombs and 1 dives. It flips each time an attack starts.
     */
    private int subPhase;
    /**
     * Set when a boss is killed. updateState then plays the wind-down and finishes the level, and
     * updateEnemies removes any remaining enemies while it stays set.
     */
    private static boolean bossMode;
    /**
     * Set to true just before a boss hit starts a SoundThread, and to false just before an enemy
     * hit does.
     */
    public static boolean hitFlag;
    /**
     * Death animation of the last killed enemy, drawn by drawEnemyDeath at hitX, hitY from sheet
     * hitType. While it shows, the next wave is not loaded.
     */
    private boolean showHit;
    /**
     * Where drawEnemyDeath draws, copied from the killed enemy's position.
     */
    private int hitX;
    private int hitY;
    /**
     * The killed enemy's type, used as the index into Resources.enemyImages for the death
     * animation.
     */
    private int hitType;
    /**
     * Ticks of the current death animation. At 10 the animation ends and the count returns to 0.
     */
    private int hitTicks;
    /**
     * Frame step (0, 1 or 2) of a three-frame death animation, switched at ticks 1, 4 and 8.
     */
    private int hitFrame;
    /**
     * True while a type 1 trap zone lies on the field. Enemies inside it are held still, and paint
     * turns the zone off after 9 seconds, or after 19 with touch controls.
     */
    private boolean zoneActive;
    /**
     * Trap rectangle, placed under the hit enemy. Its width is a third of the trap image minus 5
     * and its height is the full image height; it is shifted left so it stays within x 320.
     */
    private int zoneX;
    private int zoneY;
    private int zoneW;
    private int zoneH;
    /**
     * Damage unit, set just before each hit: 2 with touch controls, 1 otherwise.
     */
    private int damagePerHit;
    /**
     * Index of the enemy that a type 2 shot is passing through, or -1 for none. While it is set,
     * updateEnemies skips damage and effects for that enemy, so overlapping it over several frames
     * deals damage once.
     */
    private int lockedEnemy;
    /**
     * Set once a type 2 shot is spent on a hit; while it is true, a type 2 hit does not lock onto
     * an enemy.
     */
    private boolean shotFired;
    /**
     * Set while a boss dive or bomb impact is under way and cleared when it ends; nothing in this
     * class reads it.
     */
    static boolean cameraLock;
    /**
     * Time of the last type 1 hit; elapsedSeconds measures the trap zone's age from it.
     */
    private Date startTime;
    /**
     * Damage taken by the castle. updateCastleHealth turns castleHealth minus this into a percentage
     * and ends the game when it reaches castleHealth.
     */
    private int castleDamage;
    /**
     * Counts attack cycles of enemies standing at the castle line, shared by all of them. Every
     * 4th cycle deals damage.
     */
    private long hitCounter;
    /**
     * Castle image index 0 to 3, set by updateCastleHealth. It also sets the castle height at
     * which boss 150's bombs land.
     */
    private int hpLevel;
    /**
     * Counts enemies that have started moving (spawnTick reached spawnDelay) and sizes the HUD
     * meter. Only resetGame sets it back to 0.
     */
    private static int waveCount;
    /**
     * Points A and B used in touch mode. updateAim picks them from the aim bucket and places the
     * crosshair between them according to the charge.
     */
    private int aimX1;
    private int aimY1;
    private int aimX2;
    private int aimY2;
    /**
     * Crosshair position drawn in touch mode. 0,0 means unset, and updateAim then centres the
     * crosshair just above the launcher.
     */
    private int crossX;
    private int crossY;
    /**
     * True while a fired shot is moving; ammo switching with key 114 waits until it is false.
     */
    private boolean busy;
    /**
     * Whether the tutorial has reached its second page. The first fire press sets it, and a later
     * press closes the tutorial.
     */
    public static boolean tutorialPageTwo;
    /**
     * Selects the castle image set (0 to 2) and which wall upgrade flags drawCastle reads.
     */
    public static int wallType;
    private static int groundY;
    /**
     * Castle health left, as a percentage held at 0 or above. finishLevel turns it into the
     * level's star rating.
     */
    public static int hpPercent;
    /**
     * How many pixels of the HUD meter show, counted from its right edge; updateEnemyMovement sets
     * it.
     */
    private int meterX;
    /**
     * x positions of the ammo icons: entries 0 and 1 are the two special-ammo spots and entry 2 is
     * the basic ammo.
     */
    private int[] gunX;
    /**
     * y positions for the two frames of an icon's bob. Both are 207, so the only visible bob is
     * the extra 2 px that some types add on the second frame.
     */
    private int[] gunY;
    /**
     * Frame counter shared by the boss 100 bomb, the trap zone and the selected ammo icon. Each of
     * them advances and wraps it in its own way.
     */
    public static int animFrame;
    /**
     * Frame counters for recharging ammo types 1 to 4 in drawAmmoBars. resetShotCounters zeroes
     * the one for the current type.
     */
    private int ammoTick1;
    private int ammoTick2;
    private int ammoTick3;
    private int ammoTick4;
    /**
     * True after finishLevel unlocks an ammo type. paint then shows the unlock screen and the
     * countdown stops, and the next confirm in updateMainMenu dismisses it before the
     * level-complete step.
     */
    private static boolean unlockShown;
    /**
     * Set by finishLevel; nothing in this class reads or clears it.
     */
    public static boolean finished;
    /**
     * Countdown, starting at 4:00. seconds counts down to -1; on the next tick -1 becomes 59 and
     * minutes drops by one. paint ends the level when the countdown reaches 0 minutes and -1
     * seconds.
     */
    public static long minutes;
    public static int seconds;
    /**
     * Two-digit text drawn by paint and rebuilt on each countdown tick.
     */
    private static String minutesText;
    private static String secondsText;
    /**
     * Raised each time the countdown rolls over a minute; nothing here reads it.
     */
    private static int secondCount;
    private static int frameTicks;
    /**
     * Time of the last countdown tick; the next tick comes once 1000 ms have passed.
     */
    private static long lastFpsTime;
    /**
     * Lowered on each countdown tick; nothing here reads it.
     */
    private static int secondsLeft;
    /**
     * Countdown time in seconds as last displayed, refreshed on every play frame.
     */
    private static long totalSeconds;
    /**
     * A third of totalSeconds; paint computes it.
     */
    public static long timeBonus;

    static
    {
        // Menu positions of the sound toggle and the quit confirmation, matching paint's 2 by 2
        // layout.
        optionSlotA = 2;
        optionSlotB = 3;
        subMenu = 0;
        pendingScore = 0;
        hitCount = 0;
        hits = 0;
        frameNo = 0L;
        ammoType = 0;
        hitFlag = false;
        cameraLock = false;
        wallType = 0;
        // Bottom edge of the castle image. drawCastle aligns the castle and badges to it.
        groundY = 180;
        hpPercent = 0;
        animFrame = 0;
        finished = false;
        // The countdown starts at 4:00; resetGame and gameState 6 set it back.
        minutes = 4L;
        seconds = 0;
        minutesText = "00";
        secondsText = "00";
        secondCount = 1;
        frameTicks = 0;
        lastFpsTime = 0L;
        secondsLeft = 60;
    }

    /**
     * Sets the per-instance defaults only. The second constructor calls this first and then
     * attaches gameScreen and the controller.
     */
    public GameScreen()
    {
        initRequested = false;
        rangeMode = false;
        targetX = 0;
        power = 0;
        phase = 0;
        ammoCount = 0;
        shots = new ShotList();
        effects = new ShotList();
        shotKind = 0;
        trailCount = 0;
        gunIndex = 1;
        timer = 0;
        subPhase = 0;
        hitX = 0;
        hitY = 0;
        hitType = 0;
        hitTicks = 0;
        hitFrame = 0;
        zoneX = 0;
        zoneY = 0;
        zoneW = 0;
        zoneH = 0;
        damagePerHit = 0;
        // -1 means no enemy is locked by a type 2 shot.
        lockedEnemy = -1;
        castleDamage = 0;
        hitCounter = 0L;
        hpLevel = 0;
        aimX1 = 0;
        aimY1 = 0;
        aimX2 = 0;
        aimY2 = 0;
        crossX = 0;
        crossY = 0;
        meterX = 0;
        // Three ammo-icon x positions: two special-ammo spots and the basic-ammo spot.
        gunX = (new int[] {
            72, 105, 207
        });
        gunY = (new int[] {
            207, 207
        });
        ammoTick1 = 0;
        ammoTick2 = 0;
        ammoTick3 = 0;
        ammoTick4 = 0;
    }

    /**
     * Calls the no-argument constructor first so every default is in place before gameScreen is
     * stored and the LevelController is built from it.
     */
    public GameScreen(unnamed.GameScreen midlet1)
    {
        this();
        unnamed.DebugLog.print(1, "creating game");
        gameScreen = midlet1;
        controller = new LevelController(gameScreen);
    }

    /**
     * Steps through loading as driven by unnamed.GameScreen.loadStep. Values other than 3, 12 and 13 do
     * nothing here.
     */
    public final void tick()
    {
        // Step 3: resource group 0 is loaded before spawnPlayer and loadLevel use
        // gameScreen.resources, then a waiting shot is placed on the launcher and the first wave
        // loads.
        if(unnamed.GameScreen.loadStep == 3)
        {
            gameScreen.resources.loadGroup(0);
            spawnPlayer();
            loadLevel();
            return;
        }
        // Step 12: play starts through beginPlay, which closes the menu and runs one update.
        if(unnamed.GameScreen.loadStep == 12)
        {
            initRequested = true;
            beginPlay();
            return;
        }
        // Step 13: loadStep moves to 999, which none of these checks act on, so later ticks do
        // nothing.
        if(unnamed.GameScreen.loadStep == 13)
        {
            unnamed.GameScreen.loadStep = 999;
        }
    }

    /**
     * Resumes play and runs a first updateState. Any Throwable, errors included, is logged instead
     * of passed up, so a failure leaves the game without that first update.
     */
    private void beginPlay()
    {
        try
        {
            resumeGame();
            updateState();
        }
        catch(Throwable t)
        {
            unnamed.DebugLog.print(1, (new StringBuffer()).append("exception in intialise game: ").append(t).toString());
        }
    }

    /**
     * Empty; calling it has no effect.
     */
    public static void placeholder()
    {
    }

    // picks the gun sprite that matches the current aim and charge
    private void updateGunIndex(int aim, int charge, int maxCharge)
    {
        // While any shot of kind 4, 1 or 2 has risen more than half its height above its start
        // line, the gun keeps its sprite and the method returns early.
        if(shotKind == 4 || shotKind == 1 || shotKind == 2)
        {
            int count = shots.size();
            for(int i1 = 0; i1 < count; i1++)
            {
                Shot shot = shots.shotAt(i1);
                if(shot.yPos < unnamed.GameConstants.initialPlayerY - shot.height / 2 || shot.yPos < unnamed.GameConstants.laserPlayerY - shot.height / 2)
                {
                    return;
                }
            }
        }
        // Aim bands are checked top down and share their end values, so aim 30 falls in the first
        // band and 50 in the second. Because targetX moves in steps of 10, aims 20 and 30 set
        // rangeMode false and aims 40 and 50 set it true.
        if(aim >= 20 && aim <= 30)
        {
            rangeMode = false;
            System.out.println((new StringBuffer()).append("xxxxxxxx").append(aim).toString());
            System.out.println((new StringBuffer()).append("yyyyyyyyyyy").append(charge).toString());
            // A band takes effect only while the charge lies strictly between maxCharge/3 and
            // maxCharge, excluding maxCharge/2 itself. With maxCharge 15 the charge goes 3, 6, 9,
            // 12, 15, so 6, 9 and 12 set the sprite and 3 and 15 leave it unchanged.
            if(charge > maxCharge / 3 && charge < maxCharge / 2)
                gunIndex = 2;
            else
            if(charge > maxCharge / 2 && charge < maxCharge)
                gunIndex = 2;
        } else
        if(aim >= 30 && aim <= 50)
        {
            rangeMode = true;
            if(charge > maxCharge / 3 && charge < maxCharge / 2)
                gunIndex = 2;
            else
            if(charge > maxCharge / 2 && charge < maxCharge)
                gunIndex = 2;
        } else
        if(aim >= 50 && aim <= 80)
        {
            if(charge > maxCharge / 3 && charge < maxCharge / 2)
                gunIndex = 3;
            else
            if(charge > maxCharge / 2 && charge < maxCharge)
                gunIndex = 3;
        } else
        if(aim >= 80 && aim <= 120)
        {
            if(charge > maxCharge / 3 && charge < maxCharge / 2)
                gunIndex = 4;
            else
            if(charge > maxCharge / 2 && charge < maxCharge)
                gunIndex = 4;
        } else
        if(aim <= -30 && aim >= -50)
        {
            if(charge > maxCharge / 3 && charge < maxCharge / 2)
                gunIndex = 5;
            else
            if(charge > maxCharge / 2 && charge < maxCharge)
                gunIndex = 5;
        } else
        if(aim <= -50 && aim >= -80)
        {
            // This band uses sprite 6 for the lower charge range and 7 for the higher one; every
            // other band uses one sprite for both.
            if(charge > maxCharge / 3 && charge < maxCharge / 2)
                gunIndex = 6;
            else
            if(charge > maxCharge / 2 && charge < maxCharge)
                gunIndex = 7;
        } else
        if(aim <= -80 && aim >= -120)
        {
            if(charge > maxCharge / 3 && charge < maxCharge / 2)
                gunIndex = 7;
            else
            if(charge > maxCharge / 2 && charge < maxCharge)
                gunIndex = 7;
        } else
        if(charge > maxCharge / 3 && charge < maxCharge / 2)
            gunIndex = 1;
        else
        if(charge > maxCharge / 2 && charge < maxCharge - maxCharge / 3)
            gunIndex = 1;
    }

    /**
     * Runs once per frame while fire is held. It raises power by a fifth of maxCharge until power
     * reaches maxCharge, steps phase up to 4, and pulls the waiting shot back toward the launcher
     * while phase is below 4. With maxCharge 15, power goes 3, 6, 9, 12, 15 over five frames and
     * then stays there.
     */
    private void updateShots(Shot shot, int maxCharge)
    {
        // Kind 3 has its own branch. It charges only before its volley has started (waiting false)
        // and uses a single pull-back step per frame.
        if(shotKind != 0 && shotKind != 4 && shotKind != 1 && shotKind != 2)
        {
            if(shotKind == 3 && !waiting)
            {
                phase++;
                if(phase > 4)
                    phase = 4;
                if(power < maxCharge)
                    power += maxCharge / 5;
                if(phase < 4 && shot.yPos >= unnamed.GameConstants.initialPlayerY)
                    if(!unnamed.GameScreen.touchControls)
                    {
                        // Key mode: the shot drifts opposite the aim by targetX/18 and 5 px down
                        // per frame; for targetX 90 that is 5 px left.
                        shot.xPos -= targetX / 18;
                        shot.yPos += 5;
                    } else
                    {
                        // Touch mode: the shot is not moved step by step but pinned to the
                        // launcher centre, 5 px above its top.
                        shot.xPos = 160 - shot.width / 2;
                        shot.yPos = Resources.launcher.getY() - 5;
                    }
            }
        } else
        {
            if(power < maxCharge)
                power += maxCharge / 5;
            phase++;
            if(phase > 4)
                phase = 4;
            // startY is the line the shot rests on: initialPlayerY for kind 0, laserPlayerY for
            // kind 4, and 0 for kinds 1 and 2. For kinds 1 and 2 the pull-back therefore runs
            // while the shot's y is not negative.
            int startY = 0;
            if(shotKind == 0)
                startY = unnamed.GameConstants.initialPlayerY;
            else
            if(shotKind == 4)
                startY = unnamed.GameConstants.laserPlayerY;
            if(!unnamed.GameScreen.touchControls && phase < 4 && shot.yPos >= startY)
            {
                // Key-mode pull-back per sprite: the shot moves against the aim and down, by
                // larger amounts for steeper aims. Sprites 5 to 7 move it right by fixed amounts,
                // and sprite 4 has no case, so the shot only gets kind 4's extra pixel.
                switch(gunIndex)
                {
                case 1:
                    shot.xPos -= targetX / 18;
                    shot.yPos += 5;
                    break;

                case 2:
                    // Sprite 2 covers two aim bands, and rangeMode (aim 40 or 50) selects the
                    // slower drift. For targetX 40 that is 5 px left and 4 down, instead of 13
                    // left and 7 down.
                    if(rangeMode)
                    {
                        shot.xPos -= targetX / 7;
                        shot.yPos += 4;
                    } else
                    {
                        shot.xPos -= targetX / 3;
                        shot.yPos += 7;
                    }
                    break;

                case 3:
                    shot.xPos -= targetX / 5;
                    shot.yPos += 8;
                    break;

                case 5:
                    shot.xPos += 13;
                    shot.yPos += 5;
                    break;

                case 6:
                    shot.xPos += 10;
                    shot.yPos += 5;
                    break;

                case 7:
                    shot.xPos += 8;
                    shot.yPos += 5;
                    break;

                default:
                    break;
                }
                // A kind 4 shot sinks one extra pixel per frame.
                if(shotKind == 4)
                    shot.yPos++;
            } else
            if(unnamed.GameScreen.touchControls && phase < 4 && shot.yPos >= startY)
            {
                // Touch mode places the shot at a fixed offset from the launcher, chosen by the
                // bucket |targetX / 2| / 10, so a steeper aim moves it further to the side. For
                // targetX -60 the bucket is 3, which puts the shot 7 px left of centre and 5 px
                // above the launcher top.
                System.out.println((new StringBuffer()).append("Ammo Placement : ").append(Math.abs(targetX / 2) / 10).toString());
                if(targetX < 0)
                {
                    // Negative aim puts the offsets left of centre. Buckets above 8 (|targetX| of
                    // 180 or more) match no case and leave the shot where it is.
                    switch(Math.abs(targetX / 2) / 10)
                    {
                    case 0:
                        System.out.println("0");
                        shot.xPos = 160 - shot.width / 2;
                        shot.yPos = Resources.launcher.getY() - 5;
                        break;

                    case 1:
                        System.out.println("1");
                        shot.xPos = (160 - shot.width / 2) - 3;
                        shot.yPos = Resources.launcher.getY() - 8;
                        break;

                    case 2:
                    case 3:
                        System.out.println("2");
                        shot.xPos = (160 - shot.width / 2) - 7;
                        shot.yPos = Resources.launcher.getY() - 5;
                        break;

                    case 4:
                    case 5:
                    case 6:
                        System.out.println("3");
                        shot.xPos = (160 - shot.width / 2) - 12;
                        shot.yPos = Resources.launcher.getY() - 2;
                        break;

                    case 7:
                    case 8:
                        System.out.println("4");
                        shot.xPos = (160 - shot.width / 2) - 10;
                        if(shotKind == 1)
                            shot.yPos = Resources.launcher.getY() - 4;
                        else
                            shot.yPos = Resources.launcher.getY() - 2;
                        break;

                    default:
                        break;
                    }
                    // A kind 4 shot sits 20 px higher than the others, and on this left side also
                    // 2 px further left.
                    if(shotKind == 4)
                    {
                        shot.xPos -= 2;
                        shot.yPos -= 20;
                    }
                } else
                {
                    // Zero or positive aim mirrors the offsets to the right of centre, with
                    // slightly different amounts from the left side.
                    switch(Math.abs(targetX / 2) / 10)
                    {
                    case 0:
                        System.out.println("0");
                        shot.xPos = 160 - shot.width / 2;
                        shot.yPos = Resources.launcher.getY() - 8;
                        break;

                    case 1:
                        System.out.println("1");
                        shot.xPos = (160 - shot.width / 2) + 3;
                        shot.yPos = Resources.launcher.getY() - 8;
                        break;

                    case 2:
                    case 3:
                    case 4:
                        System.out.println("2");
                        shot.xPos = (160 - shot.width / 2) + 5;
                        shot.yPos = Resources.launcher.getY() - 5;
                        break;

                    case 5:
                    case 6:
                        System.out.println("3");
                        shot.xPos = (160 - shot.width / 2) + 10;
                        shot.yPos = Resources.launcher.getY() - 3;
                        break;

                    case 7:
                    case 8:
                        System.out.println("4");
                        shot.xPos = (160 - shot.width / 2) + 10;
                        if(shotKind == 1)
                            shot.yPos = Resources.launcher.getY() - 4;
                        else
                            shot.yPos = Resources.launcher.getY() + 2;
                        break;

                    default:
                        break;
                    }
                    if(shotKind == 4)
                        shot.yPos -= 20;
                }
            }
        }
    }

    /**
     * Launches the waiting shot for ammo types 0, 1 and 4. The shot takes targetX as its angle and
     * power as its speed, but never less than 6, and aim and charge return to 0. Power 9 gives
     * speed 9, while a quick tap with power 3 still gives 6.
     */
    private void fireShot(Shot shot)
    {
        if(ammoType == 0 || ammoType == 4 || ammoType == 1)
        {
            shot.fired = true;
            shot.angle = targetX;
            shot.speed = power >= 6 ? power : 6;
            targetX = 0;
            power = 0;
            // Types 4 and 1 spend their charge and fall back to type 0 without a new waiting shot;
            // one is made when this shot hits (type 1) or leaves the top of the screen. Type 0
            // gets its next waiting shot at once.
            if(ammoType == 4)
            {
                LevelController.charge4 = 0;
                ammoType = 0;
            } else
            if(ammoType == 1)
            {
                LevelController.charge1 = 0;
                ammoType = 0;
            } else
            {
                spawnPlayer();
            }
            // Restarts the fire cooldown. paint counts framesSinceShot back up, and fire input needs it
            // above 5.
            unnamed.GameScreen.framesSinceShot = 0;
            // Charge state returns to its start values, ready for the next hold.
            phase = 0;
            gunIndex = 1;
            shotFired = false;
        }
    }

    /**
     * Full charge for the current shotKind: 10 for kinds 2, 3 and 4, and 15 for kinds 0 and 1 and
     * any other value. updateShots adds a fifth of it per held frame, so a full charge takes five
     * frames.
     */
    private int getMaxCharge()
    {
        if(shotKind == 0)
            return 15;
        if(shotKind == 1)
            return 15;
        if(shotKind == 2)
            return 10;
        if(shotKind == 3)
            return 10;
        if(shotKind == 4)
            return 10;
        else
            return 15;
    }

    /**
     * Per-frame play input. Fire (key 7) charges while held and launches on release, keys 8 and 9
     * steer, and key code 114 cycles the ammo type. Fire is ignored until framesSinceShot is above 5
     * after the last launch or reset.
     */
    private void handleInput()
    {
        // The close check runs before the check that sets tutorialPageTwo, so one press cannot both open
        // the second page and close the tutorial.
        if((unnamed.GameScreen.isKeyPressed(10) || unnamed.GameScreen.isKeyPressed(7)) && controller.showingTutorial && tutorialPageTwo && unnamed.GameScreen.framesSinceShot > 5)
        {
            controller.showingTutorial = false;
            // Restarts the cooldown so the press that closes the tutorial does not also launch a
            // shot.
            unnamed.GameScreen.framesSinceShot = 0;
            System.out.println((new StringBuffer()).append("Controller.shootDelay==").append(unnamed.GameScreen.framesSinceShot).toString());
        }
        if((unnamed.GameScreen.isKeyPressed(10) || unnamed.GameScreen.isKeyPressed(7)) && controller.showingTutorial && !tutorialPageTwo)
        {
            tutorialPageTwo = true;
            // Resetting framesSinceShot makes paint clear fire presses for 6 frames, so the same
            // press cannot reach the closing check above.
            unnamed.GameScreen.framesSinceShot = 0;
        }
        // Held fire charges each waiting shot that is allowed to charge. When types 0, 1 or 4 have
        // more than one shot, an unfired shot charges only once the shot before it has climbed to
        // 164 - 3 × the castle image height.
        if(unnamed.GameScreen.isKeyPressed(7) && unnamed.GameScreen.framesSinceShot > 5 && !controller.showingTutorial)
        {
            int delay = getMaxCharge();
            int count = shots.size();
            Shot shot = null;
            Effect previous = null;
            for(int l = 0; l < count; l++)
            {
                shot = shots.shotAt(l);
                if(l - 1 >= 0)
                    previous = shots.shotAt(l - 1);
                if(count > 1 && (ammoType == 0 || ammoType == 4 || ammoType == 1))
                {
                    if(previous != null && !shot.fired && previous.yPos <= 164 - 3 * Resources.castleImages1[0].getHeight())
                    {
                        updateShots(shot, delay);
                        updateGunIndex(targetX, power, delay);
                    }
                } else
                if(!shot.fired)
                {
                    updateShots(shot, delay);
                    updateGunIndex(targetX, power, delay);
                }
            }
            if(ammoType != 3)
            {
                Resources.setLauncherAngle(targetX);
                int shotX = shot.xPos;
                int shotWidth = shot.width;
            }
            return;
        }
        // Released fire: isFireTapped reports the release, and clearFireTap at the end consumes it
        // so that one release launches only once.
        if(unnamed.GameScreen.isFireTapped(7) && unnamed.GameScreen.framesSinceShot > 5 && !controller.showingTutorial)
        {
            // Types 0, 1 and 4 launch through fireShot, using the same rule as charging to decide
            // which shot may go.
            if(ammoType == 0 || ammoType == 4 || ammoType == 1)
            {
                int count = shots.size();
                Effect previous = null;
                for(int l = 0; l < count; l++)
                {
                    Shot shot = shots.shotAt(l);
                    if(l - 1 >= 0)
                        previous = shots.shotAt(l - 1);
                    if(count > 1)
                    {
                        if(previous != null && !shot.fired && previous.yPos <= 164 - 3 * Resources.castleImages1[0].getHeight())
                            fireShot(shot);
                    } else
                    if(!shot.fired)
                        fireShot(shot);
                }
            } else
            if(ammoType == 3 && !waiting)
            {
                // Type 3 starts a volley. Each current shot launches with the aimed angle and the
                // charged speed, a further waiting shot is queued at x 141, and waiting blocks a
                // second start. The volley then chains in updateAim until 16 shots have gone.
                int count = shots.size();
                for(int l = 0; l < count; l++)
                {
                    Shot shot = shots.shotAt(l);
                    shot.fired = true;
                    shot.angle = targetX;
                    shot.speed = power >= 6 ? power : 6;
                    ammoCount = 2;
                    shotKind = 3;
                    if(!unnamed.GameScreen.touchControls)
                    {
                        // In key mode the next shot is queued 5 px lower per charge step; in touch
                        // mode it is queued 5 px above the launcher top.
                        pendingShot = new Shot(gameScreen.resources.ammoImages[shotKind], 6, 5, 4, 141, unnamed.GameConstants.initialPlayerY + 5 * phase,
                                gameScreen.resources.ammoImages[shotKind].getWidth() / 6, gameScreen.resources.ammoImages[shotKind].getHeight(),
                                false, 0, 0, false, 0, 0, 3, 1);
                    } else
                    {
                        pendingShot = new Shot(gameScreen.resources.ammoImages[shotKind], 6, 5, 4, 141, Resources.launcher.getY() - 5,
                                gameScreen.resources.ammoImages[shotKind].getWidth() / 6, gameScreen.resources.ammoImages[shotKind].getHeight(),
                                false, 0, 0, false, 0, 0, 3, 1);
                    }
                    shots.add(pendingShot);
                    unnamed.GameScreen.framesSinceShot = 0;
                    waiting = true;
                }
            } else
            if(ammoType == 2 && !secondShotDone && shotsFired == 0)
            {
                int count = shots.size();
                for(int l = 0; l < count; l++)
                {
                    Shot shot = shots.shotAt(l);
                    shot.fired = true;
                    LevelController.charge2 = 0;
                    shot.angle = targetX;
                    shot.speed = power >= 6 ? power : 6;
                    ammoCount = 2;
                    shotKind = 2;
                    pendingShot = new Shot(gameScreen.resources.ammoImages[shotKind], 5, 4, 4, 149, unnamed.GameConstants.initialPlayerY,
                            gameScreen.resources.ammoImages[shotKind].getWidth() / 5, gameScreen.resources.ammoImages[shotKind].getHeight(),
                            false, 0, 0, false, 0, 0, 4, 3);
                    shots.add(pendingShot);
                    unnamed.GameScreen.framesSinceShot = 0;
                    secondShotDone = true;
                }
            }
            // After any launch other than type 2, the touch launcher and crosshair return to rest.
            // Type 2 keeps them until its burst ends.
            if(ammoType != 2)
            {
                Resources.setLauncherFrame(0);
                crossX = 160 - Resources.crosshair.getWidth() / 2;
                crossY = (GameCanvas.screenHeight - Resources.guns[0].getHeight()) + 5;
            }
            unnamed.GameScreen.clearFireTap(7);
            return;
        }
        // Steers left by 10 px per update in which key 8 reads as pressed. Type 3 steers only
        // while its volley is flying, within screenWidth/2 - 20; other types steer only before
        // charging starts (phase 0), within screenWidth/2. With screenWidth 320 the limits are
        // ±140 and ±160.
        if(unnamed.GameScreen.isKeyPressed(8) && !controller.showingTutorial)
        {
            if(ammoType == 3)
            {
                // The test runs before the step, so from -130 one more step reaches -140 and stops
                // there.
                if(targetX > -(GameCanvas.screenWidth / 2 - 20) && waiting)
                {
                    targetX -= 10;
                }
            } else
            if((ammoType == 0 || ammoType == 4 || ammoType == 1 || ammoType == 2) && targetX > -GameCanvas.screenWidth / 2 && phase <= 0)
            {
                targetX -= 10;
            }
        } else
        if(unnamed.GameScreen.isKeyPressed(9) && !controller.showingTutorial)
        {
            if(ammoType == 3)
            {
                if(targetX < GameCanvas.screenWidth / 2 - 20 && waiting)
                {
                    targetX += 10;
                }
            } else
            if((ammoType == 0 || ammoType == 4 || ammoType == 1 || ammoType == 2) && targetX < GameCanvas.screenWidth / 2 && phase <= 0)
            {
                targetX += 10;
            }
        } else
        if(unnamed.GameScreen.lastKey == 114)
        {
            if(!busy && gameState == 0)
            {
                targetX = 0;
                power = 0;
                System.out.println("in handle switch player");
                shots.clear();
                // From type 0 the search stops at type 4 without wrapping back, which leaves 0
                // selected anyway. Example: from type 0 with charge1 at 20, ammoSlots[2] 0 and
                // charge2 30, type 2 is selected.
                if(ammoType == 0)
                {
                    if(unnamed.GameScreen.ammoSlots[1] == 0 && LevelController.charge1 >= 32)
                    {
                        ammoType = 1;
                        unnamed.DebugLog.print(0, (new StringBuffer()).append("AmmoSlectedIndex").append(ammoType).toString());
                    } else if(unnamed.GameScreen.ammoSlots[2] == 0 && LevelController.charge2 >= 30)
                    {
                        ammoType = 2;
                    } else if(unnamed.GameScreen.ammoSlots[3] == 0 && LevelController.charge3 >= 33)
                    {
                        ammoType = 3;
                    } else if(unnamed.GameScreen.ammoSlots[4] == 0 && LevelController.charge4 >= 38)
                    {
                        ammoType = 4;
                    }
                } else if(ammoType == 1)
                {
                    if(unnamed.GameScreen.ammoSlots[2] == 0 && LevelController.charge2 >= 30)
                    {
                        ammoType = 2;
                    } else if(unnamed.GameScreen.ammoSlots[3] == 0 && LevelController.charge3 >= 33)
                    {
                        ammoType = 3;
                    } else if(unnamed.GameScreen.ammoSlots[4] == 0 && LevelController.charge4 >= 38)
                    {
                        ammoType = 4;
                    } else if(unnamed.GameScreen.ammoSlots[0] == 0)
                    {
                        ammoType = 0;
                    }
                } else if(ammoType == 2)
                {
                    if(unnamed.GameScreen.ammoSlots[3] == 0 && LevelController.charge3 >= 33)
                    {
                        ammoType = 3;
                    } else if(unnamed.GameScreen.ammoSlots[4] == 0 && LevelController.charge4 >= 38)
                    {
                        ammoType = 4;
                    } else if(unnamed.GameScreen.ammoSlots[0] == 0)
                    {
                        ammoType = 0;
                    } else if(unnamed.GameScreen.ammoSlots[1] == 0 && LevelController.charge1 >= 32)
                    {
                        ammoType = 1;
                    }
                } else if(ammoType == 3)
                {
                    if(unnamed.GameScreen.ammoSlots[4] == 0 && LevelController.charge4 >= 38)
                    {
                        ammoType = 4;
                    } else if(unnamed.GameScreen.ammoSlots[0] == 0)
                    {
                        ammoType = 0;
                    } else if(unnamed.GameScreen.ammoSlots[1] == 0 && LevelController.charge1 >= 32)
                    {
                        ammoType = 1;
                    } else if(unnamed.GameScreen.ammoSlots[2] == 0 && LevelController.charge2 >= 30)
                    {
                        ammoType = 2;
                    }
                } else if(ammoType == 4)
                {
                    if(unnamed.GameScreen.ammoSlots[0] == 0)
                    {
                        ammoType = 0;
                    } else if(unnamed.GameScreen.ammoSlots[1] == 0 && LevelController.charge1 >= 32)
                    {
                        ammoType = 1;
                    } else if(unnamed.GameScreen.ammoSlots[2] == 0 && LevelController.charge2 >= 30)
                    {
                        ammoType = 2;
                    } else if(unnamed.GameScreen.ammoSlots[3] == 0 && LevelController.charge3 >= 33)
                    {
                        ammoType = 3;
                    }
                }
                // spawnPlayer places a waiting shot of the chosen type on the launcher, even if
                // the type did not change.
                spawnPlayer();
            }
            // Reset to -1000 so the same key is not handled again on the next frame.
            unnamed.GameScreen.lastKey = -1000;
        }
    }

    /**
     * Pause-menu navigation. At most one key action runs per call, checked in the order 8, 9, 6,
     * 5, confirm (7 or 10), then back (11). Keys 8 and 9 step through 0 to 3 only on the main
     * page, while 6 and 5 move between rows.
     */
    private void handleMenuInput()
    {
        if(unnamed.GameScreen.consumeKeyPress(8) && subMenu == 0)
        {
            menuSelection--;
            if(menuSelection < 0)
                menuSelection = 0;
        } else
        if(unnamed.GameScreen.consumeKeyPress(9) && subMenu == 0)
        {
            menuSelection++;
            // On the main page the upper bound is iconTable.length - 1, which is 3.
            int maxSelection = subMenu != 0 ? 1 : iconTable.length - 1;
            if(menuSelection > maxSelection)
                menuSelection = maxSelection;
        } else
        if(unnamed.GameScreen.consumeKeyPress(6))
        {
            // Down a row: 0 goes to 2 and 1 goes to 3. On a confirmation page the clamp below
            // brings the value back to 1.
            if(menuSelection == 0)
                menuSelection = 2;
            if(menuSelection == 1)
                menuSelection = 3;
            int maxSelection = subMenu != 0 ? 1 : iconTable.length - 1;
            if(menuSelection > maxSelection)
                menuSelection = maxSelection;
        } else
        if(unnamed.GameScreen.consumeKeyPress(5))
        {
            // Up a row: 2 goes to 0 and 3 goes to 1; 1 also goes to 0.
            switch(menuSelection)
            {
            case 1:
                menuSelection = 0;
                break;

            default:
                break;
            }
            if(menuSelection == 2)
                menuSelection = 0;
            if(menuSelection == 3)
                menuSelection = 1;
            int maxSelection = subMenu != 0 ? 1 : iconTable.length - 1;
            if(menuSelection > maxSelection)
                menuSelection = maxSelection;
        } else
        if(unnamed.GameScreen.consumeKeyPress(7) || unnamed.GameScreen.consumeKeyPress(10))
        {
            if(subMenu == 0)
            {
                // Resume. framesSinceShot is reset so paint clears fire presses for the next 6
                // frames and the confirm press does not also fire a shot.
                if(menuSelection == 0)
                {
                    unnamed.GameScreen.framesSinceShot = 0;
                    resumeGame();
                } else
                if(menuSelection == optionSlotA)
                {
                    unnamed.GameScreen.musicOn = !unnamed.GameScreen.musicOn;
                    updateIconSlot();
                    subMenu = 3;
                    menuStartTime = System.currentTimeMillis();
                } else
                if(menuSelection == optionSlotB)
                {
                    subMenu = 1;
                    menuSelection = 0;
                } else
                if(menuSelection == 1)
                {
                    subMenu = 2;
                    menuSelection = 0;
                }
            } else
            if(menuSelection == 0)
            {
                subMenu = 0;
                menuSelection = 0;
            } else
            if(subMenu == 1)
            {
                gameState = 8;
            } else
            if(subMenu == 2)
                restartGame();
            else
            if(subMenu == 3)
                subMenu = 0;
        } else
        if(unnamed.GameScreen.consumeKeyPress(11) || gameScreen.isPaused())
            if(menuOpen)
            {
                if(subMenu == 0)
                    resumeGame();
                else
                {
                    subMenu = 0;
                    menuSelection = 0;
                }
            } else
            {
                pauseGame();
            }
        // The sound notice closes itself 500 ms after it opened, whatever keys were pressed.
        if(subMenu == 3 && System.currentTimeMillis() > menuStartTime + 500L)
            subMenu = 0;
    }

    /**
     * Points iconTable at iconIds and writes the sound icon id into slot iconSlot (2): 28 with
     * music on, 29 with it off. The write changes iconIds itself, since both names refer to the
     * same array.
     */
    private static void updateIconSlot()
    {
        iconTable = iconIds;
        int soundIconId;
        if(unnamed.GameScreen.musicOn)
            soundIconId = 28;
        else
            soundIconId = 29;
        iconTable[iconSlot] = soundIconId;
    }

    /**
     * Opens the pause menu on its main page and stops all audio. updateIconSlot runs before
     * menuOpen is set, so iconTable exists by the time handleMenuInput reads it.
     */
    public final void pauseGame()
    {
        unnamed.GameScreen.setSuspended(false);
        subMenu = 0;
        updateIconSlot();
        menuOpen = true;
        unnamed.Audio.stopAll();
    }

    /**
     * frameTime is stored both before and after audio is stopped, and the menu closes.
     */
    private void resumeGame()
    {
        unnamed.GameScreen.frameTime = System.currentTimeMillis();
        unnamed.GameScreen.setSuspended(true);
        menuOpen = false;
        unnamed.Audio.stopAll();
        unnamed.GameScreen.frameTime = System.currentTimeMillis();
    }

    /**
     * Asks the controller to load the wave for the current unnamed.GameScreen.level. Any Exception
     * is printed and swallowed, so a failed load does not stop the frame.
     */
    private void loadLevel()
    {
        try
        {
            controller.loadWave(unnamed.GameScreen.level);
        }
        catch(Exception e1)
        {
            e1.printStackTrace();
        }
    }

    /**
     * Builds a one-shot animation from a sprite sheet with cols frames across. Each frame is image
     * width / cols wide and the full image height. The animation is placed at x, y and added to
     * effects, where updateEffects removes it after its last frame.
     */
    private void addEffect(Image image, int x, int y, int cols, int rows)
    {
        effectSprite = new AnimatedSprite(image, cols, rows, 1, x, y, image.getWidth() / cols, image.getHeight(), 0, false, 0, 0, 0, 0);
        effects.add(effectSprite);
    }

    /**
     * Clears the counters of the current ammo type, then appends one unfired shot of that type at
     * its rest spot and sets shotKind to match. The frame width is the ammo image width divided by
     * the frame count: 6, 3, 5, 6 and 6 for types 0 to 4.
     */
    private void spawnPlayer()
    {
        resetShotCounters();
        if(ammoType == 0)
        {
            shotKind = 0;
            // Type 0 rests at x 147 on initialPlayerY; types 1 and 2 use the same x, 7 and 4 px
            // higher.
            pendingShot = new Shot(gameScreen.resources.ammoImages[shotKind], 6, 5, 4, 147, unnamed.GameConstants.initialPlayerY, gameScreen.resources.ammoImages[shotKind].getWidth() / 6, gameScreen.resources.ammoImages[shotKind].getHeight(), false, 0, 0, false, 0, 0, 1, 1);
            shots.add(pendingShot);
        } else
        if(ammoType == 1)
        {
            shotKind = 1;
            pendingShot = new Shot(gameScreen.resources.ammoImages[shotKind], 3, 3, 4, 147, unnamed.GameConstants.initialPlayerY - 7, gameScreen.resources.ammoImages[shotKind].getWidth() / 3, gameScreen.resources.ammoImages[shotKind].getHeight(), false, 0, 0, false, 0, 0, 0, 1);
            shots.add(pendingShot);
        } else
        if(ammoType == 2)
        {
            shotKind = 2;
            pendingShot = new Shot(gameScreen.resources.ammoImages[shotKind], 5, 4, 4, 147, unnamed.GameConstants.initialPlayerY - 4, gameScreen.resources.ammoImages[shotKind].getWidth() / 5, gameScreen.resources.ammoImages[shotKind].getHeight(), false, 0, 0, false, 0, 0, 2, 1);
            shots.add(pendingShot);
        } else
        if(ammoType == 3)
        {
            // Type 3 rests at x 141. In touch mode its y follows the launcher sprite, 5 px above
            // its top.
            shotKind = 3;
            if(!unnamed.GameScreen.touchControls)
            {
                pendingShot = new Shot(gameScreen.resources.ammoImages[shotKind], 6, 5, 4, 141, unnamed.GameConstants.initialPlayerY, gameScreen.resources.ammoImages[shotKind].getWidth() / 6, gameScreen.resources.ammoImages[shotKind].getHeight(), false, 0, 0, false, 0, 0, 3, 1);
            } else
            {
                pendingShot = new Shot(gameScreen.resources.ammoImages[shotKind], 6, 5, 4, 141, Resources.launcher.getY() - 5, gameScreen.resources.ammoImages[shotKind].getWidth() / 6, gameScreen.resources.ammoImages[shotKind].getHeight(), false, 0, 0, false, 0, 0, 3, 1);
            }
            shots.add(pendingShot);
        } else
        if(ammoType == 4)
        {
            // Type 4 rests at x 128 on laserPlayerY.
            shotKind = 4;
            pendingShot = new Shot(gameScreen.resources.ammoImages[shotKind], 6, 5, 4, 128, unnamed.GameConstants.laserPlayerY, gameScreen.resources.ammoImages[shotKind].getWidth() / 6, gameScreen.resources.ammoImages[shotKind].getHeight(), false, 0, 0, false, 0, 0, 4, 1);
            shots.add(pendingShot);
        }
    }

    // boss health bar
    private void drawBossHealth(Graphics graphics)
    {
        // Draws a vertical bar 7 px wide at boss x + 75, starting a quarter of the way down the
        // boss, with a height in pixels equal to boss.health. The first fill covers health - 1 px,
        // and the second, in another colour, covers health - 1 - damage from the same top. With
        // health 40 and damage 10: outline 40, fill 39, remaining part 29.
        graphics.setColor(0);
        graphics.drawRect(controller.boss.xPos + 75, controller.boss.yPos + controller.boss.height / 4, 7, controller.boss.health);
        graphics.setColor(0xff0000);
        graphics.fillRect(controller.boss.xPos + 75 + 1, controller.boss.yPos + controller.boss.height / 4 + 1, 6, controller.boss.health - 1);
        graphics.setColor(65280);
        graphics.fillRect(controller.boss.xPos + 75 + 1, controller.boss.yPos + controller.boss.height / 4 + 1, 6, controller.boss.health - 1 - controller.boss.damage);
    }

    /**
     * Boss collisions for bosses 50, 100 and 150; any other bossId does nothing. Each shot that
     * has left its start line and overlaps the boss hits through applyShot with enemyIndex -1. A
     * kill sets bossMode, fixes the level's coins, stores the boss position in bossX and bossY,
     * and calls setBossState; the loop then returns at the next shot because boss is null.
     */
    private void checkHits()
    {
        switch(LevelController.bossId)
        {
        case 50:
        {
            int count = shots.size();
            for(int k1 = 0; k1 < count; k1++)
            {
                Shot shot = shots.shotAt(k1);
                if(controller.boss == null)
                    return;
                // Only shots above initialPlayerY count, so a shot still on its rest line never
                // hits.
                if(shot.yPos < unnamed.GameConstants.initialPlayerY && shot.bounds != null && controller.boss.bounds != null && shot.bounds.collidesWith(controller.boss.bounds, true))
                {
                    hitFlag = true;
                    startWorker();
                    effectsVisible = true;
                    applyShot(controller.boss, shot, shotKind, -1, k1, 0);
                    if(controller.boss.damage >= controller.boss.health)
                    {
                        timer = 0;
                        bossMode = true;
                        // levelCoins is set rather than added to: the kill replaces the level's
                        // coins with 605 here, and with 845 and 1465 for the later bosses.
                        unnamed.GameScreen.levelCoins = 605;
                        controller.bossX = controller.boss.xPos;
                        controller.bossY = controller.boss.yPos;
                        controller.boss = null;
                        // The second argument picks the boss state shown next: 2 after this boss's
                        // kill, 3 for boss 150.
                        controller.setBossState(50, 2);
                    }
                }
            }
            return;
        }

        case 100:
        {
            int count = shots.size();
            for(int l1 = 0; l1 < count; l1++)
            {
                Shot shot = shots.shotAt(l1);
                if(controller.boss == null)
                    return;
                if(shot.yPos < unnamed.GameConstants.initialPlayerY && shot.bounds != null && controller.boss.bounds != null && shot.bounds.collidesWith(controller.boss.bounds, true))
                {
                    hitFlag = true;
                    startWorker();
                    effectsVisible = true;
                    applyShot(controller.boss, shot, shotKind, -1, l1, 0);
                    if(controller.boss.damage >= controller.boss.health)
                    {
                        timer = 0;
                        bossMode = true;
                        unnamed.GameScreen.levelCoins = 845;
                        controller.bossX = controller.boss.xPos;
                        controller.bossY = controller.boss.yPos;
                        controller.boss = null;
                        controller.setBossState(100, 2);
                    }
                }
            }
            return;
        }

        case 150:
        {
            int count = shots.size();
            for(int i2 = 0; i2 < count; i2++)
            {
                Shot shot = shots.shotAt(i2);
                if(controller.boss == null)
                    return;
                if(shot.yPos < unnamed.GameConstants.initialPlayerY && shot.bounds != null && controller.boss.bounds != null && shot.bounds.collidesWith(controller.boss.bounds, true))
                {
                    hitFlag = true;
                    startWorker();
                    effectsVisible = true;
                    applyShot(controller.boss, shot, shotKind, -1, i2, 0);
                    if(controller.boss.damage >= controller.boss.health)
                    {
                        timer = 0;
                        bossMode = true;
                        unnamed.GameScreen.levelCoins = 1465;
                        controller.bossX = controller.boss.xPos;
                        controller.bossY = controller.boss.yPos;
                        controller.boss = null;
                        controller.setBossState(150, 3);
                    }
                }
            }
            break;
        }

        default:
            break;
        }
    }

    /**
     * Per-frame step. Non-play states are handled first and return: 8 quit, 6 reload, 1 level
     * complete, 4 results, 2 reset. In play, with the menu closed and no tutorial, the order is
     * move shots, move enemies, age boss bullets, apply enemy hits, age effects, run the boss, and
     * apply boss hits; input and the pause toggle follow. Moving shots first makes each hit test
     * use this frame's positions.
     */
    public final void updateState()
    {
        // Quit: resets the session with true, resets the level, and sets theme to 0.
        if(gameState == 8)
        {
            menuOpen = false;
            gameScreen.setActive(true);
            restartGame();
            unnamed.GameScreen.theme = 0;
            return;
        }
        // Reloads the current level. It closes the menu, clears wave data, enemies and shots, and
        // resets the countdown to 4 minutes, then spawns a waiting shot and loads the first wave.
        // Castle damage and ammo charges are left as they are.
        if(gameState == 6)
        {
            menuOpen = false;
            gameScreen.setActive(false);
            unnamed.GameScreen.framesSinceShot = 0;
            frameNo = 0L;
            controller.waveData = null;
            LevelController.totalWaves = 0;
            pendingScore = 0;
            minutes = 4L;
            seconds = 0;
            minutesText = (new StringBuffer()).append("0").append(minutes).toString();
            secondsText = (new StringBuffer()).append(seconds).toString();
            controller.enemies.clear();
            shots.clear();
            spawnPlayer();
            loadLevel();
            return;
        }
        if(gameState == 1)
        {
            updateMainMenu();
            return;
        }
        // Results screen. Confirm (key 10) or gameScreen.isBusy() restarts the level: level 0 goes
        // straight back to play, and later levels request page 21 and resume. The back key (11)
        // restarts and requests page 3. Any other frame returns without change.
        if(gameState == 4)
        {
            cameraLock = false;
            if(menuOpen)
                handleMenuInput();
            if(!unnamed.GameScreen.consumeKeyPress(10) && !gameScreen.isBusy())
            {
                if(unnamed.GameScreen.consumeKeyPress(11))
                {
                    unnamed.DebugLog.print(0, "here in rsk");
                    System.out.println("here in rsk here in rsk ---------->");
                    unnamed.Audio.stopAll();
                    restartGame();
                    unnamed.GameScreen.pageRequested = 1;
                    unnamed.GameScreen.requestedPage = 3;
                }
                return;
            }
            restartGame();
            unnamed.Audio.stopAll();
            if(unnamed.GameScreen.level == 0)
            {
                gameState = 0;
            } else
            {
                unnamed.GameScreen.pageRequested = 1;
                unnamed.GameScreen.requestedPage = 21;
                resumeGame();
            }
            return;
        }
        // Reset, then play.
        if(gameState == 2)
        {
            gameState = 0;
            resetGame();
            return;
        }
        // Play. Updates run only while the menu is closed, and the world moves only outside the
        // tutorial.
        if(!menuOpen)
        {
            if(!controller.showingTutorial)
            {
                updateAim(shotKind);
                updateEnemyMovement();
                updateEnemyBullets();
                updateEnemies();
                updateEffects();
                if(LevelController.bossLevel)
                {
                    switch(LevelController.bossId)
                    {
                    case 50:
                        // Boss 50 appears after wave index 2; the earlier waves are ordinary
                        // enemies.
                        if(LevelController.waveIndex > 2)
                        {
                            // Wind-down after the kill. The boss disappears at its last animation
                            // frame, and about 30 frames later the level finishes, with theme and
                            // lastOpenTheme recording progress.
                            if(bossMode)
                            {
                                if(controller.boss != null && controller.boss.frame == controller.boss.frameCount - 1)
                                    controller.boss = null;
                                if(timer++ > 30)
                                {
                                    LevelController.bossLevel = false;
                                    timer = 0;
                                    unnamed.GameScreen.levelCoins = 605;
                                    unnamed.GameScreen.theme = 1;
                                    if(unnamed.GameScreen.lastOpenTheme <= 0)
                                        unnamed.GameScreen.lastOpenTheme = 1;
                                    Resources.releaseBoss();
                                    finishLevel();
                                }
                            } else
                            if(frameNo % 50L == 0L && controller.enemies.size() == 0 && LevelController.waveIndex >= LevelController.totalWaves && !LevelController.bossAttacking && !bossMode)
                            {
                                LevelController.bossAttacking = true;
                                turning = true;
                                timer = 0;
                            }
                            // the boss dives towards the base and climbs back afterwards
                            if(LevelController.bossAttacking && !bossMode)
                            {
                                // Once the boss is past 240 - (120 + castle height - 22) it stops
                                // descending, the strike starts a SoundThread, and the update
                                // thread sleeps 40 ms. The check runs on every frame the boss
                                // stays that low, so each of those frames sleeps.
                                if(controller.boss.yPos > 240 - (120 + Resources.castleImages1[0].getHeight() - 22))
                                {
                                    turning = false;
                                    cameraLock = true;
                                    startWorker();
                                    try
                                    {
                                        Thread.sleep(40L);
                                    }
                                    catch(Exception e2) { }
                                }
                                // Descent: timer counts from 0; at 30, setBossState(50, 1)
                                // replaces the boss, and after 60 the boss moves down 3 px per
                                // frame. bossLastY reads controller.boss straight after, so
                                // setBossState must have put a boss back.
                                if(turning)
                                {
                                    if(timer > 60)
                                    {
                                        controller.boss.yPos += 3;
                                    } else
                                    {
                                        timer++;
                                        if(timer == 30)
                                        {
                                            controller.boss = null;
                                            controller.setBossState(50, 1);
                                        }
                                    }
                                    LevelController.bossLastY = controller.boss.yPos;
                                } else
                                if(controller.boss.yPos > LevelController.screenBounds[3] - Resources.bossImages1[1].getHeight())
                                {
                                    if(timer > 90)
                                    {
                                        cameraLock = false;
                                        controller.boss.yPos -= 3;
                                    } else
                                    {
                                        timer++;
                                        if(timer == 70)
                                        {
                                            castleDamage += 6;
                                            updateCastleHealth();
                                        }
                                    }
                                    LevelController.bossLastY = controller.boss.yPos;
                                } else
                                {
                                    // The attack is over: the boss returns to state 0, timer
                                    // clears, and the next wave loads if any remain.
                                    cameraLock = false;
                                    LevelController.bossAttacking = false;
                                    controller.boss = null;
                                    timer = 0;
                                    controller.setBossState(50, 0);
                                    if(++LevelController.waveIndex < LevelController.totalWaves)
                                        loadLevel();
                                }
                            }
                            // animate runs after all the moves, and only when a boss is present.
                            if(controller.boss != null)
                                controller.boss.animate(frameOffset);
                        }
                        break;

                    case 100:
                        // Boss 100 appears after wave index 4.
                        if(LevelController.waveIndex > 4)
                        {
                            // Wind-down after a kill, as for boss 50, but the level finishes with
                            // theme 2 and lastOpenTheme raised to 2.
                            if(bossMode)
                            {
                                if(controller.boss != null && controller.boss.frame == controller.boss.frameCount - 1)
                                    controller.boss = null;
                                if(timer++ > 30)
                                {
                                    LevelController.bossLevel = false;
                                    timer = 0;
                                    unnamed.GameScreen.levelCoins = 845;
                                    unnamed.GameScreen.theme = 2;
                                    if(unnamed.GameScreen.lastOpenTheme < 2)
                                        unnamed.GameScreen.lastOpenTheme = 2;
                                    Resources.releaseBoss();
                                    finishLevel();
                                }
                            }
                            if(LevelController.bossAttacking && !bossMode)
                            {
                                // Bombing: a bomb falls 4 px per frame until it reaches 164 minus
                                // the bomb image height. On impact an explosion is added, the
                                // castle takes 5 damage, and the bomb restarts below the boss.
                                // Three impacts end the attack, and at wave index 5 the third
                                // impact also moves on to the next wave.
                                if(LevelController.waveIndex == 5 && controller.bombCount < 3)
                                {
                                    if(controller.bombY < 164 - Resources.bossImages2[3].getHeight())
                                    {
                                        controller.bombY += 4;
                                    } else
                                    {
                                        effectsVisible = true;
                                        cameraLock = true;
                                        startWorker();
                                        addEffect(gameScreen.resources.explosionSheet, controller.bombX - gameScreen.resources.explosionSheet.getWidth() / 10, controller.bombY - Resources.bossImages2[3].getHeight(), 5, 4);
                                        controller.bombX = controller.bossX + Resources.bossImages2[1].getWidth() / 16;
                                        controller.bombY = controller.bossY + Resources.bossImages2[1].getHeight() - Resources.bossImages2[3].getHeight();
                                        controller.bombCount++;
                                        castleDamage += 5;
                                        updateCastleHealth();
                                        controller.boss.frameCount = 5;
                                        if(controller.bombCount >= 3)
                                        {
                                            LevelController.bossAttacking = false;
                                            cameraLock = false;
                                            controller.bossX = controller.boss.xPos;
                                            controller.bossY = controller.boss.yPos;
                                            controller.boss = null;
                                            controller.bombCount = 0;
                                            controller.setBossState(100, 0);
                                            if(++LevelController.waveIndex < LevelController.totalWaves)
                                                loadLevel();
                                        }
                                    }
                                } else
                                if(controller.bombY < 164 - Resources.bossImages2[3].getHeight())
                                {
                                    controller.bombY += 4;
                                } else
                                {
                                    effectsVisible = true;
                                    cameraLock = true;
                                    startWorker();
                                    addEffect(gameScreen.resources.explosionSheet, controller.bombX - gameScreen.resources.explosionSheet.getWidth() / 10, controller.bombY - Resources.bossImages2[3].getHeight(), 5, 4);
                                    controller.bombX = controller.bossX + Resources.bossImages2[1].getWidth() / 16;
                                    controller.bombY = controller.bossY + Resources.bossImages2[1].getHeight() - Resources.bossImages2[3].getHeight();
                                    controller.bombCount++;
                                    castleDamage += 5;
                                    updateCastleHealth();
                                    controller.boss.frameCount = 5;
                                    if(controller.bombCount >= 3)
                                    {
                                        cameraLock = false;
                                        LevelController.bossAttacking = false;
                                        controller.bossX = controller.boss.xPos;
                                        controller.bossY = controller.boss.yPos;
                                        controller.boss = null;
                                        controller.bombCount = 0;
                                        // Outside wave 5 the attack just ends with timer cleared,
                                        // and the wave index stays.
                                        timer = 0;
                                        controller.setBossState(100, 0);
                                    }
                                }
                            } else
                            if(controller.boss != null)
                            {
                                // Every 200 frames, with the field empty and every wave done, a
                                // bombing run starts from the boss's current spot.
                                if(frameNo % 200L == 0L && controller.enemies.size() == 0 && LevelController.waveIndex >= LevelController.totalWaves && !LevelController.bossAttacking && !bossMode)
                                {
                                    LevelController.bossAttacking = true;
                                    controller.bossX = controller.boss.xPos;
                                    controller.bossY = controller.boss.yPos;
                                    controller.boss = null;
                                    controller.setBossState(100, 1);
                                }
                                // Patrol: 2 px per frame between x 70 and 320 - width - 80,
                                // reversing at each end. This reads controller.boss right after
                                // setBossState, so that call must leave a boss in place.
                                if(!turning)
                                {
                                    if(controller.boss.xPos > 70)
                                    {
                                        controller.boss.xPos -= 2;
                                        System.out.println("aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
                                    } else
                                    {
                                        turning = true;
                                    }
                                } else
                                if(controller.boss.xPos < 320 - controller.boss.width - 80)
                                {
                                    controller.boss.xPos += 2;
                                    System.out.println("qqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqqq");
                                } else
                                {
                                    turning = false;
                                }
                            }
                            if(controller.boss != null)
                                controller.boss.animate(frameOffset);
                        }
                        break;

                    case 150:
                        // Boss 150 appears after wave index 3 and alternates bombing and diving
                        // attacks through subPhase.
                        if(LevelController.waveIndex > 3)
                        {
                            if(bossMode)
                            {
                                if(controller.boss != null && controller.boss.frame == controller.boss.frameCount - 1)
                                    controller.boss = null;
                                if(timer++ > 30)
                                {
                                    LevelController.bossLevel = false;
                                    timer = 0;
                                    unnamed.GameScreen.levelCoins = 1465;
                                    // subPhase is cleared for the next time this boss appears.
                                    subPhase = 0;
                                    unnamed.GameScreen.theme = 0;
                                    Resources.releaseBoss();
                                    // This boss sets theme to 0 and leaves lastOpenTheme as it is.
                                    finishLevel();
                                }
                            }
                            if(LevelController.bossAttacking && !bossMode)
                            {
                                // Bombing: each impact adds two explosions and deals 8 damage, and
                                // bombs land at 164 minus half the current castle image height.
                                // Three impacts end the attack, and while the wave index is 7 or
                                // less the third impact also advances the wave.
                                if(subPhase == 0)
                                {
                                    if(LevelController.waveIndex <= 7 && controller.bombCount < 3)
                                    {
                                        System.out.println((new StringBuffer()).append("111==").append(controller.bombY).toString());
                                        if(controller.bombY < 164 - Resources.castleImages1[hpLevel].getHeight() / 2)
                                        {
                                            controller.bombY += 4;
                                            System.out.println((new StringBuffer()).append("2222==").append(controller.bombY).toString());
                                        } else
                                        {
                                            effectsVisible = true;
                                            cameraLock = true;
                                            startWorker();
                                            addEffect(gameScreen.resources.explosionSheet, controller.bombX - gameScreen.resources.explosionSheet.getWidth() / 10, controller.bombY - Resources.bossImages3[3].getHeight() / 4, 5, 4);
                                            addEffect(gameScreen.resources.explosionSheet, (controller.bombX - gameScreen.resources.explosionSheet.getWidth() / 10) + controller.boss.width / 2, controller.bombY - Resources.bossImages3[3].getHeight() / 4, 5, 4);
                                            controller.bombX = controller.bossX + Resources.bossImages3[1].getWidth() / 24;
                                            controller.bombY = controller.bossY + Resources.bossImages3[1].getHeight() / 2;
                                            controller.bombCount++;
                                            castleDamage += 8;
                                            updateCastleHealth();
                                            controller.boss.frameCount = 5;
                                            if(controller.bombCount >= 3)
                                            {
                                                cameraLock = false;
                                                LevelController.bossAttacking = false;
                                                controller.bossX = controller.boss.xPos;
                                                controller.bossY = controller.boss.yPos;
                                                controller.boss = null;
                                                controller.bombCount = 0;
                                                controller.setBossState(150, 4);
                                                if(++LevelController.waveIndex < LevelController.totalWaves)
                                                    loadLevel();
                                            }
                                        }
                                    } else
                                    if(controller.bombY < 164 - Resources.castleImages1[hpLevel].getHeight() / 2)
                                    {
                                        controller.bombY += 4;
                                    } else
                                    {
                                        effectsVisible = true;
                                        cameraLock = true;
                                        startWorker();
                                        addEffect(gameScreen.resources.explosionSheet, controller.bombX - gameScreen.resources.explosionSheet.getWidth() / 10, controller.bombY - Resources.bossImages3[3].getHeight() / 4, 5, 4);
                                        addEffect(gameScreen.resources.explosionSheet, (controller.bombX - gameScreen.resources.explosionSheet.getWidth() / 10) + controller.boss.width / 2, controller.bombY - Resources.bossImages3[3].getHeight() / 4, 5, 4);
                                        controller.bombX = controller.bossX + Resources.bossImages3[1].getWidth() / 24;
                                        controller.bombY = controller.bossY + Resources.bossImages3[1].getHeight() / 2;
                                        controller.bombCount++;
                                        castleDamage += 8;
                                        updateCastleHealth();
                                        controller.boss.frameCount = 5;
                                        if(controller.bombCount >= 3)
                                        {
                                            LevelController.bossAttacking = false;
                                            cameraLock = false;
                                            controller.bossX = controller.boss.xPos;
                                            controller.bossY = controller.boss.yPos;
                                            controller.boss = null;
                                            controller.bombCount = 0;
                                            timer = 0;
                                            controller.setBossState(150, 4);
                                        }
                                    }
                                } else
                                if(subPhase == 1)
                                {
                                    // Dive: the boss descends 3 px per frame until it passes the
                                    // castle line, then switches to state 2 and hovers. While
                                    // hovering, timer runs to 120 and deals 8 damage with two
                                    // explosions at 30, 60, 90 and 120. At 120 the boss returns to
                                    // state 0 and climbs 3 px per frame until y reaches 0, where
                                    // the attack ends and the next wave loads.
                                    if(turning && controller.boss.yPos > 164 - Resources.castleImages1[hpLevel].getHeight() / 2 - Resources.bossImages3[1].getHeight())
                                    {
                                        cameraLock = true;
                                        startWorker();
                                        turning = false;
                                        controller.bossX = controller.boss.xPos;
                                        controller.bossY = controller.boss.yPos;
                                        controller.boss = null;
                                        controller.setBossState(150, 2);
                                    }
                                    if(turning)
                                    {
                                        controller.boss.yPos += 3;
                                    } else
                                    if(controller.boss.yPos > 0)
                                    {
                                        if(timer > 120)
                                        {
                                            cameraLock = false;
                                            controller.boss.yPos -= 3;
                                        } else
                                        {
                                            timer++;
                                            if(timer == 30 || timer == 60 || timer == 90 || timer == 120)
                                            {
                                                castleDamage += 8;
                                                effectsVisible = true;
                                                cameraLock = true;
                                                startWorker();
                                                addEffect(gameScreen.resources.explosionSheet, (controller.boss.xPos - gameScreen.resources.explosionSheet.getWidth() / 6) + controller.boss.width / 2, controller.boss.yPos + (3 * Resources.bossImages3[3].getHeight()) / 4, 5, 4);
                                                addEffect(gameScreen.resources.explosionSheet, (controller.boss.xPos - gameScreen.resources.explosionSheet.getWidth() / 6) + controller.boss.width, controller.boss.yPos + (3 * Resources.bossImages3[3].getHeight()) / 4, 5, 4);
                                                updateCastleHealth();
                                            }
                                        }
                                        if(timer == 120)
                                        {
                                            controller.bossX = controller.boss.xPos;
                                            controller.bossY = controller.boss.yPos;
                                            controller.boss = null;
                                            controller.setBossState(150, 0);
                                        }
                                    } else
                                    {
                                        cameraLock = false;
                                        LevelController.bossAttacking = false;
                                        timer = 0;
                                        controller.bossX = controller.boss.xPos;
                                        controller.bossY = controller.boss.yPos;
                                        controller.boss = null;
                                        controller.setBossState(150, 4);
                                        if(++LevelController.waveIndex < LevelController.totalWaves)
                                            loadLevel();
                                        // turning is set for the patrol, which then starts moving
                                        // right.
                                        turning = true;
                                    }
                                }
                            } else
                            if(controller.boss != null)
                            {
                                // Every 200 frames, with the field empty and every wave done, the
                                // next attack starts and subPhase flips: from 0 the boss dives,
                                // from 1 it bombs.
                                if(frameNo % 200L == 0L && controller.enemies.size() == 0 && LevelController.waveIndex >= LevelController.totalWaves && !LevelController.bossAttacking && !bossMode)
                                {
                                    LevelController.bossAttacking = true;
                                    controller.bossX = controller.boss.xPos;
                                    controller.bossY = controller.boss.yPos;
                                    controller.boss = null;
                                    timer = 0;
                                    if(subPhase == 0)
                                    {
                                        subPhase = 1;
                                        turning = true;
                                        timer = 0;
                                        controller.setBossState(150, 0);
                                    } else
                                    {
                                        subPhase = 0;
                                        controller.setBossState(150, 1);
                                    }
                                }
                                if(!turning)
                                {
                                    if(controller.boss.xPos > 70)
                                        controller.boss.xPos -= 2;
                                    else
                                        turning = true;
                                } else
                                if(controller.boss.xPos < 320 - controller.boss.width - 80)
                                    controller.boss.xPos += 2;
                                else
                                    turning = false;
                            }
                            if(controller.boss != null)
                                controller.boss.animate(frameOffset);
                        }
                        break;

                    default:
                        break;
                    }
                    // Boss collisions run after the boss has moved, and only on boss levels.
                    checkHits();
                }
            }
            // Input runs even during the tutorial, where fire presses turn its pages.
            handleInput();
            // The back key, or gameScreen.isPaused(), toggles the pause menu; from a sub-page it
            // returns to the main page instead.
            if(unnamed.GameScreen.consumeKeyPress(11) || gameScreen.isPaused())
            {
                if(menuOpen)
                {
                    if(subMenu == 0)
                    {
                        resumeGame();
                        return;
                    }
                    subMenu = 0;
                    menuSelection = 0;
                    return;
                }
                pauseGame();
            }
            return;
        }
        // With the menu open, only menu input runs.
        if(menuOpen)
            handleMenuInput();
    }

    /**
     * Level-complete screen input. A confirm press, or gameScreen.isBusy(), moves on. If an unlock
     * notice is showing, the first press only dismisses it (sound, save, releasing level
     * resources), and the next press does the level-complete step.
     */
    private void updateMainMenu()
    {
        cameraLock = false;
        if(menuOpen)
            handleMenuInput();
        if(unnamed.GameScreen.consumeKeyPress(10) || unnamed.GameScreen.consumeKeyPress(7) || gameScreen.isBusy())
        {
            if(!unlockShown)
            {
                unnamed.Audio.stopAll();
                // release the enemy images that are loaded
                for(int v = 0; v < Resources.enemyImages.length; v++)
                {
                    if(!Resources.isMissing(Resources.enemyImages[v]))
                    {
                        Resources.enemyImages[v] = null;
                    }
                }
                // The level's total is added to the coin bank on each completion.
                unnamed.GameScreen.coinCount += unnamed.GameScreen.levelTotal;
                System.out.println((new StringBuffer()).append("Controller.lEVELSelIndex===").append(unnamed.GameScreen.level).toString());
                // After levels 9 and 19 page 2 is requested; after level 29 page 20 is requested,
                // with its two images loaded first if missing; after any other level, page 3.
                if(unnamed.GameScreen.level == 9 || unnamed.GameScreen.level == 19)
                {
                    unnamed.GameScreen.pageRequested = 1;
                    unnamed.GameScreen.requestedPage = 2;
                } else
                if(unnamed.GameScreen.level == 29)
                {
                    if(Resources.isMissing(Resources.cutsceneImages[3]))
                    {
                        Resources.cutsceneImages[3] = Resources.loadImage("/Menu/cutscene3.png");
                    }
                    if(Resources.isMissing(Resources.cutsceneImages[4]))
                    {
                        Resources.cutsceneImages[4] = Resources.loadImage("/Menu/cutscene4.png");
                    }
                    unnamed.GameScreen.pageRequested = 1;
                    unnamed.GameScreen.requestedPage = 20;
                } else
                {
                    unnamed.Audio.stopAll();
                    unnamed.GameScreen.pageRequested = 1;
                    unnamed.GameScreen.requestedPage = 3;
                }
                // Progress moves on only when this level is at or past the checkpoint, so replays
                // of earlier levels add nothing. Example: level 5 with checkpoint 5 gives level 6
                // and checkpoint 6, while replaying level 3 with checkpoint 6 changes neither.
                // level stops at 30.
                if(unnamed.GameScreen.lastCheckpoint <= unnamed.GameScreen.level)
                {
                    if(unnamed.GameScreen.level < 30)
                        unnamed.GameScreen.level++;
                    unnamed.GameScreen.levelsWon++;
                    unnamed.GameScreen.lastCheckpoint = unnamed.GameScreen.level;
                    unnamed.GameScreen.writeRecordStore();
                }
                return;
            }
            // Dismisses the unlock notice; the save and resource release that finishLevel skipped
            // happen here.
            unlockShown = false;
            gameScreen.audio.play(2, 1, gameScreen.volume);
            unnamed.GameScreen.writeRecordStore();
            Resources.releaseLevel();
            try
            {
                // A 40 ms pause on the calling thread. If it is interrupted the method returns, as
                // it would anyway.
                Thread.sleep(40L);
            }
            catch(Exception e1)
            {
                return;
            }
        }
    }

    // plays the death animation of the last killed enemy
    private void drawEnemyDeath(Graphics graphics, int imageIndex, int lastFrame, int columns, int startFrame)
    {
        // When startFrame equals lastFrame, a single frame is held. Otherwise frames startFrame,
        // +1 and +2 show from ticks 1, 4 and 8. Either way the animation ends at tick 10, the
        // sprite shakes by hitTicks % 3 px, and the clip is one frame wide (image width /
        // columns). Example: enemyType5 uses startFrame 6 in a 9-column sheet, so it plays frames
        // 6, 7 and 8.
        if(startFrame == lastFrame)
        {
            hitTicks++;
            if(hitTicks % 10 == 0)
            {
                showHit = false;
                hitTicks = 0;
            }
            graphics.setClip(hitX + hitTicks % 3, hitY + hitTicks % 3, Resources.enemyImages[imageIndex].getWidth() / columns, Resources.enemyImages[imageIndex].getHeight());
            graphics.drawImage(Resources.enemyImages[imageIndex], (hitX - (lastFrame * Resources.enemyImages[imageIndex].getWidth()) / columns) + hitTicks % 3, hitY + hitTicks % 3, 0);
            // Restores the full 320 x 240 clip for later drawing.
            graphics.setClip(0, 0, 320, 240);
            return;
        }
        hitTicks++;
        if(hitTicks == 1)
            hitFrame = 0;
        else
        if(hitTicks == 4)
            hitFrame = 1;
        else
        if(hitTicks == 8)
            hitFrame = 2;
        if(hitTicks % 10 == 0)
        {
            showHit = false;
            hitTicks = 0;
        }
        graphics.setClip(hitX + hitTicks % 3, hitY + hitTicks % 3, Resources.enemyImages[imageIndex].getWidth() / columns, Resources.enemyImages[imageIndex].getHeight());
        graphics.drawImage(Resources.enemyImages[imageIndex], (hitX - ((startFrame + hitFrame) * Resources.enemyImages[imageIndex].getWidth()) / columns) + hitTicks % 3, hitY + hitTicks % 3, 0);
        graphics.setClip(0, 0, 320, 240);
    }

    /**
     * Clears the per-type counters for the current ammoType and always clears busy. Type 1 empties
     * the trap rectangle but leaves zoneActive unchanged, and type 0 has no counters.
     */
    private void resetShotCounters()
    {
        if(ammoType == 1)
        {
            zoneX = 0;
            zoneY = 0;
            zoneW = 0;
            zoneH = 0;
            ammoTick1 = 0;
        } else
        if(ammoType == 2)
        {
            secondShotDone = false;
            shotsFired = 0;
            ammoTick2 = 0;
        } else
        if(ammoType == 3)
        {
            waiting = false;
            ammoCount = 0;
            ammoTick3 = 0;
        } else
        if(ammoType == 4)
        {
            ammoTick4 = 0;
        }
        busy = false;
    }

    /**
     * Applies a shot of the given kind to the boss. Kind 0 adds damagePerHit damage, kinds 2 and 4 add
     * damagePerHit times shot.power, kind 3 adds twice damagePerHit, and kind 1 adds none. bossDamage
     * mirrors the boss's damage after each hit.
     */
    private void applyShot(Enemy enemy, Shot shot, int kind, int enemyIndex, int shotIndex, int lastIndex)
    {
        // Touch controls double the damage unit.
        if(unnamed.GameScreen.touchControls)
            damagePerHit = 2;
        else
            damagePerHit = 1;
        switch(kind)
        {
        case 0:
            enemy.damage += damagePerHit;
            LevelController.bossDamage = enemy.damage;
            addEffect(gameScreen.resources.hitSheet, enemy.xPos + enemy.width / 2 - gameScreen.resources.hitSheet.getWidth() / 8, enemy.yPos + enemy.height / 2 - gameScreen.resources.hitSheet.getHeight() / 2, 4, 3);
            // Hits from checkHits pass a real index, so the shot is removed; shotIndex -1 would
            // leave it in place.
            if(shotIndex != -1)
            {
                busy = false;
                shots.remove(shotIndex);
                return;
            }
            break;

        // Type 1 does no damage: the shot is consumed, ammo returns to type 0, and a fresh waiting
        // shot is made.
        case 1:
            shots.remove(shotIndex);
            ammoType = 0;
            busy = false;
            shots.clear();
            spawnPlayer();
            addEffect(gameScreen.resources.hitSheet, enemy.xPos + enemy.width / 2 - gameScreen.resources.hitSheet.getWidth() / 8, enemy.yPos + enemy.height / 2 - gameScreen.resources.hitSheet.getHeight() / 2, 4, 3);
            return;

        case 2:
            // A type 2 shot pierces. If the target's health is at least the shot's power, the full
            // power is dealt and the shot ends, after first launching the next waiting shot
            // through transferShot. Otherwise the target's health is dealt, power drops by that
            // amount, and the shot flies on. Example with unit 1: power 5 against health 3 deals 3
            // and leaves power 2; against health 8 it deals 5 and ends.
            if(lockedEnemy != 0)
            {
                if(enemy.health >= damagePerHit * shot.power)
                {
                    enemy.damage += damagePerHit * shot.power;
                    LevelController.bossDamage = enemy.damage;
                    if(shotIndex != -1)
                    {
                        lockedEnemy = -1;
                        shotFired = true;
                        if(shots.size() > 1 && secondShotDone && shotsFired < 2 && !shots.shotAt(shotIndex + 1).fired)
                            transferShot(shot, shots.shotAt(shotIndex + 1));
                        shots.remove(shotIndex);
                    }
                } else
                {
                    enemy.damage += enemy.health;
                    LevelController.bossDamage = enemy.damage;
                    shot.power = damagePerHit * shot.power - enemy.health;
                    if(shot.power == 0)
                    {
                        lockedEnemy = -1;
                        shotFired = true;
                        if(shots.size() > 1 && secondShotDone && shotsFired < 2 && !shots.shotAt(shotIndex + 1).fired)
                            transferShot(shot, shots.shotAt(shotIndex + 1));
                        shots.remove(shotIndex);
                    }
                }
            }
            if(lockedEnemy != 0)
                addEffect(gameScreen.resources.hitSheet, enemy.xPos + enemy.width / 2 - gameScreen.resources.hitSheet.getWidth() / 8, enemy.yPos + enemy.height / 2 - gameScreen.resources.hitSheet.getHeight() / 2, 4, 3);
            // When the burst has no shots left, type 2 state is cleared, ammo returns to 0, and a
            // new waiting shot is made.
            if(shots.size() == 0)
            {
                ammoType = 0;
                LevelController.charge2 = 0;
                busy = false;
                unnamed.GameScreen.framesSinceShot = 0;
                phase = 0;
                gunIndex = 1;
                lockedEnemy = -1;
                targetX = 0;
                power = 0;
                shotFired = false;
                ammoCount = 0;
                secondShotDone = false;
                Resources.setLauncherFrame(0);
                crossX = 160 - Resources.crosshair.getWidth() / 2;
                crossY = (GameCanvas.screenHeight - Resources.guns[0].getHeight()) + 5;
                shots.clear();
                spawnPlayer();
                return;
            }
            break;

        case 3:
            // Type 3 deals two units per hit.
            enemy.damage += damagePerHit << 1;
            LevelController.bossDamage = enemy.damage;
            addEffect(gameScreen.resources.hitSheet, enemy.xPos + enemy.width / 2 - gameScreen.resources.hitSheet.getWidth() / 8, enemy.yPos + enemy.height / 2 - gameScreen.resources.hitSheet.getHeight() / 2, 4, 3);
            if(shotIndex != -1)
            {
                shots.remove(shotIndex);
                // After the removal, the shot now at shotIndex + 1 is launched with this shot's
                // speed and a new waiting shot is queued, as long as fewer than 16 have gone.
                if(ammoCount < 16 && !shots.shotAt(shotIndex + 1).fired)
                {
                    shots.shotAt(shotIndex + 1).fired = true;
                    shots.shotAt(shotIndex + 1).speed = shot.speed;
                    ammoCount++;
                    shotKind = 3;
                    if(!unnamed.GameScreen.touchControls)
                    {
                        pendingShot = new Shot(gameScreen.resources.ammoImages[shotKind], 6, 5, 4, 141, unnamed.GameConstants.initialPlayerY, gameScreen.resources.ammoImages[shotKind].getWidth() / 6, gameScreen.resources.ammoImages[shotKind].getHeight(), false, targetX, 0, false, 0, 0, 3, 1);
                    } else
                    {
                        pendingShot = new Shot(gameScreen.resources.ammoImages[shotKind], 6, 5, 4, 141, Resources.launcher.getY() - 5, gameScreen.resources.ammoImages[shotKind].getWidth() / 6, gameScreen.resources.ammoImages[shotKind].getHeight(), false, targetX, 0, false, 0, 0, 3, 1);
                    }
                    shots.add(pendingShot);
                }
            }
            // The volley ends when one shot is left and 16 have been launched: charge3 is spent,
            // type 3 state clears, and ammo returns to 0.
            if(shots.size() == 1 && ammoCount >= 16)
            {
                LevelController.charge3 = 0;
                ammoType = 0;
                busy = false;
                unnamed.GameScreen.framesSinceShot = 0;
                phase = 0;
                gunIndex = 1;
                targetX = 0;
                power = 0;
                shotFired = false;
                shotsFired = 0;
                ammoCount = 0;
                waiting = false;
                shots.clear();
                spawnPlayer();
                return;
            }
            break;

        case 4:
            // Type 4 hits each target once per pass: spinnerHit is set here and cleared when the
            // shot leaves the top of the screen. Damage is unit × power, so power 10 with touch
            // controls deals 20.
            if(!enemy.spinnerHit)
            {
                enemy.damage += damagePerHit * shot.power;
                LevelController.bossDamage = enemy.damage;
                enemy.spinnerHit = true;
                System.out.println((new StringBuffer()).append("EN.SpinnerHeadhit 000000000000=====").append(enemy.spinnerHit).toString());
                addEffect(gameScreen.resources.hitSheet, enemy.xPos + enemy.width / 2 - gameScreen.resources.hitSheet.getWidth() / 8, enemy.yPos + enemy.height / 2 - gameScreen.resources.hitSheet.getHeight() / 2, 4, 3);
            }
            break;

        default:
            break;
        }
    }

    /**
     * Starts a new SoundThread on every call; nothing here keeps or joins it. It is called on
     * every hit and on every castle impact.
     */
    private void startWorker()
    {
        new SoundThread(this).start();
    }

    /**
     * Tests every shot against every enemy, applies damage by shotKind, awards coins, and advances
     * waves. lastHitShot stops the same shot from being removed twice when it overlaps more than
     * one enemy in a frame.
     */
    private void updateEnemies()
    {
        int shotCount = shots.size();
        int lastHitShot = -1;
        for(int i = 0; i < shotCount; i++)
        {
            Shot shot = shots.shotAt(i);
            int enemyCount = controller.enemies.size();
            // On boss levels the next wave loads whenever the field is empty, no attack is under
            // way, no death animation is playing, and the wave index is still below the point
            // where the boss appears (3, 5 or 4).
            if(LevelController.bossLevel)
            {
                switch(LevelController.bossId)
                {
                case 50:
                    if(controller.enemies.size() == 0 && !LevelController.bossAttacking && LevelController.waveIndex < 3 && !showHit)
                        loadLevel();
                    break;

                case 100:
                    if(controller.enemies.size() == 0 && !LevelController.bossAttacking && LevelController.waveIndex < 5 && !showHit)
                        loadLevel();
                    break;

                case 150:
                    if(controller.enemies.size() == 0 && !LevelController.bossAttacking && LevelController.waveIndex < 4 && !showHit)
                        loadLevel();
                    break;

                default:
                    break;
                }
            }
            for(int i1 = 0; i1 < enemyCount; i1++)
            {
                Enemy enemy = controller.enemies.enemyAt(i1);
                // After a boss kill, enemies are removed as the loop reaches them.
                if(bossMode)
                    controller.enemies.remove(i1);
                // Only shots that have left their start line can hit.
                if(shot.yPos < unnamed.GameConstants.initialPlayerY && shot.bounds != null && enemy.bounds != null && shot.bounds.collidesWith(enemy.bounds, true))
                {
                    hitFlag = false;
                    startWorker();
                    if(unnamed.GameScreen.touchControls)
                        damagePerHit = 2;
                    else
                        damagePerHit = 1;
                    switch(shotKind)
                    {
                    // Type 0 deals one unit. A kill removes the enemy and starts its death
                    // animation at the enemy's position.
                    case 0:
                        enemy.damage += damagePerHit;
                        if(enemy.damage >= enemy.health)
                        {
                            controller.enemies.remove(i1);
                            hitX = enemy.xPos;
                            hitY = enemy.yPos;
                            showHit = true;
                            hitType = enemy.type;
                        }
                        addEffect(gameScreen.resources.explosionSheet, enemy.xPos + enemy.width / 2 - gameScreen.resources.explosionSheet.getWidth() / 10, enemy.yPos + enemy.height / 2 - gameScreen.resources.explosionSheet.getHeight() / 2, 5, 4);
                        if(i != lastHitShot)
                        {
                            busy = false;
                            shots.remove(i);
                        }
                        break;

                    case 1:
                        // Type 1 lays a trap zone under the enemy when the enemy's bottom is above
                        // 164 minus 1.5 trap heights, clamped so the zone ends by x 320. It deals
                        // no damage, and the shot is replaced by a type 0 waiting shot.
                        if(enemy.yPos + enemy.height < 164 - 3 * Resources.turkishDelight.getHeight() / 2)
                        {
                            zoneActive = true;
                            zoneX = enemy.xPos;
                            zoneY = enemy.yPos + enemy.height;
                            zoneW = Resources.turkishDelight.getWidth() / 3 - 5;
                            zoneH = Resources.turkishDelight.getHeight();
                            if(zoneX + zoneW > 320)
                                zoneX = 320 - zoneW;
                        }
                        // startTime is reset on every type 1 hit, even when no zone is laid, so
                        // elapsedSeconds counts from the latest hit.
                        startTime = new Date();
                        hitX = enemy.xPos;
                        hitY = enemy.yPos;
                        if(i != lastHitShot)
                        {
                            shots.remove(i);
                            ammoType = 0;
                            busy = false;
                            shots.clear();
                            spawnPlayer();
                        }
                        addEffect(gameScreen.resources.explosionSheet, enemy.xPos + enemy.width / 2 - gameScreen.resources.explosionSheet.getWidth() / 10, enemy.yPos + enemy.height / 2 - gameScreen.resources.explosionSheet.getHeight() / 2, 5, 4);
                        break;

                    case 2:
                        // Type 2 follows the same rule as in applyShot, but skips the enemy it is
                        // already passing through (lockedEnemy), so an overlap lasting several
                        // frames damages it only once.
                        if(i1 != lockedEnemy)
                        {
                            if(enemy.health >= damagePerHit * shot.power)
                            {
                                enemy.damage += damagePerHit * shot.power;
                                if(i != lastHitShot)
                                {
                                    lockedEnemy = -1;
                                    shotFired = true;
                                    if(shots.size() > 1 && secondShotDone && shotsFired < 2 && !shots.shotAt(i + 1).fired)
                                        transferShot(shot, shots.shotAt(i + 1));
                                    shots.remove(i);
                                }
                            } else
                            {
                                enemy.damage += enemy.health;
                                shot.power = damagePerHit * shot.power - enemy.health;
                                if(shot.power == 0)
                                {
                                    lockedEnemy = -1;
                                    shotFired = true;
                                    if(shots.size() > 1 && secondShotDone && shotsFired < 2 && !shots.shotAt(i + 1).fired)
                                        transferShot(shot, shots.shotAt(i + 1));
                                    shots.remove(i);
                                }
                            }
                        }
                        if(i1 != lockedEnemy)
                            addEffect(gameScreen.resources.explosionSheet, enemy.xPos + enemy.width / 2 - gameScreen.resources.explosionSheet.getWidth() / 10, enemy.yPos + enemy.height / 2 - gameScreen.resources.explosionSheet.getHeight() / 2, 5, 4);
                        // A kill also clears the lock and marks the shot as spent, so the next hit
                        // will not lock.
                        if(enemy.damage >= enemy.health)
                        {
                            lockedEnemy = -1;
                            shotFired = true;
                            controller.enemies.remove(i1);
                            hitX = enemy.xPos;
                            hitY = enemy.yPos;
                            showHit = true;
                            hitType = enemy.type;
                        }
                        if(shots.size() == 0)
                        {
                            ammoType = 0;
                            LevelController.charge2 = 0;
                            busy = false;
                            unnamed.GameScreen.framesSinceShot = 0;
                            phase = 0;
                            gunIndex = 1;
                            lockedEnemy = -1;
                            targetX = 0;
                            power = 0;
                            shotFired = false;
                            ammoCount = 0;
                            secondShotDone = false;
                            Resources.setLauncherFrame(0);
                            crossX = 160 - Resources.crosshair.getWidth() / 2;
                            crossY = (GameCanvas.screenHeight - Resources.guns[0].getHeight()) + 5;
                            shots.clear();
                            spawnPlayer();
                        }
                        break;

                    case 3:
                        // Type 3 deals two units per hit and chains the next shot as in applyShot.
                        enemy.damage += damagePerHit << 1;
                        if(enemy.damage >= enemy.health)
                        {
                            controller.enemies.remove(i1);
                            hitX = enemy.xPos;
                            hitY = enemy.yPos;
                            showHit = true;
                            hitType = enemy.type;
                        }
                        addEffect(gameScreen.resources.explosionSheet, enemy.xPos + enemy.width / 2 - gameScreen.resources.explosionSheet.getWidth() / 10, enemy.yPos + enemy.height / 2 - gameScreen.resources.explosionSheet.getHeight() / 2, 5, 4);
                        if(i != lastHitShot)
                        {
                            shots.remove(i);
                            if(ammoCount < 16 && !shots.shotAt(i + 1).fired)
                            {
                                shots.shotAt(i + 1).fired = true;
                                shots.shotAt(i + 1).speed = shot.speed;
                                ammoCount++;
                                shotKind = 3;
                                if(!unnamed.GameScreen.touchControls)
                                {
                                    pendingShot = new Shot(gameScreen.resources.ammoImages[shotKind], 6, 5, 4, 141, unnamed.GameConstants.initialPlayerY, gameScreen.resources.ammoImages[shotKind].getWidth() / 6, gameScreen.resources.ammoImages[shotKind].getHeight(), false, targetX, 0, false, 0, 0, 3, 1);
                                } else
                                {
                                    pendingShot = new Shot(gameScreen.resources.ammoImages[shotKind], 6, 5, 4, 141, Resources.launcher.getY() - 5, gameScreen.resources.ammoImages[shotKind].getWidth() / 6, gameScreen.resources.ammoImages[shotKind].getHeight(), false, targetX, 0, false, 0, 0, 3, 1);
                                }
                                shots.add(pendingShot);
                            }
                        }
                        if(shots.size() == 1 && ammoCount >= 16)
                        {
                            LevelController.charge3 = 0;
                            ammoType = 0;
                            busy = false;
                            unnamed.GameScreen.framesSinceShot = 0;
                            phase = 0;
                            gunIndex = 1;
                            targetX = 0;
                            power = 0;
                            shotFired = false;
                            shotsFired = 0;
                            ammoCount = 0;
                            waiting = false;
                            shots.clear();
                            spawnPlayer();
                        }
                        break;

                    case 4:
                        // Type 4 damages each enemy once per pass, but the kill check runs on
                        // every frame it overlaps.
                        if(!enemy.spinnerHit)
                        {
                            enemy.damage += damagePerHit * shot.power;
                            enemy.spinnerHit = true;
                            addEffect(gameScreen.resources.explosionSheet, enemy.xPos + enemy.width / 2 - gameScreen.resources.explosionSheet.getWidth() / 10, enemy.yPos + enemy.height / 2 - gameScreen.resources.explosionSheet.getHeight() / 2, 5, 4);
                        }
                        if(enemy.damage >= enemy.health)
                        {
                            controller.enemies.remove(i1);
                            hitX = enemy.xPos;
                            hitY = enemy.yPos;
                            showHit = true;
                            hitType = enemy.type;
                        }
                        break;

                    default:
                        break;
                    }
                    // Records which shot has hit this frame.
                    lastHitShot = i;
                    // A type 2 shot that is still flying locks onto this enemy, so the following
                    // frames skip it.
                    if(!shotFired && shotKind == 2)
                    {
                        lockedEnemy = i1;
                    }
                    // Coins by enemy type. Type 0 pays 5 on every hit; the others pay only on the
                    // killing hit: 5 for types 1 and 2, 10 for 3 and 4, 20 for 5 and 6, 30 for 7
                    // to 9, 60 for 10 and 40 for 11.
                    switch(enemy.type)
                    {
                    case 0:
                        unnamed.GameScreen.levelCoins += 5;
                        break;
                    case 1:
                        if(enemy.damage >= enemy.health)
                            unnamed.GameScreen.levelCoins += 5;
                        break;
                    case 2:
                        if(enemy.damage >= enemy.health)
                            unnamed.GameScreen.levelCoins += 5;
                        break;
                    case 3:
                        if(enemy.damage >= enemy.health)
                            unnamed.GameScreen.levelCoins += 10;
                        break;
                    case 4:
                        if(enemy.damage >= enemy.health)
                            unnamed.GameScreen.levelCoins += 10;
                        break;
                    case 5:
                        if(enemy.damage >= enemy.health)
                            unnamed.GameScreen.levelCoins += 20;
                        break;
                    case 6:
                        if(enemy.damage >= enemy.health)
                            unnamed.GameScreen.levelCoins += 20;
                        break;
                    case 7:
                        if(enemy.damage >= enemy.health)
                            unnamed.GameScreen.levelCoins += 30;
                        break;
                    case 8:
                        if(enemy.damage >= enemy.health)
                            unnamed.GameScreen.levelCoins += 30;
                        break;
                    case 9:
                        if(enemy.damage >= enemy.health)
                            unnamed.GameScreen.levelCoins += 30;
                        break;
                    case 10:
                        if(enemy.damage >= enemy.health)
                            unnamed.GameScreen.levelCoins += 60;
                        break;
                    case 11:
                        if(enemy.damage >= enemy.health)
                            unnamed.GameScreen.levelCoins += 40;
                        break;
                    default:
                        break;
                    }
                    // Any hit makes effects visible.
                    effectsVisible = true;
                    if(LevelController.bossLevel)
                    {
                        switch(LevelController.bossId)
                        {
                        // Boss 50: clearing the field steps the wave index, reaching 3 loads the
                        // boss wave, and a clear at 3 starts the dive at once.
                        case 50:
                            if(controller.enemies.size() == 0 && !LevelController.bossAttacking)
                            {
                                controller.waveData = null;
                                pendingScore = 0;
                                enemy.yPos = 0;
                                if(LevelController.waveIndex == 3)
                                {
                                    LevelController.bossAttacking = true;
                                    turning = true;
                                    cameraLock = false;
                                    return;
                                }
                                if(++LevelController.waveIndex == 3)
                                    loadLevel();
                            }
                            break;

                        // Boss 100 does the same with 5, where a clear starts a bombing run.
                        case 100:
                            if(controller.enemies.size() == 0 && !LevelController.bossAttacking)
                            {
                                controller.waveData = null;
                                pendingScore = 0;
                                enemy.yPos = 0;
                                if(LevelController.waveIndex == 5)
                                {
                                    LevelController.bossAttacking = true;
                                    turning = true;
                                    controller.bossX = controller.boss.xPos;
                                    controller.bossY = controller.boss.yPos;
                                    controller.setBossState(100, 1);
                                    return;
                                }
                                if(++LevelController.waveIndex == 5)
                                    loadLevel();
                            }
                            break;

                        // Boss 150: below 4 the wave index steps and the boss wave loads on
                        // reaching 4. A clear at 4 to 7 starts the next attack and flips subPhase.
                        case 150:
                            if(controller.enemies.size() == 0 && !LevelController.bossAttacking)
                            {
                                controller.waveData = null;
                                pendingScore = 0;
                                enemy.yPos = 0;
                                if(LevelController.waveIndex != 4 && LevelController.waveIndex != 5 && LevelController.waveIndex != 6 && LevelController.waveIndex != 7)
                                {
                                    if(++LevelController.waveIndex == 4)
                                        loadLevel();
                                    break;
                                }
                                LevelController.bossAttacking = true;
                                turning = true;
                                controller.bossX = controller.boss.xPos;
                                controller.bossY = controller.boss.yPos;
                                if(subPhase == 0)
                                {
                                    subPhase = 1;
                                    turning = true;
                                    timer = 0;
                                    controller.setBossState(150, 0);
                                    return;
                                }
                                subPhase = 0;
                                controller.setBossState(150, 1);
                                return;
                            }
                            break;

                        default:
                            break;
                        }
                    } else
                    if(controller.enemies.size() == 0)
                    {
                        controller.waveData = null;
                        pendingScore = 0;
                        enemy.yPos = 0;
                        if(++LevelController.waveIndex < LevelController.totalWaves && !showHit)
                            loadLevel();
                    }
                    // A type 0 shot stops after its first hit this frame.
                    if(shotKind == 0)
                        break;
                }
            }
            // For type 2, only the first shot in the list is tested each frame.
            if(shotKind == 2)
                break;
        }
        // A normal level finishes about 22 frames after its last wave is cleared, since timer++ >
        // 20 first holds on the 22nd call.
        if(!LevelController.bossLevel && controller.enemies.size() == 0 && LevelController.waveIndex >= LevelController.totalWaves && timer++ > 20)
        {
            timer = 0;
            finishLevel();
        }
        // Loads the next wave of a normal level once the field is empty and no death animation is
        // playing.
        if(controller.enemies.size() == 0 && !LevelController.bossLevel && LevelController.waveIndex < LevelController.totalWaves && !showHit)
        {
            loadLevel();
        }
    }

    /**
     * Advances the boss bullet animations and removes each bullet once it shows its last frame.
     */
    private void updateEnemyBullets()
    {
        int count = controller.bossBullets.size();
        for(int i = 0; i < count; i++)
        {
            Effect bullet = controller.bossBullets.spriteAt(i);
            if(bullet.frame == bullet.frameCount - 1)
                controller.bossBullets.remove(i);
            bullet.animate(frameOffset);
        }
    }

    /**
     * Advances the effect animations and removes each effect at its last frame. The first removal
     * also hides the remaining effects by clearing effectsVisible.
     */
    private void updateEffects()
    {
        int effectCount = effects.size();
        for(int i = 0; i < effectCount; i++)
        {
            Effect effect = effects.spriteAt(i);
            if(effect.frame == effect.frameCount - 1)
            {
                effectsVisible = false;
                effects.remove(i);
            }
            effect.animate(frameOffset);
        }
    }

    /**
     * Seconds since startTime, read as the SECOND field of a Calendar set to the difference, so
     * the result is 0 to 59: a span of 65 s reads as 5. startTime must already be set by a type 1
     * hit.
     */
    private int elapsedSeconds()
    {
        Calendar calendar = Calendar.getInstance();
        Date now = new Date();
        calendar.setTime(new Date(now.getTime() - startTime.getTime()));
        int secondsPassed = calendar.get(Calendar.SECOND);
        return secondsPassed;
    }

    /**
     * Moves and blocks enemies, counts newly moving ones for the HUD meter, and makes enemies at
     * the castle line deal damage. It raises frameNo once per call, and the rest of the class uses
     * that for pacing.
     */
    private void updateEnemyMovement()
    {
        int enemyCount = controller.enemies.size();
        frameNo += 1L;
        for(int i1 = 0; i1 < enemyCount; i1++)
        {
            Enemy enemy = controller.enemies.enemyAt(i1);
            int total = controller.enemies.size();
            Enemy current = controller.enemies.enemyAt(i1);
            // an enemy waits while it overlaps one that was spawned before it
            boolean blocked = false;
            // Only enemies earlier in the list can block. The later enemy waits if its left edge
            // is inside the earlier one's span, or it spans the earlier one, and its bottom is
            // past the earlier one's top plus a quarter of its own height.
            for(int k2 = 0; k2 < total; k2++)
            {
                Enemy other = controller.enemies.enemyAt(k2);
                if(k2 < i1 && i1 != k2 && current.xPos >= other.xPos && current.xPos < other.xPos + other.width && current.yPos + current.height > other.yPos + current.height / 4
                        || k2 < i1 && i1 != k2 && current.xPos < other.xPos && current.xPos + current.width > other.xPos + other.width && current.yPos + current.height > other.yPos + current.height / 4)
                {
                    blocked = true;
                    break;
                }
            }
            enemy.blocked = blocked;
            // An enemy is counted once, on the frame its spawn delay runs out. meterX = meter
            // width / wavesPerLevel[level] × (waveCount + 1), with the division done first, and at
            // the last count it snaps to the full width. Example: width 50 and 20 per level give 2
            // px per count, 42 at the 20th, then 50.
            if(enemy.spawnTick == enemy.spawnDelay && !enemy.counted)
            {
                waveCount++;
                enemy.counted = true;
                meterX = Resources.hudMeter.getWidth() / LevelController.wavesPerLevel[unnamed.GameScreen.level] * (waveCount + 1);
                System.out.println((new StringBuffer()).append("Wavesize==").append(waveCount).toString());
                System.out.println((new StringBuffer()).append("size==").append(LevelController.wavesPerLevel[unnamed.GameScreen.level]).toString());
                System.out.println((new StringBuffer()).append("DecX==").append(meterX).toString());
                System.out.println((new StringBuffer()).append("LoadResource.HudMeter.getWidth()==").append(Resources.hudMeter.getWidth()).toString());
                if(waveCount == LevelController.wavesPerLevel[unnamed.GameScreen.level] && meterX != Resources.hudMeter.getWidth())
                    meterX = Resources.hudMeter.getWidth();
            }
            if(zoneActive)
            {
                System.out.println((new StringBuffer()).append("EN.xPos == ").append(enemy.xPos).toString());
                System.out.println((new StringBuffer()).append("(EN.xPos+EN.width/2)  == ").append(enemy.xPos + enemy.width / 2).toString());
                System.out.println((new StringBuffer()).append("(Player_TurkishDelight_X)  == ").append(zoneX).toString());
                System.out.println((new StringBuffer()).append("(Player_TurkishDelight_X+Player_TurkishDelight_Width)   == ").append(zoneX + zoneW).toString());
                // An enemy whose centre or left edge is within the trap's x span, and whose
                // three-quarter-height point is inside its y span, stops moving.
                if(((enemy.xPos + enemy.width / 2 >= zoneX && enemy.xPos + enemy.width / 2 <= zoneX + zoneW)
                    || (enemy.xPos >= zoneX && enemy.xPos <= zoneX + zoneW)) &&
                    enemy.yPos + (3 * enemy.height) / 4 > zoneY + 2 &&
                    enemy.yPos + (3 * enemy.height) / 4 < zoneY + zoneH)
                    enemy.blocked = true;
            }
            // Enemies descend to y 164 - height, the castle line. They move every 3rd frame: 1 px
            // in theme 0, 2 px in the other themes.
            if(enemy.yPos < 164 - enemy.height)
            {
                // Movement waits for the spawn delay to run out and for the enemy to be unblocked.
                if(frameNo % 3L == 0L && !enemy.blocked && enemy.spawnTick == enemy.spawnDelay)
                    if(unnamed.GameScreen.theme == 0)
                        enemy.yPos++;
                    else
                    if(unnamed.GameScreen.theme == 1)
                        enemy.yPos += 2;
                    else
                        enemy.yPos += 2;
            } else
            if(enemy.type == 0)
            {
                // At the castle line each type gets its attack frame count. Each time an enemy
                // shows its last frame the shared hitCounter rises, and every 4th rise deals that
                // type's damage: 1 for type 0, enemyType1 and enemyType2, 2 for enemyType3 and 4,
                // 3 for 5 to 9, 5 for 10 and 4 for 11.
                enemy.frameCount = 6;
                if(enemy.frame == enemy.frameCount - 1)
                {
                    hitCounter += 1L;
                    if(hitCounter == 4L)
                    {
                        castleDamage++;
                        hitCounter = 0L;
                    }
                }
            } else
            if(enemy.type == LevelController.enemyType1)
            {
                enemy.frameCount = 5;
                if(enemy.frame == enemy.frameCount - 1)
                {
                    hitCounter += 1L;
                    if(hitCounter == 4L)
                    {
                        castleDamage++;
                        hitCounter = 0L;
                    }
                }
            } else
            if(enemy.type == LevelController.enemyType2)
            {
                enemy.frameCount = 7;
                if(enemy.frame == enemy.frameCount - 1)
                {
                    hitCounter += 1L;
                    if(hitCounter == 4L)
                    {
                        castleDamage++;
                        hitCounter = 0L;
                    }
                }
            } else
            if(enemy.type == LevelController.enemyType3)
            {
                enemy.frameCount = 7;
                if(enemy.frame == enemy.frameCount - 1)
                {
                    hitCounter += 1L;
                    if(hitCounter == 4L)
                    {
                        castleDamage += 2;
                        hitCounter = 0L;
                    }
                }
            } else
            if(enemy.type == LevelController.enemyType4)
            {
                enemy.frameCount = 7;
                if(enemy.frame == enemy.frameCount - 1)
                {
                    hitCounter += 1L;
                    if(hitCounter == 4L)
                    {
                        castleDamage += 2;
                        hitCounter = 0L;
                    }
                }
            } else
            if(enemy.type == LevelController.enemyType5)
            {
                enemy.frameCount = 6;
                if(enemy.frame == enemy.frameCount - 1)
                {
                    hitCounter += 1L;
                    if(hitCounter == 4L)
                    {
                        castleDamage += 3;
                        hitCounter = 0L;
                    }
                }
            } else
            if(enemy.type == LevelController.enemyType6)
            {
                enemy.frameCount = 8;
                if(enemy.frame == enemy.frameCount - 1)
                {
                    hitCounter += 1L;
                    if(hitCounter == 4L)
                    {
                        castleDamage += 3;
                        hitCounter = 0L;
                    }
                }
            } else
            if(enemy.type == LevelController.enemyType7)
            {
                enemy.frameCount = 6;
                if(enemy.frame == enemy.frameCount - 1)
                {
                    hitCounter += 1L;
                    if(hitCounter == 4L)
                    {
                        castleDamage += 3;
                        hitCounter = 0L;
                    }
                }
            } else
            if(enemy.type == LevelController.enemyType8)
            {
                enemy.frameCount = 6;
                if(enemy.frame == enemy.frameCount - 1)
                {
                    hitCounter += 1L;
                    if(hitCounter == 4L)
                    {
                        castleDamage += 3;
                        hitCounter = 0L;
                    }
                }
            } else
            if(enemy.type == LevelController.enemyType9)
            {
                enemy.frameCount = 6;
                if(enemy.frame == enemy.frameCount - 1)
                {
                    hitCounter += 1L;
                    if(hitCounter == 4L)
                    {
                        castleDamage += 3;
                        hitCounter = 0L;
                    }
                }
            } else
            if(enemy.type == LevelController.enemyType10)
            {
                enemy.frameCount = 7;
                if(enemy.frame == enemy.frameCount - 1)
                {
                    hitCounter += 1L;
                    if(hitCounter == 4L)
                    {
                        castleDamage += 5;
                        hitCounter = 0L;
                    }
                }
            } else
            if(enemy.type == LevelController.enemyType11)
            {
                enemy.frameCount = 7;
                if(enemy.frame == enemy.frameCount - 1)
                {
                    hitCounter += 1L;
                    if(hitCounter == 4L)
                    {
                        castleDamage += 4;
                        hitCounter = 0L;
                    }
                }
            }
            // Castle health is rechecked once per enemy per frame, so the game can end partway
            // through the loop.
            updateCastleHealth();
            enemy.animate(frameOffset);
        }
    }

    /**
     * Remaining health as a percentage picks the castle image: 80 to 100 gives 0, 60 to 79 gives
     * 1, 40 to 59 gives 2, 20 to 39 gives 3. Shared end values go to the lower index, and below 20
     * hpLevel keeps its last value. castleHealth must not be 0. For example, castleHealth 50 and
     * castleDamage 12 give 76%, so image 1.
     */
    private void updateCastleHealth()
    {
        if((unnamed.GameScreen.castleHealth - castleDamage) * 100 / unnamed.GameScreen.castleHealth <= 100 && (unnamed.GameScreen.castleHealth - castleDamage) * 100 / unnamed.GameScreen.castleHealth >= 80)
            hpLevel = 0;
        else
        if((unnamed.GameScreen.castleHealth - castleDamage) * 100 / unnamed.GameScreen.castleHealth <= 80 && (unnamed.GameScreen.castleHealth - castleDamage) * 100 / unnamed.GameScreen.castleHealth >= 60)
            hpLevel = 1;
        else
        if((unnamed.GameScreen.castleHealth - castleDamage) * 100 / unnamed.GameScreen.castleHealth <= 60 && (unnamed.GameScreen.castleHealth - castleDamage) * 100 / unnamed.GameScreen.castleHealth >= 40)
            hpLevel = 2;
        else
        if((unnamed.GameScreen.castleHealth - castleDamage) * 100 / unnamed.GameScreen.castleHealth <= 40 && (unnamed.GameScreen.castleHealth - castleDamage) * 100 / unnamed.GameScreen.castleHealth >= 20)
            hpLevel = 3;
        hpPercent = (unnamed.GameScreen.castleHealth - castleDamage) * 100 / unnamed.GameScreen.castleHealth;
        // castleDamage can pass castleHealth, so the percentage is held at 0.
        if(hpPercent < 0)
            hpPercent = 0;
        // A destroyed castle sets gameState 4 (results) and plays endGame's sound.
        if(castleDamage >= unnamed.GameScreen.castleHealth)
        {
            gameState = 4;
            endGame();
        }
    }

    /**
     * Launches the waiting type 2 shot 'to' with the angle and speed of 'from'. The second
     * hand-off of a burst resets aim and charge and stops; the first also queues one more waiting
     * shot at x 149, so a burst sends three shots.
     */
    private void transferShot(Shot from, Shot to)
    {
        to.fired = true;
        to.angle = from.angle;
        to.speed = from.speed;
        if(++shotsFired == 2)
        {
            unnamed.GameScreen.framesSinceShot = 0;
            phase = 0;
            gunIndex = 1;
            targetX = 0;
            power = 0;
            shotFired = false;
            secondShotDone = false;
            return;
        }
        shotKind = 2;
        pendingShot = new Shot(gameScreen.resources.ammoImages[shotKind], 5, 4, 4, 149, unnamed.GameConstants.initialPlayerY, gameScreen.resources.ammoImages[shotKind].getWidth() / 5, gameScreen.resources.ammoImages[shotKind].getHeight(), false, 0, 0, false, 0, 0, 6, 4);
        shots.add(pendingShot);
    }

    /**
     * Moves fired shots of the given kind, and in touch mode while charging it places the
     * crosshair. Shots bounce off x 72 and a right edge near x 253 or 248 by flipping angle with
     * ~, which turns 60 into -61. Each frame they move (speed / 6) × (angle / 10) px across and
     * speed px up, so speed 9 at angle -60 moves 6 px left and 9 px up.
     */
    private void updateAim(int kind)
    {
        // 0,0 is the unset value; the crosshair then starts centred just above the launcher.
        if(crossX == 0 && crossY == 0)
        {
            crossX = 160 - Resources.crosshair.getWidth() / 2;
            crossY = (GameCanvas.screenHeight - Resources.guns[0].getHeight()) + 5;
        }
        // Touch-mode crosshair while charging; for type 3 this applies only before its chain
        // starts (ammoCount under 2).
        if(unnamed.GameScreen.touchControls && power != 0 && (ammoType == 3 && ammoCount < 2 || ammoType != 3))
        {
            // Points A (aimX1, aimY1) and B (aimX2, aimY2) come from the aim bucket |targetX / 2|
            // / 10, measured from the launcher centre and the top of the gun image. Buckets above
            // 8 keep the previous points.
            if(targetX < 0)
            {
                switch(Math.abs(targetX / 2) / 10)
                {
                case 0:
                    System.out.println("-0");
                    aimX1 = 160 - Resources.crosshair.getWidth() / 2;
                    aimY1 = (GameCanvas.screenHeight - Resources.guns[0].getHeight()) + 5;
                    aimX2 = 160 - Resources.crosshair.getWidth() / 2;
                    aimY2 = (GameCanvas.screenHeight - Resources.guns[0].getHeight()) + 15;
                    break;

                case 1:
                case 2:
                    System.out.println("-1");
                    aimX1 = (160 - Resources.crosshair.getWidth() / 2) - 1;
                    aimY1 = (GameCanvas.screenHeight - Resources.guns[0].getHeight()) + 8;
                    aimX2 = (160 - Resources.crosshair.getWidth() / 2) + 8;
                    aimY2 = (GameCanvas.screenHeight - Resources.guns[0].getHeight()) + 20;
                    break;

                case 3:
                case 4:
                    System.out.println("-2");
                    aimX1 = (160 - Resources.crosshair.getWidth() / 2) - 2;
                    aimY1 = (GameCanvas.screenHeight - Resources.guns[0].getHeight()) + 10;
                    aimX2 = (160 - Resources.crosshair.getWidth() / 2) + 14;
                    aimY2 = (GameCanvas.screenHeight - Resources.guns[0].getHeight()) + 23;
                    break;

                case 5:
                case 6:
                    System.out.println("-3");
                    aimX1 = (160 - Resources.crosshair.getWidth() / 2) - 2;
                    aimY1 = (GameCanvas.screenHeight - Resources.guns[0].getHeight()) + 10;
                    aimX2 = (160 - Resources.crosshair.getWidth() / 2) + 14;
                    aimY2 = (GameCanvas.screenHeight - Resources.guns[0].getHeight()) + 16;
                    break;

                case 7:
                case 8:
                    System.out.println("-4");
                    aimX1 = 160 - Resources.crosshair.getWidth() / 2;
                    aimY1 = (GameCanvas.screenHeight - Resources.guns[0].getHeight()) + 12;
                    aimX2 = (160 - Resources.crosshair.getWidth() / 2) + 22;
                    aimY2 = (GameCanvas.screenHeight - Resources.guns[0].getHeight()) + 14;
                    break;

                default:
                    break;
                }
            } else
            {
                // Zero or positive aim mirrors B to the other side of centre.
                System.out.println((new StringBuffer()).append("Math.abs(TargetX) / 10 : ").append(Math.abs(targetX) / 10).toString());
                switch(Math.abs(targetX / 2) / 10)
                {
                case 0:
                    System.out.println("0");
                    aimX1 = 160 - Resources.crosshair.getWidth() / 2;
                    aimY1 = (GameCanvas.screenHeight - Resources.guns[0].getHeight()) + 5;
                    aimX2 = 160 - Resources.crosshair.getWidth() / 2;
                    aimY2 = (GameCanvas.screenHeight - Resources.guns[0].getHeight()) + 15;
                    break;

                case 1:
                case 2:
                    System.out.println("-1");
                    aimX1 = (160 - Resources.crosshair.getWidth() / 2) + 1;
                    aimY1 = (GameCanvas.screenHeight - Resources.guns[0].getHeight()) + 8;
                    aimX2 = (160 - Resources.crosshair.getWidth() / 2) - 8;
                    aimY2 = (GameCanvas.screenHeight - Resources.guns[0].getHeight()) + 20;
                    break;

                case 3:
                case 4:
                    System.out.println("-2");
                    aimX1 = (160 - Resources.crosshair.getWidth() / 2) + 2;
                    aimY1 = (GameCanvas.screenHeight - Resources.guns[0].getHeight()) + 10;
                    aimX2 = (160 - Resources.crosshair.getWidth() / 2) - 14;
                    aimY2 = (GameCanvas.screenHeight - Resources.guns[0].getHeight()) + 23;
                    break;

                case 5:
                case 6:
                    System.out.println("-3");
                    aimX1 = (160 - Resources.crosshair.getWidth() / 2) + 2;
                    aimY1 = (GameCanvas.screenHeight - Resources.guns[0].getHeight()) + 10;
                    aimX2 = (160 - Resources.crosshair.getWidth() / 2) - 14;
                    aimY2 = (GameCanvas.screenHeight - Resources.guns[0].getHeight()) + 16;
                    break;

                case 7:
                case 8:
                    System.out.println("-4");
                    aimX1 = 160 - Resources.crosshair.getWidth() / 2;
                    aimY1 = (GameCanvas.screenHeight - Resources.guns[0].getHeight()) + 12;
                    aimX2 = (160 - Resources.crosshair.getWidth() / 2) - 22;
                    aimY2 = (GameCanvas.screenHeight - Resources.guns[0].getHeight()) + 14;
                    break;

                default:
                    break;
                }
            }
            // moves the crosshair along the segment A-B by the charge phase
            double x1 = aimX1;
            double y1 = aimY1;
            double x2 = aimX2;
            double y2 = aimY2;
            // t = phase × 3 / |AB|, with the length cut to an integer, and the crosshair sits at A
            // + t(B - A), so it can pass B. Example, left bucket 1: A to B is 9 across and 12
            // down, length 15, so phase 4 gives t 0.8, which lands 7 px right of and 9 px below A
            // after truncation.
            double t = (phase * 3) / (double)(int)Math.sqrt(((x2 - x1) * (x2 - x1)) + ((y2 - y1) * (y2 - y1)));
            double x3 = (1.0D - t) * x1 + t * x2;
            double y3 = (1.0D - t) * y1 + t * y2;
            System.out.println((new StringBuffer()).append("Point C coordinates:  x: ").append(x3).append("  y: ").append(y3).toString());
            System.out.println((new StringBuffer()).append("Point A coordinates:  a: ").append(x1).append("  b: ").append(y1).toString());
            System.out.println((new StringBuffer()).append("Point B coordinates:  c: ").append(x2).append("  d: ").append(y2).toString());
            crossX = (int)x3;
            crossY = (int)y3;
        }
        // Shot movement by kind.
        switch(kind)
        {
        case 0:
        case 1:
        case 4:
        {
            int count = shots.size();
            for(int j3 = 0; j3 < count; j3++)
            {
                Shot shot = shots.shotAt(j3);
                if(shot.fired)
                {
                    // At the left wall the angle flips and the shot is pushed back by the cosine
                    // expression; at the right wall only the angle flips.
                    if(shot.xPos < 72)
                    {
                        shot.angle = ~shot.angle;
                        shot.xPos = (int)(shot.xPos + ((shot.speed / 6) * (shot.angle / 12) - Math.cos(Math.toRadians(shot.angle / 10))));
                    } else
                    if(shot.xPos > 253 - gameScreen.resources.ammoImages[kind].getWidth() / 6)
                        shot.angle = ~shot.angle;
                    shot.xPos += (shot.speed / 6) * (shot.angle / 10);
                    shot.yPos -= shot.speed;
                    busy = true;
                    shot.animate(frameOffset);
                    // A shot above the top of the screen is removed. A spent type 4 clears
                    // spinnerHit on every enemy and on the boss for the next pass, and types 1 and
                    // 4 return to type 0 with a new waiting shot.
                    if(shot.yPos < -gameScreen.resources.ammoImages[shotKind].getHeight())
                    {
                        busy = false;
                        lockedEnemy = -1;
                        shots.remove(j3);
                        if(kind == 4 || kind == 1)
                        {
                            if(kind == 4)
                            {
                                int enemyCount = controller.enemies.size();
                                for(int j1 = 0; j1 < enemyCount; j1++)
                                {
                                    controller.enemies.enemyAt(j1).spinnerHit = false;
                                }
                                if(LevelController.bossLevel && controller.boss != null)
                                {
                                    controller.boss.spinnerHit = false;
                                    System.out.println((new StringBuffer()).append("EN.SpinnerHeadhit 11111111111111=====").append(controller.boss.spinnerHit).toString());
                                }
                            }
                            ammoType = 0;
                            busy = false;
                            shots.clear();
                            spawnPlayer();
                        }
                    }
                }
            }
            return;
        }

        case 2:
        {
            int count = shots.size();
            Shot next = null;
            for(int k3 = 0; k3 < count; k3++)
            {
                Shot shot = shots.shotAt(k3);
                // next is the shot after this one. transferShot launches it once this shot's y has
                // climbed to initialPlayerY - height + 6.
                if(count > 1)
                    next = shots.shotAt(k3 + 1);
                if(shot.fired)
                {
                    unnamed.DebugLog.print(0, (new StringBuffer()).append("i==").append(k3).toString());
                    if(shot.xPos < 72)
                    {
                        shot.angle = ~shot.angle;
                        shot.xPos = (int)(shot.xPos + ((shot.speed / 6) * (shot.angle / 12) - Math.cos(Math.toRadians(shot.angle / 10))));
                    } else
                    if(shot.xPos > 248 - gameScreen.resources.ammoImages[shotKind].getWidth() / 5)
                        shot.angle = ~shot.angle;
                    shot.xPos += (shot.speed / 6) * (shot.angle / 10);
                    shot.yPos -= shot.speed;
                    System.out.println((new StringBuffer()).append("ShootPlayer.size()===").append(shots.size()).toString());
                    System.out.println((new StringBuffer()).append("PO.yPos===").append(shot.yPos).toString());
                    System.out.println((new StringBuffer()).append("(iConstants.IniTialPlayerY-PO.height)===").append(unnamed.GameConstants.initialPlayerY - shot.height).toString());
                    if(secondShotDone && shotsFired < 2 && !next.fired && shot.yPos <= (unnamed.GameConstants.initialPlayerY - shot.height) + 6)
                        transferShot(shot, next);
                    busy = true;
                    shot.animate(frameOffset);
                    // The sprite frame follows the shot's place in the burst: with three shots the
                    // frames are 2, 3 and 4, with two shots 3 and 4, and a lone shot uses 4.
                    if(k3 == 0 && count == 3)
                        shot.frame = 2;
                    else
                    if(k3 == 0 && count == 2)
                        shot.frame = 3;
                    else
                    if(k3 == 0 && count == 1)
                        shot.frame = 4;
                    else
                    if(k3 == 1 && count == 3)
                        shot.frame = 3;
                    else
                    if(k3 == 1 && count == 2)
                        shot.frame = 4;
                    else
                    if(k3 == 2 && count == 3)
                        shot.frame = 4;
                    // A shot past the top is removed, and when none remain the burst ends and ammo
                    // returns to type 0.
                    if(shot.yPos < -gameScreen.resources.ammoImages[shotKind].getHeight())
                    {
                        lockedEnemy = -1;
                        shots.remove(k3);
                        if(shots.size() == 0)
                        {
                            LevelController.charge2 = 0;
                            ammoType = 0;
                            busy = false;
                            unnamed.GameScreen.framesSinceShot = 0;
                            phase = 0;
                            gunIndex = 1;
                            targetX = 0;
                            power = 0;
                            shotFired = false;
                            ammoCount = 0;
                            secondShotDone = false;
                            shotsFired = 0;
                            Resources.setLauncherFrame(0);
                            crossX = 160 - Resources.crosshair.getWidth() / 2;
                            crossY = (GameCanvas.screenHeight - Resources.guns[0].getHeight()) + 5;
                            shots.clear();
                            spawnPlayer();
                        }
                    }
                }
            }
            return;
        }

        case 3:
        {
            int count = shots.size();
            Shot next = null;
            for(int k4 = 0; k4 < count; k4++)
            {
                Shot shot = shots.shotAt(k4);
                if(count > 1)
                    next = shots.shotAt(k4 + 1);
                if(shot.fired)
                {
                    // Fired type 3 shots start at frame 2.
                    if(shot.frame == 0)
                        shot.frame = 2;
                    if(shot.xPos < 72)
                    {
                        shot.angle = ~shot.angle;
                        shot.xPos = (int)(shot.xPos + ((shot.speed / 6) * (shot.angle / 12) - Math.cos(Math.toRadians(shot.angle / 10))));
                    } else
                    if(shot.xPos > 248 - gameScreen.resources.ammoImages[shotKind].getWidth() / 5)
                        shot.angle = ~shot.angle;
                    shot.xPos += (shot.speed / 6) * (shot.angle / 10);
                    // Type 3 climbs at half its speed.
                    shot.yPos -= shot.speed / 2;
                    if(!unnamed.GameScreen.touchControls)
                    {
                        // Chain: the next waiting shot launches with this shot's speed once this
                        // one has climbed 5 × speed above the start line, and another waiting shot
                        // is queued, until 16 have gone. Example in touch mode with the launcher
                        // top at 200 and speed 8: the next shot launches at y 155 or less.
                        if(ammoCount < 16 && !next.fired && shot.yPos <= unnamed.GameConstants.initialPlayerY + 5 * (phase - 1) - 5 * shot.speed)
                        {
                            next.fired = true;
                            next.speed = shot.speed;
                            ammoCount++;
                            shotKind = 3;
                            pendingShot = new Shot(gameScreen.resources.ammoImages[shotKind], 6, 5, 4, 141, unnamed.GameConstants.initialPlayerY + 5 * phase, gameScreen.resources.ammoImages[shotKind].getWidth() / 6, gameScreen.resources.ammoImages[shotKind].getHeight(), false, targetX, 0, false, 0, 0, 3, 1);
                            shots.add(pendingShot);
                        }
                    } else
                    if(ammoCount < 16 && !next.fired && shot.yPos <= (Resources.launcher.getY() - 5) - 5 * shot.speed)
                    {
                        next.fired = true;
                        next.speed = shot.speed;
                        ammoCount++;
                        shotKind = 3;
                        pendingShot = new Shot(gameScreen.resources.ammoImages[shotKind], 6, 5, 4, 141, Resources.launcher.getY() - 5, gameScreen.resources.ammoImages[shotKind].getWidth() / 6, gameScreen.resources.ammoImages[shotKind].getHeight(), false, targetX, 0, false, 0, 0, 3, 1);
                        shots.add(pendingShot);
                    }
                    busy = true;
                    shot.animate(frameOffset);
                    // Type 3 leaves at screenBounds[4] rather than above its image height, and the
                    // volley ends when one shot remains and 16 have gone.
                    if(shot.yPos < LevelController.screenBounds[4])
                    {
                        lockedEnemy = -1;
                        shots.remove(k4);
                        if(shots.size() == 1 && ammoCount >= 16)
                        {
                            LevelController.charge3 = 0;
                            ammoType = 0;
                            busy = false;
                            unnamed.GameScreen.framesSinceShot = 0;
                            phase = 0;
                            gunIndex = 1;
                            targetX = 0;
                            power = 0;
                            shotFired = false;
                            ammoCount = 0;
                            waiting = false;
                            shots.clear();
                            spawnPlayer();
                        }
                    }
                }
            }
            break;
        }

        default:
            break;
        }
    }

    /**
     * Plays sound 3 at the current volume.
     */
    private void endGame()
    {
        gameScreen.audio.play(3, 1, gameScreen.volume);
    }

    /**
     * Draws the current screen: the pause menu when menuOpen is set, otherwise whatever gameState
     * selects. During play it also ticks the countdown and the fire cooldown, so both advance only
     * while frames are painted. Any Exception is logged and printed instead of passed up.
     */
    public final void paint(Graphics graphics)
    {
        try
        {
            if(menuOpen)
            {
                // Pause menu: background, panel and four buttons in a 2 by 2 grid, then a
                // highlighted copy over the selected button.
                Resources.loadPauseMenu();
                graphics.drawImage(Resources.background, 0, 0, 0);
                graphics.drawImage(Resources.pausePanel, 160, GameCanvas.screenHeight / 2 - Resources.pausePanel.getHeight() / 2, 17);
                graphics.drawImage(Resources.pauseTitle, 160, GameCanvas.screenHeight / 2 - Resources.pausePanel.getHeight() / 2 + 20, 17);
                graphics.drawImage(Resources.resumeButton, (2 * Resources.resumeButton.getWidth()) - 2 + 72, GameCanvas.screenHeight / 2 - 20, 17);
                graphics.drawImage(Resources.restartButton, (4 * Resources.resumeButton.getWidth()) - 13 + 72, GameCanvas.screenHeight / 2 - 20, 17);
                graphics.drawImage(Resources.quitButton, (4 * Resources.resumeButton.getWidth()) - 13 + 72, GameCanvas.screenHeight / 2 + 20, 17);
                if(unnamed.GameScreen.musicOn)
                    graphics.drawImage(Resources.soundOnButton, (2 * Resources.resumeButton.getWidth()) - 2 + 72, GameCanvas.screenHeight / 2 + 20, 17);
                else
                    graphics.drawImage(Resources.soundOffButton, (2 * Resources.resumeButton.getWidth()) - 2 + 72, GameCanvas.screenHeight / 2 + 20, 17);
                switch(menuSelection)
                {
                case 0:
                    graphics.drawImage(Resources.resumeButtonSelected, (2 * Resources.resumeButton.getWidth()) - 2 + 72, GameCanvas.screenHeight / 2 - 20, 17);
                    break;

                case 1:
                    graphics.drawImage(Resources.restartButtonSelected, (4 * Resources.resumeButton.getWidth()) - 13 + 72, GameCanvas.screenHeight / 2 - 20, 17);
                    break;

                case 2:
                    if(unnamed.GameScreen.musicOn)
                    {
                        graphics.drawImage(Resources.soundOnButtonSelected, (2 * Resources.resumeButton.getWidth()) - 2 + 72, GameCanvas.screenHeight / 2 + 20, 17);
                        break;
                    }
                    graphics.drawImage(Resources.soundOffButtonSelected, (2 * Resources.resumeButton.getWidth()) - 2 + 72, GameCanvas.screenHeight / 2 + 20, 17);
                    break;

                case 3:
                    graphics.drawImage(Resources.quitButtonSelected, (4 * Resources.resumeButton.getWidth()) - 13 + 72, GameCanvas.screenHeight / 2 + 20, 17);
                    break;

                default:
                    break;
                }
                // Sub-page content: pages 0 and 3 show text 75, and pages 1 and 2 draw a
                // confirmation dialog over a fresh frame.
                switch(subMenu)
                {
                case 0:
                case 3:
                {
                    GameCanvas.engine.setFont(6);
                    GameCanvas.engine.drawWrapped(graphics, gameScreen.getMenuText2(75), 104, 64 + Resources.pauseTitle.getHeight() - 9, 217, 128, 2);
                    break;
                }

                case 1:
                {
                    gameScreen.renderFrame(graphics);
                    Resources.loadDialog();
                    graphics.drawImage(Resources.pausePanel, 160 - Resources.pausePanel.getWidth() / 2, 120 - Resources.pausePanel.getHeight() / 2, 0);
                    // The dialog image is drawn in two clipped halves: its top half from y 120 -
                    // h/8 and its bottom half from y 120. The bottom half overlaps the top by
                    // 3h/8, so the box is 5h/8 tall; for h 80 it spans 110 to 160.
                    graphics.setClip(160 - Resources.dialogBox.getWidth() / 2, 120 - Resources.dialogBox.getHeight() / 8, Resources.dialogBox.getWidth(), Resources.dialogBox.getHeight() / 2);
                    graphics.drawImage(Resources.dialogBox, 160 - Resources.dialogBox.getWidth() / 2, 120 - Resources.dialogBox.getHeight() / 8, 0);
                    graphics.setClip(0, 0, 320, 240);
                    graphics.setClip(160 - Resources.dialogBox.getWidth() / 2, 120, Resources.dialogBox.getWidth(), Resources.dialogBox.getHeight() / 2);
                    graphics.drawImage(Resources.dialogBox, 160 - Resources.dialogBox.getWidth() / 2, 120 - Resources.dialogBox.getHeight() / 2, 0);
                    graphics.setClip(0, 0, 320, 240);
                    // Two option rows below the dialog's top, spaced one option-bar height plus
                    // gameScreen.difficulty apart.
                    int[] rows = {120 - Resources.dialogBox.getHeight() / 2 + (7 * Resources.optionBar.getHeight()) / 2 + gameScreen.difficulty - gameScreen.difficulty / 2,
                            120 - Resources.dialogBox.getHeight() / 2 + (9 * Resources.optionBar.getHeight()) / 2 + 2 * gameScreen.difficulty - gameScreen.difficulty / 2};
                    for(int j3 = 0; j3 <= 1; j3++)
                        graphics.drawImage(Resources.optionBar, 160, rows[j3], 17);
                    switch(menuSelection)
                    {
                    case 0:
                        graphics.drawImage(Resources.optionCursor, 160, rows[0], 17);
                        break;

                    case 1:
                        graphics.drawImage(Resources.optionCursor, 160, rows[1], 17);
                        break;

                    default:
                        break;
                    }
                    int[] options = {3, 2};
                    GameCanvas.engine.setFont(6);
                    GameCanvas.engine.drawWrapped(graphics, gameScreen.getMenuText2(195), 99, 64 + Resources.pauseTitle.getHeight() - 30 + 6, 217, 128, 2);
                    gameScreen.drawTitledMenu(graphics, options, menuSelection, 128, "");
                    break;
                }

                case 2:
                {
                    gameScreen.renderFrame(graphics);
                    Resources.loadDialog();
                    graphics.drawImage(Resources.pausePanel, 160 - Resources.pausePanel.getWidth() / 2, 120 - Resources.pausePanel.getHeight() / 2, 0);
                    graphics.setClip(160 - Resources.dialogBox.getWidth() / 2, 120 - Resources.dialogBox.getHeight() / 8, Resources.dialogBox.getWidth(), Resources.dialogBox.getHeight() / 2);
                    graphics.drawImage(Resources.dialogBox, 160 - Resources.dialogBox.getWidth() / 2, 120 - Resources.dialogBox.getHeight() / 8, 0);
                    graphics.setClip(0, 0, 320, 240);
                    graphics.setClip(160 - Resources.dialogBox.getWidth() / 2, 120, Resources.dialogBox.getWidth(), Resources.dialogBox.getHeight() / 2);
                    graphics.drawImage(Resources.dialogBox, 160 - Resources.dialogBox.getWidth() / 2, 120 - Resources.dialogBox.getHeight() / 2, 0);
                    graphics.setClip(0, 0, 320, 240);
                    int[] rows = {120 - Resources.dialogBox.getHeight() / 2 + (7 * Resources.optionBar.getHeight()) / 2 + gameScreen.difficulty - gameScreen.difficulty / 2,
                            120 - Resources.dialogBox.getHeight() / 2 + (9 * Resources.optionBar.getHeight()) / 2 + 2 * gameScreen.difficulty - gameScreen.difficulty / 2};
                    for(int i = 0; i <= 1; i++)
                        graphics.drawImage(Resources.optionBar, 160, rows[i], 17);
                    switch(menuSelection)
                    {
                    case 0:
                        graphics.drawImage(Resources.optionCursor, 160, rows[0], 17);
                        break;

                    case 1:
                        graphics.drawImage(Resources.optionCursor, 160, rows[1], 17);
                        break;

                    default:
                        break;
                    }
                    int[] options = {3, 2};
                    GameCanvas.engine.setFont(6);
                    // Line height for the restart text: 6 on level 0, 13 otherwise.
                    if(unnamed.GameScreen.level == 0)
                        unnamed.FontRenderer.lineHeight = 6;
                    else
                        unnamed.FontRenderer.lineHeight = 13;
                    GameCanvas.engine.drawWrapped(graphics, gameScreen.getMenuText2(196), 94, 64 + Resources.pauseTitle.getHeight() - 26, 227, 128, 2);
                    gameScreen.drawTitledMenu(graphics, options, menuSelection, 128, "");
                    break;
                }

                default:
                    break;
                }
                drawSoftkeys(graphics);
                return;
            }
            // Draws play (0), level complete or unlock (1), menu text (3), results (4) or a blank
            // screen (12); other states draw nothing.
            switch(gameState)
            {
            case 0:
            {
                // Background by theme, drawn at x 72, the left edge of the play field between the
                // two borders.
                switch(unnamed.GameScreen.theme)
                {
                case 0:
                    graphics.drawImage(gameScreen.resources.background1, 72, 0, 0);
                    break;

                case 1:
                    graphics.drawImage(gameScreen.resources.background2, 72, 0, 0);
                    break;

                case 2:
                    graphics.drawImage(gameScreen.resources.background3, 72, 0, 0);
                    break;

                default:
                    break;
                }
                if(!controller.showingTutorial)
                {
                    // Bosses are drawn once their wave index is reached, with the health bar first
                    // so the boss overlaps it.
                    if(LevelController.bossLevel)
                    {
                        switch(LevelController.bossId)
                        {
                        case 50:
                            if(controller.boss != null && LevelController.waveIndex > 2)
                            {
                                drawBossHealth(graphics);
                                controller.boss.paint(graphics);
                            }
                            break;

                        case 100:
                            if(controller.boss != null && LevelController.waveIndex > 4)
                            {
                                drawBossHealth(graphics);
                                controller.boss.paint(graphics);
                                // The falling bomb is a sheet three frames wide whose frame
                                // advances every 3rd frame.
                                if(LevelController.bossAttacking)
                                {
                                    if(frameNo % 3L == 0L)
                                        animFrame++;
                                    if(animFrame > 3)
                                        animFrame = 0;
                                    graphics.setClip(controller.bombX, controller.bombY, Resources.bossImages2[3].getWidth() / 3, Resources.bossImages2[3].getHeight());
                                    graphics.drawImage(Resources.bossImages2[3], controller.bombX - (animFrame * Resources.bossImages2[3].getWidth()) / 3, controller.bombY, 0);
                                    graphics.setClip(0, 0, 320, 240);
                                }
                            }
                            break;

                        case 150:
                            if(controller.boss != null && LevelController.waveIndex > 3)
                            {
                                drawBossHealth(graphics);
                                controller.boss.paint(graphics);
                                // During bombing, two bomb images are drawn, one at each bombing
                                // point.
                                if(LevelController.bossAttacking && subPhase == 0)
                                {
                                    graphics.drawImage(Resources.bossImages3[5], controller.bombX - 5, controller.bombY, 0);
                                    graphics.drawImage(Resources.bossImages3[5], controller.bombX + controller.boss.width / 2, controller.bombY, 0);
                                    graphics.setClip(0, 0, 320, 240);
                                }
                            }
                            break;

                        default:
                            break;
                        }
                    }
                    int enemyCount = controller.enemies.size();
                    // Death animation arguments per type are (lastFrame, columns, startFrame).
                    // Types whose first and third values match hold one frame; the others play
                    // three frames.
                    if(showHit)
                    {
                        if(hitType == 0)
                            drawEnemyDeath(graphics, hitType, 6, 7, 6);
                        else
                        if(hitType == LevelController.enemyType1)
                            drawEnemyDeath(graphics, hitType, 5, 6, 5);
                        else
                        if(hitType == LevelController.enemyType2)
                            drawEnemyDeath(graphics, hitType, 7, 8, 7);
                        else
                        if(hitType == LevelController.enemyType3)
                            drawEnemyDeath(graphics, hitType, 7, 8, 7);
                        else
                        if(hitType == LevelController.enemyType4)
                            drawEnemyDeath(graphics, hitType, 8, 9, 8);
                        else
                        if(hitType == LevelController.enemyType5)
                            drawEnemyDeath(graphics, hitType, 8, 9, 6);
                        else
                        if(hitType == LevelController.enemyType6)
                            drawEnemyDeath(graphics, hitType, 9, 10, 9);
                        else
                        if(hitType == LevelController.enemyType7)
                            drawEnemyDeath(graphics, hitType, 7, 8, 7);
                        else
                        if(hitType == LevelController.enemyType8)
                            drawEnemyDeath(graphics, hitType, 9, 10, 7);
                        else
                        if(hitType == LevelController.enemyType9)
                            drawEnemyDeath(graphics, hitType, 7, 8, 7);
                        else
                        if(hitType == LevelController.enemyType10)
                            drawEnemyDeath(graphics, hitType, 9, 10, 7);
                        else
                        if(hitType == LevelController.enemyType11)
                            drawEnemyDeath(graphics, hitType, 9, 10, 7);
                    }
                    // enemies stuck in the trap zone are drawn on top of it
                    for(int l3 = enemyCount - 1; l3 >= 0; l3--)
                    {
                        // Enemies are drawn from last to first, so earlier ones end up on top.
                        // Those inside the trap rectangle are skipped here and drawn after the
                        // trap.
                        Effect enemy = controller.enemies.enemyAt(l3);
                        if(zoneActive && enemy.xPos >= zoneX && enemy.xPos <= zoneX + Resources.turkishDelight.getWidth() / 3 && enemy.yPos >= zoneY && enemy.yPos <= zoneY + 2 * Resources.turkishDelight.getHeight())
                            continue;
                        enemy.paint(graphics);
                    }
                    // The trap animates every 5th frame and ends once elapsedSeconds reaches 9, or
                    // 19 with touch controls.
                    if(zoneActive)
                    {
                        if(frameNo % 5L == 0L)
                            animFrame++;
                        if(animFrame > 3)
                            animFrame = 0;
                        graphics.setClip(zoneX, zoneY, Resources.turkishDelight.getWidth() / 3, Resources.turkishDelight.getHeight());
                        graphics.drawImage(Resources.turkishDelight, zoneX - (animFrame * Resources.turkishDelight.getWidth()) / 3, zoneY, 0);
                        graphics.setClip(0, 0, 320, 240);
                        if(unnamed.GameScreen.touchControls)
                        {
                            if(elapsedSeconds() >= 19)
                                zoneActive = false;
                        } else
                        if(elapsedSeconds() >= 9)
                            zoneActive = false;
                    }
                    // Second pass: enemies inside the trap, drawn over it.
                    for(int i4 = enemyCount - 1; i4 >= 0; i4--)
                    {
                        Effect enemy = controller.enemies.enemyAt(i4);
                        if(zoneActive && enemy.xPos >= zoneX && enemy.xPos <= zoneX + Resources.turkishDelight.getWidth() / 3 && enemy.yPos >= zoneY && enemy.yPos <= zoneY + 2 * Resources.turkishDelight.getHeight())
                            enemy.paint(graphics);
                    }
                    int bulletCount = controller.bossBullets.size();
                    for(int k4 = 0; k4 < bulletCount; k4++)
                        controller.bossBullets.spriteAt(k4).paint(graphics);
                    // Drawn from back to front: bullets, ammo icons, castle, then the launcher and
                    // shots.
                    drawAmmoBars(graphics);
                    drawCastle(graphics);
                    drawLauncher(graphics);
                } else
                {
                    // Tutorial: the castle and launcher first, then the panel with the current
                    // page.
                    drawCastle(graphics);
                    drawLauncher(graphics);
                    Resources.loadSoftkeys();
                    Resources.loadTutorial();
                    graphics.drawImage(Resources.softkeyBar, 72, GameCanvas.screenHeight - Resources.softkeyBar.getHeight(), 0);
                    graphics.drawImage(Resources.tutorialPanel, 160 - Resources.tutorialPanel.getWidth() / 2, Resources.hudBar.getHeight() + Resources.titleBar.getHeight(), 0);
                    // Page two adds the title bar and texts 179 and 197 over the panel.
                    if(tutorialPageTwo)
                    {
                        graphics.drawImage(Resources.titleBar, 88 - Resources.titleBar.getWidth() / 2 + 72, Resources.hudBar.getHeight(), 0);
                        GameCanvas.engine.setFont(1);
                        GameCanvas.engine.drawWrapped(graphics, gameScreen.getMenuText2(179), 104, GameCanvas.screenHeight / 14, 217, 300, 2);
                        GameCanvas.engine.setFont(2);
                        GameCanvas.engine.drawWrapped(graphics, gameScreen.getMenuText2(197), 104, GameCanvas.screenHeight / 18 + Resources.titleBar.getHeight() / 2, 217, 300, 2);
                    }
                    GameCanvas.engine.setFont(6);
                    // Per-level introduction. Levels 0, 2, 4, 5, 7, 10, 12, 14, 15, 17, 20 and 22
                    // show the first frame of an enemy sheet, and 9, 19 and 29 a boss, each with
                    // its text; other levels show only the panel. Level 0 shows a hint and text on
                    // its first page and the enemy on its second.
                    switch(unnamed.GameScreen.level)
                    {
                    case 0:
                        if(!tutorialPageTwo)
                        {
                            graphics.drawImage(Resources.tutorialHint, 160 - Resources.tutorialHint.getWidth() / 2 - 6, 17, 0);
                            GameCanvas.engine.setFont(1);
                            GameCanvas.engine.drawWrapped(graphics, gameScreen.getMenuText2(199), 90, GameCanvas.screenHeight / 12 + Resources.titleBar.getHeight() / 6 - 4, 217, 300, 2);
                            GameCanvas.engine.setFont(6);
                            unnamed.FontRenderer.lineHeight = 12;
                            GameCanvas.engine.drawWrapped(graphics, gameScreen.getMenuText2(198), 160 - Resources.tutorialPanel.getWidth() / 2, 42, 160 - Resources.tutorialPanel.getWidth() / 2 + Resources.tutorialPanel.getWidth(), 300, 2);
                            break;
                        }
                        // The clip is one frame wide (sheet width / 7), and its left edge at 160 -
                        // width / 14 centres that frame.
                        graphics.setClip(160 - Resources.enemyImages[0].getWidth() / 14, GameCanvas.screenHeight / 10 + 3 + Resources.titleBar.getHeight(), Resources.enemyImages[0].getWidth() / 7, Resources.enemyImages[0].getHeight());
                        graphics.drawImage(Resources.enemyImages[0], 160 - Resources.enemyImages[0].getWidth() / 14, GameCanvas.screenHeight / 10 + 3 + Resources.titleBar.getHeight(), 0);
                        GameCanvas.engine.drawWrapped(graphics, gameScreen.getMenuText2(164), 104, 100, 217, 300, 2);
                        graphics.setClip(0, 0, 320, 240);
                        break;

                    case 2:
                        graphics.setClip(160 - Resources.enemyImages[1].getWidth() / 12, GameCanvas.screenHeight / 10 + 3 + Resources.titleBar.getHeight(), Resources.enemyImages[1].getWidth() / 6, Resources.enemyImages[1].getHeight());
                        graphics.drawImage(Resources.enemyImages[1], 160 - Resources.enemyImages[1].getWidth() / 12, GameCanvas.screenHeight / 10 + 3 + Resources.titleBar.getHeight(), 0);
                        GameCanvas.engine.drawWrapped(graphics, gameScreen.getMenuText2(165), 104, 100, 217, 300, 2);
                        graphics.setClip(0, 0, 320, 240);
                        break;

                    case 4:
                        graphics.setClip(160 - Resources.enemyImages[6].getWidth() / 20, GameCanvas.screenHeight / 10 + 13 + Resources.titleBar.getHeight(), Resources.enemyImages[6].getWidth() / 10, Resources.enemyImages[6].getHeight());
                        graphics.drawImage(Resources.enemyImages[6], 160 - Resources.enemyImages[6].getWidth() / 20, GameCanvas.screenHeight / 10 + 13 + Resources.titleBar.getHeight(), 0);
                        GameCanvas.engine.drawWrapped(graphics, gameScreen.getMenuText2(166), 104, 100, 217, 300, 2);
                        graphics.setClip(0, 0, 320, 240);
                        break;

                    case 5:
                        graphics.setClip(160 - Resources.enemyImages[3].getWidth() / 16, GameCanvas.screenHeight / 10 + 3 + Resources.titleBar.getHeight(), Resources.enemyImages[3].getWidth() / 10 + 5, Resources.enemyImages[3].getHeight());
                        graphics.drawImage(Resources.enemyImages[3], 160 - Resources.enemyImages[3].getWidth() / 16, GameCanvas.screenHeight / 10 + 3 + Resources.titleBar.getHeight(), 0);
                        GameCanvas.engine.drawWrapped(graphics, gameScreen.getMenuText2(167), 104, 100, 217, 300, 2);
                        graphics.setClip(0, 0, 320, 240);
                        break;

                    case 7:
                        graphics.setClip(160 - Resources.enemyImages[7].getWidth() / 16, GameCanvas.screenHeight / 10 + 3 + Resources.titleBar.getHeight(), Resources.enemyImages[7].getWidth() / 8, Resources.enemyImages[7].getHeight());
                        graphics.drawImage(Resources.enemyImages[7], 160 - Resources.enemyImages[7].getWidth() / 16, GameCanvas.screenHeight / 10 + 3 + Resources.titleBar.getHeight(), 0);
                        GameCanvas.engine.drawWrapped(graphics, gameScreen.getMenuText2(168), 104, 100, 217, 300, 2);
                        graphics.setClip(0, 0, 320, 240);
                        break;

                    case 9:
                        graphics.setClip(160 - Resources.bossImages1[0].getWidth() / 16, 6, Resources.bossImages1[0].getWidth() / 8, Resources.bossImages1[0].getHeight());
                        graphics.drawImage(Resources.bossImages1[0], 160 - Resources.bossImages1[0].getWidth() / 16, 6, 0);
                        GameCanvas.engine.drawWrapped(graphics, gameScreen.getMenuText2(169), 104, 100, 217, 300, 2);
                        graphics.setClip(0, 0, 320, 240);
                        break;

                    case 10:
                        graphics.setClip(160 - Resources.enemyImages[2].getWidth() / 16, GameCanvas.screenHeight / 10 + 3 + Resources.titleBar.getHeight(), Resources.enemyImages[2].getWidth() / 8, Resources.enemyImages[2].getHeight());
                        graphics.drawImage(Resources.enemyImages[2], 160 - Resources.enemyImages[2].getWidth() / 16, GameCanvas.screenHeight / 10 + 3 + Resources.titleBar.getHeight(), 0);
                        GameCanvas.engine.drawWrapped(graphics, gameScreen.getMenuText2(170), 104, 100, 217, 300, 2);
                        graphics.setClip(0, 0, 320, 240);
                        break;

                    case 12:
                        graphics.setClip(160 - Resources.enemyImages[4].getWidth() / 18, GameCanvas.screenHeight / 10 + 3 + Resources.titleBar.getHeight(), Resources.enemyImages[4].getWidth() / 9, Resources.enemyImages[4].getHeight());
                        graphics.drawImage(Resources.enemyImages[4], 160 - Resources.enemyImages[4].getWidth() / 18, GameCanvas.screenHeight / 10 + 3 + Resources.titleBar.getHeight(), 0);
                        GameCanvas.engine.drawWrapped(graphics, gameScreen.getMenuText2(171), 104, 100, 217, 300, 2);
                        graphics.setClip(0, 0, 320, 240);
                        break;

                    case 14:
                        graphics.setClip(160 - Resources.enemyImages[8].getWidth() / 20, GameCanvas.screenHeight / 10 + 3 + Resources.titleBar.getHeight(), Resources.enemyImages[8].getWidth() / 10, Resources.enemyImages[8].getHeight());
                        graphics.drawImage(Resources.enemyImages[8], 160 - Resources.enemyImages[8].getWidth() / 20, GameCanvas.screenHeight / 10 + 3 + Resources.titleBar.getHeight(), 0);
                        GameCanvas.engine.drawWrapped(graphics, gameScreen.getMenuText2(172), 104, 100, 217, 300, 2);
                        graphics.setClip(0, 0, 320, 240);
                        break;

                    case 15:
                        graphics.setClip(160 - Resources.enemyImages[11].getWidth() / 20, GameCanvas.screenHeight / 10 + 3 + Resources.titleBar.getHeight(), Resources.enemyImages[11].getWidth() / 10, Resources.enemyImages[11].getHeight());
                        graphics.drawImage(Resources.enemyImages[11], 160 - Resources.enemyImages[11].getWidth() / 20, GameCanvas.screenHeight / 10 + 3 + Resources.titleBar.getHeight(), 0);
                        GameCanvas.engine.drawWrapped(graphics, gameScreen.getMenuText2(173), 104, 100, 217, 300, 2);
                        graphics.setClip(0, 0, 320, 240);
                        break;

                    case 17:
                        graphics.setClip(160 - Resources.enemyImages[5].getWidth() / 18, GameCanvas.screenHeight / 10 + 3 + Resources.titleBar.getHeight(), Resources.enemyImages[5].getWidth() / 9, Resources.enemyImages[5].getHeight());
                        graphics.drawImage(Resources.enemyImages[5], 160 - Resources.enemyImages[5].getWidth() / 18, GameCanvas.screenHeight / 10 + 3 + Resources.titleBar.getHeight(), 0);
                        GameCanvas.engine.drawWrapped(graphics, gameScreen.getMenuText2(174), 104, 100, 217, 300, 2);
                        graphics.setClip(0, 0, 320, 240);
                        break;

                    case 19:
                        GameCanvas.engine.setFont(6);
                        // The boss introduction clips the first quarter of its sheet.
                        graphics.setClip(160 - Resources.bossImages2[0].getWidth() / 8, 40 + Resources.bossImages2[0].getHeight() / 12 - 8, Resources.bossImages2[0].getWidth() / 4, Resources.bossImages2[0].getHeight());
                        graphics.drawImage(Resources.bossImages2[0], 160 - Resources.bossImages2[0].getWidth() / 8, 40 + Resources.bossImages2[0].getHeight() / 12, 0);
                        GameCanvas.engine.drawWrapped(graphics, gameScreen.getMenuText2(175), 104, 100 + Resources.bossImages2[0].getHeight() / 5 + 1, 217, 300, 2);
                        graphics.setClip(0, 0, 320, 240);
                        break;

                    case 20:
                        graphics.setClip(160 - Resources.enemyImages[10].getWidth() / 20, GameCanvas.screenHeight / 10 + Resources.titleBar.getHeight(), Resources.enemyImages[10].getWidth() / 10, Resources.enemyImages[10].getHeight());
                        graphics.drawImage(Resources.enemyImages[10], 160 - Resources.enemyImages[10].getWidth() / 20, GameCanvas.screenHeight / 10 + Resources.titleBar.getHeight(), 0);
                        GameCanvas.engine.drawWrapped(graphics, gameScreen.getMenuText2(176), 104, 100, 217, 300, 2);
                        graphics.setClip(0, 0, 320, 240);
                        break;

                    case 22:
                        graphics.setClip(160 - Resources.enemyImages[9].getWidth() / 16, GameCanvas.screenHeight / 10 + 3 + Resources.titleBar.getHeight(), Resources.enemyImages[9].getWidth() / 8, Resources.enemyImages[9].getHeight());
                        graphics.drawImage(Resources.enemyImages[9], 160 - Resources.enemyImages[9].getWidth() / 16, GameCanvas.screenHeight / 10 + 3 + Resources.titleBar.getHeight(), 0);
                        GameCanvas.engine.drawWrapped(graphics, gameScreen.getMenuText2(177), 104, 100, 217, 300, 2);
                        graphics.setClip(0, 0, 320, 240);
                        break;

                    case 29:
                        GameCanvas.engine.setFont(6);
                        // The final-boss sheet is loaded on demand, and its third frame, offset by
                        // 2 × sheet width / 3, is clipped into view.
                        Resources.loadFinalBoss();
                        graphics.setClip(160 - Resources.finalBossFrame.getHeight() / 2 - 15, GameCanvas.screenHeight / 6 + Resources.finalBossFrame.getHeight() / 4 - 7, Resources.finalBossSheet.getWidth() / 3, Resources.finalBossSheet.getHeight());
                        graphics.drawImage(Resources.finalBossSheet, (160 - Resources.finalBossFrame.getHeight() / 2 - 15) - 2 * Resources.finalBossSheet.getWidth() / 3, GameCanvas.screenHeight / 6 + Resources.finalBossFrame.getHeight() / 4 - 7, 0);
                        GameCanvas.engine.drawWrapped(graphics, gameScreen.getMenuText2(178), 104, 100 + Resources.bossImages3[0].getHeight() / 5 - 12, 217, 300, 2);
                        graphics.setClip(0, 0, 320, 240);
                        break;

                    default:
                        break;
                    }
                }
                // The border is loaded on first use; borders at x 0 and 248 frame the 176 px play
                // field.
                if(Resources.border == null)
                    Resources.border = Resources.loadImage("/Menu/border.png");
                graphics.drawImage(Resources.border, 0, 0, 0);
                graphics.drawImage(Resources.border, 248, 0, 0);
                graphics.drawImage(Resources.hudBar, 72, 0, 0);
                if(!controller.showingTutorial)
                {
                    // The HUD meter shows only its rightmost meterX pixels. Example: width 60 and
                    // meterX 18 show x 171 to 189.
                    graphics.clipRect((129 + Resources.hudMeter.getWidth()) - meterX, 3, 129 + Resources.hudMeter.getWidth(), Resources.hudMeter.getHeight());
                    graphics.drawImage(Resources.hudMeter, 129, 3, 0);
                }
                graphics.setClip(0, 0, 320, 240);
                if(effectsVisible)
                {
                    int effectCount = effects.size();
                    for(int l2 = 0; l2 < effectCount; l2++)
                        effects.spriteAt(l2).paint(graphics);
                }
                Resources.loadHudIcon();
                graphics.drawImage(Resources.hudIcon, 248 - Resources.hudIcon.getWidth() - 1, 240 - Resources.hudIcon.getHeight(), 0);
                unnamed.GameScreen.drawScore(graphics);
                // level countdown, ticks once a second
                if(!controller.showingTutorial && !unlockShown)
                {
                    frameTicks++;
                    // Each tick formats the current value and then lowers seconds; on the next
                    // tick -1 rolls to 59 and minutes drops by one. Starting from 4:00 the ticks
                    // show 04:00, then 03:59, 03:58 and so on.
                    if(System.currentTimeMillis() - lastFpsTime >= 1000L)
                    {
                        secondsLeft--;
                        frameTicks = 0;
                        lastFpsTime = System.currentTimeMillis();
                        if(seconds == -1)
                        {
                            seconds = 59;
                            minutes--;
                            secondCount++;
                        }
                        // Only 10 is written without a leading zero.
                        if(minutes == 10L)
                            minutesText = (new StringBuffer()).append(minutes).toString();
                        else
                            minutesText = (new StringBuffer()).append("0").append(minutes).toString();
                        if(seconds < 10)
                            secondsText = (new StringBuffer()).append("0").append(seconds).toString();
                        else
                            secondsText = (new StringBuffer()).append(seconds).toString();
                        seconds--;
                    }
                    GameCanvas.engine.setFont(2);
                    GameCanvas.engine.drawString(graphics, (new StringBuffer()).append(minutesText).append(":").append(secondsText).toString(), 87, -1);
                    // seconds has already been decremented, so adding 1 gives the value on screen.
                    // timeBonus is a third of it: 2:30 gives 150, so 50.
                    totalSeconds = minutes * 60L + seconds + 1L;
                    timeBonus = totalSeconds / 3L;
                    graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
                }
                // The countdown runs out after 00:00 has shown: gameState becomes 4 and sound 3
                // plays.
                if(minutes == 0L && seconds == -1)
                {
                    gameState = 4;
                    endGame();
                }
                drawSoftkeys(graphics);
                // Fire cooldown: for 6 frames after framesSinceShot is reset, fire presses are cleared.
                // handleInput needs framesSinceShot above 5.
                if(unnamed.GameScreen.framesSinceShot <= 5)
                {
                    unnamed.GameScreen.framesSinceShot++;
                    unnamed.GameScreen.clearFireTap(7);
                    return;
                }
                break;
            }

            case 1:
            {
                // Level complete: an unlock notice comes first if finishLevel unlocked an ammo
                // type, otherwise the summary.
                if(unlockShown)
                {
                    graphics.setClip(0, 0, 320, 240);
                    Resources.loadSoftkeys();
                    Resources.loadTutorial();
                    Resources.loadUnlockScreen();
                    graphics.drawImage(Resources.background, 0, 0, 0);
                    graphics.drawImage(Resources.softkeyBar, 0, GameCanvas.screenHeight - Resources.softkeyBar.getHeight(), 0);
                    graphics.drawImage(Resources.tutorialPanel, 160 - Resources.tutorialPanel.getWidth() / 2, Resources.hudBar.getHeight() / 2 + Resources.titleBar.getHeight() + 17, 0);
                    graphics.drawImage(Resources.titleBar, 160 - Resources.titleBar.getWidth() / 2, Resources.hudBar.getHeight() / 2, 0);
                    GameCanvas.engine.setFont(1);
                    GameCanvas.engine.drawWrapped(graphics, gameScreen.getMenuText2(179), 104, Resources.hudBar.getHeight() / 2, 217, 300, 2);
                    GameCanvas.engine.setFont(2);
                    GameCanvas.engine.drawWrapped(graphics, gameScreen.getMenuText2(188), 104, Resources.hudBar.getHeight() + 2, 217, 300, 2);
                    GameCanvas.engine.setFont(6);
                    // Unlock icon and text by level: 0 (ammoEnabled[3]), 4 ([0]), 10 ([1]) and 20
                    // ([2]).
                    if(unnamed.GameScreen.level == 0 && unnamed.GameScreen.ammoEnabled[3])
                    {
                        graphics.drawImage(Resources.unlockIcons[0], 160 - Resources.unlockIcons[0].getWidth() / 2, GameCanvas.screenHeight / 2 - 2 * Resources.unlockIcons[0].getWidth(), 0);
                        GameCanvas.engine.drawWrapped(graphics, gameScreen.getMenuText2(182), 104, 100 - Resources.titleBar.getWidth() / 2 + 44, 217, GameCanvas.screenHeight, 2);
                    } else
                    if(unnamed.GameScreen.level == 4 && unnamed.GameScreen.ammoEnabled[0])
                    {
                        graphics.drawImage(Resources.unlockIcons[1], 160 - Resources.unlockIcons[1].getWidth() / 2, GameCanvas.screenHeight / 2 - 2 * Resources.unlockIcons[1].getWidth(), 0);
                        GameCanvas.engine.drawWrapped(graphics, gameScreen.getMenuText2(183), 104, 100 - Resources.titleBar.getWidth() / 2 + 44, 217, GameCanvas.screenHeight, 2);
                    } else
                    if(unnamed.GameScreen.level == 10 && unnamed.GameScreen.ammoEnabled[1])
                    {
                        graphics.drawImage(Resources.unlockIcons[2], 160 - Resources.unlockIcons[2].getWidth() / 2, (GameCanvas.screenHeight / 2 - 2 * Resources.unlockIcons[2].getWidth()) - Resources.unlockIcons[2].getWidth() / 2, 0);
                        GameCanvas.engine.drawWrapped(graphics, gameScreen.getMenuText2(184), 104, 100 - Resources.titleBar.getWidth() / 2 + 34, 217, GameCanvas.screenHeight, 2);
                    } else
                    if(unnamed.GameScreen.level == 20 && unnamed.GameScreen.ammoEnabled[2])
                    {
                        graphics.drawImage(Resources.unlockIcons[3], 160 - Resources.unlockIcons[3].getWidth() / 2, GameCanvas.screenHeight / 2 - 2 * Resources.unlockIcons[3].getWidth(), 0);
                        GameCanvas.engine.drawWrapped(graphics, gameScreen.getMenuText2(185), 104, 100 - Resources.titleBar.getWidth() / 2 + 44, 217, GameCanvas.screenHeight, 2);
                    }
                    graphics.setClip(0, 0, 320, 240);
                    return;
                }
                unnamed.GameScreen.clearScreen(graphics);
                gameScreen.renderFrame(graphics);
                gameScreen.drawLevelComplete(graphics);
                drawSoftkeys(graphics);
                return;
            }

            case 3:
                gameScreen.drawMenu(graphics, gameScreen.getMenuText2(24), "");
                return;

            case 4:
            {
                // Results: the summary with both softkeys.
                unnamed.GameScreen.clearScreen(graphics);
                Resources.loadResults();
                gameScreen.renderFrame(graphics);
                gameScreen.drawSummary(graphics);
                Resources.loadSoftkeys();
                graphics.drawImage(Resources.leftSoftkey, 0, GameCanvas.screenHeight - Resources.rightSoftkey.getHeight(), 0);
                graphics.drawImage(Resources.rightSoftkey, 320 - Resources.rightSoftkey.getWidth(), GameCanvas.screenHeight - Resources.rightSoftkey.getHeight(), 0);
                return;
            }

            case 12:
            {
                unnamed.GameScreen.clearScreen(graphics);
                return;
            }

            default:
                return;
            }
        }
        catch(Exception exception)
        {
            unnamed.DebugLog.print(1, (new StringBuffer()).append("exception in paintgame: ").append(exception).toString());
            exception.printStackTrace();
        }
    }

    /**
     * Draws the castle for wallType and hpLevel with its bottom at groundY, and the earned badges
     * right-aligned at x 248. With all three badges of theme 0 or 1 it returns early.
     */
    private void drawCastle(Graphics graphics)
    {
        switch(wallType)
        {
        case 0:
            graphics.drawImage(Resources.castleImages1[hpLevel], 72, groundY - Resources.castleImages1[hpLevel].getHeight(), 0);
            // Each upgrade flag draws one more badge to the left of the last: flag k draws k + 1
            // badges, redrawing the earlier ones in the same spots.
            if(unnamed.GameScreen.wallBought[0])
            {
                if(unnamed.GameScreen.wall0Upgrades[0])
                    graphics.drawImage(Resources.badgeIcons[1], 248 - Resources.badgeIcons[1].getWidth(), groundY - Resources.badgeIcons[1].getHeight(), 0);
                if(unnamed.GameScreen.wall0Upgrades[1])
                {
                    graphics.drawImage(Resources.badgeIcons[1], 248 - Resources.badgeIcons[1].getWidth(), groundY - Resources.badgeIcons[1].getHeight(), 0);
                    graphics.drawImage(Resources.badgeIcons[1], 248 - (Resources.badgeIcons[1].getWidth() << 1), groundY - Resources.badgeIcons[1].getHeight(), 0);
                }
                if(unnamed.GameScreen.wall0Upgrades[2])
                {
                    graphics.drawImage(Resources.badgeIcons[1], 248 - Resources.badgeIcons[1].getWidth(), groundY - Resources.badgeIcons[1].getHeight(), 0);
                    graphics.drawImage(Resources.badgeIcons[1], 248 - (Resources.badgeIcons[1].getWidth() << 1), groundY - Resources.badgeIcons[1].getHeight(), 0);
                    graphics.drawImage(Resources.badgeIcons[1], 248 - Resources.badgeIcons[1].getWidth() * 3, groundY - Resources.badgeIcons[1].getHeight(), 0);
                    return;
                }
            }
            break;

        case 1:
            graphics.drawImage(Resources.castleImages2[hpLevel], 72, groundY - Resources.castleImages2[hpLevel].getHeight(), 0);
            if(unnamed.GameScreen.wallBought[1])
            {
                if(unnamed.GameScreen.wall1Upgrades[0])
                    graphics.drawImage(Resources.badgeIcons[1], 248 - Resources.badgeIcons[1].getWidth(), groundY - Resources.badgeIcons[1].getHeight(), 0);
                if(unnamed.GameScreen.wall1Upgrades[1])
                {
                    graphics.drawImage(Resources.badgeIcons[1], 248 - Resources.badgeIcons[1].getWidth(), groundY - Resources.badgeIcons[1].getHeight(), 0);
                    graphics.drawImage(Resources.badgeIcons[1], 248 - (Resources.badgeIcons[1].getWidth() << 1), groundY - Resources.badgeIcons[1].getHeight(), 0);
                }
                if(unnamed.GameScreen.wall1Upgrades[2])
                {
                    graphics.drawImage(Resources.badgeIcons[1], 248 - Resources.badgeIcons[1].getWidth(), groundY - Resources.badgeIcons[1].getHeight(), 0);
                    graphics.drawImage(Resources.badgeIcons[1], 248 - (Resources.badgeIcons[1].getWidth() << 1), groundY - Resources.badgeIcons[1].getHeight(), 0);
                    graphics.drawImage(Resources.badgeIcons[1], 248 - Resources.badgeIcons[1].getWidth() * 3, groundY - Resources.badgeIcons[1].getHeight(), 0);
                    return;
                }
            }
            break;

        case 2:
            graphics.drawImage(Resources.castleImages3[hpLevel], 72, groundY - Resources.castleImages3[hpLevel].getHeight(), 0);
            if(unnamed.GameScreen.wallBought[2])
            {
                if(unnamed.GameScreen.wall2Upgrades[0])
                    graphics.drawImage(Resources.badgeIcons[1], 248 - Resources.badgeIcons[1].getWidth(), groundY - Resources.badgeIcons[1].getHeight(), 0);
                if(unnamed.GameScreen.wall2Upgrades[1])
                {
                    graphics.drawImage(Resources.badgeIcons[1], 248 - Resources.badgeIcons[1].getWidth(), groundY - Resources.badgeIcons[1].getHeight(), 0);
                    graphics.drawImage(Resources.badgeIcons[1], 248 - (Resources.badgeIcons[1].getWidth() << 1), groundY - Resources.badgeIcons[1].getHeight(), 0);
                }
                if(unnamed.GameScreen.wall2Upgrades[2])
                {
                    graphics.drawImage(Resources.badgeIcons[1], 248 - Resources.badgeIcons[1].getWidth(), groundY - Resources.badgeIcons[1].getHeight(), 0);
                    graphics.drawImage(Resources.badgeIcons[1], 248 - (Resources.badgeIcons[1].getWidth() << 1), groundY - Resources.badgeIcons[1].getHeight(), 0);
                    graphics.drawImage(Resources.badgeIcons[1], 248 - Resources.badgeIcons[1].getWidth() * 3, groundY - Resources.badgeIcons[1].getHeight(), 0);
                }
            }
            break;

        default:
            break;
        }
    }

    /**
     * Recharges ammo and draws the ammo icons. The selected type bobs on a two-frame cycle that
     * advances every 3rd frame, and each other type shows only as much of its icon as is charged,
     * clipped from the top.
     */
    private void drawAmmoBars(Graphics graphics)
    {
        int k = 0;
        System.out.println((new StringBuffer()).append("AmmoSlectedIndex -------->").append(ammoType).toString());
        // recharge every ammo type a little each frame
        if(LevelController.charge1 < 32)
        {
            // Type 1 gains one charge every 4 frames (every 8 with touch controls), up to 32.
            // Types 2, 3 and 4 gain one every 2, 4 and 4 frames, up to 30, 33 and 38, so type 2
            // refills from 0 in 60 frames. The caps match the full levels that key 114 requires.
            ammoTick1++;
            if(unnamed.GameScreen.touchControls)
            {
                if(ammoTick1 % 8 == 0)
                    LevelController.charge1++;
            } else
            if(ammoTick1 % 4 == 0)
                LevelController.charge1++;
        }
        if(LevelController.charge2 < 30)
        {
            ammoTick2++;
            if(ammoTick2 % 2 == 0)
                LevelController.charge2++;
        }
        if(LevelController.charge3 < 33)
        {
            ammoTick3++;
            if(ammoTick3 % 4 == 0)
                LevelController.charge3++;
        }
        if(LevelController.charge4 < 38)
        {
            ammoTick4++;
            if(ammoTick4 % 4 == 0)
                LevelController.charge4++;
        }
        // Type 1, when its slot is 0, is drawn at the first special position, gunX[0].
        if(unnamed.GameScreen.ammoSlots[1] == 0)
            if(ammoType == 1)
            {
                if(frameNo % 3L == 0L)
                    animFrame++;
                if(animFrame > 1)
                    animFrame = 0;
                k = animFrame != 0 ? gunY[1] + 2 : gunY[0];
                graphics.setClip(gunX[0], k - 5, gameScreen.resources.ammoImages[1].getWidth() / 3, gameScreen.resources.ammoImages[1].getHeight());
                graphics.drawImage(gameScreen.resources.ammoImages[1], gunX[0] - (animFrame * gameScreen.resources.ammoImages[1].getWidth()) / 3, k - 5, 0);
            } else
            {
                // Charge fill: the clip's top is lowered by the missing charge, so the icon fills
                // from the bottom up. With charge1 at 20, the top 12 rows are hidden.
                graphics.setClip(gunX[0], (gunY[0] - 5) + (32 - LevelController.charge1), gameScreen.resources.ammoImages[1].getWidth() / 3, gameScreen.resources.ammoImages[1].getHeight());
                graphics.drawImage(gameScreen.resources.ammoImages[1], gunX[0], gunY[0] - 5, 0);
            }
        // Type 2 takes the first special position if type 1 has no slot (-1), and the second
        // otherwise. Types 3 and 4 follow the same rule against the slots before them.
        if(unnamed.GameScreen.ammoSlots[2] == 0 && unnamed.GameScreen.ammoSlots[1] == -1)
            if(ammoType == 2)
            {
                if(frameNo % 3L == 0L)
                    animFrame++;
                if(animFrame > 1)
                    animFrame = 0;
                k = animFrame != 0 ? gunY[1] + 2 : gunY[0];
                graphics.setClip(gunX[0], k, gameScreen.resources.ammoImages[2].getWidth() / 5, gameScreen.resources.ammoImages[2].getHeight());
                graphics.drawImage(gameScreen.resources.ammoImages[2], gunX[0] - (animFrame * gameScreen.resources.ammoImages[2].getWidth()) / 5, k, 0);
            } else
            {
                graphics.setClip(gunX[0], (gunY[0] + 30) - LevelController.charge2, gameScreen.resources.ammoImages[2].getWidth() / 5, gameScreen.resources.ammoImages[2].getHeight());
                graphics.drawImage(gameScreen.resources.ammoImages[2], gunX[0], gunY[0], 0);
            }
        if(unnamed.GameScreen.ammoSlots[2] == 0 && unnamed.GameScreen.ammoSlots[1] == 0)
            if(ammoType == 2)
            {
                if(frameNo % 3L == 0L)
                    animFrame++;
                if(animFrame > 1)
                    animFrame = 0;
                k = animFrame != 0 ? gunY[1] + 2 : gunY[0];
                graphics.setClip(gunX[1], k, gameScreen.resources.ammoImages[2].getWidth() / 5, gameScreen.resources.ammoImages[2].getHeight());
                graphics.drawImage(gameScreen.resources.ammoImages[2], gunX[1] - (animFrame * gameScreen.resources.ammoImages[2].getWidth()) / 5, k, 0);
            } else
            {
                graphics.setClip(gunX[1], (gunY[0] + 30) - LevelController.charge2, gameScreen.resources.ammoImages[2].getWidth() / 5, gameScreen.resources.ammoImages[2].getHeight());
                graphics.drawImage(gameScreen.resources.ammoImages[2], gunX[1], gunY[0], 0);
            }
        if(unnamed.GameScreen.ammoSlots[3] == 0 && unnamed.GameScreen.ammoSlots[1] == -1 && unnamed.GameScreen.ammoSlots[2] == -1)
            if(ammoType == 3)
            {
                if(frameNo % 3L == 0L)
                    animFrame++;
                if(animFrame > 1)
                    animFrame = 0;
                k = animFrame != 0 ? gunY[1] : gunY[0];
                graphics.setClip(gunX[0], k, gameScreen.resources.ammoImages[3].getWidth() / 6, gameScreen.resources.ammoImages[3].getHeight());
                graphics.drawImage(gameScreen.resources.ammoImages[3], gunX[0] - (animFrame * gameScreen.resources.ammoImages[3].getWidth()) / 6, k, 0);
            } else
            {
                graphics.setClip(gunX[0], (gunY[0] + 33) - LevelController.charge3, gameScreen.resources.ammoImages[3].getWidth() / 6, gameScreen.resources.ammoImages[3].getHeight());
                graphics.drawImage(gameScreen.resources.ammoImages[3], gunX[0], gunY[0], 0);
            }
        if(unnamed.GameScreen.ammoSlots[3] == 0 && (unnamed.GameScreen.ammoSlots[1] == 0 || unnamed.GameScreen.ammoSlots[2] == 0))
            if(ammoType == 3)
            {
                if(frameNo % 3L == 0L)
                    animFrame++;
                if(animFrame > 1)
                    animFrame = 0;
                k = animFrame != 0 ? gunY[1] : gunY[0];
                graphics.setClip(gunX[1], k, gameScreen.resources.ammoImages[3].getWidth() / 6, gameScreen.resources.ammoImages[3].getHeight());
                graphics.drawImage(gameScreen.resources.ammoImages[3], gunX[1] - (animFrame * gameScreen.resources.ammoImages[3].getWidth()) / 6, k, 0);
            } else
            {
                graphics.setClip(gunX[1], (gunY[0] + 33) - LevelController.charge3, gameScreen.resources.ammoImages[3].getWidth() / 6, gameScreen.resources.ammoImages[3].getHeight());
                graphics.drawImage(gameScreen.resources.ammoImages[3], gunX[1], gunY[0], 0);
            }
        if(unnamed.GameScreen.ammoSlots[4] == 0 && unnamed.GameScreen.ammoSlots[1] == -1 && unnamed.GameScreen.ammoSlots[2] == -1 && unnamed.GameScreen.ammoSlots[3] == -1)
            if(ammoType == 4)
            {
                if(frameNo % 3L == 0L)
                    animFrame++;
                if(animFrame > 1)
                    animFrame = 0;
                k = animFrame != 0 ? gunY[1] + 2 : gunY[0];
                graphics.setClip(gunX[0] - 12, k - 24, gameScreen.resources.ammoImages[4].getWidth() / 6, gameScreen.resources.ammoImages[4].getHeight());
                graphics.drawImage(gameScreen.resources.ammoImages[4], (gunX[0] - 12) - (animFrame * gameScreen.resources.ammoImages[4].getWidth()) / 6, k - 24, 0);
                System.out.println("11111111111111111111111111111");
            } else
            {
                graphics.setClip(gunX[0] - 9, (gunY[0] + 38) - LevelController.charge4, gameScreen.resources.ammoImages[4].getWidth() / 6, 38);
                graphics.drawImage(gameScreen.resources.ammoImages[4], gunX[0] - 9, gunY[0] - 19, 0);
                System.out.println("22222222222222222222222222");
            }
        if(unnamed.GameScreen.ammoSlots[4] == 0 && (unnamed.GameScreen.ammoSlots[1] == 0 || unnamed.GameScreen.ammoSlots[2] == 0 || unnamed.GameScreen.ammoSlots[3] == 0))
            if(ammoType == 4)
            {
                if(frameNo % 3L == 0L)
                    animFrame++;
                if(animFrame > 1)
                    animFrame = 0;
                k = animFrame != 0 ? gunY[1] + 2 : gunY[0];
                graphics.setClip(gunX[1] - 24, k - 24, gameScreen.resources.ammoImages[4].getWidth() / 6, gameScreen.resources.ammoImages[4].getHeight());
                graphics.drawImage(gameScreen.resources.ammoImages[4], (gunX[1] - 24) - (animFrame * gameScreen.resources.ammoImages[4].getWidth()) / 6, k - 24, 0);
                System.out.println("33333333333333333333333333333");
            } else
            {
                graphics.setClip(gunX[1] - 19, (gunY[0] + 38) - LevelController.charge4, gameScreen.resources.ammoImages[4].getWidth() / 6, 38);
                graphics.drawImage(gameScreen.resources.ammoImages[4], gunX[1] - 19, gunY[0] - 19, 0);
                System.out.println("444444444444444444444444444444444");
            }
        // Basic ammo is always drawn at gunX[2], whatever its charge.
        if(ammoType == 0)
        {
            if(frameNo % 3L == 0L)
                animFrame++;
            if(animFrame > 1)
                animFrame = 0;
            k = animFrame != 0 ? gunY[1] : gunY[0];
            graphics.setClip(gunX[2], k, gameScreen.resources.ammoImages[0].getWidth() / 6, gameScreen.resources.ammoImages[0].getHeight());
            graphics.drawImage(gameScreen.resources.ammoImages[0], gunX[2] - (animFrame * gameScreen.resources.ammoImages[0].getWidth()) / 6, k, 0);
        } else
        {
            graphics.setClip(gunX[2], gunY[0], gameScreen.resources.ammoImages[0].getWidth() / 6, gameScreen.resources.ammoImages[0].getHeight());
            graphics.drawImage(gameScreen.resources.ammoImages[0], gunX[2], gunY[0], 0);
        }
        graphics.setClip(0, 0, 320, 240);
    }

    /**
     * Draws each shot, its aim line and, in key mode, a charge bar. Shots are drawn with paintIdle
     * until charging starts.
     */
    private void drawProjectiles(Graphics graphics)
    {
        int count = shots.size();
        for(int i = 0; i < count; i++)
        {
            Shot shot = shots.shotAt(i);
            Effect previous = null;
            if(i - 1 >= 0)
                previous = shots.shotAt(i - 1);
            if(shotKind == 3)
            {
                if(ammoType != unnamed.GameConstants.laserPlayerY || shots.size() < 2)
                    drawTrajectory(graphics, shot);
                int shootDelay = getMaxCharge();
                if(!unnamed.GameScreen.touchControls)
                {
                    graphics.setColor(3342336);
                    graphics.fillRect(130, 232, 60, 8);
                    graphics.setColor(16711782);
                    // The bar fill is (60 / maxCharge) × power px: 4 px per unit for maxCharge 15,
                    // so power 9 fills 36, and 6 px per unit for maxCharge 10.
                    graphics.fillRect(130, 232, (60 / shootDelay) * power, 8);
                    graphics.setColor(0);
                    graphics.drawRect(130, 233, 60, 9);
                    graphics.drawRect(131, 232, 58, 7);
                }
            } else
            if(shot.yPos > 164 - shot.height)
            {
                // Other kinds show the aim only while the shot is still low on the launcher, and
                // with several shots only once the previous one has climbed.
                if(count > 1)
                {
                    if(previous != null && previous.yPos <= 164 - 3 * Resources.castleImages1[0].getHeight())
                        if(ammoType != unnamed.GameConstants.laserPlayerY)
                            drawTrajectory(graphics, shot);
                        else
                        if(shots.size() < 2)
                            drawTrajectory(graphics, shot);
                } else
                if(ammoType != unnamed.GameConstants.laserPlayerY || shots.size() < 2)
                    drawTrajectory(graphics, shot);
                int shootDelay = getMaxCharge();
                if(!unnamed.GameScreen.touchControls)
                {
                    graphics.setColor(3342336);
                    graphics.fillRect(130, 232, 60, 8);
                    graphics.setColor(16711782);
                    graphics.fillRect(130, 232, (60 / shootDelay) * power, 8);
                    graphics.setColor(0);
                    graphics.drawRect(130, 233, 60, 9);
                    graphics.drawRect(131, 232, 58, 7);
                }
            }
            // Idle frame before charging, normal animation once power is non-zero.
            if(power == 0)
                shots.shotAt(i).paintIdle(graphics);
            else
                shots.shotAt(i).paint(graphics);
        }
    }

    private void drawLauncher(Graphics graphics)
    {
        // Touch mode: shots first, then the launcher sprite and crosshair on top of them.
        if(unnamed.GameScreen.touchControls)
        {
            drawProjectiles(graphics);
            if(Resources.launcher != null)
                Resources.launcher.paint(graphics);
            if(Resources.crosshair != null)
                graphics.drawImage(Resources.crosshair, crossX, crossY, 0);
        } else
        {
            // Key mode: a fixed base image centred 10 px above the bottom of the screen.
            graphics.drawImage(Resources.guns[0], GameCanvas.screenWidth / 2 - Resources.guns[0].getWidth() / 2, (GameCanvas.screenHeight - 10) - Resources.guns[0].getHeight(), 0);
        }
        if(!unnamed.GameScreen.touchControls)
        {
            // The gun sprite follows the last shot in the list while that shot is near the
            // launcher and power is above 0; otherwise it stays centred. gunIndex then shifts it
            // sideways. With no shots, the position stays 0, 0.
            drawProjectiles(graphics);
            int shotPosX = 0;
            int shotPosY = 0;
            int leftX = GameCanvas.screenWidth / 2 - Resources.guns[0].getWidth() / 2 + 4;
            int leftY = GameCanvas.screenHeight - Resources.guns[0].getHeight();
            int rightX = GameCanvas.screenWidth / 2 + Resources.guns[0].getWidth() / 2 - 4;
            int rightY = GameCanvas.screenHeight - Resources.guns[0].getHeight();
            int count = shots.size();
            for(int l1 = 0; l1 < count; l1++)
            {
                Shot shot = shots.shotAt(l1);
                if(shot.yPos > leftY - 20 && shot.yPos < 240 && power > 0)
                {
                    shotPosX = shot.xPos + shot.width / 2;
                    shotPosY = shot.yPos + shot.height / 3;
                } else
                {
                    shotPosX = GameCanvas.screenWidth / 2;
                    shotPosY = GameCanvas.screenHeight - Resources.guns[0].getHeight() + 5;
                }
                switch(gunIndex)
                {
                case 2:
                    shotPosX -= 5;
                    break;

                case 3:
                    shotPosX -= 8;
                    break;

                case 4:
                    shotPosX -= 10;
                    break;

                case 5:
                    shotPosX += 5;
                    break;

                case 6:
                    shotPosX += 8;
                    break;

                case 7:
                    shotPosX += 10;
                    break;

                default:
                    break;
                }
            }
            // Two bands run from the sides of the gun sprite down to fixed points beside the base.
            // While type 4 charges, the gun and the band ends sit 10 px lower.
            if(Resources.guns[gunIndex] != null)
            {
                if(ammoType == 4 && power > 0)
                {
                    drawLaserLine(graphics, (shotPosX - Resources.guns[gunIndex].getWidth() / 2) + 2, (shotPosY + Resources.guns[gunIndex].getHeight()) - Resources.guns[gunIndex].getHeight() / 3 - 5 + 10, leftX, leftY);
                    drawLaserLine(graphics, (shotPosX + Resources.guns[gunIndex].getWidth() / 2) - 2, (shotPosY + Resources.guns[gunIndex].getHeight()) - Resources.guns[gunIndex].getHeight() / 3 - 5 + 10, rightX, rightY);
                    graphics.drawImage(Resources.guns[gunIndex], shotPosX - Resources.guns[gunIndex].getWidth() / 2, shotPosY + 10, 0);
                } else
                {
                    drawLaserLine(graphics, (shotPosX - Resources.guns[gunIndex].getWidth() / 2) + 2, (shotPosY + Resources.guns[gunIndex].getHeight()) - Resources.guns[gunIndex].getHeight() / 3 - 5, leftX, leftY);
                    drawLaserLine(graphics, (shotPosX + Resources.guns[gunIndex].getWidth() / 2) - 2, (shotPosY + Resources.guns[gunIndex].getHeight()) - Resources.guns[gunIndex].getHeight() / 3 - 5, rightX, rightY);
                    graphics.drawImage(Resources.guns[gunIndex], shotPosX - Resources.guns[gunIndex].getWidth() / 2, shotPosY, 0);
                }
            } else
            {
                System.out.println((new StringBuffer()).append("gunIndex : ").append(gunIndex).append(" is null").toString());
            }
        }
        graphics.setClip(0, 0, 320, 240);
    }

    /**
     * Draws a band 4 px wide as four parallel one-pixel lines from the from point to the to point,
     * offset +1, 0, -1 and -2, in three colours.
     */
    private static void drawLaserLine(Graphics graphics, int fromX, int fromY, int toX, int toY)
    {
        graphics.setColor(1640199);
        graphics.drawLine(fromX + 1, fromY, toX + 1, toY);
        graphics.setColor(16417368);
        graphics.drawLine(fromX, fromY, toX, toY);
        graphics.drawLine(fromX - 1, fromY, toX - 1, toY);
        graphics.setColor(2368290);
        graphics.drawLine(fromX - 2, fromY, toX - 2, toY);
    }

    /**
     * Draws the aim line as five one-pixel lines fanned ±2 px at the start, running from above the
     * shot to a point shifted by targetX at about y 150. Kind 4 and the other kinds draw only at
     * phase 0, where every phase term is 0, while kind 3 in key mode moves with phase.
     */
    private void drawTrajectory(Graphics g, Shot shot)
    {
        if(shotKind == 4 && phase == 0)
        {
            g.setColor(9641507);
            g.drawLine(128 + shot.width / 2 - (targetX / 18) * phase - 2, unnamed.GameConstants.initialPlayerY + phase * 5, 128 + shot.width / 2 + targetX - 1 - (targetX / 18) * phase, 150 + phase * 5);
            g.drawLine(128 + shot.width / 2 - (targetX / 18) * phase - 1, unnamed.GameConstants.initialPlayerY + phase * 5, 128 + shot.width / 2 + targetX - 1 - (targetX / 18) * phase, 150 + phase * 5);
            g.drawLine(128 + shot.width / 2 - (targetX / 18) * phase, unnamed.GameConstants.initialPlayerY + phase * 5, 128 + shot.width / 2 + targetX - (targetX / 18) * phase, 150 + phase * 5);
            g.drawLine(128 + shot.width / 2 - (targetX / 18) * phase + 1, unnamed.GameConstants.initialPlayerY + phase * 5, 128 + shot.width / 2 + targetX + 1 - (targetX / 18) * phase, 150 + phase * 5);
            g.drawLine(128 + shot.width / 2 - (targetX / 18) * phase + 2, unnamed.GameConstants.initialPlayerY + phase * 5, 128 + shot.width / 2 + targetX + 1 - (targetX / 18) * phase, 150 + phase * 5);
            return;
        }
        if(shotKind == 3)
        {
            if(!unnamed.GameScreen.touchControls)
            {
                g.setColor(9641507);
                g.drawLine(141 + shot.width / 2 - 2, unnamed.GameConstants.initialPlayerY + phase * 7, 141 + shot.width / 2 + targetX - 1 - (targetX / 18) * phase, 150 + phase * 5);
                g.drawLine(141 + shot.width / 2 - 1, unnamed.GameConstants.initialPlayerY + phase * 7, 141 + shot.width / 2 + targetX - 1 - (targetX / 18) * phase, 150 + phase * 5);
                g.drawLine(141 + shot.width / 2, unnamed.GameConstants.initialPlayerY + phase * 7, 141 + shot.width / 2 + targetX - (targetX / 18) * phase, 150 + phase * 5);
                g.drawLine(141 + shot.width / 2 + 1, unnamed.GameConstants.initialPlayerY + phase * 7, 141 + shot.width / 2 + targetX + 1 - (targetX / 18) * phase, 150 + phase * 5);
                g.drawLine(141 + shot.width / 2 + 2, unnamed.GameConstants.initialPlayerY + phase * 7, 141 + shot.width / 2 + targetX + 1 - (targetX / 18) * phase, 150 + phase * 5);
                return;
            }
            g.setColor(9641507);
            g.drawLine(141 + shot.width / 2 - 2, unnamed.GameConstants.initialPlayerY, 141 + shot.width / 2 + targetX - 1, 150);
            g.drawLine(141 + shot.width / 2 - 1, unnamed.GameConstants.initialPlayerY, 141 + shot.width / 2 + targetX - 1, 150);
            g.drawLine(141 + shot.width / 2, unnamed.GameConstants.initialPlayerY, 141 + shot.width / 2 + targetX, 150);
            g.drawLine(141 + shot.width / 2 + 1, unnamed.GameConstants.initialPlayerY, 141 + shot.width / 2 + targetX + 1, 150);
            g.drawLine(141 + shot.width / 2 + 2, unnamed.GameConstants.initialPlayerY, 141 + shot.width / 2 + targetX + 1, 150);
            return;
        }
        // At phase 0 this is a line from (147 + w/2, initialPlayerY) to (147 + w/2 + targetX,
        // 150). For width 10 and targetX -40 it runs from (152, initialPlayerY) to (112, 150).
        if(phase == 0)
        {
            g.setColor(9641507);
            g.drawLine(147 + shot.width / 2 - (targetX / 18) * phase - 2, unnamed.GameConstants.initialPlayerY + phase * 5, 147 + shot.width / 2 + targetX - 1 - (targetX / 18) * phase, 150 + phase * 5);
            g.drawLine(147 + shot.width / 2 - (targetX / 18) * phase - 1, unnamed.GameConstants.initialPlayerY + phase * 5, 147 + shot.width / 2 + targetX - 1 - (targetX / 18) * phase, 150 + phase * 5);
            g.drawLine(147 + shot.width / 2 - (targetX / 18) * phase, unnamed.GameConstants.initialPlayerY + phase * 5, 147 + shot.width / 2 + targetX - (targetX / 18) * phase, 150 + phase * 5);
            g.drawLine(147 + shot.width / 2 - (targetX / 18) * phase + 1, unnamed.GameConstants.initialPlayerY + phase * 5, 147 + shot.width / 2 + targetX + 1 - (targetX / 18) * phase, 150 + phase * 5);
            g.drawLine(147 + shot.width / 2 - (targetX / 18) * phase + 2, unnamed.GameConstants.initialPlayerY + phase * 5, 147 + shot.width / 2 + targetX + 1 - (targetX / 18) * phase, 150 + phase * 5);
        }
    }

    // softkey labels for the current screen
    private void drawSoftkeys(Graphics graphics)
    {
        // Picks the softkey texts. In the menu it uses text 1, plus text 4 except on the sound
        // notice; in play, text 26; on results, text 132 over the softkey bar. Level complete
        // shows only the bar.
        Resources.loadSoftkeys();
        String title = "";
        String subTitle = "";
        if(menuOpen)
        {
            if(subMenu == 3)
            {
                subTitle = "";
                title = gameScreen.getMenuText2(1);
            } else
            {
                subTitle = gameScreen.getMenuText2(4);
                title = gameScreen.getMenuText2(1);
            }
        } else
        if(gameState == 0)
            title = gameScreen.getMenuText2(26);
        else
        if(gameState == 4)
        {
            title = gameScreen.getMenuText2(132);
            graphics.drawImage(Resources.softkeyBar, 0, GameCanvas.screenHeight - Resources.softkeyBar.getHeight(), 0);
        } else
        if(gameState == 1)
            graphics.drawImage(Resources.softkeyBar, 0, GameCanvas.screenHeight - Resources.softkeyBar.getHeight(), 0);
        gameScreen.drawMenu(graphics, subTitle, title);
    }

    /**
     * Returns every play counter to the level start: wave 0, coins and bonus 0, countdown 4:00,
     * full castle, full charges, boss flags off, enemies, bullets and shots cleared, and ammo type
     * 0 with aim and charge 0. It then makes a new waiting shot and loads the first wave.
     */
    private void resetGame()
    {
        LevelController.waveIndex = 0;
        unnamed.GameScreen.framesSinceShot = 0;
        unnamed.GameScreen.levelCoins = 0;
        unnamed.GameScreen.bonusPoints = 0;
        minutes = 4L;
        seconds = 0;
        frameNo = 0L;
        LevelController.waveIndex = 0;
        controller.waveData = null;
        pendingScore = 0;
        hpLevel = 0;
        castleDamage = 0;
        bossMode = false;
        controller.enemies.clear();
        controller.bossBullets.clear();
        waveCount = 0;
        LevelController.bossAttacking = false;
        LevelController.bossLevel = false;
        bossMode = false;
        shots.clear();
        gunIndex = 1;
        phase = 0;
        ammoType = 0;
        // Full charges, equal to the recharge caps, so every available type is ready at the level
        // start.
        LevelController.charge1 = 32;
        LevelController.charge2 = 30;
        LevelController.charge3 = 33;
        LevelController.charge4 = 38;
        System.out.println("11111111111111111");
        // ammoType is already 0 here, so this only clears busy.
        resetShotCounters();
        zoneActive = false;
        System.out.println("22222222222");
        targetX = 0;
        power = 0;
        // spawnPlayer comes after the shot list and ammo type are reset, and loadLevel after the
        // wave index is 0.
        spawnPlayer();
        showHit = false;
        System.out.println("33333333333333333333333");
        loadLevel();
        System.out.println("44444444444444444444");
        unnamed.GameScreen.bonusShown = false;
        unnamed.GameScreen.bonusTaken = false;
        unnamed.GameScreen.bonusTimer = 0;
        if(unnamed.GameScreen.touchControls)
        {
            Resources.setLauncherFrame(0);
            crossX = 160 - Resources.crosshair.getWidth() / 2;
            crossY = (GameCanvas.screenHeight - Resources.guns[0].getHeight()) + 5;
        }
        effectsVisible = false;
    }

    /**
     * Resets the level. From the restart confirmation (subMenu 2) it also resumes play, directly
     * on level 0 and by requesting page 21 on later levels. Other callers, such as quit, only get
     * the reset.
     */
    private void restartGame()
    {
        resetGame();
        if(subMenu == 2)
        {
            if(unnamed.GameScreen.level == 0)
            {
                beginPlay();
            } else
            {
                unnamed.GameScreen.pageRequested = 1;
                unnamed.GameScreen.requestedPage = 21;
                resumeGame();
            }
        }
        if(unnamed.GameScreen.touchControls)
        {
            Resources.setLauncherFrame(0);
            crossX = 160 - Resources.crosshair.getWidth() / 2;
            crossY = (GameCanvas.screenHeight - Resources.guns[0].getHeight()) + 5;
        }
    }

    /**
     * Ends a level. It unlocks an ammo type on levels 0, 4, 10 and 20 the first time, sets the
     * star rating from hpPercent, and moves to gameState 1. Without an unlock it also plays sound
     * 2, saves and releases level resources; with an unlock those wait until updateMainMenu
     * dismisses the notice.
     */
    private void finishLevel()
    {
        System.out.println((new StringBuffer()).append(" m_gameState ====").append(gameState).toString());
        finished = true;
        // Each unlock sets its ammoEnabled entry and a notice flag, and takes the sparkle position
        // from slotPositions.
        if(unnamed.GameScreen.level == 0 && !unnamed.GameScreen.ammoEnabled[3])
        {
            unnamed.GameScreen.ammoEnabled[3] = true;
            unnamed.GameScreen.selectCandiesNotice = true;
            unlockShown = true;
            unnamed.GameScreen.showSparkle = true;
            unnamed.GameScreen.sparkleX = Resources.slotPositions[0][0];
            unnamed.GameScreen.sparkleY = Resources.slotPositions[0][1];
        }
        if(unnamed.GameScreen.level == 4 && !unnamed.GameScreen.ammoEnabled[0])
        {
            unnamed.GameScreen.ammoEnabled[0] = true;
            unnamed.GameScreen.twoCandiesNotice = true;
            unlockShown = true;
            unnamed.GameScreen.showSparkle = true;
            unnamed.GameScreen.sparkleX = Resources.slotPositions[1][0];
            unnamed.GameScreen.sparkleY = Resources.slotPositions[1][1];
        }
        if(unnamed.GameScreen.level == 10 && !unnamed.GameScreen.ammoEnabled[1])
        {
            unnamed.GameScreen.ammoEnabled[1] = true;
            unnamed.GameScreen.deselectCandyNotice = true;
            unlockShown = true;
            unnamed.GameScreen.showSparkle = true;
            unnamed.GameScreen.sparkleX = Resources.slotPositions[2][0];
            unnamed.GameScreen.sparkleY = Resources.slotPositions[2][1];
        }
        if(unnamed.GameScreen.level == 20 && !unnamed.GameScreen.ammoEnabled[2])
        {
            unnamed.GameScreen.ammoEnabled[2] = true;
            unlockShown = true;
            unnamed.GameScreen.showSparkle = true;
            unnamed.GameScreen.sparkleX = Resources.slotPositions[3][0];
            unnamed.GameScreen.sparkleY = Resources.slotPositions[3][1];
        }
        System.out.println((new StringBuffer()).append(" AmmoUnlock ====").append(unlockShown).toString());
        // star rating from the remaining base health
        if(hpPercent >= 81)
            unnamed.GameScreen.levelStars[unnamed.GameScreen.level] = 3;
        else
        if(hpPercent >= 51 && hpPercent <= 80)
        {
            // Ratings only rise. 81% or more gives 3, 51 to 80 gives 2 unless 3 is stored, 21 to
            // 50 gives 1 unless more is stored, and 20 or less keeps the stored value. Example:
            // 65% with 1 stored gives 2, while with 3 stored it stays 3.
            if(unnamed.GameScreen.levelStars[unnamed.GameScreen.level] != 3)
                unnamed.GameScreen.levelStars[unnamed.GameScreen.level] = 2;
        } else
        if(hpPercent >= 21 && hpPercent <= 50)
        {
            if(unnamed.GameScreen.levelStars[unnamed.GameScreen.level] != 3 && unnamed.GameScreen.levelStars[unnamed.GameScreen.level] != 2)
                unnamed.GameScreen.levelStars[unnamed.GameScreen.level] = 1;
        } else
        if(hpPercent <= 21)
        {
            if(unnamed.GameScreen.levelStars[unnamed.GameScreen.level] == 1)
                unnamed.GameScreen.levelStars[unnamed.GameScreen.level] = 1;
            else
            if(unnamed.GameScreen.levelStars[unnamed.GameScreen.level] == 2)
                unnamed.GameScreen.levelStars[unnamed.GameScreen.level] = 2;
            else
            if(unnamed.GameScreen.levelStars[unnamed.GameScreen.level] == 3)
                unnamed.GameScreen.levelStars[unnamed.GameScreen.level] = 3;
        }
        // Level complete; on the next frame updateState hands over to updateMainMenu.
        gameState = 1;
        if(!unlockShown)
        {
            gameScreen.audio.play(2, 1, gameScreen.volume);
            unnamed.GameScreen.writeRecordStore();
            Resources.releaseLevel();
            try
            {
                Thread.sleep(40L);
            }
            catch(Exception e1) { }
        }
    }

    /**
     * Empty; calling it has no effect.
     */
    public static void noop()
    {
    }
}
