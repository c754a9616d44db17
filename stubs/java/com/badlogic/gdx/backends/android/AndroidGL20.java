// Stand-in for libGDX's AndroidGL20: no GL behind the calls.
package com.badlogic.gdx.backends.android;

public class AndroidGL20 implements com.badlogic.gdx.graphics.GL20 {
    @Override
    public void glClearColor(float red, float green, float blue, float alpha) {
    }

    @Override
    public void glClear(int mask) {
    }

    @Override
    public void glEnable(int cap) {
    }

    @Override
    public void glBlendFunc(int sfactor, int dfactor) {
    }
}
