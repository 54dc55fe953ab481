package unnamed;

/**
 * Ad record holding an url and a size
 */
public final class AdRecord  {

    private String url;
    private int size;

    /**
     * Only url and size are kept; the other arguments are ignored.
     */
    public AdRecord(String imgName, String url, int size, String key, String data) {
        this.url = url;
        this.size = size;
    }

    public final String getUrl() {
        return url;
    }

    public final int getSize() {
        return size;
    }

}
