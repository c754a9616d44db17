// Stand-in for libGDX's ScrollPane (obfuscated name): shows its widget from the top, scrolled by dragging; touches outside it miss.
package b.c.a.t.a.j;

import b.c.a.t.a.b_2;

public class n extends b.c.a.t.a.e_2 {
    public final b_2 widget;
    /** How far the widget is scrolled up from its top. */
    public float scrollY;

    public n(b_2 widget) {
        this.widget = widget;
        b(widget);
        e(150, 150);
        a(new b.c.a.t.a.g() {
            float lastY;

            @Override
            public boolean a(b.c.a.t.a.f_2 event, float x, float y, int pointer, int button) {
                lastY = y;
                return true;
            }

            @Override
            public void b(b.c.a.t.a.f_2 event, float x, float y, int pointer) {
                scrollY += y - lastY;
                lastY = y;
                layout();
            }
        });
    }

    @Override
    public void layout() {
        float h = Math.max(widget.getPrefHeight(), m_2);
        scrollY = Math.max(0, Math.min(scrollY, h - m_2));
        widget.b(0, m_2 - h + scrollY, l_2, h);
    }

    @Override
    public b_2 hit(float x, float y) {
        return x < 0 || x >= l_2 || y < 0 || y >= m_2 ? null : super.hit(x, y);
    }
}
