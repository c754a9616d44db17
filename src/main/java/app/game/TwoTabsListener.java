/*
 * Shows and reports a fixed "two tabs" message when the server sends that event.
 */
package app.game;

import io.socket.emitter.Emitter;

public final class TwoTabsListener implements Emitter.Listener {
    @Override
    public void call(Object... args) {
        GameApp.showError("two tabs");
    }
}
