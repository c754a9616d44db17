// Stand-in for libGDX's Group: children in order; act, draw and hit-testing walk a snapshot of them.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.SnapshotArray;

public class Group extends Actor {
    public final SnapshotArray<Actor> children = new SnapshotArray<>(Actor.class);

    public Group() {
    }

    /** Takes the actor from its old parent first. */
    public void addActor(Actor actor) {
        if (actor.parent != null) actor.parent.removeActor(actor);
        synchronized (children) {
            children.add(actor);
        }
        actor.parent = this;
        actor.setStage(stage);
    }

    /** A direct child first, then deeper. */
    @SuppressWarnings("unchecked")
    public <T extends Actor> T findActor(String name) {
        Actor[] kids = children();
        for (Actor a : kids) if (name.equals(a.name)) return (T) a;
        for (Actor a : kids) {
            if (a instanceof Group) {
                Actor found = ((Group) a).findActor(name);
                if (found != null) return (T) found;
            }
        }
        return null;
    }

    public boolean removeActor(Actor actor) {
        boolean removed;
        synchronized (children) {
            removed = children.removeValue(actor);
        }
        if (!removed && actor.parent != this) return false;
        if (stage != null) stage.unfocus(actor);
        actor.parent = null;
        actor.setStage(null);
        return removed;
    }

    public void clearChildren() { for (Actor a : children()) removeActor(a); }

    /** Children and listeners. */
    @Override
    public void clear() {
        super.clear();
        clearChildren();
    }

    public SnapshotArray<Actor> getChildren() { return children; }

    public Actor[] children() {
        synchronized (children) {
            return children.copyItems();
        }
    }

    @Override
    public void setStage(Stage stage) {
        super.setStage(stage);
        for (Actor a : children()) a.setStage(stage);
    }

    /** Places the children; widgets override it. Runs before each act. */
    public void layout() {
    }

    @Override
    public void act(float delta) {
        // libGDX's Group has no layout step in act; its WidgetGroup lays out when validated during
        // draw.
        layout();
        for (Actor a : children()) a.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // No transform is applied, unlike libGDX's Group, which draws its children offset into its
        // own coordinates.
        for (Actor a : children()) if (a.visible) a.draw(batch, parentAlpha * color.a);
    }

    @Override
    public Actor hit(float x, float y) {
        if (touchable == Touchable.disabled || !visible) return null;
        Actor[] kids = children();
        for (int n = kids.length - 1; n >= 0; n--) {
            if (!kids[n].visible) continue;
            Vector2 p = kids[n].parentToLocal(new Vector2(x, y));
            Actor hit = kids[n].hit(p.x, p.y);
            if (hit != null) return hit;
        }
        return touchable == Touchable.childrenOnly ? null : super.hit(x, y);
    }
}
