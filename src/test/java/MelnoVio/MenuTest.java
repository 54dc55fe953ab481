/*
 * Drives the intro menu from the title screen: Play, Score and Help each open, and each of their
 * back paths returns to the same MenuScreen instance. It also checks how TextWrapper breaks help
 * text.
 */
package MelnoVio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest {

    private static ApplicationMidlet midlet;

    @BeforeClass
    public static void start() throws Exception {
        midlet = Emulator.startToTitle();
    }

    private static MenuScreen intro() throws Exception {
        Emulator.waitUntil("the intro menu shows", () -> Emulator.current(midlet) instanceof MenuScreen);
        return (MenuScreen) Emulator.current(midlet);
    }

    @Test
    public void playScoreAndHelpLeadFromTheMenuAndBackToIt() throws Exception {
        ((ImageUtils) Emulator.current(midlet)).pointerPressed(100, 100);
        MenuScreen menu = intro();

        // The selection starts on Play, so select starts a game; ScreenNo is 2 during play and 1
        // again after the back key.
        menu.keyPressed(-5);
        Emulator.waitUntil("the game shows", () -> Emulator.current(midlet) == midlet.gameScreen);
        assertEquals(2, ApplicationMidlet.ScreenNo);
        assertEquals(0, (int) GameScreen.currentScore);
        midlet.gameScreen.keyPressed(-7);
        assertSame(menu, intro());
        assertEquals(1, ApplicationMidlet.ScreenNo);

        // Down moves the selection to Score, which shows the game screen in its score state, 2.
        menu.keyPressed(-2);
        menu.keyPressed(-5);
        Emulator.waitUntil("the scores show", () -> Emulator.current(midlet) == midlet.gameScreen);
        assertEquals(2, GameScreen.state);
        // This tap lands near the bottom-right corner of the 240 by 320 screen, where the back
        // icon is drawn.
        midlet.gameScreen.pointerPressed(230, 310);
        midlet.gameScreen.pointerReleased(230, 310);
        intro();

        // On a 320 px high screen the first item row begins at 320 / 2 - 2 * 40 = 80, so y 180
        // gives (180 - 80) / 40 + 1 = 3, which is Help.
        menu.pointerPressed(120, 180);
        assertEquals(menu.helpScreen, menu.currentScreen);
        // Painting once on an off-screen image runs the help drawing path.
        menu.paint(Image.createImage(240, 320).getGraphics());
        menu.keyPressed(-7);
        assertEquals(menu.mainScreen, menu.currentScreen);
    }

    @Test
    public void helpTextBreaksAtBangsAndFitsTheWidth() {
        Font font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
        // The width just fits "one two", so "three" starts a new line and "!" ends it; one pixel
        // less splits "one" from "two", and "!!" gives one empty line.
        int width = font.stringWidth("one two");
        assertArrayEquals(new String[] {"one two", "three", "four"}, TextWrapper.wrap("one two three!four", font, width));
        assertArrayEquals(new String[] {"one", "two", "", "x"}, TextWrapper.wrap("one two !!x", font, width - 1));
    }
}
