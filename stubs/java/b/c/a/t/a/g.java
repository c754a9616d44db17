// Stand-in for libGDX's InputListener (obfuscated name): hands each input event to the method for its type, in the listener actor's coordinates.
package b.c.a.t.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;

public class g implements EventListener {
    @Override
    public boolean handle(Event event) {
        if (!(event instanceof f_2)) return false;
        f_2 e = (f_2) event;
        if (e.type == f_2.KEY_DOWN) return b(e, e.keyCode);
        if (e.type == f_2.KEY_TYPED) return a(e, e.character);
        Vector2 p = e.listenerActor.stageToLocal(new Vector2(e.stageX, e.stageY));
        switch (e.type) {
            case f_2.TOUCH_DOWN:
                return a(e, p.x, p.y, e.pointer, e.button);
            case f_2.TOUCH_DRAGGED:
                b(e, p.x, p.y, e.pointer);
                return true;
            case f_2.TOUCH_UP:
                b(e, p.x, p.y, e.pointer, e.button);
                return true;
            case f_2.EXIT:
                b(e, p.x, p.y, e.pointer, e.relatedActor);
                return false;
            default:
                return false;
        }
    }

    /** touchDown: true to get the pointer's drags and release. */
    public boolean a(f_2 event, float x, float y, int pointer, int button) { return false; }

    /** touchDragged */
    public void b(f_2 event, float x, float y, int pointer) {
    }

    /** touchUp */
    public void b(f_2 event, float x, float y, int pointer, int button) {
    }

    /** exit: the pointer left the actor for toActor. */
    public void b(f_2 event, float x, float y, int pointer, b_2 toActor) {
    }

    /** keyDown */
    public boolean b(f_2 event, int keycode) { return false; }

    /** keyTyped */
    public boolean a(f_2 event, char character) { return false; }
}
