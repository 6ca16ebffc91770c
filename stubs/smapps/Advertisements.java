// Stand-in for the smapps ad SDK, which can't be had here: shows no ads. A full-screen ad is skipped at once,
// and the canvas is asked to repaint the screen behind it.
package smapps;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class Advertisements {

    public static int skipAddCode;
    private static Advertisements instance;
    private AdvertisementsListner listner;

    public static Advertisements getInstanse(MIDlet midlet, int width, int height, Canvas canvas,
            AdvertisementsListner listner, String isRFWP) {
        if (instance == null) {
            instance = new Advertisements();
        }
        instance.listner = listner;
        return instance;
    }

    public void setAdvertisementsListner(AdvertisementsListner listner) {
        this.listner = listner;
    }

    public boolean drawFullScreenAdd(Graphics g) {
        listner.doRepaint();
        return false;
    }

    public void drawAdds(Graphics g, int x, int y) {
    }

    public void setShowBottomAdd(boolean show) {
    }

    public void setAddSelectedColor(int color) {
    }

    public void setShowFullScreenAdd(boolean show) {
    }

    public void selectAdds(boolean up, boolean down) {
    }

    public void pointerPressed(int x, int y) {
    }

    public void keyPressed(int keyCode) {
    }
}
