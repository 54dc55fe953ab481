/*
 * Checks that JsonArray reads a lenient array text: an empty slot is read as null, a semicolon is
 * taken as a separator, and nested arrays and objects are kept. It then writes the array back in
 * compact form, and a bad separator raises a JSONException.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.json.JSONException;
import org.json.JSONTokener;
import org.junit.Test;

public class JsonArrayTest {

    @Test
    public void anArrayReadsAndWritesBackWithEmptySlotsAndNestedValues() throws Exception {
        JsonArray array = new JsonArray(new JSONTokener(" [1, ,\"a\";[2,{\"b\":true}] ] "));
        assertEquals("[1,null,\"a\",[2,{\"b\":true}]]", array.toString());
        assertEquals("[]", new JsonArray(new JSONTokener("[]")).toString());
    }

    @Test
    public void aValueFollowedByAnythingButASeparatorIsAnError() {
        try {
            new JsonArray(new JSONTokener("[1:2]"));
            fail();
        } catch (JSONException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("Expected a ',' or ']'"));
        }
    }
}
