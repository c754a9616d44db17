package app.game;

public final class ShowErrorListener implements c.a.c.a_2.a_3 {
    @Override
    public void a(Object... args) {
        // The event's arguments are ignored; only this text is reported.
        GameApp.showError("show error");
    }
}
