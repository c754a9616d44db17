// Stand-in for libGDX's Color: r, g, b, a components and the shared colour constants.
package com.badlogic.gdx.graphics;

public class Color {
    public static final Color WHITE = new Color(1, 1, 1, 1);
    public static final Color BLACK = new Color(0, 0, 0, 1);
    public static final Color GREEN = new Color(0, 1, 0, 1);
    public static final Color RED = new Color(1, 0, 0, 1);

    public float r;
    public float g;
    public float b;
    public float a;

    public Color(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }

    /** Copies the given colour into this one. */
    public Color set(Color color) {
        r = color.r;
        g = color.g;
        b = color.b;
        a = color.a;
        return this;
    }

    /** Packs the colour as ABGR bytes into a float, as vertex colours are. */
    public float toFloatBits() {
        int bits = ((int) (255 * a) << 24) | ((int) (255 * b) << 16) | ((int) (255 * g) << 8) | (int) (255 * r);
        return Float.intBitsToFloat(bits & 0xfeffffff);
    }
}
