// Stand-in for libGDX's InputMultiplexer: hands each event to its processors in order until one handles it.
package com.badlogic.gdx;

/**
 * The processor list is fixed at construction here, unlike libGDX, whose list grows and shrinks
 * through addProcessor and removeProcessor.
 */
public class InputMultiplexer implements InputProcessor {
    public final InputProcessor[] processors;

    public InputMultiplexer(InputProcessor... processors) { this.processors = processors; }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        for (InputProcessor p : processors) if (p != null && p.touchDown(x, y, pointer, button)) return true;
        return false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        for (InputProcessor p : processors) if (p != null && p.touchUp(x, y, pointer, button)) return true;
        return false;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        for (InputProcessor p : processors) if (p != null && p.touchDragged(x, y, pointer)) return true;
        return false;
    }

    @Override
    public boolean keyDown(int keycode) {
        for (InputProcessor p : processors) if (p != null && p.keyDown(keycode)) return true;
        return false;
    }

    @Override
    public boolean keyTyped(char c) {
        for (InputProcessor p : processors) if (p != null && p.keyTyped(c)) return true;
        return false;
    }
}
