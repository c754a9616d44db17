// Stand-in for libGDX's Matrix4: a 4x4 column-major matrix (identity at start) carrying a camera's projection.
package com.badlogic.gdx.math;

public class Matrix4 {
    public final float[] val = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};

    public Matrix4 set(Matrix4 m) {
        System.arraycopy(m.val, 0, val, 0, 16);
        return this;
    }
}
