// Stand-in for libGDX's Actor (obfuscated name): position, size, origin, scale, rotation, colour, visibility, listeners and parent.
package b.c.a.t.a;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class b_2 extends com.badlogic.gdx.scenes.scene2d.Actor {
    public final List<EventListener> c = new CopyOnWriteArrayList<>();
    public String f;
    public i g_3 = i.enabled;
    public boolean h_2 = true;
    public float j, k, l_2, m_2, n, o;
    public float p_2 = 1, q_2 = 1, r_2;
    public final b.c.a.p.b_2 color = new b.c.a.p.b_2(1, 1, 1, 1);
    public e_2 parent;
    public h stage;

    /** Draws through the obfuscated draw, which subclasses override. */
    @Override
    public void draw(Batch batch, float parentAlpha) { a((b.c.a.p.q.b_2) batch, parentAlpha); }

    /** draw: nothing by default. */
    public void a(b.c.a.p.q.b_2 batch, float parentAlpha) {
    }

    /** act: nothing by default. */
    public void a(float delta) {
    }

    /** positionChanged: called when a setter moves the actor. */
    public void D() {
    }

    // --- setters and getters (obfuscated names) ---

    public void a(i touchable) { g_3 = touchable; }

    public void a(String name) { f = name; }

    /** setZIndex: moves the actor to this place among its siblings. */
    public void a(int index) {
        e_2 p = parent;
        if (p == null) return;
        synchronized (p.t) {
            int at = p.t.indexOf(this);
            if (at < 0) return;
            p.t.removeIndex(at);
            p.t.insert(Math.max(0, Math.min(index, p.t.size)), this);
        }
    }

    public boolean a(EventListener listener) {
        if (c.contains(listener)) return false;
        c.add(listener);
        return true;
    }

    public void a(b.c.a.p.b_2 newColor) { color.b(newColor); }

    public void b(boolean visible) { h_2 = visible; }

    public void b(float height) { m_2 = height; }

    public void b(float originX, float originY) {
        n = originX;
        o = originY;
    }

    public void b(float x, float y, float width, float height) {
        c(x, y);
        e(width, height);
    }

    public void c(float scale) { d(scale, scale); }

    public void c(float x, float y) {
        if (j == x && k == y) return;
        j = x;
        k = y;
        D();
    }

    public void d(float scaleX) { p_2 = scaleX; }

    public void d(float scaleX, float scaleY) {
        p_2 = scaleX;
        q_2 = scaleY;
    }

    public void e(float scaleY) { q_2 = scaleY; }

    public void e(float width, float height) {
        l_2 = width;
        m_2 = height;
    }

    public void f(float width) { l_2 = width; }

    public void g(float x) { c(x, k); }

    public void h(float y) { c(j, y); }

    /** clear: drops the listeners. */
    public void i() { c.clear(); }

    public b.c.a.p.b_2 m() { return color; }

    public float o() { return m_2; }

    public List<EventListener> p() { return c; }

    public float r() { return n; }

    public float s() { return o; }

    public float u() { return r_2; }

    public float v() { return p_2; }

    public float w() { return q_2; }

    public h x() { return stage; }

    public float y() { return l_2; }

    public float z() { return j; }

    public float A() { return k; }

    public boolean C() { return h_2; }

    /** toBack */
    public void G() { a(0); }

    /** remove: takes the actor out of its parent. */
    public void H() { if (parent != null) parent.c(this); }

    // --- real names, over the same state ---

    public void setSize(float width, float height) { e(width, height); }

    public void setOrigin(float originX, float originY) { b(originX, originY); }

    public void setScale(float scale) { c(scale); }

    public void setTouchable(Touchable touchable) { a(i.valueOf(touchable.name())); }

    public void setPosition(float x, float y) { c(x, y); }

    public boolean addListener(EventListener listener) { return a(listener); }

    public void setName(String name) { a(name); }

    public void setVisible(boolean visible) { b(visible); }

    // --- scene graph and events ---

    public void setStage(h stage) { this.stage = stage; }

    /** Preferred size: the current size unless a widget knows better. */
    public float getPrefWidth() { return l_2; }

    public float getPrefHeight() { return m_2; }

    /** The actor under a point in its own coordinates, or null. */
    public b_2 hit(float x, float y) {
        if (g_3 != i.enabled || !h_2) return null;
        return x >= 0 && x < l_2 && y >= 0 && y < m_2 ? this : null;
    }

    /** Parent coordinates to this actor's, undoing position, rotation and scale about the origin. */
    public Vector2 parentToLocal(Vector2 p) {
        float x = p.x - j - n, y = p.y - k - o;
        if (r_2 != 0) {
            double rad = Math.toRadians(-r_2);
            float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
            float rx = x * cos - y * sin;
            y = x * sin + y * cos;
            x = rx;
        }
        return p.set(x / p_2 + n, y / q_2 + o);
    }

    public Vector2 stageToLocal(Vector2 p) {
        if (parent != null) parent.stageToLocal(p);
        return parentToLocal(p);
    }

    /** Fires the event at this actor, then at each parent in turn, until stopped; returns whether handled. */
    public boolean fire(Event event) {
        if (event.stage == null) event.stage = stage;
        event.target = this;
        List<b_2> chain = new ArrayList<>();
        for (b_2 a = this; a != null; a = a.parent) chain.add(a);
        for (b_2 a : chain) {
            event.listenerActor = a;
            for (EventListener l : a.c) {
                if (l.handle(event)) {
                    event.handled = true;
                    if (event instanceof f_2 && ((f_2) event).type == f_2.TOUCH_DOWN && event.stage != null)
                        event.stage.addTouchFocus(l, a, this, (f_2) event);
                }
            }
            if (event.stopped) break;
        }
        return event.handled;
    }
}
