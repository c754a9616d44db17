package app.game;

import app.session.GameSession;
import io.socket.emitter.Emitter;

public final class PongListener implements Emitter.Listener {
    @Override
    public void call(Object... args) {
        // Answers the server's "ping" and sets connected, so GameApp.render() starts drawing.
        GameSession.send("pong", new Object[0]);
        GameApp.connected = true;
    }
}
