// Stand-in for libGDX's Table: here one child a row, top to bottom, aligned by align.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public class Table extends Group {
    public boolean fillParent;
    /** 8 left, 16 right, else centred */
    public int align = 1;

    @Override
    public void layout() {
        float top = height;
        for (Actor a : children()) {
            float w = a.getPrefWidth(), h = a.getPrefHeight();
            top -= h;
            a.setBounds((align & 8) != 0 ? 0 : (align & 16) != 0 ? width - w : (width - w) / 2, top, w, h);
        }
    }

    @Override
    public float getPrefWidth() {
        float w = 0;
        for (Actor a : children()) w = Math.max(w, a.getPrefWidth());
        return w;
    }

    @Override
    public float getPrefHeight() {
        float h = 0;
        for (Actor a : children()) h += a.getPrefHeight();
        return h;
    }
}
