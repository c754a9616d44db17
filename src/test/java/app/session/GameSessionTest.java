package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.GameTestBase;
import app.game.GameApp;
import app.move.MapScreen;
import app.ui.actions.ActionPanel;
import app.ui.buttons.ActionButton;
import app.ui.buttons.ChatToggleButton;
import app.ui.buttons.PlayerInfoButton;
import app.ui.chat.ChatWindow;
import com.yandex.metrica.YandexMetrica;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONException;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class GameSessionTest extends GameTestBase {
    static final String HELD = "Пушинка держит вас во рту. Вы не сможете выбраться, пока он%s не положит вас на землю или будет не в сети.";

    /** The session's "data" and "update" set the own cat, login and bars; the player button opens the panel, back or the chat button closes it. */
    @Test
    public void sessionDataFillsThePlayerPanel() {
        GameSession.login = null;
        GameSession.ownCatId = 0;
        open();
        waitFor("the own cat", () -> GameSession.getOwnCat() != null);
        assertEquals("Рыжик", GameSession.login);
        assertEquals(1, GameSession.ownCatId);
        ProgressItem[] bars = {GameSession.sleepBar, GameSession.hungerBar, GameSession.thirstBar,
            GameSession.needBar, GameSession.healthBar, GameSession.cleanBar};
        int[] values = {60, 300, 200, 100, 90, 80};
        for (int i = 0; i < 6; i++) assertEquals(values[i], bars[i].elapsed);
        server.emit("update", Map.of("health", 40, "status", "Ранен"));
        waitFor("the status", () -> "Ранен".equals(GameSession.statusText));
        assertEquals(40, GameSession.healthBar.elapsed);

        List<String> drawn = new CopyOnWriteArrayList<>();
        GameSession.labelFont = recording(GameSession.labelFont, drawn);
        tap(hud(PlayerInfoButton.class));
        assertTrue(GameSession.isPanelOpen());
        waitFor("the panel's text", () -> drawn.contains("Рыжик\nРанен"));
        app.onBackPressed();
        assertFalse(GameSession.isPanelOpen());
        assertTrue(app.fragmentShown);
        tap(hud(PlayerInfoButton.class));
        tap(hud(ChatToggleButton.class));
        assertFalse(GameSession.isPanelOpen());
        assertTrue(ChatWindow.isChatOpen());
    }

    /** While a cat holds the player (pol 1 "он", else "она"), a tap on the map or the action button only says so; after "put" the tap moves. */
    @Test
    public void heldPlayerCannotActUntilPut() {
        open();
        waitFor("the map's background", () -> MapScreen.background.width > 0);
        float[] spot = toScreen(MapScreen.camera, 50, 60);
        server.emit("pick", Map.of("login", "Пушинка", "pol", 1));
        waitFor("pick", () -> GameSession.carrierName.equals("Пушинка"));
        touch(spot[0], spot[1], 0);
        assertEquals(String.format(HELD, ""), ShadowToast.getTextOfLatestToast());
        server.emit("pick", Map.of("login", "Пушинка", "pol", 0));
        waitFor("pol 0", () -> !GameSession.carrierMale);
        tap(hud(ActionButton.class));
        assertEquals(String.format(HELD, "а"), ShadowToast.getTextOfLatestToast());
        assertFalse(ActionPanel.scrollPane.visible);

        server.emit("put");
        waitFor("put", () -> GameSession.carrierName.isEmpty());
        touch(spot[0], spot[1], 0);
        assertTrue(received("move").args().get(0).toString().startsWith("{\"x\":1,\"y\":6,"));
        assertEquals(1, count("move"));
    }

    /** dispatch: an unknown key is shown and reported only in debug mode (/debug); a bad value is reported, not thrown. */
    @Test
    public void unknownKeysReportedOnlyInDebugMode() throws Exception {
        open();
        String shown = "Объект Session, неизвестное поле mystery = 5";
        server.emit("data", Map.of("mystery", 5));
        server.emit("update", Map.of("status", "A"));
        waitFor("status A", () -> "A".equals(GameSession.statusText));
        assertFalse(reported(shown::equals));

        say("/debug");
        assertTrue(GameApp.paused);
        server.emit("data", Map.of("mystery", 5));
        toast(shown);
        assertTrue(reported(shown::equals));
        server.emit("update", Map.of("dream", "soon"));
        waitFor("a report", () -> YandexMetrica.errors.stream().anyMatch(e -> e.getValue() instanceof JSONException
            && e.getValue().getMessage().contains("soon")));
    }

    /** Opens the game and waits for the session's "update". */
    void open() {
        openGame();
        waitFor("the session", () -> "Здоров".equals(GameSession.statusText));
    }

    /** Types the text in chat's field and presses OK, as a player does (the chat takes one send in 1.5 s). */
    public static void say(String text) throws InterruptedException {
        if (!ChatWindow.isChatOpen()) tap(hud(ChatToggleButton.class));
        tap(ChatWindow.inputField);
        type(text);
        assertEquals(text, ChatWindow.inputField.text);
        while (System.currentTimeMillis() - ChatWindow.lastSendTime <= 1500) Thread.sleep(100);
        tap(ChatWindow.sendButton);
        assertEquals("", ChatWindow.inputField.text);
    }
}
