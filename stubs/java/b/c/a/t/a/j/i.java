// Stand-in for libGDX's List (obfuscated name): items one a line from the top; a touch selects the item under it and fires a ChangeEvent.
package b.c.a.t.a.j;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class i<T> extends b.c.a.t.a.b_2 {
    /** items */
    public final b.c.a.u.a_2<T> x = new b.c.a.u.a_2<>();
    public final c_2 style;
    public int selectedIndex = -1;

    public i(c_2 style) {
        this.style = style;
        a(new b.c.a.t.a.g() {
            @Override
            public boolean a(b.c.a.t.a.f_2 event, float x, float y, int pointer, int button) {
                int index = (int) ((m_2 - y) / style.font.getLineHeight());
                if (y > m_2 || index >= i.this.x.size) return true;
                if (index != selectedIndex) {
                    i.this.b(index);
                    fire(new b.c.a.t.a.k.e_2.a_2());
                }
                return true;
            }
        });
    }

    /** setItems */
    @SafeVarargs
    public final void a(T... items) {
        x.setAll(items);
        selectedIndex = -1;
    }

    /** setSelectedIndex (-1 for none) */
    public void b(int index) { selectedIndex = Math.max(-1, Math.min(index, x.size - 1)); }

    /** getSelected */
    public T J() { return selectedIndex < 0 ? null : x.get(selectedIndex); }

    @Override
    public float getPrefWidth() {
        float w = 0;
        for (T item : x) w = Math.max(w, h.textWidth(style.font, String.valueOf(item)));
        return w;
    }

    @Override
    public float getPrefHeight() { return x.size * style.font.getLineHeight(); }

    /** ListStyle */
    public static class c_2 {
        public b.c.a.p.q.c_2 font;
        public b.c.a.p.b_2 fontColorSelected, fontColorUnselected;
        public Drawable selection;
        /** background */
        public Drawable g;

        public c_2(b.c.a.p.q.c_2 font, b.c.a.p.b_2 fontColorSelected, b.c.a.p.b_2 fontColorUnselected, Drawable selection) {
            this.font = font;
            this.fontColorSelected = fontColorSelected;
            this.fontColorUnselected = fontColorUnselected;
            this.selection = selection;
        }
    }
}
