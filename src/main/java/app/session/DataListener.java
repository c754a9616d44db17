package app.session;

import app.game.GameApp;

public final class DataListener implements c.a.c.a_2.a_3 {
    @Override
    public void a(Object... args) {
        f.a.c_2 message = (f.a.c_2)args[0];
        try {
            // Errors from dispatch stop here after being reported, not rethrown.
            GameSession.dispatch(message);
        } catch (Exception ex) {
            GameApp.host.reportError(ex);
        }
    }
}
