// Stand-in for libGDX's TextField (obfuscated name): text, cursor, selection and max length; typed characters change the text and fire a ChangeEvent.
package b.c.a.t.a.j;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class r extends b.c.a.t.a.b_2 {
    /** text */
    public String w = "";
    /** selectionStart */
    public int y;
    public boolean hasSelection;
    public int cursor;
    /** maxLength (0: none) */
    public int c0;
    public final h style;
    public boolean keyboardVisible;
    /** The on-screen keyboard: no device here, so showing it only sets keyboardVisible. */
    public b_2 K = visible -> keyboardVisible = visible;

    public r(String text, h style) {
        this.style = style;
        b(text);
        e(150, style.font.getLineHeight() + (style.background == null ? 0 : style.background.getMinHeight()));
        a(new b.c.a.t.a.g() {
            @Override
            public boolean a(b.c.a.t.a.f_2 event, float x, float y, int pointer, int button) {
                if (stage != null) stage.a(r.this);
                r.this.b(indexAt(x));
                r.this.y = cursor;
                return true;
            }

            @Override
            public void b(b.c.a.t.a.f_2 event, float x, float y, int pointer) {
                cursor = indexAt(x);
                hasSelection = cursor != r.this.y;
            }

            @Override
            public boolean a(b.c.a.t.a.f_2 event, char character) { return typed(character); }
        });
    }

    /** The place in the text nearest a local x. */
    public int indexAt(float x) {
        int n = 0;
        while (n < w.length() && style.font.width(w.substring(0, n)) + style.font.width(w.substring(n, n + 1)) / 2 < x) n++;
        return n;
    }

    /** Backspace and delete remove the selection or a character; other printable characters replace the selection, within the max length. */
    public boolean typed(char c) {
        String old = w;
        int from = hasSelection ? Math.min(y, cursor) : cursor, to = hasSelection ? Math.max(y, cursor) : cursor;
        if (c == '\b' && !hasSelection && from > 0) from--;
        else if (c == 127 && !hasSelection && to < w.length()) to++;
        else if (c != '\b' && c != 127) {
            if (c < 32 || c0 > 0 && w.length() - (to - from) >= c0) return false;
        }
        String insert = c == '\b' || c == 127 ? "" : String.valueOf(c);
        w = w.substring(0, from) + insert + w.substring(to);
        cursor = from + insert.length();
        hasSelection = false;
        if (!w.equals(old)) fire(new b.c.a.t.a.k.e_2.a_2());
        return true;
    }

    /** getSelection */
    public String M() { return hasSelection ? w.substring(Math.min(y, cursor), Math.max(y, cursor)) : ""; }

    /** getCursorPosition */
    public int L() { return cursor; }

    /** setText: the cursor goes to the end. */
    public void b(String text) {
        w = text == null ? "" : text;
        cursor = w.length();
        hasSelection = false;
    }

    /** setCursorPosition */
    public void b(int position) {
        cursor = Math.max(0, Math.min(position, w.length()));
        hasSelection = false;
    }

    /** OnscreenKeyboard */
    public interface b_2 {
        /** show or hide */
        void a(boolean visible);
    }

    /** TextFieldStyle */
    public static class h {
        public b.c.a.p.q.c_2 font;
        public b.c.a.p.b_2 fontColor;
        public Drawable cursor, selection, background;

        public h(b.c.a.p.q.c_2 font, b.c.a.p.b_2 fontColor, Drawable cursor, Drawable selection, Drawable background) {
            this.font = font;
            this.fontColor = fontColor;
            this.cursor = cursor;
            this.selection = selection;
            this.background = background;
        }
    }
}
