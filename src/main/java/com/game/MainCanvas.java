/*
 * Runs the menu screens on one canvas, where the private screen value picks what paint draws and
 * how pointerPressed and keyPressed respond. Touch devices get a button layout from drawTouchMenu;
 * others get a five-row list moved with keys -1 and -2 and chosen with -5. Two choices first
 * switch to fullAdScreen with skipAction holding the target, and advertisementsCallBack then moves
 * to scoreScreen or aboutScreen. Images, font, score and background are shared with md.gameCanvas,
 * and the Advertisements instance receives each key and tap after the canvas has handled it.
 */
package com.game;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.Advertisements;
import smapps.AdvertisementsListner;

public class MainCanvas extends Canvas implements AdvertisementsListner, CommandListener {

    int SW, SH;
    public Image help;
    public Image settingBg;
    public Image playBtn;
    public Image moreAppBtn;
    public Image settingBtn;
    public Image aboutBtn;
    public Image soundOn;
    public Image soundOff;
    public Image helpBtn;

    public Image menuBg;
    public Image select;
    public Image highScore;
    /**
     * screen is compared only against the constants that follow and starts at menuScreen.
     */
    private int screen = 0;
    private int menuScreen = 0;
    private int scoreScreen = 1;
    private int aboutScreen = 2;
    private int settingScreen = 3;
    private int fullAdScreen = 5;
    MotoMidlet md;
    public boolean isTouch;
    public Font f1;
    Image menu[];
    int selectedIndex;
    int menuY;
    int moreX;
    private Advertisements advertisements;
    /**
     * skipAction is the screen to open after the full-screen ad: 1 leads to scoreScreen, 2 to
     * aboutScreen, and -1 means none.
     */
    private int skipAction = -1;
    private Command backCommand;
    /**
     * soundPlay only chooses which sound image the settings screen draws; the pound key and the
     * sound button both toggle it through count.
     */
    public boolean soundPlay;

    public MainCanvas(MotoMidlet md) {
        setFullScreenMode(true);
        this.md = md;

        SW = getWidth();
        SH = getHeight();

        menu = new Image[5];
        // Rows are 15% of the height apart but each row image is scaled to 13%, so a
        // 320-pixel-high screen gives a 48-pixel step and 41-pixel rows.
        menuY = (SH * 15) / 100;
        moreX = (SW * 12) / 100;
        advertisements = Advertisements.getInstanse(md, SW, SH, this, this, MotoMidlet.isRFWP);
        try {
            playBtn = Image.createImage("/res/game/button/b_play.png");
            settingBtn = Image.createImage("/res/game/button/b_settings.png");
            aboutBtn = Image.createImage("/res/game/button/b_info.png");
            helpBtn = Image.createImage("/res/game/button/b_help.png");
            soundOn = Image.createImage("/res/game/button/b_sound.png");
            soundOff = Image.createImage("/res/game/button/b_sound_off.png");

            moreAppBtn = Image.createImage("/res/game/button/moreApp1.png");
            menuBg = Image.createImage("/res/menu/menuBg.png");
            menuBg = CommanFunctions.scale(menuBg, (SW * 94) / 100, (SH * 13) / 100);
            select = Image.createImage("/res/menu/select.png");
            select = CommanFunctions.scale(select, (SW * 94) / 100, (SH * 13) / 100);
            settingBg = Image.createImage("/res/game/settingBg.png");

            // Replaces gameBg on md.gameCanvas with a full-screen copy, so each later reader of
            // that field gets the scaled image.
            md.gameCanvas.gameBg = CommanFunctions.scale(md.gameCanvas.gameBg, SW, SH);


            // menu[i] is loaded from file i+1, so this order must match the selectedIndex actions
            // in keyPressed.
            for (int i = 0; i < 5; i++) {
                menu[i] = Image.createImage("/res/menu/" + (i + 1) + ".png");
                menu[i] = CommanFunctions.scale(menu[i], (SW * 94) / 100, (SH * 13) / 100);
            }

            highScore = Image.createImage("/res/menu/highScore.png");

            help = Image.createImage("/res/menu/help.png");
            help = CommanFunctions.scale(help, SW, SH);

        } catch (IOException ex) {
            ex.printStackTrace();
        }

        // for Nokia asha 5.0.1 
        if (MotoMidlet.isNokiaAsha501()) {
            // Here a soft BACK command stands in for the on-screen back images, which the draw
            // code skips under the same test.
            backCommand = new Command("BACK", Command.BACK, 1);
            addCommand(backCommand);
            setCommandListener(this);
        }


        isTouch = hasPointerEvents();
    }

    protected void paint(Graphics g) {
        // The listener is set again on each paint, so advertisementsCallBack reaches this canvas
        // whatever listener was set before.
        advertisements.setAdvertisementsListner(this);
        g.drawImage(md.gameCanvas.gameBg, 0, 0, 0);
        if (screen == menuScreen) {

            g.drawImage(md.gameCanvas.gameBg, 0, 0, 0);
            advertisements.drawAdds(g, 0, 0);
            advertisements.setShowBottomAdd(false);
            if (isTouch) {
                drawTouchMenu(g);
            } else {

                for (int i = 0; i < 5; i++) {

                    g.setColor(255, 255, 255);
                    // Row i is drawn at SH/4 minus one row height plus i*menuY, centred
                    // horizontally, and the select overlay marks the focused row.
                    g.drawImage(menuBg, (SW / 2) - (menuBg.getWidth() / 2), (SH / 4) - (menuBg.getHeight()) + menuY * i, 0);
                    g.drawImage(menu[i], (SW / 2) - (menuBg.getWidth() / 2), (SH / 4) - (menuBg.getHeight()) + menuY * i, 0);
                    if (i == selectedIndex) {

                        g.drawImage(select, (SW / 2) - (menuBg.getWidth() / 2), (SH / 4) - (menuBg.getHeight()) + menuY * i, 0);
                    }

                }
            }

        } else if (screen == settingScreen) {
            // The settings panel is drawn over the touch menu, which stays visible behind it.
            drawTouchMenu(g);
            advertisements.drawAdds(g, 0, 0);
            advertisements.setShowBottomAdd(false);
            g.drawImage(settingBg, (SW / 2) - (settingBg.getWidth() / 2), (SH / 2) - (settingBg.getHeight() / 2), 0);
            // The close image sits 20 pixels beyond the panel's top-right corner; pointerPressed
            // accepts taps from 20 left to 40 right of the panel edge and within 20 of its top.
            g.drawImage(md.gameCanvas.btnBack, (SW / 2) + (settingBg.getWidth() / 2) - 20, (SH / 2) - (settingBg.getHeight() / 2) - 20, 0);

            if (soundPlay) {

                g.drawImage(soundOn, (SW / 2) - soundOn.getWidth() - 30, (SH / 2) - (soundOn.getHeight() / 2), 0);

            } else {

                // Both sound images are placed using soundOn's size, so their right edge lands 30
                // pixels left of centre, where the tap test in pointerPressed expects it.
                g.drawImage(soundOff, (SW / 2) - soundOn.getWidth() - 30, (SH / 2) - (soundOn.getHeight() / 2), 0);

            }


            g.drawImage(aboutBtn, (SW / 2) + (soundOn.getWidth() / 2) + 15, (SH / 2) - (soundOn.getHeight() / 2), 0);

            g.drawImage(helpBtn, (SW / 2) - (soundOn.getWidth() / 2), (SH / 2) - (soundOn.getHeight() / 2), 0);

        } else if (screen == scoreScreen) {
            advertisements.drawAdds(g, 0, 0);
            g.drawImage(highScore, SW / 2, SH / 2, Graphics.HCENTER | Graphics.VCENTER);

            g.setFont(md.gameCanvas.f1);
            g.setColor(0x000000);
            // The score is read again on each paint, and its y position comes from the player and
            // trave image heights, not from the screen size.
            YhighScore = md.gameCanvas.getScore();
            g.drawString(YhighScore + "", (SW / 2) - (highScore.getWidth() / 2) + 20, md.gameCanvas.player.getHeight() + (md.gameCanvas.trave.getHeight() / 2), 0);
            if (!MotoMidlet.isNokiaAsha501()) {
                g.drawImage(md.gameCanvas.btnBack, SW - md.gameCanvas.btnBack.getWidth(), SH - md.gameCanvas.btnBack.getHeight(), 0);
            }
        } else if (screen == aboutScreen) {

            g.drawImage(help, 0, 0, 0);
            advertisements.drawAdds(g, 0, 0);
            if (!MotoMidlet.isNokiaAsha501()) {
                g.drawImage(md.gameCanvas.btnBack, SW - md.gameCanvas.btnBack.getWidth(), SH - md.gameCanvas.btnBack.getHeight(), 0);
            }
        }

        // This is checked apart from the chain above, so this state draws only the background and
        // the ad. If drawFullScreenAdd returns false, the callback runs at once with skipAddCode,
        // and the next paint shows the screen held in skipAction.
        if (screen == fullAdScreen) {
            advertisements.setAddSelectedColor(0xFF009DF4);
            advertisements.setShowFullScreenAdd(true);
            boolean b = advertisements.drawFullScreenAdd(g);
            if (!b) {
                advertisementsCallBack(Advertisements.skipAddCode);
            }
        }
    }

    public void drawTouchMenu(Graphics g) {

        // Play is centred, settings sits at three-quarter width and quarter height, moreApp at
        // moreX, the back image below settings, and the score box on the left.
        g.drawImage(playBtn, (SW / 2) - (playBtn.getWidth() / 2), (SH / 2) - (playBtn.getHeight() / 2), 0);
        g.drawImage(settingBtn, SW - (SW / 4), (SH / 4) - (settingBtn.getHeight() / 2), 0);
        g.drawImage(moreAppBtn, moreX, (SH / 4) - (moreAppBtn.getHeight() / 2), 0);


        if (!MotoMidlet.isNokiaAsha501()) {
            g.drawImage(md.gameCanvas.btnBack, SW - (SW / 4), SH - (SH / 4) - (settingBtn.getHeight() / 2), 0);
        }
        YhighScore = md.gameCanvas.getScore();

        g.drawImage(highScore, (SW * 5) / 100, SH / 2, 0);
        g.setFont(md.gameCanvas.f1);
        g.setColor(0x000000);
        g.drawString(YhighScore + "", ((SW * 5) / 100) + 20, (SH / 2) + md.gameCanvas.trave.getHeight(), 0);

    }
    int YhighScore;
    int count;

    protected void pointerPressed(int x, int y) {

        if (screen == menuScreen) {
            // The x ranges are tested first, so a tap selects one column and then its y range. The
            // right column holds two targets sized by settingBtn: the upper one opens settings and
            // the lower one calls midStop.
            if (x > (SW / 2) - (playBtn.getWidth() / 2) && x < (SW / 2) + (playBtn.getWidth() / 2)) {
                if (y > (SH / 2) - (playBtn.getHeight() / 2) && y < (SH / 2) + (playBtn.getHeight() / 2)) {
                    callGameCanvas();
                }
            } else if (x > moreX && x < (moreX + moreAppBtn.getWidth())) {
                if (y > (SH / 4) - (moreAppBtn.getHeight() / 2) && y < (SH / 4) + (moreAppBtn.getHeight() / 2)) {
                    MotoMidlet.md.iOpenUrl("http://games.example/moreApp/smfa.html");
                }

            } else if (x > SW - (SW / 4) && x < ((SW - (SW / 4)) + settingBtn.getWidth())) {

                if (y > (SH / 4) - (settingBtn.getHeight() / 2) && y < (SH / 4) + (settingBtn.getHeight() / 2)) {
                    screen = settingScreen;
                } else if (y > (SH - (SH / 4)) - (settingBtn.getHeight() / 2) && y < ((SH - (SH / 4)) + (settingBtn.getHeight() / 2))) {
                    MotoMidlet.md.midStop();
                }
            }
        } else if (screen == settingScreen) {

            // Close box around the panel's top-right corner, matching where paint draws btnBack.
            if (x > (SW / 2) + (settingBg.getWidth() / 2) - 20 && x < (SW / 2) + (settingBg.getWidth() / 2) + 40) {
                if (y > (SH / 2) - (settingBg.getHeight() / 2) - 20 && y < (SH / 2) - (settingBg.getHeight() / 2) + 20) {
                    screen = menuScreen;
                }
            } else if (y > (SH / 2) - (soundOn.getHeight() / 2) && y < (SH / 2) + (soundOn.getHeight() / 2)) {
                if (x > ((SW / 2) - soundOn.getWidth() - 30) && x < (SW / 2) - 30) {

                    // count cycles 1, 2, 0: the first press sets soundPlay true, the second sets
                    // it false and resets count. The pound key on the menu uses the same count, so
                    // presses of either advance one shared cycle.
                    count++;
                    if (count == 1) {
                        soundPlay = true;


                    } else if (count == 2) {
                        soundPlay = false;
                        count = 0;

                    }

                } else if (x > (SW / 2) - (soundOn.getWidth() / 2) && x < (SW / 2) + (soundOn.getWidth() / 2)) {


                    // selectedIndex is set to the list row that has the same action, keeping key
                    // focus consistent with the tap.
                    selectedIndex = 2;
                    skipAction = 1;
                    screen = fullAdScreen;




                } else if (x > (SW / 2) + (soundOn.getWidth() / 2) + 15 && x < (SW / 2) + (soundOn.getWidth() / 2) + 15 + aboutBtn.getWidth()) {

                    skipAction = 2;
                    screen = fullAdScreen;
                    selectedIndex = 3;

                }
            }



        } else if (screen == scoreScreen || screen == aboutScreen) {
            // A tap on the bottom-right back image goes through keyPressed(-7), so touch and keys
            // share one return path.
            if (x > SW - md.gameCanvas.btnBack.getWidth() && x < SW && y > SH - md.gameCanvas.btnBack.getHeight() && y < SH) {
                keyPressed(-7);
            }
        }

        // Each tap reaches the ad layer after this screen's own handling, on every screen.
        advertisements.pointerPressed(x, y);
        repaint();
    }

    protected void keyPressed(int keyCode) {
        // Keys -1 and -2 also move the ad selection: outside fullAdScreen, -1 passes true as the
        // first flag and -2 as the second; on fullAdScreen both flags are false.
        if (keyCode == -1) {
            if (screen != fullAdScreen) {
                advertisements.selectAdds(true, false);
            } else {
                advertisements.selectAdds(false, false);
            }

        }
        if (keyCode == -2) {
            if (screen != fullAdScreen) {
                advertisements.selectAdds(false, true);
            } else {
                advertisements.selectAdds(false, false);
            }
        }
        if (screen == menuScreen) {
            if (keyCode == -1) {
                // The index is clamped to 0..4, one per menu image, with no wrap-around.
                if (selectedIndex > 0) {
                    selectedIndex--;
                }

            } else if (keyCode == -2) {
                if (selectedIndex < 4) {
                    selectedIndex++;
                }

            } else if (keyCode == -5) {
                // 0 calls callGameCanvas, 1 opens the URL, 2 and 3 set skipAction to 1 or 2 and
                // show the ad first, and 4 calls midStop.
                if (selectedIndex == 0) {
                    callGameCanvas();
                } else if (selectedIndex == 1) {
                    MotoMidlet.md.iOpenUrl("http://games.example/moreApp/smfa.html");

                } else if (selectedIndex == 2) {
                    skipAction = 1;
                    screen = fullAdScreen;
                } else if (selectedIndex == 3) {
                    skipAction = 2;
                    screen = fullAdScreen;

                } else if (selectedIndex == 4) {
                    MotoMidlet.md.midStop();
                }
            } else if (keyCode == KEY_POUND) {
                count++;

                if (count == 1) {
                    soundPlay = true;


                } else if (count == 2) {
                    soundPlay = false;
                    count = 0;
                }
            }
        } else if (screen == aboutScreen || screen == scoreScreen) {
            // Only -7 leaves these two screens; the settings screen has no key handling here
            // beyond the ads.
            if (keyCode == -7) {
                screen = menuScreen;

            }

        }
        // Ads receive every key, including keys already acted on above.
        advertisements.keyPressed(keyCode);
        repaint();
    }

    private void callGameCanvas() {
        // The game canvas's screen is set to its targetScreen before the display switches.
        md.gameCanvas.screen = md.gameCanvas.targetScreen;
        MotoMidlet.md.callGameCanvas();
    }

    public void advertisementsCallBack(int i) {
        // The argument i is not read; the result depends only on skipAction, which is reset to -1,
        // so a repeated callback leaves screen unchanged.
        if (skipAction == 1) {
            screen = scoreScreen;
        } else if (skipAction == 2) {
            screen = aboutScreen;
        }
        skipAction = -1;

    }

    public void doRepaint() {
        repaint();
    }

    public void commandAction(Command c, Displayable d) {
        // On other screens BACK acts like key -7, which returns to the menu only from aboutScreen
        // or scoreScreen; on the menu it calls midStop.
        if (c == backCommand) {
            if (screen != menuScreen) {
                keyPressed(-7);
            } else {
                MotoMidlet.md.midStop();
            }
        }
    }
}
