/*
 * Keeps key/value pairs in the RMS record store "PriceInfo", created on first open, each record
 * holding one writeUTF string "key:value". Every save or load sets currentKey and then has the
 * store enumerate records through matches as the filter, so the key must be in place before the
 * enumeration is built and is cleared afterwards. Only the first matching record is used. Callers
 * close the store when done.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordFilter;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

final class PriceStore implements RecordFilter
{

    /**
     * The key being looked up, one per instance, so lookups running at once on different threads
     * each keep their own.
     */
    private String currentKey = null;
    /**
     * Opened by the constructor; close must be called once the caller is finished with it.
     */
    private RecordStore store;

    public PriceStore() throws RecordStoreException
    {
        store = null;
        store = RecordStore.openRecordStore("PriceInfo", true);
    }

    public final void close() throws RecordStoreException
    {
        store.closeRecordStore();
    }

    /**
     * A null key or value throws NullPointerException and an empty key throws
     * IllegalStateException, both before the store is touched.
     */
    public final void savePrice(String key, String value) throws RecordStoreException, IOException
    {
        if(key == null || value == null)
            throw new NullPointerException();
        if(key.length() == 0)
            throw new IllegalStateException();
        currentKey = key;
        // The first record whose entry starts with the key and ':' is updated in place and otherwise
        // a new one is added.
        RecordEnumeration iterator = store.enumerateRecords(this, null, true);
        int recordId = -1;
        if(iterator.hasNextElement())
            recordId = iterator.nextRecordId();
        // E.g. key "Prices-a" and value "1:2" store the string "Prices-a:1:2".
        String entry = key.concat(":").concat(value);
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        DataOutputStream dataOut = new DataOutputStream(byteOut);
        dataOut.writeUTF(entry);
        byte data[] = byteOut.toByteArray();
        // recordId stays -1 when no existing record matched the key.
        if(recordId == -1)
            store.addRecord(data, 0, data.length);
        else
            store.setRecord(recordId, data, 0, data.length);
        currentKey = null;
    }

    public final boolean matches(byte record[]) // true when the record's entry starts with the key being looked up and ':'
    {
        // A null or empty key matches nothing, so loadValue and loadPrice return null for it.
        if(currentKey == null || currentKey.length() == 0)
            return false;
        ByteArrayInputStream byteIn = new ByteArrayInputStream(record);
        DataInputStream dataIn = new DataInputStream(byteIn);
        String entry = null;
        try
        {
            entry = dataIn.readUTF();
        }
        catch(EOFException eofexception)
        {
            eofexception.printStackTrace();
        }
        catch(IOException ioexception)
        {
            ioexception.printStackTrace();
        }
        return entry.startsWith(currentKey.concat(":"));
    }

    public final String loadPrice(String key) throws RecordStoreException, IOException
    {
        currentKey = key;
        RecordEnumeration iterator = store.enumerateRecords(this, null, true);
        String result = null;
        // Only the first matching record is read; any later records with the same key are ignored.
        if(iterator.hasNextElement())
        {
            int recordId = iterator.nextRecordId();
            ByteArrayInputStream byteIn = new ByteArrayInputStream(store.getRecord(recordId));
            DataInputStream dataIn = new DataInputStream(byteIn);
            // Returns the whole stored entry, key and ':' included.
            result = dataIn.readUTF();
        }
        currentKey = null;
        return result;
    }

    public final String loadValue(String key) throws RecordStoreException, IOException
    {
        currentKey = key;
        RecordEnumeration iterator = store.enumerateRecords(this, null, true);
        String result = null;
        if(iterator.hasNextElement())
        {
            int recordId = iterator.nextRecordId();
            ByteArrayInputStream byteIn = new ByteArrayInputStream(store.getRecord(recordId));
            DataInputStream dataIn = new DataInputStream(byteIn);
            result = dataIn.readUTF();
        }
        currentKey = null;
        if(result != null)
            result = result.substring(key.length() + 1);
        return result;
    }
}
