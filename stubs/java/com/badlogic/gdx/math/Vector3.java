// Stand-in for libGDX's Vector3: a camera position or an unprojected point.
package com.badlogic.gdx.math;

public class Vector3 {
    public float x;
    public float y;
    public float z;

    public Vector3 set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }

    public Vector3 add(float x, float y, float z) { return set(this.x + x, this.y + y, this.z + z); }
}
