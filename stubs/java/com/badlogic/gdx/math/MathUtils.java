// Stand-in for libGDX's MathUtils: degree trigonometry and random integers.
package com.badlogic.gdx.math;

import java.util.Random;

public final class MathUtils {
    public static final Random random = new Random();

    public static float cosDeg(float degrees) { return (float) Math.cos(Math.toRadians(degrees)); }

    public static float sinDeg(float degrees) { return (float) Math.sin(Math.toRadians(degrees)); }

    /** random(range): an integer from 0 to range, both included. */
    public static int random(int range) { return random.nextInt(range + 1); }
}
