package app.game;

/**
 * Актор, рисующий регион текстуры с учётом позиции, масштаба и поворота.
 */
public class SpriteActor extends b.c.a.t.a.b_2 {

    public b.c.a.p.q.j.b_2 sprite;
    public b.c.a.t.a.e_2 parentGroup;

    /**
     * Not attached to any group; detach() then falls back to the stage root.
     */
    public SpriteActor() {
    }

    /**
     * Joins parent at construction and keeps it for detach().
     */
    public SpriteActor(b.c.a.t.a.e_2 parent) {
        this.parentGroup = parent;
        a(b.c.a.t.a.i.disabled);
        parent.b(this);
    }

    public SpriteActor(b.c.a.t.a.e_2 parent, b.c.a.p.q.j.b_2 sprite) {
        // The region is assigned before the actor is added to parent.
        setSprite(sprite);
        this.parentGroup = parent;
        a(b.c.a.t.a.i.disabled);
        parent.b(this);
    }

    public b.c.a.p.q.j.b_2 getSprite() {
        return sprite;
    }

    public void setSprite(b.c.a.p.l texture) {
        // Wraps the texture in a single region starting at 0,0.
        setSprite(new b.c.a.p.q.j.b_2(texture, 0, 0, texture.k(), texture.j()));
    }

    public void setSprite(b.c.a.p.q.j.b_2 region) {
        this.sprite = region;
        // Null is allowed: the call on the region is skipped, and a() draws nothing until a region
        // is set.
        if (region != null) e(region.n, region.o);
    }

    @Override
    public void a(b.c.a.p.q.b_2 batch, float parentAlpha) {
        if (sprite == null) return;
        ((b.c.a.p.q.i) batch).a(m());
        ((b.c.a.p.q.i) batch).a(sprite, z() + v() * sprite.j,
                A() + sprite.k * w(),
                r(), s(),
                sprite.l, sprite.m,
                v(), w(), u());
        ((b.c.a.p.q.i) batch).a(b.c.a.p.b_2.e);
    }

    /** Убирает актор из группы-владельца, а без неё — из корня сцены. */
    public void detach() {
        b.c.a.t.a.e_2 parentGroup = this.parentGroup;
        (parentGroup == null ? x().d : parentGroup).c(this);
        i();
    }
}
