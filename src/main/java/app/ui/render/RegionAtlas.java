package app.ui.render;

import b.c.a.p.q.j;

import java.io.IOException;
import java.util.HashMap;

public class RegionAtlas extends j {

    public HashMap<String, j.b_2> regionsByKey;

    public RegionAtlas(String internalPackFile) throws IOException {
        super(internalPackFile);
        regionsByKey = new HashMap<String, j.b_2>();
        for(j.b_2 region: b_4) {
            // The key is i + "_" + h. A later region with the same pair replaces the earlier one.
            regionsByKey.put(region.i+"_"+region.h, region);
        }
    }

    public j.b_2 findRegion(String name) {
        // Only regions stored under name + "_-1" match, e.g. "GUI/FightMode/K_-1".
        return regionsByKey.get(name+"_-1");
    }

    public j.b_2 findRegionAt(String name, int index) {
        return regionsByKey.get(name+"_"+index);
    }

    @Override
    public void a() {
        regionsByKey.clear();
        super.a();
    }
}
