// Stand-in for libGDX's NetJavaImpl (obfuscated name): sends HTTP requests with HttpURLConnection on worker threads.
package b.c.a.s;

import b.c.a.l;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class b_2 {
    /** sendHttpRequest: the response or the failure goes to the listener on a worker thread. */
    public void a(final l.a_2 request, final l.c_2 listener) {
        new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(request.b).openConnection();
                connection.setRequestMethod(request.a);
                connection.setConnectTimeout(request.d);
                connection.setReadTimeout(request.d);
                connection.connect();
                c_2 response = new c_2(connection);
                listener.a(response);
            } catch (Exception e) {
                listener.a(e);
            } finally {
                if (connection != null) connection.disconnect();
            }
        }, "NetThread").start();
    }

    /** HttpStatus */
    public static class a_2 {
        public final int a;

        public a_2(int statusCode) {
            a = statusCode;
        }
    }

    /** HttpClientResponse */
    public static class c_2 implements l.b_2 {
        public final HttpURLConnection a;
        public final a_2 b;

        public c_2(HttpURLConnection connection) throws IOException {
            a = connection;
            b = new a_2(connection.getResponseCode());
        }

        /** getResultAsStream: the body, or the error body for a failed status. */
        public InputStream a() throws IOException {
            return b.a < 400 ? a.getInputStream() : a.getErrorStream();
        }
    }
}
