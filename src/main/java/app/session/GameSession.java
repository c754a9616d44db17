package app.session;

import app.game.GameApp;
import app.game.SpriteActor;
import app.move.Cat;
import app.move.MapMarker;
import app.move.MapScreen;
import app.net.CallbackInvoker;
import app.net.ResourceDownloader;
import app.screen.fight.FightScreen;

import java.util.Iterator;
import io.socket.client.Socket;
import org.json.JSONObject;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidFragmentApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * The session's shared state: socket, fonts, bars, own login and cat, the cat holding the player,
 * the player panel, and the loaders that hand resources to a target's method.
 */
public class GameSession {
    public static Socket socket;
    public static BitmapFont font, labelFont, timerFont;
    public static BitmapFont[] fonts;
    public static ProgressItem sleepBar, hungerBar, thirstBar, needBar, healthBar, cleanBar;
    public static String login, statusText;
    /**
     * Login of the cat holding the player in its mouth; empty when nobody does.
     */
    public static String carrierName = "";
    public static boolean carrierMale;
    public static int ownCatId;
    public static Group rootActor;
    public static SpriteActor playerActor;

    public static Cat getOwnCat() {
        return MapScreen.findCat(ownCatId);
    }

    public static void send(String event, Object... args) {
        socket.emit(event, args);
    }

    /**
     * Loads the key from the game host through the cache, on a worker thread.
     */
    public static void loadTexture(Object target, String method, String key) {
        downloadTexture(target, method, "https://game.example/" + key, key);
    }

    public static void downloadTexture(Object target, String method, String url, String key) {
        new Thread(new ResourceDownloader(key, target, method, url)).start();
    }

    public static void loadClanTexture(MapMarker marker, String clan) {
        loadClanData(marker, clan);
    }

    /**
     * The clan's smell image, also read from the cache by the cat popup; a null target only fills
     * the cache.
     */
    public static void loadClanData(Object target, String clan) {
        loadTexture(target, "setSmellTexture", "odoroj/" + clan + ".png");
    }

    /**
     * Hands the file to the target's method on the render thread.
     */
    public static void notifyDownload(Object target, String method, FileHandle file) {
        ((AndroidFragmentApplication) Gdx.app).postRunnable(new CallbackInvoker(target, method, file));
    }

    /**
     * Builds the player panel hidden, on top of FightScreen's stage.
     */
    public static void initSession() {
        rootActor = FightScreen.instance.root;
        playerActor = new SpriteActor(rootActor, GameApp.nearestData.findRegion("GUI/Chat/background")) {
            @Override
            public void draw(Batch batch, float parentAlpha) {
                super.draw(batch, parentAlpha);
                AndroidGraphics graphics = (AndroidGraphics) Gdx.graphics;
                labelFont.draw(batch, login + "\n" + statusText, FightScreen.unit, graphics.height - 10,
                        graphics.width - 2 * FightScreen.unit, 8, true);
            }
        };
        playerActor.setScale(((AndroidGraphics) Gdx.graphics).width, ((AndroidGraphics) Gdx.graphics).height);
        playerActor.setVisible(false);
    }

    public static void openPlayerInfo() {
        playerActor.setVisible(true);
    }

    public static boolean isPanelOpen() {
        // The null check allows calls before initSession, such as a back press while the game
        // starts.
        return playerActor != null && playerActor.visible;
    }

    public static void closePanel() {
        playerActor.setVisible(false);
    }

    /**
     * While true, GameApp.render() doesn't draw the map.
     */
    public static boolean isBusy() {
        return isPanelOpen();
    }

    /**
     * Applies an "update" or "data" message; the bars' keys are their atlas region names.
     */
    public static void dispatch(JSONObject message) throws org.json.JSONException {
        Iterator<String> keys = message.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (key.equals("id")) ownCatId = message.getInt(key);
            else if (key.equals("login")) login = message.getString(key);
            else if (key.equals("dream")) sleepBar.elapsed = message.getInt(key);
            else if (key.equals("hunger")) hungerBar.elapsed = message.getInt(key);
            else if (key.equals("thirst")) thirstBar.elapsed = message.getInt(key);
            else if (key.equals("need")) needBar.elapsed = message.getInt(key);
            else if (key.equals("health")) healthBar.elapsed = message.getInt(key);
            else if (key.equals("clean")) cleanBar.elapsed = message.getInt(key);
            else if (key.equals("status")) statusText = message.getString(key);
            // Only while paused, as the location handlers do.
            else if (GameApp.paused)
                GameApp.showError("Объект Session, неизвестное поле " + key + " = " + message.get(key).toString());
        }
    }
}
