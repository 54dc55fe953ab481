package MelnoVio;

/**
 * Reads the session's stored counts, then tells the listener that the store is ready.
 */
final class StoreWorker extends Thread {

    private StoreSession session;
    private PurchaseListener listener;

    public StoreWorker(StoreSession session, PurchaseListener listener) {
        this.session = session;
        this.listener = listener;
    }

    public void run() {
        try {
            session.load();
        } catch (Exception e) {
            System.out.println("Store load error " + e);
        }
        // Called even when loading failed, so the canvas turns ready with whatever counts were
        // read.
        listener.storeReady();
    }
}
