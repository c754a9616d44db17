// Stand-in for libGDX's Color (obfuscated name): r, g, b, a components and the shared colour constants.
package b.c.a.p;

public class b_2 {
    public static final b_2 e = new b_2(1, 1, 1, 1);
    public static final b_2 i = new b_2(0, 0, 0, 1);
    public static final b_2 s = new b_2(0, 1, 0, 1);
    public static final b_2 E = new b_2(1, 0, 0, 1);

    public float a;
    public float b;
    public float c;
    public float d;

    public b_2(float r, float g, float b, float a) {
        this.a = r;
        this.b = g;
        this.c = b;
        this.d = a;
    }

    /** Copies the given colour into this one. */
    public b_2 b(b_2 color) {
        a = color.a;
        b = color.b;
        c = color.c;
        d = color.d;
        return this;
    }

    /** Packs the colour as ABGR bytes into a float, as vertex colours are. */
    public float b() {
        int bits = ((int) (255 * d) << 24) | ((int) (255 * c) << 16) | ((int) (255 * b) << 8) | (int) (255 * a);
        return Float.intBitsToFloat(bits & 0xfeffffff);
    }
}
