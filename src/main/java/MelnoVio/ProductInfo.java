/*
 * Holds a product identifier that PurchaseCanvas adds to its store.
 */
package MelnoVio;

public final class ProductInfo {

    /**
     * Default constructor
     */
    public ProductInfo() {
        super();
    }
    
    public String productId;
    
}
