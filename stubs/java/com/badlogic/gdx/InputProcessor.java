// Stand-in for libGDX's InputProcessor: receives the view's touches and keys.
package com.badlogic.gdx;

public interface InputProcessor {
    boolean touchDown(int screenX, int screenY, int pointer, int button);

    boolean touchUp(int screenX, int screenY, int pointer, int button);

    boolean touchDragged(int screenX, int screenY, int pointer);

    boolean keyDown(int keycode);

    boolean keyTyped(char character);
}
