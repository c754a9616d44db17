// Stand-in for libGDX's NinePatchDrawable (obfuscated name): a nine-patch image, at least as big as its borders.
package b.c.a.t.a.k;

public class l extends d_2 {
    public final b.c.a.p.q.f_2 patch;

    public l(b.c.a.p.q.f_2 patch) {
        this.patch = patch;
        f = patch.b + patch.c;
        g = patch.d + patch.e;
    }
}
