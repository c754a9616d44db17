/*
 * Loads a remote resource through a local cache file named by the cache key. If a cached copy
 * exists when the run starts, that copy is posted to the target at once through CallbackInvoker,
 * and the server's Last-Modified time decides whether to fetch again. A fetch streams the body
 * into a temporary file, checks its length, and renames it over the cache file before GameSession
 * is notified. Failures fall back to GameSession.loadTexture with the same key.
 */
package app.net;

import app.game.GameApp;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidFiles;
import com.badlogic.gdx.backends.android.AndroidFragmentApplication;
import com.badlogic.gdx.backends.android.AndroidNet;
import app.session.GameSession;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.net.URL;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.net.NetJavaImpl;

public final class ResourceDownloader implements Runnable {
    public final String cacheKey, callbackName, url;
    public final Object target;

    @Override
    public void run() {
        // Stays true when no cached copy exists or when the freshness check throws, so both cases
        // download.
        boolean download = true;
        FileHandle cached = ((AndroidFiles) Gdx.files).local(cacheKey);
        // A cached copy is handed over at once; it is fetched again only when the server's copy is newer
        if (cached.exists()) try {
            ((AndroidFragmentApplication) Gdx.app).postRunnable(new CallbackInvoker(target, callbackName, cached));
            URL url = new URL(this.url);
            long current = url.openConnection().getLastModified();
            // For example, a server time of 5000 ms against a local 4000 ms downloads again. A
            // server that sends no Last-Modified yields 0 from URLConnection, so nothing is
            // fetched.
            download = current > cached.lastModified();
        } catch (Exception ex) {
            GameApp.host.reportError(ex);
        }
        if (download) {
            // Writing to "<cacheKey>.tmp" keeps the existing cache file whole until a complete
            // body has been written.
            final FileHandle tempFile = ((AndroidFiles) Gdx.files).local(cacheKey + ".tmp");
            Net.HttpRequest httpGet = new Net.HttpRequest("GET");
            httpGet.timeOut = 5000;
            httpGet.url = url;
            ((AndroidNet) Gdx.net).netJavaImpl.sendHttpRequest(httpGet, new Net.HttpResponseListener() {
                public void handleHttpResponse(Net.HttpResponse httpResponseValue) {
                    NetJavaImpl.HttpClientResponse response = (NetJavaImpl.HttpClientResponse)httpResponseValue;
                    try {
                        // Both streams are closed before the file's length is checked.
                        try (InputStream input = response.getResultAsStream(); OutputStream output = tempFile.write(false)) {
                            byte[] buf = new byte[1024];
                            int count;
                            while ((count = input.read(buf, 0, buf.length)) != -1)
                                output.write(buf, 0, count);
                        }
                        if (response.status.statusCode == 200) {
                            // A length mismatch discards the file: a header of 2048 with 2000
                            // bytes written loads cacheKey again. Without the header this check
                            // is skipped.
                            if (
                                response.connection.getHeaderFields().containsKey("Content-Length")
                                && Long.parseLong(response.connection.getHeaderField("Content-Length")) != tempFile.file().length()
                            ) {
                                tempFile.file().delete();
                                GameSession.loadTexture(target, callbackName, cacheKey);
                                return;
                            }
                            tempFile.file().renameTo(cached.file());
                            GameSession.notifyDownload(target, callbackName, cached);
                        }
                        // Any status other than 200 also ends here, without a callback.
                        return;
                    } catch (NullPointerException | SocketTimeoutException ignored) {
                    } catch (Exception ex) {
                        // Errors other than a null pointer or a socket timeout are reported before
                        // the fallback load below.
                        GameApp.host.reportError(ex);
                    }
                    // Reached only after an exception. The key is loaded again.
                    GameSession.loadTexture(target, callbackName, cacheKey);
                }

                public void failed(Throwable throwable) {
                    GameApp.host.reportError((Exception)throwable);
                }
            });
        }
    }

    /**
     * The argument order differs from the field order: cache key, target, callback method name,
     * then the URL.
     */
    public ResourceDownloader(String name, Object obj, String callback, String resourceUrl) {
        cacheKey = name;
        target = obj;
        callbackName = callback;
        url = resourceUrl;
    }
}
