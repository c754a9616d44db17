package b.game.client.widgets;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Round on-screen stick: the knob follows the finger within the background and returns to the
 * centre on release. Percents run from -1 to 1 on each axis (y up) and are 0 while the finger is
 * within deadzoneRadius of the centre.
 */
public class Joystick extends Actor {

    public interface Listener {
        /** Called every frame while the knob is held off centre. */
        void onUpdate(float knobPercentX, float knobPercentY, float angleDeg);

        /** Called on each drag of the knob. */
        void onDrag(InputEvent event, float knobPercentX, float knobPercentY, float angleDeg);
    }

    public TextureRegion background;
    public TextureRegion knob;
    public float deadzoneRadius;
    /** Drawn size of the knob. */
    public float buttonWidth;
    /** The knob's centre stays this far inside the background's edge. */
    public float buttonRadius;
    public Listener listener;
    /** Arrow of the direction last chosen, turned by the listener. */
    public Vector2 direction = new Vector2(1, 0);

    public boolean touched;
    /** Knob centre relative to the joystick's centre. */
    public float knobX, knobY;
    public float knobPercentX, knobPercentY;

    public Joystick(TextureRegion background, TextureRegion knob) {
        this.background = background;
        this.knob = knob;
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // One finger at a time holds the knob.
                if (touched)
                    return false;
                touched = true;
                moveKnob(x, y);
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                moveKnob(x, y);
                if (listener != null)
                    listener.onDrag(event, knobPercentX, knobPercentY, angle());
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                touched = false;
                knobX = knobY = knobPercentX = knobPercentY = 0;
            }
        });
    }

    /** Places the knob under the finger (local coordinates), kept within the background. */
    public void moveKnob(float x, float y) {
        float dx = x - width / 2, dy = y - height / 2;
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        float travel = Math.min(width, height) / 2 - buttonRadius;
        float scale = distance > travel ? travel / distance : 1;
        knobX = dx * scale;
        knobY = dy * scale;
        if (distance <= deadzoneRadius) {
            knobPercentX = knobPercentY = 0;
        } else {
            knobPercentX = knobX / travel;
            knobPercentY = knobY / travel;
        }
    }

    /**
     * Direction of the knob from the centre in degrees, -180 to 180: 0 straight down, 90 right,
     * 180 up, -90 left.
     */
    public float angle() {
        return (float) Math.toDegrees(Math.atan2(knobX, -knobY));
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (listener != null && (knobX != 0 || knobY != 0))
            listener.onUpdate(knobPercentX, knobPercentY, angle());
    }

    @Override
    public void draw(Batch $batch, float parentAlpha) {
        SpriteBatch batch = (SpriteBatch) $batch;
        batch.draw(background, x, y, width, height);
        batch.draw(knob, x + width / 2 + knobX - buttonWidth / 2, y + height / 2 + knobY - buttonWidth / 2, buttonWidth, buttonWidth);
    }
}
