// Stand-in for libGDX's AndroidApplicationBase interface (obfuscated name).
package b.c.a.n.a;

public interface a_2 extends b.c.a.a_2 {
}
