/*
 * Drives the menu and the ride by keys alone on a profile with no touch. The menu canvas is shown
 * once for the class, and each test leaves it current for the next.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.selneVia.MainGameCanvas;

import org.junit.BeforeClass;
import org.junit.Test;

// The keypad phone: no touch screen.
public class KeypadTest {

    @BeforeClass
    public static void start() throws Exception {
        Phone.start("--device", "keypad/device.xml");
        MotoMidlet.md.callMainCanvas();
        Phone.waitForCurrent(MotoMidlet.md.canvas);
        assertFalse(MotoMidlet.md.canvas.isTouch);
    }

    @Test
    public void listSelectsPlay() throws Exception {
        MainCanvas canvas = MotoMidlet.md.canvas;
        // Two down presses from the top select index 2; three up presses from there end at 0, so
        // the selection does not move past the top.
        Phone.run(() -> canvas.keyPressed(-2));
        Phone.run(() -> canvas.keyPressed(-2));
        assertEquals(2, canvas.selectedIndex);
        Phone.run(() -> canvas.keyPressed(-1));
        Phone.run(() -> canvas.keyPressed(-1));
        Phone.run(() -> canvas.keyPressed(-1));
        assertEquals(0, canvas.selectedIndex);
        // Select on index 0 opens the game canvas on its target screen.
        Phone.run(() -> canvas.keyPressed(-5));
        Phone.waitForCurrent(MotoMidlet.md.gameCanvas);
        assertEquals(MotoMidlet.md.gameCanvas.targetScreen, MotoMidlet.md.gameCanvas.screen);
        MotoMidlet.md.callMainCanvas();
        Phone.waitForCurrent(canvas);
    }

    @Test
    public void highScoreShowsStoredBestAndBackKeyReturns() throws Exception {
        MainCanvas canvas = MotoMidlet.md.canvas;
        // Storing 120 as the best score gives the score screen a known value; index 2 is the high
        // score entry, and the wait allows the score to load after the press.
        Configuration.Set("Score", "120");
        canvas.selectedIndex = 2;
        Phone.run(() -> canvas.keyPressed(-5));
        Phone.waitFor(() -> MenuTest.screen() == MenuTest.SCORE && canvas.YhighScore == 120);
        Phone.run(() -> canvas.keyPressed(-7));
        assertEquals(MenuTest.MENU, MenuTest.screen());
    }

    @Test
    public void bikeMovesWithUpAndDownKeys() throws Exception {
        MainGameCanvas game = MotoMidlet.md.gameCanvas;
        // The game canvas is in another package, so its protected key handlers are reached through
        // the phone's display access. Each held key is released so the movement stops.
        game.screen = game.targetScreen;
        MotoMidlet.md.callGameCanvas();
        Phone.waitForCurrent(game);
        Phone.keypad().keyPressed(-5);
        Phone.waitFor(() -> game.screen == game.gameScreen);
        int bottom = Phone.field(game, "playerRefPointY");
        Phone.keypad().keyPressed(-1);
        // Holding up must lift the bike more than 10 pixels; holding down must bring it back to
        // exactly the starting height.
        Phone.waitFor(() -> Phone.field(game, "playerRefPointY") < bottom - 10);
        Phone.keypad().keyReleased(-1);
        Phone.keypad().keyPressed(-2);
        Phone.waitFor(() -> Phone.field(game, "playerRefPointY") == bottom);
        Phone.keypad().keyReleased(-2);
        Phone.keypad().keyPressed(-7);
        Phone.waitForCurrent(MotoMidlet.md.canvas);
    }
}
