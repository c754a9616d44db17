// Stand-in for libGDX's InputListener: hands each input event to the method for its type, in the listener actor's coordinates.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.math.Vector2;

public class InputListener implements EventListener {
    @Override
    public boolean handle(Event event) {
        if (!(event instanceof InputEvent)) return false;
        InputEvent e = (InputEvent) event;
        if (e.type == InputEvent.KEY_DOWN) return keyDown(e, e.keyCode);
        if (e.type == InputEvent.KEY_TYPED) return keyTyped(e, e.character);
        Vector2 p = e.listenerActor.stageToLocal(new Vector2(e.stageX, e.stageY));
        switch (e.type) {
            case InputEvent.TOUCH_DOWN:
                return touchDown(e, p.x, p.y, e.pointer, e.button);
            case InputEvent.TOUCH_DRAGGED:
                touchDragged(e, p.x, p.y, e.pointer);
                return true;
            case InputEvent.TOUCH_UP:
                touchUp(e, p.x, p.y, e.pointer, e.button);
                return true;
            case InputEvent.EXIT:
                exit(e, p.x, p.y, e.pointer, e.relatedActor);
                return false;
            default:
                return false;
        }
    }

    /** True to get the pointer's drags and release. */
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) { return false; }

    public void touchDragged(InputEvent event, float x, float y, int pointer) {
    }

    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
    }

    /** The pointer left the actor for toActor. */
    public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
    }

    public boolean keyDown(InputEvent event, int keycode) { return false; }

    public boolean keyTyped(InputEvent event, char character) { return false; }
}
