// Stand-in for libGDX's TextureAtlas under its real name: holder of the real-named AtlasRegion.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class TextureAtlas {
    public static class AtlasRegion extends b.c.a.p.q.j.b_2 {
        public AtlasRegion(Texture texture, int x, int y, int width, int height) {
            super((b.c.a.p.l) texture, x, y, width, height);
        }
    }
}
