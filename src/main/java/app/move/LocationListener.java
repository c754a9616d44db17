/*
 * Loads the location's background image into MapScreen.background through setSprite; for example,
 * bg 7 loads "spacoj/7.jpg". While the game is paused, each key other than name and bg is shown as
 * an error.
 */
package app.move;

import app.game.GameApp;
import io.socket.emitter.Emitter;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import app.session.GameSession;
import org.json.JSONObject;

public final class LocationListener implements Emitter.Listener {
	@Override
	public void call (Object... args) {
		JSONObject data = (JSONObject)args[0];
		try {
			int bg = data.getInt("bg");
			// The download starts on a worker thread before name is checked, so a message that
			// lacks name still changes the background before its error is reported.
			GameSession.loadTexture(MapScreen.background, "setSprite", "spacoj/" + bg + ".jpg");
			// required field, throws when missing
			data.getString("name");
			if (GameApp.paused) {
				Iterator<String> fields = data.keys();
				while (fields.hasNext()) {
					String field = fields.next();
					List<String> data_fields = Arrays.asList("name", "bg");
					if (!data_fields.contains(field)) {
						GameApp.showError("Обьект Location{location}, неизвестное поле " + field + " = " + data.get(field).toString());
					}
				}
			}
		} catch(Exception err) {
			GameApp.host.reportError(err);
		}
	}
}
