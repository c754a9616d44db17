// Stand-in for libGDX's TextureAtlas (obfuscated name): parses a text atlas from the app's assets into regions.
package b.c.a.p.q;

import b.c.a.e_2;
import b.c.a.p.l;
import b.c.a.u.g;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class j {
    public final b.c.a.u.a_2<b_2> b_4 = new b.c.a.u.a_2<>();

    /** Reads the atlas file (an internal path) and each page's image size. */
    public j(String internalPackFile) {
        int slash = internalPackFile.lastIndexOf('/');
        String dir = slash < 0 ? "" : internalPackFile.substring(0, slash + 1);
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(e_2.d.b(internalPackFile).j(), StandardCharsets.UTF_8))) {
            l page = null;
            b_2 region = null;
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
                    page = new l(e_2.d.b(dir + text), null, false);
                } else if (colon < 0) {
                    region = new b_2(page, 0, 0, 0, 0);
                    region.i = text;
                    b_4.add(region);
                } else {
                    String key = text.substring(0, colon).trim();
                    String[] v = text.substring(colon + 1).split(",");
                    if (region == null) {
                        if (key.equals("filter")) page.a(filter(v[0]), filter(v[v.length - 1]));
                    } else {
                        set(region, key, v);
                    }
                }
            }
        } catch (IOException e) {
            throw new g("Error reading texture atlas file: " + internalPackFile, e);
        }
    }

    private static l.a_2 filter(String name) {
        return name.trim().equals("Linear") ? l.a_2.Linear : l.a_2.Nearest;
    }

    private static void set(b_2 r, String key, String[] v) {
        if (key.equals("rotate")) return;
        int[] n = new int[v.length];
        for (int k = 0; k < v.length; k++) n[k] = Integer.parseInt(v[k].trim());
        switch (key) {
            case "xy": r.b = n[0]; r.c = n[1]; break;
            case "size": r.f = r.l = r.n = n[0]; r.g = r.m = r.o = n[1]; break;
            case "bounds": r.b = n[0]; r.c = n[1]; r.f = r.l = r.n = n[2]; r.g = r.m = r.o = n[3]; break;
            case "orig": r.n = n[0]; r.o = n[1]; break;
            case "offset": r.j = n[0]; r.k = n[1]; break;
            case "offsets": r.j = n[0]; r.k = n[1]; r.n = n[2]; r.o = n[3]; break;
            case "index": r.h = n[0]; break;
            default: break;
        }
    }

    /** findRegion: the first region of that name. */
    public b_2 a(String name) {
        for (b_2 region : b_4) if (region.i.equals(name)) return region;
        return null;
    }

    /** dispose: the pages hold no GL textures, so there is nothing to free. */
    public void a() {
    }

    /** AtlasRegion: a region with its atlas name, index and packing sizes. */
    public static class b_2 extends m {
        public int h = -1;
        public String i;
        public float j;
        public float k;
        public int l;
        public int m;
        public int n;
        public int o;

        public b_2(l texture, int x, int y, int width, int height) {
            super(texture);
            b = x;
            c = y;
            f = l = n = width;
            g = this.m = o = height;
        }
    }
}
