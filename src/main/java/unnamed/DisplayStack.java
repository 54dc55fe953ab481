package unnamed;

import java.util.Stack;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * Shows screens over the current one and brings back the one under them.
 */
public final class DisplayStack {

    private Display display;
    private Stack under = new Stack();

    public DisplayStack(MIDlet midlet) {
        display = Display.getDisplay(midlet);
    }

    /**
     * Shows the screen, keeping the current one to come back to.
     */
    public void show(Displayable screen) {
        // Pushes whatever is current, which is null if no screen has been set yet.
        under.push(display.getCurrent());
        display.setCurrent(screen);
    }

    /**
     * Brings back the screen that was current when the last shown one came up.
     */
    public void hide() {
        // A hide without a matching show does nothing.
        if (!under.empty()) {
            display.setCurrent((Displayable) under.pop());
        }
    }
}
