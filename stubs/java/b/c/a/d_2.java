// Stand-in for libGDX's Files interface (obfuscated name) and its FileType enum.
package b.c.a;

public interface d_2 {
    /** internal: a file in the app's assets. */
    b.c.a.o.a_2 b(String path);

    /** File type, in libGDX's order. */
    enum a_2 {
        Classpath, Internal, External, Absolute, Local
    }
}
