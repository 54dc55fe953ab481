package MelnoVio;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The splash shown as the MIDlet starts. While running it fills a progress bar; when the bar is
 * full it stops and hands over to the midlet's rate-me set-up, which shows the title screen.
 */
public final class MainMenuScreen extends Canvas implements Runnable {

    private static final int STEPS = 20;
    private ApplicationMidlet midlet;
    private boolean running = false;
    private int step;

    /**
     * Default constructor
     * @param midlet The midlet.
     */
    public MainMenuScreen(ApplicationMidlet midlet) {
        this.midlet = midlet;
        setFullScreenMode(true);
    }

    /**
     * Turning it on starts the splash from the beginning unless it is already running.
     */
    public void setRunning(boolean running) {
        // A second true while running only keeps it running; no new thread starts.
        if (running && !this.running) {
            step = 0;
            this.running = true;
            new Thread(this).start();
        } else {
            // False makes run leave its loop within one step, with no hand-over.
            this.running = running;
        }
    }

    public void run() {
        // 20 steps of 75 ms take about 1.5 s to fill the bar.
        while (running && step < STEPS) {
            step++;
            repaint();
            try {
                Thread.sleep(75);
            } catch (InterruptedException e) {
            }
        }
        // Only a run that was not stopped hands over, and it clears the flag first.
        if (running) {
            running = false;
            midlet.initRateUi();
        }
    }

    protected void paint(Graphics g) {
        int w = getWidth(), h = getHeight();
        g.setColor(0x000000);
        g.fillRect(0, 0, w, h);
        g.setColor(0xFFFFFF);
        g.drawString("Loading...", w / 2, h / 2 - 20, Graphics.HCENTER | Graphics.BOTTOM);
        g.drawRect(w / 6, h / 2, w * 2 / 3, 8);
        // Multiplies before dividing. On a 240 px screen the frame is 160 px, so step 5 fills 160
        // * 5 / 20 = 40 px.
        g.fillRect(w / 6, h / 2, w * 2 / 3 * step / STEPS, 8);
    }
}
