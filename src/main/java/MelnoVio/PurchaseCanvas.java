package MelnoVio;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;

import unnamed.AdItem;
import unnamed.AdListener;
import unnamed.AdRecord;
import unnamed.ShopMenu;
import unnamed.PaymentException;
import unnamed.PaymentManager;

/**
 * The canvas that handles the in-app purchases.
 */
public final class PurchaseCanvas extends Canvas implements AdListener, CommandListener, ItemCommandListener {

    /**
     * Product ids are static and shared, and are filled once when the store starts and the first
     * two are still unset.
     */
    static String[] productIds;
    private Command[] productCommands;
    private StoreSession store = null;
    private PaymentManager storeSupport;
    private AdRecord pendingPurchase = null;
    /**
     * Stays false until setReady is called; purchases received earlier are held in
     * pendingPurchase.
     */
    private boolean ready = false;
    private Alert missingAlert;
    private Display display;
    private ApplicationMidlet midlet;

    static {
        productIds = new String[3];

    }

    {
        productCommands = new Command[3];
    }

    /**
     * Default constructor. 
     */
    public PurchaseCanvas(ApplicationMidlet midlet) {
        setCommandListener(this);
        this.midlet = midlet;
    }

    /**
     * Check the status of Ovi Client and whether it is running or not. 
     */
    public final void checkStore() {
        // check if Ovi client is running
        if (!storeSupport.isAvailable()) {
            showMissingAlert();
        }
    }

    public final void startStore() {

        // The session must exist before the listener is registered, since callbacks look products
        // up in it.
        this.store = new StoreSession("NIAPExampleMIDlet");
        storeSupport = new PaymentManager(midlet);

        // register to receive purchases
        storeSupport.setListener(this);

        // install Ovi if not running
        if (!storeSupport.isAvailable()) {
            showMissingAlert();
        } else {
            // The ids are only filled while the first or second is null, so a restart keeps ids
            // that were already set.
            if (productIds[0] == null || productIds[1] == null) {
                productIds[0] = "1213518";
                productIds[1] = "1213521";
                productIds[2] = "1213522";
            }

            try {
                // register for receiving purchase
                storeSupport.registerProducts(productIds);

                // query product information in a thread
                StoreSession params = store;
                PurchaseListener purchaseCanvas = new PurchaseListener(this);
                (new StoreWorker(params, purchaseCanvas)).start();

            } catch (PaymentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * In case of Ovi Client is not running or not available on the cellphone this is used to show a alert with some message.
     */
    private void showMissingAlert() {

        // Showing this alert replaces the current screen; its Install and Exit commands go to
        // PurchaseAlertListener.
        missingAlert = new Alert("Missing component",
                "You need to install Nokia In App Payment support to use this application!",
                null,
                AlertType.CONFIRMATION);

        Command install = new Command("Install", Command.OK, 1);
        Command exit = new Command("Exit", Command.CANCEL, 2);
        missingAlert.addCommand(install);
        missingAlert.addCommand(exit);
        missingAlert.setTimeout(Alert.FOREVER);
        missingAlert.setCommandListener(new PurchaseAlertListener(this, install, exit));
        display = Display.getDisplay(midlet);
        display.setCurrent(missingAlert);
    }

    public final void onAdsReceived(AdItem[] items) {

        // Products are recorded once by their URL; items already known to the session are not
        // added again.
        for (int i = 0; i < items.length; i++) {
            AdItem adItem = items[i];
            ProductInfo product;
            if ((product = store.findProduct(adItem.getUrl())) == null) {
                product = new ProductInfo();
                product.productId = adItem.getUrl();
                store.addProduct(product);
            }
        }
    }

    /**
     * Receives a purchase; keeps it until the canvas is ready.
     */
    public final void onAdReceived(AdRecord ad) {
        if (!ready) {
            // Only the latest early purchase is held; a second one before readiness replaces the
            // first.
            pendingPurchase = ad;
        } else {
            handlePurchase(ad);
        }
    }

    /**
     * Analyzes whether it is a sucessful transaction 
     * and if so then applicable bonues as per IAP to user are credited.
     *
     * @param ad The purchase.
     */
    private void handlePurchase(AdRecord ad) {
        // check if purchase has been done
        if ((ad.getSize() == 0) || (ad.getSize() == 2)) {
            String prodId = ad.getUrl();
            int qty = store.getQuantity(prodId);

            /* update qty number */
            (new PurchaseWorker(store, prodId, qty, null)).start();
            ApplicationMidlet midlet = this.midlet;
            int prodType = ProductIdMapper.typeOf(prodId);

            switch (prodType) {
                case 1:
                    // Product types 1, 2 and 3 credit 500, 1000 and 1500 coins; any other type
                    // credits nothing but still restarts the game.
                    ShopMenu.coins += 500;
                    ShopMenu.saveCoins();
                    break;
                case 2:
                    ShopMenu.coins += 1000;
                    ShopMenu.saveCoins();
                    break;
                case 3:
                    ShopMenu.coins += 1500;
                    ShopMenu.saveCoins();
                    break;
            }
            // Every completed purchase restarts the game from the beginning through
            // StartGameScreen.
            midlet.StartGameScreen();
        }
    }

    public final void commandAction(Command c, Item item) {
        // Command positions match productIds positions, so both arrays must stay the same length
        // and order.
        for (int i = 0; i < productCommands.length; i++) {
            Command pc = productCommands[i];
            if (c == pc) {
                launchPurchase(productIds[i]);
            }
        }
    }

    /**
     * Used to initiate purchase of a product. 
     * 
     */
    public final void purchase(String productId) {
        launchPurchase(productId);
    }

    /**
     * Used when a command is performed by user. 
     */
    public final void commandAction(Command c, Displayable d) {
    }

    /**
     * Launches any purchase using predetermined product identifier. 
     */
    private void launchPurchase(String productId) {
        (new ProductLookupWorker(this, productId)).start();
    }

    protected final void paint(Graphics g) {
    }

    /**
     * Always marks the canvas ready and returns true; the argument is not used.
     */
    static boolean setReady(PurchaseCanvas canvas, boolean b) {
        canvas.ready = true;
        return true;
    }

    static AdRecord pendingOf(PurchaseCanvas canvas) {
        return canvas.pendingPurchase;
    }

    static void processPurchase(PurchaseCanvas canvas, AdRecord ad) {
        canvas.handlePurchase(ad);
    }

    static PaymentManager storeOf(PurchaseCanvas canvas) {
        return canvas.storeSupport;
    }

    static ApplicationMidlet midletOf(PurchaseCanvas canvas) {
        return canvas.midlet;
    }
}
