// Stand-in for libGDX's ChangeListener: told of each ChangeEvent fired at or bubbling through its actor.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Actor;

public abstract class ChangeListener implements EventListener {
    @Override
    public boolean handle(Event event) {
        if (event instanceof ChangeListener.ChangeEvent) changed((ChangeListener.ChangeEvent) event, event.target);
        return false;
    }

    public abstract void changed(ChangeListener.ChangeEvent event, Actor actor);

    public static class ChangeEvent extends Event {
    }
}
