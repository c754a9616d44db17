// Stand-in for libGDX's AndroidInputThreePlus: the AndroidInput the game fragment picks on API 12 and later.
package com.badlogic.gdx.backends.android;

import android.content.Context;

public class AndroidInputThreePlus extends AndroidInput {
    public AndroidInputThreePlus(b.c.a.a_2 application, Context context, Object view, b.c.a.n.a.b_2 config) {
        super(application, context, view, config);
    }
}
