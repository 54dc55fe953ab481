/*
 * Runs the application: the constructor reads the store properties, builds the purchase canvas and
 * each screen, and starts the store session. startApp and initRateUi then show the screen chosen
 * by ScreenNo (0 main menu, 1 intro, 2 game), which showIntroScreen and StartGameScreen update. A
 * rate prompt counts calls to checkRateMe in a one-byte record and shows an alert on the fourth
 * call; commandAction then either opens the comment page or resets the count. initRateUi must run
 * before checkRateMe or commandAction, since it alone assigns localization, the commands,
 * formDisplayer and mainForm.
 */
package MelnoVio;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import unnamed.DisplayStack;
import unnamed.Localization;

/**
 * The MIDlet controller class which controls all the operations
 * on different screens in the application.
 */
public class ApplicationMidlet extends MIDlet implements CommandListener {

    /**
     * GameConfig's static initializer copies this once, so it must be assigned before GameConfig
     * is first used.
     */
    static String appId = "";
    static String appStore = "";
    private MainMenuScreen mainMenu;
    private ImageUtils defaultScreen;
    private MenuScreen introScreen;
    GameScreen gameScreen;
    /**
     * Screen selector read by startApp and initRateUi: 0 main menu, 1 intro, 2 game.
     */
    public static int ScreenNo;
    public static ApplicationMidlet instance;
    public PurchaseCanvas inApp;
    /***************************** Rate Me  *******************************/
    private static String contentNo = "";
    private static String commentUrl = "";
    public static Command RATEME_NOW;
    public static Command RATEME_LATER;
    public static Command RATEME_CANCEL;
    private Localization localization;
    private Form mainForm = null;
    /**
     * Working copy of the persisted counter; checkRateMe reloads it from the record before each
     * increment.
     */
    private int rateCount;
    private DisplayStack formDisplayer = null;

    /**
     * Default Constructor
     */
    public ApplicationMidlet() {
        // These are read first so that any later first use of GameConfig, which copies them in its
        // static initializer, sees the property values rather than the initial ones.
        appId = getAppProperty("App-ID");
        appStore = getAppProperty("App-Store");
        inApp = new PurchaseCanvas(this);
        ScreenNo = 0;
        instance = this;
        mainMenu = new MainMenuScreen(this);
        defaultScreen = new ImageUtils(this);
        introScreen = new MenuScreen(this);
        gameScreen = new GameScreen(this);
        // A failure to start the store is only printed, so construction still completes.
        try {
            inApp.startStore();
        } catch (Exception e) {
            System.out.println("Exception " + e);
        }
    }

    protected void destroyApp(boolean unconditional) {
    }

    /**
     * Opens the URL in default browser
     *
     * @param url URL to be open
     */
    public void iOpenUrl(String url) {
        System.out.println("oepn URL" + url);
        try {
            // Any exception from the request is ignored and the current screen is left as it is.
            platformRequest(url);
        } catch (Exception e) {
        }
    }

    /**
     * Exits midlet.
     */
    final void exitApp() {
        // notifyDestroyed does not itself call destroyApp, so destroyApp is run here first.
        destroyApp(false);
        notifyDestroyed();
    }

    protected void pauseApp() {
    }

    /**
     * Switches to the intro screen
     */
    final void showIntroScreen() {
        ScreenNo = 1;
        Display.getDisplay(this).setCurrent(introScreen);
    }

    /**
     * Starts game from beginning
     */
    public void StartGameScreen() {
        ScreenNo = 2;
        gameScreen.startGame();
        Display.getDisplay(this).setCurrent(gameScreen);
    }

    /**
     * Switches to game screen
     */
    private void showGameScreen() {
        Display.getDisplay(this).setCurrent(gameScreen);
    }

    /**
     * Initializes all Rate-UI related properties
     */
    protected final void initRateUi() {
        contentNo = getAppProperty("contentNo");
        System.out.println("contentNo" + contentNo);
        commentUrl = "http://store.ovi.mobi/content/" + contentNo + "/comments/add";
        localization = Localization.getInstance(null);
        RATEME_NOW = new Command(localization.getString("RATE_ME_NOW"), Command.OK, 2);
        RATEME_LATER = new Command(localization.getString("RATE_ME_LATER"), Command.CANCEL, 3);
        RATEME_CANCEL = new Command(localization.getString("RATE_ME_CANCEL"), Command.CANCEL, 4);
        formDisplayer = new DisplayStack(this);
        mainForm = new Form(localization.getString("Bear Vs Zombies"));
        mainForm.setCommandListener(this);
        StringItem item = new StringItem(localization.getString("LABEL"), localization.getString("CONTENT"));
        mainForm.append(item);
        formDisplayer.show(mainForm);
        if (ScreenNo == 1) {
            showIntroScreen();
        } else if (ScreenNo == 2) {
            showGameScreen();
        } else {
            // Any ScreenNo other than 1 or 2, including 0, shows the ImageUtils screen here, while
            // startApp shows the main menu for 0.
            Display.getDisplay(this).setCurrent(defaultScreen);
        }
    }

    public void constructorMainApp() {
    }

    /**
     * Shows the screen that matches the current screen number
     */
    public void startApp() {


        // Values other than 0, 1 or 2 leave the display unchanged.
        if (ScreenNo == 0) {
            mainMenu.setRunning(true);
            Display.getDisplay(this).setCurrent(mainMenu);
        } else if (ScreenNo == 1) {
            showIntroScreen();
        } else if (ScreenNo == 2) {
            showGameScreen();
        }
    }

    /**
     * Handles the rate-me commands.
     */
    public void commandAction(Command command, Displayable displayable) {

        if (command == RATEME_NOW) {
            formDisplayer.hide();
            try {
                // platformRequest returns true when the MIDlet must exit before the request can be
                // served, so the app is destroyed in that case and only paused otherwise.
                boolean supported = platformRequest(commentUrl);
                // Saving 5 puts the counter past 4, so later calls to checkRateMe count 6, 7 and
                // so on, and the prompt does not reappear.
                saveRateCount(5);
                if (supported) {
                    notifyDestroyed();
                } else {
                    notifyPaused();
                }
            } catch (Exception e) {
                // If the request throws, an error alert shows for 3000 ms and the display then
                // returns to mainForm.
                Alert alert = new Alert(localization.getString("RATE_ERROR_TITLE"));
                alert.setString(localization.getString("RATE_ERROR_MESSAGE"));
                alert.setType(AlertType.ERROR);
                alert.setTimeout(3000);
                Display.getDisplay(this).setCurrent(alert, mainForm);
            }
        } else if (command == RATEME_LATER || command == RATEME_CANCEL) {
            // Resetting to 0 means four more calls to checkRateMe bring the prompt back.
            rateCount = 0;
            saveRateCount(rateCount);
            formDisplayer.hide();
        }
    }

    /**
     * Increments the stored rate counter and asks the user
     * to rate the application when it reaches 4.
     */
    public void checkRateMe() {
        byte[] savedRateCount = null;
        savedRateCount = HelpScreen.loadRecord("RameMyAppSuper");
        if (savedRateCount != null) {
            // Only the first byte is read, and it is sign-extended, so a stored (byte) 200 reads
            // back as -56.
            rateCount = savedRateCount[0];
        } else {
            rateCount = 0;
        }
        // Example: a stored 3 becomes 4, is saved, and triggers the alert below; a missing record
        // starts from 0, so the fourth call prompts.
        rateCount++;
        saveRateCount(rateCount);
        if (rateCount == 4) {
            Alert alert = new Alert(localization.getString("RATE_ME_TITLE"));
            alert.setString(localization.getString("RATE_ME_MESSAGE"));
            alert.setCommandListener(this);
            alert.addCommand(RATEME_NOW);
            alert.addCommand(RATEME_CANCEL);
            // FOREVER keeps the alert up until RATEME_NOW or RATEME_CANCEL reaches commandAction.
            alert.setTimeout(Alert.FOREVER);
            formDisplayer.show(alert);
        }
    }

    /**
     * Keeps exactly one record by emptying the store before each write. The count is cast to a
     * byte, so only -128 to 127 survive unchanged; 128 is stored as -128.
     */
    private static void saveRateCount(int count) {

        byte[] ratecountVal = new byte[1];
        ratecountVal[0] = (byte) count;
        RecordStore rs = null;
        String name = "RameMyAppSuper";
        try {
            // Try to open record store
            rs = RecordStore.openRecordStore(name, true);
            // If there are some records
            if (rs.getNumRecords() != 0) {
                // Close and delete the record store
                rs.closeRecordStore();
                // Deleting and recreating the store drops the old value, so the store holds only
                // the newest count, which loadRecord then reads as its first record.
                RecordStore.deleteRecordStore(name);
                // Open record store again
                rs = RecordStore.openRecordStore(name, true);
            }
            // Set the record data
            rs.addRecord(ratecountVal, 0, ratecountVal.length);
            rs.closeRecordStore();
        } catch (RecordStoreException e) {
            // On failure the store is deleted when possible, so the next loadRecord creates it
            // empty and returns null, and the count restarts at 0.
            try {
                // A store left open by a failed add is closed first, or deleting it fails
                if (rs != null) {
                    rs.closeRecordStore();
                }
                // Delete record store
                RecordStore.deleteRecordStore(name);
            } catch (RecordStoreException ex) {
            }
        }
    }
}
