package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class JsonArrayTest {

    @Test
    public void anArrayReadsAndWritesBackWithEmptySlotsAndNestedValues() throws Exception {
        JsonArray array = new JsonArray(new JsonReader(" [1, ,\"a\";[2,{\"b\":true}] ] "));
        assertEquals("[1,null,\"a\",[2,{\"b\":true}]]", array.toString());
        assertEquals("[]", new JsonArray(new JsonReader("[]")).toString());
    }

    @Test
    public void aValueFollowedByAnythingButASeparatorIsAnError() {
        try {
            new JsonArray(new JsonReader("[1:2]"));
            fail();
        } catch (JsonException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("Expected a ',' or ']'"));
        }
    }
}
