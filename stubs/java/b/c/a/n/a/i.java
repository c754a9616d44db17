// Stand-in for libGDX's AndroidFragmentApplication (obfuscated name): a Fragment holding the app's parts; its view's removal ends the game.
package b.c.a.n.a;

import android.util.Log;

import java.util.ArrayList;

public class i extends a.a.a.a.j implements b.c.a.n.a.a_2 {
    public l T;
    public com.badlogic.gdx.backends.android.AndroidInput U;
    public c_2 V;
    public g W;
    public p X;
    public d_2 Y;
    /** The game. */
    public b.c.a.b_2 Z;
    private final ArrayList<Runnable> posted = new ArrayList<>();
    private final ArrayList<h> lifecycle = new ArrayList<>();

    /** addLifecycleListener */
    public void a(h listener) {
        synchronized (lifecycle) {
            lifecycle.add(listener);
        }
    }

    /** error */
    public void a(String tag, String message, Throwable exception) {
        Log.e(tag, message, exception);
    }

    /** postRunnable: runs on the main thread before the next frame. */
    public void a(Runnable runnable) {
        synchronized (posted) {
            posted.add(runnable);
        }
    }

    void runPosted() {
        Runnable[] work;
        synchronized (posted) {
            work = posted.toArray(new Runnable[0]);
            posted.clear();
        }
        for (Runnable runnable : work) runnable.run();
    }

    /** getFiles */
    public b.c.a.d_2 s() {
        return W;
    }

    /** getNet */
    public b.c.a.l t() {
        return X;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (T != null) T.end();
        synchronized (lifecycle) {
            for (h listener : lifecycle) listener.a();
            lifecycle.clear();
        }
    }

    /** Callbacks: implemented by the hosting activity. */
    public interface a_2 {
    }
}
