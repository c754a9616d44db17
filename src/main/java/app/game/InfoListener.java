package app.game;

public final class InfoListener implements c.a.c.a_2.a_3 {
    @Override
    public void a(Object... args) {
        // args[0] must be a String; shown as a plain message.
        GameApp.host.showMessage((String) args[0], false);
    }
}
