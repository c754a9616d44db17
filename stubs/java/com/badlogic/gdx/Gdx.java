// Stand-in for libGDX's Gdx under its real name: the graphics and GL the backend's graphics sets.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

public class Gdx {
    public static Graphics graphics;
    public static GL20 gl;
}
