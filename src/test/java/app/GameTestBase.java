package app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebViewClient;
import android.widget.Toast;

import app.game.GameApp;
import app.move.MapScreen;
import app.screen.fight.FightScreen;
import app.web.CatWebView;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.syvebex.catwar.AndroidLauncher;
import com.yandex.metrica.YandexMetrica;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import server.GameServer;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

/** Starts the stand-in server once per class and the app for each test, as a user opens it. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected static GameServer server;
    protected AndroidLauncher app;
    /** The site's address, as the app loads it (its login page less "/login"). */
    protected String site;

    @AfterClass
    public static void stopServer() {
        if (server != null) server.stop();
        server = null;
    }

    @Before
    public void launch() throws Exception {
        // Started inside the test's environment, whose security providers the server's TLS needs.
        if (server == null) {
            server = new GameServer();
            server.start();
        }
        server.received.clear();
        server.posts.clear();
        app = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        site = shadowOf(CatWebView.get()).getLastLoadedUrl().replace("/login", "");
    }

    @After
    public void leave() {
        if (app.fragmentShown) app.hideFragment();
        idle(50);
    }

    protected WebViewClient webClient() {
        return shadowOf(CatWebView.get()).getWebViewClient();
    }

    /** Follows the web view's game link and waits until the game is connected and has its session. */
    protected void openGame() {
        CookieManager.getInstance().setCookie(site, "token=test-token");
        // A game left by an earlier test keeps the flag until the new one's create() clears it.
        GameApp.connected = false;
        webClient().shouldOverrideUrlLoading(CatWebView.get(), site + "/cw3/");
        waitFor("the game to connect", () -> GameApp.connected);
        // Events sent while the connection still polls may be lost by the stand-in server.
        waitFor("the websocket", server::upgraded);
    }

    /**
     * Runs the main looper (frames, posted work) in 16 ms steps until the condition holds, for up to
     * 30 s of wall time: socket events and downloads come on other threads, late when the machine is busy.
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 30_000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** Runs the main looper for that many milliseconds of app time. */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The first event of that name the server received, waiting for it while frames run. */
    protected static GameServer.Event received(String name) {
        GameServer.Event[] found = new GameServer.Event[1];
        waitFor("event " + name, () -> (found[0] = first(name)) != null);
        return found[0];
    }

    private static GameServer.Event first(String name) {
        for (GameServer.Event e : server.received) if (e.name().equals(name)) return e;
        return null;
    }

    protected static View gameView() {
        return ((AndroidGraphics) Gdx.graphics).view;
    }

    /** Screen point of a stage point under an orthographic camera. */
    protected static float[] toScreen(OrthographicCamera camera, float x, float y) {
        View view = gameView();
        float sx = ((x - camera.position.x) / (camera.viewportWidth * camera.zoom) + 0.5f) * view.getWidth();
        float sy = (0.5f - (y - camera.position.y) / (camera.viewportHeight * camera.zoom)) * view.getHeight();
        return new float[] {sx, sy};
    }

    /** A finger down at the screen point, held for holdMillis of app time, then up. */
    protected static void touch(float x, float y, long holdMillis) {
        long down = SystemClock.uptimeMillis();
        gameView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        if (holdMillis > 0) idle(holdMillis);
        long up = SystemClock.uptimeMillis();
        gameView().dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, x, y, 0));
        idle(16);
    }

    /** Taps the middle of an actor on FightScreen's HUD stage. */
    protected static void tap(Actor actor) {
        tap(actor, actor.width / 2, actor.height / 2);
    }

    /** Taps a local point of an actor on FightScreen's HUD stage. */
    protected static void tap(Actor actor, float x, float y) {
        for (Actor a = actor; a != null; a = a.parent) {
            x = (x - a.originX) * a.scaleX + a.originX + a.x;
            y = (y - a.originY) * a.scaleY + a.originY + a.y;
        }
        float[] s = toScreen((OrthographicCamera) FightScreen.instance.viewport.getCamera(), x, y);
        touch(s[0], s[1], 0);
    }

    /** Taps a point of the map. */
    protected static void tapMap(float x, float y) {
        float[] p = toScreen(MapScreen.camera, x, y);
        touch(p[0], p[1], 0);
    }

    /** The HUD actor of that class on FightScreen's stage. */
    protected static <T> T hud(Class<T> type) {
        for (Actor a : FightScreen.instance.root.children()) if (type.isInstance(a)) return type.cast(a);
        throw new AssertionError(type);
    }

    /** Types the text into the game view's focused field. */
    protected static void type(String text) {
        gameView().dispatchKeyEvent(new KeyEvent(SystemClock.uptimeMillis(), text, 0, 0));
        idle(16);
    }

    /** How many events of that name the server received. */
    protected static long count(String name) {
        return server.received.stream().filter(e -> e.name().equals(name)).count();
    }

    /** Whether an error whose message passes the test reached the analytics stand-in's reportError. */
    protected static boolean reported(Predicate<String> message) {
        return YandexMetrica.errors.stream().anyMatch(e -> message.test(String.valueOf(e.getValue().getMessage())));
    }

    /** Waits for the latest toast's text to match the pattern, and returns that toast. */
    protected static Toast toast(String pattern) {
        waitFor("toast " + pattern, () -> String.valueOf(ShadowToast.getTextOfLatestToast()).matches(pattern));
        return ShadowToast.getLatestToast();
    }

    /** JSON text, with ' for ", as the Maps and Lists the server emits. */
    protected static Object json(String text) throws Exception {
        return new ObjectMapper().readValue(text.replace('\'', '"'), Object.class);
    }

    /** A copy of the font that adds each text it is asked to draw to the list instead. */
    protected static BitmapFont recording(BitmapFont font, List<String> drawn) {
        return new BitmapFont(font.data, font.regions, false) {
            @Override
            public void draw(Batch batch, CharSequence text, float x, float y, float w, int align, boolean wrap) {
                drawn.add(text.toString());
            }
        };
    }
}
