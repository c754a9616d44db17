// Stand-in for libGDX's TextureAtlas: parses a text atlas from the app's assets into regions.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import com.badlogic.gdx.utils.Array;

public class TextureAtlas {
    public final Array<AtlasRegion> regions = new Array<>();

    /** Reads the atlas file (an internal path) and each page's image size. */
    public TextureAtlas(String internalPackFile) {
        int slash = internalPackFile.lastIndexOf('/');
        String dir = slash < 0 ? "" : internalPackFile.substring(0, slash + 1);
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(Gdx.files.internal(internalPackFile).read(), StandardCharsets.UTF_8))) {
            Texture page = null;
            AtlasRegion region = null;
            String line;
            while ((line = reader.readLine()) != null) {
                String text = line.trim();
                if (text.isEmpty()) {
                    page = null;
                    region = null;
                    continue;
                }
                int colon = text.indexOf(':');
                if (page == null) {
                    page = new Texture(Gdx.files.internal(dir + text), null, false);
                } else if (colon < 0) {
                    region = new AtlasRegion(page, 0, 0, 0, 0);
                    region.name = text;
                    regions.add(region);
                } else {
                    String key = text.substring(0, colon).trim();
                    String[] v = text.substring(colon + 1).split(",");
                    if (region == null) {
                        if (key.equals("filter")) page.setFilter(filter(v[0]), filter(v[v.length - 1]));
                    } else {
                        set(region, key, v);
                    }
                }
            }
        } catch (IOException e) {
            throw new GdxRuntimeException("Error reading texture atlas file: " + internalPackFile, e);
        }
    }

    /**
     * Any name but Linear gives Nearest here, so mipmap filters such as MipMapLinearLinear, which
     * libGDX's atlas keeps as read, end up Nearest.
     */
    private static Texture.TextureFilter filter(String name) {
        return name.trim().equals("Linear") ? Texture.TextureFilter.Linear : Texture.TextureFilter.Nearest;
    }

    private static void set(AtlasRegion r, String key, String[] v) {
        // A rotate entry is skipped, so no region is ever marked rotated, unlike libGDX, which
        // records the rotation on the region.
        if (key.equals("rotate")) return;
        int[] n = new int[v.length];
        for (int k = 0; k < v.length; k++) n[k] = Integer.parseInt(v[k].trim());
        switch (key) {
            case "xy": r.regionX = n[0]; r.regionY = n[1]; break;
            case "size": r.regionWidth = r.packedWidth = r.originalWidth = n[0]; r.regionHeight = r.packedHeight = r.originalHeight = n[1]; break;
            case "bounds": r.regionX = n[0]; r.regionY = n[1]; r.regionWidth = r.packedWidth = r.originalWidth = n[2]; r.regionHeight = r.packedHeight = r.originalHeight = n[3]; break;
            case "orig": r.originalWidth = n[0]; r.originalHeight = n[1]; break;
            case "offset": r.offsetX = n[0]; r.offsetY = n[1]; break;
            case "offsets": r.offsetX = n[0]; r.offsetY = n[1]; r.originalWidth = n[2]; r.originalHeight = n[3]; break;
            case "index": r.index = n[0]; break;
            // Keys such as split and pad, which libGDX keeps on the region for nine-patches, are
            // dropped here.
            default: break;
        }
    }

    /** The first region of that name. */
    public AtlasRegion findRegion(String name) {
        for (AtlasRegion region : regions) if (region.name.equals(name)) return region;
        return null;
    }

    /** The pages hold no GL textures, so there is nothing to free. */
    public void dispose() {
    }

    /** A region with its atlas name, index and packing sizes. */
    public static class AtlasRegion extends TextureRegion {
        public int index = -1;
        public String name;
        public float offsetX;
        public float offsetY;
        public int packedWidth;
        public int packedHeight;
        public int originalWidth;
        public int originalHeight;

        public AtlasRegion(Texture texture, int x, int y, int width, int height) {
            super(texture);
            regionX = x;
            regionY = y;
            regionWidth = packedWidth = originalWidth = width;
            regionHeight = packedHeight = originalHeight = height;
        }
    }
}
