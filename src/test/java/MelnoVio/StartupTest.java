/*
 * Starts the game and follows it from the splash to the title screen, then to the intro menu after
 * a Select key.
 */
package MelnoVio;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartupTest {

    @Test
    public void splashThenTitleThenKeyBringsIntroMenu() throws Exception {
        ApplicationMidlet midlet = Emulator.startGame();
        Emulator.waitUntil("the splash shows", () -> Emulator.current(midlet) instanceof MainMenuScreen);
        Emulator.waitUntil("the title screen shows", () -> Emulator.current(midlet) instanceof ImageUtils);
        // The rate-me commands must already exist by the time the title shows.
        assertTrue("initRateUi has set up the rate-me commands", ApplicationMidlet.RATEME_NOW != null);
        ((ImageUtils) Emulator.current(midlet)).keyPressed(-5);
        Emulator.waitUntil("the intro menu shows", () -> Emulator.current(midlet) instanceof MenuScreen);
        // The intro menu sets ScreenNo to 1.
        assertTrue(ApplicationMidlet.ScreenNo == 1);
    }
}
