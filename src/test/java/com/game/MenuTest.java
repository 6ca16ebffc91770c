/*
 * Exercises the splash and the touch menu by touching fixed points and reading the menu canvas's
 * private screen field. All tests share one running MIDlet, so a test that ends it restarts it
 * before returning.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sensiblemobiles.Air_Supper_War.ConfigValue;

import java.util.List;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.ui.Message;

// The 240 x 320 touch phone.
public class MenuTest {

    /**
     * Values of the menu canvas's private screen field for each menu screen.
     */
    static final int MENU = 0, SCORE = 1, ABOUT = 2, SETTINGS = 3;

    @BeforeClass
    public static void start() throws Exception {
        Phone.start("--resizableDevice", "240", "320");
    }

    static int screen() throws Exception {
        return Phone.field(MotoMidlet.md.canvas, "screen");
    }

    /**
     * Polls, for screen changes that may show up after the input call returns.
     */
    static void waitForScreen(int screen) throws Exception {
        Phone.waitFor(() -> screen() == screen);
    }

    @Test
    public void splashCountsThenKeyShowsMenu() throws Exception {
        Phone.restart();
        MotoMidlet md = MotoMidlet.md;
        LoadingCanvas splash = (LoadingCanvas) md.display.getCurrent();
        // A key press during the count leaves the splash current; the loop keeps pressing until a
        // press after the count brings up the menu.
        Phone.run(() -> splash.keyPressed(-5));
        assertSame(splash, md.display.getCurrent());
        Phone.waitFor(() -> {
            Phone.run(() -> splash.keyPressed(-5));
            return md.display.getCurrent() == md.canvas;
        });
    }

    @Test
    public void menuPlaysOpensSettingsAndExits() throws Exception {
        MotoMidlet md = MotoMidlet.md;
        md.callMainCanvas();
        Phone.waitForCurrent(md.canvas);
        Phone.run(() -> md.canvas.pointerPressed(120, 160));
        Phone.waitForCurrent(md.gameCanvas);
        assertEquals(md.gameCanvas.targetScreen, md.gameCanvas.screen);

        md.callMainCanvas();
        Phone.waitForCurrent(md.canvas);
        // In the menu this point opens settings, and a touch a few pixels off it returns to the
        // menu.
        Phone.run(() -> md.canvas.pointerPressed(204, 80));
        assertEquals(SETTINGS, screen());
        Phone.run(() -> md.canvas.pointerPressed(205, 85));
        assertEquals(MENU, screen());

        // This point exits; the ended MIDlet is restarted so the tests that follow have one.
        Phone.run(() -> md.canvas.pointerPressed(204, 240));
        assertTrue(Phone.ended(md));
        Phone.restart();
    }

    @Test
    public void settingsSwitchSoundAndReachHelpAndAbout() throws Exception {
        MainCanvas canvas = MotoMidlet.md.canvas;
        MotoMidlet.md.callMainCanvas();
        Phone.waitForCurrent(canvas);
        Phone.run(() -> canvas.pointerPressed(204, 80));
        // In settings the left point turns sound on and the one just right of it turns it off.
        Phone.run(() -> canvas.pointerPressed(60, 160));
        assertTrue(canvas.soundPlay);
        Phone.run(() -> canvas.pointerPressed(85, 160));
        assertFalse(canvas.soundPlay);

        Phone.run(() -> canvas.pointerPressed(120, 160));
        waitForScreen(SCORE);
        Phone.run(() -> canvas.keyPressed(-7));
        assertEquals(MENU, screen());

        Phone.run(() -> canvas.pointerPressed(204, 80));
        // The right point of settings opens about, and the bottom right corner returns to the
        // menu.
        Phone.run(() -> canvas.pointerPressed(199, 160));
        waitForScreen(ABOUT);
        Phone.run(() -> canvas.pointerPressed(230, 310));
        assertEquals(MENU, screen());
    }

    @Test
    public void moreAppsOpensHomePageForNoHttpAddress() throws Exception {
        List<String> requests = new Vector<String>();
        // The listener collects each message the phone raises. Both an empty address and a
        // non-http one must lead to the same home page.
        Message.addListener((level, title, text, throwable) -> requests.add(text));
        MotoMidlet.md.iOpenUrl("");
        MotoMidlet.md.iOpenUrl("market://moto");
        Phone.waitFor(() -> requests.size() == 2);
        for (String request : requests) {
            assertTrue(request, request.endsWith("http://games.example/moreApp/smfa.html"));
        }
    }

    @Test
    public void readConfigFillsConfigValueFromJad() {
        assertEquals("Moto", ConfigValue.AppNAme);
        assertEquals("selneVia", ConfigValue.VenderName);
        assertEquals("Version1.0.0", ConfigValue.AppVer);
    }

    @Test
    public void scaleResizesAndKeepsTransparency() {
        int[] rgb = {0xFFFF0000, 0x00000000, 0xFF00FF00, 0xFF0000FF};
        // Each output pixel takes source (x*2/4, y*2/6): (1,1) maps to (0,0), (3,2) to (1,0), the
        // transparent pixel, and (3,5) to (1,1).
        Image scaled = CommanFunctions.scale(Image.createRGBImage(rgb, 2, 2, true), 4, 6);
        assertEquals(4, scaled.getWidth());
        assertEquals(6, scaled.getHeight());
        int[] out = new int[24];
        scaled.getRGB(out, 0, 4, 0, 0, 4, 6);
        assertEquals(0xFFFF0000, out[1 * 4 + 1]);
        assertEquals(0, out[2 * 4 + 3] >>> 24);
        assertEquals(0xFF0000FF, out[5 * 4 + 3]);
    }

    @Test
    public void unknownKeyIsEmpty() {
        assertEquals("", Configuration.Get("NoSuchKey"));
    }
}
