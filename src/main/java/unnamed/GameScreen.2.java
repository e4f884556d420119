package unnamed;

import GalveVex.BaseCanvas;
import GalveVex.Game;
import GalveVex.HHMidlet;
import GalveVex.ImageAssets;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

// Main loop of the game screen: menu navigation, the weapon shop and ammo selection,
// and the frame timing.
public final class GameScreen extends BaseCanvas implements Runnable {
	private static int scrollLimit = 0;
	private static int scrollOffset = 0;
	private static boolean backBlocked = false;
	private boolean gameOverFlag = false;
	public static int lastCheckpoint = 0;
	public static int coins2 = 0;
	public int defaultY=90;
	public static int idleCounter = 0;
	private int blinkTimer = 0;
	private boolean hasExtraCursor = false;
	private int extraLives = 0;
	private int coinCount2 = 0;
	private int frameSamples = 0;
	private long frameTimeSum = 0L;
	private static int[] activePage;
	private static int currentMenu;
	public static int currentPage;
	private static int[] backLinks;
	private static Image backgroundImage;
	private static int framesPerSecond;
	private long lastFpsTime = 0L;
	public static long frameTime;
	private static long baseTime;
	private static boolean clockRunning;
	public static int[] ammoSlots;
	private int ammoCount;
	public static boolean[] enabledButtons;
	public static boolean[] collected;
	public static boolean[] bonusOwned;
	public static boolean[] done;
	private static boolean[] bubbleFlags;
	private static int bonusA;
	private static int bonusB;
	private static int bonusC;
	private static boolean cleared;
	public static boolean soundOn;
	public static int gameMode;
	public static boolean loaded;
	public static boolean isPaused;
	public static int coinCount;
	private static int cameraX;
	private static int cameraY;
	public static int AnimPhase;
	public static int cursorIndex;
	public static boolean dialogOne;
	public static boolean bossSpawned;
	public static boolean dialogCancel;
	public static int ammo;
	public static int characterY;
	public static boolean drawCharacter;
	public static boolean[] AmmoAv;
	public static int bonusValue;
	private static int dialogMode;

	/**
	 * Runs forever: each pass reads one set of keys for the current gameMode, updates state,
	 * repaints and paces the frame to about 50 ms.
	 */
	public final void run() {
		while (true) {
			// Yields each pass so other threads get time even on frames that skip the sleep.
			Thread.yield();
			blinkTimer++;

			try {
				// A set flag costs exactly one loop pass: no input, update, repaint or sleep
				// happens for it.
				if (this.hasExtraCursor) {
					this.hasExtraCursor = false;
					continue;
				}

				long frameStart = System.currentTimeMillis();
				// A break out of this block skips the rest of the key handling, but updateState
				// and the repaint below still run for the frame.
				input: {
					if (gameMode == 7) {
						// In mode 7 only key 7 is read, and it sets gameOverFlag.
						if (this.consumeKeyPress(7)) {
							this.gameOverFlag = true;
						}
					} else if (gameMode == 1) {
						// A break here stops every remaining navigation step for this key press,
						// so a cursor at its limit also leaves scrolling and menu movement
						// unchanged.
						navigation: {
							if (this.consumeKeyPress(9)) {
								if (currentPage == 8) {
									System.out.println("Controller.handleMenuNavigationKeys()");
									if (cameraX > 13) {
										break navigation;
									}

									// Allowed only while cameraX is at most 13, so cameraX stays
									// within 0..14.
									++cameraX;
								}

								if (currentPage == 9) {
									System.out.println("Controller.handleMenuNavigationKeys()");
									if (cameraY > 3) {
										break navigation;
									}

									// cameraY stays within 0..4 in the same way.
									++cameraY;
								}

								if (currentPage == 0 && scrollLimit > screenHeight) {
									// Scrolling moves 24 pixels per press and is clamped to
									// 0..scrollLimit - screenHeight: with scrollLimit 400 and
									// screenHeight 320 the offsets run 0, 24, 48, 72, then stop at
									// 80.
									scrollOffset += 24;
									if (scrollOffset < 0) {
										scrollOffset = 0;
									} else if (scrollOffset > scrollLimit - screenHeight) {
										scrollOffset = scrollLimit - screenHeight;
									}
								}

								if (currentPage == 0) {
									int[] menu = activePage;
									// The extra menu entry is only shown when the "GMG-Modes" property is on
									String modes = ((MIDlet) HHMidlet.instance).getAppProperty("GMG-Modes");
									// Only these four spellings count as on, and they allow a
									// fifth entry, so currentMenu may reach 4 instead of 3.
									if (modes.equals("On") || modes.equals("ON") || modes.equals("on") || modes.equals("oN")) {
										if (currentMenu < 4) {
											++currentMenu;
										}
									} else if (currentMenu < 3) {
										++currentMenu;
									}
								}

								if (currentPage == 3) {
									// AnimPhase lies in one band of ten chosen by idleCounter:
									// 0..9, 10..19 or 20..29; these keys step one place without
									// leaving the band.
									if (idleCounter == 0 && AnimPhase < 9) {
										++AnimPhase;
									} else if (idleCounter == 1 && AnimPhase < 19) {
										++AnimPhase;
									} else if (idleCounter == 2 && AnimPhase < 29) {
										++AnimPhase;
									}
								}

								// cursorIndex on page 21 stays within 0..7 with the left and right
								// keys.
								if (currentPage == 21 && cursorIndex != 7) {
									++cursorIndex;
								}
							} else if (this.consumeKeyPress(8)) {
								if (currentPage == 8) {
									System.out.println("Controller.handleMenuNavigationKeys()");
									if (cameraX <= 0) {
										break navigation;
									}

									--cameraX;
								}

								if (currentPage == 9) {
									System.out.println("Controller.handleMenuNavigationKeys()");
									if (cameraY <= 0) {
										break navigation;
									}

									--cameraY;
								}

								if (currentPage == 0 && scrollLimit > screenHeight) {
									scrollOffset -= 24;
									if (scrollOffset < 0) {
										scrollOffset = 0;
									} else if (scrollOffset > scrollLimit - screenHeight) {
										scrollOffset = scrollLimit - screenHeight;
									}
								}

								if (currentPage == 0) {
									--currentMenu;
									if (currentMenu < 0) {
										currentMenu = 0;
									}
								}

								if (currentPage == 3) {
									if (idleCounter == 0 && AnimPhase > 0) {
										--AnimPhase;
									} else if (idleCounter == 1 && AnimPhase > 10) {
										--AnimPhase;
									} else if (idleCounter == 2 && AnimPhase > 20) {
										--AnimPhase;
									}
								}

								if (currentPage == 21 && cursorIndex != 0) {
									--cursorIndex;
								}
							} else if (this.consumeKeyPress(6) && currentPage != 0) {
								System.out.println("down--------------------<");
								if (currentPage == 7) {
									// dialogMode stays within 0..2 on page 7.
									if (dialogMode >= 2) {
										break navigation;
									}

									++dialogMode;
								}

								if (scrollLimit > screenHeight) {
									scrollOffset += 24;
									if (scrollOffset < 0) {
										scrollOffset = 0;
									} else if (scrollOffset > scrollLimit - screenHeight) {
										scrollOffset = scrollLimit - screenHeight;
									}
								}

								int menuLength = activePage.length;
								if (currentMenu < menuLength - 1) {
									++currentMenu;
								}

								// On page 21 the cursor runs over two rows of half the
								// itemPositions length each; with 8 positions this key moves index
								// 1 to 5, and the up key moves 5 back to 1.
								if (currentPage == 21 && cursorIndex <= ImageAssets.itemPositions.length / 2 - 1) {
									cursorIndex += ImageAssets.itemPositions.length / 2;
								}

								if (currentPage == 2 && idleCounter < 2) {
									++idleCounter;
								}

								if (currentPage == 3) {
									// Inside a band the first nine phases form rows of three, so
									// this moves one row on (+3); from the last row it goes to the
									// single tenth phase (9, 19 or 29).
									switch (AnimPhase) {
										case 0:
											AnimPhase = 3;
											break;
										case 1:
											AnimPhase = 4;
											break;
										case 2:
											AnimPhase = 5;
											break;
										case 3:
											AnimPhase = 6;
											break;
										case 4:
											AnimPhase = 7;
											break;
										case 5:
											AnimPhase = 8;
											break;
										case 6:
											AnimPhase = 9;
											break;
										case 7:
											AnimPhase = 9;
											break;
										case 8:
											AnimPhase = 9;
											break;
										case 10:
											AnimPhase = 13;
											break;
										case 11:
											AnimPhase = 14;
											break;
										case 12:
											AnimPhase = 15;
											break;
										case 13:
											AnimPhase = 16;
											break;
										case 14:
											AnimPhase = 17;
											break;
										case 15:
											AnimPhase = 18;
											break;
										case 16:
											AnimPhase = 19;
											break;
										case 17:
											AnimPhase = 19;
											break;
										case 18:
											AnimPhase = 19;
											break;
										case 20:
											AnimPhase = 23;
											break;
										case 21:
											AnimPhase = 24;
											break;
										case 22:
											AnimPhase = 25;
											break;
										case 23:
											AnimPhase = 26;
											break;
										case 24:
											AnimPhase = 27;
											break;
										case 25:
											AnimPhase = 28;
											break;
										case 26:
											AnimPhase = 29;
											break;
										case 27:
											AnimPhase = 29;
											break;
										case 28:
											AnimPhase = 29;
											break;
										default:
											break;
									}
								}
							} else if (this.consumeKeyPress(5) && currentPage != 0) {
								System.out.println("UP-------------------<");
								if (currentPage == 7) {
									if (dialogMode <= 0) {
										break navigation;
									}

									--dialogMode;
									System.out.println("UP-------------------<");
								}

								if (scrollLimit > screenHeight) {
									scrollOffset -= 24;
									if (scrollOffset < 0) {
										scrollOffset = 0;
									} else if (scrollOffset > scrollLimit - screenHeight) {
										scrollOffset = scrollLimit - screenHeight;
									}
								}

								--currentMenu;
								if (currentMenu < 0) {
									currentMenu = 0;
								}

								if (currentPage == 2 && idleCounter > 0) {
									--idleCounter;
								}

								if (currentPage == 3) {
									// The reverse of the row step above: -3 within a band, and the
									// tenth phase goes back to the middle of the last row (9 to 8,
									// 19 to 17, 29 to 27).
									switch (AnimPhase) {
										case 3:
											AnimPhase = 0;
											break;
										case 4:
											AnimPhase = 1;
											break;
										case 5:
											AnimPhase = 2;
											break;
										case 6:
											AnimPhase = 3;
											break;
										case 7:
											AnimPhase = 4;
											break;
										case 8:
											AnimPhase = 5;
											break;
										case 9:
											AnimPhase = 8;
											break;
										case 13:
											AnimPhase = 10;
											break;
										case 14:
											AnimPhase = 11;
											break;
										case 15:
											AnimPhase = 12;
											break;
										case 16:
											AnimPhase = 13;
											break;
										case 17:
											AnimPhase = 14;
											break;
										case 18:
											AnimPhase = 15;
											break;
										case 19:
											AnimPhase = 17;
											break;
										case 23:
											AnimPhase = 20;
											break;
										case 24:
											AnimPhase = 21;
											break;
										case 25:
											AnimPhase = 22;
											break;
										case 26:
											AnimPhase = 23;
											break;
										case 27:
											AnimPhase = 24;
											break;
										case 28:
											AnimPhase = 25;
											break;
										case 29:
											AnimPhase = 27;
											break;
										default:
											break;
									}
								}

								if (currentPage == 21 && cursorIndex >= ImageAssets.itemPositions.length / 2) {
									cursorIndex -= ImageAssets.itemPositions.length / 2;
								}
							}
						}

						// Key 10 calls update on every menu page.
						if (this.consumeKeyPress(10)) {
							this.update();
						}

						StringBuffer message;
						if (this.consumeKeyPress(7)) {
							if (currentPage == 21) {
								// Open dialogs close first, one per press in this order, before
								// any shop action can happen.
								if (dialogOne) {
									dialogOne = false;
								} else if (bossSpawned) {
									bossSpawned = false;
								} else if (dialogCancel) {
									dialogCancel = false;
								} else {
									// Shop: buying and upgrading weapons
									if (cursorIndex == 4) {
										// Upgrade prices for this weapon are 500, then 1000, then
										// 1000, so bonusA ends at 3; when coins are short, cleared
										// is set and the whole selection below is skipped.
										if (coinCount < 500 && bonusA == 0) {
											cleared = true;
										}
										if (coinCount < 1000 && bonusA == 1) {
											cleared = true;
										}
										if (coinCount < 1000 && bonusA == 2) {
											cleared = true;
										}
										if (coinCount < 500 && bonusA == 0 || coinCount < 1000 && bonusA == 1 || coinCount < 1000 && bonusA == 2) {
											break input;
										}

										bubbleFlags[0] = true;
										bubbleFlags[1] = false;
										bubbleFlags[2] = false;
										// At the top level no case matches, so nothing is charged,
										// but the weapon is still selected below.
										switch (bonusA) {
											case 0:
												if (coinCount >= 500 && bonusA <= 3) {
													bubbleFlags[0] = true;
													bubbleFlags[1] = false;
													bubbleFlags[2] = false;
													++bonusA;
													drawCharacter = true;
													// ammo and characterY take the first and second
													// values of the bought item's itemPositions entry,
													// and drawCharacter makes it show.
													ammo = ImageAssets.itemPositions[4][0];
													characterY = ImageAssets.itemPositions[4][1];
													coinCount -= 500;
												} else {
													cleared = true;
												}
												break;
											case 1:
												if (coinCount >= 1000 && bonusA <= 3) {
													bubbleFlags[0] = true;
													bubbleFlags[1] = false;
													bubbleFlags[2] = false;
													++bonusA;
													drawCharacter = true;
													ammo = ImageAssets.itemPositions[4][0];
													characterY = ImageAssets.itemPositions[4][1];
													coinCount -= 1000;
												} else {
													cleared = true;
													System.out.println("++++++++++++++++++++++++++++++++");
												}
												break;
											case 2:
												if (coinCount >= 1000 && bonusA <= 3) {
													bubbleFlags[0] = true;
													bubbleFlags[1] = false;
													bubbleFlags[2] = false;
													++bonusA;
													drawCharacter = true;
													ammo = ImageAssets.itemPositions[4][0];
													characterY = ImageAssets.itemPositions[4][1];
													coinCount -= 1000;
												} else {
													cleared = true;
													System.out.println("***********************************");
												}
												break;
											default:
													break;
										}
									}
									if (cursorIndex == 5) {
										// Prices here are 2000, then 1000 three times, so bonusB
										// ends at 4.
										if (coinCount < 2000 && bonusB == 0) {
											cleared = true;
										}
										if (coinCount < 1000 && bonusB == 1) {
											cleared = true;
										}
										if (coinCount < 1000 && bonusB == 2) {
											cleared = true;
										}
										if (coinCount < 1000 && bonusB == 3) {
											cleared = true;
										}
										if (coinCount < 2000 && bonusB == 0 || coinCount < 1000 && bonusB == 1 || coinCount < 1000 && bonusB == 2 || coinCount < 1000 && bonusB == 3) {
											break input;
										}

										bubbleFlags[1] = true;
										bubbleFlags[0] = false;
										bubbleFlags[2] = false;
										switch (bonusB) {
											case 0:
												if (coinCount >= 2000 && bonusB <= 3) {
													bubbleFlags[1] = true;
													bubbleFlags[0] = false;
													bubbleFlags[2] = false;
													++bonusB;
													drawCharacter = true;
													ammo = ImageAssets.itemPositions[5][0];
													characterY = ImageAssets.itemPositions[5][1];
													coinCount -= 2000;
												} else {
													cleared = true;
													System.out.println("55555555555555555555555555555");
												}
												break;
											case 1:
												if (coinCount >= 1000 && bonusB <= 3) {
													bubbleFlags[1] = true;
													bubbleFlags[0] = false;
													bubbleFlags[2] = false;
													++bonusB;
													drawCharacter = true;
													ammo = ImageAssets.itemPositions[5][0];
													characterY = ImageAssets.itemPositions[5][1];
													coinCount -= 1000;
												} else {
													cleared = true;
													System.out.println("55555555555555555555555555555111111111111111111111111111111111");
												}
												break;
											case 2:
												if (coinCount >= 1000 && bonusB <= 3) {
													bubbleFlags[1] = true;
													bubbleFlags[0] = false;
													bubbleFlags[2] = false;
													++bonusB;
													drawCharacter = true;
													ammo = ImageAssets.itemPositions[5][0];
													characterY = ImageAssets.itemPositions[5][1];
													coinCount -= 1000;
												} else {
													cleared = true;
													System.out.println("55555555555555555555555555555222222222222222222222222222222222");
												}
												break;
											case 3:
												if (coinCount >= 1000 && bonusB <= 3) {
													bubbleFlags[1] = true;
													bubbleFlags[0] = false;
													bubbleFlags[2] = false;
													++bonusB;
													System.out.println("5555555hhhhhhhhhhhhhhhhhhhhhhhhhhh");
													drawCharacter = true;
													ammo = ImageAssets.itemPositions[5][0];
													characterY = ImageAssets.itemPositions[5][1];
													coinCount -= 1000;
												} else {
													cleared = true;
													System.out.println("55555555555555555555555555555333333333333333333333333333333333");
												}
												break;
											default:
												break;
										}
									}

									if (cursorIndex == 6) {
										// Prices here are 4500, then 2000 three times, so bonusC
										// ends at 4.
										if (coinCount < 4500 && bonusC == 0) {
											cleared = true;
										}

										if (coinCount < 2000 && bonusC == 1) {
											cleared = true;
										}

										if (coinCount < 2000 && bonusC == 2) {
											cleared = true;
										}

										if (coinCount < 2000 && bonusC == 3) {
											cleared = true;
										}

										if (coinCount < 4500 && bonusC == 0 || coinCount < 2000 && bonusC == 1 || coinCount < 2000 && bonusC == 2 || coinCount < 2000 && bonusC == 3) {
											break input;
										}

										bubbleFlags[1] = false;
										bubbleFlags[0] = false;
										bubbleFlags[2] = true;
										switch (bonusC) {
											case 0:
												if (coinCount >= 4500 && bonusC <= 3) {
													bubbleFlags[1] = false;
													bubbleFlags[0] = false;
													bubbleFlags[2] = true;
													drawCharacter = true;
													ammo = ImageAssets.itemPositions[6][0];
													characterY = ImageAssets.itemPositions[6][1];
													++bonusC;
													coinCount -= 4500;
												} else {
													cleared = true;
													System.out.println("66666666666666666666666666");
												}
												break;
											case 1:
												if (coinCount >= 2000 && bonusC <= 3) {
													bubbleFlags[1] = false;
													bubbleFlags[0] = false;
													bubbleFlags[2] = true;
													++bonusC;
													drawCharacter = true;
													ammo = ImageAssets.itemPositions[6][0];
													characterY = ImageAssets.itemPositions[6][1];
													coinCount -= 2000;
												} else {
													cleared = true;
													System.out.println("666666666666666666666666661111111111111111111111111111111111");
												}
												break;
											case 2:
												if (coinCount >= 2000 && bonusC <= 3) {
													bubbleFlags[1] = false;
													bubbleFlags[0] = false;
													bubbleFlags[2] = true;
													++bonusC;
													drawCharacter = true;
													ammo = ImageAssets.itemPositions[6][0];
													characterY = ImageAssets.itemPositions[6][1];
													coinCount -= 2000;
												} else {
													cleared = true;
													System.out.println("66666666666666666666666666222222222222222222222222222222222222222");
												}
												break;
											case 3:
												if (coinCount >= 2000 && bonusC <= 3) {
													bubbleFlags[1] = false;
													bubbleFlags[0] = false;
													bubbleFlags[2] = true;
													++bonusC;
													drawCharacter = true;
													ammo = ImageAssets.itemPositions[6][0];
													characterY = ImageAssets.itemPositions[6][1];
													coinCount -= 2000;
												} else {
													cleared = true;
													System.out.println("6666666666666666666666666623333333333333333333333333333333333333333333");
												}
												break;
											default:
												break;
										}
									}

									// Ammo selection: at most two ammo types can be taken into the game
									switch (cursorIndex) {
										case 0:
											if (ammoSlots[1] == -1 && this.ammoCount < 2) {
												ammoSlots[1] = 0;
												++this.ammoCount;
											} else if (ammoSlots[1] == 0) {
												ammoSlots[1] = -1;
												--this.ammoCount;
											}

											DebugLog.print(0, new StringBuffer("AmmoIngame[1]==").append(ammoSlots[1]).toString());
											DebugLog.print(0, new StringBuffer("ammocnt==").append(this.ammoCount).toString());
											break;
										case 1:
											// Types 2..4 can be toggled only once AmmoAv for them
											// is set; type 1 is always available.
											if (AmmoAv[0]) {
												if (ammoSlots[2] == -1 && this.ammoCount < 2) {
													ammoSlots[2] = 0;
													++this.ammoCount;
												} else if (ammoSlots[2] == 0) {
													ammoSlots[2] = -1;
													--this.ammoCount;
												}
											}
											break;
										case 2:
											if (AmmoAv[1]) {
												if (ammoSlots[3] == -1 && this.ammoCount < 2) {
													ammoSlots[3] = 0;
													++this.ammoCount;
												} else if (ammoSlots[3] == 0) {
													ammoSlots[3] = -1;
													--this.ammoCount;
												}

												DebugLog.print(0, new StringBuffer("AmmoIngame[3]==").append(ammoSlots[3]).toString());
												DebugLog.print(0, new StringBuffer("ammocnt==").append(this.ammoCount).toString());
											}
											break;
										case 3:
											if (AmmoAv[2]) {
												if (ammoSlots[4] == -1 && this.ammoCount < 2) {
													ammoSlots[4] = 0;
													++this.ammoCount;
												} else if (ammoSlots[4] == 0) {
													ammoSlots[4] = -1;
													--this.ammoCount;
												}
											}
											break;
										default:
											break;
									}

									// Weapon selection and its damage value by upgrade level
									switch (cursorIndex) {
										case 4:
											System.out.println("zzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzz");
											bubbleFlags[2] = false;
											bubbleFlags[1] = false;
											bubbleFlags[0] = true;
											if (bonusA <= 2) {
												enabledButtons[0] = true;
												Game.selectedWeapon = 0;
												bubbleFlags[0] = true;
											}
											bonusValue = 10;
											if (bonusA == 1) {
												enabledButtons[0] = true;
												Game.selectedWeapon = 0;
												bubbleFlags[0] = true;
												collected[0] = true;
												bonusValue = 15;
											}
											if (bonusA == 2) {
												enabledButtons[0] = true;
												Game.selectedWeapon = 0;
												bubbleFlags[0] = true;
												collected[1] = true;
												bonusValue = 25;
											}
											if (bonusA == 3) {
												collected[2] = true;
												bonusValue = 40;
												enabledButtons[0] = true;
												Game.selectedWeapon = 0;
												bubbleFlags[0] = true;
											}
											break;
										case 5:
											bubbleFlags[2] = false;
											bubbleFlags[0] = false;
											bubbleFlags[1] = true;
											System.out.println("111111111111111111111111111");
											// At level 0 none of these apply, so selectedWeapon
											// and bonusValue stay as they were.
											if (bonusB == 1) {
												enabledButtons[1] = true;
												Game.selectedWeapon = 1;
												bubbleFlags[1] = true;
												bonusValue = 45;
											}
											if (bonusB == 2) {
												bonusOwned[0] = true;
												enabledButtons[1] = true;
												bubbleFlags[1] = true;
												Game.selectedWeapon = 1;
												bonusValue = 65;
											}
											if (bonusB == 3) {
												bonusOwned[1] = true;
												enabledButtons[1] = true;
												bubbleFlags[1] = true;
												Game.selectedWeapon = 1;
												bonusValue = 75;
											}
											if (bonusB == 4) {
												enabledButtons[1] = true;
												bubbleFlags[1] = true;
												Game.selectedWeapon = 1;
												bonusOwned[2] = true;
												bonusValue = 95;
											}
											break;
										case 6:
											bubbleFlags[0] = false;
											bubbleFlags[1] = false;
											bubbleFlags[2] = true;
											// This button is enabled even at level 0, unlike the
											// second weapon's.
											enabledButtons[2] = true;
											System.out.println("222222222222222222222222222222");
											if (bonusC == 1) {
												Game.selectedWeapon = 2;
												enabledButtons[2] = true;
												bubbleFlags[2] = true;
												bonusValue = 150;
											}
											if (bonusC == 2) {
												done[0] = true;
												Game.selectedWeapon = 2;
												enabledButtons[2] = true;
												bubbleFlags[2] = true;
												bonusValue = 160;
											}
											if (bonusC == 3) {
												done[1] = true;
												Game.selectedWeapon = 2;
												enabledButtons[2] = true;
												bubbleFlags[2] = true;
												bonusValue = 180;
											}
											if (bonusC == 4) {
												done[2] = true;
												Game.selectedWeapon = 2;
												enabledButtons[2] = true;
												bubbleFlags[2] = true;
												bonusValue = 200;
											}
											break;
										case 7:
											// A one-time purchase of 5000 coins; once soundOn is
											// set, further presses only reset cleared.
											if (coinCount >= 5000 && !soundOn) {
												if (coinCount >= 5000) {
													soundOn = true;
												}
												coinCount -= 5000;
												drawCharacter = true;
												ammo = ImageAssets.itemPositions[7][0];
												characterY = ImageAssets.itemPositions[7][1];
											} else if (!soundOn) {
												cleared = true;
											} else {
												cleared = false;
											}
											break;
										default:
											break;
									}
								}
							} else {
								// Outside page 21 the select key only triggers update.
								this.update();
							}
						} else if (this.consumeKeyPress(11)) {
							// Back always resets the dialog choice and both camera indices, even
							// when the page does not change.
							dialogMode = 0;
							cameraX = 0;
							cameraY = 0;
							// A back link of -1 means the page stays where it is.
							int backLink = backLinks[currentPage];
							// Page 17 can be left only while backBlocked is set.
							if (currentPage == 17 && !backBlocked) {
								backLink = -1;
							}
							// With no dialog open, page 21 always returns to page 3; with one
							// open, the table's link is used.
							if (currentPage == 21 && !dialogOne && !bossSpawned && !dialogCancel) {
								backLink = 3;
							}

							message = new StringBuffer();
							message.append("back link is ");
							message.append(backLink);
							message.append(" current page is ");
							message.append(currentPage);
							message.toString();
							Game.debugLog();
							if (backLink != -1) {
								// Leaving pages 2 or 3 clears loaded and isPaused, and leaving
								// page 3 also frees its images.
								if (currentPage == 2 || currentPage == 3) {
									if (currentPage == 3) {
										ImageAssets.freeImages();
									}

									loaded = false;
									isPaused = false;
								}

								this.gotoPage(backLink);
							}
						}
					}
				}

				this.updateState();
				this.repaintCanvas();

				try {
					long remaining = 50L - (System.currentTimeMillis() - frameStart);
					if (currentScreen != null && clockRunning) {
						Game game = currentScreen;
						int state = Game.gameState;
					}

					if (remaining > 0L) {
						// Any frame that finished in under 50 ms is followed by a full 50 ms
						// sleep, not just the time remaining.
						Thread.sleep(50L);
					}

					long elapsed = System.currentTimeMillis() - frameStart;
					// Frames of a second or more are left out of the average so one pause does not
					// skew it.
					if (elapsed < 1000L) {
						this.frameTimeSum += elapsed;
						++this.frameSamples;
					}

					// The game clock advances only by frames shorter than 500 ms, so a long stall
					// does not jump baseTime forward, and it never advances on a small screen.
					if (clockRunning && !this.smallScreen && elapsed < 500L) {
						baseTime += elapsed;
					}
				} catch (Exception e) {
					StringBuffer message = new StringBuffer();
					message.append("exception enforcing frame rate: ");
					message.append(e);
					message.toString();
					Game.debugLog();
				}

				++this.coinCount2;
				int frames = this.coinCount2 - this.extraLives;
				if (frames > 5) {
					// This figure is ten times the frame rate, measured over at least six frames:
					// 6 frames in 600 ms gives 6 * 10000 / 600 = 100.
					framesPerSecond = (int) (frames * 10000 / (System.currentTimeMillis() - this.lastFpsTime));
					this.lastFpsTime = System.currentTimeMillis();
					this.extraLives = this.coinCount2;
				}
			} catch (Throwable e) {
				StringBuffer message = new StringBuffer();
				message.append("exception in run: ");
				message.append(e);
				message.toString();
				Game.debugLog();
			}
		}
	}
}
