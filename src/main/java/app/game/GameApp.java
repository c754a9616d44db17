/*
 * Runs the game's lifecycle as a libGDX application. create() resets the shared static state,
 * loads atlases and fonts, and builds the parameter bars, screens, chat and action panel. It then
 * routes input and opens a socket.io connection with one listener per server event. render() only
 * advances and draws after a listener has set connected. dispose() releases what create() built
 * and nulls the statics, so a later create() rebuilds from scratch; the listeners and other
 * classes share these public statics and GameSession's, so create() must run before any of them is
 * used.
 */
package app.game;

import android.content.res.AssetManager;

import app.session.GameSession;
import app.move.AddPuddleListener;
import app.move.Cat;
import app.move.FieldListener;
import app.move.FightEnergyListener;
import app.move.FightRotateListener;
import app.move.FightStopRotateListener;
import app.move.LocationListener;
import app.move.MapMarker;
import app.move.MapScreen;
import app.move.MoveListener;
import app.move.RemovePuddleListener;
import app.move.SmellFieldListener;
import app.move.ThingCageListener;
import app.move.UpdateCatListener;
import app.net.TransportHandler;
import app.screen.fight.FightScreen;
import app.session.DataListener;
import app.session.PickListener;
import app.session.ProgressItem;
import app.session.PutListener;
import app.session.UpdateListener;
import app.ui.actions.ActionPanel;
import app.ui.chat.ChatWindow;
import app.ui.render.RegionAtlas;
import io.socket.client.IO;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.android.AndroidFileHandle;
import com.badlogic.gdx.backends.android.AndroidFiles;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Colors;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * Главный класс игры: загрузка ресурсов, подключение к серверу и отрисовка.
 */
public class GameApp extends ApplicationAdapter {

    /** Мост с Android Context для записи и показа ошибок. */
    public interface GameHost {
        int getCount();
        void register(Cat c);
        void unregister(Cat c);
        void init();
        void logMessage(String message);
        /**
         * Receives the failures caught by create(), showError, LoginRequest and UpdateRequest.
         */
        void reportError(Exception ex);
        /**
         * showError passes error=true, while InfoListener passes false for server "info" messages.
         */
        void showMessage(String message, boolean error);
        /**
         * LoginRequest reads its key through this with "cw4_key".
         */
        String localize(String suffix);
    }

    /**
     * Set lazily by getInstance() and cleared at the end of dispose(); create() does not set it.
     */
    public static GameApp instance;
    /**
     * Must be set before create() and before any listener fires; the error paths here call it
     * without a null check.
     */
    public static GameHost host;
    /**
     * One SpriteBatch shared by the map and fight screens; it is created in create(), and disposed
     * and nulled in dispose().
     */
    public static Batch batch;
    /**
     * Atlas read from linear.txt; the six parameter bars take their icons from it.
     */
    public static RegionAtlas linearData;
    /**
     * Atlas read from nearest.txt; it is disposed together with the linear atlas.
     */
    public static RegionAtlas nearestData;
    /**
     * Set true by PongListener and ConnectedListener and reset by create(); while false, render() moves and
     * draws nothing.
     */
    public static boolean connected;
    /**
     * Written by setPaused(), which also switches debug drawing on both screens; render() does not
     * read it.
     */
    public static boolean paused;
    /**
     * While true, LoginRequest keeps running update rounds; create() and dispose() set it false,
     * which ends that loop after its current round.
     */
    public static boolean loaded;
    /**
     * Login reply split on '|'; UpdateRequest reads indices 0 to 4 as id, token, x, y and z.
     */
    public static String[] state;
    /**
     * This field and the next two form the event cursor: each update round stores its reply here
     * and sends it back in the next round, and it stays null until the first reply.
     */
    public static String lastId;
    public static String lastEvent;
    public static String lastTime;

    /**
     * Builds everything dispose() tears down. Any failure, checked or not, is rethrown unchanged.
     */
    @Override
    public void create() {
        try {
            // Reset so a restart after dispose() begins disconnected and unpaused with no login state.
            // UpdateRequest fails until LoginRequest fills state again.
            connected = false;
            paused = false;
            loaded = false;
            state = null;
            // Opaque black, which glClear in render() fills the screen with every frame.
            Gdx.gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
            // Both atlases must be loaded before the bars below look up their icons.
            linearData = new RegionAtlas("linear.txt");
            nearestData = new RegionAtlas("nearest.txt");

            // Обычный и жирный генераторы шрифтов.
            AssetManager assets = ((AndroidFiles) Gdx.files).assets;
            FreeTypeFontGenerator generator = new FreeTypeFontGenerator(
                    new AndroidFileHandle(assets, "fonts/Verdana.ttf", Files.FileType.Internal));
            FreeTypeFontGenerator boldGenerator = new FreeTypeFontGenerator(
                    new AndroidFileHandle(assets, "fonts/VerdanaBold.ttf", Files.FileType.Internal));

            // A single parameter object is changed between generateFont calls, so the size,
            // characters and color must be set before each call that needs them.
            FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
            parameter.characters = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890"
                    + "\u0410\u0411\u0412\u0413\u0414\u0415\u0401\u0416\u0417\u0418\u0419\u041a\u041b\u041c\u041d\u041e\u041f\u0420\u0421\u0422\u0423\u0424\u0425\u0426\u0427\u0428\u0429\u042a\u042b\u042c\u042d\u042e\u042f\u0430\u0431\u0432\u0433\u0434\u0435\u0451\u0436\u0437\u0438\u0439\u043a\u043b\u043c\u043d\u043e\u043f\u0440\u0441\u0442\u0443\u0444\u0445\u0446\u0447\u0448\u0449\u044a\u044b\u044c\u044d\u044e\u044f\u0456\u0457\u0454\u0491\u0406\u0407\u0404\u0490-\u2014\u00ab\u00bb.,<>\"'/?!:;@#$%^&*\u00a7()_+=~`[]{}\\|\u2116\u2022\u221a\u00f7\u00d7\u00b6\u2206\u00a3\u20ac\u00a2^\u00b0\u00a9\u00ae\u2122\u25cf\u25ca\u25ab\u25aa\u25a1\u2642\u2640\u2020\u2260\u2264\u2265\u2248\u221e\u222b\u2211\u2206";
            // The bold markup font has a fixed size of 12, unlike the fonts below, which scale
            // with screen height.
            parameter.size = 12;
            GameSession.font = boldGenerator.generateFont(parameter);
            GameSession.font.data.markupEnabled = true;

            // Размер шрифта — доля высоты экрана; 0 -> повтор предыдущего шрифта.
            GameSession.fonts = new BitmapFont[11];
            // Each divisor is a fraction of screen height; on a 1080-pixel-high screen, slot 0
            // gets 1080/35 = 30, slot 1 gets 36, slot 2 reuses slot 1 and slot 10 gets 154, so
            // bigger indices give bigger fonts. A zero must never be first, since it would copy
            // slot -1.
            int[] sizes = {35, 30, 0, 25, 0, 20, 15, 13, 10, 9, 7};
            for (int i = 0; i < GameSession.fonts.length; i++) {
                if (sizes[i] == 0) {
                    // The slot holds the same BitmapFont object as the previous slot; no new font
                    // is generated.
                    GameSession.fonts[i] = GameSession.fonts[i - 1];
                } else {
                    parameter.size = ((AndroidGraphics) Gdx.graphics).height / sizes[i];
                    GameSession.fonts[i] = generator.generateFont(parameter);
                    GameSession.fonts[i].data.markupEnabled = true;
                }
            }
            // sizes[7] is 13, so the label font has the same height/13 size as fonts[7], though
            // without markup.
            parameter.size = ((AndroidGraphics) Gdx.graphics).height / sizes[7];
            GameSession.labelFont = generator.generateFont(parameter);

            // Шрифт для таймера.
            parameter.characters = "0123456789:+";
            // sizes[1] is 30, so the timer font is bold, green and height/30 in size.
            parameter.size = ((AndroidGraphics) Gdx.graphics).height / sizes[1];
            parameter.color = Color.GREEN;
            GameSession.timerFont = boldGenerator.generateFont(parameter);
            // The generators are freed once every font exists; the generated fonts stay usable
            // until dispose().
            generator.dispose();
            boldGenerator.dispose();

            // Именованные цвета для разметки текста.
            Colors.map.clear();
            Colors.put("@a72", Color.BLACK);
            Colors.put("@b72", Color.BLACK);
            Colors.put("@c72", Color.BLACK);

            batch = new SpriteBatch();

            GameSession.statusText = "";
            {
                TextureAtlas.AtlasRegion sleepRegion = linearData.findUnindexedRegion("GUI/Parameter/dream");
                GameSession.sleepBar = new ProgressItem(sleepRegion, "Сонливость", false, 300);
            }
            {
                TextureAtlas.AtlasRegion hungerRegion = linearData.findUnindexedRegion("GUI/Parameter/hunger");
                GameSession.hungerBar = new ProgressItem(hungerRegion, "Голод", false, 900);
            }
            {
                TextureAtlas.AtlasRegion thirstRegion = linearData.findUnindexedRegion("GUI/Parameter/thirst");
                GameSession.thirstBar = new ProgressItem(thirstRegion, "Жажда", false, 900);
            }
            {
                TextureAtlas.AtlasRegion needRegion = linearData.findUnindexedRegion("GUI/Parameter/need");
                GameSession.needBar = new ProgressItem(needRegion, "Нужда", false, 450);
            }
            {
                TextureAtlas.AtlasRegion healthRegion = linearData.findUnindexedRegion("GUI/Parameter/health");
                GameSession.healthBar = new ProgressItem(healthRegion, "Здоровье", true, 100);
            }
            {
                TextureAtlas.AtlasRegion cleanRegion = linearData.findUnindexedRegion("GUI/Parameter/clean");
                GameSession.cleanBar = new ProgressItem(cleanRegion, "Чистота", true, 100);
            }

            // Карта шириной 1000 единиц, высота по пропорциям экрана.
            {
                AndroidGraphics graphics = (AndroidGraphics) Gdx.graphics;
                // The float cast makes this a real division; a 1920x1080 landscape screen gives
                // 1080/1920*1000 = 562.5 map units of height, keeping the screen's proportions.
                float mapHeight = (float) graphics.height / graphics.width * 1000.0F;
                // This builds MapScreen.instance, which the input setup and later code use.
                MapScreen.ensureInstance(new StretchViewport(1000.0F, mapHeight), batch);
            }
            // ScreenViewport works in screen pixels, unlike the map's fixed width of 1000 units.
            FightScreen.create(new ScreenViewport(), batch);

            // Chat, session and action panel are built after both screens exist; their socket
            // handlers are added only once the socket is created below.
            ChatWindow.init();
            GameSession.initSession();
            ActionPanel.init();

            // Ввод: сначала бой, затем жесты карты, затем сама карта.
            Input input = Gdx.input;
            InputProcessor[] processors = new InputProcessor[3];
            processors[0] = FightScreen.instance;
            // These are the libGDX gesture settings: a tap half-square of 20 pixels, a tap
            // interval of 0.4 s, a long press of 1.1 s and a fling limit of 0.15 s, with the
            // gestures going to the map.
            processors[1] = new GestureDetector(20.0F, 0.4F, 1.1F, 0.15F, MapScreen.instance);
            processors[2] = MapScreen.instance;
            // InputMultiplexer offers each event to the processors in array order until one
            // handles it, so the fight screen can take a touch before the map sees it.
            input.setInputProcessor(new InputMultiplexer(processors));

            IO.Options options = new IO.Options();
            options.path = "/ws/cw3/socket.io";
            // Waits between reconnection attempts start at 10 s and grow to at most 20 s.
            options.reconnectionDelay = 10000L;
            options.reconnectionDelayMax = 20000L;
            // A negative timeout gives the connection attempt no time limit.
            options.timeout = -1L;
            try {
                // If this throws, the error is only reported, and the lines below use whatever
                // GameSession.socket already held.
                GameSession.socket = IO.socket("https://game.example", options);
            } catch (Exception e1) {
                host.reportError(e1);
            }
            // "transport" is an event of the manager, so it is registered on io() rather than on
            // the socket.
            GameSession.socket.io().on("transport", new TransportHandler());
            // PongListener and ConnectedListener both set connected, which gates all work in render().
            GameSession.socket.on("ping", new PongListener());
            GameSession.socket.on("was connected", new ConnectedListener());
            GameSession.socket.on("connect_error", new ConnectErrorListener());
            GameSession.socket.on("two tabs", new TwoTabsListener());
            GameSession.socket.on("show error", new ShowErrorListener());
            GameSession.socket.on("info", new InfoListener());
            GameSession.socket.on("reload", new ReloadListener());
            GameSession.socket.on("punish", new PunishListener());
            // Game events start here, one listener per event; socket.io runs them on its own event
            // thread, not the render thread.
            GameSession.socket.on("update", new UpdateListener());
            GameSession.socket.on("data", new DataListener());
            GameSession.socket.on("pick", new PickListener());
            GameSession.socket.on("put", new PutListener());
            GameSession.socket.on("field", new FieldListener());
            GameSession.socket.on("location", new LocationListener());
            GameSession.socket.on("move", new MoveListener());
            GameSession.socket.on("update cat", new UpdateCatListener());
            GameSession.socket.on("fight rotate", new FightRotateListener());
            GameSession.socket.on("fight stopRotate", new FightStopRotateListener());
            GameSession.socket.on("fight energy", new FightEnergyListener());
            GameSession.socket.on("thing cage", new ThingCageListener());
            GameSession.socket.on("add puddle", new AddPuddleListener());
            GameSession.socket.on("remove puddle", new RemovePuddleListener());
            GameSession.socket.on("smell field", new SmellFieldListener());
            // Chat and action handlers are added before connect(), so they are in place before the
            // first event arrives.
            ChatWindow.registerHandlers();
            ActionPanel.registerActions();
            // connect() starts the connection in the background; render() stays idle until "ping"
            // or "was connected" sets connected.
            GameSession.socket.connect();
            paused = false;
            // Debug drawing starts off on both screens, which matches paused being false.
            MapScreen.instance.setDebugAll(false);
            FightScreen.instance.setDebugAll(false);
        } catch (Throwable thrown) {
            // rethrow never returns; the throw keyword here only marks this path as leaving the
            // method.
            throw rethrow(thrown);
        }
    }

    /**
     * Creates the shared instance lazily. dispose() clears it, so the next call builds a new object.
     */
    public static synchronized GameApp getInstance() {
        // Because the method is synchronized, threads that call it at the same time share one
        // object.
        if (instance == null) {
            instance = new GameApp();
        }
        return instance;
    }

    public static boolean isLoaded() {
        return loaded;
    }

    @Override
    public void dispose() {
        // Undoes create(): fonts, bars, screens, chat, action panel, atlases, batch and socket, leaving
        // the statics null.
        super.dispose();
        // Leaving the game ends the /cw4 update rounds.
        loaded = false;
        // Each font owns its own textures, so it is disposed rather than simply dropped.
        GameSession.font.dispose();
        GameSession.labelFont.dispose();
        GameSession.timerFont.dispose();
        // A GdxRuntimeException from any slot stops the loop, and the slots after it keep their
        // values.
        for (int i = 0; i < GameSession.fonts.length; i++) {
            try {
                if (GameSession.fonts[i] != null) GameSession.fonts[i].dispose();
                GameSession.fonts[i] = null;
            } catch (GdxRuntimeException e) {
                break;
            }
        }
        GameSession.sleepBar = null;
        GameSession.hungerBar = null;
        GameSession.thirstBar = null;
        GameSession.needBar = null;
        GameSession.healthBar = null;
        GameSession.cleanBar = null;

        MapScreen.instance.dispose();
        // Emptying MapMarker's clan texture map means the next run starts without this run's
        // entries.
        MapMarker.clanTextures.clear();
        FightScreen.instance.dispose();

        // Each chat, player and panel static is nulled right after its own call, so no reference
        // from this run outlives dispose().
        ChatWindow.chatStage = null;
        ChatWindow.unreadChatCount = 0;
        ChatWindow.unreadMessageCount = 0;
        // detach() takes the actor out of its group, or out of the stage root, before the
        // reference is dropped.
        ChatWindow.background.detach();
        ChatWindow.background = null;
        // For these actors clear() drops children, actions and listeners, and remove() takes the
        // actor out of its parent.
        ChatWindow.chatTable.clear();
        ChatWindow.chatTable.remove();
        ChatWindow.chatTable = null;
        ChatWindow.hintLabel.clear();
        ChatWindow.hintLabel = null;
        ChatWindow.volumeSlider.clear();
        ChatWindow.volumeSlider = null;
        ChatWindow.inputField.clear();
        ChatWindow.inputField = null;
        ChatWindow.suggestionPane.clear();
        ChatWindow.suggestionPane.remove();
        ChatWindow.suggestionPane = null;
        ChatWindow.chatScrollPane.clear();
        ChatWindow.chatScrollPane.remove();
        ChatWindow.chatScrollPane = null;
        ChatWindow.suggestionList.clear();
        ChatWindow.suggestionList.remove();
        ChatWindow.suggestionList = null;
        ChatWindow.copyButton.clear();
        ChatWindow.copyButton = null;
        ChatWindow.pasteButton.clear();
        ChatWindow.pasteButton = null;
        ChatWindow.sendButton.clear();
        ChatWindow.sendButton = null;
        ChatWindow.suggestionBackground.clear();
        ChatWindow.suggestionBackground = null;
        // The collection is emptied in place rather than nulled, so the same object serves the
        // next run; the ActionPanel collections below are handled the same way.
        ChatWindow.seenMessageIds.clear();

        GameSession.rootActor = null;
        // playerActor is detached from its parent before it is nulled, while rootActor is only
        // nulled.
        GameSession.playerActor.detach();
        GameSession.playerActor = null;

        ActionPanel.scrollPane.clear();
        ActionPanel.scrollPane = null;
        ActionPanel.actionTable.clear();
        ActionPanel.actionTable = null;
        ActionPanel.actionWindow.detach();
        ActionPanel.actionWindow = null;
        ActionPanel.mainIds.clear();
        ActionPanel.groupIds.clear();
        ActionPanel.buttons.clear();
        ActionPanel.extraIds.clear();

        // Atlases and batch are released last, after every actor that could draw with them.
        linearData.dispose();
        nearestData.dispose();
        batch.dispose();
        batch = null;

        // The socket is disconnected before it is nulled, so this run's listeners stop receiving
        // events.
        GameSession.socket.disconnect();
        GameSession.socket.disconnect();
        GameSession.socket = null;
        instance = null;
    }

    @Override
    public void render() {
        // The screen is cleared every frame, so until connected is true only the black clear color
        // shows.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        if (connected) {
            // Both screens advance by the same frame delta.
            float delta = ((AndroidGraphics) Gdx.graphics).getDeltaTime();
            MapScreen.instance.act(delta);
            // Карта не рисуется, пока открыт чат или идёт занятое состояние сессии.
            if (!ChatWindow.isChatOpen()
                    && !GameSession.isBusy()) {
                MapScreen.instance.draw();
            }
            // The fight screen acts and draws on every connected frame after the map, so it
            // appears above it.
            FightScreen.instance.act(delta);
            FightScreen.instance.draw();
        }
    }

    /**
     * Debug outlines on both screens follow the pause flag.
     */
    public static void setPaused(boolean value) {
        paused = value;
        MapScreen.instance.setDebugAll(value);
        FightScreen.instance.setDebugAll(value);
    }

    /**
     * Shows the text as an error, then reports it wrapped in a new Exception, whose stack trace
     * starts at this call.
     */
    public static void showError(String message) {
        host.showMessage(message, true);
        host.reportError(new Exception(message));
    }

    // Пробрасывает исключение, не объявляя его в сигнатуре.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast does nothing at run time, so the original Throwable is thrown
        // unchanged; callers let T be inferred as RuntimeException, so they need no throws clause.
        throw (T) thrown;
    }

}
