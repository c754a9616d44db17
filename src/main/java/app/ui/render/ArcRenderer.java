/*
 * Draws partly filled rings as triangle lists pushed straight into the ShapeRenderer's
 * ImmediateModeRenderer, so calls must come between begin(ShapeType.Filled) and end(). drawRing
 * splits one circle into a filled arc and the remainder in a second color, and drawRingSegments
 * turns each arc into quads of two triangles.
 */
package app.ui.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ImmediateModeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;

/**
 * Segment angles go to MathUtils.cosDeg for x and MathUtils.sinDeg for y. The segment count sets how smooth the arc
 * looks.
 */
public class ArcRenderer extends ShapeRenderer {

    /**
     * The inherited renderer exposed as a final field, so vertices can be pushed per segment.
     */
    public final ImmediateModeRenderer renderer;

    public ArcRenderer() {
        super();
        this.renderer = super.renderer;
    }

    // Each segment is drawn as two triangles between the outer and the inner radius.
    public void drawRingSegments(float cx, float cy, float outterRadius, float thickness, float startAngle, float sweepAngle,
                                 int segments, Color colour) {

        float packedColor = colour.toFloatBits();
        // With segments 0 the loop never runs, so this quotient is never used.
        float segmentAngle = sweepAngle / segments;
        int currentIndex = 0;
        // Thickness is measured inward from the outer radius.
        float innerRadius = outterRadius - thickness;

        while (currentIndex < segments) {
            float localAngleX1 = segmentAngle * currentIndex + startAngle;
            float x1a = MathUtils.cosDeg(localAngleX1) * outterRadius;
            float y1a = MathUtils.sinDeg(localAngleX1) * outterRadius;
            float x1b = MathUtils.cosDeg(localAngleX1) * innerRadius;
            float y1b = MathUtils.sinDeg(localAngleX1) * innerRadius;

            // Advancing between the two angles makes each segment end exactly where the next
            // begins.
            ++currentIndex;

            float localAngleX2 = segmentAngle * currentIndex + startAngle;
            float x2a = MathUtils.cosDeg(localAngleX2) * outterRadius;
            float y2a = MathUtils.sinDeg(localAngleX2) * outterRadius;
            float x2b = MathUtils.cosDeg(localAngleX2) * innerRadius;
            float y2b = MathUtils.sinDeg(localAngleX2) * innerRadius;

            renderer.color(packedColor);
            // First triangle: outer start, outer end, inner start; second: outer end, inner start,
            // inner end.
            renderer.vertex(cx + x1a, cy + y1a, 0);

            renderer.color(packedColor);
            renderer.vertex(cx + x2a, cy + y2a, 0);

            renderer.color(packedColor);
            renderer.vertex(cx + x1b, cy + y1b, 0);

            renderer.color(packedColor);
            renderer.vertex(cx + x2a, cy + y2a, 0);

            renderer.color(packedColor);
            renderer.vertex(cx + x1b, cy + y1b, 0);

            renderer.color(packedColor);
            renderer.vertex(cx + x2b, cy + y2b, 0);
        }
    }

    public void drawRing(float px, float py, float outterRadius, float thickness, float fill, Color transparent, Color back, float ff) {
        // The fill starts at 90 degrees, the top, and runs counterclockwise when y points up.
        float startAngle = 90;
        float sweepAngle = 360 * fill;
        // fill 0.3 gives 108 degrees in 15 segments; the other 252 degrees get 50 - 15 + 1 = 36
        // segments.
        int finishedSegments = (int)Math.ceil(50 * fill);

        // Both passed Color objects get alpha ff for this call and are then set to 1, not back to
        // their earlier alpha.
        back.a = ff;
        transparent.a = ff;
        drawRingSegments(px, py, outterRadius, thickness, startAngle, sweepAngle, finishedSegments, back);
        drawRingSegments(px, py, outterRadius, thickness, sweepAngle + startAngle, 360 - sweepAngle, (50 - finishedSegments) + 1, transparent);
        back.a = 1;
        transparent.a = 1;
    }
}
