// Stand-in for libGDX's FillResolutionStrategy: the game view fills the space it is given.
package com.badlogic.gdx.backends.android.surfaceview;

import android.view.View;

public class FillResolutionStrategy {
    /** Width and height for the view's measure specs. */
    public int[] calcMeasures(int widthMeasureSpec, int heightMeasureSpec) {
        return new int[] {View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec)};
    }
}
