// Stand-in for libGDX's AndroidVisibilityListener: keeps immersive mode on when system bars come back.
package com.badlogic.gdx.backends.android;

import android.view.View;

public class AndroidVisibilityListener {
    public void createListener(AndroidApplicationBase application) {
        final View view = ((AndroidFragmentApplication) application).graphics.view;
        view.setOnSystemUiVisibilityChangeListener(visibility -> view.setSystemUiVisibility(5894));
    }
}
