// Stand-in for libGDX's Gdx: the running app's parts.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

public class Gdx {
    public static Application app;
    public static Graphics graphics;
    public static Input input;
    public static Files files;
    public static Net net;
    public static GL20 gl;
}
