/*
 * Drives the whole app through GameTestBase. Each test opens the game from the web view's game
 * link and waits for the socket. It then emits server events, says chat commands or presses back,
 * and checks the results: GameApp's and GameSession's static state, the socket's listeners,
 * toasts, analytics reports, and the received, posts and handshakes lists the server records.
 * Those statics outlive a single test, so tests clear a flag by hand before waiting for it to be
 * set again. The helpers at the end read the server's recorded posts and handshakes.
 */
package app.game;

import static app.session.GameSessionTest.say;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.webkit.CookieManager;
import android.widget.Toast;
import app.GameTestBase;
import app.move.MapScreen;
import app.screen.fight.FightScreen;
import app.session.GameSession;
import app.ui.actions.ActionPanel;
import app.ui.chat.ChatWindow;
import app.web.CatWebView;
import com.yandex.metrica.YandexMetrica;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import server.GameServer;

public class GameAppTest extends GameTestBase {
    /**
     * Every event the game socket must have a listener for once the game is open. A handler added
     * to or renamed in the session has to appear here, or it goes unchecked.
     */
    static final String[] EVENTS = {"ping", "was connected", "connect_error", "two tabs", "show error", "info",
        "reload", "punish", "update", "data", "pick", "put", "field", "location", "move", "update cat",
        "fight rotate", "fight stopRotate", "fight energy", "thing cage", "add puddle", "remove puddle",
        "smell field", "msg load", "msg", "notRead chat", "notRead mess", "action list", "action"};

    /** The game link builds the game and its socket, every handler registered; the handshake carries Origin and the token cookie. */
    @Test
    public void openingTheGameBuildsItAndConnects() {
        openGame();
        // "first" is the client's first emit after connecting. A filled extraIds is taken as the
        // sign that the session handled its last startup event, so all objects exist before the
        // null checks.
        received("first");
        waitFor("the session's last event", () -> !ActionPanel.extraIds.isEmpty());
        assertNotNull(GameApp.instance);
        for (Object built : new Object[] {MapScreen.instance, FightScreen.instance, ChatWindow.chatStage,
            GameSession.playerActor, ActionPanel.actionWindow, GameSession.cleanBar, GameSession.fonts[10]})
            assertNotNull(built);
        for (String event : EVENTS) assertTrue(event, GameSession.socket.hasListeners(event));
        // The headers are compared as a whole map, so any extra header fails the test. The cookie
        // is mobile=1 followed by the token set in openGame, each pair ended by a semicolon.
        assertEquals(Map.of("Origin", "https://game.example", "Cookie", "mobile=1;token=test-token;"), lastHandshake());
    }

    /** "ping" is answered with "pong" and "was connected" with "first"; either lets frames draw. */
    @Test
    public void pingAndWasConnectedAnswerAndLetFramesDraw() {
        openGame();
        received("first");
        // connected is cleared by hand, and so is received, so the following waits prove that this
        // event set them again and not the earlier connection.
        GameApp.connected = false;
        server.received.clear();
        server.emit("was connected");
        received("first");
        waitFor("drawing after was connected", () -> GameApp.connected);
        GameApp.connected = false;
        server.emit("ping");
        received("pong");
        waitFor("drawing after ping", () -> GameApp.connected);
    }

    /** Error events toast long and reach the analytics' reportError; "info" toasts its text; "reload" and "punish" change nothing. */
    @Test
    public void serverMessagesToastAndReport() {
        openGame();
        received("first");
        server.emit("connect_error", "refused");
        // toast waits until the latest toast's text fully matches the pattern. Here the event name
        // and its argument are joined by a space.
        assertEquals(Toast.LENGTH_LONG, toast("connect_error refused").getDuration());
        server.emit("two tabs");
        assertEquals(Toast.LENGTH_LONG, toast("two tabs").getDuration());
        // The argument of "show error" is not shown, because the full match requires the text to
        // be the event name alone.
        server.emit("show error", "ignored");
        assertEquals(Toast.LENGTH_LONG, toast("show error").getDuration());
        // Each error toast's exact text must also have reached reportError.
        for (String text : List.of("connect_error refused", "two tabs", "show error")) assertTrue(text, reported(text::equals));
        // The count taken before reload and punish shows that they show no toast, since after
        // "info" it may grow by exactly one.
        int toasts = ShadowToast.shownToastCount();
        server.emit("reload");
        server.emit("punish");
        server.emit("info", "Привет");
        assertEquals(Toast.LENGTH_SHORT, toast("Привет").getDuration());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // Neither reload nor punish closed the game fragment or cleared connected.
        assertTrue(app.fragmentShown && GameApp.connected);
    }

    /** Back disposes the game (dispose() runs through); the game link builds a new one, which connects with the token read again. */
    @Test
    public void leavingDisposesAndReopeningConnectsAgain() {
        openGame();
        waitFor("the session's last event", () -> !ActionPanel.extraIds.isEmpty());
        GameApp first = GameApp.instance;
        int handshakes = server.handshakes.size();
        // Back closes the game, and the 50 ms idle lets the disposal run before the statics are
        // checked for null.
        app.onBackPressed();
        idle(50);
        assertFalse(app.fragmentShown);
        assertNull(GameApp.instance);
        assertNull(GameSession.socket);
        // A different token is set, so the next handshake shows the cookie is read again when the
        // game is rebuilt.
        CookieManager.getInstance().setCookie(site, "token=again");
        webClient().shouldOverrideUrlLoading(CatWebView.get(), site + "/cw3/");
        waitFor("the new session", () -> !ActionPanel.extraIds.isEmpty());
        assertNotNull(GameApp.instance);
        assertNotSame(first, GameApp.instance);
        // Reopening opens exactly one new socket.
        assertEquals(handshakes + 1, server.handshakes.size());
        assertEquals("mobile=1;token=again;", lastHandshake().get("Cookie"));
    }

    /** /cw4 in chat logs in with the cw4_key cookie, then posts update rounds, a second apart, that carry each reply on; /cw4 again or leaving the game stops them. */
    @Test
    public void cw4CommandLogsInAndPollsUntilStopped() throws Exception {
        openGame();
        received("first");
        // /cw4 posts the player's login, so the wait lets the session's player data arrive first.
        waitFor("the session", () -> "Здоров".equals(GameSession.statusText));
        // The cw4_key cookie is sent as the pass field of the authorization post.
        CookieManager.getInstance().setCookie(site, "cw4_key=k4");
        say("/cw4");
        // Four posts are the authorization plus three update rounds.
        waitFor("three update rounds", () -> server.posts.size() >= 4);
        // The login is URL-encoded as UTF-8, so a non-ASCII name arrives percent-encoded.
        assertEquals(new GameServer.Event("/server_cw4/authorization",
            List.of("login=" + URLEncoder.encode("Рыжик", "UTF-8") + "&pass=k4&version=14")), server.posts.get(0));
        // state holds the authorization reply as id, token, x, y and z. The first update round
        // sends them as myid=1, token=token1, x=3, y=4 and z=0.
        assertArrayEquals(new String[] {"1", "token1", "3", "4", "0"}, GameApp.state);
        assertEquals("/server_cw4/update", server.posts.get(1).name());
        assertEquals("lastid=0&lastevent=0&fps=243.039&time=0&myid=1&token=token1&version=14&x=3&y=4&z=0", body(1));
        // The server answers round n with n|n|<seconds>.
        String[] second = body(2).split("[&=]"), third = body(3).split("[&=]");
        assertEquals(Integer.parseInt(second[1]) + 1, Integer.parseInt(third[1]));
        assertEquals(third[1], third[3]);
        assertTrue(Long.parseLong(third[7]) > 1_000_000_000L);
        // A failing round is not retried at once.
        String[] state = GameApp.state;
        // An empty state makes each round fail. At most three new reports in 2 s bounds how fast
        // failing rounds repeat.
        GameApp.state = new String[0];
        long errors = YandexMetrica.errors.size();
        Thread.sleep(2000);
        assertTrue("errors in 2 s", YandexMetrica.errors.size() - errors <= 3);
        GameApp.state = state;

        say("/cw4");
        // The second /cw4 stops polling at once, without waiting for a round to end.
        assertFalse(GameApp.loaded);
        assertNoMorePosts("rounds after the second /cw4");
        // A third /cw4 starts polling again, and two more posts show it runs before the game is
        // left.
        say("/cw4");
        int posts = server.posts.size();
        waitFor("a round", () -> server.posts.size() >= posts + 2);
        // Back is pressed until the game fragment is closed, however many presses that takes.
        while (app.fragmentShown) {
            app.onBackPressed();
            idle(50);
        }
        assertFalse(GameApp.loaded);
        assertNoMorePosts("rounds after leaving the game");
    }

    /**
     * Samples the post count up to five times, 1.5 s apart, and stops as soon as two samples
     * agree. posts starts at -1 so the first pass always samples. If the count still grows at the
     * fifth sample, the final equality fails.
     */
    static void assertNoMorePosts(String what) throws InterruptedException {
        int posts = -1;
        for (int i = 0; i < 5 && posts != server.posts.size(); i++) {
            posts = server.posts.size();
            Thread.sleep(1500);
        }
        assertEquals(what, posts, server.posts.size());
    }

    /**
     * The form body of the post at that index, in arrival order, which is its first argument.
     */
    static String body(int post) {
        return server.posts.get(post).args().get(0).toString();
    }

    /**
     * Headers of the newest handshake. With none recorded, get(-1) throws.
     */
    static Map<String, String> lastHandshake() {
        return server.handshakes.get(server.handshakes.size() - 1);
    }
}
