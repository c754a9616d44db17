// Stand-in for libGDX's GestureDetector (obfuscated name): the same detector as com.badlogic.gdx.input.GestureDetector.
package b.c.a.q;

public class a_2 extends com.badlogic.gdx.input.GestureDetector {
    public a_2(float halfTapSquareSize, float tapCountInterval, float longPressDuration, float maxFlingDelay,
               GestureListener listener) {
        super(halfTapSquareSize, tapCountInterval, longPressDuration, maxFlingDelay, listener);
    }
}
