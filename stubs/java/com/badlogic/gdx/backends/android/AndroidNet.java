// Stand-in for libGDX's AndroidNet: HTTP through its NetJavaImpl.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.NetJavaImpl;

public class AndroidNet implements Net {
    public final NetJavaImpl netJavaImpl = new NetJavaImpl();

    public AndroidNet(AndroidFragmentApplication app, AndroidApplicationConfiguration config) {
    }
}
