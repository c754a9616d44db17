/*
 * Replaces the smell markers with those in the message. It clears smellGroup, locks the map, sets
 * scrollRows, then makes a MapMarker from each cell, keyed by row then column.
 */
package app.move;

import java.util.Iterator;

import app.game.GameApp;
import io.socket.emitter.Emitter;
import org.json.JSONObject;

public final class SmellFieldListener implements Emitter.Listener {
    @Override
    public void call(Object... args) {
        MapScreen.smellGroup.clear();
        // Cleared again only when the own cat's positionChanged() runs.
        MapScreen.setLocked(true);

        JSONObject rows = (JSONObject) args[0];
        try {
            Iterator rowKeys = rows.keys();
            // Counts the rows beyond six. For example, 9 rows give 3, and 4 rows give 0, not -2.
            MapScreen.scrollRows = Math.max(rows.length() - 6, 0);

            while (rowKeys.hasNext()) {
                String rowKey = (String) rowKeys.next();
                JSONObject row = rows.getJSONObject(rowKey);
                Iterator columnKeys = row.keys();

                while (columnKeys.hasNext()) {
                    String columnKey = (String) columnKeys.next();
                    JSONObject cell = row.getJSONObject(columnKey);
                    // A cell with two or fewer keys gets no marker. Note that the column key is
                    // passed first and the row key second.
                    if (cell.length() > 2) {
                        new MapMarker(Integer.parseInt(columnKey), Integer.parseInt(rowKey), cell);
                    }
                }
            }
        } catch (Exception e) {
            GameApp.host.reportError(e);
        }
    }
}
