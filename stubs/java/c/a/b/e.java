// Stand-in for socket.io's Socket under an obfuscated name: hands on to the real io.socket.client.Socket.
package c.a.b;

import io.socket.client.Socket;

public class e extends c.a.c.a_2 {
    /** The socket's manager. */
    public final c.a.c.a_2 f_3;

    public e(Socket socket) {
        super(socket);
        f_3 = new c.a.c.a_2(socket.io());
    }

    /** connect */
    public void b() {
        ((Socket) a).connect();
    }

    /** disconnect; a second call changes nothing. */
    public void a() {
        ((Socket) a).disconnect();
    }

    /** emit; org.json values (f.a ones included) go as they are. */
    public void a(String event, Object... args) {
        ((Socket) a).emit(event, args);
    }
}
