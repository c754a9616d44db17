/*
 * Ignores the event it is registered for; its arguments are never read.
 */
package app.move;

import io.socket.emitter.Emitter;

public final class AddPuddleListener implements Emitter.Listener {
    @Override
    public void call(Object... params) {
        // do nothing
    }
}
