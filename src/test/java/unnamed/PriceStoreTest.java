/*
 * Saves prices under two record names, where "Prices-go" is a prefix of "Prices-gold", and checks
 * that each name loads back its own value.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import MelnoVio.Emulator;

public class PriceStoreTest {

    @Test
    public void aNameThatBeginsAnotherLeavesTheOtherPriceAlone() throws Exception {
        Emulator.startGame();
        PriceStore store = new PriceStore();
        store.savePrice("Prices-gold", "5:6");
        store.savePrice("Prices-go", "1:2");
        assertEquals("5:6", store.loadValue("Prices-gold"));
        assertEquals("1:2", store.loadValue("Prices-go"));
        store.close();
    }
}
