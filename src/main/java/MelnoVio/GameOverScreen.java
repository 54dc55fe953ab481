package MelnoVio;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Shows the best and current scores when the game is over.
 */
public final class GameOverScreen {

    private GameScreen game;
    /**
     * Index 1 highlights the bottom bar; 0 would highlight the top bar.
     */
    private int selectedIndex = 1;
    private boolean[] buttonEnabled = {true, true};
    private ApplicationMidlet midlet;
    private int layoutHeight = GameConfig.screenHeight;
    private int layoutWidth = GameConfig.screenWidth;
    private int offset = 0;
    private Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    /**
     * Default constructor
     * @param levelScreen The game screen.
     * @param midlet The midlet.
     */
    public GameOverScreen(GameScreen levelScreen, ApplicationMidlet midlet) {
        this.game = levelScreen;
        this.midlet = midlet;
    }

    /**
     * Paints the background image, the scores and the bars.
     */
    final void paintScores(Graphics g) {
        
        // Text is stacked upward from the vertical center, one font height per line, e.g. with
        // height 320 and font height 12 the lines start at 124, 136, 148 and 160.
        g.drawImage(GameScreen.backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        g.setFont(font);
        g.setColor(0,255,0);
        g.drawString("Your Best Score is :", layoutWidth / 2, layoutHeight / 2 - (3*font.getHeight()), Graphics.TOP | Graphics.HCENTER);
        g.drawString("" + (int) GameScreen.maxScore, layoutWidth / 2, layoutHeight / 2 - (2*font.getHeight()), Graphics.TOP | Graphics.HCENTER);
        g.drawString("Your Current Score is :", layoutWidth / 2, layoutHeight / 2 - (font.getHeight()), Graphics.TOP | Graphics.HCENTER);
        g.drawString("" + (int) GameScreen.currentScore, layoutWidth / 2, layoutHeight / 2, Graphics.TOP | Graphics.HCENTER);
        g.drawString("Press Back to Play Again", layoutWidth / 2, layoutHeight - AdInfo.topImage.getHeight() - (2*font.getHeight()), Graphics.TOP | Graphics.HCENTER);
        // Any exception while drawing the bars, such as a missing bar image, is swallowed so the
        // scores and back icon still paint.
        try {
            if (selectedIndex == 0) {
                g.setColor(246, 234, 46);
                // The bars slide in and out with GameScreen.adOffset: the top bar moves up and
                // the bottom bar down as the offset grows.
                g.fillRect(0, 50 - GameScreen.adOffset, AdInfo.topImage.getWidth(), 2);
            }
            if (selectedIndex == 1) {
                g.setColor(246, 234, 46);
                g.fillRect(0, layoutHeight - 50 - 2 + GameScreen.adOffset, AdInfo.bottomImage.getWidth(),  AdInfo.bottomImage.getHeight());
            }
            if (buttonEnabled[0] == true) {
                g.drawImage(AdInfo.topImage, 0, 50 - GameScreen.adOffset, Graphics.BOTTOM | Graphics.LEFT);
            }
            if (buttonEnabled[1] == true) {
                g.drawImage(AdInfo.topImage, 0, layoutHeight - 50 + GameScreen.adOffset, Graphics.TOP | Graphics.LEFT);
            }
        } catch (Exception e) {
        }
        // The back icon is anchored to the bottom-right corner using its own size.
        g.drawImage(ImageUtils.backIcon, layoutWidth - ImageUtils.backIcon.getWidth(), layoutHeight - ImageUtils.backIcon.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Handles the key codes: -7 goes back, -5 opens the link.
     */
    protected final void handleCommand(int keyCode) {
        switch (keyCode) {
            // -7 returns to the intro screen, -5 opens AdInfo.bottomUrl, and the other listed
            // codes do nothing.
            case -7:
                midlet.showIntroScreen();
                return;
            case -6:
                return;
            case -5:
                try {
                    // If the platform cannot open the link the failure is ignored and the screen
                    // stays as it is.
                    game.midlet.platformRequest(AdInfo.bottomUrl);
                } catch (Exception e) {
                }
                return;
            case -2:
                return;
            case -1:
                return;
            default:
                break;
        }
    }

    /**
     * Handles the pointer according to the touched area.
     * 
     * @param x The x position.
     * @param y The y position.
     */
    protected final void handlePointer(int x, int y) {
        // The back-icon corner is checked first, so a touch there never falls through to the bar
        // checks.
        if (x > layoutWidth - ImageUtils.backIcon.getWidth() && y > layoutHeight - ImageUtils.backIcon.getHeight()) {
            midlet.showIntroScreen();
        } else if ((x > 0 && x < layoutWidth - ImageUtils.backIcon.getWidth() && y > layoutHeight - AdInfo.topImage.getHeight() && y < layoutHeight - ImageUtils.backIcon.getHeight())
                || (x > 0 && x < layoutWidth - ImageUtils.backIcon.getWidth() && y > layoutHeight - AdInfo.topImage.getHeight() && y < layoutHeight)) {
            // Touches on the bottom bar left of the back icon act like the select key.
            handleCommand(-5);
        } else if ((x > 0 && x < layoutWidth && y > 0 && y < AdInfo.topImage.getHeight())) {

            // Touches on the top bar strip, as tall as the bar image, also act like the select
            // key.
            handleCommand(-5);
        }
    }
}
