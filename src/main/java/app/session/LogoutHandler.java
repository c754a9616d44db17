package app.session;

import core.GameSession;

public final class LogoutHandler implements c.a.c.a_2.a_3 {
    @Override
    public void a(Object... args) {
        // Logout leaves an empty name rather than null.
        GameSession.loginName = "";
    }
}
