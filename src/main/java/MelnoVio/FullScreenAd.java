package MelnoVio;

import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdView;
import unnamed.AdsListener;

/**
 * Creates and renders Ads Types - Full Screen Ads
 */
public final class FullScreenAd implements AdsListener {
    //Create AdView object
    private AdView adRequest;
    /**
     * Two static slots: adImage is the ad being shown, and nextAdImage is a received ad waiting
     * for the shown slot to free up.
     */
    public static Image adImage = null;
    private static Image nextAdImage = null;
    private static Image close_icon;
    private static Image close_pressIcon;
    private String nextAdUrl = "";
    private String adUrl = "";
    private ApplicationMidlet midlet;
    private int selectedButton = 1;
    private int screenWidth;
    private int screenHeight;
    private boolean ActiveScreen = true;
    private static int ANCHOR = Graphics.VCENTER | Graphics.HCENTER;

    /**
     * Default constructor
     * @param midlet The midlet.
     */
    public FullScreenAd(ApplicationMidlet midlet) {
        this.midlet = midlet;
        // The loader thread starts in the constructor, before setScreenSize, so a request may
        // carry a zero width and height.
        Thread adthread = new Thread(new AdLoaderTask(this));
        adthread.start();
    }

    /**
     * Requests a new ad when one of the ad slots is free.
     */
    public final void requestAd() {
        // A new request is only made while at least one slot is empty.
        if (adImage == null || nextAdImage == null) {
            adRequest = new AdView(midlet, GameConfig.appId, screenWidth, screenHeight, this, GameConfig.appStore, "false");
            //To request ads for application
            adRequest.request();
        }
    }

    /**
     * Set Screen sizes and required UI resources
     */
    public final void setScreenSize(int width, int height) {
        screenHeight = height;
        screenWidth = width;
        try {
            // Both close icons are scaled to 25 by 25; if loading fails they stay null and
            // painting or touch handling of the ad then fails.
            close_icon = ImageUtils.scale(Image.createImage("/res/FullAdIcon/close.png"), 25, 25);
            close_pressIcon = ImageUtils.scale(Image.createImage("/res/FullAdIcon/close1.png"), 25, 25);
        } catch (Exception e) {
            System.out.println("Full Screen Ad Image Load Error " + e);
        }
    }

    /**
     * To paint rcvd ads and close buttons on Full screen ad.
     */
    public final void paintAd(Graphics g) {
        try {
            // The ad is centered; the close button sits just above its top-left corner, e.g. a
            // screen of 320, an ad of 200 and an icon of 25 give a bottom edge at 72.
            g.drawImage(adImage, screenWidth / 2, screenHeight / 2, ANCHOR);
            if (selectedButton == 1) {
                g.drawImage(close_pressIcon, 0, (screenHeight - adImage.getHeight() + close_icon.getHeight()) / 2, Graphics.BOTTOM | Graphics.LEFT);
            } else {
                g.drawImage(close_icon, 0, (screenHeight - adImage.getHeight() + close_icon.getHeight()) / 2, Graphics.BOTTOM | Graphics.LEFT);
            }
        } catch (Exception e) {
            System.out.println("Exception in drawing full screen ads  - -  " + e);
        }
    }

    /**
     * Handles key events, opens the sub-ads in browser on click of Ads and
     * toggles the selected button.
     */
    protected final void handleKey(int keyCode) {
        if (ActiveScreen == true) {
            // Keys only act while the game is showing the ad; the select key either opens the ad
            // or closes it depending on the highlighted button.
            if (GameScreen.state == GameScreen.STATE_AD) {
                switch (keyCode) {
                    case -5:
                        if (selectedButton == 1) {
                            openAdLink();
                            return;
                        } else {
                            GameScreen.resumeGame();
                            adImage = null;
                        }
                        break;
                    // Up and down both flip between button 1, the ad link, and button 2, the close
                    // button.
                    case -2:
                        if (selectedButton == 1) {
                            selectedButton = 2;
                        } else {
                            selectedButton = 1;
                        }
                        break;
                    case -1:
                        if (selectedButton == 1) {
                            selectedButton = 2;
                        } else {
                            selectedButton = 1;
                        }
                        break;
                    default:
                        break;
                }
            } else {
                midlet.gameScreen.keyPressed(keyCode);
            }
        }
        return;
    }

    /**
     * Handles pointer event on ads and closes the ads if user has clicked
     * the close button on full screen ad
     */
    public final void handlePointer(int x, int y) {

        // The hit test is a 25-pixel band around the close icon; a touch anywhere else opens the
        // ad link.
        if (x < close_pressIcon.getWidth() && x > 0 && y > (screenHeight - adImage.getHeight() - close_icon.getHeight()) / 2 && y < (screenHeight - adImage.getHeight()) / 2 + close_icon.getHeight()) {
            GameScreen.resumeGame();
            adImage = null;
        } else {
            openAdLink();
        }
        return;
    }

    /**
     * To open sub ads link in browser
     */
    private void openAdLink() {
        try {
            // The game resumes before the browser is opened; the shown ad is only cleared when the
            // request does not throw.
            GameScreen.resumeGame();
            midlet.platformRequest(adUrl);
            adImage = null;
        } catch (ConnectionNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * This method is called by the ad library, when ads are successfully received.
     */
    public final void adsReceived(Vector vector) {
        // Element 0 of the vector is the image and element 1 its URL; a new ad is kept only if the
        // waiting slot is empty.
        if (nextAdImage == null) {
            nextAdImage = (Image) vector.elementAt(0);
            nextAdUrl = (String) vector.elementAt(1);
        }
        // A waiting ad is moved to the shown slot as soon as it is free, which empties the waiting
        // slot for the next request.
        if (nextAdImage != null && adImage == null) {
            adImage = nextAdImage;
            adUrl = nextAdUrl;
            nextAdImage = null;
            nextAdUrl = "";
        }
    }

    /**
     * This method is called by the ad library, when an error occurs in receiving ads.
     */
    public final void adsReceivedError(int errorCode) {
    }
}
