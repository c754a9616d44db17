// Stand-in for libGDX's StretchViewport (obfuscated name): a fixed world size stretched over the screen.
package b.c.a.u.b0;

public class b_2 extends c_2 {
    public final float worldWidth;
    public final float worldHeight;

    public b_2(float worldWidth, float worldHeight) {
        this.worldWidth = worldWidth;
        this.worldHeight = worldHeight;
    }

    @Override
    public float getWorldWidth() { return worldWidth; }

    @Override
    public float getWorldHeight() { return worldHeight; }
}
