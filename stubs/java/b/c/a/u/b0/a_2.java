// Stand-in for libGDX's ScreenViewport (obfuscated name): one world unit a screen pixel.
package b.c.a.u.b0;

import com.badlogic.gdx.Gdx;

public class a_2 extends c_2 {
    @Override
    public float getWorldWidth() { return Gdx.graphics.getWidth(); }

    @Override
    public float getWorldHeight() { return Gdx.graphics.getHeight(); }
}
