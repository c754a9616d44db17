package game.ui.touch;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import org.junit.Test;

public class TouchAcceptorTest {
    @Test
    public void acceptsEveryTouchDown() {
        TouchAcceptor acceptor = new TouchAcceptor();
        assertTrue(acceptor.touchDown(new InputEvent(), 0, 0, 0, 0));
        // A second finger while the first is down, which a click listener refuses.
        assertTrue(acceptor.touchDown(new InputEvent(), -5, 300, 1, 2));
    }
}
