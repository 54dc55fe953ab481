/*
 * Saves one price list on its own thread: the first string is appended to "Prices-" as the key,
 * the rest are joined with ':' as the value, and the list is written through a PriceStore opened
 * and closed here.
 */
package unnamed;

final class PriceSaveThread extends Thread
{

    private final String prices[];

    PriceSaveThread(String values[])
    {
        prices = values;
    }

    public final void run()
    {
        StringBuffer key = new StringBuffer();
        StringBuffer value = new StringBuffer();
        // Fewer than three strings are dropped silently; e.g. {"a","1","2"} saves "1:2" under
        // "Prices-a".
        if(prices.length < 3)
            return;
        key.append("Prices-");
        key.append(prices[0]);
        value.append(prices[1]);
        for(int i = 2; i < prices.length; i++)
        {
            value.append(":");
            value.append(prices[i]);
        }

        PriceStore priceStore = null;
        try
        {
            priceStore = new PriceStore();
            priceStore.savePrice(key.toString(), value.toString());
        }
        catch(Exception exception) { exception.printStackTrace(); }
        // The store is closed even when saving failed, provided it opened; errors from close are
        // ignored.
        if(priceStore != null)
            try
            {
                priceStore.close();
            }
            catch(Exception exception1) { }
    }
}
