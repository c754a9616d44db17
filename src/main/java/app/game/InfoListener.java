/*
 * Shows the first argument of a server "info" event to the user as a normal, non-error message.
 */
package app.game;

import io.socket.emitter.Emitter;

public final class InfoListener implements Emitter.Listener {
    @Override
    public void call(Object... args) {
        GameApp.host.showMessage((String) args[0], false);
    }
}
