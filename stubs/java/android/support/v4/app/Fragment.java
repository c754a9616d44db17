// Stand-in for the Android support library's Fragment: a transaction attaches it to its activity and puts its view into the container mContainerId.
package android.support.v4.app;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    /** The manager that added this fragment. */
    public FragmentManager mFragmentManager;
    /** Id of the container view the fragment's view goes into. */
    public int mContainerId;
    public int mFragmentId;
    FragmentActivity activity;
    View view;

    public FragmentActivity getActivity() {
        return activity;
    }

    public Resources getResources() {
        return activity.getResources();
    }

    /** The view put into the container, or null for none. */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Called after the fragment's view has been taken out of its container. */
    public void onDestroyView() {
    }
}
