// Stand-in for libGDX's FillResolutionStrategy (obfuscated name): the game view fills the space it is given.
package b.c.a.n.a.s;

import android.view.View;

public class a_2 {
    /** calcMeasures: width and height for the view's measure specs. */
    public int[] a(int widthMeasureSpec, int heightMeasureSpec) {
        return new int[] {View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec)};
    }
}
