/*
 * Checks that textures fetched by key land in the local cache and reach their target. It also
 * checks that a cached file is handed over at once and fetched again only when the server's copy
 * is newer, and that only a complete 200 response replaces the cached file. The http helper runs a
 * loopback server on a background thread that answers every connection with one fixed response. It
 * counts connections in the shared hits field, so tests can assert how many requests were made.
 * Expected bytes come from the stub server's files, and cached bytes come from the app's local
 * storage.
 */
package app.net;

import static org.junit.Assert.*;

import app.GameTestBase;
import app.move.MapScreen;
import app.session.GameSession;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidFiles;
import com.badlogic.gdx.graphics.Texture;

public class ResourceCacheTest extends GameTestBase {
    /** Records the width of each texture handed to it. */
    public static class Target {
        /**
         * A concurrent list, since the test thread polls its size while the app may add to it.
         */
        public final List<Integer> widths = new CopyOnWriteArrayList<>();

        public void set(Texture texture) {
            widths.add(texture.getWidth());
        }
    }

    /**
     * Counts accepted connections across every server that http starts in one test, so later
     * asserts see the running total.
     */
    final AtomicInteger hits = new AtomicInteger();

    static File cache(String key) {
        return ((AndroidFiles) Gdx.files).local(key).file();
    }

    static byte[] served(String key) throws IOException {
        return Files.readAllBytes(new File("stubs/server/files/" + key).toPath());
    }

    /** A plain HTTP server answering every request with this status line and headers, and body. */
    String http(String head, byte[] body) throws IOException {
        // Port 0 takes any free port, bound to loopback only; the real port goes into the returned
        // URL.
        ServerSocket listener = new ServerSocket(0, 9, InetAddress.getByName("127.0.0.1"));
        Thread t = new Thread(() -> {
            // Each accepted socket is closed after one response; an IOException, such as one from
            // accept, ends the thread.
            while (true) try (Socket s = listener.accept()) {
                hits.incrementAndGet();
                BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream()));
                while (!in.readLine().isEmpty()) ;
                // Every response claims the same fixed Last-Modified time and closes the
                // connection, so the body ends where the stream ends.
                s.getOutputStream().write((head + "\r\nLast-Modified: Wed, 01 Jan 2020 00:00:00 GMT\r\n"
                    + "Connection: close\r\n\r\n").getBytes());
                s.getOutputStream().write(body);
            } catch (IOException e) {
                return;
            }
        });
        // Daemon, so the endless accept loop does not hold the JVM open after the tests.
        t.setDaemon(true);
        t.start();
        return "http://127.0.0.1:" + listener.getLocalPort() + "/r";
    }

    void open() {
        openGame();
        waitFor("the own cat", () -> MapScreen.catGroup != null && GameSession.getOwnCat() != null);
    }

    @Test
    public void downloadFillsCacheAndHandsTexture() throws Exception {
        open();
        waitFor("cat colour", () -> GameSession.getOwnCat().colorTexture != null);
        assertArrayEquals(served("composited/ginger.png"), Files.readAllBytes(cache("composited/ginger.png").toPath()));
        assertFalse(cache("composited/ginger.png.tmp").exists());
        // Each entry in /proc/self/fd is a symlink to what a descriptor of this process has open;
        // an entry that can't be read counts as no match.
        try (var fds = Files.list(new File("/proc/self/fd").toPath())) {
            assertFalse("the cached file stays open", fds.anyMatch(fd -> {
                try {
                    return Files.readSymbolicLink(fd).endsWith("composited/ginger.png");
                } catch (IOException e) {
                    return false;
                }
            }));
        }
    }

    @Test
    public void cachedFileHandedAndFetchedOnlyWhenNewer() throws Exception {
        open();
        String url = http("HTTP/1.1 200 OK", served("composited/ginger.png"));
        File file = cache("r/a.png");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), served("things/1.png"));
        // The cached file is newer than the server's fixed Last-Modified, so the server copy is
        // not taken: one request, and one handoff of the 16-wide cached texture.
        file.setLastModified(System.currentTimeMillis());
        Target target = new Target();
        new ResourceDownloader("r/a.png", target, "set", url).run();
        waitFor("cached texture", () -> target.widths.size() == 1);
        // Extra time for any late second handoff or request to show up before the counts are
        // checked.
        idle(300);
        Thread.sleep(300);
        assertEquals(List.of(16), target.widths);
        assertEquals(1, hits.get());
        // 1000 ms after the epoch is older than the server's date, so this run hands over the
        // cached texture again (index 1) and then the downloaded 20-wide one (index 2), with two
        // more requests for a total of 3.
        file.setLastModified(1000);
        new ResourceDownloader("r/a.png", target, "set", url).run();
        waitFor("downloaded texture", () -> target.widths.size() == 3);
        assertEquals(20, (int) target.widths.get(2));
        assertEquals(3, hits.get());
        assertArrayEquals(served("composited/ginger.png"), Files.readAllBytes(file.toPath()));
    }

    @Test
    public void onlyFullOkReplacesCacheAndShortBodyAsksAgain() throws Exception {
        open();
        Target target = new Target();
        // Content-Length 100 with only 10 bytes sent is a short body; the key is then asked again,
        // and the test expects the stub server's 8-wide smell/1.png in both the target and the
        // cache.
        GameSession.downloadTexture(target, "set", http("HTTP/1.1 200 OK\r\nContent-Length: 100", new byte[10]), "smell/1.png");
        waitFor("key asked again", () -> target.widths.equals(List.of(8)));
        assertArrayEquals(served("smell/1.png"), Files.readAllBytes(cache("smell/1.png").toPath()));
        GameSession.downloadTexture(target, "set", http("HTTP/1.1 500 No\r\nContent-Length: 2", "no".getBytes()), "r/b.png");
        // A 500 still writes its 2-byte body to the .tmp file, but the file under the key must not
        // appear and the target gets no new texture.
        waitFor("error body in tmp", () -> cache("r/b.png.tmp").length() == 2);
        idle(300);
        Thread.sleep(300);
        assertFalse(cache("r/b.png").exists());
        assertEquals(1, target.widths.size());
    }
}
