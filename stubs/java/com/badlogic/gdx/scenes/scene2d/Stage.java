// Stand-in for libGDX's Stage (real name): the same stage as b.c.a.t.a.h, under its real member names.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.viewport.Viewport;

public class Stage extends b.c.a.t.a.h {
    public Stage(Viewport viewport, Batch batch) { super((b.c.a.u.b0.c_2) viewport, (b.c.a.p.q.b_2) batch); }

    public Viewport getViewport() { return stageViewport; }

    public Group getRoot() { return (Group) d; }
}
