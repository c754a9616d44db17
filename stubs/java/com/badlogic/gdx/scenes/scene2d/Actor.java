// Stand-in for libGDX's Actor (real name): the top of the actor tree; b.c.a.t.a.b_2 extends it and holds the state.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.Batch;

public abstract class Actor {
    /** Draws nothing by default. */
    public void draw(Batch batch, float parentAlpha) {
    }
}
