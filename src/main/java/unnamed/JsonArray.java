package unnamed;

import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * A JsonArray is an ordered sequence of values. Its external form is a string wrapped in [ (left bracket)
 * and ] (right bracket). The values are separated by , (comma).
 */
public final class JsonArray {

    /** The Vector in which the JsonArray's elements are kept. */
    private Vector elements;

    /**
     * Construct an empty JsonArray.
     */
    public JsonArray() {
        this.elements = new Vector();
    }

    /**
     * Construct a JsonArray from a JSONTokener. An empty slot before a comma is stored as null.
     * @param x A JSONTokener object.
     * @throws JSONException
     */
    public JsonArray(JSONTokener x) throws JSONException {
        this();
        // The opening character is consumed without being checked.
        x.nextClean();
        // An immediate ']' yields an empty array.
        if (x.nextClean() == ']') {
            return;
        }
        x.back();
        for (;;) {
            // A leading comma marks an empty slot, which is stored as null.
            if (x.nextClean() == ',') {
                x.back();
                this.elements.addElement( null);
            } else {
                x.back();
                this.elements.addElement( x.nextValue());
            }

            switch( x.nextClean()) {
            case ',':
            // A semicolon is accepted as a separator, the same as a comma.
            case ';':
                break;
            case ']':
                return;
            default:
                // Any other character after a value ends parsing with an error from the reader.
                throw x.syntaxError( "Expected a ',' or ']'");
            }

            if (x.nextClean() == ']') {
                return;
            }

            x.back();
        }
    }

    /**
     * Make a JSON text of this JsonArray. For compactness, no
     * unnecessary whitespace is added. If the text cannot be produced,
     * null is returned instead.
     *
     * @return a printable, displayable, transmittable
     *  representation of the array.
     */
    public final String toString() {
        try {
            return "[" + join(",") + "]";
        } catch (Exception e) {
            return null;
        }
    }

    
    /**
     * Returns "" for an empty array, so toString() gives "[]".
     */
    private String join(String separator) throws JSONException {
        int len = this.elements.size();
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < len; i += 1) {
            if (i > 0) {
                sb.append(separator);
            }
            // Each element is rendered by JSONObject.valueToString.
            sb.append (
               JSONObject.valueToString( this.elements.elementAt(i) ));
        }
        return sb.toString();
    }
}
