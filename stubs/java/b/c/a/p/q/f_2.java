// Stand-in for libGDX's NinePatch (obfuscated name): a region with its stretch borders, colour and padding.
package b.c.a.p.q;

public class f_2 {
    public final m a;
    /** Left, right, top and bottom border widths. */
    public final int b;
    public final int c;
    public final int d;
    public final int e;
    public final b.c.a.p.b_2 s = new b.c.a.p.b_2(1, 1, 1, 1);
    /** Padding: left, right, top, bottom. */
    public float t;
    public float u;
    public float v;
    public float w;

    public f_2(m region, int left, int right, int top, int bottom) {
        a = region;
        b = left;
        c = right;
        d = top;
        e = bottom;
        t = left;
        u = right;
        v = top;
        w = bottom;
    }
}
