// Stand-in for libGDX's Gdx (obfuscated name): the running app's parts.
package b.c.a;

public class e_2 {
    public static a_2 a;
    public static com.badlogic.gdx.Graphics b_4;
    public static g c;
    public static d_2 d;
    public static l e;
    public static com.badlogic.gdx.graphics.GL20 f;
}
