// Stand-in for libGDX's TextButton (obfuscated name): a text on an image; a click fires a ChangeEvent.
package b.c.a.t.a.j;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class q extends b.c.a.t.a.b_2 {
    public String text;
    public final a_2 style;

    public q(String text, a_2 style) {
        this.text = text;
        this.style = style;
        e(getPrefWidth(), getPrefHeight());
        a(new b.c.a.t.a.k.f_2() {
            @Override
            public void b(b.c.a.t.a.f_2 event, float x, float y) { fire(new b.c.a.t.a.k.e_2.a_2()); }
        });
    }

    @Override
    public float getPrefWidth() {
        return h.textWidth(style.font, text) + (style.up == null ? 0 : style.up.getMinWidth());
    }

    @Override
    public float getPrefHeight() {
        return Math.max(style.font.getLineHeight(), style.up == null ? 0 : style.up.getMinHeight());
    }

    /** TextButtonStyle */
    public static class a_2 {
        public Drawable up, down, checked;
        public b.c.a.p.q.c_2 font;

        public a_2(Drawable up, Drawable down, Drawable checked, b.c.a.p.q.c_2 font) {
            this.up = up;
            this.down = down;
            this.checked = checked;
            this.font = font;
        }
    }
}
