/*
 * Syncs the item panel at x,y, which is found by the name "x_y", with the message's items. An
 * empty list detaches the panel, an existing panel reloads the items, and otherwise a new panel is
 * created.
 */
package app.move;

import app.game.GameApp;
import io.socket.emitter.Emitter;
import org.json.JSONObject;

public final class ThingCageListener implements Emitter.Listener {
	@Override
	public void call (Object... args) {
		JSONObject data = (JSONObject)args[0];
		try {
			var items = data.getJSONArray("items");
			int x = data.getInt("x"), y = data.getInt("y");
			var here = (ThingPanel)MapScreen.itemGroup.findActor(x + "_" + y);
			if (items.length() == 0) {
				if (here != null) here.detach();
			} else {
				if (here == null) {
					new ThingPanel(x, y, items);
				} else {
					here.loadThings(items);
				}
			}
		} catch(Exception err) {
			GameApp.host.reportError(err);
		}
	}
}
