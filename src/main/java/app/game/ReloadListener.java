package app.game;

/**
 * Registered for "reload" in GameApp.a(); the event changes nothing.
 */
public final class ReloadListener implements c.a.c.a_2.a_3 {
    @Override
    public void a(Object... args) {
        // Событие принимается, но не обрабатывается.
    }
}
