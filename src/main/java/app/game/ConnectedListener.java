package app.game;

import app.session.GameSession;

public final class ConnectedListener implements c.a.c.a_2.a_3 {
    @Override
    public void a(Object... args) {
        // Replies "first" to "was connected"; this or a ping enables drawing.
        GameSession.send("first", new Object[0]);
        GameApp.connected = true;
    }
}
