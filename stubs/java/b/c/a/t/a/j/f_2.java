// Stand-in for libGDX's HorizontalGroup (obfuscated name): children left to right, space apart, centred in height.
package b.c.a.t.a.j;

import b.c.a.t.a.b_2;

public class f_2 extends b.c.a.t.a.e_2 {
    /** space */
    public float O;

    @Override
    public void layout() {
        float x = 0;
        for (b_2 a : children()) {
            float w = a.getPrefWidth(), h = a.getPrefHeight();
            a.b(x, (m_2 - h) / 2, w, h);
            x += w + O;
        }
    }

    @Override
    public float getPrefWidth() {
        float w = 0;
        for (b_2 a : children()) w += a.getPrefWidth() + O;
        return Math.max(0, w - O);
    }

    @Override
    public float getPrefHeight() {
        float h = 0;
        for (b_2 a : children()) h = Math.max(h, a.getPrefHeight());
        return h;
    }
}
