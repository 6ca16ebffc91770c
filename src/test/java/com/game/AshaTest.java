/*
 * Checks the back command on this device profile: the device check reads the platform property on
 * each call, and back first leaves a menu subscreen, then ends the MIDlet from the menu.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Command;

import org.junit.BeforeClass;
import org.junit.Test;

// The Nokia Asha 501 profile.
public class AshaTest {

    @BeforeClass
    public static void start() throws Exception {
        Phone.start("--device", "asha501/device.xml");
    }

    @Test
    public void onlyAsha501IsRecognised() {
        assertTrue(MotoMidlet.isNokiaAsha501());
        // Another model's platform string must fail the check; the next line restores the
        // profile's value so later tests still see it.
        System.setProperty("microedition.platform", "Nokia Asha 311");
        assertFalse(MotoMidlet.isNokiaAsha501());
        System.setProperty("microedition.platform", "Nokia Asha 501");
    }

    @Test
    public void backCommandGoesBackThenExitsFromMenu() throws Exception {
        MotoMidlet md = MotoMidlet.md;
        MainCanvas canvas = md.canvas;
        md.callMainCanvas();
        Phone.waitForCurrent(canvas);
        // The settings point, then the centre point inside settings, reach the score screen, as in
        // the touch menu tests.
        Phone.run(() -> canvas.pointerPressed(204, 80));
        Phone.run(() -> canvas.pointerPressed(120, 160));
        MenuTest.waitForScreen(MenuTest.SCORE);
        Field field = MainCanvas.class.getDeclaredField("backCommand");
        field.setAccessible(true);
        Command back = (Command) field.get(canvas);
        Phone.run(() -> canvas.commandAction(back, canvas));
        assertEquals(MenuTest.MENU, MenuTest.screen());
        Phone.run(() -> canvas.commandAction(back, canvas));
        assertTrue(Phone.ended(md));
    }
}
