// Stand-in for libGDX's NetJavaImpl : sends HTTP requests with HttpURLConnection on worker threads.
package com.badlogic.gdx.net;

import com.badlogic.gdx.Net;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetJavaImpl {
    /** The response or the failure goes to the listener on a worker thread. */
    public void sendHttpRequest(final Net.HttpRequest request, final Net.HttpResponseListener listener) {
        new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(request.url).openConnection();
                connection.setRequestMethod(request.httpMethod);
                connection.setConnectTimeout(request.timeOut);
                connection.setReadTimeout(request.timeOut);
                connection.connect();
                HttpClientResponse response = new HttpClientResponse(connection);
                listener.handleHttpResponse(response);
            } catch (Exception e) {
                listener.failed(e);
            } finally {
                if (connection != null) connection.disconnect();
            }
        }, "NetThread").start();
    }

    public static class HttpClientResponse implements Net.HttpResponse {
        public final HttpURLConnection connection;
        public final HttpStatus status;

        public HttpClientResponse(HttpURLConnection connection) throws IOException {
            this.connection = connection;
            status = new HttpStatus(connection.getResponseCode());
        }

        /** The body, or the error body for a failed status. */
        public InputStream getResultAsStream() throws IOException {
            return status.statusCode < 400 ? connection.getInputStream() : connection.getErrorStream();
        }
    }
}
