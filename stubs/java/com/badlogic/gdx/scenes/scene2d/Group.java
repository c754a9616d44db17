// Stand-in for libGDX's Group (real name): the same group as b.c.a.t.a.e_2, under its real member names.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.utils.SnapshotArray;

public class Group extends b.c.a.t.a.e_2 {
    public void addActor(Actor actor) { b((b.c.a.t.a.b_2) actor); }

    @SuppressWarnings("unchecked")
    public <T extends Actor> T findActor(String name) {
        b.c.a.t.a.b_2 found = b(name);
        return (T) found;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public SnapshotArray<Actor> getChildren() { return (SnapshotArray) t; }

    public void clear() { i(); }
}
