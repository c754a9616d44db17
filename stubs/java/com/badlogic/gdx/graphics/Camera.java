// Stand-in for libGDX's Camera: position, viewport size and the combined projection; no rotation.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public abstract class Camera {
    public final Vector3 position = new Vector3();
    public final Matrix4 combined = new Matrix4();
    public float viewportWidth;
    public float viewportHeight;

    /** World units a viewport unit spans (1 unless zoomed). */
    protected float scale() { return 1; }

    /** Recomputes combined: an orthographic view centred on position. */
    public void update() {
        float[] m = combined.val;
        m[0] = 2 / (viewportWidth * scale());
        m[5] = 2 / (viewportHeight * scale());
        m[10] = -1;
        m[12] = -position.x * m[0];
        m[13] = -position.y * m[5];
        m[15] = 1;
    }

    /** Turns a screen point (y down) in the given screen rectangle (y up) into world coordinates. */
    public Vector3 unproject(Vector3 p, float vx, float vy, float vw, float vh) {
        float h = com.badlogic.gdx.Gdx.graphics.getHeight();
        float nx = 2 * (p.x - vx) / vw - 1;
        float ny = 2 * (h - p.y - 1 - vy) / vh - 1;
        return p.set(position.x + nx * viewportWidth * scale() / 2, position.y + ny * viewportHeight * scale() / 2, p.z);
    }
}
