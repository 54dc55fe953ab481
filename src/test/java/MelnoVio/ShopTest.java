/*
 * Drives the shop and the coin-pack purchases of one game that is started to the title screen,
 * using key and pointer events. It checks coins, weapon stock and their stored string values. The
 * tests share the MIDlet and the static counts it keeps, so each test reads coins at its start and
 * compares against that. The billing stub answers status 1 (unpaid) unless answerPaid(true) was
 * called, and the @After turns it back to unpaid.
 */
package MelnoVio;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import unnamed.AdRecord;
import unnamed.AdStorage;
import unnamed.GameLevel;
import unnamed.PaymentManager;
import unnamed.ShopMenu;

public class ShopTest {

    private static ApplicationMidlet midlet;
    private static int startCoins;

    @BeforeClass
    public static void start() throws Exception {
        // Coins are read here, before any test buys anything, so the new-player check of 1000
        // holds whichever test runs first.
        midlet = Emulator.startToTitle();
        startCoins = ShopMenu.coins;
    }

    @After
    public void unpaid() {
        PaymentManager.answerPaid(false);
    }

    @Test
    public void theShopSellsForFiveHundredCoinsAndRefusesWithFewer() throws Exception {
        assertEquals("a new player's coins", 1000, startCoins);
        Emulator.play(midlet);
        int coins = ShopMenu.coins;
        GameScreen game = midlet.gameScreen;
        int bombs = GameLevel.bombRemaining;
        game.keyPressed(Canvas.KEY_NUM4);
        assertEquals(4, GameScreen.state);
        // A tap on the first row buys three bombs for 500 coins, for example taking 1000 coins to
        // 500, and returns to play.
        game.pointerReleased(120, 130);
        assertEquals(coins - 500, ShopMenu.coins);
        assertEquals(bombs + 3, GameLevel.bombRemaining);
        assertEquals("" + (coins - 500), AdStorage.getValue("no_of_coins"));
        assertEquals("" + (bombs + 3), AdStorage.getValue("BombRemaining"));
        assertEquals(GameScreen.STATE_GAME, GameScreen.state);

        int guns = GameLevel.supreGunRemaining;
        // 1000 coins pays for exactly two 500-coin rows, leaving 0.
        ShopMenu.coins = 1000;
        game.keyPressed(Canvas.KEY_NUM4);
        game.keyReleased(-2);
        game.keyReleased(-5);
        assertEquals("Down, Select", guns + 3, GameLevel.supreGunRemaining);
        game.keyPressed(Canvas.KEY_NUM4);
        game.pointerReleased(120, 180);
        assertEquals("row 2 tapped", guns + 6, GameLevel.supreGunRemaining);
        assertEquals(bombs + 3, GameLevel.bombRemaining);
        assertEquals(0, ShopMenu.coins);
        assertEquals("" + (guns + 6), AdStorage.getValue("SupreGunRemaining"));

        // 400 is below the 500 price, so the tap changes nothing and the shop stays open.
        ShopMenu.coins = 400;
        game.keyPressed(Canvas.KEY_NUM4);
        game.pointerReleased(120, 130);
        assertEquals(400, ShopMenu.coins);
        assertEquals(bombs + 3, GameLevel.bombRemaining);
        assertEquals(4, GameScreen.state);
    }

    private static void waitForRestart() throws Exception {
        // A purchase answer takes the game out of the menu state; the ad shown then is passed
        // before the checks go on.
        Emulator.waitUntil("the game restarts", () -> GameScreen.state != GameScreen.STATE_MENU);
        Emulator.passAd(midlet);
    }

    @Test
    public void aCoinPackIsCreditedOnlyWhenPaid() throws Exception {
        int coins = ShopMenu.coins;
        GameScreen.state = GameScreen.STATE_MENU;
        midlet.gameScreen.keyReleased(-2);
        midlet.gameScreen.keyReleased(-5);
        // Gives an asynchronous answer time to arrive before checking that an unpaid purchase
        // credits nothing.
        Thread.sleep(500);
        assertEquals("unpaid", coins, ShopMenu.coins);
        assertEquals(GameScreen.STATE_MENU, GameScreen.state);

        PaymentManager.answerPaid(true);
        midlet.gameScreen.pointerReleased(120, 160);
        waitForRestart();
        assertEquals(coins + 1000, ShopMenu.coins);
        assertEquals("" + (coins + 1000), AdStorage.getValue("no_of_coins"));
        // A fresh session on the same store reloads until the count for productIds[1] reads 1,
        // since saving may lag behind the credit.
        StoreSession saved = new StoreSession("NIAPExampleMIDlet");
        Emulator.waitUntil("the count is saved", () -> {
            saved.load();
            return saved.getQuantity(PurchaseCanvas.productIds[1]) == 1;
        });
    }

    @Test
    public void aPurchaseAnsweredBeforeTheStoreIsReadyIsHeldUntilItIs() throws Exception {
        int coins = ShopMenu.coins;
        PurchaseCanvas canvas = new PurchaseCanvas(midlet);
        // Status 0 marks the record paid; it arrives before startStore, and the 1500 coins come
        // only after that.
        canvas.onAdReceived(new AdRecord(null, PurchaseCanvas.productIds[2], 0, null, null));
        Thread.sleep(200);
        assertEquals(coins, ShopMenu.coins);
        GameScreen.state = GameScreen.STATE_MENU;
        canvas.startStore();
        waitForRestart();
        assertEquals(coins + 1500, ShopMenu.coins);
    }

    @Test
    public void anUnknownProductCreditsNothing() throws Exception {
        int coins = ShopMenu.coins;
        PaymentManager.answerPaid(true);
        GameScreen.state = GameScreen.STATE_MENU;
        midlet.inApp.purchase("999");
        waitForRestart();
        assertEquals(coins, ShopMenu.coins);
        // "999" maps to type 0, so nothing is credited.
        assertEquals(0, ProductIdMapper.typeOf("999"));
    }
}
