package net.evvera.android.bu.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

public class CostMoveRecyclerView extends RecyclerView {

    /**
     * Parent that is told not to intercept; bindInterceptLayout must be called before the first
     * touch, or dispatchTouchEvent dereferences null on ACTION_DOWN.
     */
    private ViewGroup mViewGroup;
    private int mLastY = 0;

    public CostMoveRecyclerView(Context context) {
        super(context);
    }

    public CostMoveRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CostMoveRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void bindInterceptLayout(ViewGroup viewGroup) {
        mViewGroup = viewGroup;
    }

    // keeps the bound parent from intercepting touches while this list is touched
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A RecyclerView that stops one bound ancestor from stealing its touch gestures. On DOWN
        // and MOVE it asks that parent not to intercept, then passes the event on unchanged.
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            // Requesting on both DOWN and MOVE repeats the request during a drag; UP and CANCEL
            // fall through untouched.
            case MotionEvent.ACTION_DOWN:
                mViewGroup.requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                mViewGroup.requestDisallowInterceptTouchEvent(true);
                break;
        }
        mLastY = y;
        // The event still reaches the normal RecyclerView handling, so scrolling works as usual;
        // only the parent's interception is blocked.
        return super.dispatchTouchEvent(ev);
    }
}
