package app.game;

import io.socket.emitter.Emitter;

/**
 * Registered for "reload" in GameApp.create(); the event changes nothing.
 */
public final class ReloadListener implements Emitter.Listener {
    @Override
    public void call(Object... args) {
        // Событие принимается, но не обрабатывается.
    }
}
