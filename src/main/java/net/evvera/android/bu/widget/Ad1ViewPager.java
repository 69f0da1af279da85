package net.evvera.android.bu.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class Ad1ViewPager extends ViewPager {
    public Ad1ViewPager(Context context) {
        super(context);
    }

    public Ad1ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height follows the width and ignores heightMeasureSpec, so a pager 1080 px wide measures
        // 432 px tall. The pager measures its pages at that size.
        super.onMeasure(MeasureSpec.makeMeasureSpec(measureWidth(widthMeasureSpec), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(measureHeight(widthMeasureSpec), MeasureSpec.EXACTLY));
    }

    private int measureWidth(int widthMeasureSpec){
        return MeasureSpec.getSize(widthMeasureSpec);
    }

    // height is derived from the width at a 2.5:1 ratio
    private int measureHeight(int widthMeasureSpec){
        return (int) (MeasureSpec.getSize(widthMeasureSpec)/2.5);
    }
}
