package MelnoVio;

import java.util.TimerTask;

/**
 * The timer task used in canvas.
 */
final class GameTimerTask extends TimerTask {

    private int ticks = 0;
    private int phaseOneTicks;
    private int phaseTwoTicks;
    private GameScreen game;

    /**
     * Default constructor
     * @param game The game to be rendered on canvas.
     */
    public GameTimerTask(GameScreen game) {
        this.game = game;
        // Both phases last 20 ticks and share one counter, so the two delays should not run at the
        // same time.
        this.phaseOneTicks = 20;
        this.phaseTwoTicks = 20;
    }

    public final void run() {

        game.refresh();
        if (GameScreen.readyShown) {
            ticks = ticks + 1;
            if (ticks == phaseOneTicks) {
                ticks = 0;
                GameScreen.readyShown = false;
                // After the start delay the game enters STATE_GAME and its controls turn active.
                GameScreen.state = GameScreen.STATE_GAME;
                GameScreen.controlsActive = true;
            }
        }
        if (GameScreen.adDelay) {
            ticks = ticks + 1;
            if (ticks == phaseTwoTicks) {
                ticks = 0;
                // After the ad delay an ad is shown only if one is ready; otherwise play resumes
                // directly.
                if (FullScreenAd.adImage != null) {
                    GameScreen.state = GameScreen.STATE_AD;
                } else {
                    GameScreen.resumeGame();
                }
            }
        }
    }
}
