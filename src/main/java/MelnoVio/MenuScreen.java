package MelnoVio;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

/**
 * The intro menu every back key returns to: Play, Score, Help and Exit between the two ad bars.
 * Index 0 selects the top bar and index 5 the bottom bar; both open the ad link. Help is shown
 * inside this screen, and a timer repaints it so its text can scroll.
 */
public final class MenuScreen extends Canvas {

    private static final String[] ITEMS = {"Play", "Score", "Help", "Exit"};
    private static final int ROW = 40;
    int mainScreen = 0;
    int helpScreen = 1;
    int currentScreen = mainScreen;
    /**
     * 0 is the top bar, 1 to 4 the items and 5 the bottom bar; it starts on Play.
     */
    private int selected = 1;
    private ApplicationMidlet midlet;
    private HelpScreen help;
    /**
     * Read once when the menu is built, so GameConfig must hold the screen size by then.
     */
    private int width = GameConfig.screenWidth;
    private int height = GameConfig.screenHeight;
    /**
     * Centres the four rows: a height of 320 gives 160 - 80 = 80.
     */
    private int itemTop = height / 2 - 2 * ROW;

    /**
     * Default constructor
     * @param midlet The midlet.
     */
    public MenuScreen(ApplicationMidlet midlet) {
        this.midlet = midlet;
        setFullScreenMode(true);
        help = new HelpScreen(this);
        // Repaints every 100 ms, but only while help is current and this screen shows, so the help
        // text scrolls.
        new Timer().schedule(new TimerTask() {
            public void run() {
                if (currentScreen == helpScreen && isShown()) {
                    repaint();
                }
            }
        }, 100, 100);
    }

    protected void paint(Graphics g) {
        g.drawImage(GameScreen.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        // The bars stay empty until the first ad answer has filled AdInfo.
        try {
            g.setColor(246, 234, 46);
            if (selected == 0) {
                // A 2 px yellow line on the lower edge of the top bar marks it selected.
                g.fillRect(0, 50 - GameScreen.adOffset, width, 2);
            } else if (selected == ITEMS.length + 1) {
                g.fillRect(0, height - 50 - 2 + GameScreen.adOffset, width, 2);
            }
            // BOTTOM anchor: the top bar ends at y = 50 - adOffset.
            g.drawImage(AdInfo.topImage, 0, 50 - GameScreen.adOffset, Graphics.BOTTOM | Graphics.LEFT);
            g.drawImage(AdInfo.bottomImage, 0, height - 50 + GameScreen.adOffset, Graphics.TOP | Graphics.LEFT);
        } catch (Exception e) {
        }
        if (currentScreen == helpScreen) {
            help.paintHelp(g);
        } else {
            for (int i = 0; i < ITEMS.length; i++) {
                g.setColor(i + 1 == selected ? 0xF6EA2E : 0xFFFFFF);
                g.drawRect(width / 4, itemTop + i * ROW + 4, width / 2, ROW - 8);
                g.drawString(ITEMS[i], width / 2, itemTop + i * ROW + ROW / 2, Graphics.HCENTER | Graphics.BASELINE);
            }
        }
    }

    /**
     * Runs the selected item; on the help screen, or with a bar selected, opens the ad link.
     */
    void onSelect() {
        // Both bars and the help screen open the bottom bar's link.
        if (currentScreen == helpScreen || selected == 0 || selected == ITEMS.length + 1) {
            midlet.iOpenUrl(AdInfo.bottomUrl);
        } else if (selected == 1) {
            midlet.StartGameScreen();
        } else if (selected == 2) {
            GameScreen.showScores();
            // The score view is drawn by the game screen, so that screen is made current.
            Display.getDisplay(midlet).setCurrent(midlet.gameScreen);
        } else if (selected == 3) {
            currentScreen = helpScreen;
        } else {
            midlet.exitApp();
        }
    }

    protected void keyPressed(int keyCode) {
        if (currentScreen == helpScreen) {
            help.handleKey(keyCode);
        } else if (keyCode == -1) {
            // -1 moves up and -2 down. Both wrap round through the bars: 0 up goes to 5, and 5
            // down goes to 0.
            selected = selected == 0 ? ITEMS.length + 1 : selected - 1;
        } else if (keyCode == -2) {
            selected = selected == ITEMS.length + 1 ? 0 : selected + 1;
        } else if (keyCode == -5) {
            onSelect();
        }
        repaint();
    }

    protected void pointerPressed(int x, int y) {
        if (currentScreen == helpScreen) {
            help.handlePointer(x, y);
        } else if (y < 50 - GameScreen.adOffset || y > height - 50 + GameScreen.adOffset) {
            selected = y < height / 2 ? 0 : ITEMS.length + 1;
            onSelect();
        } else if (y > itemTop && y < itemTop + ITEMS.length * ROW) {
            // With itemTop at 80, y = 180 gives 100 / 40 + 1 = 3, which is Help.
            selected = (y - itemTop) / ROW + 1;
            onSelect();
        }
        repaint();
    }
}
