// Stand-in for libGDX's Texture under its real name: an image's size, no GL texture behind it.
package com.badlogic.gdx.graphics;

public class Texture {
    protected int width;
    protected int height;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
