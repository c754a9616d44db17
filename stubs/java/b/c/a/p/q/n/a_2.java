// Stand-in for libGDX's FreeTypeFontGenerator (obfuscated name): opens a font file and makes fonts sized by their parameters; no glyphs.
package b.c.a.p.q.n;

import b.c.a.p.q.c_2;
import b.c.a.u.g;

public class a_2 {
    public final b.c.a.o.a_2 a;

    public a_2(b.c.a.o.a_2 fontFile) {
        if (!fontFile.a()) throw new g("Couldn't load font, file not found: " + fontFile.a);
        a = fontFile;
    }

    /** generateFont: a font of the parameter's size. */
    public c_2 a(b_2 parameter) {
        c_2.a_2 data = new c_2.a_2(null, false);
        data.a(parameter.a);
        c_2 font = new c_2(data, new b.c.a.u.a_2<>(), false);
        font.f = true;
        return font;
    }

    /** dispose */
    public void a() {
    }

    /** FreeTypeFontParameter */
    public static class b_2 {
        public int a = 16;
        public b.c.a.p.b_2 d = b.c.a.p.b_2.e;
        public String t;
    }
}
