// Stand-in for libGDX's Stage (obfuscated name): a root group seen through a viewport; turns screen touches and keys into events.
package b.c.a.t.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import java.util.ArrayList;
import java.util.List;

public class h implements b.c.a.j {
    public final e_2 d = new com.badlogic.gdx.scenes.scene2d.Group();
    public final b.c.a.u.b0.c_2 stageViewport;
    public final b.c.a.p.q.b_2 stageBatch;
    public b_2 keyboardFocus;
    public boolean debugAll;
    public final List<TouchFocus> touchFocuses = new ArrayList<>();
    public final b_2[] over = new b_2[20];

    public h(b.c.a.u.b0.c_2 viewport, b.c.a.p.q.b_2 batch) {
        stageViewport = viewport;
        stageBatch = batch;
        d.setStage(this);
        viewport.update(true);
    }

    /** act */
    public void a(float delta) { d.a(delta); }

    /** draw */
    public void k() { draw(); }

    public void draw() {
        com.badlogic.gdx.graphics.Camera camera = stageViewport.getCamera();
        camera.update();
        if (!d.h_2) return;
        b.c.a.p.q.i batch = (b.c.a.p.q.i) stageBatch;
        batch.g.set(camera.combined);
        batch.b();
        try {
            d.draw(batch, 1);
        } finally {
            batch.c();
        }
    }

    /** dispose */
    public void a() { dispose(); }

    public void dispose() {
        d.i();
        synchronized (touchFocuses) {
            touchFocuses.clear();
        }
        keyboardFocus = null;
    }

    /** setDebugAll: kept only as a flag, nothing is drawn. */
    public void a(boolean enabled) { debugAll = enabled; }

    /** setKeyboardFocus */
    public void a(b_2 actor) { keyboardFocus = actor; }

    /** Drops the keyboard and touch focus an actor leaving the stage held. */
    public void unfocus(b_2 actor) {
        if (keyboardFocus == actor) keyboardFocus = null;
        synchronized (touchFocuses) {
            touchFocuses.removeIf(f -> f.listenerActor() == actor || f.target() == actor);
        }
    }

    /** A listener that took a pointer's touchDown: it gets the pointer's later drags and its release. */
    public record TouchFocus(EventListener listener, b_2 listenerActor, b_2 target, int pointer) {
    }

    public void addTouchFocus(EventListener listener, b_2 listenerActor, b_2 target, f_2 event) {
        synchronized (touchFocuses) {
            touchFocuses.add(new TouchFocus(listener, listenerActor, target, event.pointer));
        }
    }

    public Vector2 screenToStage(int screenX, int screenY) {
        return stageViewport.unproject(new Vector2(screenX, screenY));
    }

    /** The topmost visible touchable actor under a stage point, or null. */
    public b_2 hit(float x, float y) {
        Vector2 p = d.parentToLocal(new Vector2(x, y));
        return d.hit(p.x, p.y);
    }

    private InputEvent event(int type, Vector2 p, int pointer, int button) {
        InputEvent e = new InputEvent();
        e.stage = this;
        e.type = type;
        e.stageX = p.x;
        e.stageY = p.y;
        e.pointer = pointer;
        e.button = button;
        return e;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        synchronized (touchFocuses) {
            touchFocuses.removeIf(f -> f.pointer() == pointer);
        }
        Vector2 p = screenToStage(screenX, screenY);
        b_2 target = hit(p.x, p.y);
        if (pointer < over.length) over[pointer] = target;
        if (target == null && d.g_3 != i.enabled) return false;
        return (target == null ? d : target).fire(event(f_2.TOUCH_DOWN, p, pointer, button));
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        Vector2 p = screenToStage(screenX, screenY);
        if (pointer < over.length && over[pointer] != null) {
            b_2 now = hit(p.x, p.y);
            b_2 was = over[pointer];
            if (now != was) {
                over[pointer] = now;
                InputEvent exit = event(f_2.EXIT, p, pointer, -1);
                exit.relatedActor = now;
                was.fire(exit);
            }
        }
        return toFocuses(event(f_2.TOUCH_DRAGGED, p, pointer, 0), false);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if (pointer < over.length) over[pointer] = null;
        return toFocuses(event(f_2.TOUCH_UP, screenToStage(screenX, screenY), pointer, button), true);
    }

    /** Hands a pointer's event to the listeners that took its touchDown. */
    private boolean toFocuses(InputEvent e, boolean release) {
        List<TouchFocus> mine = new ArrayList<>();
        synchronized (touchFocuses) {
            for (TouchFocus f : touchFocuses) if (f.pointer() == e.pointer) mine.add(f);
            if (release) touchFocuses.removeAll(mine);
        }
        for (TouchFocus f : mine) {
            e.listenerActor = f.listenerActor();
            e.target = f.target();
            if (f.listener().handle(e)) e.handled = true;
        }
        return e.handled;
    }

    @Override
    public boolean keyDown(int keycode) {
        InputEvent e = event(f_2.KEY_DOWN, new Vector2(), 0, 0);
        e.keyCode = keycode;
        return (keyboardFocus == null ? d : keyboardFocus).fire(e);
    }

    @Override
    public boolean keyTyped(char character) {
        InputEvent e = event(f_2.KEY_TYPED, new Vector2(), 0, 0);
        e.character = character;
        return (keyboardFocus == null ? d : keyboardFocus).fire(e);
    }
}
