package MelnoVio;

/**
 * Keeps the full-screen ad slots supplied: asks for an ad at once and then every two seconds.
 */
final class AdLoaderTask implements Runnable {

    private FullScreenAd ad;

    public AdLoaderTask(FullScreenAd ad) {
        this.ad = ad;
    }

    public void run() {
        // An interrupt during the sleep is the only way out of this loop.
        while (true) {
            ad.requestAd();
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
