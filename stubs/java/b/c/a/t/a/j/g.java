// Stand-in for libGDX's Image (obfuscated name): a region's image, sized as the region.
package b.c.a.t.a.j;

public class g extends b.c.a.t.a.b_2 {
    public final b.c.a.t.a.k.o drawable;

    public g(b.c.a.p.q.m region) {
        drawable = new b.c.a.t.a.k.o(region);
        e(region.f, region.g);
    }

    @Override
    public float getPrefWidth() { return drawable.f; }

    @Override
    public float getPrefHeight() { return drawable.g; }
}
