// Stand-in for libGDX's Vector2 (obfuscated name): the same vector as com.badlogic.gdx.math.Vector2.
package b.c.a.r;

public class j extends com.badlogic.gdx.math.Vector2 {
    public j() {
    }

    public j(float x, float y) { super(x, y); }

    /** setAngleDeg: keeps the length and points the vector at the given angle. */
    public j a(float degrees) {
        float len = len();
        set(len * d_2.a(degrees), len * d_2.c(degrees));
        return this;
    }
}
