// Stand-in for libGDX's AndroidInputThreePlus: the AndroidInput the game fragment picks on API 12 and later.
package com.badlogic.gdx.backends.android;

import android.content.Context;
import com.badlogic.gdx.Application;

public class AndroidInputThreePlus extends AndroidInput {
    public AndroidInputThreePlus(Application application, Context context, Object view, AndroidApplicationConfiguration config) {
        super(application, context, view, config);
    }
}
