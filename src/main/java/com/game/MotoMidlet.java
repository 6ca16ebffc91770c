/*
 * Runs the app's lifecycle: the constructor records itself in the static md, builds the game and
 * menu canvases, copies descriptor properties into ConfigValue statics, then starts a full-screen
 * ad. readConfig must run before lunchAdd, because the ad helper is built from ConfigValue.SmIdint
 * and ConfigValue.OnOffPath. The other methods switch the Display between the canvases, open URLs,
 * show the exit ad or end the MIDlet.
 */
package com.game;

import com.selneVia.MainGameCanvas;
import com.sensiblemobiles.Air_Supper_War.ConfigValue;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import smapps.FullScreenAdsObserver;
import smapps.GetFullScreenAdd;

public class MotoMidlet extends MIDlet implements FullScreenAdsObserver {

    Display display;
    public MainGameCanvas gameCanvas;
    public static MotoMidlet md;
    public MainCanvas canvas;
    private String ourHomePageURL = "http://games.example/moreApp/smfa.html";
    private GetFullScreenAdd getFullScreenAdd;
    public static String isRFWP = "Yes";

    public MotoMidlet() {
        md = this;
        display = Display.getDisplay(this);
        initCanvas();
        readConfig();
        lunchAdd();

    }
    
    // check device model for Nokia asha 501
     public static boolean isNokiaAsha501() {
    boolean _501 = false;
     String model = System.getProperty("microedition.platform");
          if(model != null && model.indexOf("50") != -1 && model.indexOf("Asha") != -1){ //matches any Asha model containing "50"
               _501 = true;
      }
      return _501;
    }

    public void initCanvas() {
        gameCanvas = new MainGameCanvas(this);
        canvas = new MainCanvas(this);
    }

    public void startApp() {
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        // Ends the MIDlet whether or not unconditional is set.
        notifyDestroyed();
    }

    public void callMainCanvas() {
        display.setCurrent(canvas);
    }

    public void callGameCanvas() {
        display.setCurrent(gameCanvas);
    }

    public void iOpenUrl(String URL) {

        System.out.println("iOpenUrl " + URL);
        if (URL.length() == 0 || !URL.startsWith("http")) {
            URL = ourHomePageURL;
        }
        try {
            System.out.println("iOpenUrl " + URL);
            // Any failure from the platform request is silently ignored.
            platformRequest(URL);
        } catch (Exception e) {
        }
    }

    // reads the application properties into ConfigValue
    private void readConfig() {
        try {
            ConfigValue.AppVer = "Version" + getAppProperty("MIDlet-Version");
            ConfigValue.VenderName = getAppProperty("MIDlet-Vendor");
            ConfigValue.AppNAme = getAppProperty("MIDlet-Name");
            ConfigValue.SmId = getAppProperty("SMID");
            ConfigValue.OnOffPath = getAppProperty("STATS");
            ConfigValue.isOFi = getAppProperty("IOF");
            ConfigValue.Zid = getAppProperty("ZID");
            ConfigValue.innerID = getAppProperty("IA-X-appID");
            ConfigValue.WwwPath = getAppProperty("WWWD");

            // Parsed last, so a missing or non-numeric SMID leaves SmIdint unchanged while the
            // strings above are already stored.
            ConfigValue.SmIdint = Integer.parseInt(ConfigValue.SmId);
        } catch (Exception ae) {
            System.out.println(ae);
        }
    }

    // shows the full screen ad before exiting
    public void midStop() {

        // Replaces any earlier ad helper held in the field with a fresh one built from the current
        // config values.
        getFullScreenAdd = new GetFullScreenAdd(this, ConfigValue.SmIdint, ConfigValue.OnOffPath, this);
        getFullScreenAdd.showAtEnd();


    }

    private void lunchAdd() {

        getFullScreenAdd = new GetFullScreenAdd(this, ConfigValue.SmIdint, ConfigValue.OnOffPath, this);
        getFullScreenAdd.showAtStart();

    }

    public void startMainApp() {
        // Passes the static instance with true into the loading screen, which is shown in place of
        // the current screen.
        LoadingCanvas lc = new LoadingCanvas(md, true);
        display.setCurrent(lc);
    }

    public void ExisMainApp() {
        destroyApp(true);
    }
}
