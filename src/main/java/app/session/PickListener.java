/*
 * Records the cat that has picked up the player: its login, its sex from pol, and a cooldownEnd
 * reset to 0. The fields are set in order, so a missing pol keeps the new login but leaves
 * carrierMale and the cooldown unchanged.
 */
package app.session;

import app.game.GameApp;
import app.ui.actions.ActionPanel;
import io.socket.emitter.Emitter;
import org.json.JSONObject;

public final class PickListener implements Emitter.Listener {
    @Override
    public void call(Object... args) {
        JSONObject message = (JSONObject)args[0];
        try {
            GameSession.carrierName = message.getString("login");
            // Only the value 1 means male.
            GameSession.carrierMale = message.getInt("pol") == 1;
            ActionPanel.cooldownEnd = 0;
        } catch (Exception ex) {
            GameApp.host.reportError(ex);
        }
    }
}
