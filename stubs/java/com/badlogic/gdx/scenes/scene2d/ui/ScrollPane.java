// Stand-in for libGDX's ScrollPane: shows its widget from the top, scrolled by dragging; touches outside it miss.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Vertical drag scrolling only; no fling, overscroll, scroll bars or horizontal scroll as in
 * libGDX.
 */
public class ScrollPane extends Group {
    public final Actor widget;
    /** How far the widget is scrolled up from its top. */
    public float scrollY;

    public ScrollPane(Actor widget) {
        this.widget = widget;
        addActor(widget);
        // A fixed size here; libGDX's preferred size comes from the widget.
        setSize(150, 150);
        addListener(new InputListener() {
            float lastY;

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                lastY = y;
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                scrollY += y - lastY;
                lastY = y;
                layout();
            }
        });
    }

    @Override
    public void layout() {
        float h = Math.max(widget.getPrefHeight(), height);
        scrollY = Math.max(0, Math.min(scrollY, h - height));
        widget.setBounds(0, height - h + scrollY, width, h);
    }

    @Override
    public Actor hit(float x, float y) {
        return x < 0 || x >= width || y < 0 || y >= height ? null : super.hit(x, y);
    }
}
