package unnamed;

/**
 * Listener for received ads
 */
public interface AdListener {

    /**
     * Ads received from the server
     * @param items received ad items
     */
    void onAdsReceived(AdItem[] items);
    /**
     * Single ad received
     * @param record received ad record
     */
    void onAdReceived(AdRecord record);

}
