// Stand-in for libGDX's ApplicationAdapter (obfuscated name): the game's create, dispose and render hooks.
package b.c.a;

public class b_2 {
    /** create */
    public void a() {
    }

    /** dispose */
    public void b() {
    }

    /** render */
    public void d() {
    }
}
