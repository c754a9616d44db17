// Stand-in for libGDX's MathUtils (obfuscated name): degree trigonometry and random integers.
package b.c.a.r;

import java.util.Random;

public final class d_2 {
    public static final Random random = new Random();

    /** cosDeg */
    public static float a(float degrees) { return (float) Math.cos(Math.toRadians(degrees)); }

    /** sinDeg */
    public static float c(float degrees) { return (float) Math.sin(Math.toRadians(degrees)); }

    /** random(range): an integer from 0 to range, both included. */
    public static int c(int range) { return random.nextInt(range + 1); }
}
