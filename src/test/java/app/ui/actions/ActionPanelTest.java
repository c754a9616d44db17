/*
 * Drives the action panel through real touch events on the game view and events from the stub
 * server, then reads the panel's static state. That state covers its id lists, its button map
 * keyed by id, whether the scroll pane is shown, and the cooldown end. Touches are placed in
 * screen pixels from FightScreen.unit: the action button near the top left, the list's rows below
 * it, and cats through the map camera. A press is either a tap or a down held past the app's 600
 * ms long-press time on the wall clock. Actions sent are read back from what the server received.
 */
package app.ui.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.GameTestBase;
import app.move.Cat;
import app.move.MapScreen;
import app.screen.fight.FightScreen;
import app.session.GameSession;
import android.os.SystemClock;
import android.view.MotionEvent;
import com.badlogic.gdx.scenes.scene2d.Actor;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;

/** The action list, opening it, its items, the cooldown. */
public class ActionPanelTest extends GameTestBase {
    void open() {
        openGame();
        // The stub server's first action list has two main ids; waiting on it means the panel has
        // its data.
        waitFor("the action list", () -> ActionPanel.mainIds.size() == 2);
    }

    /** A tap, or a press held past 600 ms of the wall clock, by which the app times presses. */
    static void press(float x, float y, boolean hold) {
        if (!hold) {
            touch(x, y, 0);
            return;
        }
        // MotionEvent times use the uptime clock; the up event reuses this down time so both
        // belong to one gesture.
        long down = SystemClock.uptimeMillis();
        gameView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Touches reach the game at its next frame.
        idle(16);
        long start = System.currentTimeMillis();
        // 650 ms leaves 50 ms past the app's 600 ms threshold for timer jitter.
        waitFor("a long press", () -> System.currentTimeMillis() - start > 650);
        idle(32);
        gameView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle(16);
    }

    static void button(boolean hold) {
        press(1.5f * FightScreen.unit, 0.5f * FightScreen.unit, hold);
    }

    static void item(int i, boolean hold) {
        // Rows start one unit plus 2 pixels from the top and are one unit high; row i is hit at
        // its middle, so row 0 is at 1.5 units plus 2.
        press(1.5f * FightScreen.unit, FightScreen.unit + 2 + (i + 0.5f) * FightScreen.unit, hold);
    }

    static void onCat(int id, boolean hold) {
        Cat c = MapScreen.findCat(id);
        // A point offset by (50, 77) from the cat's position in map units, turned into screen
        // pixels through the map camera.
        float[] p = toScreen(MapScreen.camera, c.getX() + 50, c.getY() + 77);
        press(p[0], p[1], hold);
    }

    /** The ids the open list shows, top to bottom. */
    static List<String> shown() {
        List<String> ids = new ArrayList<>();
        if (!ActionPanel.scrollPane.visible) return ids;
        // Walks the table's children to keep top-to-bottom order, and maps each actor back to its
        // id by identity in the button map.
        for (Actor a : ActionPanel.actionTable.children())
            ActionPanel.buttons.forEach((id, w) -> { if (w == a) ids.add(id); });
        return ids;
    }

    /** The "action" events the server got, after 300 ms for any under way. */
    static long actionsSent() {
        long start = System.currentTimeMillis();
        // Waits 300 ms of wall clock so a send still under way is counted too.
        waitFor("the server", () -> System.currentTimeMillis() - start > 300);
        return count("action");
    }

    static Map<String, String> act(String id) {
        return Map.of("id", id, "name", "");
    }

    @Test
    public void actionListFillsIdsAndItemButtons() {
        open();
        assertEquals(List.of("3"), ActionPanel.groupIds);
        assertEquals(List.of("hunt1", "exchange"), ActionPanel.extraIds);
        for (String id : List.of("1", "2", "3", "hunt1", "exchange", "talk"))
            waitFor("the image of " + id, () -> ActionPanel.buttons.get(id).actor.getSprite() != null);

        // A later list keeps the buttons of known ids and adds only the new ones.
        Object first = ActionPanel.buttons.get("1");
        // The list is three lists: main entries, group entries and extra ids.
        server.emit("action list", List.of(List.of(act("1"), act("5")), List.of(), List.of("hunt2")));
        waitFor("the new list", () -> ActionPanel.mainIds.equals(List.of("1", "5")));
        assertEquals(List.of("hunt2"), ActionPanel.extraIds);
        assertSame(first, ActionPanel.buttons.get("1"));
        assertTrue(ActionPanel.buttons.containsKey("5"));
    }

    @Test
    public void actionButtonOpensAndClosesTheList() {
        open();
        button(false);
        assertEquals(List.of("1", "2", "hunt1"), shown());
        // The list's bottom edge sits four units plus 2 pixels below the top of the view.
        assertEquals(gameView().getHeight() - 4 * FightScreen.unit - 2, ActionPanel.scrollPane.y, 0.01f);
        assertTrue(ActionPanel.actionWindow.isVisible());
        button(false);
        assertEquals(List.of(), shown());
        assertFalse(ActionPanel.actionWindow.isVisible());

        // A long press on cat 2 opens the list for that cat, with the group id and the extra id
        // exchange.
        onCat(2, true);
        assertEquals(List.of("3", "exchange"), shown());
        // A tap on the map closes the list and moves the cat.
        tapMap(100, 60);
        received("move");
        assertEquals(List.of(), shown());
    }

    @Test
    public void groupListFollowsTheChosenCat() {
        open();
        server.emit("action list", List.of(List.of(act("1")), List.of(act("29"), act("3")), List.of("exchange")));
        waitFor("the group list", () -> ActionPanel.groupIds.size() == 2);
        onCat(2, true);
        assertEquals(List.of("3", "exchange"), shown());
        button(false);
        assertEquals(List.of(), shown());

        // After this update, the same long press on cat 2 shows 29 and talk as well.
        server.emit("update cat", Map.of("id", 2, "clan", 77, "lastBirth", true));
        waitFor("the update", () -> MapScreen.findCat(2).clan == 77);
        onCat(2, true);
        assertEquals(List.of("29", "3", "talk", "exchange"), shown());
        onCat(1, false);
        assertEquals(List.of(), shown());
        // Closing forgets the chosen cat.
        button(false);
        assertEquals(List.of("1"), shown());
    }

    @Test
    public void itemTapSendsTheAction() {
        open();
        button(false);
        item(0, false);
        // With no cat chosen, actWith is 0.
        assertEquals(List.of("{\"id\":\"1\",\"actWith\":0}"), received("action").args());
        assertEquals(List.of(), shown());
    }

    @Test
    public void itemsSendOnlyNumericIdsOnATap() {
        open();
        button(false);
        // Row 2 is hunt1, which is not numeric: a toast and no send.
        item(2, false);
        toast("Это действие еще не реализовано!");
        // A long press on row 1 shows the action's name as a toast instead of sending.
        item(1, true);
        toast("Поспать");
        assertEquals(0, actionsSent());
        assertEquals(List.of("1", "2", "hunt1"), shown());

        button(false);
        onCat(2, true);
        item(0, false);
        // The chosen cat 2 goes into actWith.
        assertEquals(List.of("{\"id\":\"3\",\"actWith\":2}"), received("action").args());
    }

    @Test
    public void actionStartsACancellableCooldown() {
        open();
        List<String> drawn = new ArrayList<>();
        GameSession.font = recording(GameSession.font, drawn);
        button(false);
        // A 90 s cooldown; the label reads 1:2x or 1:3x, leaving room for the seconds passed
        // before it is drawn, and && in the text is replaced by the remaining time.
        server.emit("action", Map.of("sec", 90, "text", "Ждите &&", "notCancel", false));
        waitFor("the cooldown", () -> ActionPanel.cooldownEnd != 0);
        assertEquals(List.of(), shown());
        waitFor("the label", () -> drawn.stream().anyMatch(t -> t.matches("1:[23][0-9]")));

        button(false);
        toast("Ждите 1 мин [23][0-9] с\\nОтменить действие долгим удержанием по кнопке\\.");
        assertEquals(List.of(), shown());
        // Holding the button cancels by sending id 0, and afterwards a tap opens the list again.
        button(true);
        assertEquals(List.of("{\"id\":\"0\"}"), received("action").args());
        toast("Действие отменено\\.");
        button(false);
        assertEquals(List.of("1", "2", "hunt1"), shown());
    }

    @Test
    public void cooldownWithNotCancelStaysAndSecZeroEndsIt() {
        open();
        server.emit("action", Map.of("sec", 30, "text", "&& осталось", "notCancel", true));
        waitFor("the cooldown", () -> ActionPanel.cooldownEnd != 0);
        button(false);
        toast("[12][0-9] с осталось");
        // notCancel refuses the long press with a toast and sends nothing.
        button(true);
        toast("Это действие нельзя отменить!");
        assertEquals(0, actionsSent());

        // sec 0 ends the cooldown, setting cooldownEnd back to 0.
        server.emit("action", Map.of("sec", 0, "notCancel", true));
        waitFor("the end", () -> ActionPanel.cooldownEnd == 0);
        // With no cooldown a long press unlocks the smell view instead.
        MapScreen.setLocked(true);
        button(true);
        assertFalse(MapScreen.locked);
        toast("Действие отменено\\.");
    }

    @Test
    public void formatRemainingForms() {
        // 500 ms of headroom keeps each remaining time from losing a second before formatRemaining
        // reads the clock; 90061000 ms is 1 day, 1 h, 1 min and 1 s.
        long now = System.currentTimeMillis() + 500;
        assertEquals("1:1:1:1", ActionPanel.formatRemaining(now + 90061000, true));
        assertEquals("1 дн 1 ч 1 мин 1 с", ActionPanel.formatRemaining(now + 90061000, false));
        // The long form keeps a zero minute between nonzero hours and seconds: 3605000 ms is 1 h 0
        // min 5 s.
        assertEquals("1 ч 0 мин 5 с", ActionPanel.formatRemaining(now + 3605000, false));
        assertEquals("0:5", ActionPanel.formatRemaining(now + 5000, true));
        assertEquals("5 с", ActionPanel.formatRemaining(now + 5000, false));
        // Under one second left gives an empty string.
        assertEquals("", ActionPanel.formatRemaining(now, false));
    }
}
