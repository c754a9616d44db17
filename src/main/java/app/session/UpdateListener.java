/*
 * Passes an "update" message to GameSession.dispatch, which sets session fields from its keys;
 * failures go to reportError.
 */
package app.session;

import app.game.GameApp;
import io.socket.emitter.Emitter;
import org.json.JSONObject;

public final class UpdateListener implements Emitter.Listener {
    @Override
    public void call(Object... args) {
        JSONObject message = (JSONObject)args[0];
        try {
            GameSession.dispatch(message);
        } catch (Exception ex) {
            GameApp.host.reportError(ex);
        }
    }
}
