/*
 * Holds the game's English texts in one array indexed from 0 to 202. A "//n" marker gives the
 * index of the first entry under it, and unmarked entries take the next index: the three lines
 * after //37 are 37, 38 and 39. Many strings carry their own '\n' breaks and leading spaces, laid
 * out for FontRenderer's small font, so rewording a text can change how its panel wraps. Adding or
 * removing an entry shifts every later index and every lookup made by number.
 */
package unnamed;

/**
 * Every player-facing text of the game in English, looked up by position in MESSAGES. Index i
 * holds the English of index i in LocalizedStrings and TextStrings.
 */
public interface TextTableOne {

    /**
     * Stat pages 164 to 178 keep the form "HP : n", with exactly one space before the digits.
     * LevelRulesTest.hp skips five characters past "HP :" and reads digits up to the first
     * non-digit, so "HP : 70," at 178 yields 70. The upgrade entries at 137-139 and 153-163 hold
     * their HP and cost figures as literal text. Several entries repeat: "Shop" at 48, 130 and
     * 190, and "THEME" at 60 and 63.
     */
    public static final String[] MESSAGES = {
            //0
            "Quit game?",
            //1   BACK
            "Back",
            //2
            "Yes",
            //3
            "No",
            //4 SELECT
            "Select",
            //5 Music on
            "On",
            //6  music off
            "Off",
            //7 about text
            "About",
            //8
            "",
            //9
            "Help",
            //10 help
            "Save Candy City!\n Stop the candy \n monsters from \n reaching and \n destroying the \n town by firing \n"
                    + " super candies \n at them.\n Shop: \n Select up to \n 2 super candies \n as (extra) ammo.\n"
                    + " Buy wall or \n candy launcher \n upgrades with \n candy coins.\n General/Menu: \n"
                    + " Press 2, 4, \n 6 and 8 to move \n up, left, \n right and \n down. \n Press 5 \n to select/\ncontinue. \n"
                    + " Shop: \n Press 2, 4, \n 6 and 8 to move \n up, left, \n right and down.\n Press 5 \n"
                    + " to select \n and deselect. \n Press the left \n soft key to PLAY. \n\n"
                    + "Game:\nPress 4 / 6\nto aim\nleft / right.\nPress 5 for a\nquick shot.\n Hold and \n"
                    + "release 5 for\n a charged shot.\nPress 1 to switch\n super candy.",

            //11
            "Sound",
            //12
            "Reset",
            //13  alternative help
            "Save Candy City by \n firing super candies at\n the candy monsters\n"
                    + "before they reach and \ndestroy the town.\n"
                    + "In the candy shop:\nSelect up to\n2 super candies as \n(extra) ammo.\n"
                    + "Buy wall and candy launcher \nupgrades with candy coins.\n\n"
                    + "General/Menu:\n\n"
                    + "Press 2, 4, 6 & 8 to move\n up, left,\nright & down.\n"
                    + "Press 5 to select\n/continue.\n\n"
                    + "Candy shop:\n"
                    + "Press 2, 4, 6 & 8 to move\n up, left, right &\n down.\n"
                    + "Press 5\nto select or deselect.\n"
                    + "Press the left soft key\nto PLAY.\n\n"
                    + "In game:\n\n"
                    + "Press 4/6 to aim \nfurther left/right.\n"
                    + "Press 5 for a quick shot.\nHold and release\n5 for a \n charged shot.\n"
                    + "Press 1\n to switch super \ncandy.",

            //14 Continue
            "Continue",
            //15 START GAME
            "Start Game",
            //16 OPTIONS
            "Options",
            //17
            "Quit",
            //18 LANGUAGES
            "English",
            //19
            "Fran\u00e7ais",
            //20
            "Italiano",
            //21
            "Deutsch",
            //22
            "Espa\u00f1ol",
            //23
            "Restart",
            //24
            "Ok",
            //25
            "Loading...",
            //26
            "Pause",
            //27
            "SOUND",
            //28
            "Music On",
            //29
            "Music Off",
            //30
            "Achievements",
            //31
            "Career Mode",
            //32
            "Tutorial",
            //33
            "Candy Monsters",
            //34
            "Credits",
            //35
            "More Games",
            //36
            "Super Candies",
            //37 SHOP
            "Welcome to the shop. Here you can buy upgrades for your current hospital ward.",
            "Welcome back to the shop.",
            "Unfortunately you don't have enough money for upgrades at the moment.",

            //40 HOSPITAL_NAME
            "Toffee Field",
            "Jelly Bridge",
            "Mint Square",
            "Doctor's Bed",
            "Z-Ray Machine",
            "Ward Bed",
            "Nurse",
            //47 SHOP_ITEM_NAME
            "Hire",
            "Shop",
            "Upgrade",

            //50 SHOP_ITEM_DES
            "When a charming doctor isn't enough.",
            "Providing that 'nightingale' touch.",
            "Better service with a better smile.",
            "Diagnosis in comfort and style.",
            "Gets the kinks out of the cogs.",
            "Comfier cushions for busier buttocks.",
            "Every institution needs an improvement.",
            "100% recovery in 5-star luxury.",
            //58 HOW TO PLAY
            "Done",
            "Cancel",
            //60 Theme check
            "THEME",
            "Change the orientation",
            "to view this application.",
            //63 Level Result
            "THEME",
            "How did you do?",
            "Failed",
            "Bronze Medal",
            "Silver Medal",
            "Gold Medal",
            "Cured:",
            "Previous Score:",
            "New Score:",
            "Cash Earned:",
            "Total Cash:",
            "Lost:",
            "Pause",
            "Bonus",
            //77 credits
            "CANDIES CITY:\n THE BATTLE\n\n"
                    + "Version <version>\n"
                    + "Published and developed \nby Example Studio,\nS.A.\n"
                    + "Copyright (c) 2014 \nExample Studio,\nS.A.\nAll rights\nreserved.\n\n"
                    + "Studio Director:\nAlex Martin\n\n"
                    + "Producer:\nSam Bernard\n\n"
                    + "Senior Game\nDesigner:\nChris Petit\n\n"
                    + "Game Designer:\nDana Moreau\n\n"
                    + "Concept Artist:\nEli Laurent\n\n"
                    + "Lead Artist:\nFran Simon \n\n"
                    + " Artists: \n Gabi Michel \n Hugo Lefevre \n Ines Leroy \n Jules Roux \n Kim David \n\n"
                    + "Creative\nConsultant:\nLou Bertrand\n\n"
                    + "Music and\nSound Effects:\nMax Morel\n\n"
                    + "DEVELOPMENT\n\n"
                    + "Technical\nDirector:\nNoa Fournier\n\n"
                    + "Programmers:\nOli Girard\nPat Bonnet\nQuin Dupont\nRae Lambert\n\n"
                    + "QUALITY\nASSURANCE\n\n"
                    + "QA Manager:\nSacha Fontaine\n\n"
                    + "QA Leads:\nTom Rousseau\nUma Vincent\n\n"
                    + "QA Testers:\nVal Muller\nWill Lefort\nXavi Mercier\nYann Blanc\nZoe Guerin\nAdam Boyer\n"
                    + "Ben Garnier\nCleo Chevalier\nDan Francois\nEmma Legrand\nFelix Gauthier\nGil Garcia\nHana Perrin\n\n"
                    + "support@\nstudio.example\nExample Studio, S.A\nhttp://games.\nstudio.example",
            "Deselect",
            "Language",

            //80 Tutorial
            "Welcome to Hollywood Hospital\n\nSo you're the new hire, eh?\n"
                    + "I guess we're going to have to show you the ropes.",
            "Morning, all!\n\n Excellent, the staff have arrived and are ready for a day of work.\n"
                    + "Let's see who walks in today!",
            "Patients, patients...\n\nAh, patients, the lifeblood of the practice.\n"
                    + "They arrive and, if not seen to, will take a seat and wait for your attention.",
            "What's on your mind?\n\nLook at a patient's thought bubble to see where they need to go. "
                    + "They need to see the nurse at reception first.",
            "You there!\n\nPress OK / 5 to select the patient.\nThen we'll take a look at sending them off to be treated.",
            "Lead the way\n\nWell done! Now, press OK / 5 again to send the patient to see the receptionist.",
            "This will only take a moment.\n\nWhen a patient reaches their destination, they will wait while they are "
                    + "seen to. The bubble over their heads will fill until they are done.",
            "Another visitor\n\nIt seems we have another patient who's waiting to be seen, too, but we'll leave them for now.",
            "To the quack mobile...\n\nOk, for now, let's stay focussed on our first "
                    + "patient. Next, they need to be sent to the doctor from the receptionist.",
            "Special treatment\n\nAfter seeing the doctor, patients will need treatment in a Z-Ray machine.",
            "Time's a tickin'\n\nSometimes you just have to wait for patients to get on with something. "
                    + "You can see the hospital's opening hours ticking down on the time-bar.",
            "Waiting for you\n\nPatients will wait in their machine for you to operate it for them. Select the machine again now they're ready.",
            "Games that we play\n\nDifferent patients have different needs, but to complete the procedure, "
                    + "follow the instructions to win at the mini-game.",
            "All done!\n\nThis patient is all done! Send them back to reception to make with the cash and back into society!",
            "Root of all evil\n\nAh, sweet fiduciary recompense! It makes the world go round, and you "
                    + "can see how much you've collected in the menu bar's cash readout.",
            "Tempers flare\n\nThe mood bar beneath each patient "
                    + "lets us know how happy (or unhappy) they are. When they're empty, there's trouble...",
            "Uh-oh\n\nOh dear - we were paying so much attention to the first patient that this "
                    + "individual has lost their patience entirely! I guess we lost that one!",
            "Keep em' happy\n\nMost folks will wait quite a while, but you do need to keep them moving or "
                    + "they'll walk out. Lose too many and you'll go bust!",
            "Ready to rock!\n\nGreat work! You've just completed your first day at Hollywood Hospital!",
            "Dismiss",

            //100 SOUND_ON, SOUND_OFF
            "Music has been turned on.",
            "Music has been turned off.",

            //102 TUTORIAL TEXTS START
            "You there!\nTouch a patient to select them.\nThen we'll take a look at sending them off to be treated.",
            "Lead the way\nWell done! Now, touch the reception to send the patient to see the receptionist.",
            "Touch patients to select them, and touch to send them to the desired destination. "
                    + "You will only be able to send patients to valid destinations.",
            "Press OK / 5 to fix the broken tooth",
            "Touch the highlighted tooth to fix it",
            "Press OK / 5 to remove the leech.",
            "Touch the highlighted leech to remove it",
            "Press OK / 5 to remove the bullet.",
            "Touch the highlighted bullet to remove it",
            "Press OK / 5 to select the bone, use left and right to place it. Press OK / 5 to confirm",
            "Touch the bone to select it. Touch the empty area to place it",
            "Press the numbers as they flash to sew up the wound.",
            "Touch the flashing red circles to sew up the wound.",
            "Press the arrow keys to scan, press OK / 5 when the virus is found.",
            "Drag to scan, touch the virus when it is found.",
            "Press 5 to continue",
            "Touch to continue",

            //119 LEVEL END
            "BAD LUCK",
            "EXCELLENT",
            "WELL DONE",
            "Congratulations!",
            "Stage $ Complete",
            "Nothing left to buy",

            //125 MainMenu how to play
            "Touch patients to select them, and touch to send them to the desired destination. "
                    + "You will only be able to send patients to valid destinations. "
                    + "Drag left and right to scroll the view.",

            //126 LEAVE_TUTORIAL_TEXT
            "Are you sure you want to quit the tutorial?",

            //127 MAIN_SKG
            "Do you want to \nlook for more\ngames online?\nYou may \nhave to pay \nfor receiving\n"
                    + "data, depending\non your\nsubscription.",

            //128 START
            "",

            //129 URL
            "To get more games, please visit:",

            //130 SHOP
            "Shop",

            //131 GAMEOVER
            "Play Again",
            "Main Menu",

            //133 SUPERCANDY STATS
            "Damage: Low\nAbility: Blocker\nRespawn: 5 Sec\nLife: 5 Sec",
            "Damage: Medium\nAbility: Cross Shot\nRespawn: 6 Sec",
            "Damage: High\nAbility: Ring of Fire\nRespawn: 10 Sec\nLife: 7 Sec",
            "Damage: High\nAbility: Gyro Attack\nRespawn: 4 Sec",
            //137 1ST UPGRADE
            "\n HP Upgrade: 15\n Cost: 500\nPress 5 to Upgrade",
            "\n Buy HP: 50\n Cost: 2000\nPress 5 to Buy",
            "\n Buy HP: 150\n Cost: 4500\nPress 5 to Buy",
            "Damage\nMultiplier\nIncreases the damage of all super candies\n Cost: 5000",
            "Super Candies",
            "Language",
            "Reset",
            "Level Complete",
            "Level Lost",
            "Candy Coins",
            "Time Bonus",
            "-------------------------",
            "Total",

            //150 HOW TO PLAY
            "Instructions",

            "Wall",
            "Super candy locked",

            //153 WALL UPGRADE
            "\nHP Upgrade: 25\n Cost: 1000\nPress 5 to Upgrade",
            "\nHP Upgrade: 40\n Cost: 1000\nPress 5 to Upgrade",
            "\n HP Upgrade: Max.",
            "\nHP Upgrade: 70\n Cost: 1000\nPress 5 to Upgrade",
            "\nHP Upgrade: 80\n Cost: 1000\nPress 5 to Upgrade",
            "\nHP Upgrade: 100\n Cost: 1000\nPress 5 to Upgrade",
            "\nHP Upgrade: Max.",

            //160 CANDY UPGRADE
            "\nHP Upgrade: 160\n Cost: 2000\nPress 5 to Upgrade",
            "\nHP Upgrade: 180\n Cost: 2000\nPress 5 to Upgrade",
            "\nHP Upgrade: 200\n Cost: 2000\nPress 5 to Upgrade",
            "\n HP Upgrade: Max.",

            //164 MONSTER STATS
            "Jelly Bean \n HP : 1 \n  Damage : 1 \n  Attack: Short range",
            "Candy Cane \n HP : 2 \n  Damage : 1 \n  Attack: Short range",
            "Gumball \n HP : 6 \n  Damage : 3 \n  Attack: Short range",
            "Wing Bean \n HP : 4 \n  Damage : 2 \n  Attack: Short range",
            "Choco Mushroom \n HP : 8 \n  Damage : 3 \n  Attack: Short range",
            "Gum Boss  \n HP : 40 \n  Damage : 6 \n  Attack: Short range",

            //170 CAMPERS STATS
            "Mr Mallow  \n HP : 2 \n  Damage : 1 \n  Attack: Short range",
            "Mrs Mallow  \n HP : 4 \n  Damage : 2 \n  Attack: Short range",
            "Rainbow Egg  \n HP : 8 \n  Damage : 3 \n  Attack: Short range",
            "Jelly Face  \n HP : 10 \n  Damage : 4 \n  Attack: Short range",
            "Choco Bar  \n HP : 6 \n  Damage : 3 \n  Attack: Short range",

            //175 BOSS STATS
            "Giant Jelly  \n HP : 50 \n  Damage : 5 \n  Attack: Long range",
            "Gummy Bear  \n HP : 12 \n  Damage : 5 \n  Attack: Short range",
            "Papa Cane  \n HP : 8 \n  Damage : 3 \n  Attack: Short range",
            "Choco Grizzly \n HP : 70,\nDamage : 8 \nAttack: Short & Long\nrange",
            //179 FOR SUPERCANDY STATS
            "New!",
            "",

            //181 SUPERCANDY HEROES
            "Lollipop  \n Damage: Low \n Ability: Standard Ammo \n Respawn: Fast",
            "Lokum \n Damage: Low\nAbility: Blocker\nRespawn: Medium\nLife: 5 Sec",
            "Fruit Pastille \n Damage: Medium\nAbility: Cross Shot\nRespawn: Slow",
            "Peppermint \n Damage: High\nAbility: Ring of Fire\nRespawn: Slow\nLife: 15 Shots",
            "Candy Whirl \n Damage: High\nAbility: Gyro Attack\nRespawn: Slow",

            "All saved data will be \nlost. Continue?",

            //187 NOT_ENOUGH_MONEY
            "Not enough coins",

            //188 SUPERCANDY_TITLE
            "Super Candies",
            //189 SHOP_TITLE
            "Congratulations!",
            //190 SUPERCANDY_SHOP1
            "Shop",

            //191 SUPERCANDY_SHOP2
            "Select up to 2 \nsuper candies as \n(extra) ammo.\nBuy wall and \ncandy launcher \nupgrades with \ncandy coins.",
            //192 LEVEL_UP_1_TEXT
            "You can now select 2 super candies to play.",

            "Hits",
            "Current HP:",

            //195 LEFT_MAIN_MENU
            "Go to the main \n menu?",

            //196 RESTART_GAME
            "Are you sure you \nwant to restart \nthe game?",

            //197 HOW_TO_PLAY_GAME
            "Candy Monsters",

            //198 BUTTON_SMACKINFO
            "Press 4 / 6 to aim left / right.\n Press 5 for a quick shot.\n Hold and release 5 for a "
                    + "charged shot.\n Press 1 to switch super candy.",

            "Game Controls",
            //200 SUPERCANDY_UPGRADE
            "\nUpgrade: Max.",
            //201 SELECT_DESELECT_MESSAGE
            "Deselect the previous super candy and choose the new one.",
            //202 THEME_SELECTION
            "Theme"
    };

}
