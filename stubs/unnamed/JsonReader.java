/* Stand-in for the JSON library's tokenizer: hands the reading on to org.json's JSONTokener. */
package unnamed;

import org.json.JSONException;
import org.json.JSONTokener;

public final class JsonReader {

    private JSONTokener tokener;

    public JsonReader(String text) {
        tokener = new JSONTokener(text);
    }

    /** Reads the next character that is not blank. */
    public char peek() throws JsonException {
        try {
            return tokener.nextClean();
        } catch (JSONException e) {
            throw new JsonException(e.getMessage());
        }
    }

    /** Steps back one character. */
    public void next() throws JsonException {
        try {
            tokener.back();
        } catch (JSONException e) {
            throw new JsonException(e.getMessage());
        }
    }

    /** Reads the next value: a string, number, boolean, null, or a nested object or array. */
    public Object readValue() throws JsonException {
        try {
            return tokener.nextValue();
        } catch (JSONException e) {
            throw new JsonException(e.getMessage());
        }
    }

    public JsonException error(String message) {
        return new JsonException(message + tokener.toString());
    }
}
