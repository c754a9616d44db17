// Stand-in for libGDX's InputEvent: a touch or key event in stage coordinates.
package com.badlogic.gdx.scenes.scene2d;

public class InputEvent extends Event {
    public static final int TOUCH_DOWN = 0, TOUCH_UP = 1, TOUCH_DRAGGED = 2, EXIT = 3, KEY_DOWN = 4, KEY_TYPED = 5;
    public int type;
    public float stageX;
    public float stageY;
    public int pointer;
    public int button;
    public int keyCode;
    public char character;
    /** For exit: the actor the pointer moved to (may be null). */
    public Actor relatedActor;
}
