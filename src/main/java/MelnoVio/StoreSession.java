/*
 * Keeps an in-memory list of products and two tables keyed by product id: the count bought and the
 * id of the record that holds it. load fills both tables from every "productId=count" record in
 * the store named by the session. setQuantity writes one record and then updates the cached count.
 * getQuantity reads only the cache, so every count is 0 until load has run. The count methods are
 * synchronized on the session, so a load and a save on different threads do not interleave.
 */
package MelnoVio;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The store's products and the count bought of each. The counts are kept in the record store of
 * the session's name, one "productId=count" record per product.
 */
final class StoreSession {

    private String name;
    private Vector products = new Vector();
    private Hashtable quantities = new Hashtable();
    private Hashtable recordIds = new Hashtable();

    public StoreSession(String name) {
        this.name = name;
    }

    /**
     * Linear search by exact id; the first match wins, and null means no product has that id.
     */
    final ProductInfo findProduct(String productId) {
        for (int i = 0; i < products.size(); i++) {
            ProductInfo product = (ProductInfo) products.elementAt(i);
            if (product.productId.equals(productId)) {
                return product;
            }
        }
        return null;
    }

    final void addProduct(ProductInfo product) {
        products.addElement(product);
    }

    /**
     * The count bought of a product, 0 for one never bought; valid once load has run.
     */
    final synchronized int getQuantity(String productId) {
        Integer quantity = (Integer) quantities.get(productId);
        return quantity == null ? 0 : quantity.intValue();
    }

    /**
     * Reads the stored counts.
     */
    final synchronized void load() throws RecordStoreException {
        RecordStore rs = RecordStore.openRecordStore(name, true);
        try {
            RecordEnumeration re = rs.enumerateRecords(null, null, false);
            while (re.hasNextElement()) {
                int recordId = re.nextRecordId();
                String record = new String(rs.getRecord(recordId));
                // The id is everything before the first '=', so the record "p=3" gives id "p" and
                // count 3; a record without '=' makes indexOf return -1, and substring throws out
                // of load.
                String productId = record.substring(0, record.indexOf('='));
                quantities.put(productId, new Integer(Integer.parseInt(record.substring(productId.length() + 1))));
                // Keeping the record id lets a later setQuantity overwrite this record rather than
                // add a second one for the same product.
                recordIds.put(productId, new Integer(recordId));
            }
            re.destroy();
        } finally {
            rs.closeRecordStore();
        }
    }

    /**
     * Stores a new count for a product.
     */
    final synchronized void setQuantity(String productId, int quantity) throws RecordStoreException {
        byte[] data = (productId + "=" + quantity).getBytes();
        RecordStore rs = RecordStore.openRecordStore(name, true);
        try {
            Integer recordId = (Integer) recordIds.get(productId);
            // The first save of a product adds a record and remembers its id; later saves
            // overwrite that record in place.
            if (recordId == null) {
                recordIds.put(productId, new Integer(rs.addRecord(data, 0, data.length)));
            } else {
                rs.setRecord(recordId.intValue(), data, 0, data.length);
            }
            // The cache changes only after the write returned, since a throwing addRecord or
            // setRecord skips this line.
            quantities.put(productId, new Integer(quantity));
        } finally {
            rs.closeRecordStore();
        }
    }
}
