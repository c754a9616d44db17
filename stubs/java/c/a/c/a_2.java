// Stand-in for socket.io's Emitter under its obfuscated name: hands listeners on to the real io.socket.emitter.Emitter it wraps.
package c.a.c;

import io.socket.emitter.Emitter;

public class a_2 {
    /** The real emitter. */
    public final Emitter a;

    public a_2(Emitter emitter) {
        a = emitter;
    }

    /** on: obfuscated listeners and the map's real ones alike. */
    public void b(String event, Emitter.Listener listener) {
        a.on(event, listener);
    }

    /** Emitter.Listener: a real listener whose org.json arguments reach a(...) as f.a.c_2 and f.a.a_2. */
    public interface a_3 extends Emitter.Listener {
        void a(Object... args);

        @Override
        default void call(Object... args) {
            Object[] converted = new Object[args.length];
            for (int index = 0; index < args.length; index++) converted[index] = f.a.c_2.of(args[index]);
            a(converted);
        }
    }
}
