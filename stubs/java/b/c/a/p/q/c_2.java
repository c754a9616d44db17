// Stand-in for libGDX's BitmapFont (obfuscated name): font metrics and rough text widths; no glyphs are drawn.
package b.c.a.p.q;

import b.c.a.u.g;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class c_2 {
    public a_2 a;
    public final b.c.a.u.a_2<m> b;
    public final d_2 c = new d_2(this);
    /** Whether the font owns its page textures. */
    public boolean f;

    public c_2(a_2 data, b.c.a.u.a_2<m> pageRegions, boolean integer) {
        a = data;
        b = pageRegions;
    }

    /** dispose: the pages hold no GL textures, so there is nothing to free. */
    public void a() {
    }

    /** draw: lays nothing out and draws nothing. */
    public void a(b_2 batch, CharSequence text, float x, float y, float targetWidth, int halign, boolean wrap) {
    }

    public float getLineHeight() {
        return a.h;
    }

    /** Rough width of a single line: 0.6 of the font size a character. */
    public float width(CharSequence text) {
        return text.length() * a.h * 0.6f;
    }

    /** BitmapFontData: the metrics of a font. */
    public static class a_2 {
        private static final Pattern LINE_HEIGHT = Pattern.compile("\\blineHeight=(\\d+)");
        /** Line height, also the font's size. */
        public float h;
        /** Cap height. */
        public float j;
        /** Whether colour markup is enabled. */
        public boolean q;

        /** Reads the line height of a .fnt text file; a null file leaves the metrics at 0. */
        public a_2(b.c.a.o.a_2 fontFile, boolean flip) {
            if (fontFile == null) return;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(fontFile.j(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    Matcher m = LINE_HEIGHT.matcher(line);
                    if (line.startsWith("common") && m.find()) {
                        a(Integer.parseInt(m.group(1)));
                        break;
                    }
                }
            } catch (IOException e) {
                throw new g("Error loading font file: " + fontFile.a, e);
            }
        }

        /** Sets the metrics from the font's size. */
        public void a(float size) {
            h = size;
            j = size * 0.7f;
        }
    }
}
