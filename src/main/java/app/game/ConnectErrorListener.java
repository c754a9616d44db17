package app.game;

import app.text.StringHelper;

public final class ConnectErrorListener implements c.a.c.a_2.a_3 {
    @Override
    public void a(Object... args) {
        // args[0] must be non-null; the text is shown and logged.
        GameApp.showError(StringHelper.builder("connect_error ").append(args[0].toString()).toString());
    }
}
