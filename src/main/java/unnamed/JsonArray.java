package unnamed;

import java.util.Vector;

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
     * Construct a JsonArray from a JsonReader. An empty slot before a comma is stored as null.
     * @param x A JsonReader object.
     * @throws JsonException
     */
    public JsonArray(JsonReader x) throws JsonException {
        this();
        // The opening character is consumed without being checked.
        x.peek();
        // An immediate ']' yields an empty array.
        if (x.peek() == ']') {
            return;
        }
        x.next();
        for (;;) {
            // A leading comma marks an empty slot, which is stored as null.
            if (x.peek() == ',') {
                x.next();
                this.elements.addElement( null);
            } else {
                x.next();
                this.elements.addElement( x.readValue());
            }

            switch( x.peek()) {
            case ',':
            // A semicolon is accepted as a separator, the same as a comma.
            case ';':
                break;
            case ']':
                return;
            default:
                // Any other character after a value ends parsing with an error from the reader.
                throw x.error( "Expected a ',' or ']'");
            }

            if (x.peek() == ']') {
                return;
            }

            x.next();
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
    private String join(String separator) throws JsonException {
        int len = this.elements.size();
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < len; i += 1) {
            if (i > 0) {
                sb.append(separator);
            }
            // Each element is rendered by JsonWriter.valueToString.
            sb.append (
               JsonWriter.valueToString( this.elements.elementAt(i) ));
        }
        return sb.toString();
    }
}
