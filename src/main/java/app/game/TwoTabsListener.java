package app.game;

public final class TwoTabsListener implements c.a.c.a_2.a_3 {
    @Override
    public void a(Object... args) {
        // Shown to the user and logged through GameApp.showError.
        GameApp.showError("two tabs");
    }
}
