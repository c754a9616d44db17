package b.game.client.widgets;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Horizontal on-screen slider: the knob follows the finger along the background and returns to
 * the centre on release. The percent runs from -1 (left) to 1 (right) and is 0 while the finger
 * is within deadzoneRadius of the centre.
 */
public class JoystickSlider extends Actor {

    public interface Listener {
        /** Called when the percent changes, also when the release brings it back to 0. */
        void onChange(InputEvent event, float percent);

        /** Called on release, after the knob is back in the centre. */
        void onTouchUp(InputEvent event, float x, float y, int pointer, int button);
    }

    public TextureRegion background;
    public TextureRegion knob;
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

    public JoystickSlider(TextureRegion background, TextureRegion knob) {
        this.background = background;
        this.knob = knob;
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // One finger at a time holds the knob.
                if (touched)
                    return false;
                touched = true;
                moveKnob(event, x);
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                moveKnob(event, x);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                touched = false;
                knobX = 0;
                setPercent(event, 0);
                if (listener != null)
                    listener.onTouchUp(event, x, y, pointer, button);
            }
        });
    }

    /** Places the knob under the finger (local x), kept within the background. */
    public void moveKnob(InputEvent event, float x) {
        float dx = x - width / 2;
        float travel = width / 2 - buttonRadius;
        knobX = Math.max(-travel, Math.min(travel, dx));
        setPercent(event, Math.abs(dx) <= deadzoneRadius ? 0 : knobX / travel);
    }

    public void setPercent(InputEvent event, float value) {
        if (value == percent)
            return;
        percent = value;
        if (listener != null)
            listener.onChange(event, percent);
    }

    @Override
    public void draw(Batch $batch, float parentAlpha) {
        SpriteBatch batch = (SpriteBatch) $batch;
        batch.draw(background, x, y, width, height);
        batch.draw(knob, x + width / 2 + knobX - buttonWidth / 2, y + height / 2 - buttonWidth / 2, buttonWidth, buttonWidth);
    }
}
