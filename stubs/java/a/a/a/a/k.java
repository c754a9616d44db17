// Stand-in for the Android support library's FragmentActivity: an Activity with a fragment manager.
package a.a.a.a;

import android.app.Activity;

public class k extends Activity {
    private final m fragments = new m(this);

    public m d() {
        return fragments;
    }
}
