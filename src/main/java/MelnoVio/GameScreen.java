/*
 * Runs the game's main full-screen canvas. The constructor scales every bitmap to the current
 * screen, builds the level, score screen, full-screen ad, shop and menu, and requests banner ads.
 * A static state value decides where paint and input go. In play, the help, ready, pause and
 * game-over overlays follow from the static flags helpShown, readyShown, controlsActive and
 * gameOver. Keys and taps set public press flags only while controlsActive is true, and releases
 * clear them. startGame resets those flags and scores, reads stored values and starts a 10 ms
 * timer with GameTimerTask.
 */
package MelnoVio;

import java.io.IOException;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.AdStorage;
import unnamed.AdView;
import unnamed.AdsListener;
import unnamed.GameLevel;
import unnamed.ShopMenu;

/**
 * Implements AdsListener so the banner request made at the end of the constructor reports back
 * through adsReceived or adsReceivedError.
 */
public final class GameScreen extends Canvas implements AdsListener {

	/**
	 * Used by paint, keyReleased and pointerReleased while state is STATE_MENU.
	 */
	private ProductIdMapper menu;
	ShopMenu shopMenu;

	private String maxScoreText = "";

	public int height = GameConfig.screenHeight, width = GameConfig.screenWidth;

	/**
	 * Values of the static state field. paint, keyPressed, keyReleased, pointerPressed and
	 * pointerReleased each branch on it.
	 */
	public static int STATE_GAME = 1, STATE_AD = 3, STATE_MENU = 5;
	private static int STATE_SCORES = 2, STATE_SHOP = 4;

	/**
	 * Static, so showScores and resumeGame can switch screens without an instance.
	 */
	public static int state = STATE_GAME;

	private int itemCount = 1;

	/**
	 * Focus position. 0 is the top ad band, itemCount + 1 is the bottom band, and 1 to itemCount
	 * is the game itself. With itemCount 1 that gives 0, 1 and 2.
	 */
	int selectedIndex = 1;
	/**
	 * Bounds for stepping selectedIndex with the -1 and -2 keys. They are set in the constructor
	 * from adVisible.
	 */
	private int minIndex, maxIndex;

	/**
	 * Index 0 is the top ad band and index 1 the bottom one. Both start true, so both bands are
	 * drawn and can take focus.
	 */
	private static boolean adVisible[] = { true, true }, helpShown = false;
	public static boolean readyShown = false, gameOver = false,
			controlsActive = false;
	public static boolean playing = false, adDelay = false;

	private Image gameBackgroundImage, adPlaceholderImage;
	private static Image readyImage, gameOverImage, pauseImage;

	public static Image backgroundImage;

	/**
	 * 15 on screens up to 320 pixels tall and 0 otherwise. It raises the top band's lower edge and
	 * lowers the bottom band's upper edge. On a 320-pixel screen the bands are the rows above 35
	 * and below 285.
	 */
	public static int adOffset = 0;

	public static double currentScore = 0, maxScore = 0;

	private Timer timer;

	private FullScreenAd fullScreenAd;

	public ApplicationMidlet midlet;

	private GameOverScreen scoreScreen;

	private int shortSide = 0, longSide = 0;

	/**
	 * False while the canvas size differs from GameConfig's. paint then shows only the orientation
	 * message, and every input handler returns early.
	 */
	private boolean layoutOk = true;

	private static Image helpImage;
	public static Image armorImage, bombImage;
	public static Image gruntWalkImage;
	private static Image flameImage;
	public static Image grenadeIconImage, ach11Image, strip01Image;
	private static Image buyImage;
	private GameLevel level;
	public static Image stripImage;

	public static Sprite armorSprite, pistolSprite, buySprite, flameSprite,
			grenadeSprite, coinsSprite;

	protected final void sizeChanged(int w, int h) {
		// Compares with the configured size, not the size at construction, so switching back to it
		// restores layoutOk.
		if (w != GameConfig.screenWidth || h != GameConfig.screenHeight) {
			layoutOk = false;
		}else
			layoutOk = true;
	}

	static {
		Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_ITALIC, Font.SIZE_SMALL);
	}

	public GameScreen(ApplicationMidlet app) {
		setFullScreenMode(true);

		if (height <= 320) {
			Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
					Font.SIZE_SMALL);
			adOffset = 15;
		} else {
			Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
					Font.SIZE_LARGE);
			adOffset = 0;
		}

		// Sides are sorted so the full-screen ad gets the same pair whatever the orientation.
		if (width < height) {
			shortSide = width;
			longSide = height;
		} else {
			shortSide = height;
			longSide = width;
		}

		midlet = app;

		scoreScreen = new GameOverScreen(this, app);
		level = new GameLevel(this, app);
		fullScreenAd = new FullScreenAd(app);
		menu = new ProductIdMapper(this);
		shopMenu = new ShopMenu(this);

		try {
			// Each image load sits in its own try block. A missing or unreadable resource leaves
			// only that field null, and loading continues.
			backgroundImage = ImageUtils.scale(
					Image.createImage("/res/item/background/bg.png"), width, height);
		} catch (Exception e) {
		}

		try {
			ImageUtils.scale(Image.createImage("/res/item/background/bg.png"),
					width, height);
		} catch (Exception e) {
		}

		try {
			helpImage = ImageUtils.scale(
					Image.createImage("/res/item/background/help.png"), width, height);
		} catch (Exception e) {
		}

		try {
			// The ready, game-over and pause overlays share one size: five sixths of the width by
			// a quarter of the height. paint relies on this when placing readyImage.
			readyImage = ImageUtils.scale(
					Image.createImage("/res/item/decorator/ready.png"),
					(int) (width * (5.0 / 6.0)), (int) (height * (1.0 / 4.0)));
		} catch (Exception e) {
		}

		try {
			gameOverImage = ImageUtils.scale(
					Image.createImage("/res/item/decorator/gameover.png"),
					(int) (width * (5.0 / 6.0)), (int) (height * (1.0 / 4.0)));
		} catch (Exception e) {
		}
		try {
			pauseImage = ImageUtils.scale(
					Image.createImage("/res/item/decorator/pause.png"),
					(int) (width * (5.0 / 6.0)), (int) (height * (1.0 / 4.0)));
		} catch (Exception e) {
		}
		try {
			adPlaceholderImage = ImageUtils.scale(
					Image.createImage("/res/add.png"), width, 50);
		} catch (Exception e) {
		}
		try {
			gameBackgroundImage = ImageUtils.scale(
					Image.createImage("/res/item/background/bg.png"), width, height);
		} catch (Exception e) {
		}
		try {
			Image image = Image.createImage("/res/item/gameObjects/bullet.png");
			image = ImageUtils.scale(image,
					(int) (width * 0.02083333333333333),
					(int) (height * 0.015625));
		} catch (Exception e) {
		}
		try {
			armorImage = ImageUtils.scale(
					Image.createImage("/res/item/background/armor.png"),
					(int) (width * 0.09166666666666666),
					(int) (height * 0.19375));
		} catch (Exception e) {
		}

		try {
			ach11Image = ImageUtils.scale(
					Image.createImage("/res/item/gameObjects/ach11.png"),
					(int) (width * 0.10416666666666669),
					(int) (height * 0.078125));
		} catch (Exception e) {
		}

		try {
			Image image = Image.createImage("/res/item/gameObjects/grenade.png");
			image = ImageUtils
					.scale(image, (int) (width * 0.07916666666666666),
							(int) (height * 0.059375));
			bombImage = image;
		} catch (Exception e) {
		}
		try {
			grenadeIconImage = ImageUtils.scale(
					Image.createImage("/res/item/gameObjects/ico_grenade.png"),
					(int) (width * 0.10416666666666669),
					(int) (height * 0.078125));
		} catch (Exception e) {
		}
		try {
			strip01Image = ImageUtils.scale(
					Image.createImage("/res/item/gameObjects/strip01.png"),
					(int) (width * 0.375), (int) (height * 0.09375));
		} catch (Exception e) {
		}
		try {
			buyImage = ImageUtils.scale(
					Image.createImage("/res/item/gameObjects/buy.png"),
					(int) (width * 0.5), (int) (height * 0.09375));
		} catch (Exception e) {
		}
		try {
			stripImage = ImageUtils.scale(
					Image.createImage("/res/item/gameObjects/strip02.png"),
					width, (int) (height * 0.09375));
		} catch (Exception e) {
		}
		try {
			Image image = Image.createImage("/res/item/gameObjects/strip.png");
			image = ImageUtils.scale(image, width, (int) (height * 0.09375));
		} catch (Exception e) {
		}
		
		// Each loader scales a strip of frames laid side by side and cuts it into a Sprite with
		// equal frame widths.
		loadPistol();
		loadHero();
		loadGrenadeHero();
		loadEnemyPlane1();
		loadEnemy2();
		loadCoinAni();
		
		fullScreenAd.setScreenSize(shortSide, longSide);
		// Runs after the loaders above have filled the static sprites. It makes one call per slot
		// for each of the bombs, missiles and rockets arrays.
		for (int i = 0; i < GameLevel.slotCount; i++) {
			level.bombs[i].createSprite();
			level.missiles[i].createSprite();
			level.rockets[i].createSprite();
		}
		level.update();
		armorSprite = new Sprite(armorImage, armorImage.getWidth(),
				armorImage.getHeight());
		// buy.png is cut into two frames of half its scaled width. At width 240 the image is 120
		// wide, giving two 60-pixel frames.
		int spriteWidth = buyImage.getWidth() / 2;
		buySprite = new Sprite(buyImage, spriteWidth, buyImage.getHeight());
		layoutOk = true;
		// With both bands visible, focus cycles from 0 to itemCount + 1. A hidden band is dropped
		// from that range.
		if (adVisible[0]) {
			minIndex = 0;

		} else {
			minIndex = 1;
		}
		if (adVisible[1]) {
			maxIndex = itemCount + 1;

		} else {
			maxIndex = itemCount;
		}
		// Asks for one banner 50 pixels tall and as wide as the screen. The answer comes back
		// through adsReceived or adsReceivedError.
		new AdView(app, GameConfig.appId, width, 50, this, GameConfig.appStore, "false").request();
	}

	/**
	 * Clears all input flags and starts on the help image (helpShown) with controls inactive.
	 */
	final void startGame() {
		pressUpFlag=false;
		pressDownFlag=false;
		selectFlag=false;
		pressRightFlag=false;
		pressGrenadeFlag=false;
		pressFireFlag=false;
		state = STATE_GAME;
		gameOver = false;
		readyShown = false;
		adDelay = true;
		selectedIndex = 1;
		helpShown = true;
		controlsActive = false;
		
		// An empty value means nothing is stored yet. If parsing fails, maxScore keeps its
		// previous value, and that value is written back over the stored text.
		maxScoreText = AdStorage.getValue("MAXscore");
		if (maxScoreText.length() == 0) {
			maxScore = 0;
		} else {
			try {
				maxScore = Double.parseDouble(maxScoreText);
			} catch (Exception e) {
				System.out.println("exception " + e);
			}
			AdStorage.saveValue("MAXscore", "" + maxScore);
		}

		currentScore = 0;
		level.reset();

		// Only the first call creates the timer. Later restarts reuse it, so startGame never adds
		// a second GameTimerTask.
		if (timer == null) {
			timer = new Timer();
			timer.schedule(new GameTimerTask(this), 10, 10);
		}
		level.startTimer();

		// With nothing stored, the count starts at 3 and is not saved. A stored value is parsed
		// and saved again through GameLevel.
		String value = AdStorage.getValue("SupreGunRemaining");
		if (value.length() == 0) {
			GameLevel.supreGunRemaining = 3;
		} else {
			GameLevel.supreGunRemaining = Integer.parseInt(value);
			GameLevel.saveSupreGunRemaining();
		}

	}

	protected final void hideNotify() {
		super.hideNotify();
		// Leaving the screen pauses play. The press helpers ignore input while controlsActive is
		// false, and paint shows the pause image unless help, ready or game over applies.
		controlsActive = false;
	}

	private void loadCoinAni() {
		try {
			int imageWidth = (int) (width * 0.35833333333333334);
			int imageHeight = (int) (height * 0.26875);
			Image image = Image.createImage("/res/item/gameObjects/buycoins.png");
			// The scaled sheet is two frames wide and cut in half. At width 240 each frame is 86
			// pixels and the sheet 172.
			image = ImageUtils.scale(image, imageWidth << 1, imageHeight);
			coinsSprite = new Sprite(image, image.getWidth() / 2, image.getHeight());
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	private void loadPistol() {
		try {
			// The width is computed per frame and multiplied by five before scaling, so dividing
			// by five in the Sprite gives whole frames. At width 240 a frame is 48 pixels and the
			// sheet 240.
			int imageWidth = (int) (width * 0.20384615384615384);
			imageWidth = imageWidth*5;
			int imageHeight = (int) (height * 0.10625);
			
			Image image = Image.createImage("/res/item/gameObjects/hero_pistol.png");
			image = ImageUtils.scale(image, imageWidth, imageHeight);
			pistolSprite = new Sprite(image, image.getWidth() / 5,
					image.getHeight());
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	private void loadHero() {
		try {
			int imageWidth = (int) (width * 0.2041666666666667);
			imageWidth = imageWidth*5;
			int imageHeight = (int) (height * 0.1125);
			
			Image image = Image.createImage("/res/item/gameObjects/hero_flame.png");
			flameImage = ImageUtils.scale(image, imageWidth, imageHeight);
			flameSprite = new Sprite(flameImage, flameImage.getWidth() / 5,
					flameImage.getHeight());
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	private void loadGrenadeHero() {
		try {
			int imageWidth = (int) (width * 0.2);
			imageWidth = imageWidth*5;
			int imageHeight = (int) (height * 0.1125);
			
			Image image = Image.createImage("/res/item/gameObjects/hero_grenade.png");
			image = ImageUtils.scale(image, imageWidth, imageHeight);
			grenadeSprite = new Sprite(image, image.getWidth() / 5,
					image.getHeight());
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	private void loadEnemy2() {
		try {
			int imageWidth = (int) (width * 0.1375);
			imageWidth = imageWidth*5;
			int imageHeight = (int) (height * 0.11875);
			
			// The scaled five-frame sheet stays available through the public static field. The
			// sprite built here is only a local.
			gruntWalkImage = ImageUtils.scale(
					Image.createImage("/res/item/gameObjects/grunt_walk.png"),
					imageWidth, imageHeight);
			Sprite grunt_walkSprite = new Sprite(gruntWalkImage,
					gruntWalkImage.getWidth() / 5, gruntWalkImage.getHeight());

		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	private void loadEnemyPlane1() {
		try {
			int imageWidth = (int) (width * 0.125);
			imageWidth = imageWidth*5;
			int imageHeight = (int) (height * 0.078125);
			Image img = Image.createImage("/res/item/gameObjects/Enemy.png");
			img = ImageUtils.scale(img, imageWidth, imageHeight);
			Sprite enemyPlaneSprite = new Sprite(img, img.getWidth() / 5,
					img.getHeight());

		} catch (IOException ex) {
			System.out.println("Exception in loadEnemyPlane1" + ex);
		}
	}

	public final void paint(Graphics g) {
		if (!layoutOk) {
			controlsActive = false;
			paintWrongSizeScreen(g);
			return;
		}

		drawBackground(g);
		// In play, the level is painted over a fresh background only while controlsActive.
		// Otherwise just the background and an overlay are shown.
		if (GameScreen.state == GameScreen.STATE_GAME) {
			if (controlsActive) {
				drawBackground(g);
				level.paint(g);
			}

			// Overlays are tried in order: help, then ready, then pause (not ready, inactive, not
			// over), then game over. The game-over branch also clears controlsActive.
			if (helpShown) {
				g.drawImage(helpImage, 0, 0, Graphics.TOP | Graphics.LEFT);
			} else {
				if (readyShown) {
					// readyImage is centred using gameOverImage's height, which equals its own
					// since both are scaled alike. At height 320 both are 80 tall, so the anchor
					// lands at y 120.
					g.drawImage(readyImage, width / 2, (height / 2)
							- (gameOverImage.getHeight() / 2), Graphics.HCENTER
							| Graphics.VCENTER);
				} else if (!readyShown && !controlsActive && !gameOver) {
					g.drawImage(pauseImage, width / 2, (height / 2)
							- (pauseImage.getHeight() / 2),
							Graphics.HCENTER | Graphics.VCENTER);
				} else if (gameOver) {
					g.drawImage(gameOverImage, width / 2, (height / 2)
							- (gameOverImage.getHeight() / 2),
							Graphics.HCENTER | Graphics.VCENTER);
					controlsActive = false;
				}
			}
			g.setColor(255, 255, 255);
			// Any exception while drawing the ad bands skips the rest of them but not the back
			// button.
			try {

				// Focus on a band draws a yellow bar 2 pixels thick at its inner edge. The bottom
				// bar starts 2 pixels above the bottom band and is as tall as the top image.
				if (selectedIndex == 0) {

					g.setColor(246, 234, 46);
					g.fillRect(0, 50 - adOffset, AdInfo.bottomImage.getWidth(), 2);
				}

				if (selectedIndex == itemCount + 1) {

					g.setColor(246, 234, 46);
					g.fillRect(0, height - 50 - 2 + adOffset,
							AdInfo.topImage.getWidth(), AdInfo.topImage.getHeight());
				}

				if (adVisible[0]) {
					g.drawImage(AdInfo.topImage, 0, 50 - adOffset,
							Graphics.BOTTOM | Graphics.LEFT);
				}

				if (adVisible[1]) {
					g.drawImage(AdInfo.bottomImage, 0, height - 50 + adOffset,
							Graphics.TOP | Graphics.LEFT);
				}

			} catch (Exception e) {
			}
			drawBackButton(g);
		} else if (state == STATE_SCORES) {
			scoreScreen.paintScores(g);
		} else if (state == STATE_AD) {
			fullScreenAd.paintAd(g);
		} else if (state == STATE_SHOP) {
			shopMenu.paint(g);
		} else if (state == STATE_MENU) {
			menu.paint(g);
		}
	}

	private void paintWrongSizeScreen(Graphics g) {
		// Uses the canvas's actual size rather than the configured one, so the message is centred
		// in the current orientation.
		int w = getWidth(), h = getHeight();
		g.setColor(0x191919);
		g.fillRect(0, 0, w, h);
		g.setColor(0xFFFFFF);
		g.drawString("screen orientation change", w / 2, 55,
				Graphics.HCENTER | Graphics.TOP);
		g.drawString("is not supported", w / 2, 55 + 20, Graphics.HCENTER
				| Graphics.TOP);
		g.drawString("Please switch back to", w / 2, 55 + 40,
				Graphics.HCENTER | Graphics.TOP);
		g.drawString("previous screen orientation", w / 2, 55 + 60,
				Graphics.HCENTER | Graphics.TOP);

	}

	private void drawBackground(Graphics g) {
		g.drawImage(gameBackgroundImage, width / 2, (height / 2),
				Graphics.HCENTER | Graphics.VCENTER);
	}

	public final void onGameOver() {
		// Vibrates for one second. The record is raised and saved only when this run scored
		// strictly more than maxScore.
		Display.getDisplay(midlet).vibrate(1000);
		gameOver = true;
		midlet.checkRateMe();
		controlsActive = false;
		if (currentScore > maxScore) {
			maxScore = currentScore;
			AdStorage.saveValue("MAXscore", "" + maxScore);
		}
	}

	static void showScores() {
		state = STATE_SCORES;
	}

	/**
	 * Ends the ad delay and goes back to play.
	 */
	static void resumeGame() {
		adDelay = false;
		state = STATE_GAME;
	}

	final void drawBackButton(Graphics g) {
		// Anchored by its bottom-left corner at the screen's bottom edge, so the icon sits in the
		// bottom-right corner.
		int x = width - ImageUtils.backIcon.getWidth();
		int y = height;
		g.drawImage(ImageUtils.backIcon, x, y, Graphics.BOTTOM | Graphics.LEFT);
	}

	public final void refresh() {
		// serviceRepaints waits for the queued paint to run, so the screen shows the new state
		// before this returns.
		repaint();
		serviceRepaints();
	}

	/**
	 * Key pressed handler.
	 */
	protected final void keyPressed(int keyCode) {
		if (!layoutOk) {
			return;
		}

		if (GameScreen.state == GameScreen.STATE_GAME) {

			switch (keyCode) {
			// Digit keys and letters map to the same actions. The press helpers set their flags
			// only while controlsActive is true.
			case KEY_NUM2: // up
			case 't':

				pressUp();
				break;
			case KEY_NUM8: // down
			case 'b':
				pressDown();
				break;
			case KEY_NUM5: // fire
			case 'g':
				pressSelect();
				break;
			case KEY_NUM7: // right
			case 'v':

				pressRight();
				break;
			case KEY_NUM9: // grenade
			case 'n':
				pressGrenade();
				break;
			// Opens the shop at once, whether or not controls are active.
			case KEY_NUM4:
			case 'f':

				GameScreen.state = GameScreen.STATE_SHOP;

				break;
			case -7:
				controlsActive = false;
				midlet.showIntroScreen();

				break;
			case -5: // select
				selectCurrent();
				break;
			// Every path through this case clears controlsActive, so moving focus pauses play.
			// Below minIndex it wraps to maxIndex, for example from 0 to 2.
			case -1:

				selectedIndex--;
				if (selectedIndex != itemCount) {
					controlsActive = false;
				}
				if (selectedIndex == itemCount) {
					controlsActive = false;

				}
				if (selectedIndex < minIndex) {
					controlsActive = false;
					selectedIndex = maxIndex;

				}
				break;
			case -2:

				// Mirrors the case above, wrapping from above maxIndex back to minIndex, for
				// example from 2 to 0.
				selectedIndex++;
				if (selectedIndex != itemCount) {
					controlsActive = false;
				}
				if (selectedIndex == itemCount) {
					controlsActive = false;
				}
				if (selectedIndex > maxIndex) {
					controlsActive = false;
					selectedIndex = minIndex;
				}
				break;
			}
		} else if (GameScreen.state == GameScreen.STATE_SCORES) {
			// Outside play, only the score screen and full-screen ad get key presses. The menu and
			// shop get keys on release instead.
			scoreScreen.handleCommand(keyCode);

		} else if (GameScreen.state == GameScreen.STATE_AD) {
			fullScreenAd.handleKey(keyCode);
		}
		// Repaints after every key press that passes the layout check, whatever the state.
		refresh();
	}

	/**
	 * Key released handler.
	 */
	protected final void keyReleased(int keyCode) {
		if (!layoutOk) {
			return;
		}
		// Any release during active play clears the up, down, right and grenade flags, whatever
		// the key. selectFlag clears only on the fire key.
		if (controlsActive && GameScreen.state == GameScreen.STATE_GAME) {
			pressUpFlag=false;
			pressDownFlag=false;
			pressRightFlag=false;
			pressGrenadeFlag=false;

			switch (keyCode) {

			case KEY_NUM5:
			case 'g':

				selectFlag = false;
				if (level.state != 1) {
					level.state = 1;
				}
				break;
			case 'v':
				pressRightFlag = false;
				break;
			case 'n':
				pressGrenadeFlag = false;
				break;
			case KEY_NUM4:
			case 'f':
				controlsActive = false;
				state = STATE_SHOP;
				break;
			}

		} else if (state == STATE_MENU) {
			// ShopMenu receives the release through its keyPressed, so shop actions trigger on key
			// release.
			menu.keyReleased(keyCode);
		} else if (state == STATE_SHOP) {
			shopMenu.keyPressed(keyCode);
		}
	}
	
	/**
	 * Set by the press helpers only while controlsActive. They are cleared in startGame and on key
	 * or pointer release.
	 */
	public boolean pressUpFlag;
	public boolean pressDownFlag;
	public boolean selectFlag;
	public boolean pressRightFlag;
	public boolean pressGrenadeFlag;
	public boolean pressFireFlag;

	private void pressUp() {
		if(controlsActive)
		pressUpFlag = true;
	}

	private void pressDown() {
		if(controlsActive)
		pressDownFlag = true;
	}

	private void pressSelect() {
		if(controlsActive)
		selectFlag = true;
	}

	private void pressRight() {
		if(controlsActive)
		pressRightFlag = true;
	}

	private void pressGrenade() {
		if(controlsActive)
		pressGrenadeFlag = true;
	}

	private void selectCurrent() {
		// Index 0 or itemCount + 1 means an ad band has focus. Controls are deactivated and the
		// link opens instead of play starting.
		if (selectedIndex == 0) {
			controlsActive = false;
			openAdLink();
			return;
		}
		if (selectedIndex == itemCount + 1) {
			controlsActive = false;
			openAdLink();
			return;
		}

		// From help, the first select only moves to the ready overlay. A later select activates
		// controls.
		if (helpShown)
		{
			helpShown = false;
			readyShown = true;
		} else {
			controlsActive = true;
		}
	}

	protected final void pointerPressed(int x, int y) {
		if (!layoutOk) {
			return;
		}
		if (GameScreen.state == GameScreen.STATE_GAME) {
			if (controlsActive) {
				// Taps on the right split at the vertical centre into up and down. At 240 by 320,
				// up is above y 159, down is below y 161, and the zone starts after x 140. Up taps
				// must also be below the top band, the default font's line and ach11Image.
				if ((y < height / 2 - height / 16 / 20)
						&& (x > width / 2 + (width / 4) / 3 && x < width)
						&& y > 50 - adOffset + Font.getDefaultFont().getHeight()
								+ ach11Image.getHeight()) {
					pressUp();

				} else if (y > (height / 2 + height / 16 / 20)
						&& (x > width / 2 + (width / 4) / 3 && x < width)) {
					pressDown();

				}
				

					// The checks are tried in order, so where the left fire zone and the strip row
					// overlap, fire wins over grenade, right and shop.
					if ((x > 0 && x < width / 2 + (width / 4) / 3)
							&& (y > 50 - adOffset + Font.getDefaultFont().getHeight()
									+ ach11Image.getHeight())) {
						pressSelect();
					}
					else if ((x > 0 && x < height/8 )
							&& (y > 50 - adOffset && y<50-adOffset+stripImage.getHeight())) {
						pressGrenade();
					}
					else if ((x > width/4 && x < width/4+height/8 )
							&& (y > 50 - adOffset && y<50-adOffset+stripImage.getHeight())) {
						pressRight();
					}
					else if ((state==STATE_GAME && (x > width - width/4 && x < width ))
							&& (y > 50 - adOffset && y<50-adOffset+stripImage.getHeight())) {
						state = STATE_SHOP;
					}
				
			}

			// Runs on every tap in play, active or not. The back icon's columns are left out, so
			// the back button is not read as an ad tap.
			if ((x < width - ImageUtils.backIcon.getWidth()) && (y < 50 - adOffset)) {
				System.out.println("Top ADS");
				selectedIndex = 0;
				selectCurrent();

			} else if ((x < width - ImageUtils.backIcon.getWidth())
					&& (y > (height - 50 + adOffset))) {
				System.out.println("Bottom ADS");
				selectedIndex = itemCount + 1;
				selectCurrent();

			} else {
				// A tap outside both ad bands clears helpShown and then sets controlsActive in the
				// same call, so one tap goes straight from the help image to play. Keys need two
				// select presses for this.
				if (helpShown)
				{
					helpShown = false;
					readyShown = true;
				}

				if (!helpShown) {
					controlsActive = true;
				}
			}
			refresh();
		} else if (GameScreen.state == GameScreen.STATE_SCORES) {
			scoreScreen.handlePointer(x, y);
		} else if (GameScreen.state == GameScreen.STATE_AD) {
			fullScreenAd.handlePointer(x, y);
		}

	}

	protected final void pointerReleased(int x, int y) {
		if (!layoutOk) {
			return;
		}
		if (GameScreen.state == GameScreen.STATE_GAME) {

				// A release anywhere in play clears the movement, fire and grenade flags.
				// selectFlag clears only when the release lands in the left area below the score
				// line, up to width/2 + 20.
				pressUpFlag = false;
				pressDownFlag = false;
				pressRightFlag = false;
				pressFireFlag = false;
				pressGrenadeFlag = false;
				
				if ((x > 0 && x < width / 2 + 20) && (y > 50
						- adOffset + Font.getDefaultFont().getHeight()
						+ ach11Image.getHeight())) {
					
					
					System.out.println("in realease");
					selectFlag = false;
					if (level.state != 1) {
						level.state = 1;
					}
				}

		} else if (state == STATE_MENU) {
			menu.pointerReleased(x, y);
		} else if (state == STATE_SHOP) {
			// ShopMenu receives releases through its pointerPressed.
			shopMenu.pointerPressed(x, y);
		}

		// back button in the bottom right corner
		if ((x > width - ImageUtils.backIcon.getWidth()) && (y > height - 50 + adOffset)) {
			// From the menu or shop this returns to play. From any other state it deactivates
			// controls and goes to the intro screen. The check runs after the state handler above.
			if (GameScreen.state == GameScreen.STATE_MENU
					|| GameScreen.state == GameScreen.STATE_SHOP) {
				GameScreen.state = GameScreen.STATE_GAME;
				return;
			}
			controlsActive = false;
			midlet.showIntroScreen();
		}
	}

	protected final void pointerDragged(int x, int y) {
	}

	public final void adsReceived(Vector ads) {
		// Both bands take the same image and URL, from elements 0 and 1 of the vector. A null
		// image falls back to the placeholder banner and a fixed URL.
		AdInfo.bottomImage = (Image) ads.elementAt(0);
		AdInfo.bottomUrl = (String) ads.elementAt(1);
		AdInfo.topImage = (Image) ads.elementAt(0);
		AdInfo.topUrl = (String) ads.elementAt(1);
		if (AdInfo.bottomImage == null) {
			AdInfo.bottomImage = adPlaceholderImage;
			AdInfo.bottomUrl = "http://www.games.example";
		}
		if (AdInfo.topImage == null) {
			AdInfo.topImage = adPlaceholderImage;
			AdInfo.topUrl = "http://www.games.example";
		}
		refresh();
	}

	public final void adsReceivedError(int errorCode) {
		try {
			// Without ads, both bands show the placeholder banner scaled to the screen width by
			// 50.
			AdInfo.topImage = AdInfo.bottomImage = adPlaceholderImage;
			AdInfo.bottomUrl = "http://www.games.example";
			AdInfo.topUrl = "http://www.games.example";
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void openAdLink() {
		try {
			// Always opens bottomUrl, which equals topUrl after either ad callback. Exceptions
			// from platformRequest are ignored.
			midlet.platformRequest(AdInfo.bottomUrl);
		} catch (Exception ex) {
		}
	}

}
