// Stand-in for the Android support library's SwipeRefreshLayout: a FrameLayout that calls its listener when pulled down from the top.
package android.support.v4.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    private SwipeRefreshLayout.OnRefreshListener listener;
    private boolean refreshing;
    private float startY = Float.NaN;

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Watches the touches passed to the child: a drag that starts while the child is at its top and ends over 64dp lower is a pull. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            boolean childAtTop = getChildCount() == 0 || !getChildAt(0).canScrollVertically(-1);
            startY = childAtTop ? event.getY() : Float.NaN;
        } else if (action == MotionEvent.ACTION_UP) {
            float pulled = event.getY() - startY;
            startY = Float.NaN;
            if (pulled > 64 * getResources().getDisplayMetrics().density && !refreshing) {
                refreshing = true;
                if (listener != null) listener.onRefresh();
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            startY = Float.NaN;
        }
        return super.dispatchTouchEvent(event);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
