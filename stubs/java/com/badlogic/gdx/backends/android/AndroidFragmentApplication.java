// Stand-in for libGDX's AndroidFragmentApplication: a Fragment holding the app's parts; its view's removal ends the game.
package com.badlogic.gdx.backends.android;

import android.util.Log;

import java.util.ArrayList;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.LifecycleListener;
import com.badlogic.gdx.Net;
import android.support.v4.app.Fragment;

public class AndroidFragmentApplication extends Fragment implements AndroidApplicationBase {
    public AndroidGraphics graphics;
    public com.badlogic.gdx.backends.android.AndroidInput input;
    public AndroidAudio audio;
    public AndroidFiles files;
    public AndroidNet net;
    public AndroidClipboard clipboard;
    /** The game. */
    public ApplicationAdapter listener;
    private final ArrayList<Runnable> posted = new ArrayList<>();
    private final ArrayList<LifecycleListener> lifecycle = new ArrayList<>();

    public void addLifecycleListener(LifecycleListener listener) {
        synchronized (lifecycle) {
            lifecycle.add(listener);
        }
    }

    public void error(String tag, String message, Throwable exception) {
        // Logs at any log level here, unlike libGDX, which drops errors when its log level is set
        // to none.
        Log.e(tag, message, exception);
    }

    /** Runs on the main thread before the next frame. */
    public void postRunnable(Runnable runnable) {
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

    public Files getFiles() {
        return files;
    }

    public Net getNet() {
        return net;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (graphics != null) graphics.end();
        synchronized (lifecycle) {
            for (LifecycleListener listener : lifecycle) listener.dispose();
            lifecycle.clear();
        }
    }

    /** Implemented by the hosting activity. */
    public interface Callbacks {
    }
}
