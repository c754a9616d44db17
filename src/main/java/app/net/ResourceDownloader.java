package app.net;

import app.game.GameApp;
import b.c.a.e_2;
import b.c.a.n.a.g;
import b.c.a.n.a.i;
import b.c.a.n.a.p;
import app.session.GameSession;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.net.URL;

public final class ResourceDownloader implements Runnable {
    public final String cacheKey, callbackName, url;
    public final Object target;

    @Override
    public void run() {
        boolean download = true;
        b.c.a.o.a_2 cached = ((g) e_2.d).c(cacheKey);
        // A cached copy is handed over at once; it is fetched again only when the server's copy is newer
        if (cached.a()) try {
            ((i) e_2.a).a(new CallbackInvoker(target, callbackName, cached));
            // The cached copy has already been handed over, so the check below can only decide
            // whether to fetch again.
            URL url = new URL(this.url);
            long current = url.openConnection().getLastModified();
            // URLConnection gives 0 when the server sends no Last-Modified, so such a resource is
            // never fetched again once cached.
            download = current > cached.c();
        } catch (Exception ex) {
            // A failed check leaves download true, so the resource is fetched anyway.
            GameApp.host.reportError(ex);
        }
        if (download) {
            // The body goes to a separate .tmp file, so the cached file is replaced only after a
            // complete 200 response.
            final b.c.a.o.a_2 tempFile = ((g) e_2.d).c(cacheKey + ".tmp");
            b.c.a.l.a_2 httpGet = new b.c.a.l.a_2("GET");
            httpGet.d = 5000;
            httpGet.b = url;
            ((p) e_2.e).a.a(httpGet, new b.c.a.l.c_2() {
                public void a(b.c.a.l.b_2 httpResponseValue) {
                    b.c.a.s.b_2.c_2 response = (b.c.a.s.b_2.c_2)httpResponseValue;
                    try {
                        // Both streams are closed before the file's length is checked.
                        try (InputStream input = response.a(); OutputStream output = tempFile.a(false)) {
                            byte[] buf = new byte[1024];
                            int count;
                            // The whole body is written before the status is checked. Only a 200
                            // leads to a rename and a callback.
                            while ((count = input.read(buf, 0, buf.length)) != -1)
                                output.write(buf, 0, count);
                        }
                        if (response.b.a == 200) {
                            // A length mismatch discards the file: a header of 2048 with 2000
                            // bytes written loads cacheKey again. Without the header this check
                            // is skipped.
                            if (
                                response.a.getHeaderFields().containsKey("Content-Length")
                                && Long.parseLong(response.a.getHeaderField("Content-Length")) != tempFile.b().length()
                            ) {
                                tempFile.b().delete();
                                GameSession.loadTexture(target, callbackName, cacheKey);
                                return;
                            }
                            tempFile.b().renameTo(cached.b());
                            GameSession.notifyDownload(target, callbackName, cached);
                        }
                        return;
                    } catch (NullPointerException | SocketTimeoutException ignored) {
                    } catch (Exception ex) {
                        GameApp.host.reportError(ex);
                    }
                    // Reached only after an exception. The key is loaded again.
                    GameSession.loadTexture(target, callbackName, cacheKey);
                }

                // A failed request is reported, and the target gets no callback.
                public void a(Throwable throwable) {
                    GameApp.host.reportError((Exception)throwable);
                }
            });
        }
    }

    public ResourceDownloader(String name, Object obj, String callback, String resourceUrl) {
        cacheKey = name;
        target = obj;
        callbackName = callback;
        url = resourceUrl;
    }
}
