// Stand-in for libGDX's SpriteBatch: tracks begin/end and colour; draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.graphics.Color;

public class SpriteBatch implements Batch {
    public final Matrix4 projectionMatrix = new Matrix4();
    public final Color color = new Color(1, 1, 1, 1);
    public boolean drawing;

    public void setColor(Color color) {
        this.color.set(color);
    }

    public void setColor(float r, float g, float b, float a) {
        color.r = r;
        color.g = g;
        color.b = b;
        color.a = a;
    }

    /**
     * Only checks that begin was called; unlike libGDX's SpriteBatch, nothing is queued or drawn.
     */
    public void draw(TextureRegion region, float x, float y, float width, float height) {
        check();
    }

    /** draw, scaled and rotated about the origin */
    public void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
                  float scaleX, float scaleY, float rotation) {
        check();
    }

    private void check() {
        if (!drawing) throw new IllegalStateException("SpriteBatch.begin must be called before draw.");
    }

    public void begin() {
        if (drawing) throw new IllegalStateException("SpriteBatch.end must be called before begin.");
        drawing = true;
    }

    public void end() {
        if (!drawing) throw new IllegalStateException("SpriteBatch.begin must be called before end.");
        drawing = false;
    }

    @Override
    public void dispose() {
    }
}
