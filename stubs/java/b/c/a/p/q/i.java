// Stand-in for libGDX's SpriteBatch (obfuscated name): tracks begin/end and colour; draws nothing.
package b.c.a.p.q;

import com.badlogic.gdx.math.Matrix4;

public class i implements b_2 {
    public final Matrix4 g = new Matrix4();
    public final b.c.a.p.b_2 h = new b.c.a.p.b_2(1, 1, 1, 1);
    public boolean j;

    /** setColor */
    public void a(b.c.a.p.b_2 color) {
        h.b(color);
    }

    /** setColor */
    public void a(float r, float g, float b, float a) {
        h.a = r;
        h.b = g;
        h.c = b;
        h.d = a;
    }

    /** draw */
    public void a(m region, float x, float y, float width, float height) {
        check();
    }

    /** draw, scaled and rotated about the origin */
    public void a(m region, float x, float y, float originX, float originY, float width, float height,
                  float scaleX, float scaleY, float rotation) {
        check();
    }

    private void check() {
        if (!j) throw new IllegalStateException("SpriteBatch.begin must be called before draw.");
    }

    /** begin */
    public void b() {
        if (j) throw new IllegalStateException("SpriteBatch.end must be called before begin.");
        j = true;
    }

    /** end */
    public void c() {
        if (!j) throw new IllegalStateException("SpriteBatch.begin must be called before end.");
        j = false;
    }

    /** dispose */
    @Override
    public void a() {
    }
}
