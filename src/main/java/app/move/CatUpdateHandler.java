package app.move;

import app.game.CatWarGame;
import io.socket.emitter.Emitter;
import org.json.JSONObject;

public final class CatUpdateHandler implements Emitter.Listener {
	@Override
	public void call (Object... args) {
		JSONObject data = (JSONObject)args[0];
		try {
			// Updates for ids not on the map are ignored.
			var catV = MapScreen.findCat(data.getInt("id"));
			if (catV != null) {
				catV.applyJson(data);
			}
		} catch(Exception err) {
			CatWarGame.host.reportError(err);
		}
	}
}
