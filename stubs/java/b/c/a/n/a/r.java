// Stand-in for libGDX's AndroidVisibilityListener (obfuscated name): keeps immersive mode on when system bars come back.
package b.c.a.n.a;

import android.view.View;

public class r {
    public void createListener(a_2 application) {
        final View view = ((i) application).T.a;
        view.setOnSystemUiVisibilityChangeListener(visibility -> view.setSystemUiVisibility(5894));
    }
}
