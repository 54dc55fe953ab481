/*
 * Checks that the rate-me count, read from a record through HelpScreen.loadRecord, rises with each
 * game over, that the fourth game over shows the prompt, and that cancel resets the count and
 * returns to the game.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Alert;

import org.junit.Test;

public class RateMeTest {

    @Test
    public void theFourthGameOverAsksForARatingAndCancelResetsTheCount() throws Exception {
        ApplicationMidlet midlet = Emulator.startToTitle();
        midlet.StartGameScreen();
        Emulator.passAd(midlet);
        // The first three game overs raise the count to 1, 2 and 3 and leave the game screen
        // shown.
        for (int i = 1; i <= 3; i++) {
            midlet.gameScreen.onGameOver();
            assertEquals(i, HelpScreen.loadRecord("RameMyAppSuper")[0]);
            assertSame(midlet.gameScreen, Emulator.current(midlet));
        }
        midlet.gameScreen.onGameOver();
        Emulator.waitUntil("the prompt shows", () -> Emulator.current(midlet) instanceof Alert);
        Alert prompt = (Alert) Emulator.current(midlet);
        assertEquals("Rate me", prompt.getTitle());
        assertEquals("Enjoying the game? Please rate it now.", prompt.getString());

        midlet.commandAction(ApplicationMidlet.RATEME_CANCEL, prompt);
        assertEquals(0, HelpScreen.loadRecord("RameMyAppSuper")[0]);
        Emulator.waitUntil("the game comes back", () -> Emulator.current(midlet) == midlet.gameScreen);
    }
}
