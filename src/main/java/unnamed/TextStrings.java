/*
 * Holds the game's display text as one constant array, where each string is found by its position,
 * not by a key. Most entries are German, with some English left in, and the multi-line texts use
 * embedded newline characters to split help pages, descriptions and dialogs into lines. Some
 * entries carry tokens such as "$" or "<version>". These tokens stay in the literal text here, so
 * any code that shows those entries must put its own value in their place. The numbered comments
 * inside the array mark the first indices and give later entries a fixed point to count from.
 */
package unnamed;

/**
 * Declares no methods, only the constant array. Interface fields are implicitly public, static and
 * final, so any class that implements this interface can name MESSAGES without qualifying it, and
 * no code can point the field at another array. The array's elements can still be written, though,
 * and every user shares the one array. Callers must treat the entries as read-only, or the text on
 * every screen that reads the changed index will change too.
 */
public interface TextStrings {

    /**
     * The position of each string is its only identifier. Inserting, removing or reordering an
     * entry shifts every index after it, so any lookup by number would then get a different text.
     * New strings belong at the end. The comment markers cover indices 0 through 37, so "Weiter"
     * is at 14 and "Start Game" at 15. Past 37 the indices must be counted from the shop welcome
     * text at 37: the "Welcome back" line is 38, the no-money line is 39, and "Toffeefeld" is 40.
     * Empty strings and repeated texts, such as "Pause" or "Zuckerhelden", still take up their own
     * slots. Removing them would shift every index that follows.
     */
    public static final String[] MESSAGES = {
            //0
            "Spiel verlassen?",
            //1   BACK
            "ZURÜCK",
            //2
            "Ja",
            //3
            "Nein",
            //4 SELECT
            "Select",
            //5 Musik on
            "Ein",
            //6  musik off
            "Aus",
            //7 about text
            "About text",
            //8
            "",
            //9
            "Hilfe",
            //10 help
            "Rette die \n" +
                    "Zuckerstadt,indem\n" +
                    "du die Zuckerhelden\n" +
                    "mit Zuckertiere abschießt,bevor\n" +
                    "sie die Zuckerstadt\n" +
                    "erreichen und\n" +
                    "zerstören.Einlagern:\n" +
                    "Wähle bis zu\n" +
                    "2 Zuckerhelden als \n" +
                    "(zusätzliche)\n" +
                    "Munition.Kaufe mit\n" +
                    "Zuckermünzen\n" +
                    "Upgrades für\n" +
                    "Mauern und \n" +
                    "Zuckerwerfer.\n\n" +
                    "Allgemein/Menü:\n\n" +
                    "Drücke 2,4,6 & 8,\n" +
                    "um dich nach oben,\n" +
                    "rechts,unten & links\n" +
                    "zu bewegen.\n" +
                    "Drücke 5 zum\n" +
                    "Auswählen\n/Fortfahren.\n\n" +
                    "Einlagern:\n" +
                    "Drücke 2,4,6 & 8,\n" +
                    "um dich nach oben,\n" +
                    "links, rechts &\n" +
                    "unten zu bewegen.\n" +
                    "Drücke 5 zum \n" +
                    "Aus- bzw.Abwählen.\n" +
                    "Drücke linken \n" +
                    "Softkey,um zu\n" +
                    "SPIELEN.\n\n" +
                    "Im Spiel:\n\n" +
                    "Drücke 4/6, um\n" +
                    "weiter links/rechts\n zu zielen.\n" +
                    "Drücke 5 für einen \n" +
                    "schnellen Schuss.\n" +
                    "Halte 5 gedrückt\n" +
                    "und lass dann los\n" +
                    "für einen kräftigen\n" +
                    "Schuss.Drücke 1,um\n" +
                    "Zuckerhelden auszuwechseln.\n\n" +
                    "Im Spiel:\n" +
                    "Drücke 4/6, um\n" +
                    "weiter links/rechts\n zu zielen.\n" +
                    "Drücke 5 für einen \n" +
                    "schnellen Schuss.\n" +
                    "Halte 5 gedrückt\n" +
                    "und lass dann los\n" +
                    "für einen kräftigen\n" +
                    "Schuss.Drücke 1,\n" +
                    "um Zuckerhelden\n" +
                    "auszuwechseln.",

            //11
            "Sound",
            //12
            "Rücksetzen",
            //13  alternative help
            "Rette die Zuckerstadt, indem \n du die Zuckermonster mit\n Zuckerhelden abschießt,\n" +
                    "bevor sie die Zuckerstadt \n" +
                    "erreichen und zerstören.\n" +
                    "Im Zuckerladen:" +
                    "Wähle bis zu\n" +
                    "2 Zuckerhelden als \n" +
                    "(zusätzliche) Munition.\n" +
                    "Kaufe mit Zuckermünzen \n" +
                    "Upgrades für Mauern und Zuckerwerfer.\n\n" +
                    "Allgemein/Menü:\n\n" +
                    "Drücke 2,4,6 & 8, um dich\n nach oben, rechts,\nunten & links zu bewegen.\n" +
                    "Drücke 5 zum Auswählen\n/Fortfahren.\n\n" +
                    "Zuckerladen:\n" +
                    "Drücke 2,4,6 & 8, um dich\n nach oben, links, rechts &\n unten zu bewegen." +
                    "Drücke 5\n" +
                    "zum Aus- bzw. Abwählen.\n" +
                    "Drücke linken Softkey,\n" +
                    "um zu SPIELEN.\n\n" +
                    "Im Spiel:\n\n" +
                    "Drücke 4/6, um weiter \n" +
                    "links/rechts zu zielen.\n" +
                    "Drücke 5 für einen schnellen Schuss. Halte 5 gedrückt und\n" +
                    "lass dann los für einen \n" +
                    " kräftigen Schuss." +
                    "Drücke 1,\n um Zuckerhelden \n" +
                    "auszuwechseln.",

            //14 Weiter
            "Weiter",
            //15 START GAME
            "Start Game",
            //16 OPTIONS
            "Optionen",
            //17
            "Quit",
            //18 LANGUAGES
            "English",
            //19
            "Français",
            //20
            "Italiano",
            //21
            "Deutsch",
            //22
            "Español",
            //23
            "Restart",
            //24
            "Ok",
            //25
            "Laden …",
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
            "Zuckertiere",
            //34
            "Mitwirkende",
            //35
            "Weitere spiele",
            //36
            "Zuckerhelden",
            //37
            "Welcome to the shop. Here you can buy Upgradens for your current hospital ward.",
            "Welcome back to the shop.",
            "Unfortunately you don't have any money left for Upgradens at the moment.",

            "Toffeefeld",
            "Jellybrücke",
            "Minzplatz",
            "Doctor's Bed",
            "Z-Ray Machine",
            "Wards Bed",
            "Nurse",
            "Hire",
            "Shop",
            "Upgraden",

            "When a charming doctor isn't enough.",
            "Providing that 'nightingale' touch.",
            "Better service with a better smile.",
            "Diagnosis in comfort and style.",
            "Gets the kinks out of the cogs.",
            "Comfier cushions for busier buttocks.",
            "Every institution needs an improvement.",
            "100% Recovery on 5 star luxury.",
            "Done",
            "ABBRECHEN",
            "THEME",
            "Ändern Sie die Ausrichtung",
            "um diese Anwendung zu seh.",
            "THEME",
            "How did you do?",
            "Verloren",
            "Bronze Medal",
            "Silver Medal",
            "Gold Medal",
            "Cured:",
            "Previous Score:",
            "New Score:",
            "Cash Earned:",
            "Total Gesamt:",
            "Lost:",
            "Pause",
            "Bonus",
            "CANDIES CITY:\n THE BATTLE\n\n" +
                    "Version <version>\n" +
                    "Veröffentlicht und entwickelt \n" +
                    "von Bluefin Studio,\n" +
                    "Ltd.\n" +
                    "Copyright (c) 2014 \n" +
                    "Bluefin Studio,\n" +
                    "Ltd. \n" +
                    "Alle Rechte\n vorbehalten.\n\n" +
                    "Studio Leitung:\n" +
                    "Jonas Berger\n\n" +
                    "Produktionsleitung:\n" +
                    "Mira Feld\n\n" +
                    "Senior\n" +
                    "Verantwortlicher\n" +
                    "Spieldesign:\n" +
                    "Tomas Lind\n\n" +
                    "Verantwortlicher Spieldesign:\n" +
                    "Clara Wendt\n\n" +
                    "Konzeptentwicklung:\n" +
                    "Felix Arndt\n\n" +
                    "Lead Artist:\n" +
                    "Paul Roth \n\n" +
                    " Grafik: \n" +
                    " Lena Vogt \n" +
                    " Erik Hahn \n" +
                    " Nina Brandt \n" +
                    " Sara Keller \n" +
                    " Karl Anton Lutz\n" +
                    "Meyer \n\n" +
                    "Creative-Consultant:\n" +
                    "Hugo Falk\n\n" +
                    "Musik und\n" +
                    "Soundeffekte:\n" +
                    "Ben Kraus\n\nENTWICKLUNG\n\n" +
                    "Technischer Leiter:\n" +
                    "Jan Seidel\n\n" +
                    "Programmierung:\n" +
                    "Leo Winter\n" +
                    "Max Sommer\n" +
                    "Tim Busch\n" +
                    "Eva Krone\n\n" +
                    "QUALITÄTSSICHE-\n" +
                    "RUNG\n\nQualitätssicherung\n" +
                    "Leiter:\n" +
                    "Ida Stein\n\n" +
                    "Verantwortliche\n" +
                    "Qualitätssicherung:\n" +
                    "Lars Frank\n" +
                    "Nils Horn\n\n" +
                    "Tests\n" +
                    "Qualitätssicherung:\n" +
                    "Otto Graf\n" +
                    "Adalbert\n" +
                    "Kuhn\n" +
                    "Rolf Peter Engel\n" +
                    "Greta Maria\n" +
                    "Fuchs\n" +
                    "Hanna Luise Beck\n" +
                    "Julia Weiss\n" +
                    "Moritz Haas\n" +
                    "Frieda Lorenz\n" +
                    "Friedrich\n" +
                    "Schulte\n" +
                    "Emil Jung\n" +
                    "Anton Pohl\n" +
                    "Kurt Stolz\n" +
                    "Vera Simon\n\n" +
                    "games.support\n" +
                    "@bluefin.example\n" +
                    "Bluefin Studio, Ltd\n" +
                    "http://pro.games.\n" +
                    "bluefin.example",
            "Deselect",
            "Sprache",
            "Welcome to Hollywood Hospital\n\nSo you're the new hire, eh?\n" +
                    "I guess we're going to have to show you the ropes.",
            "Morning, all!\n\n Excellent, the staff have arrived and are ready for a day of work.\n" +
                    "Let's see who walks in today!",
            "Patients, patients...\n\nAh, patients, the lifeblood of the practice.\n" +
                    "They arrive and, if not seen to, will take a seat and wait for your attention.",
            "What's on your mind?\n\nLook at a patient's thought bubble to see where they need to go. " +
                    "They need to see the nurse at reception first.",
            "You there!\n\nPress OK / 5 to select the patient.\nThen we'll take a look at sending them off to be treated.",
            "Lead the way\n\nWell done! Now, press OK / 5 again to send the patient to see the receptionist.",
            "This will only take a moment.\n"
                    +
                    "When a patient reaches their "
                    +
                    "destination, they will wait while they are "
                    +
                    "seen to. The bubble over their heads will fill until they are done.",
            "Another visitor\n\nIt seems we have another patient who's waiting to be seen, too, but we'll leave them for now.",
            "To the quack mobile...\n\nOk, for now, let's stay focussed on our first "
                    +
                    "patient. Next, they need to be sent to the doctor from the receptionist.",
            "Special treatment\n\nAfter seeing the doctor, patients will need treatment in a Z-Ray machine",
            "Time's a tickin'\n\nSometimes you just have to wait for patients to get on with something. " +
                    "You can see the hospital's opening hours ticking down on the time-bar.",
            "Waiting for you\n\nPatients will wait in their machine for you to operate it for them. Select the machine again now they're ready.",
            "Games that we play\n\n"
                    +
                    "Different patients have different needs, but to complete the procedure, "
                    +
                    "follow the instructions to win at the mini-game.",
            "All done!\n\nThis patient is all done! Send them back to reception to make with the cash and back into society!",
            "Root of all evil\n\nAh, sweet fiduciary recompense! It makes the world go round, and you "
                    +
                    "can see how much you've collected in the menu bar's cash readout.",
            "Tempers flare\n\nThe mood bar beneath each patient "
                    +
                    "lets us know how happy (or unhappy) they are. When they're empty, there's trouble...",
            "Uh-oh\n\n"
                    +
                    "Oh dear - we were paying so much attention to the first patient that this "
                    +
                    "individual has lost their patience entirely! I guess we lost that one!",
            "Keep em' happy\n\n"
                    +
                    "Most folks will wait quite a while, but you do need to keep them moving or "
                    +
                    "they'll walk out. Lose too many and you'll go bust!",
            "Ready to rock!\n\nGreat work! You've just completed your first day at Hollywood Hospital!",
            "Dismiss",
            "Music has been turned on.",
            "Music has been turned off.",
            "You there!\nTouch a patient to select them.Then we'll take a look at sending them off to be treated.",
            "Lead the way\nWell done! Now, touch the reception to send the patient to see the receptionist.",
            "Touch patients to select them, and touch to send them to the desired destination. " +
                    "You will only be able to send patients to valid destinations.",
            "Press OK / 5 to fix broken tooth",
            "touch the highlighted tooth to fix it",
            "Press OK / 5 to remove the leech.",
            "touch the highlighted leech to remove it",
            "Press OK / 5 to remove the bullet.",
            "touch the highlighted bullet to remove it",
            "Press OK / 5 to select the bone, use left and right to place it. Press OK /5 to confirm",
            "Touch bone to select it. Touch the empty area to place it",
            "Press the numbers as they flash to sew up the wound.",
            "Touch the flashing red circles to sew up the wound.",
            "Press the arrow keys to scan, press OK / 5 when the virus is found.",
            "Drag to scan, touch the virus when it is found.",
            "Drücken Sie 5, um fortzufahren",
            "Touch to continue",
            "BAD LUCK",
            "EXCELLENT",
            "WELL DONE",
            "Gratulation!",
            "Stage $ Complete",
            "Nothing left to buy",
            "Touch patients to select them, and touch to send them to the desired destination. " +
                    "You will only be able to send patients to valid destinations. " +
                    "Drag left and right to scroll the view.",
            "Are you sure you want to Quit the Tutorial?",

            "Möchtest du nach weiteren Spielen\nsuchen? Je nach \n" +
                    "Abonnement wird \n" +
                    "möglicherweise\n" +
                    "eine Gebühr für\n" +
                    "den Datenempfang\n" +
                    "erhoben.",
            "",
            "To Get More Games, please visit:",
            "Shop",
            "Play_Again",
            "Main_Menu",
            "Schaden: Niedrig\nFähigkeit: Blocken\nRespawn: 5 Sec\nLeben: 5 Sec",
            "Schaden: Mittel\nFähigkeit: Schuss-Salve\nRespawn: 6 Sec",
            "Schaden: Hoch\nFähigkeit: Feuerring.\nRespawn: 10 Sec\nLeben: 7 Sec",
            "Schaden: Hoch\nFähigkeit: Wirbeln\nRespawn: 4 Sec",
            "\n Gp Upgrade:15\n Kosten : 500\nDrücken Sie 5 to Upgraden",
            "\n Gp Kaufen:50 \n Kosten : 2000\nDrücken Sie 5 to Kaufen",
            "\n Gp Kaufen:150 \n Kosten : 4500\nDrücken Sie 5 to Kaufen",
            "Schadensmulti-\nplikator\nErhöht den Schaden aller Zuckerhelden\n Kosten : 5000",
            "Zuckerhelden",
            "Sprache",
            "Rücksetzen",
            "Level Abgeschlossen",
            "Level Verloren",
            "Zuckermünzen",
            "Zeitbonus",
            "-------------------------",
            "Gesamt",
            "Anleitung",
            "Mauer",
            "Zuckerheld verschlossen",
            "\nGp Upgrade:25\n Kosten : 1000\nDrücken Sie 5 to Upgraden",
            "\nGp Upgrade:40\n Kosten : 1000\nDrücken Sie 5 to Upgraden",
            "\n Gp Upgrade : Max.",
            "\nGp Upgrade:70\n Kosten : 1000\nDrücken Sie 5 to Upgraden",
            "\nGp Upgrade:80\n Kosten : 1000\nDrücken Sie 5 to Upgraden",
            "\nGp Upgrade:100\n Kosten : 1000\nDrücken Sie 5 to Upgraden",
            "\nGp Upgrade : Max.",
            "\nGp Upgrade:160\n Kosten : 2000\nDrücken Sie 5 to Upgraden",
            "\nGp Upgrade:180\n Kosten : 2000\nDrücken Sie 5 to Upgraden",
            "\nGp Upgrade:200\n Kosten : 2000\nDrücken Sie 5 to Upgraden",
            "\n Gp Upgrade : Max.",
            "Jelly-Bohne \n Gp : 1 \n  Schaden : 1 \n  Angriff: Kleine reichweite",
            "Zuckerstange \n Gp : 2 \n  Schaden : 1 \n  Angriff: Kleine reichweite",
            "Kaubi \n Gp : 6 \n  Schaden : 3 \n  Angriff: Kleine reichweite",
            "Flügel-Bohne \n Gp : 4 \n  Schaden : 2 \n  Angriff: Kleine reichweite",
            "Schokopilz \n Gp : 8 \n  Schaden : 3 \n  Angriff: Kleine reichweite",
            "Kauboss  \n Gp : 40 \n  Schaden : 6 \n  Angriff: Kleine reichweite",
            "Herr Speck  \n Gp : 2 \n  Schaden : 1 \n  Angriff: Kleine reichweite",
            "Frau Speck  \n Gp : 4 \n  Schaden : 2 \n  Angriff: Kleine reichweite",
            "Regenbogenei  \n Gp : 8 \n  Schaden : 3 \n  Angriff: Kleine reichweite",
            "Wackelvisage  \n Gp : 10 \n  Schaden : 4 \n  Angriff: Kleine reichweite",
            "Schokoriegel  \n Gp : 6 \n  Schaden : 3 \n  Angriff: Kleine reichweite",
            "Wackelriese  \n Gp : 50 \n  Schaden : 5 \n  Angriff: Große reichweite",
            "Gummibär  \n Gp : 12 \n  Schaden : 5 \n  Angriff: Kleine reichweite",
            "Papa stange  \n Gp : 8 \n  Schaden : 3 \n  Angriff: Kleine reichweite",
            "Schokogrizzly \n Gp : 70,\nSchaden : 8 \nAngriff: Kleine & Große\nreichweite",
            "Neu!",
            "",
            "Li-La-Lolli  \n Schaden: Niedrig \n Fähigkeit: Standard-Munition \n Respawn: Schnell",
            "Lookuum \n Schaden: Niedrig\nFähigkeit: Blocken\nRespawn: Mittel\nLeben: 5 Sec",
            "Früchtchen \n Schaden: Mittel\nFähigkeit: Schuss-Salve\nRespawn: Langzaam ",
            "Pfefferminz \n Schaden: Hoch\nFähigkeit: Feuerring\nRespawn: Langzaam\nLeben: 15 Schüsse",
            "Wirbel \n Schaden: Hoch\nFähigkeit: Wirbeln\nRespawn: Langzaam",
            "Alle gespeicherten Daten \ngehen verloren. Fortfahren?",
            "Nicht genug Münzen",
            "Zuckerhelden",
            "Gratulation!",
            "Einlagern",
            "Wähle bis zu 2 \n" +
                    "Zuckerhelden als \n" +
                    "(zusätzliche) Munition.\n" +
                    "Kaufe mit Zuckermünzen \n" +
                    "Upgrades für Mauern \n" +
                    "und Zuckerwerfer.",
            "Du kannst 2 Zuckerhelden auswählen",
            "Hits",
            "Aktuell Gp :",
            "Zum hauptmenü wechseln?",
            "Möchtest du das spiel wirklich neu starten?",
            "Zuckertiere",
            "Drücke 4/6, um weiter links/rechts zu zielen.\n" +
                    "Drücke 5 für einen schnellen Schuss.\n" +
                    " Halte 5 gedrückt und\n" +
                    "lass dann los für einen  kräftigen Schuss." +
                    "Drücke 1, um Zuckerhelden auszuwechseln.",
            "Spielsteuerung",
            "\nUpgrade : Max.",
            "Wähle vorherigen Zuckerhelden ab, und einen neuen aus",
            "Theme",
    };

}
