/*
 * Starts the MoonglabsAdsTest MIDlet and fires its private commands through reflection. It checks
 * that the ads command fills the form with the stub ad's image, text and size line, and that the
 * exit command destroys the MIDlet.
 */
package src.com.moonglabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;
import org.microemu.MIDletBridge;

import MelnoVio.Emulator;
import unnamed.AdView;

public class MoonglabsAdsTestTest {

    @Test
    public void getNewAdsFillsTheForm() throws Exception {
        Emulator.start("src.com.moonglabs.MoonglabsAdsTest");
        Emulator.waitUntil("the form shows", () -> MIDletBridge.getCurrentMIDlet() instanceof MoonglabsAdsTest
                && Emulator.current(MIDletBridge.getCurrentMIDlet()) != null);
        MoonglabsAdsTest midlet = (MoonglabsAdsTest) MIDletBridge.getCurrentMIDlet();
        // adsCommand is private, so it is read through reflection to pass the same Command
        // instance that commandAction compares against.
        Field field = MoonglabsAdsTest.class.getDeclaredField("adsCommand");
        field.setAccessible(true);
        midlet.commandAction((Command) field.get(midlet), midlet.form);
        // AdView answers on its own thread, so the test waits until the form holds three items.
        Emulator.waitUntil("the ad fills the form", () -> midlet.form.size() == 3);
        assertTrue(midlet.form.get(0) instanceof ImageItem);
        // adContent keeps the text of the last ad given out.
        assertEquals(AdView.adContent, ((StringItem) midlet.form.get(1)).getText());
        assertEquals("image size 320", ((StringItem) midlet.form.get(2)).getText());

        field = MoonglabsAdsTest.class.getDeclaredField("exitCommand");
        field.setAccessible(true);
        midlet.commandAction((Command) field.get(midlet), midlet.form);
        assertNull("exit destroys the MIDlet", MIDletBridge.getMIDletContext(midlet));
    }
}
