/*
 * Plays the ride, reading the game canvas's fields directly or by reflection. Each test opens the
 * canvas on its target screen, and most press select to ride. The stored Score and Target carry
 * over between tests and restarts, so targets are computed from the stored level.
 */
package com.selneVia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.game.Configuration;
import com.game.MotoMidlet;
import com.game.Phone;

import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.Test;

// The ride on the 240 x 320 touch phone.
public class RideTest {

    MainGameCanvas game;

    @BeforeClass
    public static void start() throws Exception {
        Phone.start("--resizableDevice", "240", "320");
    }

    /**
     * The level is the stored Target, or 1 while nothing is stored, since a missing key reads as
     * an empty string.
     */
    int level() {
        String text = Configuration.Get("Target");
        return text.length() > 0 ? Integer.parseInt(text) : 1;
    }

    /**
     * Setting the screen before showing the canvas makes it open on the target screen.
     */
    void showTarget() throws Exception {
        game = MotoMidlet.md.gameCanvas;
        game.screen = game.targetScreen;
        MotoMidlet.md.callGameCanvas();
        Phone.waitForCurrent(game);
    }

    void ride() throws Exception {
        showTarget();
        Phone.run(() -> game.keyPressed(-5));
    }

    @Test
    public void targetIsLevelTimes500AndOkStartsFromTheStart() throws Exception {
        showTarget();
        assertEquals(500 * level(), game.drawTraget);
        // Speed and obstacle get other values first, so the asserts show that select resets speed
        // to 6 and moves the obstacle past the right edge of the 240-wide screen.
        MainGameCanvas.speed = 10;
        game.obstracle.barreerVerX = -100;
        Phone.run(() -> game.keyPressed(-5));
        assertEquals(game.gameScreen, game.screen);
        assertEquals(6, MainGameCanvas.speed);
        assertTrue(game.obstracle.barreerVerX > 300);
        Phone.run(() -> game.keyPressed(-7));
    }

    @Test
    public void rideScrollsScoresSteersRunsFastPausesAndGoesBack() throws Exception {
        ride();
        int street = Phone.field(game, "bgXCord1");
        int obstacle = game.obstracle.barreerVerX;
        long score = game.score;
        // While riding, the background and the obstacle move left and the score grows.
        Phone.waitFor(() -> Phone.field(game, "bgXCord1") < street && game.obstracle.barreerVerX < obstacle && game.score > score);

        Phone.run(() -> game.pointerPressed(30, 250));
        // The drag sets the bike to the finger's y of 200; a touch at the right edge raises speed
        // to 10.
        Phone.run(() -> game.pointerDragged(30, 200));
        assertEquals(200, Phone.field(game, "playerRefPointY"));
        Phone.run(() -> game.pointerPressed(230, 160));
        assertEquals(10, MainGameCanvas.speed);

        // The first -6 pauses, so the obstacle stays put for 300 ms; the second resumes.
        Phone.run(() -> game.keyPressed(-6));
        int paused = game.obstracle.barreerVerX;
        Thread.sleep(300);
        assertEquals(paused, game.obstracle.barreerVerX);
        Phone.run(() -> game.keyPressed(-6));
        Phone.waitFor(() -> game.obstracle.barreerVerX < paused);

        Phone.run(() -> game.keyPressed(-7));
        Phone.waitForCurrent(MotoMidlet.md.canvas);
    }

    @Test
    public void fourthHitEndsRideStoresBestScoreAndTryAgainRides() throws Exception {
        MotoMidlet.md.canvas.soundPlay = true;
        ride();
        Phone.run(() -> game.pointerPressed(30, 250));
        Phone.run(() -> game.pointerDragged(30, 200));
        // With the bike at y 200, an obstacle at x 40 hits it. One hit sets drawlife to 1, and
        // setting it to 3 makes the next hit end the ride.
        game.obstracle.barreerHorX = 40;
        Phone.waitFor(() -> game.drawlife == 1);

        game.drawlife = 3;
        // Beating the best by 100 means the game over screen must show the new score as the best.
        game.score = game.getScore() + 100;
        game.obstracle.barreerHorX = 40;
        Phone.waitFor(() -> game.screen == game.gameOverScreen);
        assertEquals(game.printScore, game.getScore());
        Phone.run(() -> game.keyPressed(-6));
        assertEquals(game.gameScreen, game.screen);
        Phone.run(() -> game.keyPressed(-7));
        MotoMidlet.md.canvas.soundPlay = false;
    }

    @Test
    public void reachingTargetStoresNextLevelAndNextShowsIt() throws Exception {
        int level = level();
        ride();
        // With the score one point short of the target, the ride stores the next level and shows
        // level up, where -6 moves on to a target of 500 times the new level.
        game.score = game.drawTraget - 1;
        Phone.waitFor(() -> game.screen == game.levelUpScreen);
        assertEquals(level + 1, level());
        Phone.run(() -> game.keyPressed(-6));
        assertEquals(game.targetScreen, game.screen);
        assertEquals(500 * (level + 1), game.drawTraget);
    }

    @Test
    public void restartReadsBackBestScoreAndLevel() throws Exception {
        Configuration.Set("Score", "321");
        Configuration.Set("Target", "4");
        // After a restart the best score and the level are read back: level 4 gives a target of 4
        // × 500 = 2000.
        MotoMidlet.md.midStop();
        Phone.restart();
        assertEquals(321, MotoMidlet.md.gameCanvas.getScore());
        assertEquals(2000, MotoMidlet.md.gameCanvas.drawTraget);
    }

    @Test
    public void soundOnRideStartsMusicAndBackStopsIt() throws Exception {
        MotoMidlet.md.canvas.soundPlay = true;
        ride();
        assertEquals(Player.STARTED, game.soundHandler.player.getState());
        Phone.run(() -> game.keyPressed(-7));
        // Going back stops the music, which leaves the player prefetched rather than started.
        assertEquals(Player.PREFETCHED, game.soundHandler.player.getState());
        MotoMidlet.md.canvas.soundPlay = false;
    }
}
