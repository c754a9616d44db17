// Stand-in for libGDX's Label (obfuscated name): text, wrap and alignment, sized from the text length and the font's size.
package b.c.a.t.a.j;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class h extends b.c.a.t.a.b_2 {
    public final StringBuilder text = new StringBuilder();
    public final a_2 style;
    /** wrap */
    public boolean D;
    public int alignment = 8;

    public h(CharSequence text, a_2 style) {
        this.style = style;
        this.text.append(text);
        e(getPrefWidth(), getPrefHeight());
    }

    /** invalidateHierarchy: the preferred size is worked out when asked. */
    public void b() {
    }

    /** setAlignment */
    public void b(int alignment) { this.alignment = alignment; }

    /** setWrap */
    public void c(boolean wrap) { D = wrap; }

    @Override
    public float getPrefWidth() {
        return textWidth(style.font, text) + (style.c == null ? 0 : style.c.getMinWidth());
    }

    @Override
    public float getPrefHeight() {
        int lines = text.toString().split("\n", -1).length;
        if (D && l_2 > 0) lines = Math.max(lines, (int) Math.ceil(textWidth(style.font, text) / l_2));
        return lines * style.font.getLineHeight() + (style.c == null ? 0 : style.c.getMinHeight());
    }

    /** Rough single-line width of a text, leaving out colour markup when the font reads it. */
    public static float textWidth(b.c.a.p.q.c_2 font, CharSequence text) {
        String s = text.toString();
        if (font.a.q) s = s.replace("[[", "\u0001").replaceAll("\\[[^\\]]*\\]", "").replace('\u0001', '[');
        return font.width(s);
    }

    /** LabelStyle */
    public static class a_2 {
        public b.c.a.p.q.c_2 font;
        public b.c.a.p.b_2 fontColor;
        /** background */
        public Drawable c;

        public a_2(b.c.a.p.q.c_2 font, b.c.a.p.b_2 fontColor) {
            this.font = font;
            this.fontColor = fontColor;
        }
    }
}
