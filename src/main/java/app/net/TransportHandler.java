/*
 * Registered for a transport event, it hooks that transport's request headers. Each request then
 * carries a fixed Origin and a Cookie built from the host's localized "token" value, as
 * "mobile=1;token=<value>;".
 */
package app.net;

import app.game.GameApp;

import io.socket.engineio.client.Transport;

import java.util.Collections;
import java.util.Map;
import io.socket.emitter.Emitter;

public final class TransportHandler implements Emitter.Listener {
    @Override
    public void call(Object... args) {
        ((Transport)args[0]).on("requestHeaders", new Emitter.Listener() {
            @SuppressWarnings("unchecked")
            @Override
            public void call(Object... args) {
                Map headers = (Map)args[0];
                headers.put("Origin", Collections.singletonList("https://game.example"));
                headers.put("Cookie", Collections.singletonList("mobile=1;token=" + GameApp.host.localize("token") + ";"));
            }
        });
    }
}
