package com.game;

import javax.microedition.lcdui.Image;

public class CommanFunctions {

    // resizes the image to width x height, taking the nearest pixel and keeping its alpha
    public static Image scale(Image src, int width, int height) {
        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int[] srcRgb = new int[srcWidth * srcHeight];
        src.getRGB(srcRgb, 0, srcWidth, 0, 0, srcWidth, srcHeight);
        int[] rgb = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rgb[y * width + x] = srcRgb[(y * srcHeight / height) * srcWidth + x * srcWidth / width];
            }
        }
        return Image.createRGBImage(rgb, width, height, true);
    }
}
