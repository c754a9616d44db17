// Stand-in for AndroidFragmentApplication's lifecycle listener (obfuscated name): told when the app is disposed.
package b.c.a.n.a;

public class h {
    private final i app;

    public h(i app) {
        this.app = app;
    }

    /** dispose: the audio stand-in holds nothing, so only the reference is dropped. */
    public void a() {
        app.V = null;
    }
}
