// Stand-in for libGDX's Container (obfuscated name): one actor, given the container's size; width and height may be fixed.
package b.c.a.t.a.j;

public class e_2<T extends b.c.a.t.a.b_2> extends b.c.a.t.a.e_2 {
    public final T actor;
    public float fixedWidth = -1, fixedHeight = -1;

    public e_2(T actor) {
        this.actor = actor;
        b(actor);
    }

    /** width */
    public void j(float width) { fixedWidth = width; }

    /** height */
    public void i(float height) { fixedHeight = height; }

    /** getPrefWidth */
    public float e() { return fixedWidth >= 0 ? fixedWidth : actor.getPrefWidth(); }

    /** getPrefHeight */
    public float h() { return fixedHeight >= 0 ? fixedHeight : actor.getPrefHeight(); }

    @Override
    public float getPrefWidth() { return e(); }

    @Override
    public float getPrefHeight() { return h(); }

    /** validate */
    public void g() { layout(); }

    @Override
    public void layout() { actor.b(0, 0, l_2, m_2); }
}
