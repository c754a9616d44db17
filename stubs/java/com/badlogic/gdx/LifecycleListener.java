// Stand-in for AndroidFragmentApplication's lifecycle listener: told when the app is disposed.
package com.badlogic.gdx;

import com.badlogic.gdx.backends.android.AndroidFragmentApplication;

public class LifecycleListener {
    private final AndroidFragmentApplication app;

    public LifecycleListener(AndroidFragmentApplication app) {
        this.app = app;
    }

    /** The audio stand-in holds nothing, so only the reference is dropped. */
    public void dispose() {
        app.audio = null;
    }
}
