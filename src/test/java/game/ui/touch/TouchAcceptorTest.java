package game.ui.touch;

import static org.junit.Assert.assertTrue;

import b.c.a.t.a.f_2;
import org.junit.Test;

/** Issue 11, G4. */
public class TouchAcceptorTest {
    @Test
    public void acceptsEveryTouchDown() {
        TouchAcceptor acceptor = new TouchAcceptor();
        assertTrue(acceptor.a(new f_2(), 0, 0, 0, 0));
        // A second finger while the first is down, which a click listener refuses.
        assertTrue(acceptor.a(new f_2(), -5, 300, 1, 2));
    }
}
