/*
 * Logs in over HTTP and then keeps the session updated on the same thread. run() posts the login
 * and a key from the host's localized strings, then splits the pipe-separated reply into
 * GameApp.state. After that it runs one UpdateRequest each second while GameApp.loaded stays true.
 * UpdateRequest reads state indices 0 to 4, so this reply must come first, and run() blocks on the
 * network and on sleep, so it belongs off the render thread.
 */
package app.game;

import app.session.GameSession;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public final class LoginRequest implements Runnable {
    public void run() {
        try {
            // Both values are URL-encoded as UTF-8; if GameSession.login is null, encoding throws,
            // and the catch below only reports it.
            String data = "login=" + URLEncoder.encode(GameSession.login, "UTF-8") + "&pass=" + URLEncoder.encode(GameApp.host.localize("cw4_key"), "UTF-8") + "&version=14";
            HttpURLConnection conn = (HttpURLConnection) new URL("https://game.example/server_cw4/authorization").openConnection();
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // After URL encoding the body is plain ASCII, so its char count matches the bytes
            // written below.
            conn.setRequestProperty("Content-Length", String.valueOf(data.length()));
            conn.connect();
            conn.getOutputStream().write(data.getBytes());
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
                StringBuilder builder = new StringBuilder();
                while (true) {
                    String line = reader.readLine();
                    if (line != null) {
                        builder.append(line);
                    } else {
                        reader.close();
                        // Lines are joined without separators before the split; for example,
                        // "7|abc|10|20|0" gives state {"7", "abc", "10", "20", "0"}.
                        GameApp.state = builder.toString().split("\\|");
                        // Update rounds follow one after another on this thread, a second apart,
                        // until /cw4 or leaving the game clears loaded.
                        while (GameApp.loaded) {
                            new UpdateRequest().run();
                            Thread.sleep(1000);
                        }
                        return;
                    }
                }
            }
        } catch (Exception e) {
            // Failures are only logged; state keeps its previous value, which is null after create().
            GameApp.host.reportError(e);
        }
    }
}
