// Stand-in for libGDX's BitmapFontCache: holds the text set on it; draws nothing.
package com.badlogic.gdx.graphics.g2d;

public class BitmapFontCache {
    public final BitmapFont font;
    public CharSequence text = "";
    public float x;
    public float y;

    public BitmapFontCache(BitmapFont font) {
        this.font = font;
    }

    public void clear() {
        text = "";
    }

    public void setText(CharSequence text, float x, float y) {
        this.text = text;
        this.x = x;
        this.y = y;
    }

    public void draw(Batch batch) {
    }
}
