// Stand-in for libGDX's ScreenViewport: one world unit a screen pixel.
package com.badlogic.gdx.utils.viewport;

import com.badlogic.gdx.Gdx;

public class ScreenViewport extends Viewport {
    @Override
    public float getWorldWidth() { return Gdx.graphics.getWidth(); }

    @Override
    public float getWorldHeight() { return Gdx.graphics.getHeight(); }
}
