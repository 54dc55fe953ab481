/*
 * Checks the ad paths of the game screen on one emulated MIDlet shared by both tests: banner
 * answers fill the top and bottom bars, an error answer or an answer without an image falls back
 * to a placeholder, and a full-screen ad shows on a game start and is closed by keys.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class AdsTest {

    private static ApplicationMidlet midlet;

    @BeforeClass
    public static void start() throws Exception {
        midlet = Emulator.startGame();
    }

    @Test
    public void aBannerAdFillsBothStripsAndAnErrorOrNoImageGivesThePlaceholder() throws Exception {
        // A set bottom link means an answer has arrived; both bars then hold the same 240 by 50
        // image and the same link.
        Emulator.waitUntil("a banner ad arrives", () -> AdInfo.bottomUrl != null);
        Image ad = AdInfo.topImage;
        assertSame(ad, AdInfo.bottomImage);
        assertEquals(240, ad.getWidth());
        assertEquals(50, ad.getHeight());
        assertTrue(AdInfo.bottomUrl.startsWith("http://ads.example/click?app=demo-app"));
        assertEquals(AdInfo.bottomUrl, AdInfo.topUrl);

        // An error answer replaces the received ad with one placeholder image shared by both bars,
        // plus a fixed fallback link.
        midlet.gameScreen.adsReceivedError(1);
        Image placeholder = AdInfo.topImage;
        assertNotSame(ad, placeholder);
        assertSame(placeholder, AdInfo.bottomImage);
        assertEquals("http://www.games.example", AdInfo.bottomUrl);

        // An answer whose image element is null keeps the placeholder and the fallback link, so
        // the link it carries is not used.
        Vector noImage = new Vector();
        noImage.addElement(null);
        noImage.addElement("http://ads.example/other");
        midlet.gameScreen.adsReceived(noImage);
        assertSame(placeholder, AdInfo.topImage);
        assertEquals("http://www.games.example", AdInfo.topUrl);
    }

    @Test
    public void aFullScreenAdShowsAsAGameStartsAndClosingItGoesBackToTheGame() throws Exception {
        Emulator.waitUntil("a full-screen ad is loaded", () -> FullScreenAd.adImage != null);
        midlet.StartGameScreen();
        Emulator.waitUntil("the ad shows", () -> GameScreen.state == GameScreen.STATE_AD);
        // The down key and then select close the ad; play resumes and the ad delay is cleared.
        midlet.gameScreen.keyPressed(-2);
        midlet.gameScreen.keyPressed(-5);
        assertEquals(GameScreen.STATE_GAME, GameScreen.state);
        assertFalse(GameScreen.adDelay);

        // A fresh ad given a key it does not handle leaves state 4, which the message counts as
        // the game.
        new FullScreenAd(midlet).handleKey(Canvas.KEY_NUM4);
        assertEquals("a key outside the ad goes to the game", 4, GameScreen.state);
    }
}
