// Stand-in for libGDX's GestureDetector: one-finger drags become pan/panStop, taps tap (with count), a long hold longPress, two fingers zoom/pinch/pinchStop.
package com.badlogic.gdx.input;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.InputProcessor;

public class GestureDetector implements InputProcessor {
    public interface GestureListener {
        boolean touchDown(float x, float y, int pointer, int button);

        boolean tap(float x, float y, int count, int button);

        boolean longPress(float x, float y);

        boolean fling(float velocityX, float velocityY, int button);

        boolean pan(float x, float y, float deltaX, float deltaY);

        boolean panStop(float x, float y, int pointer, int button);

        boolean zoom(float initialDistance, float distance);

        boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2);

        void pinchStop();
    }

    public final GestureListener listener;
    public float halfTapSquareSize;
    public long tapCountInterval, longPressDuration;
    public final Vector2[] points = {new Vector2(), new Vector2()};
    public final Vector2 initial1 = new Vector2(), initial2 = new Vector2(), tapSpot = new Vector2(), lastTap = new Vector2();
    public final boolean[] down = new boolean[2];
    public boolean inTapSquare, panning, pinching, longPressFired;
    public long touchDownTime, lastTapTime;
    public int tapCount;

    /** Times in seconds. */
    public GestureDetector(float halfTapSquareSize, float tapCountInterval, float longPressDuration, float maxFlingDelay,
                           GestureListener listener) {
        // maxFlingDelay is ignored and fling is never called, whereas libGDX's GestureDetector
        // fires fling when a pan ends fast enough.
        this.halfTapSquareSize = halfTapSquareSize;
        this.tapCountInterval = (long) (tapCountInterval * 1e9);
        this.longPressDuration = (long) (longPressDuration * 1e9);
        this.listener = listener;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        if (pointer > 1) return false;
        down[pointer] = true;
        points[pointer].set(x, y);
        if (pointer == 0) {
            tapSpot.set(x, y);
            touchDownTime = System.nanoTime();
            inTapSquare = true;
            longPressFired = false;
            panning = false;
        } else if (down[0]) {
            inTapSquare = false;
            pinching = true;
            initial1.set(points[0].x, points[0].y);
            initial2.set(points[1].x, points[1].y);
        }
        return listener.touchDown(x, y, pointer, button);
    }

    /** Fires longPress once the first finger has been held, unmoved, long enough. */
    private boolean checkLongPress(float x, float y) {
        // This runs only when a drag or touch-up arrives, so a finger held still gets no longPress
        // until it moves or lifts; libGDX fires it from a timer while the finger is held.
        if (inTapSquare && !longPressFired && !pinching && System.nanoTime() - touchDownTime > longPressDuration) {
            longPressFired = true;
            return listener.longPress(x, y);
        }
        return false;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        if (pointer > 1 || !down[pointer]) return false;
        Vector2 p = points[pointer];
        float dx = x - p.x, dy = y - p.y;
        p.set(x, y);
        if (pinching) {
            boolean zoomed = listener.zoom(initial1.dst(initial2), points[0].dst(points[1]));
            return listener.pinch(initial1, initial2, points[0], points[1]) || zoomed;
        }
        if (checkLongPress(x, y) || longPressFired) return false;
        if (inTapSquare && Math.abs(x - tapSpot.x) < halfTapSquareSize && Math.abs(y - tapSpot.y) < halfTapSquareSize) return false;
        inTapSquare = false;
        panning = true;
        return listener.pan(x, y, dx, dy);
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        if (pointer > 1 || !down[pointer]) return false;
        down[pointer] = false;
        if (pinching) {
            pinching = false;
            listener.pinchStop();
            panning = true;
            return false;
        }
        if (checkLongPress(x, y) || longPressFired) return false;
        if (inTapSquare) {
            long now = System.nanoTime();
            // Only time and distance from the last tap restart the count here; libGDX also
            // restarts it when the button or pointer changes.
            if (now - lastTapTime > tapCountInterval || Math.abs(x - lastTap.x) >= halfTapSquareSize
                    || Math.abs(y - lastTap.y) >= halfTapSquareSize) tapCount = 0;
            tapCount++;
            lastTapTime = now;
            lastTap.set(x, y);
            return listener.tap(x, y, tapCount, button);
        }
        boolean wasPanning = panning;
        panning = false;
        return wasPanning && listener.panStop(x, y, pointer, button);
    }

    @Override
    public boolean keyDown(int keycode) { return false; }

    @Override
    public boolean keyTyped(char character) { return false; }
}
