package MelnoVio;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The title screen shown once the splash has ended; any key or tap goes on to the intro menu.
 * It also loads the back icon the other screens draw, and scales images for them.
 */
public final class ImageUtils extends Canvas {

    /**
     * The back icon drawn in the bottom-right corner of the game, score, shop and help screens.
     */
    public static Image backIcon;
    private ApplicationMidlet midlet;

    /**
     * Default constructor
     * @param midlet The midlet.
     */
    public ImageUtils(ApplicationMidlet midlet) {
        this.midlet = midlet;
        // Full screen, so getWidth and getHeight cover the whole display.
        setFullScreenMode(true);
        try {
            // A failed load only logs and leaves the icon null.
            backIcon = Image.createImage("/res/back.png");
        } catch (IOException e) {
            System.out.println("Back icon load error " + e);
        }
    }

    /**
     * Resizes an image to the given size, picking the nearest source pixel for each target pixel.
     */
    public static Image scale(Image source, int width, int height) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        int[] sourcePixels = new int[sourceWidth * sourceHeight];
        source.getRGB(sourcePixels, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // This is the offset of the source row for target row y. Division floors, so 10 target
            // rows over 20 source rows give row 6 for y = 3.
            int row = (y * sourceHeight / height) * sourceWidth;
            for (int x = 0; x < width; x++) {
                // For x < width, x * sourceWidth / width stays below sourceWidth, so the index
                // stays in the row. Going from 240 to 120 wide takes every second pixel.
                pixels[y * width + x] = sourcePixels[row + x * sourceWidth / width];
            }
        }
        // true keeps the alpha of the source pixels.
        return Image.createRGBImage(pixels, width, height, true);
    }

    protected void paint(Graphics g) {
        g.drawImage(GameScreen.backgroundImage, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        g.setColor(0xFFFFFF);
        g.drawString("Press any key", getWidth() / 2, getHeight() - 60, Graphics.HCENTER | Graphics.TOP);
    }

    protected void keyPressed(int keyCode) {
        // Any key leaves; the key code is not looked at.
        midlet.showIntroScreen();
    }

    protected void pointerPressed(int x, int y) {
        midlet.showIntroScreen();
    }
}
