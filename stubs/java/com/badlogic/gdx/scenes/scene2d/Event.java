// Stand-in for libGDX's scene2d Event: what is fired at an actor and bubbles up to its parents' listeners.
package com.badlogic.gdx.scenes.scene2d;

public class Event {
    public Stage stage;
    public Actor target;
    public Actor listenerActor;
    public boolean handled;
    public boolean stopped;
}
