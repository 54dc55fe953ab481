package MelnoVio;

import unnamed.PaymentException;

/**
 * Asks the billing client to buy a product; its answer comes back through the canvas's
 * onAdReceived.
 */
final class ProductLookupWorker extends Thread {

    private PurchaseCanvas canvas;
    private String productId;

    public ProductLookupWorker(PurchaseCanvas canvas, String productId) {
        this.canvas = canvas;
        this.productId = productId;
    }

    public void run() {
        try {
            // A PaymentException is only logged; the canvas gets no answer for it.
            PurchaseCanvas.storeOf(canvas).purchase(productId);
        } catch (PaymentException e) {
            System.out.println("Purchase error " + e);
        }
    }
}
