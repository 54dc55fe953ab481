/*
 * Draws a fixed help text wrapped to the screen width between a top and a bottom bar whose
 * positions follow GameScreen.adOffset, and scrolls the text upward a little on each paint when it
 * does not fit. Key and pointer input either passes selection to MenuScreen.onSelect or returns to
 * the menu's main screen by setting menu.currentScreen. The static loadRecord helper reads the
 * first record of a named record store, and ApplicationMidlet uses it to load its rate counter.
 */
package MelnoVio;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Handles how to use information screen.
 */
public class HelpScreen {

    private MenuScreen menu;
    int screenHeight;
    private int screenWidth;
    private int lineIndex;
    private int lineY;
    /**
     * Number of pixels the text is shifted upward; it persists across paints and grows by 5 each
     * time the text overflows.
     */
    private int scrollOffset;
    private String helpText;
    private String[] helpLines;
    private Font font;

    /**
     * Default constructor
     * @param menu The menu screen.
     */
    public HelpScreen(MenuScreen menu) {
        this.screenHeight = GameConfig.screenHeight;
        this.screenWidth = GameConfig.screenWidth;
        scrollOffset = 0;
        helpText = "How to use application : !1. Touch left side of Screen or press 5 to kill zombie s ! 2. Touch UP/Down to player or Press 2 and 8 to UP and Dow n. !3. Touch Gun/Bomb icon  or Press 7 and 9 to access SuperGun and Bom b. !4.Touch shop icon or Press 4 to go Shop and then touch Buy Coins or press 8 to purchase SuperGun and Bomb. ";
        font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
        this.menu = menu;
    }

    /**
     * Painter method for paiting help screen.
     * @param g The graphics object.
     */
    final void paintHelp(Graphics g) {
        // The text is wrapped again on every paint, at the full screen width.
        helpLines = TextWrapper.wrap(helpText, font, screenWidth);
        // Drawing starts at y 55, just below the top bar; after the loop, lineY equals 55 plus the
        // line count times the font height.
        lineY = 55;
        lineIndex = 0;
        g.setFont(font);
        g.setColor(255,255, 255);

        // The clip keeps text between the top and bottom bars, which move with the ad
        // offset.
        g.setClip(0, (55 - GameScreen.adOffset), screenWidth, (screenHeight - 2*(55 - GameScreen.adOffset)));

        while (lineIndex < helpLines.length) {
            g.drawString(helpLines[lineIndex], 2, lineY-scrollOffset, 0);
            lineY = lineY + font.getHeight();
            lineIndex = lineIndex + 1;
        }
        // Example with screenHeight 320, adOffset 0, 20-pixel lines and 15 lines: lineY is 355,
        // past the bar at 270, so scrolling starts. Once scrollOffset exceeds 300, the text's
        // bottom lies above y 55 and the offset returns to 0, which happens after 61 paints.
        if(lineY> screenHeight -50+GameScreen.adOffset){
            scrollOffset += 5;
            if(lineY - scrollOffset < (55 - GameScreen.adOffset)) {
                scrollOffset = 0;
                lineY = 55;
            }
        }
        // The clip is reset so the bars and back icon below can draw anywhere on the screen.
        g.setClip(0, 0, screenWidth, screenHeight);
        try {
            // Each bar is drawn only when its ad image is loaded.
            if (AdInfo.topImage != null) {
                g.setColor(246, 234, 46);
                g.fillRect(0, 50 - GameScreen.adOffset, screenWidth , 2);
            }
            if (AdInfo.bottomImage != null) {
                g.setColor(0, 0, 0);
                g.fillRect(0,screenHeight - 50 + GameScreen.adOffset - 2 ,screenWidth , 2);
            }
        } catch (Exception e) {
        }
        g.drawImage(ImageUtils.backIcon, screenWidth - ImageUtils.backIcon.getWidth(), screenHeight - ImageUtils.backIcon.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Listens to key codes: -7 returns to the main screen, -5 selects.
     * @param keyCode The key code.
     */
    protected final void handleKey(int keyCode) {
        // -7 returns to the menu's main screen and -5 forwards to onSelect; -6, -2, -1 and any
        // other code do nothing.
        switch (keyCode) {
            case -7:
                menu.currentScreen = menu.mainScreen;
                return;
            case -6:
                return;
            case -5:
                menu.onSelect();
                break;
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

        // The bottom 50-pixel strip, except the back icon's corner, and the top 50-pixel strip
        // both act as select; a touch on the corner itself falls through to the back branch.
        if ((x > 0 && x < screenWidth && y > screenHeight - 50
                && y < screenHeight - ImageUtils.backIcon.getHeight())
                || (x > 0 && x < screenWidth - ImageUtils.backIcon.getWidth() && y > screenHeight - 50
                && y < screenHeight)) {
            handleKey(-5);
        } else if ((x > 0 && x < screenWidth && y > 0 && y < 50)) {

            handleKey(-5);
        } else if (x > screenWidth - ImageUtils.backIcon.getWidth() && y > screenHeight - ImageUtils.backIcon.getHeight()) {
            menu.currentScreen = menu.mainScreen;
        }
    }

    /**
     * Defualt constructor
     */
    public HelpScreen() {
    }

    /**
     * The store is opened with create set to true, so a missing store is created empty and null is
     * returned; any RecordStoreException also yields null.
     */
    public static byte[] loadRecord(String recordName) {
        byte[] data = null;
        RecordStore rs = null;

        try {
            // Try to open record store
            rs = RecordStore.openRecordStore(recordName, true);
            // If there are some records
            if (rs.getNumRecords() > 0) {
                // Select first record
                RecordEnumeration re = rs.enumerateRecords(null, null, false);
                // Only the first record the enumeration yields is read; with the single record
                // saveRateCount keeps, that is the stored value.
                try {
                    // Read the first record
                    if (re.hasNextElement()) {
                        // Read data
                        data = re.nextRecord();
                    }
                } finally {
                    // destroy releases the enumeration even if reading throws.
                    re.destroy();
                }
            }
        } catch (RecordStoreException ex) {
        } finally {
            // The store is closed whenever it was opened, and errors on close are ignored.
            if (rs != null) {
                try {
                    // Close record store
                    rs.closeRecordStore();
                } catch (RecordStoreException ex) {
                }
            }
        }
        return data;
    }
}
