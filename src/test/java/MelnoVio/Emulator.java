package MelnoVio;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import org.microemu.app.Headless;

import unnamed.GameLevel;

/**
 * Starts a MIDlet in MicroEmulator's headless mode, in this JVM, with the suite's descriptor at
 * 240x320 and its records in memory, and waits on what it shows.
 */
public final class Emulator {

    public interface Condition {
        boolean holds() throws Exception;
    }

    public static void start(String midletClass) {
        // Records live in memory, so each test JVM starts with empty record stores.
        Headless.main(new String[] {"--propertiesjad", "app.jad", "--resizableDevice", "240", "320",
                "--rms", "memory", "--usesystemclassloader", midletClass});
    }

    /** Starts the game MIDlet and waits until it has been built. */
    public static ApplicationMidlet startGame() throws Exception {
        start("MelnoVio.ApplicationMidlet");
        // Also waits on gameScreen, since tests use it right away.
        waitUntil("the game MIDlet is built", () -> ApplicationMidlet.instance != null && ApplicationMidlet.instance.gameScreen != null);
        return ApplicationMidlet.instance;
    }

    /** Starts the game MIDlet and waits until its title screen shows. */
    public static ApplicationMidlet startToTitle() throws Exception {
        ApplicationMidlet midlet = startGame();
        waitUntil("the title screen shows", () -> current(midlet) instanceof ImageUtils);
        return midlet;
    }

    public static void waitUntil(String what, Condition condition) throws Exception {
        // 30 s limit, polled every 20 ms; the error names what was awaited.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting until " + what);
            }
            Thread.sleep(20);
        }
    }

    public static Displayable current(MIDlet midlet) {
        return Display.getDisplay(midlet).getCurrent();
    }

    /** The level the game screen plays. */
    public static GameLevel level(ApplicationMidlet midlet) throws Exception {
        Field field = GameScreen.class.getDeclaredField("level");
        // setAccessible lets this read the field whatever its access.
        field.setAccessible(true);
        return (GameLevel) field.get(midlet.gameScreen);
    }

    /** Waits until the ad delay of a game start ends, and lets a full-screen ad that came up go. */
    public static void passAd(ApplicationMidlet midlet) throws Exception {
        // Either the delay ends with no ad, or an ad came up and must be closed.
        waitUntil("the ad delay ends", () -> !GameScreen.adDelay || GameScreen.state == GameScreen.STATE_AD);
        if (GameScreen.state == GameScreen.STATE_AD) {
            // -5 closes the ad.
            midlet.gameScreen.keyPressed(-5);
        }
    }

    /**
     * Starts a game as the menu's Play does, lets a full-screen ad that comes up go, closes the
     * help image and waits until play runs.
     */
    public static void play(ApplicationMidlet midlet) throws Exception {
        midlet.StartGameScreen();
        passAd(midlet);
        // This -5 closes the help image.
        midlet.gameScreen.keyPressed(-5);
        // Play runs once controls are on and the ready banner is gone.
        waitUntil("play runs", () -> GameScreen.controlsActive && !GameScreen.readyShown);
    }
}
