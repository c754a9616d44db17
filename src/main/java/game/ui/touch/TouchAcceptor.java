/*
 * A click listener that claims every touch-down and skips ClickListener's own press tracking.
 */
package game.ui.touch;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

public final class TouchAcceptor extends ClickListener {
    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return true;
    }
}
