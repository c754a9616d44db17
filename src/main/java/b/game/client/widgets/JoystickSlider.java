package b.game.client.widgets;

import b.c.a.p.q.i;
import b.c.a.p.q.m;

/**
 * Horizontal on-screen slider: the knob follows the finger along the background and returns to
 * the centre on release. The percent runs from -1 (left) to 1 (right) and is 0 while the finger
 * is within deadzoneRadius of the centre.
 */
public class JoystickSlider extends b.c.a.t.a.b_2 {

    public interface Listener {
        /** Called when the percent changes, also when the release brings it back to 0. */
        void onChange(b.c.a.t.a.f_2 event, float percent);

        /** Called on release, after the knob is back in the centre. */
        void onTouchUp(b.c.a.t.a.f_2 event, float x, float y, int pointer, int button);
    }

    public m background;
    public m knob;
    public float deadzoneRadius;
    /** Drawn size of the knob. */
    public float buttonWidth;
    /** The knob's centre stays this far inside the background's ends. */
    public float buttonRadius;
    public Listener listener;

    public boolean touched;
    /** Knob centre relative to the slider's centre. */
    public float knobX;
    public float percent;

    public JoystickSlider(m background, m knob) {
        this.background = background;
        this.knob = knob;
        a(new b.c.a.t.a.g() {
            @Override
            public boolean a(b.c.a.t.a.f_2 event, float x, float y, int pointer, int button) {
                // One finger at a time holds the knob.
                if (touched)
                    return false;
                touched = true;
                moveKnob(event, x);
                return true;
            }

            @Override
            public void b(b.c.a.t.a.f_2 event, float x, float y, int pointer) {
                moveKnob(event, x);
            }

            @Override
            public void b(b.c.a.t.a.f_2 event, float x, float y, int pointer, int button) {
                touched = false;
                knobX = 0;
                setPercent(event, 0);
                if (listener != null)
                    listener.onTouchUp(event, x, y, pointer, button);
            }
        });
    }

    /** Places the knob under the finger (local x), kept within the background. */
    public void moveKnob(b.c.a.t.a.f_2 event, float x) {
        float dx = x - l_2 / 2;
        float travel = l_2 / 2 - buttonRadius;
        knobX = Math.max(-travel, Math.min(travel, dx));
        setPercent(event, Math.abs(dx) <= deadzoneRadius ? 0 : knobX / travel);
    }

    public void setPercent(b.c.a.t.a.f_2 event, float value) {
        if (value == percent)
            return;
        percent = value;
        if (listener != null)
            listener.onChange(event, percent);
    }

    @Override
    public void a(b.c.a.p.q.b_2 $batch, float parentAlpha) {
        i batch = (i) $batch;
        batch.a(background, j, k, l_2, m_2);
        batch.a(knob, j + l_2 / 2 + knobX - buttonWidth / 2, k + m_2 / 2 - buttonWidth / 2, buttonWidth, buttonWidth);
    }
}
