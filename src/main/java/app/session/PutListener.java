package app.session;

import io.socket.emitter.Emitter;

public final class PutListener implements Emitter.Listener {
    @Override
    public void call(Object... args) {
        // Being put down leaves an empty name rather than null.
        GameSession.carrierName = "";
    }
}
