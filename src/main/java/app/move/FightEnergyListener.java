/*
 * Passes a fight energy message to the cat with its id; an unknown id is ignored, and errors are
 * reported.
 */
package app.move;

import app.game.GameApp;
import io.socket.emitter.Emitter;
import org.json.JSONObject;

public final class FightEnergyListener implements Emitter.Listener {
	@Override
	public void call (Object... args) {
		JSONObject data = (JSONObject)args[0];
		try {
			var catV = MapScreen.findCat(data.getInt("id"));
			if (catV != null) catV.applyJson(data);
		} catch(Exception err) {
			GameApp.host.reportError(err);
		}
	}
}
