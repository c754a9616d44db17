// Stand-in for libGDX's ShapeRenderer: tracks begin/end, colour and projection; draws nothing.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.graphics.Color;

public class ShapeRenderer {
    /** The renderer the shapes' vertices go to; it draws nothing. */
    public final ImmediateModeRenderer renderer = new ImmediateModeRenderer() {
        public void color(float packedColor) {
        }

        public void vertex(float x, float y, float z) {
        }
    };
    public final Color color = new Color(1, 1, 1, 1);
    public final Matrix4 projectionMatrix = new Matrix4();
    public ShapeType shapeType;

    public void begin(ShapeType type) {
        if (shapeType != null) throw new IllegalStateException("Call end() before beginning a new shape batch.");
        shapeType = type;
    }

    public void end() {
        shapeType = null;
    }

    /** rect, scaled and rotated about the origin */
    public void rect(float x, float y, float originX, float originY, float width, float height,
                  float scaleX, float scaleY, float degrees) {
        if (shapeType == null) throw new IllegalStateException("begin must be called first.");
    }

    /** This stand-in holds no GPU resources */
    public void dispose() {
    }

    public void setProjectionMatrix(Matrix4 matrix) {
        projectionMatrix.set(matrix);
    }

    public enum ShapeType {
        Point, Line, Filled
    }
}
