// Stand-in for the Android support library's FragmentManager: begins transactions on its activity's views.
package a.a.a.a;

public class m {
    final k activity;

    m(k activity) {
        this.activity = activity;
    }

    /** beginTransaction */
    public t a() {
        return new d_2(this);
    }
}
