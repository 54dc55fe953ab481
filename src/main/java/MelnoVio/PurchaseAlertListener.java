package MelnoVio;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

/**
 * The missing-component alert's commands: Install opens the install page named by the
 * descriptor's Install-URL, Exit leaves the MIDlet.
 */
final class PurchaseAlertListener implements CommandListener {

    private PurchaseCanvas canvas;
    private Command install;
    private Command exit;

    public PurchaseAlertListener(PurchaseCanvas canvas, Command install, Command exit) {
        this.canvas = canvas;
        this.install = install;
        this.exit = exit;
    }

    public void commandAction(Command c, Displayable d) {
        ApplicationMidlet midlet = PurchaseCanvas.midletOf(canvas);
        // Commands are matched by identity, so these must be the same objects added to the alert.
        if (c == install) {
            // If the descriptor has no Install-URL, null is passed on.
            midlet.iOpenUrl(midlet.getAppProperty("Install-URL"));
        } else if (c == exit) {
            midlet.exitApp();
        }
    }
}
