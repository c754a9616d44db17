// Stand-in for libGDX's InputMultiplexer (obfuscated name): hands each event to its processors in order until one handles it.
package b.c.a;

public class i implements j {
    public final j[] a;

    public i(j... processors) { a = processors; }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        for (j p : a) if (p != null && p.touchDown(x, y, pointer, button)) return true;
        return false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        for (j p : a) if (p != null && p.touchUp(x, y, pointer, button)) return true;
        return false;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        for (j p : a) if (p != null && p.touchDragged(x, y, pointer)) return true;
        return false;
    }

    @Override
    public boolean keyDown(int keycode) {
        for (j p : a) if (p != null && p.keyDown(keycode)) return true;
        return false;
    }

    @Override
    public boolean keyTyped(char c) {
        for (j p : a) if (p != null && p.keyTyped(c)) return true;
        return false;
    }
}
