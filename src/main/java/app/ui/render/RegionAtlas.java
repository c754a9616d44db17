/*
 * Indexes every atlas region under its name and index joined by an underscore, so each lookup is
 * one hash access. findUnindexedRegion asks for index -1, which TextureAtlas gives regions without
 * an index.
 */
package app.ui.render;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.io.IOException;
import java.util.HashMap;

public class RegionAtlas extends TextureAtlas {

    public HashMap<String, TextureAtlas.AtlasRegion> regionsByKey;

    public RegionAtlas(String internalPackFile) throws IOException {
        super(internalPackFile);
        regionsByKey = new HashMap<String, TextureAtlas.AtlasRegion>();
        for(TextureAtlas.AtlasRegion region: regions) {
            // A later region with the same name and index replaces the earlier one.
            regionsByKey.put(region.name+"_"+region.index, region);
        }
    }

    public TextureAtlas.AtlasRegion findUnindexedRegion(String name) {
        return regionsByKey.get(name+"_-1");
    }

    public TextureAtlas.AtlasRegion findRegionAt(String name, int index) {
        return regionsByKey.get(name+"_"+index);
    }

    @Override
    public void dispose() {
        regionsByKey.clear();
        super.dispose();
    }
}
