// Stand-in for libGDX's AndroidApplicationBase interface.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.Application;

public interface AndroidApplicationBase extends Application {
}
