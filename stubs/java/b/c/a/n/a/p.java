// Stand-in for libGDX's AndroidNet (obfuscated name): HTTP through its NetJavaImpl.
package b.c.a.n.a;

public class p implements b.c.a.l {
    public final b.c.a.s.b_2 a = new b.c.a.s.b_2();

    public p(i app, b.c.a.n.a.b_2 config) {
    }
}
