// Stand-in for libGDX's Actor: position, size, origin, scale, rotation, colour, visibility, listeners and parent.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import com.badlogic.gdx.graphics.Color;

public class Actor {
    public final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    public String name;
    public Touchable touchable = Touchable.enabled;
    public boolean visible = true;
    public float x, y, width, height, originX, originY;
    public float scaleX = 1, scaleY = 1, rotation;
    public final Color color = new Color(1, 1, 1, 1);
    public Group parent;
    public Stage stage;

    /** Nothing by default. */
    public void draw(Batch batch, float parentAlpha) {
    }

    /** Nothing by default. */
    public void act(float delta) {
    }

    /** Called when a setter moves the actor. */
    public void positionChanged() {
    }

    // --- setters and getters ---

    public void setTouchable(Touchable touchable) { this.touchable = touchable; }

    public void setName(String name) { this.name = name; }

    /** Moves the actor to this place among its siblings. */
    public void setZIndex(int index) {
        Group p = parent;
        if (p == null) return;
        synchronized (p.children) {
            int at = p.children.indexOf(this);
            if (at < 0) return;
            p.children.removeIndex(at);
            // An index below zero goes to the front and one past the end goes to the back, whereas
            // libGDX's Actor throws for a negative index.
            p.children.insert(Math.max(0, Math.min(index, p.children.size)), this);
        }
    }

    public boolean addListener(EventListener listener) {
        if (listeners.contains(listener)) return false;
        listeners.add(listener);
        return true;
    }

    public void setColor(Color newColor) { color.set(newColor); }

    public void setVisible(boolean visible) { this.visible = visible; }

    public void setHeight(float height) { this.height = height; }

    public void setOrigin(float originX, float originY) {
        this.originX = originX;
        this.originY = originY;
    }

    public void setBounds(float x, float y, float width, float height) {
        setPosition(x, y);
        setSize(width, height);
    }

    public void setScale(float scale) { setScale(scale, scale); }

    public void setPosition(float x, float y) {
        if (this.x == x && this.y == y) return;
        this.x = x;
        this.y = y;
        positionChanged();
    }

    public void setScaleX(float scaleX) { this.scaleX = scaleX; }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public void setScaleY(float scaleY) { this.scaleY = scaleY; }

    public void setSize(float width, float height) {
        // Unlike libGDX, no sizeChanged hook runs when the size changes; only setPosition notifies
        // a subclass, through positionChanged.
        this.width = width;
        this.height = height;
    }

    public void setWidth(float width) { this.width = width; }

    public void setX(float x) { setPosition(x, y); }

    public void setY(float y) { setPosition(x, y); }

    /** Drops the listeners. */
    public void clear() { listeners.clear(); }

    public Color getColor() { return color; }

    public float getHeight() { return height; }

    public List<EventListener> getListeners() { return listeners; }

    public float getOriginX() { return originX; }

    public float getOriginY() { return originY; }

    public float getRotation() { return rotation; }

    public float getScaleX() { return scaleX; }

    public float getScaleY() { return scaleY; }

    public Stage getStage() { return stage; }

    public float getWidth() { return width; }

    public float getX() { return x; }

    public float getY() { return y; }

    public boolean isVisible() { return visible; }

    public void toBack() { setZIndex(0); }

    /** Takes the actor out of its parent. */
    public void remove() { if (parent != null) parent.removeActor(this); }

    // --- scene graph and events ---

    public void setStage(Stage stage) { this.stage = stage; }

    /** Preferred size: the current size unless a widget knows better. */
    public float getPrefWidth() { return width; }

    public float getPrefHeight() { return height; }

    /** The actor under a point in its own coordinates, or null. */
    public Actor hit(float x, float y) {
        if (touchable != Touchable.enabled || !visible) return null;
        return x >= 0 && x < width && y >= 0 && y < height ? this : null;
    }

    /** Parent coordinates to this actor's, undoing position, rotation and scale about the origin. */
    public Vector2 parentToLocal(Vector2 p) {
        float x = p.x - this.x - originX, y = p.y - this.y - originY;
        if (rotation != 0) {
            double rad = Math.toRadians(-rotation);
            float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
            float rx = x * cos - y * sin;
            y = x * sin + y * cos;
            x = rx;
        }
        return p.set(x / scaleX + originX, y / scaleY + originY);
    }

    public Vector2 stageToLocal(Vector2 p) {
        if (parent != null) parent.stageToLocal(p);
        return parentToLocal(p);
    }

    /** Fires the event at this actor, then at each parent in turn, until stopped; returns whether handled. */
    public boolean fire(Event event) {
        if (event.stage == null) event.stage = stage;
        event.target = this;
        List<Actor> chain = new ArrayList<>();
        for (Actor a = this; a != null; a = a.parent) chain.add(a);
        // Only the bubbling phase runs here: libGDX first runs a capture phase from the root down
        // to the target's parent. This method also returns handled, while libGDX's fire returns
        // whether the event was cancelled.
        for (Actor a : chain) {
            event.listenerActor = a;
            for (EventListener l : a.listeners) {
                if (l.handle(event)) {
                    event.handled = true;
                    if (event instanceof InputEvent && ((InputEvent) event).type == InputEvent.TOUCH_DOWN && event.stage != null)
                        event.stage.addTouchFocus(l, a, this, (InputEvent) event);
                }
            }
            if (event.stopped) break;
        }
        return event.handled;
    }
}
