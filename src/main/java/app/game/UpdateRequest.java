/*
 * Runs one update round over HTTP. It posts the event cursor (lastId, lastEvent, lastTime) with
 * the player's id, token and coordinates from GameApp.state, then stores the first three
 * pipe-separated reply fields back into the cursor, so each round feeds the next. LoginRequest
 * runs it in a loop, and GameApp.state must already hold at least five entries.
 */
package app.game;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public final class UpdateRequest implements Runnable {
    public void run() {
        try {
            // Before the first reply the cursor fields are null, and string concatenation sends
            // them as the text "null".
            String data = "lastid=" + GameApp.lastId + "&lastevent=" + GameApp.lastEvent + "&fps=243.039&time=" + GameApp.lastTime + "&myid=" + GameApp.state[0] + "&token=" + GameApp.state[1] + "&version=14&x=" + GameApp.state[2] + "&y=" + GameApp.state[3] + "&z=" + GameApp.state[4];
            HttpURLConnection conn = (HttpURLConnection) new URL("https://game.example/server_cw4/update").openConnection();
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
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
                        // A reply with fewer than three fields throws part way, and the catch
                        // below only reports it; any fields already assigned keep their new
                        // values.
                        String[] response = builder.toString().split("\\|");
                        GameApp.lastId = response[0];
                        GameApp.lastEvent = response[1];
                        GameApp.lastTime = response[2];
                        return;
                    }
                }
            }
        } catch (Exception e) {
            GameApp.host.reportError(e);
        }
    }
}
