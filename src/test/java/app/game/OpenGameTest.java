package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.GameTestBase;
import app.move.MapScreen;
import app.session.GameSession;
import org.junit.Test;
import app.web.CatWebView;

public class OpenGameTest extends GameTestBase {
    @Test
    public void opensAndConnects() {
        openGame();
        received("first");
        waitFor("own login", () -> "Рыжик".equals(GameSession.login));
        waitFor("cats on the map", () -> MapScreen.instance.getRoot() != null && GameSession.getOwnCat() != null);
        System.out.println("handshakes " + server.handshakes);
    }
}
