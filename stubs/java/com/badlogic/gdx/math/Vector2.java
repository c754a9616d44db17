// Stand-in for libGDX's Vector2: a 2D point or direction.
package com.badlogic.gdx.math;

public class Vector2 {
    public float x;
    public float y;

    public Vector2() {
    }

    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Vector2 set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public float len() { return (float) Math.sqrt(x * x + y * y); }

    public float dst(Vector2 v) { return (float) Math.hypot(v.x - x, v.y - y); }

    /** Keeps the length and points the vector at the given angle. */
    public Vector2 setAngleDeg(float degrees) {
        float len = len();
        set(len * MathUtils.cosDeg(degrees), len * MathUtils.sinDeg(degrees));
        return this;
    }
}
