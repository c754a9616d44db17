package app.session;

import app.game.GameApp;
import app.ui.actions.ActionPanel;

public final class PickListener implements c.a.c.a_2.a_3 {
    @Override
    public void a(Object... args) {
        f.a.c_2 message = (f.a.c_2)args[0];
        try {
            // A missing key throws and is reported. Values set before the failure stay set.
            GameSession.carrierName = message.getString("login");
            // Only the value 1 means male.
            GameSession.carrierMale = message.getInt("pol") == 1;
            ActionPanel.cooldownEnd = 0;
        } catch (Exception ex) {
            GameApp.host.reportError(ex);
        }
    }
}
