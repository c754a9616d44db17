// Stand-in for libGDX's EventListener: gets every event fired at or bubbling through its actor.
package com.badlogic.gdx.scenes.scene2d;

public interface EventListener {
    boolean handle(Event event);
}
