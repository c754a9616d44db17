/*
 * On the server's "was connected" event, sends "first" back and sets GameApp.connected, which lets
 * render() start drawing.
 */
package app.game;

import app.session.GameSession;
import io.socket.emitter.Emitter;

public final class ConnectedListener implements Emitter.Listener {
    @Override
    public void call(Object... args) {
        GameSession.send("first", new Object[0]);
        GameApp.connected = true;
    }
}
