package MelnoVio;

import java.util.TimerTask;

/**
 * The timer task used in canvas.
 */
final class GameTimerTask extends TimerTask {

    private int ticks = 0;
    private int readyTicks;
    private int adDelayTicks;
    private GameScreen game;

    /**
     * Default constructor
     * @param game The game to be rendered on canvas.
     */
    public GameTimerTask(GameScreen game) {
        this.game = game;
        // The ready and ad delays both last 20 ticks and share one counter, so they should not run
        // at the same time.
        this.readyTicks = 20;
        this.adDelayTicks = 20;
    }

    public final void run() {

        game.refresh();
        if (GameScreen.readyShown) {
            ticks = ticks + 1;
            if (ticks == readyTicks) {
                ticks = 0;
                GameScreen.readyShown = false;
                // After the start delay the game enters STATE_GAME and its controls turn active.
                GameScreen.state = GameScreen.STATE_GAME;
                GameScreen.controlsActive = true;
            }
        }
        if (GameScreen.adDelay) {
            ticks = ticks + 1;
            if (ticks == adDelayTicks) {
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
