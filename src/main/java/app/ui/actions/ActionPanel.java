/*
 * Static state and logic behind the action menu on the fight screen. registerActions listens for
 * two socket events, "action list" and "action", and both hand their work to the render thread.
 * "action list" refills the three id lists and creates buttons for unseen ids through addAction.
 * "action" closes the menu and sets the cooldown deadline, its text and the cancellable flag. init
 * must run before either event arrives, because it creates scrollPane and actionWindow, which
 * hideActions and showActions use, and it sets buttonSize, which addAction uses. showActions fills
 * actionTable from the lists and places it, and ActionButton reads the cooldown fields through
 * formatRemaining.
 */
package app.ui.actions;

import app.game.GameApp;
import app.game.SpriteActor;
import app.move.Cat;
import app.move.MapScreen;
import app.screen.fight.FightScreen;
import app.session.GameSession;
import app.ui.action.ActionItem;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import io.socket.emitter.Emitter.Listener;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import io.socket.emitter.Emitter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidFragmentApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.Color;

public class ActionPanel {
    /**
     * Button cache keyed by action id. addAction only inserts a missing key, so a repeated id
     * keeps its first button and name even when the server sends a different name.
     */
    public static HashMap<String, Container<ActionItem>> buttons = new HashMap<>();

    public static ScrollPane scrollPane;
    public static Table actionTable;
    public static SpriteActor actionWindow;

    /**
     * 0 selects the main list in showActions; any other value is looked up as a cat with
     * MapScreen.findCat and selects the group list. hideActions resets it to 0.
     */
    public static int groupId;

    /**
     * Wall-clock deadline in milliseconds of the running action, with 0 meaning none. While it is
     * in the future, showActions does nothing and ActionButton shows cooldownText instead.
     */
    public static long cooldownEnd;
    /**
     * ActionButton replaces each "&&" in this text with the remaining time before showing it.
     */
    public static String cooldownText;
    public static boolean cancellable;

    /**
     * The three lists keep the server's order, which is the order buttons appear in showActions.
     */
    public static ArrayList<String> mainIds = new ArrayList<>();
    public static ArrayList<String> groupIds = new ArrayList<>();
    public static ArrayList<String> extraIds = new ArrayList<>();

    public static float buttonSize;

    public static void registerActions() {
        GameSession.socket.on("action list", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                ((AndroidFragmentApplication) Gdx.app).postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        // The payload is an array of three arrays: [0] and [1] hold {id, name}
                        // objects for the main and group lists, and [2] holds bare id strings.
                        JSONArray data = (JSONArray) args[0];
                        try {
                            // All three lists are emptied before reading. If parsing throws
                            // partway, they keep only the entries read so far and the error goes
                            // to reportError.
                            mainIds.clear();
                            groupIds.clear();
                            extraIds.clear();
                            JSONArray main = data.getJSONArray(0);
                            for (int i = 0; i < main.length(); i++) {
                                JSONObject entry = main.getJSONObject(i);
                                String id = entry.getString("id");
                                addAction(id, entry.getString("name"));
                                mainIds.add(id);

                            }
                            JSONArray group = data.getJSONArray(1);
                            for (int i = 0; i < group.length(); i++) {
                                JSONObject entry = group.getJSONObject(i);
                                String id = entry.getString("id");
                                addAction(id, entry.getString("name"));
                                groupIds.add(id);
                            }
                            JSONArray extra = data.getJSONArray(2);
                            for (int i = 0; i < extra.length(); i++) {
                                String id = extra.getString(i);
                                // Extra ids come without names, so their buttons are created with
                                // an empty name.
                                addAction(id, "");
                                extraIds.add(id);
                            }
                        } catch (Exception e) {
                            GameApp.host.reportError(e);
                        }
                    }
                });
            }
        });

        GameSession.socket.on("action", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // The cooldown and the list change on the render thread, which reads them.
                ((AndroidFragmentApplication) Gdx.app).postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject data = (JSONObject) args[0];
                        try {
                            // Any action event closes an open menu first.
                            hideActions();
                            int sec = data.getInt("sec");
                            // For example, sec 5 gives now + 5000 ms, while sec 0 clears the
                            // cooldown.
                            cooldownEnd = sec == 0 ? 0 : System.currentTimeMillis() + (sec * 1000);
                            cooldownText = data.has("text") ? data.getString("text") : "";
                            // getBoolean throws when "notCancel" is missing, and by then
                            // cooldownEnd and cooldownText have already been set.
                            cancellable = !data.getBoolean("notCancel");

                        } catch (Exception e) {
                            GameApp.host.reportError(e);
                        }
                    }
                });
            }
        });
    }

    /**
     * Returning early keeps a second call harmless. Resetting groupId means the next open shows
     * the main list.
     */
    public static void hideActions() {
        if (!ActionPanel.scrollPane.visible) return;
        ActionPanel.groupId = 0;
        ActionPanel.scrollPane.visible = false;
        ActionPanel.actionWindow.setVisible(false);
    }

    public static synchronized void init() {
        ActionPanel.groupId = 0;
        ActionPanel.cooldownEnd = 0;
        buttonSize = FightScreen.unit;

        ActionPanel.actionTable = new Table();
        ActionPanel.scrollPane = new ScrollPane(ActionPanel.actionTable);
        ActionPanel.scrollPane.setWidth(FightScreen.unit);
        ActionPanel.scrollPane.visible = false;
        // The translucent background sits behind the list and is stretched in showActions.
        ActionPanel.actionWindow = new SpriteActor(FightScreen.instance.root, GameApp.nearestData.findRegion("GUI/Actions/background"));
        ActionPanel.actionWindow.setColor(new Color(1, 1, 1, 0.4F));
        ActionPanel.actionWindow.setVisible(false);
        FightScreen.instance.root.addActor(ActionPanel.scrollPane);
        FightScreen.instance.root.addActor(ActionPanel.actionWindow);
        // Sends the background to the back of the root so it draws beneath the scroll pane added
        // just before it.
        ActionPanel.actionWindow.toBack();

        // "talk" is created here with its name because showActions adds it to the group list
        // without it coming from the server.
        addAction("talk", "Поболтать");
    }

    public static void showActions() {
        // While another player carries this one, the menu never opens. The message picks a
        // feminine verb ending when carrierMale is false.
        if (!GameSession.carrierName.isEmpty()) {
            GameApp.host.showMessage(GameSession.carrierName + " держит вас во рту. Вы не сможете выбраться, пока он" + (GameSession.carrierMale ? "" : "а") + " не положит вас на землю или будет не в сети.", false);
            return;
        }

        // Returns silently during a cooldown; ActionButton shows the cooldown message on its own.
        if (cooldownEnd > System.currentTimeMillis()) return;

        actionTable.clearChildren();

        if (groupId == 0) {
            for (String id : mainIds)
                actionTable.addActor(buttons.get(id));
        } else {
            Cat cat = MapScreen.findCat(groupId);

            for (String id : groupIds) {
                // Action "29" is shown only when cat.isLastBirth() is true.
                if (id.equals("29") && !cat.isLastBirth()) continue;
                actionTable.addActor(buttons.get(id));
            }
            if (cat.getClan() == 77)
                actionTable.addActor(buttons.get("talk"));
        }

        // With groupId 0, only extra ids starting with "hunt" are added; in a group, only
        // "exchange" is added.
        for (String id : extraIds) {
            if (groupId == 0 ? id.startsWith("hunt") : id.equals("exchange"))
                actionTable.addActor(buttons.get(id));
        }

        // The height is buttonSize times actionTable.children.size, capped at the top value minus one
        // button and 2. For example, a 64 size and 5 entries give 320 unless less space is left.
        ActionPanel.scrollPane.setHeight(Math.min(((AndroidGraphics) Gdx.graphics).height - ActionPanel.buttonSize - 2,
                ActionPanel.buttonSize * ActionPanel.actionTable.children.size));
        ActionPanel.scrollPane.setX(ActionPanel.buttonSize);
        // The list's top edge sits one button plus 2 below the screen top. For example, a height
        // of 1080, a size of 64 and a list height of 320 give y = 1080 - 64 - 320 - 2 = 694.
        ActionPanel.scrollPane.setY(((AndroidGraphics) Gdx.graphics).height - ActionPanel.buttonSize - ActionPanel.scrollPane.height - 2);
        ActionPanel.scrollPane.visible = true;

        // the background stretches from the list's bottom to the top of the screen
        actionWindow.setScale(ActionPanel.scrollPane.width / ActionPanel.actionWindow.getSprite().originalWidth,
                (((AndroidGraphics) Gdx.graphics).height - ActionPanel.scrollPane.y) / ActionPanel.actionWindow.getSprite().originalHeight);

        actionWindow.setX(ActionPanel.buttonSize);
        actionWindow.setY(ActionPanel.scrollPane.y);
        actionWindow.setVisible(true);
    }

    /**
     * Builds an ActionItem of buttonSize and has GameSession.loadTexture apply "actions/<id>.png"
     * to it through setSprite. It then wraps the item in a Container fixed at buttonSize square,
     * which is what showActions adds to actionTable.
     */
    public static void addAction(String id, String name) {
        if (!buttons.containsKey(id)) {
            ActionItem btn = new ActionItem(buttonSize, id, name);
            GameSession.loadTexture(btn, "setSprite", "actions/" + id + ".png");
            Container<ActionItem> wrapper = new Container<>(btn);
            wrapper.width(ActionPanel.buttonSize);
            wrapper.height(ActionPanel.buttonSize);
            buttons.put(id, wrapper);
        }
    }

    /**
     * Splits the time left into days, hours, minutes and seconds. For example, 3 725 000 ms left
     * gives 3725 s, then 62 min 5 s, then 1 h 2 min 5 s, so the vertical form is "1:2:5" and the
     * other is "1 ч 2 мин 5 с". Parts are not zero-padded. Under one second left, every part is 0
     * and the result is an empty string.
     */
    public static String formatRemaining(long endTime, boolean vertical) {
        long now = System.currentTimeMillis();
        long seconds, minutes, hours, days;
        seconds = (endTime - now) / 1000;
        minutes = (long) Math.floor(seconds / 60.0F);
        seconds -= minutes * 60;
        hours = (long) Math.floor(minutes / 60.0F);
        minutes -= hours * 60;
        days = (long) Math.floor(hours / 24.0F);
        hours -= days * 24;
        if((days + hours + minutes + seconds) == 0) return "";
        // vertical gives the short colon-separated form, leading zero parts are left out
        return vertical ? (days > 0 ? days + ":" : "") + (hours + days > 0 ? hours + ":" : "") + minutes + ":" + seconds :
                (days > 0 ? days + " дн " : "") + (hours + days > 0 ? hours + " ч " : "") + (minutes + hours + days > 0 ? minutes + " мин " : "") + seconds + " с";
    }
}
