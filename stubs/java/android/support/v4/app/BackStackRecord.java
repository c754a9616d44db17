// Stand-in for the Android support library's BackStackRecord: its ops add fragments' views to their containers and remove them, at commit.
package android.support.v4.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class BackStackRecord extends FragmentTransaction {
    public final FragmentManager mManager;
    private final ArrayList<BackStackRecord.Op> ops = new ArrayList<>();

    BackStackRecord(FragmentManager manager) {
        mManager = manager;
    }

    public void addOp(BackStackRecord.Op op) {
        ops.add(op);
    }

    /** Runs the queued ops at once, in order; returns -1 (not on the back stack). */
    public int commit() {
        for (BackStackRecord.Op op : ops) {
            Fragment fragment = op.fragment;
            if (op.cmd == 1) {
                FragmentActivity activity = mManager.activity;
                fragment.activity = activity;
                ViewGroup container = activity.findViewById(fragment.mContainerId);
                fragment.view = fragment.onCreateView(activity.getLayoutInflater(), container, null);
                if (fragment.view != null) container.addView(fragment.view);
            } else if (op.cmd == 3) {
                View view = fragment.view;
                fragment.view = null;
                if (view != null && view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
                fragment.onDestroyView();
            }
        }
        ops.clear();
        return -1;
    }

    /** One operation: cmd is the command (1 add, 3 remove), fragment the fragment. */
    public static class Op {
        public int cmd;
        public Fragment fragment;
    }
}
