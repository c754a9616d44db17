/*
 * Starts the rotation of the cat named by id at the message's speed, and skips a cat that isn't on
 * the map. While the game is paused, each key other than id and speed is shown as an error. Any
 * failure, such as a missing id or speed, goes to reportError.
 */
package app.move;

import app.game.GameApp;
import io.socket.emitter.Emitter;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import org.json.JSONObject;

public final class FightRotateListener implements Emitter.Listener {
	@Override
	public void call (Object... args) {
		JSONObject data = (JSONObject)args[0];
		try {
			var catV = MapScreen.findCat(data.getInt("id"));
			if (catV != null) catV.startRotation((float)data.getDouble("speed"));
			if (GameApp.paused) {
				Iterator<String> fields = data.keys();
				while (fields.hasNext()) {
					String field = fields.next();
					List<String> data_fields = Arrays.asList("id", "speed");
					if (!data_fields.contains(field)) {
						GameApp.showError("Обьект Location{fight rotate}, неизвестное поле " + field + " = " + data.get(field).toString());
					}
				}
			}
		} catch(Exception err) {
			GameApp.host.reportError(err);
		}
	}
}
