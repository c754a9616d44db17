package app.move;

import java.util.Iterator;

import app.game.GameApp;

public final class SmellFieldListener implements c.a.c.a_2.a_3 {
    @Override
    public void a(Object... args) {
        MapScreen.smellGroup.i();
        // Cleared again only when the own cat's D() runs.
        MapScreen.setLocked(true);

        f.a.c_2 rows = (f.a.c_2) args[0];
        try {
            Iterator rowKeys = rows.keys();
            // Counts rows beyond six: 10 rows give 4, 3 give 0.
            MapScreen.scrollRows = Math.max(rows.length() - 6, 0);

            while (rowKeys.hasNext()) {
                String rowKey = (String) rowKeys.next();
                f.a.c_2 row = rows.getJSONObject(rowKey);
                Iterator columnKeys = row.keys();

                while (columnKeys.hasNext()) {
                    String columnKey = (String) columnKeys.next();
                    f.a.c_2 cell = row.getJSONObject(columnKey);
                    // Cells with two or fewer fields get no marker. Keys must parse as integers,
                    // or the error ends the whole load.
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
