// Stand-in for libGDX's AndroidGL20 (obfuscated name) under both names: no GL behind the calls.
package b.c.a.n.a;

public class j implements com.badlogic.gdx.graphics.GL20 {
    /** glClearColor */
    public void a(float red, float green, float blue, float alpha) {
    }

    /** glClear */
    public void a(int mask) {
    }

    /** glEnable */
    public void f(int cap) {
    }

    /** glBlendFunc */
    public void e(int sfactor, int dfactor) {
    }

    @Override
    public void glEnable(int cap) {
        f(cap);
    }

    @Override
    public void glBlendFunc(int sfactor, int dfactor) {
        e(sfactor, dfactor);
    }
}
