// Stand-in for libGDX's TextureRegion (obfuscated name): a rectangle of a texture.
package b.c.a.p.q;

import b.c.a.p.l;

public class m {
    public l a;
    /** x and y of the region in its texture. */
    public int b;
    public int c;
    /** Region width and height. */
    public int f;
    public int g;

    public m(l texture) {
        a = texture;
        f = texture.k();
        g = texture.j();
    }
}
