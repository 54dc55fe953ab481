package MelnoVio;

/**
 * Saves the bought count of a product, one more than the count it is given. The last argument is
 * not used.
 */
final class PurchaseWorker extends Thread {

    private StoreSession session;
    private String productId;
    private int quantity;

    public PurchaseWorker(StoreSession session, String productId, int quantity, Object unused) {
        this.session = session;
        this.productId = productId;
        this.quantity = quantity;
    }

    public void run() {
        try {
            // Stores quantity + 1: callers pass the count before this purchase, so 2 stores 3.
            // Failures are only logged.
            session.setQuantity(productId, quantity + 1);
        } catch (Exception e) {
            System.out.println("Purchase save error " + e);
        }
    }
}
