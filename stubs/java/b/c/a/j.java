// Stand-in for libGDX's InputProcessor (obfuscated name): receives the view's touches and keys.
package b.c.a;

public interface j {
    boolean touchDown(int screenX, int screenY, int pointer, int button);

    boolean touchUp(int screenX, int screenY, int pointer, int button);

    boolean touchDragged(int screenX, int screenY, int pointer);

    boolean keyDown(int keycode);

    boolean keyTyped(char character);
}
