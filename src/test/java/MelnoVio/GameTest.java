/*
 * Plays a game on the emulated MIDlet from the title screen to game over, then checks that
 * onGameOver keeps the best score in memory and in AdStorage under "MAXscore", stored in the
 * float's string form.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.AdStorage;

public class GameTest {

    private static ApplicationMidlet midlet;

    @BeforeClass
    public static void start() throws Exception {
        midlet = Emulator.startToTitle();
    }

    @Test
    public void aGamePlaysFromStartToGameOverAndKeepsTheBestScore() throws Exception {
        // A stored best of "0.0" lets the first scoring game beat it.
        AdStorage.saveValue("MAXscore", "0.0");
        Emulator.play(midlet);
        GameScreen game = midlet.gameScreen;
        // Down to the lowest lane, whose enemies come in first, then hold fire.
        game.keyPressed(Canvas.KEY_NUM8);
        // The sleep keeps key 8 held long enough for the move down.
        Thread.sleep(600);
        game.keyReleased(Canvas.KEY_NUM8);
        game.keyPressed(Canvas.KEY_NUM5);
        Emulator.waitUntil("a hit scores", () -> GameScreen.currentScore > 0);
        Emulator.waitUntil("the enemies at the bases end the game", () -> GameScreen.gameOver);
        assertFalse(GameScreen.controlsActive);
        // A delta of 0 needs an exact match: a first game that beats 0 becomes the best, and it is
        // stored as "" + the float, for example "12.0".
        assertEquals(GameScreen.currentScore, GameScreen.maxScore, 0);
        assertEquals("" + GameScreen.maxScore, AdStorage.getValue("MAXscore"));
    }

    @Test
    public void theBestScoreIsKeptOnlyWhenBeaten() {
        GameScreen.maxScore = 10;
        AdStorage.saveValue("MAXscore", "10.0");
        GameScreen.currentScore = 5;
        // 5 does not beat 10, so both values stay the same; 12 then beats it and becomes the best
        // in memory and in storage, and gameOver is set either way.
        midlet.gameScreen.onGameOver();
        assertEquals(10, GameScreen.maxScore, 0);
        assertEquals("10.0", AdStorage.getValue("MAXscore"));
        GameScreen.currentScore = 12;
        midlet.gameScreen.onGameOver();
        assertEquals(12, GameScreen.maxScore, 0);
        assertEquals("12.0", AdStorage.getValue("MAXscore"));
        assertTrue(GameScreen.gameOver);
    }
}
