// Stand-in for libGDX's AndroidAudio: the game plays no sound, so it holds nothing.
package com.badlogic.gdx.backends.android;

import android.content.Context;

public class AndroidAudio {
    public AndroidAudio(Context context, AndroidApplicationConfiguration config) {
    }
}
