// Stand-in for libGDX's Group (obfuscated name): children in order; act, draw and hit-testing walk a snapshot of them.
package b.c.a.t.a;

import com.badlogic.gdx.math.Vector2;

public class e_2 extends b_2 {
    public final b.c.a.u.u<b_2> t = new b.c.a.u.u<>(b_2.class);

    public e_2() {
    }

    /** addActor: takes the actor from its old parent first. */
    public void b(b_2 actor) {
        if (actor.parent != null) actor.parent.c(actor);
        synchronized (t) {
            t.add(actor);
        }
        actor.parent = this;
        actor.setStage(stage);
    }

    /** findActor: a direct child first, then deeper. */
    @SuppressWarnings("unchecked")
    public <T extends b_2> T b(String name) {
        b_2[] kids = children();
        for (b_2 a : kids) if (name.equals(a.f)) return (T) a;
        for (b_2 a : kids) {
            if (a instanceof e_2) {
                b_2 found = ((e_2) a).b(name);
                if (found != null) return (T) found;
            }
        }
        return null;
    }

    /** removeActor */
    public boolean c(b_2 actor) {
        boolean removed;
        synchronized (t) {
            removed = t.removeValue(actor);
        }
        if (!removed && actor.parent != this) return false;
        if (stage != null) stage.unfocus(actor);
        actor.parent = null;
        actor.setStage(null);
        return removed;
    }

    public void clearChildren() { for (b_2 a : children()) c(a); }

    /** clear: children and listeners. */
    @Override
    public void i() {
        super.i();
        clearChildren();
    }

    public b_2[] children() {
        synchronized (t) {
            return t.copyItems();
        }
    }

    @Override
    public void setStage(h stage) {
        super.setStage(stage);
        for (b_2 a : children()) a.setStage(stage);
    }

    /** Places the children; widgets override it. Runs before each act. */
    public void layout() {
    }

    @Override
    public void a(float delta) {
        layout();
        for (b_2 a : children()) a.a(delta);
    }

    @Override
    public void a(b.c.a.p.q.b_2 batch, float parentAlpha) {
        for (b_2 a : children()) if (a.h_2) a.draw(batch, parentAlpha * color.d);
    }

    @Override
    public b_2 hit(float x, float y) {
        if (g_3 == i.disabled || !h_2) return null;
        b_2[] kids = children();
        for (int n = kids.length - 1; n >= 0; n--) {
            if (!kids[n].h_2) continue;
            Vector2 p = kids[n].parentToLocal(new Vector2(x, y));
            b_2 hit = kids[n].hit(p.x, p.y);
            if (hit != null) return hit;
        }
        return g_3 == i.childrenOnly ? null : super.hit(x, y);
    }
}
