// Stand-in for libGDX's ShapeRenderer (obfuscated name): tracks begin/end, colour and projection; draws nothing.
package b.c.a.p.r;

import com.badlogic.gdx.math.Matrix4;

public class p {
    /** The renderer the shapes' vertices go to; it draws nothing. */
    public final g a = new g() {
        public void a(float packedColor) {
        }

        public void a(float x, float y, float z) {
        }
    };
    public final b.c.a.p.b_2 f = new b.c.a.p.b_2(1, 1, 1, 1);
    public final Matrix4 g = new Matrix4();
    public a_2 h;

    /** begin */
    public void a(a_2 type) {
        if (h != null) throw new IllegalStateException("Call end() before beginning a new shape batch.");
        h = type;
    }

    /** end */
    public void j() {
        h = null;
    }

    /** rect, scaled and rotated about the origin */
    public void a(float x, float y, float originX, float originY, float width, float height,
                  float scaleX, float scaleY, float degrees) {
        if (h == null) throw new IllegalStateException("begin must be called first.");
    }

    /** dispose: this stand-in holds no GPU resources */
    public void a() {
    }

    /** setProjectionMatrix */
    public void a(Matrix4 matrix) {
        g.set(matrix);
    }

    public void setProjectionMatrix(Matrix4 matrix) {
        a(matrix);
    }

    /** ShapeType */
    public enum a_2 {
        Point, Line, Filled
    }
}
