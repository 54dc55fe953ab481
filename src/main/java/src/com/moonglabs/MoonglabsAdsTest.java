/*
 * Runs a MIDlet that shows a form with three commands and, when the user picks Get New Ads, asks
 * an AdView for an ad. The AdView is built in the constructor with this object as its listener.
 * The view replies through adsReceived, which replaces the form's contents with the ad's image or
 * text plus AdView.adContent and keeps the ad's URL in currentUrl. Click hands that URL to
 * AdView.openUrl, so the URL is null until an ad has arrived.
 */
package src.com.moonglabs;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import unnamed.AdView;
import unnamed.AdsListener;

/**
 * Test MIDlet that requests ads and shows the received image or text on a form.
 */
public class MoonglabsAdsTest
extends MIDlet
implements CommandListener, AdsListener  {
    private Display display;
    public Form form;
    private Command adsCommand;
    private Command clickCommand;
    private Command exitCommand;
    private AdView adsView = null;
    private String currentUrl = null;

    public MoonglabsAdsTest() {
        // The same object is passed twice: once as the MIDlet and once as the AdsListener that
        // gets the replies.
        adsView = new AdView(this, "YOUR_APP_ID", 240, 320, this, "Other", "true");
        form = new Form("Get Ads");
        adsCommand = new Command("Get New Ads", Command.OK, 2);
        clickCommand = new Command("Click", Command.ITEM, 2);
        exitCommand = new Command("exit", Command.EXIT, 2);
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        this.notifyDestroyed();
    }

    public void startApp() {
        display = Display.getDisplay(this);
        form.append("Adsdemo");
        form.addCommand(adsCommand);
        form.addCommand(clickCommand);
        form.addCommand(exitCommand);
        form.setCommandListener(this);
        display.setCurrent(form);
    }

    public void commandAction(Command c, Displayable d) {

        c.getLabel();

        if (c == adsCommand) {

            // Clears the previous ad first; the new one is appended when adsReceived is called.
            form.deleteAll();
            adsView.requestAds();

        } else if (c == clickCommand) {

            adsView.openUrl(currentUrl);

        } else if (c == exitCommand) {

            // A MIDlet may not call System.exit; it exits through destroyApp.
            destroyApp(true);

        }

    }

    public void adsReceived(Vector vector) {

        try {

            // The vector is read by position: 0 is the image, null for a text ad, 1 is the click
            // URL and 3 is the text. A failed cast or a bad index is caught below and ignored.
            Image img = (Image)vector.elementAt(0);
            String text = (String)vector.elementAt(3);
            form.deleteAll();
            if(null != img) {
                form.append(img);
            } else {
                form.append(text);
            }
            currentUrl = (String)vector.elementAt(1);
            form.append(AdView.adContent);

            // A text-only ad has no image size to show.
            if(null != img) {
                form.append("image size "+img.getHeight());
            }
            display.setCurrent(form);

        } catch(Exception err) {

        }

    }

    public void adsReceivedError(int errorCode) {
        
    }


}
