// Stand-in for libGDX's scene2d Event: what is fired at an actor and bubbles up to its parents' listeners.
package com.badlogic.gdx.scenes.scene2d;

public class Event {
    public b.c.a.t.a.h stage;
    public b.c.a.t.a.b_2 target;
    public b.c.a.t.a.b_2 listenerActor;
    public boolean handled;
    public boolean stopped;
}
