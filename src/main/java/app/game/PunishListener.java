package app.game;

import io.socket.emitter.Emitter;

/**
 * Registered for "punish" in GameApp.create(); the event changes nothing.
 */
public final class PunishListener implements Emitter.Listener {
    @Override
    public void call(Object... args) {
        // Событие принимается, но не обрабатывается.
    }
}
