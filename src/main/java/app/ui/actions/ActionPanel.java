package app.ui.actions;

import app.game.GameApp;
import app.game.SpriteActor;
import app.move.Cat;
import app.move.MapScreen;
import app.screen.fight.FightScreen;
import app.session.GameSession;
import app.ui.action.ActionItem;
import b.c.a.t.a.j.e_2;
import b.c.a.t.a.j.n;
import b.c.a.t.a.j.t;

import io.socket.emitter.Emitter.Listener;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import io.socket.emitter.Emitter;

/**
 * Static state for the action list. init must run before showActions or hideActions, because both
 * use scrollPane.
 */
public class ActionPanel {
    /**
     * Wrappers keyed by action id. addAction never replaces an entry, so the first name and sprite
     * stay.
     */
    public static HashMap<String, e_2<ActionItem>> buttons = new HashMap<>();

    public static n scrollPane;
    public static t actionTable;
    public static SpriteActor actionWindow;

    /**
     * 0 shows the player's own list. Any other value must name a cat that MapScreen.findCat can
     * find.
     */
    public static int groupId;

    /**
     * Epoch milliseconds; 0 means no cooldown.
     */
    public static long cooldownEnd;
    public static String cooldownText;
    public static boolean cancellable;

    public static ArrayList<String> mainIds = new ArrayList<>();
    public static ArrayList<String> groupIds = new ArrayList<>();
    public static ArrayList<String> extraIds = new ArrayList<>();

    public static float buttonSize;

    public static void registerActions() {
        GameSession.socket.on("action list", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                ((b.c.a.n.a.i) b.c.a.e_2.a).a(new Runnable() {
                    @Override
                    public void run() {
                        JSONArray data = (JSONArray) args[0];
                        try {
                            // If parsing throws partway, the lists keep only the entries read so
                            // far.
                            mainIds.clear();
                            groupIds.clear();
                            extraIds.clear();
                            // Index 0 and 1 hold {id, name} objects for the main and group lists.
                            // Index 2 holds plain id strings, which get empty names.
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
                ((b.c.a.n.a.i) b.c.a.e_2.a).a(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject data = (JSONObject) args[0];
                        try {
                            // Every "action" message closes the list.
                            hideActions();
                            int sec = data.getInt("sec");
                            // sec 0 clears the cooldown. For example, sec 90 ends it 90000 ms from now.
                            cooldownEnd = sec == 0 ? 0 : System.currentTimeMillis() + (sec * 1000);
                            cooldownText = data.has("text") ? data.getString("text") : "";
                            // Cancellable unless the server sets notCancel.
                            cancellable = !data.getBoolean("notCancel");

                        } catch (Exception e) {
                            GameApp.host.reportError(e);
                        }
                    }
                });
            }
        });
    }

    public static void hideActions() {
        // Does nothing when already hidden. Otherwise it also resets groupId, so the next open
        // shows the main list.
        if (!ActionPanel.scrollPane.h_2) return;
        ActionPanel.groupId = 0;
        ActionPanel.scrollPane.h_2 = false;
        ActionPanel.actionWindow.b(false);
    }

    public static synchronized void init() {
        ActionPanel.groupId = 0;
        ActionPanel.cooldownEnd = 0;
        // Must be set before addAction, which sizes each wrapper from it.
        buttonSize = FightScreen.unit;

        ActionPanel.actionTable = new t();
        ActionPanel.scrollPane = new n(ActionPanel.actionTable);
        ActionPanel.scrollPane.f(FightScreen.unit);
        ActionPanel.scrollPane.h_2 = false;
        ActionPanel.actionWindow = new SpriteActor(FightScreen.instance.d, GameApp.nearestData.a("GUI/Actions/background"));
        ActionPanel.actionWindow.a(new b.c.a.p.b_2(1, 1, 1, 0.4F));
        ActionPanel.actionWindow.b(false);
        FightScreen.instance.d.b(ActionPanel.scrollPane);
        FightScreen.instance.d.b(ActionPanel.actionWindow);
        ActionPanel.actionWindow.G();

        // "talk" is not in the server lists; showActions adds it only for clan 77 cats.
        addAction("talk", "Поболтать");
    }

    public static void showActions() {
        // A carried player cannot open the list; the message names the carrier.
        if (!GameSession.carrierName.isEmpty()) {
            GameApp.host.showMessage(GameSession.carrierName + " держит вас во рту. Вы не сможете выбраться, пока он" + (GameSession.carrierMale ? "" : "а") + " не положит вас на землю или будет не в сети.", false);
            return;
        }

        // Returns silently during a cooldown.
        if (cooldownEnd > System.currentTimeMillis()) return;

        // The table is emptied and refilled on every open.
        actionTable.I();

        if (groupId == 0) {
            for (String id : mainIds)
                actionTable.b(buttons.get(id));
        } else {
            Cat cat = MapScreen.findCat(groupId);

            for (String id : groupIds) {
                // Action "29" is offered only when cat.isLastBirth() holds.
                if (id.equals("29") && !cat.isLastBirth()) continue;
                actionTable.b(buttons.get(id));
            }
            if (cat.getClan() == 77)
                actionTable.b(buttons.get("talk"));
        }

        // The main view adds extras whose ids start with "hunt"; a group view adds only
        // "exchange".
        for (String id : extraIds) {
            if (groupId == 0 ? id.startsWith("hunt") : id.equals("exchange"))
                actionTable.b(buttons.get(id));
        }

        // The height is buttonSize times actionTable.t.b_4, capped at the top value minus one
        // button and 2. For example, a 64 size and 5 entries give 320 unless less space is left.
        ActionPanel.scrollPane.b(Math.min(((b.c.a.n.a.l) b.c.a.e_2.b_4).c - ActionPanel.buttonSize - 2,
                ActionPanel.buttonSize * ActionPanel.actionTable.t.b_4));
        ActionPanel.scrollPane.g(ActionPanel.buttonSize);
        // The list top sits one button plus 2 below the top value. With top 720, size 64 and
        // height 320, y = 334.
        ActionPanel.scrollPane.h(((b.c.a.n.a.l) b.c.a.e_2.b_4).c - ActionPanel.buttonSize - ActionPanel.scrollPane.m_2 - 2);
        ActionPanel.scrollPane.h_2 = true;

        // the background stretches from the list's bottom to the top of the screen
        actionWindow.d(ActionPanel.scrollPane.l_2 / ActionPanel.actionWindow.getSprite().n,
                (((b.c.a.n.a.l) b.c.a.e_2.b_4).c - ActionPanel.scrollPane.k) / ActionPanel.actionWindow.getSprite().o);

        actionWindow.g(ActionPanel.buttonSize);
        actionWindow.h(ActionPanel.scrollPane.k);
        actionWindow.b(true);
    }

    public static void addAction(String id, String name) {
        // Repeated ids are ignored, so calling this on every list update adds no duplicates.
        if (!buttons.containsKey(id)) {
            ActionItem btn = new ActionItem(buttonSize, id, name);
            GameSession.loadTexture(btn, "setSprite", "actions/" + id + ".png");
            e_2<ActionItem> wrapper = new e_2<>(btn);
            wrapper.j(ActionPanel.buttonSize);
            wrapper.i(ActionPanel.buttonSize);
            buttons.put(id, wrapper);
        }
    }

    /**
     * Both callers pass an end time not yet past. For example, 90061000 ms left gives "1:1:1:1",
     * or the spelled-out form with one day, hour, minute and second. Parts have no zero padding:
     * 65 s gives "1:5".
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
        // Less than one second left gives an empty string.
        if((days + hours + minutes + seconds) == 0) return "";
        // vertical gives the short colon-separated form, leading zero parts are left out
        return vertical ? (days > 0 ? days + ":" : "") + (hours + days > 0 ? hours + ":" : "") + minutes + ":" + seconds :
                (days > 0 ? days + " дн " : "") + (hours + days > 0 ? hours + " ч " : "") + (minutes + hours + days > 0 ? minutes + " мин " : "") + seconds + " с";
    }
}
