// Stand-in for libGDX's Input interface (obfuscated name).
package b.c.a;

public interface g {
    /** setInputProcessor */
    void a(j processor);
}
