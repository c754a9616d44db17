/*
 * Shows and reports a fixed "show error" message when the server sends that event.
 */
package app.game;

import io.socket.emitter.Emitter;

public final class ShowErrorListener implements Emitter.Listener {
    @Override
    public void call(Object... args) {
        GameApp.showError("show error");
    }
}
