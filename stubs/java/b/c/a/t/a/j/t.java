// Stand-in for libGDX's Table (obfuscated name): here one child a row, top to bottom, aligned by J.
package b.c.a.t.a.j;

import b.c.a.t.a.b_2;

public class t extends b.c.a.t.a.e_2 {
    /** fillParent */
    public boolean K;
    /** align: 8 left, 16 right, else centred */
    public int J = 1;

    /** clearChildren */
    public void I() { clearChildren(); }

    @Override
    public void layout() {
        float top = m_2;
        for (b_2 a : children()) {
            float w = a.getPrefWidth(), h = a.getPrefHeight();
            top -= h;
            a.b((J & 8) != 0 ? 0 : (J & 16) != 0 ? l_2 - w : (l_2 - w) / 2, top, w, h);
        }
    }

    @Override
    public float getPrefWidth() {
        float w = 0;
        for (b_2 a : children()) w = Math.max(w, a.getPrefWidth());
        return w;
    }

    @Override
    public float getPrefHeight() {
        float h = 0;
        for (b_2 a : children()) h += a.getPrefHeight();
        return h;
    }
}
