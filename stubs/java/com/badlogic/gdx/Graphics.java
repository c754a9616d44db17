// Stand-in for libGDX's Graphics interface: the screen size the map screen reads.
package com.badlogic.gdx;

public interface Graphics {
    int getWidth();

    int getHeight();
}
