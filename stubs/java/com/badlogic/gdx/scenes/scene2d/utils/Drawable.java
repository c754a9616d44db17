// Stand-in for libGDX's Drawable: the minimum size a style image asks for; nothing is drawn.
package com.badlogic.gdx.scenes.scene2d.utils;

public interface Drawable {
    float getMinWidth();

    float getMinHeight();
}
