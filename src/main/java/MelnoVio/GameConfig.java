package MelnoVio;

/**
 * To set some configuration Properties
 */
public final class GameConfig {

    // screen properties
    public static int screenWidth = 240;
    /**
     * Default layout size used by screens that copy it at construction; changing it later does not
     * update those copies.
     */
    public static int screenHeight = 320;
    // application store and id
    public static final String appStore;
    public static final String appId;

    static {
        int[] iArr = {0, 2, 32, 36, 40, 44, 48, 52, 57, 61, 66, 69, 74, 76};

        // These copies take the MIDlet's values at class initialization, so GameConfig must first
        // be used after the MIDlet constructor has run.
        appStore = ApplicationMidlet.appStore;
        appId = ApplicationMidlet.appId;
    }
}
