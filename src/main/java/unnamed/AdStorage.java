/*
 * Keeps string values under string keys in one record store, each record holding the text
 * "#key#value". Every public call opens the store, creating it if absent, walks records 1 to
 * getNumRecords() and closes it again. The static store field only carries the handle within a
 * call. On failure getValue returns "" and saveValue returns the exception message.
 */
package unnamed;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Key/value operations on the local record store
 */
public final class AdStorage  {

    private static String storeName = "moonglabsadsserver";
    private static RecordStore store;

    private AdStorage() {

    }

    public static String getValue(String key) {
        String to_return = "";
        try {
         store = RecordStore.openRecordStore
                 (storeName,true);
         int i = 1;
          for (; i <= store.getNumRecords(); ++i) {
              String keyStr = "#"+key+"#";
              String read;
              byte[] recData = store.getRecord(i);
              read = new String (recData);
              // The marker may sit anywhere in the record and the loop does not stop at a match,
              // so the last matching record wins; for key lang, the record "#lang#en" yields "en".
              if (read.indexOf(keyStr)>=0) {
                to_return = read.substring(read.indexOf(keyStr)+keyStr.length());
              }
          }
          store.closeRecordStore();
       }
       catch (RecordStoreException re) {
         return "";
       }
       return to_return;
    }

    public static String saveValue(String key, String val) {
       String result = "";
       try {
         result = "";
       store = RecordStore.openRecordStore
               (storeName,true);
        int i = 1;
        for (; i <= store.getNumRecords(); ++i) {
          String keyStr = "#"+key+"#";
          String read;
          byte[] recData = store.getRecord(i);
          read = new String (recData);
          if (read.indexOf(keyStr)>=0) {
            result = keyStr+val;
            store.setRecord(i,result.getBytes(),0,result.getBytes().length);
          }
        }
        store.closeRecordStore();
        // Comparing by identity works here because result is still the "" literal unless a match
        // replaced it with a newly built string.
        if (result=="") {
          return addRecord(key, val);
        }
        result = "";
       }
       catch (RecordStoreException re) {
         result = re.getMessage();
       }
       return result;
    }

    private static String addRecord(String key, String data) {
        String result = "";
        try {
            store = RecordStore.openRecordStore(storeName, true);
            String storeData = "#"+key + "#" + data;
            store.addRecord (storeData.getBytes(),0,storeData.getBytes().length);
            store.closeRecordStore();
            result = "";
        }
        catch (RecordStoreException recordstoreexception) {
           result = recordstoreexception.getMessage();
        }
        return result;
    }

    

}
