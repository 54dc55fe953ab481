/* Stand-in for the ad service client: no ad server is reached, the ads are made here. */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

/**
 * Answers each request on its own thread with an ad made from its arguments: an image of the
 * asked size, a click URL and a text naming the app id and store. A zero width or height gets
 * an error instead. The test flag is not used.
 */
public final class AdView {

    /** The text of the last ad given out. */
    public static String adContent = "";
    private static int served = 0;
    private MIDlet midlet;
    private String appId;
    private String appStore;
    private int width;
    private int height;
    private AdsListener listener;

    public AdView(MIDlet midlet, String appId, int width, int height, AdsListener listener, String appStore, String testFlag) {
        this.midlet = midlet;
        this.appId = appId;
        this.width = width;
        this.height = height;
        this.listener = listener;
        this.appStore = appStore;
    }

    public void request() {
        new Thread() {
            public void run() {
                answer();
            }
        }.start();
    }

    public void requestAds() {
        request();
    }

    private void answer() {
        if (width <= 0 || height <= 0) {
            listener.adsReceivedError(1);
            return;
        }
        int number;
        synchronized (AdView.class) {
            number = ++served;
        }
        String text = "Ad " + number + " for " + appId + " (" + appStore + ")";
        Image image = Image.createImage(width, height);
        Graphics g = image.getGraphics();
        g.setColor(number % 2 == 0 ? 0x2060A0 : 0x20A060);
        g.fillRect(0, 0, width, height);
        g.setColor(0xFFFFFF);
        g.drawString(text, width / 2, height / 2, Graphics.HCENTER | Graphics.BASELINE);
        int[] pixels = new int[width * height];
        image.getRGB(pixels, 0, width, 0, 0, width, height);
        Vector ad = new Vector();
        ad.addElement(Image.createRGBImage(pixels, width, height, false));
        ad.addElement("http://ads.example/click?app=" + appId + "&ad=" + number);
        ad.addElement(appStore);
        ad.addElement(text);
        adContent = text;
        listener.adsReceived(ad);
    }

    public void openUrl(String url) {
        try {
            midlet.platformRequest(url);
        } catch (Exception e) {
            System.out.println("Ad link error " + e);
        }
    }
}
