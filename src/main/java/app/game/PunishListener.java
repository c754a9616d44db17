package app.game;

/**
 * Registered for "punish" in GameApp.a(); the event changes nothing.
 */
public final class PunishListener implements c.a.c.a_2.a_3 {
    @Override
    public void a(Object... args) {
        // Событие принимается, но не обрабатывается.
    }
}
