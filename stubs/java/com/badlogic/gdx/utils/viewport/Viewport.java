// Stand-in for libGDX's Viewport: a world size shown over the whole screen through an orthographic camera.
package com.badlogic.gdx.utils.viewport;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

public abstract class Viewport {
    public final Camera camera = new OrthographicCamera();

    public Camera getCamera() { return camera; }

    public abstract float getWorldWidth();

    public abstract float getWorldHeight();

    /** Gives the camera the world size, centring it on the world if asked. */
    public void update(boolean centerCamera) {
        camera.viewportWidth = getWorldWidth();
        camera.viewportHeight = getWorldHeight();
        if (centerCamera) camera.position.set(camera.viewportWidth / 2, camera.viewportHeight / 2, 0);
        camera.update();
    }

    /** Screen point (y down) to world point, in place. */
    public Vector2 unproject(Vector2 screen) {
        update(false);
        Vector3 p = camera.unproject(new Vector3().set(screen.x, screen.y, 1), 0, 0,
                Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        return screen.set(p.x, p.y);
    }
}
