// Stand-in for the Android support library's FragmentManager: begins transactions on its activity's views.
package android.support.v4.app;

public class FragmentManager {
    final FragmentActivity activity;

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentTransaction beginTransaction() {
        return new BackStackRecord(this);
    }
}
