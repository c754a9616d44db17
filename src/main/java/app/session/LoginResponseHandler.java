package app.session;

import app.GameApp;
import app.ui.actions.ActionPanel;
import core.GameSession;

public final class LoginResponseHandler implements c.a.c.a_2.a_3 {
    @Override
    public void a(Object... args) {
        f.a.c_2 message = (f.a.c_2)args[0];
        try {
            // A missing key throws and is reported. Values set before the failure stay set.
            GameSession.loginName = message.getString("login");
            // Only the value 1 enables it.
            GameSession.polEnabled = message.getInt("pol") == 1;
            ActionPanel.cooldownEnd = 0;
        } catch (Exception ex) {
            GameApp.host.reportError(ex);
        }
    }
}
