/*
 * Rebuilds the map's contents from a full field message. It first detaches every puddle, item
 * panel and cat and clears the markers, then builds new ones from the message's "puddles",
 * "items", "map" and "users" sections, in that order. Any parse failure goes to reportError and
 * skips every later section, so the groups cleared before it stay empty. While the game is paused,
 * each top-level key that isn't on the known list is shown as an error.
 */
package app.move;

import app.game.GameApp;
import io.socket.emitter.Emitter;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public final class FieldListener implements Emitter.Listener {
	@Override
	public void call (Object... args) {
		JSONObject data = (JSONObject)args[0];
		var puddles = MapScreen.puddleGroup.getChildren();
		// Array.pop takes the last child off the group's list, so each loop runs until its group
		// is empty.
		while (puddles.size != 0) {
			((Puddle)puddles.pop()).detach();
		}
		var items = MapScreen.itemGroup.getChildren();
		while (items.size != 0) {
			((ThingPanel)items.pop()).detach();
		}
		var cats = MapScreen.catGroup.getChildren();
		while (cats.size != 0) {
			((Cat)cats.pop()).detach();
		}
		MapScreen.markerGroup.clear();
		try {
			// Puddles are nested objects: outer key, then inner key, then a string value, all
			// parsed as ints. For example, {"3":{"5":"2"}} makes Puddle(3, 5, 2).
			var obj = data.getJSONObject("puddles");
			Iterator<String> keys = obj.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				var colData = obj.getJSONObject(key);
				Iterator<String> rowKeys = colData.keys();
				while (rowKeys.hasNext()) {
					String rowKey = rowKeys.next();
					new Puddle(Integer.parseInt(key), Integer.parseInt(rowKey), Integer.parseInt(colData.getString(rowKey)));
				}
			}
			obj = data.getJSONObject("items");
			keys = obj.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				JSONArray itemList = obj.getJSONArray(key);
				// Null entries are skipped, and an entry's array index becomes its second
				// coordinate. For example, the entry at index 2 under key "4" makes ThingPanel(4,
				// 2, …).
				for (int index = 0; index < itemList.length(); index++) if (!itemList.isNull(index)) {
					new ThingPanel(Integer.parseInt(key), index,
						itemList.getJSONArray(index));
				}
			}
			obj = data.getJSONObject("map");
			keys = obj.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				JSONArray itemList = obj.getJSONArray(key);
				for (int index = 0; index < itemList.length(); index++) if (!itemList.isNull(index)) {
					var item = itemList.getJSONObject(index);
					// The same key and index layout as items; each entry supplies its own location
					// and name.
					new MoveAnimation(
						Integer.parseInt(key), index, item.getInt("location"), item.getString("name")
					);
				}
			}
			obj = data.getJSONObject("users");
			keys = obj.keys();
			while (keys.hasNext()) {
				// The keys of the users section are not read; each non-null entry builds a Cat
				// from its own JSON.
				JSONArray catList = obj.getJSONArray(keys.next());
				for (int index = 0; index < catList.length(); index++) if (!catList.isNull(index)) {
					new Cat(catList.getJSONObject(index));
				}
			}
			if (GameApp.paused) {
				Iterator<String> fields = data.keys();
				while (fields.hasNext()) {
					String field = fields.next();
					// Keys on this list never raise an error, including ones this method doesn't
					// read.
					List<String> data_fields = Arrays.asList("puddles", "items", "users",
						"map", "catsTaken", "itemsTaken", "huntMode", "music", "wer");
					if (!data_fields.contains(field)) {
						GameApp.showError("Обьект Location{field}, неизвестное поле " + field + " = " + data.get(field).toString());
					}
				}
			}
		} catch(Exception err) {
			GameApp.host.reportError(err);
		}
	}
}
