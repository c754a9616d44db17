/*
 * Drives the chat inside the running game under Robolectric on a landscape configuration, through
 * a test server that emits socket events and records what the client sends. Each test first calls
 * open(), which waits for the nine rows of the session's initial three messages. Tests then emit
 * messages, tap HUD buttons, type text and press Enter, and check static fields of ChatWindow and
 * related screens. These fields are global, so each check comes after a waitFor or idle that lets
 * the game loop handle the event.
 */
package app.ui.chat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import app.GameTestBase;
import app.game.GameApp;
import app.move.MapScreen;
import app.screen.fight.FightScreen;
import app.session.GameSession;
import app.ui.actions.ActionPanel;
import app.ui.buttons.*;
import app.web.CatWebView;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import java.io.File;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;

/** The chat through the running game, on a landscape screen. */
@Config(qualifiers = "w800dp-h400dp-land")
public class ChatTest extends GameTestBase {
    /**
     * Builds the message JSON by concatenation and inserts the text unescaped, so callers pass
     * text without quotes or backslashes. The sender fields are fixed, so every built message has
     * the same login and cat number 2.
     */
    static String msg(int id, int volume, String text) {
        return "{\"id\":" + id + ",\"volume\":" + volume + ",\"text\":\"" + text
                + "\",\"login\":\"Пушинка\",\"cat\":2,\"wem\":null,\"decabrin\":0}";
    }

    /** Opens the game and waits for the session's three messages. */
    void open() {
        openGame();
        // Each message adds three rows: a text row, a row of four actors and an image row. So
        // three loaded messages give 9 rows.
        waitFor("msg load", () -> ChatWindow.chatTable != null && ChatWindow.chatTable.children().length == 9);
    }

    static void enter() {
        // Sends Enter as a raw key-down to the game's view, then idles so the next frame handles
        // it.
        gameView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle(16);
    }

    static String text(Actor row) {
        // Works only for rows that are a Container wrapping a Label; an icon group or an image row
        // throws ClassCastException.
        return ((Label) ((Container<?>) row).actor).text.toString();
    }

    String loaded() {
        return shadowOf(CatWebView.get()).getLastLoadedUrl();
    }

    @Test
    public void messagesAreAddedOncePerId() throws Exception {
        open();
        // Id 1 is already in the initial load, so this event must add nothing. Only id 4 adds
        // rows, giving 9 + 3 = 12.
        server.emit("msg", json(msg(1, 5, "again")));
        server.emit("msg", json(msg(4, 2, "a[b] Рыжик")));
        // Waiting for at least 12 and then asserting exactly 12 catches a duplicate, which would
        // give 15.
        waitFor("msg 4", () -> ChatWindow.chatTable.children().length >= 12);
        Actor[] rows = ChatWindow.chatTable.children();
        assertEquals(12, rows.length);
        assertEquals("[@a72]Привет!", text(rows[0]));
        assertEquals("[@a72][#ffff00]Рыжик[@a72], пойдём к ручью?", text(rows[6]));
        // The literal bracket in the text is doubled to "[[" so that libGDX color markup does not
        // read it as a tag. The known name in the text gets a color tag.
        assertEquals("[@a72]a[[b] [#ffff00]Рыжик[@a72]", text(rows[9]));
        // A message with volume 2 is expected to use font index 2.
        assertSame(GameSession.fonts[2], ((Label) ((Container<?>) rows[9]).actor).style.font);
        // Row 10 is the icon row of message 4: four actors, the first being the sender's login
        // label.
        Actor[] row = ((Group) rows[10]).children();
        assertEquals("Пушинка", ((Label) row[0]).text.toString());
        assertEquals(4, row.length);
        assertTrue(((Container<?>) rows[11]).actor instanceof Image);
    }

    @Test
    public void malformedEntryEndsTheLoadKeepingEarlierOnes() throws Exception {
        open();
        // The middle entry has only an id. The load is expected to stop there, so id 5 adds its
        // three rows and ids 6 and 7 are never added.
        server.emit("msg load", json("[" + msg(5, 5, "x") + ",{\"id\":6}," + msg(7, 5, "y") + "]"));
        waitFor("msg 5", () -> ChatWindow.chatTable.children().length == 12);
        // Extra idle time lets a late add of id 7 show up before the count is checked.
        idle(100);
        assertEquals(12, ChatWindow.chatTable.children().length);
        assertFalse(ChatWindow.seenMessageIds.contains(7));
    }

    @Test
    public void unreadCountersShowLinks() {
        open();
        ChatLinkButton chat = hud(ChatLinkButton.class);
        MessageLinkButton mess = hud(MessageLinkButton.class);
        // With only the chat counter set, only the chat link shows, two units from the right edge.
        server.emit("notRead chat", 3);
        waitFor("chat count", () -> chat.visible);
        assertFalse(mess.visible);
        float right = gameView().getWidth();
        assertEquals(right - 2 * FightScreen.unit, chat.x, 0.01);
        server.emit("notRead mess", 2);
        waitFor("message count", () -> mess.visible);
        // Once the messages link also shows, the chat link moves one unit further left: x = width
        // − 3·unit.
        assertEquals(right - 3 * FightScreen.unit, chat.x, 0.01);
        tap(chat);
        assertEquals("https://game.example/chat", loaded());
        // Tapping the link loads the chat page in the web view and does not show the game
        // fragment.
        assertFalse(app.fragmentShown);
    }

    @Test
    public void messagesLinkOpensMessagesPage() {
        open();
        server.emit("notRead mess", 1);
        MessageLinkButton mess = hud(MessageLinkButton.class);
        waitFor("message count", () -> mess.visible);
        assertFalse(hud(ChatLinkButton.class).visible);
        tap(mess);
        assertEquals("https://game.example/ls", loaded());
    }

    @Test
    public void chatButtonTogglesAndPulses() throws Exception {
        open();
        ChatToggleButton button = hud(ChatToggleButton.class);
        // The initial load sets the highlight. After 200 ms of idle time the pulse has moved
        // offsetY away from 0.25.
        assertTrue(ChatWindow.hasHighlight);
        idle(200);
        assertNotEquals(0.25f, button.offsetY, 0.001);
        // Opens the action panel and the player info first, so the test can check that opening the
        // chat closes both.
        tap(hud(ActionButton.class));
        assertTrue(ActionPanel.scrollPane.visible);
        GameSession.openPlayerInfo();
        tap(button);
        assertTrue(ChatWindow.isChatOpen() && ChatWindow.chatScrollPane.visible);
        assertFalse(ChatWindow.hasHighlight || GameSession.isPanelOpen() || ActionPanel.scrollPane.visible);
        // A message that arrives while the chat is open must not set the highlight again.
        server.emit("msg", json(msg(4, 5, "Рыжик!")));
        waitFor("msg 4", () -> ChatWindow.seenMessageIds.contains(4));
        assertFalse(ChatWindow.hasHighlight);
        app.onBackPressed();
        assertFalse(ChatWindow.isChatOpen() || ChatWindow.chatScrollPane.visible);
    }

    @Test
    public void sendsWithOkOrEnter() {
        open();
        tap(hud(ChatToggleButton.class));
        // Quotes and a trailing backslash check the JSON escaping of the sent payload.
        type("say \"hi\" \\");
        tap(ChatWindow.sendButton);
        assertEquals("", ChatWindow.inputField.text);
        type("x");
        enter();
        // Enter right after a send is ignored: the text stays and only one "msg" reaches the
        // server. lastSendTime throttles sends for 1.5 s.
        assertEquals("x", ChatWindow.inputField.text);
        assertEquals("{\"volume\":5.0,\"text\":\"say \\\"hi\\\" \\\\\"}", received("msg").args().get(0));
        waitFor("1.5 s", () -> System.currentTimeMillis() - ChatWindow.lastSendTime > 1500);
        // A tap near the slider's right end sets the volume to its maximum, which the second
        // payload shows as 10.0.
        tap(ChatWindow.volumeSlider, ChatWindow.volumeSlider.width - 1, ChatWindow.volumeSlider.height / 2);
        enter();
        waitFor("second msg", () -> count("msg") == 2);
        assertEquals("{\"volume\":10.0,\"text\":\"x\"}", server.received.get(server.received.size() - 1).args().get(0));
    }

    @Test
    public void commandsRunLocallyAndAreNotSent() throws Exception {
        open();
        tap(hud(ChatToggleButton.class));
        File cached = new File(app.getFilesDir(), "cached");
        assertTrue(cached.createNewFile());
        for (String command : new String[] {"/debug", "/clean", "/cw4", "/  ", "/foo"}) {
            // Resets the throttle so that every command counts as a fresh send.
            ChatWindow.lastSendTime = 0;
            type(command);
            enter();
            assertEquals("", ChatWindow.inputField.text);
        }
        // Between them the commands pause the game, delete the cached file and set GameApp.loaded.
        // "/  " and "/foo" are not commands and go out as ordinary messages.
        assertTrue(GameApp.paused);
        assertFalse(cached.exists());
        assertTrue(GameApp.loaded);
        // Resets the static flag so it does not leak into later tests.
        GameApp.loaded = false;
        waitFor("/foo", () -> count("msg") == 2);
        assertEquals("{\"volume\":5.0,\"text\":\"/  \"}", received("msg").args().get(0));
        assertEquals("{\"volume\":5.0,\"text\":\"/foo\"}", server.received.get(server.received.size() - 1).args().get(0));
    }

    @Test
    public void suggestsNamesAndReplacesTheWord() {
        open();
        tap(hud(ChatToggleButton.class));
        type(" пу");
        assertTrue(ChatWindow.suggestionPane.visible);
        // Two backspaces leave only the space, so there is no word to suggest for.
        type("\b\b");
        assertFalse(ChatWindow.suggestionPane.visible);
        type("\bпривет пу");
        assertTrue(ChatWindow.suggestionPane.visible);
        assertEquals("[@b72]Пушинка[@b72] [#87ceeb]\u2642 [@b72][[[gray]не в сети[@b72]]", ChatWindow.suggestionList.items.get(0));
        Actor list = ChatWindow.suggestionList;
        // The test taps the bottom row twice. After that the current word is replaced by the name
        // followed by ", ".
        tap(list, 5, list.height - 2);
        tap(list, 5, list.height - 2);
        assertEquals("привет Пушинка, ", ChatWindow.inputField.text);
        assertFalse(ChatWindow.suggestionPane.visible);
        type("л");
        // Place names are suggested too. They get a trailing space instead of a comma.
        assertEquals("[@c72]Лес[@c72]", ChatWindow.suggestionList.items.get(0));
        tap(list, 5, list.height - 2);
        tap(list, 5, list.height - 2);
        assertEquals("привет Пушинка, Лес ", ChatWindow.inputField.text);
    }

    @Test
    public void suggestionsSortCatsFirstAndShowFourRows() throws Exception {
        open();
        // Four more cats join through "move" events, each with its name's hashCode as id.
        for (String nick : new String[] {"Луна", "Лиса", "Лукас", "Лапка"})
            server.emit("move", json("{'id':" + nick.hashCode() + ",'login':'" + nick + "','x':1,'y':1,'pol':'0',"
                    + "'clan':1,'size':4.5,'act':0,'color':'ginger','costume':0,'deg':90,'energy':1,'mode':0,'weapon':0,"
                    + "'dirt':0,'factors':{},'online':'<font color=\\'green\\'>в сети</font>'}"));
        // Each cat joins the map before its fields are read: wait until the last one is complete.
        waitFor("cats", () -> MapScreen.findCat("Лапка".hashCode()) != null
                && MapScreen.findCat("Лапка".hashCode()).getOnlineHtml() != null);
        tap(hud(ChatToggleButton.class));
        type("Л");
        Array<String> shown = ChatWindow.suggestionList.items;
        // Four cats come first in name order, then the one place. The pane shows four rows, so the
        // fifth item needs scrolling.
        assertEquals(5, shown.size);
        assertTrue(shown.get(0).startsWith("[@b72]Лапка[@b72] [#ff69b4]\u2640 [@b72][[[green]в сети"));
        assertTrue(shown.get(3).startsWith("[@b72]Луна"));
        assertEquals("[@c72]Лес[@c72]", shown.get(4));
        assertEquals(4 * ChatWindow.inputField.height, ChatWindow.suggestionPane.height, 0.01);
        type("ес");
        assertFalse(ChatWindow.suggestionPane.visible);
    }

    @Test
    public void messageIconsAndCopyPaste() {
        open();
        tap(hud(ChatToggleButton.class));
        idle(50);
        // Row 1 holds the icons of the first message: name, profile, copy and a fourth icon that
        // only shows a toast.
        Actor[] row = ((Group) ChatWindow.chatTable.children()[1]).children();
        // Pasting before anything has been copied adds nothing.
        tap(ChatWindow.pasteButton);
        type("ok ");
        tap(row[0]);
        assertEquals("ok Пушинка, ", ChatWindow.inputField.text);
        tap(row[2]);
        tap(ChatWindow.pasteButton);
        assertEquals("ok Пушинка, Привет!", ChatWindow.inputField.text);
        // Seven backspaces remove the seven characters of the pasted greeting.
        type("\b\b\b\b\b\b\b");
        // Copies the whole field, so the paste adds "ok " plus the name and comma again.
        tap(ChatWindow.copyButton);
        tap(ChatWindow.inputField, 1, ChatWindow.inputField.height / 2);
        tap(ChatWindow.pasteButton);
        assertEquals("ok Пушинка, ok Пушинка, ", ChatWindow.inputField.text);
        tap(row[3]);
        idle(16);
        assertEquals("Будет сделано в будущем!", ShadowToast.getTextOfLatestToast());
        tap(row[1]);
        assertEquals("https://game.example/cat2", loaded());
    }
}
