// Stand-in for libGDX's ImmediateModeRenderer interface.
package com.badlogic.gdx.graphics.glutils;

public interface ImmediateModeRenderer {
    /** color of the next vertex */
    void color(float packedColor);

    void vertex(float x, float y, float z);
}
