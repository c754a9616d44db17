// Stand-in for libGDX's ClickListener: a touchUp within the tap square of its touchDown is a click; quick clicks count as taps.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public class ClickListener extends InputListener {
    public float tapSquareSize = 14;
    /** tapCountInterval in nanoseconds. */
    public long tapCountInterval = 400_000_000L;
    public int tapCount;
    public long lastTapTime;
    public float touchDownX, touchDownY;
    public int pressedPointer = -1;
    public boolean cancelled;

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (pressedPointer != -1 && pressedPointer != pointer) return false;
        pressedPointer = pointer;
        touchDownX = x;
        touchDownY = y;
        cancelled = false;
        return true;
    }

    /**
     * Drags are ignored, so a press that leaves the tap square and returns still clicks; libGDX
     * invalidates the tap square on such a drag.
     */
    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        if (pointer != pressedPointer) return;
        pressedPointer = -1;
        if (cancelled || Math.abs(x - touchDownX) >= tapSquareSize || Math.abs(y - touchDownY) >= tapSquareSize) return;
        long now = System.nanoTime();
        if (now - lastTapTime > tapCountInterval) tapCount = 0;
        tapCount++;
        lastTapTime = now;
        clicked(event, x, y);
    }

    @Override
    public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
    }

    public void clicked(InputEvent event, float x, float y) {
    }

    /** The press in progress gives no click. */
    public void cancel() { if (pressedPointer != -1) cancelled = true; }
}
