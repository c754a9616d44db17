/*
 * Tests the map screen end to end. open() waits for the initial map, with cat 2 and the background
 * sprite. Each test then emits socket events as JSON written with single quotes, or sends touches
 * to the game view, and waits for MapScreen's static groups, cats, the action panel, toasts or
 * server events to change. touches builds one multi-finger MotionEvent, and pinch chains five of
 * them into a two-finger gesture. Handlers run in frames, so every check polls with waitFor
 * instead of reading the state straight after the emit.
 */
package app.move;

import static org.junit.Assert.*;

import android.os.SystemClock;
import android.view.MotionEvent;
import app.GameTestBase;
import app.game.GameApp;
import app.session.GameSession;
import app.ui.actions.ActionPanel;
import com.yandex.metrica.YandexMetrica;
import java.util.List;
import org.junit.Test;

public class MapTest extends GameTestBase {
    static void emit(String event, String json) throws Exception {
        // The text is parsed to Maps and Lists first, so the server emits a JSON object, not a
        // string.
        server.emit(event, json(json));
    }

    /** One MotionEvent on the game view with a finger at each screen x, y pair. */
    static void touches(int action, float... xy) {
        // Pointer ids follow the pair order from 0, and an odd trailing value is dropped.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        long t = SystemClock.uptimeMillis();
        // x and y precision are 1 and every other field is 0. The 16 ms idle lets a frame process
        // the event.
        gameView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, n, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        idle(16);
    }

    void open() {
        openGame();
        waitFor("the map", () -> MapScreen.catGroup != null && MapScreen.findCat(2) != null
            && !MapScreen.findCat(2).listeners.isEmpty() && MapScreen.background.getSprite() != null);
        // Errors from loading are cleared, so each test's reported checks see only its own events.
        YandexMetrica.errors.clear();
    }

    @Test
    public void fieldRebuildsLayersAndReportsUnknownFieldsInDebugOnly() throws Exception {
        open();
        // A field event replaces every layer. Puddles are keyed by column then row; items and map
        // markers map a column to a list indexed by row; users map a column to cats. The extra key
        // foo checks the reporting of unknown fields.
        emit("field", "{'puddles':{'2':{'3':'1'}},'items':{'7':[null,[{'id':5,'type':1}]]},'foo':1,"
            + "'map':{'9':[null,null,{'location':2,'name':'Ручей'}]},'users':{'5':[{'id':5,'x':2,'y':5}]}}");
        emit("update cat", "{'id':5,'x':3}");
        waitFor("new layers", () -> MapScreen.findCat(5) != null && MapScreen.findCat(5).tileX == 3
            && MapScreen.markerGroup.getChildren().size == 2);
        // Cat 2 from the initial map is gone, so the users layer was replaced, not merged.
        assertNull(MapScreen.findCat(2));
        assertEquals(1, MapScreen.catGroup.getChildren().size);
        Puddle puddle = (Puddle) MapScreen.puddleGroup.getChildren().get(0);
        assertEquals("2_3", puddle.name);
        assertEquals(MapScreen.rowToY(3), puddle.y, 0.01);
        ThingPanel cell = MapScreen.itemGroup.findActor("7_1");
        // Columns are 100 units wide and column 1 starts at 0. Column 7 sits at (7-1)*100 = 600,
        // as column 2 puts a cat at 100 in moveAddsCat.
        assertEquals(600, cell.x, 0.01);
        MoveAnimation move = MapScreen.markerGroup.findActor("9_2");
        assertEquals("Ручей", move.moveName);
        assertEquals(MapScreen.rowToY(2), move.y, 0.01);
        // While unpaused, the unknown foo is not reported. After setPaused(true), the unknown bar
        // below is reported with its value.
        assertFalse(reported(m -> m.contains("foo")));
        GameApp.setPaused(true);
        emit("field", "{'puddles':{},'items':{},'map':{},'users':{},'bar':2}");
        waitFor("debug report", () -> reported(m -> m.contains("неизвестное поле bar = 2")));
    }

    @Test
    public void locationLoadsBackgroundAndReportsMissingFields() throws Exception {
        open();
        // The background is 1000 by 1000 before any location event.
        assertEquals(1000, MapScreen.background.width, 0);
        assertEquals(1000, MapScreen.background.height, 0);
        emit("location", "{'name':'Лес'}");
        // Each location field that is missing is reported by its name.
        waitFor("missing bg reported", () -> reported(m -> m.contains("bg")));
        emit("location", "{'bg':1}");
        waitFor("missing name reported", () -> reported(m -> m.contains("name")));
    }

    @Test
    public void moveAddsCat() throws Exception {
        open();
        emit("move", "{'id':7,'x':2,'y':5,'login':'Уголёк'}");
        waitFor("cat 7", () -> MapScreen.findCat(7) != null);
        Cat cat = MapScreen.findCat(7);
        assertEquals("Уголёк", cat.login);
        assertEquals(100, cat.x, 0.01);
        // Rows go through rowToY, while columns map linearly.
        assertEquals(MapScreen.rowToY(5), cat.y, 0.01);
    }

    @Test
    public void catsUpdateRotateAndLeave() throws Exception {
        open();
        Cat cat = MapScreen.findCat(2);
        // move for an id that is already on the map updates that cat in place, and here only its
        // column changes.
        emit("move", "{'id':2,'x':6}");
        emit("update cat", "{'id':9,'x':3}");
        emit("fight energy", "{'id':2,'energy':0.25}");
        waitFor("energy", () -> cat.energy == 0.25f);
        assertEquals(6, cat.tileX);
        assertEquals(2, MapScreen.catGroup.getChildren().size);
        emit("fight rotate", "{'id':2,'speed':90}");
        waitFor("turning", () -> cat.rotating && cat.angle != 270);
        // stopRotate sets the angle to deg exactly and ends the rotation.
        emit("fight stopRotate", "{'id':2,'deg':45}");
        waitFor("stopped", () -> !cat.rotating && cat.angle == 45);
        GameApp.setPaused(true);
        // With paused set, an unknown key in update cat is reported, and y 0 then removes the cat.
        emit("update cat", "{'id':2,'zzz':1}");
        waitFor("debug report", () -> reported(m -> m.contains("неизвестное поле zzz")));
        emit("update cat", "{'id':2,'y':0}");
        waitFor("cat removed", () -> MapScreen.findCat(2) == null);
    }

    @Test
    public void thingCageCreatesReloadsAndRemoves() throws Exception {
        open();
        // A cage cell is named by its x_y. An item of type 1 loads a still texture with no
        // animation.
        emit("thing cage", "{'x':2,'y':5,'items':[{'id':41,'type':1}]}");
        ThingPanel[] at = new ThingPanel[1];
        waitFor("cell and things", () -> (at[0] = MapScreen.itemGroup.findActor("2_5")) != null && !at[0].things.isEmpty());
        ThingPanel cell = at[0];
        Thing still = cell.things.get(0);
        waitFor("texture", () -> still.sprite != null);
        assertNull(still.animation);
        // The same id 41 keeps its Thing object and moves to second place behind the new item.
        // Type 2 loads a two-frame animation.
        emit("thing cage", "{'x':2,'y':5,'items':[{'id':42,'type':2},{'id':41,'type':1}]}");
        waitFor("gif", () -> cell.things.size() == 2 && cell.things.get(0).animation != null);
        assertSame(still, cell.things.get(1));
        assertEquals(2, cell.things.get(0).animation.keyFrames.length);
        // An empty items list removes the whole cell.
        emit("thing cage", "{'x':2,'y':5,'items':[]}");
        waitFor("cell removed", () -> MapScreen.itemGroup.findActor("2_5") == null);
    }

    @Test
    public void removePuddleRemovesAndAddPuddleIsIgnored() throws Exception {
        open();
        // The initial map has a puddle at 5_2. add puddle is not applied, so the group ends up
        // empty.
        assertNotNull(MapScreen.puddleGroup.findActor("5_2"));
        emit("add puddle", "{'x':4,'y':4,'puddle':1}");
        emit("remove puddle", "{'x':5,'y':2}");
        waitFor("puddle removed", () -> MapScreen.puddleGroup.getChildren().size == 0);
    }

    @Test
    public void smellFieldShowsMarkersUntilOwnCatArrives() throws Exception {
        open();
        // Four entries are keyed by column then row. The entry for row 7 lacks a and b, and only
        // three markers appear.
        emit("smell field", "{'4':{'4':{'cat':{'clan':'1','login':'Пушинка'},'a':0,'b':0},"
            + "'5':{'cat':{'clan':'1'},'a':0,'b':0},'6':{'move':'1','a':0,'b':0},'7':{'move':'1'}}}");
        var markers = MapScreen.smellGroup.getChildren();
        waitFor("markers", () -> markers.size == 3);
        for (Object m : markers) waitFor("marker drawn", () -> ((MapMarker) m).getSprite() != null);
        // While smell markers show, the map is locked and the cats are hidden.
        assertTrue(MapScreen.locked && !MapScreen.catGroup.visible && MapScreen.smellGroup.visible);
        MapMarker first = (MapMarker) markers.get(0);
        // The two cat entries share one sprite object.
        assertSame(first.getSprite(), ((MapMarker) markers.get(1)).getSprite());
        // A tap inside the first marker toasts that cat's login.
        tapMap(first.x + 4, first.y + 4);
        toast("Это Пушинка.*");
        // A move of the own cat, id 1, ends the smell view.
        emit("move", "{'id':1,'x':2,'y':4}");
        waitFor("unlocked", () -> !MapScreen.locked && MapScreen.catGroup.visible);
    }

    @Test
    public void tapOnBackgroundMoves() throws Exception {
        open();
        // Map point 350,550 falls on tile 4,3. eX and eY carry the tapped point in map units,
        // checked only to within 340–359 and 540–559 after the round trip through screen space.
        tapMap(350, 550);
        String move = (String) received("move").args().get(0);
        assertTrue(move, move.matches("\\{\"x\":4,\"y\":3,\"eX\":3[45]\\d\\.\\d+,\"eY\":5[45]\\d\\.\\d+}"));
    }

    @Test
    public void tapWhileHeldOrCoolingSendsNoMove() throws Exception {
        open();
        // While the own cat is carried, a tap toasts instead of sending a move.
        emit("pick", "{'login':'Пушинка','pol':0}");
        waitFor("held", () -> !GameSession.carrierName.isEmpty());
        tapMap(150, 60);
        toast("Пушинка держит вас во рту.*");
        emit("put", "{}");
        // A 90 s action sets a cooldown, during which the tap sends nothing. sec 0 clears the
        // cooldown.
        emit("action", "{'sec':90,'notCancel':false}");
        waitFor("cooldown", () -> ActionPanel.cooldownEnd > 0 && GameSession.carrierName.isEmpty());
        tapMap(150, 60);
        emit("action", "{'sec':0,'notCancel':false}");
        waitFor("no cooldown", () -> ActionPanel.cooldownEnd == 0);
        tapMap(120, 30);
        assertTrue(((String) received("move").args().get(0)).startsWith("{\"x\":2,\"y\":6,\"eX\":1"));
        // Of the three taps, only the last, after the carrying and the cooldown ended, sent a
        // move.
        assertEquals(1, count("move"));
    }

    @Test
    public void dragsPanAndPinchesZoomWithinClamps() throws Exception {
        open();
        float x = gameView().getWidth() / 2f, y = gameView().getHeight() / 2f;
        // Spreading the fingers from 10 to 300 px zooms in as far as the lower clamp.
        pinch(x, y, 10, 300);
        assertEquals(0.25f, MapScreen.camera.zoom, 0.001);
        touches(MotionEvent.ACTION_DOWN, x, y);
        touches(MotionEvent.ACTION_MOVE, x - 1000, y);
        touches(MotionEvent.ACTION_UP, x - 1000, y);
        // A 1000 px drag to the left stops at the right edge. The camera's x becomes 1000 minus
        // half the visible width, which at zoom 0.25 is viewportWidth/8.
        assertEquals(1000 - MapScreen.camera.viewportWidth / 8, MapScreen.camera.position.x, 0.01);
        // Closing the fingers zooms out to the clamp of 1.
        pinch(x, y, 300, 10);
        assertEquals(1, MapScreen.camera.zoom, 0.001);
        // The view is taller than the map here: the lower bound holds drag after drag.
        for (int i = 0; i < 2; i++) {
            touches(MotionEvent.ACTION_DOWN, x, y);
            touches(MotionEvent.ACTION_MOVE, x, y + 100);
            touches(MotionEvent.ACTION_UP, x, y + 100);
            assertEquals(MapScreen.camera.viewportHeight / 2, MapScreen.camera.position.y, 0.01);
        }
        emit("update cat", "{'id':1,'mode':1}");
        waitFor("fight mode", () -> GameSession.getOwnCat().modeOn);
        pinch(x, y, 300, 10);
        // In fight mode the zoom-out clamp becomes the view's width/height ratio instead of 1.
        assertEquals((float) gameView().getWidth() / gameView().getHeight(), MapScreen.camera.zoom, 0.001);
    }

    static void pinch(float x, float y, float from, float to) {
        touches(MotionEvent.ACTION_DOWN, x - from, y);
        // Pointer index 1 sits in the bits from 8 up, so this event adds the second finger.
        touches(MotionEvent.ACTION_POINTER_DOWN | 1 << 8, x - from, y, x + from, y);
        touches(MotionEvent.ACTION_MOVE, x - to, y, x + to, y);
        touches(MotionEvent.ACTION_POINTER_UP | 1 << 8, x - to, y, x + to, y);
        touches(MotionEvent.ACTION_UP, x - to, y);
    }

    @Test
    public void tapOnCatAsksOnline() throws Exception {
        open();
        // A tap 77 units above row 4's base hits cat 2, and the server receives get online with
        // that id.
        tapMap(350, MapScreen.rowToY(4) + 77);
        assertEquals(List.of(2), received("get online").args());
    }

    @Test
    public void longPressNearOwnCatOpensItsActionsAndMoveClosesThem() throws Exception {
        open();
        float[] p = toScreen(MapScreen.camera, 350, MapScreen.rowToY(4) + 77);
        // The finger is held down without a release, so a long press near the own cat opens the
        // panel for cat 2. A later map tap that sends a move hides the panel.
        touches(MotionEvent.ACTION_DOWN, p);
        waitFor("actions of cat 2", () -> ActionPanel.scrollPane.visible && ActionPanel.groupId == 2);
        touches(MotionEvent.ACTION_UP, p);
        tapMap(150, 60);
        received("move");
        assertFalse(ActionPanel.scrollPane.visible);
    }
}
