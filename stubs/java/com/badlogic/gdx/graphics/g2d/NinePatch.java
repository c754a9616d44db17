// Stand-in for libGDX's NinePatch: a region with its stretch borders, colour and padding.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

public class NinePatch {
    public final TextureRegion region;
    /** Left, right, top and bottom border widths. */
    public final int leftWidth;
    public final int rightWidth;
    public final int topHeight;
    public final int bottomHeight;
    public final Color color = new Color(1, 1, 1, 1);
    /** Padding: left, right, top, bottom. */
    public float padLeft;
    public float padRight;
    public float padTop;
    public float padBottom;

    public NinePatch(TextureRegion region, int left, int right, int top, int bottom) {
        this.region = region;
        leftWidth = left;
        rightWidth = right;
        topHeight = top;
        bottomHeight = bottom;
        padLeft = left;
        padRight = right;
        padTop = top;
        padBottom = bottom;
    }
}
