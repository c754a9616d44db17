// Stand-in for libGDX's Animation (obfuscated name): key frames, frame duration, play mode and the last frame picked.
package b.c.a.p.q;

public class a_2<T> {
    public final T[] a;
    public float b_4;
    /** lastFrameNumber */
    public int c;
    /** lastStateTime */
    public float d;
    public a_3 e;

    public a_2(float frameDuration, b.c.a.u.a_2<? extends T> keyFrames, a_3 playMode) {
        a = keyFrames.copyItems();
        b_4 = frameDuration;
        e = playMode;
    }

    /** PlayMode */
    public enum a_3 {
        NORMAL, REVERSED, LOOP, LOOP_REVERSED, LOOP_PINGPONG, LOOP_RANDOM
    }
}
