// Stand-in for libGDX's OrthographicCamera: a camera with zoom.
package com.badlogic.gdx.graphics;

public class OrthographicCamera extends Camera {
    public float zoom = 1;

    @Override
    protected float scale() { return zoom; }
}
