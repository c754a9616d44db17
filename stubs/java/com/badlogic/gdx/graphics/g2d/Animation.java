// Stand-in for libGDX's Animation: key frames, frame duration, play mode and the last frame picked.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.utils.Array;

public class Animation<T> {
    public final T[] keyFrames;
    public float frameDuration;
    public int lastFrameNumber;
    public float lastStateTime;
    public Animation.PlayMode playMode;

    public Animation(float frameDuration, Array<? extends T> keyFrames, Animation.PlayMode playMode) {
        this.keyFrames = keyFrames.copyItems();
        this.frameDuration = frameDuration;
        this.playMode = playMode;
    }

    public enum PlayMode {
        NORMAL, REVERSED, LOOP, LOOP_REVERSED, LOOP_PINGPONG, LOOP_RANDOM
    }
}
