// Stand-in for libGDX's Container: one actor, given the container's size; width and height may be fixed.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public class Container<T extends Actor> extends Group {
    public final T actor;
    public float fixedWidth = -1, fixedHeight = -1;

    public Container(T actor) {
        this.actor = actor;
        addActor(actor);
    }

    public void width(float width) { fixedWidth = width; }

    public void height(float height) { fixedHeight = height; }

    @Override
    public float getPrefWidth() { return fixedWidth >= 0 ? fixedWidth : actor.getPrefWidth(); }

    @Override
    public float getPrefHeight() { return fixedHeight >= 0 ? fixedHeight : actor.getPrefHeight(); }

    public void validate() { layout(); }

    /**
     * The actor always fills the container, unlike libGDX, which keeps its preferred size unless
     * fill is set.
     */
    @Override
    public void layout() { actor.setBounds(0, 0, width, height); }
}
