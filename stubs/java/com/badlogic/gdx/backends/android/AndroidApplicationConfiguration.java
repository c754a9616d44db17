// Stand-in for libGDX's AndroidApplicationConfiguration.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.backends.android.surfaceview.FillResolutionStrategy;

public class AndroidApplicationConfiguration {
    public boolean useWakelock;
    /**
     * Null unless set here, unlike libGDX, which defaults it to a FillResolutionStrategy.
     */
    public FillResolutionStrategy resolutionStrategy;
    public boolean useImmersiveMode;
}
