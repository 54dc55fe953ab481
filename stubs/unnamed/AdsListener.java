/* Stand-in for the ad service client's listener interface (the real client is not available). */
package unnamed;

import java.util.Vector;

/**
 * Told of an ad's answer: element 0 the image, 1 the click URL, 3 the text.
 */
public interface AdsListener {

    void adsReceived(Vector ad);

    void adsReceivedError(int errorCode);
}
