/*
 * Reports a socket connection failure through GameApp.showError, as "connect_error " followed by
 * the first argument's text.
 */
package app.game;

import app.text.StringHelper;
import io.socket.emitter.Emitter;

public final class ConnectErrorListener implements Emitter.Listener {
    @Override
    public void call(Object... args) {
        GameApp.showError(StringHelper.builder("connect_error ").append(args[0].toString()).toString());
    }
}
