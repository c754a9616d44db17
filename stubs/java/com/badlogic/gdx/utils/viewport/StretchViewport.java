// Stand-in for libGDX's StretchViewport: a fixed world size stretched over the screen.
package com.badlogic.gdx.utils.viewport;

public class StretchViewport extends Viewport {
    public final float worldWidth;
    public final float worldHeight;

    public StretchViewport(float worldWidth, float worldHeight) {
        this.worldWidth = worldWidth;
        this.worldHeight = worldHeight;
    }

    @Override
    public float getWorldWidth() { return worldWidth; }

    @Override
    public float getWorldHeight() { return worldHeight; }
}
