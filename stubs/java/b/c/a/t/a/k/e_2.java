// Stand-in for libGDX's ChangeListener (obfuscated name): told of each ChangeEvent fired at or bubbling through its actor.
package b.c.a.t.a.k;

import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;

public abstract class e_2 implements EventListener {
    @Override
    public boolean handle(Event event) {
        if (event instanceof a_2) a((a_2) event, event.target);
        return false;
    }

    /** changed */
    public abstract void a(a_2 event, b.c.a.t.a.b_2 actor);

    /** ChangeEvent */
    public static class a_2 extends Event {
    }
}
