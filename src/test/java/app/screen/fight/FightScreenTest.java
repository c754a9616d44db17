package app.screen.fight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import app.GameTestBase;
import app.game.GameApp;
import app.move.MapScreen;
import app.session.GameSession;
import app.ui.chat.ChatWindow;
import com.badlogic.gdx.scenes.scene2d.Actor;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class FightScreenTest extends GameTestBase {
    /** Keeps the icons FightScreen drew in the last frame, with the batch's alpha at each. */
    static class Drawn extends SpriteBatch {
        final List<String> icons = new ArrayList<>();

        @Override public void begin() {
            icons.clear();
            super.begin();
        }

        @Override public void draw(TextureRegion r, float x, float y, float ox, float oy, float w, float hh, float sx, float sy, float rot) {
            super.draw(r, x, y, ox, oy, w, hh, sx, sy, rot);
            icons.add(String.format(Locale.ROOT, "%s %.2f", ((TextureAtlas.AtlasRegion) r).name.substring(14), color.a));
        }
    }

    FightScreen fs;
    float u, W, H;

    void start() {
        openGame();
        waitFor("own cat", () -> MapScreen.catGroup != null && GameSession.getOwnCat() != null && GameSession.hungerBar.elapsed == 300);
        fs = FightScreen.instance;
        u = FightScreen.unit;
        W = gameView().getWidth();
        H = gameView().getHeight();
    }

    void mode(int id, int on) {
        server.emit("update cat", Map.of("id", id, "mode", on));
        waitFor("mode", () -> MapScreen.findCat(id).isModeOn() == (on == 1));
        idle(32);
    }

    /** A touch event at a stage point. */
    void at(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        gameView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, H - y, 0));
        idle(16);
    }

    void tap(float x, float y) {
        at(MotionEvent.ACTION_DOWN, x, y);
        at(MotionEvent.ACTION_UP, x, y);
    }

    static List<String> got(String prefix) {
        return server.received.stream().filter(e -> e.name().startsWith(prefix))
            .map(e -> e.name() + e.args().stream().filter(a -> a != null).toList()).toList();
    }

    void waitCount(String prefix, int n) {
        waitFor(n + " " + prefix, () -> got(prefix).size() >= n);
    }

    List<String> bars(Map<String, Integer> update) {
        Drawn d = new Drawn();
        fs.batch = d;
        server.emit("update", update);
        int sum = update.values().stream().mapToInt(Integer::intValue).sum();
        waitFor("bars", () -> GameSession.sleepBar.elapsed + GameSession.hungerBar.elapsed + GameSession.thirstBar.elapsed
            + GameSession.needBar.elapsed + GameSession.healthBar.elapsed + GameSession.cleanBar.elapsed == sum);
        idle(32);
        return d.icons;
    }

    /** The rings and icons are drawn sorted by progress, a full one left out. */
    @Test
    public void ringsSortedByProgress() {
        start();
        List<String> icons = bars(Map.of("dream", 0, "hunger", 720, "thirst", 90, "need", 225, "health", 70, "clean", 30));
        assertEquals(List.of("hunger", "clean", "need", "health", "thirst"),
            icons.stream().map(s -> s.split(" ")[0]).toList());
    }

    /** Rules: a forward bar past its duration counts as 0, a reversed bar at its duration is full; icons fade past half. */
    @Test
    public void progressAndFade() {
        start();
        assertEquals(List.of("hunger 1.00", "health 1.00", "dream 0.80", "need 0.60", "thirst 0.30"),
            bars(Map.of("dream", 120, "hunger", 2000, "thirst", 90, "need", 135, "health", 50, "clean", 100)));
    }

    boolean shown() {
        Actor[] all = {fs.steer, fs.rotateSlider, fs.attackUp, fs.attackDown, fs.talk, fs.block};
        boolean on = all[0].visible;
        for (Actor a : all) assertEquals(on, a.visible);
        return on;
    }

    /** Fight mode shows the six controls and zooms to the screen's aspect; off hides them and clamps the zoom. */
    @Test
    @Config(qualifiers = "land")
    public void fightModeShowsControls() {
        start();
        assertFalse(shown());
        mode(2, 1);
        assertFalse(shown());
        mode(1, 1);
        assertTrue(shown());
        assertEquals(W / H, MapScreen.camera.zoom, 1e-4);
        mode(1, 0);
        assertFalse(shown());
        assertEquals(1, MapScreen.camera.zoom, 1e-4);
    }

    float[] centre(Actor a) {
        return new float[] {a.x + a.width / 2, a.y + a.height / 2};
    }

    /** Dragging the joystick up sends an upward move and turns the arrow up. */
    @Test
    public void joystickMoves() {
        start();
        mode(1, 1);
        float[] c = centre(fs.steer);
        at(MotionEvent.ACTION_DOWN, c[0], c[1]);
        at(MotionEvent.ACTION_MOVE, c[0], c[1] + 1.2f * u);
        waitCount("move", 1);
        assertTrue(got("move").get(0).contains("\"x\":0,\"y\":1,"));
        assertEquals(-1, fs.steer.direction.y, 1e-3);
        at(MotionEvent.ACTION_UP, c[0], c[1] + 1.2f * u);
    }

    /** The directions of the moves sent, repeats of one direction in a row counted once. */
    static List<String> dirs() {
        List<String> d = new ArrayList<>();
        for (String m : got("move")) {
            String s = m.replaceAll(".*\"x\":(-?\\d),\"y\":(-?\\d).*", "$1,$2");
            if (d.isEmpty() || !d.get(d.size() - 1).equals(s)) d.add(s);
        }
        return d;
    }

    /** Rules: each of the eight sectors, nothing inside the dead zone, at most one move per 100 ms. */
    @Test
    public void joystickSectors() {
        start();
        mode(1, 1);
        float[] c = centre(fs.steer);
        at(MotionEvent.ACTION_DOWN, c[0], c[1]);
        at(MotionEvent.ACTION_MOVE, c[0] + 0.5f * u, c[1] + 0.5f * u);
        at(MotionEvent.ACTION_UP, c[0] + 0.5f * u, c[1]);
        for (int n = 0; n < 8; n++) {
            double a = Math.toRadians(45 * n);
            float x = c[0] + 1.2f * u * (float) Math.cos(a), y = c[1] + 1.2f * u * (float) Math.sin(a);
            long t0 = System.currentTimeMillis();
            at(MotionEvent.ACTION_DOWN, c[0], c[1]);
            at(MotionEvent.ACTION_MOVE, x, y);
            int k = n;
            waitFor("sector " + n, () -> dirs().size() > k);
            if (n == 7) idle(480);
            at(MotionEvent.ACTION_UP, x, y);
            if (n == 7) {
                long held = System.currentTimeMillis() - t0;
                tap(fs.attackUp);
                waitCount("fight", 1);
                long sent = got("move").stream().filter(m -> m.contains(":1,\"y\":-1,")).count();
                assertTrue(sent + " moves in " + held + " ms", sent <= held / 100 + 1);
            }
        }
        assertEquals(List.of("1,0", "1,1", "0,1", "-1,1", "-1,0", "-1,-1", "0,-1", "1,-1"), dirs());
    }

    /** The rotate slider turns one way, stops back inside, turns the other way and stops on release. */
    @Test
    public void rotateSlider() {
        start();
        mode(1, 1);
        float[] c = centre(fs.rotateSlider);
        at(MotionEvent.ACTION_DOWN, c[0], c[1]);
        at(MotionEvent.ACTION_MOVE, c[0] + 1.1f * u, c[1]);
        at(MotionEvent.ACTION_MOVE, c[0], c[1]);
        at(MotionEvent.ACTION_MOVE, c[0] - 1.1f * u, c[1]);
        at(MotionEvent.ACTION_UP, c[0] - 1.1f * u, c[1]);
        waitCount("fight", 4);
        idle(100);
        assertEquals(List.of("fight rotate[true]", "fight stopRotate[]", "fight rotate[false]", "fight stopRotate[]"), got("fight"));
    }

    /** Rules: inside the dead zone nothing is sent, nor on a release while not turning. */
    @Test
    public void sliderDeadZone() {
        start();
        mode(1, 1);
        float[] c = centre(fs.rotateSlider);
        at(MotionEvent.ACTION_DOWN, c[0], c[1]);
        at(MotionEvent.ACTION_MOVE, c[0] + 0.9f * u, c[1]);
        at(MotionEvent.ACTION_UP, c[0] + 0.9f * u, c[1]);
        tap(fs.attackUp);
        waitCount("fight", 1);
        idle(100);
        assertEquals(List.of("fight attack[false]"), got("fight"));
    }

    /** Attack up and down, block held, talk. */
    @Test
    public void fightButtons() {
        start();
        mode(1, 1);
        tap(fs.attackUp);
        tap(fs.attackDown);
        float[] b = centre(fs.block);
        at(MotionEvent.ACTION_DOWN, b[0], b[1]);
        waitCount("fight", 3);
        at(MotionEvent.ACTION_UP, b[0], b[1]);
        waitCount("fight", 4);
        assertEquals(List.of("fight attack[false]", "fight attack[true]", "fight block[true]", "fight block[false]"), got("fight"));
        tap(fs.talk);
        assertEquals("Ждите в след версиях.", ShadowToast.getTextOfLatestToast());
    }

    /** The player button opens the player panel; the chat button and back close it. */
    @Test
    public void playerPanel() {
        start();
        tap(u / 2, H - u / 2);
        assertTrue(GameSession.isPanelOpen());
        tap(W - u / 2, H - u / 2);
        assertFalse(GameSession.isPanelOpen());
        app.onBackPressed();
        tap(u / 2, H - u / 2);
        assertTrue(GameSession.isPanelOpen());
        app.onBackPressed();
        idle(16);
        assertFalse(GameSession.isPanelOpen());
        assertTrue(app.fragmentShown);
    }

    /** The /debug chat command shows the debug line with the screen size and the version. */
    @Test
    public void debugLine() {
        start();
        tap(W - u / 2, H - u / 2);
        tap(ChatWindow.inputField);
        type("/debug");
        tap(ChatWindow.sendButton);
        assertTrue(GameApp.paused);
        idle(32);
        String line = fs.hud.cache.text.toString();
        assertTrue(line, line.matches("FPS: \\d+ SW: " + (int) W + " SH: " + (int) H + " RAM: F \\d+KB, T \\d+KB V 10126 .*"));
    }
}
