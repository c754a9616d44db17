/*
 * Removes the puddle found under the name x + "_" + y; for example, x 3 and y 5 look up "3_5".
 * Nothing happens when no puddle has that name, and errors are reported.
 */
package app.move;

import app.game.GameApp;
import io.socket.emitter.Emitter;
import org.json.JSONObject;

public final class RemovePuddleListener implements Emitter.Listener {
    @Override
    public void call(Object... args) {
        JSONObject json = (JSONObject) args[0];
        try {
            Puddle puddle = MapScreen.puddleGroup.findActor(json.getInt("x") + "_" + json.getInt("y"));
            if (puddle != null) {
                puddle.remove();
            }
        } catch (Exception e) {
            GameApp.host.reportError(e);
        }
    }
}
