/* Stand-in for the billing client: nothing is charged, and every purchase answers unpaid. */
package unnamed;

import javax.microedition.midlet.MIDlet;

/**
 * Registers products and answers purchases through the listener. A purchase answers with status
 * 1 (not paid); only a test's own call to answerPaid makes it answer 0 (paid). With the system
 * property billing.unavailable set to true the client counts as not installed.
 */
public final class PaymentManager {

    private static boolean paid = false;
    private AdListener listener;

    public PaymentManager(MIDlet midlet) {
    }

    /** For tests only: makes later purchases answer paid, or unpaid again. */
    public static void answerPaid(boolean answer) {
        paid = answer;
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean isAvailable() {
        return !"true".equals(System.getProperty("billing.unavailable"));
    }

    /**
     * Answers with one item per product id, the id as its URL.
     */
    public void registerProducts(String[] productIds) throws PaymentException {
        if (!isAvailable()) {
            throw new PaymentException("billing client not installed");
        }
        AdItem[] items = new AdItem[productIds.length];
        for (int i = 0; i < productIds.length; i++) {
            items[i] = new AdItem(productIds[i], "Coins", "1");
        }
        listener.onAdsReceived(items);
    }

    /**
     * Answers with a record of the product id and the purchase status.
     */
    public void purchase(String productId) throws PaymentException {
        if (!isAvailable() || productId == null) {
            throw new PaymentException("cannot buy " + productId);
        }
        listener.onAdReceived(new AdRecord(null, productId, paid ? 0 : 1, null, null));
    }
}
