// Stand-in for libGDX's BaseDrawable (obfuscated name): a drawable with a minimum size.
package b.c.a.t.a.k;

public class d_2 implements com.badlogic.gdx.scenes.scene2d.utils.Drawable {
    /** minWidth, minHeight */
    public float f, g;

    @Override
    public float getMinWidth() { return f; }

    @Override
    public float getMinHeight() { return g; }
}
