// Stand-in for libGDX's Pixmap: an RGBA8888 pixel grid in memory, as far as the GIF decoder uses it.
package com.badlogic.gdx.graphics;

public class Pixmap {
    private final int width;
    private final int height;
    private final int[] pixels;

    public Pixmap(int width, int height) {
        this.width = width;
        this.height = height;
        pixels = new int[width * height];
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void drawPixel(int x, int y, int rgba8888) {
        if (x >= 0 && y >= 0 && x < width && y < height) pixels[y * width + x] = rgba8888;
    }

    public int getPixel(int x, int y) {
        return x >= 0 && y >= 0 && x < width && y < height ? pixels[y * width + x] : 0;
    }
}
