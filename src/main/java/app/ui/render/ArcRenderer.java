package app.ui.render;

import b.c.a.p.b_2;
import b.c.a.p.r.g;
import b.c.a.p.r.p;
import b.c.a.r.d_2;

/**
 * Segment angles go to d_2.a for x and d_2.c for y. The segment count sets how smooth the arc
 * looks.
 */
public class ArcRenderer extends p {

    public final g renderer;

    public ArcRenderer() {
        super();
        this.renderer = a;
    }

    // Each segment is drawn as two triangles between the outer and the inner radius.
    public void drawRingSegments(float cx, float cy, float outterRadius, float thickness, float startAngle, float sweepAngle,
                                 int segments, b_2 colour) {

        float packedColor = colour.b();
        // With segments at 0 the loop never runs, so the infinite or NaN result of this division
        // is never used.
        float segmentAngle = sweepAngle / segments;
        int currentIndex = 0;
        float innerRadius = outterRadius - thickness;

        while (currentIndex < segments) {
            float localAngleX1 = segmentAngle * currentIndex + startAngle;
            float x1a = d_2.a(localAngleX1) * outterRadius;
            float y1a = d_2.c(localAngleX1) * outterRadius;
            float x1b = d_2.a(localAngleX1) * innerRadius;
            float y1b = d_2.c(localAngleX1) * innerRadius;

            // Advancing here makes each segment's end edge use the same formula as the next one's
            // start edge, so neighbours meet without gaps.
            ++currentIndex;

            float localAngleX2 = segmentAngle * currentIndex + startAngle;
            float x2a = d_2.a(localAngleX2) * outterRadius;
            float y2a = d_2.c(localAngleX2) * outterRadius;
            float x2b = d_2.a(localAngleX2) * innerRadius;
            float y2b = d_2.c(localAngleX2) * innerRadius;

            renderer.a(packedColor);
            renderer.a(cx + x1a, cy + y1a, 0);

            renderer.a(packedColor);
            renderer.a(cx + x2a, cy + y2a, 0);

            renderer.a(packedColor);
            renderer.a(cx + x1b, cy + y1b, 0);

            renderer.a(packedColor);
            renderer.a(cx + x2a, cy + y2a, 0);

            renderer.a(packedColor);
            renderer.a(cx + x1b, cy + y1b, 0);

            renderer.a(packedColor);
            renderer.a(cx + x2b, cy + y2b, 0);
        }
    }

    public void drawRing(float px, float py, float outterRadius, float thickness, float fill, b_2 transparent, b_2 back, float ff) {
        float startAngle = 90;
        float sweepAngle = 360 * fill;
        // The filled arc gets ceil(50 * fill) segments and the rest gets 50 minus that plus one.
        // For example, fill 0.3 gives 15 and 36.
        int finishedSegments = (int)Math.ceil(50 * fill);

        // ff is set on both colours only for these two draws, and both are then reset to 1, not to
        // their earlier value.
        back.d = ff;
        transparent.d = ff;
        drawRingSegments(px, py, outterRadius, thickness, startAngle, sweepAngle, finishedSegments, back);
        drawRingSegments(px, py, outterRadius, thickness, sweepAngle + startAngle, 360 - sweepAngle, (50 - finishedSegments) + 1, transparent);
        back.d = 1;
        transparent.d = 1;
    }
}
