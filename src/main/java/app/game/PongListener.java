package app.game;

import app.session.GameSession;

public final class PongListener implements c.a.c.a_2.a_3 {
    @Override
    public void a(Object... args) {
        // Answers the server's "ping" and sets connected, so GameApp.d() starts drawing.
        GameSession.send("pong", new Object[0]);
        GameApp.connected = true;
    }
}
