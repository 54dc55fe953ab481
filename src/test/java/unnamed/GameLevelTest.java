/*
 * Checks GameLevel's input rules, the weapon keys and the shooter's repeated hits on an enemy, by
 * calling handleInput directly. Before each test the level and the canvas key flags are reset, and
 * every slot's sprites are parked off screen at x -60, so only a sprite that a test places can be
 * hit.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import MelnoVio.ApplicationMidlet;
import MelnoVio.Emulator;
import MelnoVio.GameScreen;

/**
 * The level's rules, run on the started MIDlet's level while play is off, so that its own timer
 * leaves the level alone.
 */
public class GameLevelTest {

    private static GameLevel level;

    @BeforeClass
    public static void start() throws Exception {
        ApplicationMidlet midlet = Emulator.startGame();
        level = Emulator.level(midlet);
    }

    @Before
    public void resetLevel() {
        GameScreen.controlsActive = false;
        level.reset();
        GameScreen canvas = level.canvas;
        canvas.selectFlag = canvas.pressRightFlag = canvas.pressGrenadeFlag = false;
        // Parked at x -60, the bomb, missile and rocket sprites sit in rows 120, 170 and 220, out
        // of the shooter's reach.
        for (int i = 0; i < GameLevel.slotCount; i++) {
            level.bombs[i].sprite.setPosition(-60, 120);
            level.missiles[i].sprite.setPosition(-60, 170);
            level.rockets[i].sprite.setPosition(-60, 220);
        }
    }

    @Test
    public void weaponKeysSwitchModeAndSpendStockOnlyWhenThereIsStock() {
        assertEquals("nothing stored yet", 3, GameLevel.bombRemaining);
        GameLevel.supreGunRemaining = 3;
        // With 3 guns in stock, a right press switches to mode 2 and spends one gun, leaving 2.
        level.canvas.pressRightFlag = true;
        level.handleInput();
        assertEquals(2, level.state);
        assertEquals(2, GameLevel.supreGunRemaining);

        level.state = 1;
        level.canvas.pressRightFlag = false;
        // With no bombs in stock, the grenade key neither switches mode nor lowers the count below
        // 0.
        GameLevel.bombRemaining = 0;
        level.canvas.pressGrenadeFlag = true;
        level.handleInput();
        assertEquals(1, level.state);
        assertEquals(0, GameLevel.bombRemaining);
    }

    @Test
    public void theFourthShooterHitResetsTheEnemy() {
        // A shooter at y 130 lines up with the bomb placed at (50, 120), so each handleInput with
        // Select held scores one hit.
        level.shooter.yPosition = 130;
        level.bombs[0].sprite.setPosition(50, 120);
        level.canvas.selectFlag = true;
        double score = GameScreen.currentScore;
        level.handleInput();
        assertFalse(level.bombs[0].hit);
        level.handleInput();
        assertTrue("red after the second hit", level.bombs[0].hit);
        level.handleInput();
        level.handleInput();
        assertFalse("reset by the fourth hit", level.bombs[0].hit);
        // Each of the four hits adds one to the score.
        assertEquals(score + 4, GameScreen.currentScore, 0);
        level.handleInput();
        level.handleInput();
        assertTrue("counting again from four", level.bombs[0].hit);
    }
}
