package MelnoVio;

import javax.microedition.lcdui.Image;

/**
 * The banner ad shown in the two 50 px bars at the top and bottom of the screens.
 */
public final class AdInfo {

    /**
     * Null until first set; the menu's paint swallows the error a missing image causes.
     */
    public static Image topImage;
    public static Image bottomImage;
    public static String topUrl;
    public static String bottomUrl;
}
