/* Stand-in for the JSON library's writer: hands the writing on to org.json. */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonWriter {

    /** The JSON text of a value; null is written as null. */
    public static String valueToString(Object value) throws JsonException {
        try {
            return JSONObject.valueToString(value);
        } catch (JSONException e) {
            throw new JsonException(e.getMessage());
        }
    }
}
