// Stand-in for libGDX's ImmediateModeRenderer interface (obfuscated name).
package b.c.a.p.r;

public interface g {
    /** color of the next vertex */
    void a(float packedColor);

    /** vertex */
    void a(float x, float y, float z);
}
