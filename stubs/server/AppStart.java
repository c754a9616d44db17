// Starts the app under Robolectric with the stand-in game server, lets it play its sample session and prints what both sides saw.
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.CookieManager;
import android.widget.TextView;
import android.widget.Toast;
import app.move.MapScreen;
import app.web.CatWebView;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.syvebex.catwar.AndroidLauncher;
import java.net.URI;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.GameServer;

@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        GameServer server = new GameServer();
        server.start();
        try {
            Robolectric.buildActivity(AndroidLauncher.class).setup();
            // The game link is followed as the web view's page would: the site's /cw3/ next to the page it loaded.
            String page = shadowOf(CatWebView.get()).getLastLoadedUrl();
            CookieManager.getInstance().setCookie(page, "token=start");
            shadowOf(CatWebView.get()).getWebViewClient().shouldOverrideUrlLoading(CatWebView.get(), URI.create(page).resolve("/cw3/").toString());
            for (int step = 0; step < 50; step++) {
                if (step == 30) server.emit("info", "Добро пожаловать!");
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(100);
            }
            System.out.println("handshakes: " + server.handshakes);
            System.out.println("received: " + server.received);
            System.out.println("posts: " + server.posts);
            for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts())
                System.out.println("toast: " + ((TextView) t.getView().findViewById(android.R.id.message)).getText());
            for (Group g : new Group[] {MapScreen.puddleGroup, MapScreen.itemGroup, MapScreen.catGroup, MapScreen.markerGroup, MapScreen.smellGroup}) {
                StringBuilder names = new StringBuilder("map group:");
                for (Actor a : g.getChildren()) names.append(' ').append(a.getName());
                System.out.println(names);
            }
        } finally {
            server.stop();
        }
    }
}
