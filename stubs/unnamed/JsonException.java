/* Stand-in for the JSON library's exception; the parsing is handed on to org.json. */
package unnamed;

public final class JsonException extends Exception {

    public JsonException(String message) {
        super(message);
    }
}
