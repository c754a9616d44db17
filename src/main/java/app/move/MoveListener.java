/*
 * Creates a cat from the message when its id isn't on the map yet, and otherwise updates the
 * existing cat; errors are reported.
 */
package app.move;

import app.game.GameApp;
import io.socket.emitter.Emitter;
import org.json.JSONObject;

public final class MoveListener implements Emitter.Listener {
	@Override
	public void call (Object... args) {
		JSONObject data = (JSONObject)args[0];
		try {
			var cat = MapScreen.findCat(data.getInt("id"));
			if (cat == null) {
				new Cat(data);
			} else {
				cat.applyJson(data);
			}
		} catch(Exception err) {
			GameApp.host.reportError(err);
		}
	}
}
