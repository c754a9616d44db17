// Stand-in for libGDX's ApplicationAdapter: the game's create, dispose and render hooks.
package com.badlogic.gdx;

public class ApplicationAdapter {
    public void create() {
    }

    public void dispose() {
    }

    public void render() {
    }
}
