package app.move;

/**
 * Ignores its arguments, so any call has no effect.
 */
public final class AddPuddleListener implements c.a.c.a_2.a_3 {
    @Override
    public void a(Object... params) {
        // do nothing
    }
}
