// Stand-in for the Android support library's BackStackRecord: its ops add fragments' views to their containers and remove them, at commit.
package a.a.a.a;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class d_2 extends t {
    public final m a_5;
    private final ArrayList<a_2> ops = new ArrayList<>();

    d_2(m manager) {
        a_5 = manager;
    }

    public void a(a_2 op) {
        ops.add(op);
    }

    /** commit: runs the queued ops at once, in order; returns -1 (not on the back stack). */
    public int a() {
        for (a_2 op : ops) {
            j fragment = op.b;
            if (op.a == 1) {
                k activity = a_5.activity;
                fragment.activity = activity;
                ViewGroup container = activity.findViewById(fragment.u);
                fragment.view = fragment.a(activity.getLayoutInflater(), container, null);
                if (fragment.view != null) container.addView(fragment.view);
            } else if (op.a == 3) {
                View view = fragment.view;
                fragment.view = null;
                if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
                fragment.onDestroyView();
            }
        }
        ops.clear();
        return -1;
    }

    /** One operation: a is the command (1 add, 3 remove), b the fragment. */
    public static class a_2 {
        public int a;
        public j b;
    }
}
