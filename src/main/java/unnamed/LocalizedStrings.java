/*
 * Holds the game's French user-interface text as one ordered array: menus, help, tutorial, shop,
 * level results, credits and the stat sheets for candies and enemies. No lookup method is
 * declared, so display code reads a message by indexing `MESSAGES` directly. Position is the only
 * key, so the order of the entries is the contract between this array and any code that picks an
 * index.
 */
package unnamed;

/**
 * Declares only a constant. Fields of an interface are implicitly public, static and final, so a
 * class that implements this interface can name `MESSAGES` without qualifying it, and other code
 * can reach it as `LocalizedStrings.MESSAGES`.
 */
public interface LocalizedStrings {

    public static final String[] MESSAGES = {
            "Quitter le jeu\u00a0?", // SKIP
            "Retour", // MB_BACK
            "Oui", // MB_YES
            "Non", // MB_NO
            "S\u00E9lect.", // SOFTKEY_SLCT
            "Avec", // MB_WITH
            "Sans", // MB_WITHOUT
            "\u00C0 propos de", // ABOUT
            "",
            "Aide", // HELP
            "Sauvez Bonbonville \n Emp\u00eachez les \n monstrobonbons \n d'atteindre et \n de d\u00e9truire la ville \n  en leur lan\u00e7ant \n des supersucr\u00e9s.\n Magasin\u00a0: \n S\u00e9lectionnez jusqu'\n\u00e0 2 supersucr\u00e9s \n comme munitions \n(suppl\u00e9mentaires).\n Achetez des \n am\u00e9liorations de \n murs ou de lance- \n bonbons avec des \n pi\u00e8ces bonbons.\n G\u00e9n\u00e9riques/Menu\u00a0: \n Appuyez sur 2, 4, \n 6 et 8 pour aller \n vers le haut, \n la gauche, \n la droite et  \n le bas. \n Appuyez sur 5 \n pour s\u00e9lectionner/\ncontinuer. \n Magasin: \n Appuyez sur 2, 4, \n 6 et 8 pour aller \n vers le haut, \n la gauche,la \n droite et le bas.\n Appuyez sur 5 \n pour s\u00e9lectionner \n et d\u00e9s\u00e9lectionner. \n Appuyez sur la \n SKG pour JOUER. \n\nJeu\u00a0:\nAppuyez sur 4 / 6\npour ajuster la\nvis\u00e9e vers la \ngauche / la droite.Appuyez\n sur 5 pour un tir\nrapide.\n Maintenez et \nrel\u00f4chez 5 pour\n un tir charg\u00e9.\nAppuyez sur 1 pour changer\n de super bonbon.",
            "Son",
            "R\u00e9initialiser",
            "R\u00e9ception, diagnostic, traitement... guidez vos patients et occupez-vous d'eux vite pour qu'ils gardent le sourire. Un patient de bonne humeur, \u00e7a fait des points en plus\u00a0! Essayez de r\u00e9aliser des combos en envoyant les patients ayant les m\u00eames maladies vers un m\u00e9decin sp\u00e9cifique pour obtenir davantage de points.",
            // start app
            "Continuer", // MAINMENU_CONTINUE
            "Commencer", // MAINMENU_START
            "Options", // MAINMENU_OPTIONS
            "Quitter", // MAINMENU_QUIT
            "English", // "English"
            "Fran\u00e7ais", // "French"
            "Italiano", // "Italian"
            "Deutsch", // "German"
            "Espa\u00f1ol", // "Spanish"
            "Red\u00E9m.", // RESTART
            "Ok", // OK_TEXT

            "Chargement...",  // "LOADING_SCREEN"

            "Pause", // "Pause"
            "Son", // "SOUND"
            "Musique on",  //"MUSIC_ON"
            "Musique off",  //"MUSIC_OFF"
            "Achievements", //"ACHIEVEMENTS"

            "Mode Carri\u00E8re", // "CAREER_MODE"
            "Didacticiel", //"TUTORIAL"
            "Monstrobons",  //"MONSTROBON"
            "Cr\u00E9dits", //"CREDITS"
            "Plus de jeux", //"MORE_GAMES"

            "Supersucr\u00E9s", //"SUPERCANDIES"

            // SHOP
            "Bienvenue \u00E0 la boutique Vous pouvez acheter des am\u00E9liorations pour votre h\u00F4pital\u00A0!",
            "Bienvenue \u00E0 la boutique.",
            "Vous n'avez pas assez d'argent pour acheter des am\u00E9liorations.",

            // HOSPITAL_NAME
            "Carachamp", "Confipont", "Pla\u00E7amenthe",
            "Lit d'examen", "Rayons Z", "Lit de repos", "Infirmi\u00E8re",

            // SHOP_ITEM_NAME
            "Engager", "Boutique", "Am\u00E9liorer",

            // SHOP_ITEM_DES
            "Lorsque le charme ne suffit pas \u00E0 gu\u00E9rir.",
            "Le petit quelque chose en plus qui fait tout.",
            "Un service de qualit\u00E9 avec le sourire.",
            "Des diagnostics dans le confort.",
            "Pour tout voir en d\u00E9tail.",
            "Des coussins plus confortables.",
            "Tous les h\u00F4pitaux peuvent \u00EAtre am\u00E9lior\u00E9s.",
            "Gu\u00E9rison 100\u00A0%, luxe 5 \u00E9toiles.",

            // HOW TO PLAY
            "Termin\u00E9", // CLOSE
            "Annuler", // BACK

            // Theme check
            "TH\u00C8ME", //THEME
            "Changer l'orientation", // "CHANGE_ORIENTATION"
            "pour voir cette application.", //"SEE_APP"

            // Level Result
            "TH\u00C8ME",
            "Alors\u00A0?", // COMPLETE
            "Echec", // FAILED
            "Bronze", // BRONZE
            "Argent",  //SILVER
            "Or", // GOLD

            "Gu\u00E9risons\u00A0:",
            "Score pr\u00E9c.\u00A0:",
            "Nveau score\u00A0:",
            "Argent gagn\u00E9\u00A0:",
            "Argent total\u00A0:",
            "Perdu\u00A0:",
            "Pause",
            "Bonus",

            "CANDIES CITY:\n THE BATTLE\n\nVersion <version>\n\u00C0dit\u00E9 et d\u00E9velopp\u00E9 \n par Example Studio,\nS.A.\nCopyright (c) 2014 \nExample Studio,\nS.A.\nTous droits\nr\u00E9serv\u00E9s.\n\nDirecteur Studio:\nAlex Martin\n\nProducteur:\nSam Bernard\n\nConcepteur de jeu\u00A0 senior:\nChris Petit\n\nConcepteur de jeu :\nDana Moreau\n\nConcepteur\nartistique :\nEli Laurent\n\nLead Artiste:\nFran Simon \n\n Artistes: \n Gabi Michel \n Hugo Lefevre \n Ines Leroy \n Jules Roux \n Kim David \n\nConsultant\ncr\u00E9ativit\u00E9\nLou Bertrand\n\nMusique et effets sonores :\nMax Morel\n\nD\u00C0VELOPPEMENT\n\nDirecteur\ntechnique :\nNoa Fournier\n\nProgrammeurs:\nOli Girard\nPat Bonnet\nQuin Dupont\nRae Lambert\n\nASSURANCE\nQUALIT\u00C0\n\nManager AQ :\nSacha Fontaine\n\nResponsable AQ :\nTom Rousseau\nUma Vincent\n\nTesteurs AQ :\nVal Muller\nWill Lefort\nXavi Mercier\nYann Blanc\nZoe Guerin\nAdam Boyer\nBen Garnier\nCleo Chevalier\nDan Francois\nEmma Legrand\nFelix Gauthier\nGil Garcia\nHana Perrin\n\nsupport@\nstudio.example\nExample Studio, S.A\nhttp://games.\nstudio.example",
            "D\u00E9s\u00E9lect.",
            "Langue",

            // Tutorial
            "Bienvenue dans Hollywood Hospital\n\nVous venez de d\u00E9marrer\u00A0?\nOn va vous expliquer un peu comment \u00E7a se passe.",
            "Salut\u00A0!\n\nLe personnel est pr\u00EAt \u00E0 entamer une nouvelle journ\u00E9e.\nOn va voir ce qu'elle nous r\u00E9serve\u00A0!",
            "Les patients...\n\nOn ne pourrait rien faire sans eux.\nLorsqu'ils arrivent, si vous ne vous occupez pas d'eux tout de suite, ils s'assoient pour patienter.",
            "A quoi pensent-t-ils\u00A0?\n\nRegardez la bulle des patients pour voir o\u00F9 vous devez les emmener. Ils doivent passer \u00E0 la r\u00E9ception avant toute chose.",
            "Eh, vous\u00A0!\n\nAppuyez sur S\u00E9lect. pour s\u00E9lectionner le patient.\nOn va s'occuper du traitement ensuite.",
            "Allez-y...\n\nBien jou\u00E9\u00A0! Appuyez de nouveau sur S\u00E9lect. pour envoyer le patient voir la r\u00E9ceptionniste.",
            "\u00C7a ne va pas \u00EAtre long...\n\nLorsque le patient atteint sa destination, il patiente jusqu'\u00E0 ce qu'on s'occupe de lui. Quand la bulle est remplie, c'est termin\u00E9.",
            "Un autre visiteur\n\nUn autre patient a besoin de nous, mais nous n'allons pas nous en occuper tout de suite.",
            "Et hop\u00A0!\n\nOk, on va se concentrer sur le premier patient. Il faut l'envoyer vers le m\u00E9decin.",
            "Traitement sp\u00E9cial\n\nUne fois qu'il a \u00E9t\u00E9 vu par le m\u00E9decin, le patient doit passer par les rayons Z.",
            "Le temps presse\n\nParfois, vous devez attendre que les patients fassent quelque chose. Les heures d'ouverture de l'h\u00F4pital sont affich\u00E9es sur la barre d'horloge.",
            "On vous attend\n\nLes patients attendent dans la machine que vous fassiez le n\u00E9cessaire. Lorsqu'un patient un pr\u00EAt, s\u00E9lectionnez de nouveau la machine.",
            "Amusons-nous\u00A0!\n\nChaque patient a des besoins diff\u00E9rents\u00A0; suivez les instructions et vous remporterez la victoire au mini-jeu.",
            "Termin\u00E9\u00A0!\n\nCe patient a fini\u00A0! Renvoyez-le \u00E0 la r\u00E9ception pour encaisser son paiement, il est temps qu'il reparte\u00A0!",
            "La racine du mal\n\nAh, l'argent... C'est ce qui fait tourner le monde\u00A0! Le total de l'argent que vous avez gagn\u00E9 est indiqu\u00E9 dans la barre de menu.",
            "On s'\u00E9nerve\n\nLa barre d'humeur situ\u00E9e sous chaque patient vous indique son \u00E9tat d'esprit. Lorsqu'elle est vide... A\u00EFe a\u00EFe a\u00EFe\u00A0!",
            "Oh oh...\n\nOh non, on \u00E9tait tellement occup\u00E9s avec notre premier patient que celui-ci a perdu patience\u00A0! Un patient perdu...",
            "Ouvrez l'Sil\n\nLa plupart des patients acceptent d'attendre un peu, mais occupez-vous d'eux si vous ne voulez pas qu'ils partent. Si vous en perdez trop, vous serez ruin\u00E9\u00A0!",
            "\u00C7a roule\u00A0!\n\nBravo\u00A0! Vous venez de terminer votre premier jour \u00E0 Hollywood Hospital\u00A0!",
            "Cong\u00E9dier",

            // "SOUND_ON"
            "La musique est activ\u00E9e.",
            // "SOUND_OFF"
            "La musique est d\u00E9sactiv\u00E9e.",

            // TUTORIAL TEXTS START
            "Eh, vous\u00A0!\nTouchez un patient pour le s\u00E9lectionner.\nOn va s'occuper du traitement ensuite.",
            "Allez-y...\nBien jou\u00E9\u00A0! Touchez la r\u00E9ception pour envoyer le patient voir la r\u00E9ceptionniste.",
            "Touchez les patients pour les s\u00E9lectionner, et la destination choisie pour les y envoyer. Seules les destinations valides seront prises en compte.",

            "Appuyez sur OK / 5 pour soigner la dent cass\u00E9e", //	TUTORIAL_TEXT_DENTIST_1
            "Touchez la dent indiqu\u00E9e pour la soigner", //			TUTORIAL_TEXT_DENTIST_2
            "Appuyez sur OK / 5 pour \u00F4ter la sangsue.", //	TUTORIAL_TEXT_SURGEON_1
            "Touchez la sangsue indiqu\u00E9e pour l'\u00F4ter",//	TUTORIAL_TEXT_SURGEON_2
            "Appuyez sur OK / 5 pour retirer la balle.",//	TUTORIAL_TEXT_SURGEON_3
            "Touchez la balle indiqu\u00E9e pour la retirer",//	TUTORIAL_TEXT_SURGEON_4
            "Appuyez sur OK / 5 pour s\u00E9lectionner l'os, puis sur gauche / droite pour le placer. Appuyez sur OK /5 pour confirmer",//	TUTORIAL_TEXT_ORTHOPEDIC_1
            "Touchez l'os pour le s\u00E9lectionner. Touchez la zone vide pour l'y placer", // TUTORIAL_TEXT_ORTHOPEDIC_2
            "Appuyez sur les num\u00E9ros dans l'ordre pour recoudre la plaie.", //	TUTORIAL_TEXT_PLASTIC_SURGEON_1
            "Touchez le cercle rouge clignotant pour recoudre la plaie.", //	TUTORIAL_TEXT_PLASTIC_SURGEON_2
            "Appuyez sur les touches fl\u00E9ch\u00E9es pour faire un scan, puis sur OK / 5 une fois le virus d\u00E9tect\u00E9.", //	TUTORIAL_TEXT_RAYZ_1
            "Faites glisser pour faire un scan, puis touchez le virus une fois trouv\u00E9.", //	TUTORIAL_TEXT_RAYZ_2
            "Appuyez sur 5 pour continuer", //TAP_TO_CONTINUE
            "Touchez pour continuer",

            // TUTORIAL TEXTS END
            //	LEVEL END
            "PAS DE CHANCE",
            "EXCELLENT",
            "BRAVO",
            "F\u00E9licitations !",
            "\u00C0tape \u00C0 termin\u00E9e",
            "Plus rien \u00E0 acheter",

            // MainMenu how to play
            "Touchez les patients pour les s\u00E9lectionner, et la destination choisie pour les y envoyer. Seules les destinations valides seront prises en compte. Glissez vers la gauche/la droite pour faire d\u00E9filer l'\u00E9cran.",

            //LEAVE_TUTORIAL_TEXT
            "\u00DCtes-vous s\u00D6r de vouloir quitter le didacticiel\u00A0?",

            //MAIN_SKG
            "Voulez-vous \n" +
                    "d\u00E9couvrir d'autres\n" +
                    "jeux sur Internet?\n" +
                    "Vous devrez \n" +
                    "peut-\u00EAtre payer \n" +
                    "pour recevoir des\n" +
                    "donn\u00E9es,en fonction\n" +
                    "de votre\n" +
                    "abonnement.",

            //START
            "",

            //URL
            "Pour obtenir d'autres jeux, rendez-vous sur:",

            //SHOP
            "Boutique",

            //GAMEOVER
            "Play_Again",
            "Main_Menu",

            // SUPERCANDY STATS
            "D\u00E9g\u00F4ts\u00A0:  Bas\n" +
                    "Capacit\u00E9 : Bloqueur\n" +
                    "Dispo. : 5 Sec \n" +
                    " Vie\u00A0: 5 Sec",// Cinnamusket
            "D\u00E9g\u00F4ts\u00A0:  Moyens\n" +
                    "Capacit\u00E9 : Tir Crois\u00E9 \n" +
                    " Dispo. : 6 Sec", //Purin
            "D\u00E9g\u00F4ts\u00A0:  \u00C0lev\u00E9s\n" +
                    "Capacit\u00E9 : Anneaux De Feu. \n" +
                    " Dispo. : 10 Sec" +
                    " Vie\u00A0: 7 Sec", //JellyBowling
            "D\u00E9g\u00F4ts\u00A0:  \u00C0lev\u00E9s\n" +
                    "Capacit\u00E9 : Gyro-Attaque\n" +
                    " Dispo. : 4 Sec",//SuperGlider
            //1ST UPGRADE
            "\n Am\u00E9lioration PV : 15\n" +
                    " Co\u00D6t : 500\n" +
                    "Appuyez sur 5 pour Am\u00E9liorer "
            ,//Cinnamusket
            "\n Acheter PV: 50\n" +
                    " Co\u00D6t : 2000\n" +
                    "Appuyez sur 5 pour Acheter "
            ,//Purin
            "\n Acheter PV: 150\n" +
                    " Co\u00D6t : 4500\n" +
                    "Appuyez sur 5 pour Acheter "
            ,//JellyBowling
            "Multiplicateur de d\u00E9g\u00F4ts\n" +
                    "Augmente les d\u00E9g\u00F4ts de tous les super bonbons" +
                    " Co\u00D6t:5000"//SuperGlider
            ,
            "Supersucr\u00E9s",
            "Langue",
            "R\u00E9initialiser",
            "Niveau R\u00E9ussi",
            "Niveau Perdu",
            "Pi\u00E8ces bonbons",
            "Bonus de temps",
            "-------------------------",
            "Total",

            /*HOW TO PLAY*/
            "Instructions",

            "Mur\u00E0",
            "Supersucr\u00E9 verrouill\u00E9",

            //UPGRADE TEXTS GETTINGS

            //MURO UPGRADE
            "\nAm\u00E9lioration PV: 25\n Co\u00D6t : 1000\n"
                    + "Appuyez sur 5 pour Am\u00E9liorer ",

            "\nAm\u00E9lioration PV: 40\n Co\u00D6t : 1000\n"
                    + "Appuyez sur 5 pour Am\u00E9liorer ",
            "\nAm\u00E9lioration PV  : Max.",

            "\nAm\u00E9lioration PV: 70\n Co\u00D6t : 1000\n"
                    + "Appuyez sur 5 pour Am\u00E9liorer ",

            "\nAm\u00E9lioration PV: 80\n Co\u00D6t : 1000\n"
                    + "Appuyez sur 5 pour Am\u00E9liorer ",
            "\nAm\u00E9lioration PV: 100\n Co\u00D6t : 1000\n"
                    + "Appuyez sur 5 pour Am\u00E9liorer ",
            "\nAm\u00E9lioration PV  : Max.",

            //CANDY UPGRADE
            "\nAm\u00E9lioration PV: 160\n Co\u00D6t : 2000\n"
                    + "Appuyez sur 5 pour Am\u00E9liorer ",

            "\nAm\u00E9lioration PV: 180\n Co\u00D6t : 2000\n"
                    + "Appuyez sur 5 pour Am\u00E9liorer ",

            "\nAm\u00E9lioration PV: 200\n Co\u00D6t : 2000\n"
                    + "Appuyez sur 5 pour Am\u00E9liorer ",

            "\nAm\u00E9lioration PV  : Max.",

            //MURO STATS
            "Bonbaricot\n" +
                    " Pv : 1 \n" +
                    "  D\u00E9g\u00F4ts\u00A0: 1 \n" +
                    "  Attaque\u00A0: De pr\u00E8s",

            "Sucre d'orge \n" +
                    " Pv : 2 \n" +
                    "   D\u00E9g\u00F4ts\u00A0:  1 \n" +
                    "  Attaque\u00A0: De pr\u00E8s",

            "Bouledeug \n" +
                    " Pv : 6 \n" +
                    "   D\u00E9g\u00F4ts\u00A0:  3 \n" +
                    "  Attaque\u00A0: De pr\u00E8s",

            "Bonbail\u00E9 \n" +
                    " Pv : 4 \n" +
                    "   D\u00E9g\u00F4ts\u00A0:  2 \n" +
                    "  Attaque\u00A0: De pr\u00E8s",

            "Chocopignon \n" +
                    " Pv : 8 \n" +
                    "   D\u00E9g\u00F4ts\u00A0:  3 \n" +
                    "  Attaque\u00A0: De pr\u00E8s",

            "Gommeboss  \n" +
                    " Pv : 40 \n" +
                    "   D\u00E9g\u00F4ts\u00A0:  6 \n" +
                    "  Attaque\u00A0: De pr\u00E8s",

            //CAMPERS STATS
            "M mauve  \n" +
                    " Pv : 2 \n" +
                    "   D\u00E9g\u00F4ts\u00A0:  1 \n" +
                    "  Attaque\u00A0: De pr\u00E8s",

            "Mme mauve  \n" +
                    " Pv : 4 \n" +
                    "   D\u00E9g\u00F4ts\u00A0:  2 \n" +
                    "  Attaque\u00A0: De pr\u00E8s",

            "Oeuf-en-ciel\n" +
                    " Pv : 8 \n" +
                    "   D\u00E9g\u00F4ts\u00A0:  3 \n" +
                    "  Attaque\u00A0: De pr\u00E8s",

            "G\u00E9laface  \n" +
                    " Pv : 10 \n" +
                    "   D\u00E9g\u00F4ts\u00A0:  4 \n" +
                    "  Attaque\u00A0: De pr\u00E8s",

            "Chocobarre  \n" +
                    " Pv : 6 \n" +
                    "   D\u00E9g\u00F4ts\u00A0:  3 \n" +
                    "  Attaque\u00A0: De pr\u00E8s",

            //BOSS STATS

            "Gel\u00E9e g\u00E9ante  \n" +
                    " Pv : 50 \n" +
                    "   D\u00E9g\u00F4ts\u00A0:  5 \n" +
                    "  Attaque\u00A0: De loin",

            "Oursagomme  \n" +
                    " Pv : 12 \n" +
                    "   D\u00E9g\u00F4ts\u00A0:  5 \n" +
                    "  Attaque\u00A0: De pr\u00E8s",

            "Papa d'orge  \n" +
                    " Pv : 8 \n" +
                    "   D\u00E9g\u00F4ts\u00A0:  3 \n" +
                    "  Attaque\u00A0: De pr\u00E8s",

            "Choco-ours  \n" +
                    " Pv : 70, \n" +
                    "D\u00E9g\u00F4ts\u00A0: 8 \n" +
                    "  Attaque\u00A0: De pr\u00E8s & \n" +
                    "De loin ",
            //FOR SUPERCANDY STATS
            "Nouveau!",
            "",

            //GOOD_IG_THIEF
            "Raill\u00E9ebulle\n" +
                    " D\u00E9g\u00F4ts : Bas\n" +
                    "Capacit\u00E9\u00A0 : Pion\n" +
                    " Dispo.: \n" +
                    " Rapide",
            //BOOM
            "Lookoum \n" +
                    " D\u00E9g\u00F4ts: Bas\n" +
                    "Capacit\u00E9: Bloqueur\n" +
                    "Dispo.: Moyens\n" +
                    "Vie\u00A0: 5 Sec",
            //PASTAFRUTTI
            "Pastifruit\n" +
                    " D\u00E9g\u00F4ts\u00A0: Moyens\n" +
                    "Capacit\u00E9\u00A0: Tir Crois\u00E9\n" +
                    "Dispo.: Rapide ",
            // CONFIPEPPER
            "Confipoivre\n" +
                    " D\u00E9g\u00F4ts\u00A0: \u00C0lev\u00E9s\n" +
                    "Capacit\u00E9\u00A0: Anneaux De Feu\n" +
                    "Dispo.: Rapide\n" +
                    "Vie\u00A0: 15 Coups",
            // CANDY WIND
            "Tournisucre\n" +
                    " D\u00E9g\u00F4ts\u00A0: \u00C0lev\u00E9s\n" +
                    "Capacit\u00E9\u00A0: Gyro-Attaque\n" +
                    "Dispo.: Rapide",

            "Toutes les donn\u00E9es sauvegard\u00E9es seront \nperdues. Continuer?",

            // NOT_ENOUGH_MONEY
            "Pi\u00E8ces insuffisantes",

            //STORE DESC

            // SUPERCANDY_TITLE
            "Supersucr\u00E9s",
            // SHOP_TITLE
            "F\u00E9licitation",
            //SUPERCANDY_SHOP1
            "Boutique",

            //SUPERCANDY_SHOP2
            "S\u00E9lectionnez \n" +
                    "jusqu'\u00E0 2 \n" +
                    "supersucr\u00E9s \n" +
                    "comme munitions \n" +
                    "(suppl\u00E9mentaires).\n" +
                    "Achetez des am\u00E9liorations \n" +
                    "de murs ou de \n" +
                    "lance-bonbons avec \n" +
                    "des pi\u00E8ces bonbons.",
            //LEVEL_UP_1_TEXT
            "Vous pouvez d\u00E9sormais s\u00E9lectionner 2 super bonbons \u00E0 jouer.",

            "", //LEVEL_UP_2_TEXT
            "PV en cours :", //"PV_LEFT"

            //MainMenu how to play at LEFT_MAIN_MENU
            "Aller au menu \n" +
                    " principal?",

            //MainMenu how to play at RESTART_GAME
            "\u00DCtes-vous s\u00D6r de \n" +
                    "vouloir  red\u00E9marrer \n" +
                    "la partie?",// RESTART

            //MainMenu how to play at HOW_TO_PLAY_GAME
            "Monstrobons",  // HOW_TO_PLAY_GAME

            //MainMenu how to play at BUTTON_SMACKINFO
            "Appuyez sur 4 / 6 "
                    + " pour ajuster la   vis\u00E9e vers la  gauche / la droite.\n Appuyez sur 5 "
                    + " pour un tir rapide.\n Maintenez et rel\u00E2chez   5 pour un "
                    + " tir charg\u00E9.\n Appuyez sur 1  pour changer de "
                    + " super bonbon. ",// BUTTON_SMACKINFO

            "Commandes du jeu",
            //SUPERCANDY_UPGRADE
            "\n Am\u00E9liorer : Max.",
            //SELECT_DESELECT_MESSAGE
            "D\u00E9cocher le super bonbon pr\u00E9c\u00E9dent et choisir le nouveau.",
            //"THEME_SELECTION"
            "Theme"
    };

}
