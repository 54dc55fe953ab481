/*
 * Keeps only an ad's URL; the title and size arguments are discarded.
 */
package unnamed;

/**
 * Ad item object class
 */
public final class AdItem {

    private String url;

    public AdItem(String url, String title, String size) {
        this.url = url;
    }

    public final String getUrl() {
        return url;
    }
}
