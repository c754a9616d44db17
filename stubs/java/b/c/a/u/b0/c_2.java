// Stand-in for libGDX's Viewport (obfuscated name): the same class as com.badlogic.gdx.utils.viewport.Viewport.
package b.c.a.u.b0;

public abstract class c_2 extends com.badlogic.gdx.utils.viewport.Viewport {
}
