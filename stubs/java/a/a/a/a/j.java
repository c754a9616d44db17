// Stand-in for the Android support library's Fragment: a transaction attaches it to its activity and puts its view into the container u.
package a.a.a.a;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class j {
    /** The manager that added this fragment. */
    public m p_2;
    /** Id of the container view the fragment's view goes into. */
    public int u;
    public int v;
    k activity;
    View view;

    public k c() {
        return activity;
    }

    public Resources i() {
        return activity.getResources();
    }

    /** onCreateView: the view put into the container, or null for none. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Called after the fragment's view has been taken out of its container. */
    public void onDestroyView() {
    }
}
