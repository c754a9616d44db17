// Starts the app under Robolectric with the stand-in game server, lets it play its sample session and prints what both sides saw.
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.CookieManager;
import android.widget.Toast;
import app.move.MapScreen;
import app.ui.chat.ChatWindow;
import app.web.CatWebView;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.syvebex.catwar.AndroidLauncher;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.stream.Stream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import server.GameServer;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Robolectric runs the activity, main looper, cookies and toasts in a plain JVM; the single test
 * prints what happened and asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        // The server is up before the activity is built so the app's first connection finds it;
        // the finally block stops it even when setup throws.
        GameServer server = new GameServer();
        server.start();
        try {
            // setup() takes the activity through create, start and resume, so the web view has
            // already loaded a page to read back below.
            AndroidLauncher app = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
            // The game link is followed as the web view's page would: the site's /cw3/ next to the page it loaded.
            String page = shadowOf(CatWebView.get()).getLastLoadedUrl();
            // GameServer records each handshake's Cookie header, so the printed handshakes show
            // whether this token reached the socket connection.
            CookieManager.getInstance().setCookie(page, "token=start");
            shadowOf(CatWebView.get()).getWebViewClient().shouldOverrideUrlLoading(CatWebView.get(), URI.create(page).resolve("/cw3/").toString());
            Toast shown = null;
            // Fifty steps give about 5 s of looper time plus 5 s of real time; the sleep lets the
            // server's own threads answer, since update replies wait 300 ms.
            for (int step = 0; step < 50; step++) {
                // At step 30, about 3 s in, the message goes to every connected client.
                if (step == 30) server.emit("info", "Добро пожаловать!");
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(100);
                // Compared by identity, so a repeated text still prints; two toasts within one
                // step show only the later.
                if (ShadowToast.getLatestToast() != shown) {
                    shown = ShadowToast.getLatestToast();
                    System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
                }
            }
            System.out.println("handshakes: " + server.handshakes);
            System.out.println("received: " + server.received);
            System.out.println("posts: " + server.posts);
            // groups and titles are parallel arrays; keep them in the same order.
            Group[] groups = {MapScreen.puddleGroup, MapScreen.itemGroup, MapScreen.catGroup, MapScreen.markerGroup, MapScreen.smellGroup};
            String[] titles = {"puddles", "items", "cats", "markers", "smells"};
            for (int i = 0; i < groups.length; i++) {
                StringBuilder names = new StringBuilder("map " + titles[i] + ":");
                for (Actor a : groups[i].getChildren()) names.append(' ').append(((Actor) a).name);
                System.out.println(names);
            }
            // Walks the app's files folder recursively and prints each file's path relative to it.
            Path files = app.getFilesDir().toPath();
            try (Stream<Path> all = Files.walk(files)) {
                all.filter(Files::isRegularFile).forEach(f -> System.out.println("downloaded: " + files.relativize(f)));
            }
            // Only rows that are a Container holding a Label are printed.
            for (Actor row : ChatWindow.chatTable.children)
                if (row instanceof Container<?> box && box.actor instanceof Label line)
                    System.out.println("chat: " + line.text);
        } finally {
            server.stop();
        }
    }
}
