// Stand-in for libGDX's Batch interface (obfuscated name).
package b.c.a.p.q;

public interface b_2 extends com.badlogic.gdx.graphics.g2d.Batch {
    /** Disposes the batch. */
    void a();
}
