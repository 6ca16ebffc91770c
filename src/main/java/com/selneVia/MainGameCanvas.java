/*
 * Runs a side-scrolling bike ride on one full-screen canvas. A java.util.Timer runs GameAnimation
 * every 100 ms: it scrolls the scene, moves the bike, moves the obstacles and requests a repaint.
 * paint() then picks a view from the int field screen: the ride, game over, the level target,
 * level up, or a full-screen advert. Touch taps and the Asha back command are turned into the same
 * key codes that keyPressed handles. Reaching the level target or losing the last life leads
 * through the advert screen. In those cases skipAction records which screen advertisementsCallBack
 * shows next. The level ("Target") and the high score ("Score") are stored through Configuration.
 */
package com.selneVia;

import com.game.CommanFunctions;
import com.game.Configuration;
import com.game.MotoMidlet;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

/**
 * The canvas is passed twice to Advertisements.getInstanse, once as the canvas and once as the
 * listener that receives advertisementsCallBack.
 */
public class MainGameCanvas extends Canvas implements CommandListener,
		AdvertisementsListner {

	public Image gamePause;
	public Image gameOver;
	public Image levelUp;
	public Image finish;
	public Image btnNext;
	public Image targetBg;
	public Image ok;
	public Image runFast;
	public Image bg;
	public Image player;
	public Image[] wheel;
	public Image ten;
	public Image street;
	public Image trave;
	public Image slider;
	public Image sliderHandle;
	public Image gameBg;
	public Image drawBg;
	public Image life;
	public Image btnTryagain;
	public Image btnBack;
	public Image btnPause;
	public Image btnResume;
	public Image scoreBox;
	private Sprite playerSprite;
	private Sprite[] wheelSprite;
	private int SW;
	private int SH;
	private int bgXCord1;
	private int bgXCord2;
	private int playerRefPointY;
	/**
	 * Counted up by drawScore. On level up or game over its value is copied to printScore and then
	 * set back to 0.
	 */
	public long score = 0;
	/**
	 * Pixels the street and the finish line move per step. setData sets it back to 6, and the
	 * run-fast key (-4) raises it to 10 until the next setData.
	 */
	public static int speed;

	private Timer timer;

	/**
	 * screen holds one of 0, 1, 2, 3 (the four fields below) or fullAdScreen (6). paint and the
	 * input handlers compare against these fields with ==.
	 */
	public int screen = 0;
	public int gameScreen = 0;
	public int gameOverScreen = 1;
	public int targetScreen = 2;
	public int levelUpScreen = 3;
	private GameAnimation gameAnimation;
	private boolean bikeMovement;
	private boolean bikeHandleKeyUp;
	private boolean bikeHandleKeyDwown;
	private boolean isTouch;

	Obstacle obstracle;
	private boolean gameStop;
	private boolean lifeDown;
	public Font f1;
	/**
	 * setTarget is the points per level and target is the level number. setTarget() makes
	 * drawTraget their product, so level 3 with 500 gives 1500.
	 */
	int setTarget;
	int target = 1;
	int bgX1;
	int bgX2;
	int playerScaleY1;
	int playerScaleY2;
	int obstracleY;
	int obstracleY1;
	private Command backCommand;
	public SoundHandler soundHandler;

	/***** Adds ********************* */
	private final Advertisements advertisements;
	/**
	 * skipAction tells advertisementsCallBack where to go after the advert: 1 means game over, 2
	 * means level up, -1 means stay on the current screen.
	 */
	private int fullAdScreen = 6;
	private int skipAction = -1;

	public MainGameCanvas(MotoMidlet md) {
				
		setFullScreenMode(true);
		// SW and SH must be set before loadImages, because it scales images to percentages of
		// them.
		SW = getWidth();
		SH = getHeight();
		wheel = new Image[3];
		wheelSprite = new Sprite[3];
		setTarget = 500;

		// Loads the images before scaleImages runs, since scaleImages rescales images that
		// loadImages created.
		loadImages();

		/**************** ADDS ********************* */
		advertisements = Advertisements.getInstanse(md, SW, SH, this, this,
				MotoMidlet.isRFWP);

		// On screens 240 px high the screen images keep their file size. loadImages always scales
		// the background, street, rail strip, bike and wheels.
		if (SH != 240) {
			scaleImages();
		}

		if (MotoMidlet.isNokiaAsha501()) {
			backCommand = new Command("BACK", Command.BACK, 1);
			addCommand(backCommand);
			setCommandListener(this);
		}

		soundHandler = new SoundHandler(md);
		soundHandler.loadSound("/res/bg.amr", 2);

		playerSprite = new Sprite(player);
		obstracle = new Obstacle(SW, SH);

		// These bounds need the scaled images. Example: if SH is 240 and the images take their
		// requested sizes, the street is 129 px and the rail strip 19 px, so playerScaleY1 = 240 -
		// 110 = 130. With a 98 px bike, playerScaleY2 = 240 - 49 = 191.
		playerScaleY1 = SH - (street.getHeight() - trave.getHeight());
		playerScaleY2 = SH - player.getHeight() / 2;
		// These are the two ground lines for obstacles. With the sizes above, obstracleY = 240 -
		// (129 - 9) = 120 and obstracleY1 = 240 - (98 - 19) = 161.
		obstracleY = SH - (street.getHeight() - trave.getHeight() / 2);
		obstracleY1 = SH - (player.getHeight() - trave.getHeight());

		for (int i = 0; i < 3; i++) {
			wheelSprite[i] = new Sprite(wheel[i]);
		}

		// Runs only after obstracle and the Y bounds exist, because it copies them into the
		// obstacle and player positions.
		setData();
		// Touch devices steer by dragging the slider. Other devices use the up and down keys in
		// update().
		isTouch = hasPointerEvents();

		if (SW == 320 || SW == 400 || SW == 240) {
			f1 = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
					Font.SIZE_LARGE);
		} else {
			f1 = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
		}

		// Reads the saved level before the first tick, so the first target matches the stored
		// progress.
		setTarget();
		startTimer();
	}

	/*** PAINT FUNCTION *************************** */
	protected void paint(Graphics g) {

		// Registers this canvas as the advert listener again on every paint, and keeps the bottom
		// banner hidden.
		advertisements.setAdvertisementsListner(this);
		advertisements.setShowBottomAdd(false);

		g.setColor(0x000000);
		g.fillRect(0, 0, SW, SH);

		if (screen == gameScreen) {

			drawBackground(g);

			// Smaller Y is higher on screen. When the bike sits at least 20 px above every
			// obstacle line it is treated as behind them: it is drawn first and the obstacles
			// cover it. Otherwise the obstacles are drawn first.
			if ((playerRefPointY + 20 <= obstracle.barreerVerY)
					&& (playerRefPointY + 20 <= obstracle.barrerHorY)
					&& (playerRefPointY + 20 <= obstracle.boxY)
					&& (playerRefPointY + 20 <= obstracle.bigBoxY)
					&& (playerRefPointY + 20 <= obstracle.wholeY)) {
				// After a hit, the bike blinks by being drawn only on every other paint.
				// Collisions are not checked while it blinks. Once lifeCounter passes 15, one life
				// is taken away.
				if (lifeDown) {
					if (lifeCounter > 15) {
						lifeDown = false;
						lifeCounter = 0;
						drawlife++;

					} else {
						lifeCounter++;
					}

					if (showHide) {
						drawPlayer(g);
						showHide = false;
					} else {
						showHide = true;
					}
				} else {

					// Collisions are checked only when the bike is not blinking, so touching one
					// obstacle costs a single life.
					checkCollision();
					drawPlayer(g);
				}
				obstracle.doPaint(g);
				
			} else {
				
				obstracle.doPaint(g);
				if (lifeDown) {
					if (lifeCounter > 15) {
						lifeDown = false;
						lifeCounter = 0;
						drawlife++;

					} else {
						lifeCounter++;
					}

					if (showHide) {
						drawPlayer(g);
						showHide = false;
					} else {
						showHide = true;
					}
				} else {

					checkCollision();
					drawPlayer(g);
				}
			}

			// drawLife can move the game to the advert screen when the lives run out.
			drawLife(g);
			if (isTouch) {
				g.drawImage(slider, 10, SH
						- (street.getHeight() + (trave.getHeight()) - 10), 0);
				g.drawImage(sliderHandle, 5, playerRefPointY, 0);
			}

			if (gameStop) {
				g.drawImage(btnResume, 0, SH - btnResume.getHeight(), 0);
				g.drawImage(MotoMidlet.md.canvas.settingBg, SW / 2, SH / 2,
						Graphics.HCENTER | Graphics.VCENTER);
				g.drawImage(gamePause, SW / 2, SH / 2, Graphics.HCENTER
						| Graphics.VCENTER);

			} else {
				// Uses btnResume's height for the pause button too, so both buttons sit in the
				// same spot.
				g.drawImage(btnPause, 0, SH - btnResume.getHeight(), 0);
			}
			// drawScore can move the game to the advert screen when the target is reached.
			drawScore(g);

			setCondition();

		} else if (screen == gameOverScreen) {

			drawGameOverScreen(g);
			advertisements.drawAdds(g, 0, 0);

		} else if (screen == targetScreen) {

			drawTargetScreen(g);
			advertisements.drawAdds(g, 0, 0);

		}

		else if (screen == levelUpScreen) {

			drawLevelUpScreen(g);
			advertisements.drawAdds(g, 0, 0);
		}

		// This is a separate if, not an else-if. A switch to fullAdScreen made earlier in this
		// same paint therefore shows the advert at once. If no advert is drawn, the callback runs
		// straight away so the game moves on.
		if (screen == fullAdScreen) {
			advertisements.setAddSelectedColor(0xff009df4);
			advertisements.setShowFullScreenAdd(true);
			boolean fullAdDrawn = advertisements.drawFullScreenAdd(g);
			if (!fullAdDrawn) {
				advertisementsCallBack(Advertisements.skipAddCode);
			}

		}

		// Wraps the scroll offsets on every paint, whichever screen is shown.
		setCondition();

	}

	public void drawTargetScreen(Graphics g) {

		g.drawImage(bg, bgX1, 0, 0);
		g.drawImage(bg, bgX2, 0, 0);
		g.drawImage(street, bgXCord1, SH - street.getHeight(), 0);
		g.drawImage(street, bgXCord2, SH - street.getHeight(), 0);

		g.setColor(255, 255, 255);
		g.setFont(f1);
		g.drawImage(targetBg, SW / 2 - (targetBg.getWidth() / 2),
				(SH / 2) - (targetBg.getHeight() / 2), 0);
		g.drawString("YOUR TARGET IS :", SW / 2, (SH / 2) - 30,
				Graphics.BASELINE | Graphics.HCENTER);
		g.drawString("" + drawTraget, SW / 2, (SH / 2) - 10, Graphics.BASELINE
				| Graphics.HCENTER);
		// The OK button sits just below the centre. pointerPressed tests the same rectangle to
		// send key -5.
		g.drawImage(ok, SW / 2 - (ok.getWidth() / 2), SH / 2, 0);

	}

	/**
	 * Turns taps into key codes: -7 back, -6 pause, try again or next, -4 run fast, -5 OK. A tap
	 * in the left half inside the bike's vertical band allows dragging.
	 */
	protected void pointerPressed(int x, int y) {

		if (screen == gameScreen) {

			if (y > playerScaleY1 && y < playerScaleY2 && x > 5 && x < SW / 2) {
				bikeMovement = true;
			}

			// Bottom-corner hit boxes use btnTryagain's size. This is also the size scaleImages
			// gives the back, pause and next buttons.
			if (y > SH - btnTryagain.getHeight() && y < SH) {
				if (x > SW - btnTryagain.getWidth() && x < SW) {
					keyPressed(-7);// back
				} else if (x > 0 && x < btnTryagain.getWidth()) {
					keyPressed(-6);// pause / resume
				}
			} else if (x > SW - runFast.getWidth() && x < SW
					&& y > SH - street.getHeight()
					&& y < SH - street.getHeight() + runFast.getHeight()) {
				keyPressed(-4);// run fast
			}
		} else if (screen == gameOverScreen || screen == levelUpScreen) {
			if (y > SH - btnTryagain.getHeight() && y < SH) {
				if (x > 0 && x < btnTryagain.getWidth()) {
					keyPressed(-6);// try again / next
				} else if (x > SW - btnTryagain.getWidth() && x < SW) {
					keyPressed(-7);// back
				}
			}
		} else if (screen == targetScreen) {
			if (x > SW / 2 - (ok.getWidth() / 2) && x < SW / 2 + (ok.getWidth() / 2)
					&& y > SH / 2 && y < SH / 2 + ok.getHeight()) {

				keyPressed(-5);// ok
			}
		}
		repaint();
		// Every tap is passed on to the advert module after the game has handled it.
		advertisements.pointerPressed(x, y);

	}

	protected void pointerDragged(int x, int y) {

		if (screen == gameScreen) {
			if ((y > playerScaleY1 && y < playerScaleY2 && x > 10 && x < SW)
					&& (bikeMovement)) {
				// y1 keeps the last Y that was inside the band. Dragging outside the band leaves
				// the bike where it was, and playerRefPointY is set from y1 on any screen.
				y1 = y;
			}
		}
		playerRefPointY = y1;
		repaint();
		advertisements.pointerPressed(x, y);

	}

	/**
	 * Keys -1 and -2 only set flags, and update() acts on them each tick. Key -6 pauses on the
	 * first press (counter 1) and resumes on the second (counter 2, then reset to 0).
	 */
	protected void keyPressed(int keyCode) {

		if (screen == gameScreen) {
			if (keyCode == -1) {
				bikeHandleKeyUp = true;
			} else if (keyCode == -2) {
				bikeHandleKeyDwown = true;
			} else if (keyCode == -7) {
				callMainCanvas();
			} else if (keyCode == -6) {
				counter++;
				if (counter <= 1) {
					gameStop = true;
					// Stops the ticks from updating and repainting. Key presses still repaint, so
					// the pause overlay is drawn.
					gameAnimation.startTimer = false;

				} else {
					gameAnimation.startTimer = true;
					gameStop = false;
					counter = 0;
				}
			} else if (keyCode == -4) {
				speed = 10;

			}

		} else if (screen == gameOverScreen || screen == levelUpScreen) {
			if (keyCode == -7) {
				callMainCanvas();

			} else if (keyCode == -6) {

				// Game over goes straight back to the ride, because drawLife already ran setData.
				// Level up goes to the target screen, where OK runs setData.
				if (screen == gameOverScreen) {
					handledSound(2);
					screen = gameScreen;
				} else if (screen == levelUpScreen) {
					screen = targetScreen;
				}
			}
		}

		else if (screen == targetScreen) {
			if (keyCode == -5) {

				setData();
				screen = gameScreen;
				handledSound(2);
			}
		}

		repaint();
		advertisements.keyPressed(keyCode);

	}

	/**
	 * Clearing the flags on release makes the keys steer only while held down.
	 */
	protected void keyReleased(int keyCode) {

		if (screen == gameScreen) {
			if (keyCode == -1) {
				bikeHandleKeyUp = false;
			} else if (keyCode == -2) {
				bikeHandleKeyDwown = false;
			}
		}
		repaint();
		advertisements.keyPressed(keyCode);

	}

	/**
	 * Draws two copies of each strip one screen width apart. setCondition moves a copy back to the
	 * right once it has scrolled off.
	 */
	private void drawBackground(Graphics g) {

		g.drawImage(bg, bgX1, 0, 0);
		g.drawImage(bg, bgX2, 0, 0);
		g.drawImage(street, bgXCord1, SH - street.getHeight(), 0);
		g.drawImage(street, bgXCord2, SH - street.getHeight(), 0);
		g.drawImage(trave, bgXCord1, SH - street.getHeight() - trave.getHeight(), 0);
		g.drawImage(trave, bgXCord2, SH - street.getHeight() - trave.getHeight(), 0);

		if (!MotoMidlet.isNokiaAsha501()) {
			g.drawImage(btnBack, SW - btnBack.getWidth(), SH
					- btnTryagain.getHeight(), 0);
		}
		if (isTouch) {
			g.drawImage(runFast, SW - runFast.getWidth(), SH
					- street.getHeight(), 0);
		}

		// finish line shows up shortly before the current level's target
		if (score > drawTraget - 10) {
			// finishX starts at SW in setData. It moves left by speed on every paint, not on every
			// tick.
			g.drawImage(finish, finishX, SH
					- (street.getHeight() - 20), 0);
			finishX -= speed;

		}

	}

	/**
	 * Cycles 0, 1, 2 to choose which wheel sprite is drawn, which animates the wheels.
	 */
	int count;

	/**
	 * Each sprite's top-left corner goes to x 10, three quarters of the bike's height above
	 * playerRefPointY (74 px for a 98 px bike). Only the wheel drawn this paint is moved, so the
	 * other two stay where they were one or two paints ago.
	 */
	private void drawPlayer(Graphics g) {

		if (count == 0) {
			wheelSprite[0].setRefPixelPosition(10, playerRefPointY
					- (player.getHeight() - player.getHeight() / 4));
			wheelSprite[0].setFrame(0);
			wheelSprite[0].paint(g);
			count++;
		} else if (count == 1) {
			wheelSprite[1].setRefPixelPosition(10, playerRefPointY
					- (player.getHeight() - player.getHeight() / 4));
			wheelSprite[1].setFrame(0);
			wheelSprite[1].paint(g);
			count++;
		} else {
			wheelSprite[2].setRefPixelPosition(10, playerRefPointY
					- (player.getHeight() - player.getHeight() / 4));
			wheelSprite[2].setFrame(0);
			wheelSprite[2].paint(g);
			count = 0;
		}

		playerSprite.setRefPixelPosition(10, playerRefPointY
				- (player.getHeight() - player.getHeight() / 4));
		playerSprite.setFrame(0);

		playerSprite.paint(g);
		g.drawImage(ten, 5, 90 + player.getHeight() + playerRefPointY
				- (player.getHeight() / 4), 0);
	}

	/**
	 * All images are loaded in one try block. An exception stops the remaining loads and leaves
	 * those fields null.
	 */
	private void loadImages() {
		try {
			bg = Image
					.createImage("/res/game/background/bg.png");
			street = Image
					.createImage("/res/game/background/street.png");
			player = Image
					.createImage("/res/game/bike/bike.png");
			trave = Image
					.createImage("/res/game/background/tra.png");
			ten = Image
					.createImage("/res/game/bike/ten.png");
			for (int i = 0; i < 3; i++) {
				wheel[i] = Image
						.createImage("/res/game/bike/wheel" + (i + 1) + ".png");
				// The wheels are scaled to the same size as the bike, so they line up over it.
				wheel[i] = CommanFunctions.scale(wheel[i], SW * 22 / 100, SH * 41 / 100);
			}
			slider = Image.createImage("/res/game/bikeSlider.png");
			sliderHandle = Image.createImage("/res/game/slider.png");
			gameBg = Image.createImage("/res/game/gameBg.png");
			drawBg = Image.createImage("/res/game/drawBg.png");
			life = Image.createImage("/res/game/life.png");
			btnTryagain = Image
					.createImage("/res/game/button/b_tryagain.png");
			btnBack = Image.createImage("/res/game/button/b_back.png");
			btnPause = Image.createImage("/res/game/button/b_pause.png");
			btnResume = Image.createImage("/res/game/button/b_resume.png");
			scoreBox = Image.createImage("/res/game/scoreBox.png");
			runFast = Image.createImage("/res/game/runFast.png");
			targetBg = Image.createImage("/res/game/targetBg.png");
			ok = Image.createImage("/res/game/button/b_ok.png");
			btnNext = Image
					.createImage("/res/game/button/b_next.png");
			finish = Image
					.createImage("/res/game/background/finish.png");

			// These sizes are percentages of the screen. On a 240 px high screen the street is 129
			// px high.
			bg = CommanFunctions.scale(bg, SW, SH);
			street = CommanFunctions.scale(street, SW, (SH * 54 / 100));
			trave = CommanFunctions.scale(trave, SW, (SH * 8 / 100));
			player = CommanFunctions.scale(player, (SW * 22 / 100),
					(SH * 41 / 100));

			gameOver = Image
					.createImage("/res/game/gameOver.png");
			levelUp = Image
					.createImage("/res/game/levelUp.png");
			gamePause = Image
					.createImage("/res/game/gamePause.png");
		} catch (Exception e) {
			e.printStackTrace();
		}

		System.out.println("height" + SH + "Width" + SW);
		System.out.println("Player height" + player.getWidth() + "Player Width"
				+ player.getHeight());
	}

	/**
	 * Scales only the screen images. On a 320 px wide screen, for example, the buttons become 64
	 * px wide and the score box 118 px.
	 */
	private void scaleImages() {

		gameOver = CommanFunctions.scale(gameOver, (SW * 57 / 100),
				(SH * 17 / 100));
		levelUp = CommanFunctions.scale(levelUp, (SW * 57 / 100),
				(SH * 17 / 100));
		gamePause = CommanFunctions.scale(gamePause, (SW * 57 / 100),
				(SH * 17 / 100));
		gameBg = CommanFunctions.scale(gameBg, SW, SH);
		drawBg = CommanFunctions.scale(drawBg, (SW * 80 / 100),
				(SH * 66 / 100));
		life = CommanFunctions.scale(life, (SW * 5 / 100), (SH * 8 / 100));
		btnTryagain = CommanFunctions.scale(btnTryagain, (SW * 20 / 100),
				(SH * 16 / 100));
		btnBack = CommanFunctions.scale(btnBack, (SW * 20 / 100),
				(SH * 16 / 100));
		btnPause = CommanFunctions.scale(btnPause, (SW * 20 / 100),
				(SH * 16 / 100));
		btnResume = CommanFunctions.scale(btnResume, (SW * 20 / 100),
				(SH * 16 / 100));
		scoreBox = CommanFunctions.scale(scoreBox, (SW * 37 / 100),
				(SH * 16 / 100));
		targetBg = CommanFunctions.scale(targetBg, (SW * 80 / 100),
				(SH * 50 / 100));
		ok = CommanFunctions.scale(ok, (SW * 10 / 100), (SH * 16 / 100));
		btnNext = CommanFunctions.scale(btnNext, (SW * 20 / 100),
				(SH * 16 / 100));
		finish = CommanFunctions.scale(finish, (SW * 13 / 100),
				(SH * 32 / 100));

	}

	/**
	 * Resets one run. The obstacles start 400 px apart, at x 400, 800, 1200, 1600 and 2000, on
	 * alternating ground lines. The bike starts at the lowest point of its band.
	 */
	private void setData() {
		speed = 6;
		bgXCord1 = 0;
		bgXCord2 = SW;
		bgX1 = 0;
		bgX2 = SW;
		y1 = playerRefPointY = playerScaleY2;
		obstracle.barreerVerX = 400;
		obstracle.barreerHorX = obstracle.barreerVerX + 400;
		obstracle.boxX = obstracle.barreerVerX + 800;
		obstracle.bigBoxX = obstracle.barreerVerX + 1200;
		obstracle.wholeX = obstracle.barreerVerX + 1600;
		obstracle.barreerVerY = obstracleY;
		obstracle.barrerHorY = obstracleY1;
		obstracle.boxY = obstracleY;
		obstracle.bigBoxY = obstracleY1;
		obstracle.wholeY = obstracleY;
		finishX = SW;

	}

	/**
	 * The null check means repeated calls never create a second timer. Ticks start at once and
	 * repeat every 100 ms.
	 */
	public void startTimer() {

		if (timer == null) {
			timer = new Timer();
			gameAnimation = new GameAnimation();
			timer.schedule(gameAnimation, 0, 100);
		}
	}

	/**
	 * Once a copy is a full screen width off the left, it jumps two image widths to the right.
	 * Example: with SW and the width both 320 and speed 6, bgXCord1 reaches -324 while bgXCord2 is
	 * at -4. The jump puts bgXCord1 at 316, which joins bgXCord2 without a gap.
	 */
	private void setCondition() {

		if (bgXCord1 <= -SW) {
			bgXCord1 += bg.getWidth() * 2;
		}
		if (bgXCord2 <= -SW) {
			bgXCord2 += bg.getWidth() * 2;
		}
		if (bgX1 <= -SW) {
			bgX1 += bg.getWidth() * 2;
		}
		if (bgX2 <= -SW) {
			bgX2 += bg.getWidth() * 2;
		}
	}

	/**
	 * Called only from the tick. The street moves by speed and the background by 3, so the
	 * background scrolls more slowly. Keys move the bike 5 px per tick while it is inside its
	 * band.
	 */
	void update() {

		bgXCord1 -= speed;
		bgXCord2 -= speed;
		bgX1 -= 3;
		bgX2 -= 3;

		if (!isTouch) {

			if (bikeHandleKeyUp) {
				if (playerRefPointY > playerScaleY1) {
					playerRefPointY -= 5;
				}
			} else if (bikeHandleKeyDwown) {
				if (playerRefPointY < playerScaleY2) {
					if (playerRefPointY == playerScaleY2) {
						playerRefPointY = playerScaleY2;
					} else {
						playerRefPointY += 5;
					}
				}
			}
		}

	}

	private void drawGameOverScreen(Graphics g) {

		g.drawImage(gameBg, 0, 0, 0);
		g.drawImage(drawBg, SW / 2, SH / 2, Graphics.HCENTER
				| Graphics.VCENTER);
		if (!MotoMidlet.isNokiaAsha501()) {
			g.drawImage(btnBack, SW - btnBack.getWidth(), SH
					- btnTryagain.getHeight(), 0);
		}
		g.drawImage(btnTryagain, 0, SH - btnTryagain.getHeight(), 0);
		g.drawImage(gameOver, SW / 2 - (gameOver.getWidth() / 2),
				(targetBg.getHeight() / 2) - 10, 0);

		g.setColor(255, 255, 255);
		g.setFont(f1);
		g.drawString("You Lose! ", SW / 2, player.getHeight() + trave.getHeight(), Graphics.BASELINE
				| Graphics.HCENTER);
		g.drawString("Score! ", SW / 2, street.getHeight() + trave.getHeight(), Graphics.BASELINE
				| Graphics.HCENTER);
		// printScore holds the score from the run that just ended, because score has already been
		// set back to 0.
		g.drawString("" + printScore, SW / 2, street.getHeight() + (trave.getHeight() * 3), Graphics.BASELINE
				| Graphics.HCENTER);

	}

	/**
	 * Tests each of the three wheel sprites against all five obstacle sprites at pixel level. Any
	 * overlap starts the blinking life loss.
	 */
	private void checkCollision() {
		if (screen == gameScreen) {
			if (obstracle.barreerVertical != null
					|| obstracle.barreerHorizontal != null
					|| obstracle.bigBox != null || obstracle.box != null
					|| obstracle.whole != null) {

				for (int i = 0; i < 3; i++) {
					if (wheelSprite[i].collidesWith(
							obstracle.barreerVerSprite, true)
							|| wheelSprite[i].collidesWith(
									obstracle.wholeSprite, true)
							|| wheelSprite[i].collidesWith(
									obstracle.boxSprite, true)
							|| wheelSprite[i].collidesWith(
									obstracle.bigBoxSprite, true)
							|| wheelSprite[i].collidesWith(
									obstracle.barrerHorsprite, true)) {
						lifeDown = true;
					}
				}
			}
		}
	}

	/**
	 * Resets the run and stops the music before handing control back to the midlet.
	 */
	private void callMainCanvas() {

		setData();
		handledSound(1);
		MotoMidlet.md.callMainCanvas();
	}

	int scoreCounter = 0;
	int drawTraget;
	int drawlife;

	long printScore;

	private void drawScore(Graphics g) {
		// The score rises by one on every fourth paint of the ride.
		if (scoreCounter < 3) {
			scoreCounter++;
		} else {
			score += 1;
			scoreCounter = 0;
		}

		// On level up, setScore runs before score is set back to 0, the new level is saved, and
		// setTarget reads it back to compute the next target.
		if (score >= drawTraget) {
			
			handledSound(1);
			skipAction = 2;
			screen = fullAdScreen;
			setScore();
			target++;
			Configuration.Set("Target", target + ""); // Saving Level

			setTarget();
			printScore = score;
			score = 0;
			
		}
		g.setColor(0xffffff);
		g.drawImage(scoreBox, SW / 2 - (scoreBox.getWidth() / 2), 0, 0);
		g.setFont(f1);
		g.drawString("Score:" + score, SW / 2, 25, Graphics.BASELINE
				| Graphics.HCENTER);
	}

	/**
	 * An empty stored value keeps the current target, which starts at 1. A stored 2 gives 1000.
	 */
	private void setTarget() {
		String text = Configuration.Get("Target");
		if (text.length() > 0) {
			target = Integer.parseInt(text);
		}
		drawTraget = (setTarget * target);
	}

	private void drawLevelUpScreen(Graphics g) {

		g.drawImage(gameBg, 0, 0, 0);
		g.drawImage(drawBg, SW / 2, SH / 2, Graphics.HCENTER
				| Graphics.VCENTER);
		if (!MotoMidlet.isNokiaAsha501()) {
			g.drawImage(btnBack, SW - btnBack.getWidth(), SH
					- btnTryagain.getHeight(), 0);
		}
		g.drawImage(btnNext, 0, SH - btnTryagain.getHeight(), 0);
		g.drawImage(levelUp, SW / 2 - (gameOver.getWidth() / 2),
				(targetBg.getHeight() / 2) - 10, 0);

		g.setColor(255, 255, 255);
		g.setFont(f1);
		g.drawString("You Win! ", SW / 2, player.getHeight() + trave.getHeight(), Graphics.BASELINE
				| Graphics.HCENTER);
		g.drawString("Score! ", SW / 2, street.getHeight() + trave.getHeight(), Graphics.BASELINE
				| Graphics.HCENTER);
		g.drawString("" + printScore, SW / 2, street.getHeight() + (trave.getHeight() * 3), Graphics.BASELINE
				| Graphics.HCENTER);

	}

	/**
	 * drawlife counts lost lives. It draws three, two or one heart, 25 px apart, and nothing at 3.
	 * Game over begins only when it reaches 4.
	 */
	private void drawLife(Graphics g) {
		if (drawlife == 0) {

			g.drawImage(life, 5, 20, 0);
			g.drawImage(life, 30, 20, 0);
			g.drawImage(life, 55, 20, 0);
		} else if (drawlife == 1) {
			g.drawImage(life, 5, 20, 0);
			g.drawImage(life, 30, 20, 0);
		} else if (drawlife == 2) {
			g.drawImage(life, 5, 20, 0);
		} else if (drawlife == 4) {
			setScore();
			skipAction = 1;
			screen = fullAdScreen;
			handledSound(1);
			setData();
			drawlife = 0;
			printScore = score;
			score = 0;
		}
	}

	/**
	 * Returns 0 when nothing is stored. A stored value that is not a number makes parseInt throw.
	 */
	public int getScore() {
		int localScore = 0;
		String text = Configuration.Get("Score");
		if (text.length() > 0) {
			localScore = Integer.parseInt(text);
		}
		return localScore;
	}

	private void setScore() {
		int preScore = getScore();
		// Writes only when the new score is strictly higher, so a tie keeps the old record.
		if (score > preScore) {
			Configuration.Set("Score", score + ""); // Saving highScore

		}

	}

	public void commandAction(Command c, Displayable d) {
		if (c == backCommand) {
			// Reuses the back key code, so the Asha command follows the same path as key -7.
			keyPressed(-7);
		}
	}

	int finishX;
	int lifeCounter;
	boolean showHide;

	int y1;
	int counter;

	/**
	 * 1 stops the music and 2 starts it. Nothing happens when sound is turned off on the main
	 * canvas.
	 */
	public void handledSound(int n) {
		
		if (MotoMidlet.md.canvas.soundPlay) {
			if (n == 1) {
				soundHandler.stopSound();
			} else if (n == 2) {
				soundHandler.playSound(1000);
			}
		}
	}

	/**
	 * The code argument is not used. Setting skipAction back to -1 means a later callback leaves
	 * the screen as it is.
	 */
	public void advertisementsCallBack(int code) {

		if (skipAction == 1) {
			screen = gameOverScreen;
		} else if (skipAction == 2) {
			screen = levelUpScreen;
		}
		skipAction = -1;
	}

	public void doRepaint() {
		repaint();
	}

	// every tick moves the ride and repaints, unless the game is paused
	class GameAnimation extends TimerTask {

		/**
		 * Cleared by pausing. While it is false, ticks neither update nor repaint.
		 */
		boolean startTimer = true;

		/**
		 * Runs on the Timer's own thread. repaint() only asks for a paint, which happens later.
		 */
		public void run() {
			if (startTimer) {
				if (screen == gameScreen) {
					update();
					obstracle.obstracleUpdate();
				}
				repaint();
			}
		}
	}
}
