package game.ui.touch;

import b.c.a.t.a.k.f_2;

/**
 * Answers true for every call, whatever the event, position, pointer or button.
 */
public final class TouchAcceptor extends f_2 {
    @Override
    public boolean a(b.c.a.t.a.f_2 event, float x, float y, int pointer, int button) {
        return true;
    }
}
