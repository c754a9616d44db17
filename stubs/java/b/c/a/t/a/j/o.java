// Stand-in for libGDX's Slider (obfuscated name): a touch or drag along it sets the value (by steps, within min and max) and fires a ChangeEvent.
package b.c.a.t.a.j;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class o extends b.c.a.t.a.b_2 {
    /** value */
    public float A;
    public final float min, max, stepSize;
    public final boolean vertical;
    public final b_2 style;

    public o(float min, float max, float stepSize, boolean vertical, b_2 style) {
        this.min = min;
        this.max = max;
        this.stepSize = stepSize;
        this.vertical = vertical;
        this.style = style;
        A = min;
        float thick = Math.max(style.knob.getMinHeight(), style.background.getMinHeight());
        if (vertical) e(Math.max(style.knob.getMinWidth(), style.background.getMinWidth()), 140);
        else e(140, thick);
        a(new b.c.a.t.a.g() {
            @Override
            public boolean a(b.c.a.t.a.f_2 event, float x, float y, int pointer, int button) {
                at(x, y);
                return true;
            }

            @Override
            public void b(b.c.a.t.a.f_2 event, float x, float y, int pointer) { at(x, y); }
        });
    }

    /** Sets the value from a point along the slider, the knob's middle at the point. */
    public void at(float x, float y) {
        float knob = vertical ? style.knob.getMinHeight() : style.knob.getMinWidth();
        float length = (vertical ? m_2 : l_2) - knob;
        float percent = length <= 0 ? 0 : ((vertical ? y : x) - knob / 2) / length;
        i(min + Math.max(0, Math.min(1, percent)) * (max - min));
    }

    /** setValue: snapped to the step and kept within min and max; returns whether it changed. */
    public boolean i(float value) {
        value = Math.round((value - min) / stepSize) * stepSize + min;
        value = Math.max(min, Math.min(max, value));
        if (value == A) return false;
        A = value;
        fire(new b.c.a.t.a.k.e_2.a_2());
        return true;
    }

    /** SliderStyle */
    public static class b_2 {
        public Drawable background, knob;

        public b_2(Drawable background, Drawable knob) {
            this.background = background;
            this.knob = knob;
        }
    }
}
