// Stand-in for socket.io's IO under its obfuscated name: copies the obfuscated options into the real ones and opens a real socket.
package c.a.b;

import io.socket.client.IO;

import java.net.URISyntaxException;

public class b_2 {
    public static e a(String uri, a_2 options) throws URISyntaxException {
        IO.Options real = new IO.Options();
        real.path = options.b;
        real.reconnectionDelay = options.t;
        real.reconnectionDelayMax = options.u;
        real.timeout = options.y;
        return new e(IO.socket(uri, real));
    }

    /** IO.Options: b path, t reconnectionDelay, u reconnectionDelayMax, y timeout (ms, -1 for none). */
    public static class a_2 {
        public String b;
        public long t;
        public long u;
        public long y;
    }
}
