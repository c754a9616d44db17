// Stand-in for libGDX's Stage: a root group seen through a viewport; turns screen touches and keys into events.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.math.Vector2;
import java.util.ArrayList;
import java.util.List;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.viewport.Viewport;

public class Stage implements InputProcessor {
    public final Group root = new Group();
    public final Viewport viewport;
    public final Batch stageBatch;
    public Actor keyboardFocus;
    public boolean debugAll;
    public final List<TouchFocus> touchFocuses = new ArrayList<>();
    public final Actor[] over = new Actor[20];

    public Stage(Viewport viewport, Batch batch) {
        this.viewport = viewport;
        stageBatch = batch;
        root.setStage(this);
        viewport.update(true);
    }

    public void act(float delta) { root.act(delta); }

    public void draw() {
        com.badlogic.gdx.graphics.Camera camera = viewport.getCamera();
        camera.update();
        if (!root.visible) return;
        // The batch is cast to SpriteBatch, so any other Batch fails with a ClassCastException
        // here, while libGDX's Stage draws with any Batch.
        SpriteBatch batch = (SpriteBatch) stageBatch;
        batch.projectionMatrix.set(camera.combined);
        batch.begin();
        try {
            root.draw(batch, 1);
        } finally {
            batch.end();
        }
    }

    public void dispose() {
        root.clear();
        synchronized (touchFocuses) {
            touchFocuses.clear();
        }
        keyboardFocus = null;
    }

    public Viewport getViewport() { return viewport; }

    public Group getRoot() { return root; }

    /** Kept only as a flag, nothing is drawn. */
    public void setDebugAll(boolean enabled) { debugAll = enabled; }

    public void setKeyboardFocus(Actor actor) { keyboardFocus = actor; }

    /** Drops the keyboard and touch focus an actor leaving the stage held. */
    public void unfocus(Actor actor) {
        // Only the actor itself loses focus, and dropped touch focuses get no event; libGDX also
        // unfocuses its descendants and sends cancelled touch focuses a touchUp.
        if (keyboardFocus == actor) keyboardFocus = null;
        synchronized (touchFocuses) {
            touchFocuses.removeIf(f -> f.listenerActor() == actor || f.target() == actor);
        }
    }

    /** A listener that took a pointer's touchDown: it gets the pointer's later drags and its release. */
    public record TouchFocus(EventListener listener, Actor listenerActor, Actor target, int pointer) {
    }

    public void addTouchFocus(EventListener listener, Actor listenerActor, Actor target, InputEvent event) {
        synchronized (touchFocuses) {
            touchFocuses.add(new TouchFocus(listener, listenerActor, target, event.pointer));
        }
    }

    public Vector2 screenToStage(int screenX, int screenY) {
        return viewport.unproject(new Vector2(screenX, screenY));
    }

    /** The topmost visible touchable actor under a stage point, or null. */
    public Actor hit(float x, float y) {
        Vector2 p = root.parentToLocal(new Vector2(x, y));
        return root.hit(p.x, p.y);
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
        // Touches outside the viewport are not rejected here as they are in libGDX's Stage.
        Vector2 p = screenToStage(screenX, screenY);
        Actor target = hit(p.x, p.y);
        if (pointer < over.length) over[pointer] = target;
        if (target == null && root.touchable != Touchable.enabled) return false;
        return (target == null ? root : target).fire(event(InputEvent.TOUCH_DOWN, p, pointer, button));
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        Vector2 p = screenToStage(screenX, screenY);
        // Exit is fired only while a pointer drags and enter is never fired; libGDX fires both as
        // the pointer moves, with or without a button held.
        if (pointer < over.length && over[pointer] != null) {
            Actor now = hit(p.x, p.y);
            Actor was = over[pointer];
            if (now != was) {
                over[pointer] = now;
                InputEvent exit = event(InputEvent.EXIT, p, pointer, -1);
                exit.relatedActor = now;
                was.fire(exit);
            }
        }
        return toFocuses(event(InputEvent.TOUCH_DRAGGED, p, pointer, 0), false);
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if (pointer < over.length) over[pointer] = null;
        return toFocuses(event(InputEvent.TOUCH_UP, screenToStage(screenX, screenY), pointer, button), true);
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
        InputEvent e = event(InputEvent.KEY_DOWN, new Vector2(), 0, 0);
        e.keyCode = keycode;
        return (keyboardFocus == null ? root : keyboardFocus).fire(e);
    }

    @Override
    public boolean keyTyped(char character) {
        InputEvent e = event(InputEvent.KEY_TYPED, new Vector2(), 0, 0);
        e.character = character;
        return (keyboardFocus == null ? root : keyboardFocus).fire(e);
    }
}
