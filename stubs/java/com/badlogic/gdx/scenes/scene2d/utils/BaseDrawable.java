// Stand-in for libGDX's BaseDrawable: a drawable with a minimum size.
package com.badlogic.gdx.scenes.scene2d.utils;

public class BaseDrawable implements com.badlogic.gdx.scenes.scene2d.utils.Drawable {
    /** minWidth, minHeight */
    public float minWidth, minHeight;

    @Override
    public float getMinWidth() { return minWidth; }

    @Override
    public float getMinHeight() { return minHeight; }
}
