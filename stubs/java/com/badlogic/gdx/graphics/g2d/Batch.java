// Stand-in for libGDX's Batch interface (nothing is drawn).
package com.badlogic.gdx.graphics.g2d;

public interface Batch {
    /** Disposes the batch. */
    void dispose();
}
