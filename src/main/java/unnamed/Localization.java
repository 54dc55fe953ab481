package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

/**
 * Texts by key, read from the key=value lines of /res/strings.txt. The locale is not used: there
 * is one strings file.
 */
public final class Localization {

    private static Localization instance;
    private Hashtable texts = new Hashtable();

    private Localization() {
        // Read only once; the single instance keeps the texts for the whole run.
        InputStream in = getClass().getResourceAsStream("/res/strings.txt");
        try {
            InputStreamReader reader = new InputStreamReader(in, "UTF-8");
            StringBuffer line = new StringBuffer();
            int c;
            do {
                c = reader.read();
                // A line ends at '\n' or at end of input, so a last line without a newline still
                // counts.
                if (c == '\n' || c == -1) {
                    // trim also drops the '\r' of CRLF line ends.
                    String text = line.toString().trim();
                    int equals = text.indexOf('=');
                    // Skips lines with no '=' or starting with one. Only the first '=' splits, so
                    // a value may contain more.
                    if (equals > 0) {
                        texts.put(text.substring(0, equals), text.substring(equals + 1));
                    }
                    line.setLength(0);
                } else {
                    line.append((char) c);
                }
            } while (c != -1);
            reader.close();
        } catch (IOException e) {
            System.out.println("Strings load error " + e);
        }
    }

    /**
     * Every locale gets the same instance.
     */
    public static synchronized Localization getInstance(String locale) {
        if (instance == null) {
            instance = new Localization();
        }
        return instance;
    }

    /**
     * The text of a key; a key the file lacks comes back as itself.
     */
    public String getString(String key) {
        String text = (String) texts.get(key);
        return text == null ? key : text;
    }
}
