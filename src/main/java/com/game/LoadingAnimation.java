package com.game;

import java.util.TimerTask;

public class LoadingAnimation extends TimerTask {

    private LoadingCanvas canvas;

    public LoadingAnimation(LoadingCanvas canvas) {
        this.canvas = canvas;
    }

    // each run paints the splash once more, which counts it on
    public void run() {
        canvas.myPaint();
    }
}
