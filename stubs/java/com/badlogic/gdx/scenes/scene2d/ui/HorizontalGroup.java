// Stand-in for libGDX's HorizontalGroup: children left to right, space apart, centred in height.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Preferred sizes from the left; none of libGDX's padding, wrap, fill or align.
 */
public class HorizontalGroup extends Group {
    public float space;

    @Override
    public void layout() {
        float x = 0;
        for (Actor a : children()) {
            float w = a.getPrefWidth(), h = a.getPrefHeight();
            a.setBounds(x, (height - h) / 2, w, h);
            x += w + space;
        }
    }

    @Override
    public float getPrefWidth() {
        float w = 0;
        for (Actor a : children()) w += a.getPrefWidth() + space;
        return Math.max(0, w - space);
    }

    @Override
    public float getPrefHeight() {
        float h = 0;
        for (Actor a : children()) h = Math.max(h, a.getPrefHeight());
        return h;
    }
}
