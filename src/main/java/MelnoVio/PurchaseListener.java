package MelnoVio;

import unnamed.AdRecord;

/**
 * Marks the purchase canvas ready once its store data is read, and then handles a purchase that
 * arrived before.
 */
final class PurchaseListener {

    private PurchaseCanvas canvas;

    public PurchaseListener(PurchaseCanvas canvas) {
        this.canvas = canvas;
    }

    final void storeReady() {
        // Ready is set first, then a purchase held while the canvas was not ready is handled.
        PurchaseCanvas.setReady(canvas, true);
        AdRecord held = PurchaseCanvas.pendingOf(canvas);
        if (held != null) {
            PurchaseCanvas.processPurchase(canvas, held);
        }
    }
}
