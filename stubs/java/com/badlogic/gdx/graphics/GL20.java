// Stand-in for libGDX's GL20 interface: the blend calls the map screen makes (no GL behind them).
package com.badlogic.gdx.graphics;

public interface GL20 {
    int GL_SRC_ALPHA = 770;
    int GL_ONE_MINUS_SRC_ALPHA = 771;
    int GL_BLEND = 3042;

    void glEnable(int cap);

    void glBlendFunc(int sfactor, int dfactor);
}
