// Stand-in for libGDX's BitmapFontCache (obfuscated name): holds the text set on it; draws nothing.
package b.c.a.p.q;

public class d_2 {
    public final c_2 a;
    public CharSequence b = "";
    public float c;
    public float d;

    public d_2(c_2 font) {
        a = font;
    }

    /** clear */
    public void a() {
        b = "";
    }

    /** setText */
    public void a(CharSequence text, float x, float y) {
        b = text;
        c = x;
        d = y;
    }

    /** draw */
    public void a(b_2 batch) {
    }
}
