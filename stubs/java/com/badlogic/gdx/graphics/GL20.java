// Stand-in for libGDX's GL20 interface: the clear and blend calls the game makes (no GL behind them).
package com.badlogic.gdx.graphics;

public interface GL20 {
    int GL_SRC_ALPHA = 770;
    int GL_ONE_MINUS_SRC_ALPHA = 771;
    int GL_BLEND = 3042;
    int GL_COLOR_BUFFER_BIT = 16384;

    void glClearColor(float red, float green, float blue, float alpha);

    void glClear(int mask);

    void glEnable(int cap);

    void glBlendFunc(int sfactor, int dfactor);
}
