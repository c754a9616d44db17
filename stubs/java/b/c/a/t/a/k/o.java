// Stand-in for libGDX's TextureRegionDrawable (obfuscated name): a region's image, sized as the region.
package b.c.a.t.a.k;

public class o extends d_2 {
    public final b.c.a.p.q.m region;

    public o(b.c.a.p.q.m region) {
        this.region = region;
        f = region.f;
        g = region.g;
    }
}
