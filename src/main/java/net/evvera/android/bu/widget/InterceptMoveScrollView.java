package net.evvera.android.bu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * ScrollView that takes vertical moves from its children: once a move goes further up or down
 * than the touch slop, the scroll view intercepts it and scrolls, even over a nested list.
 */
public class InterceptMoveScrollView extends ScrollView {

    private int touchSlop;
    private float downX;
    private float downY;

    public InterceptMoveScrollView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public InterceptMoveScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                if (dy > touchSlop && dy > dx) {
                    return true;
                }
                break;
        }
        // DOWN still goes through super so the scroll view knows where the gesture started.
        return super.onInterceptTouchEvent(ev);
    }
}
