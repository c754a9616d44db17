// Stand-in for libGDX's ClickListener (obfuscated name): a touchUp within the tap square of its touchDown is a click; quick clicks count as taps.
package b.c.a.t.a.k;

import b.c.a.t.a.b_2;

public class f_2 extends b.c.a.t.a.g {
    public float tapSquareSize = 14;
    /** tapCountInterval in nanoseconds. */
    public long k = 400_000_000L;
    /** tapCount */
    public int l_2;
    public long lastTapTime;
    public float touchDownX, touchDownY;
    public int pressedPointer = -1;
    public boolean cancelled;

    @Override
    public boolean a(b.c.a.t.a.f_2 event, float x, float y, int pointer, int button) {
        if (pressedPointer != -1 && pressedPointer != pointer) return false;
        pressedPointer = pointer;
        touchDownX = x;
        touchDownY = y;
        cancelled = false;
        return true;
    }

    @Override
    public void b(b.c.a.t.a.f_2 event, float x, float y, int pointer) {
    }

    @Override
    public void b(b.c.a.t.a.f_2 event, float x, float y, int pointer, int button) {
        if (pointer != pressedPointer) return;
        pressedPointer = -1;
        if (cancelled || Math.abs(x - touchDownX) >= tapSquareSize || Math.abs(y - touchDownY) >= tapSquareSize) return;
        long now = System.nanoTime();
        if (now - lastTapTime > k) l_2 = 0;
        l_2++;
        lastTapTime = now;
        b(event, x, y);
    }

    @Override
    public void b(b.c.a.t.a.f_2 event, float x, float y, int pointer, b_2 toActor) {
    }

    /** clicked */
    public void b(b.c.a.t.a.f_2 event, float x, float y) {
    }

    /** The press in progress gives no click. */
    public void cancel() { if (pressedPointer != -1) cancelled = true; }
}
