/*
 * Keeps itself square using the width spec, and adds a TagView centred on the point where the
 * finger is lifted. onTouchEvent records the coordinates of each event, and on ACTION_UP addTag
 * builds a tag at the last recorded point and offsets its margins by half its measured size.
 */
package net.evvera.android.bu.widget.taglayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 用于设置标注的TagLayout 抬起手指时在触摸点添加标签
 */
public class BUTagLayout extends RelativeLayout {

    /**
     * Overwritten on every touch event, so on ACTION_UP it holds the lift point.
     */
    private int x, y;       // 触摸点坐标

    private Context context;

    interface onTagLayoutClickListener {
        void onTagLayoutClick();
    }
    private onTagLayoutClickListener listener;

    public BUTagLayout(Context context) {
        super(context);
        this.context = context;
    }

    public BUTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 得到宽或者高 由于是正方形 所以直接用宽或高皆可
        int width = measureViewSize(widthMeasureSpec);
        // Both sides come from the width spec. Example: a width spec size of 720 gives a 720x720
        // view, whatever the height spec says.
        int height = measureViewSize(widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private int measureViewSize(int widthMeasureSpec) {
        return MeasureSpec.getSize(widthMeasureSpec);
    }

    public void setTagLayoutClickListener(onTagLayoutClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //获取相对控件左上角坐标
        x = (int) event.getX();
        y = (int) event.getY();

        switch (event.getAction()){
            case MotionEvent.ACTION_UP:
                addTag();
                break;
        }

        // Returning true consumes every event, including ACTION_DOWN; without that the view would
        // not receive the later ACTION_UP.
        return true;
    }

    private void addTag() {
        TagView tag = new TagView(getContext(), x, y);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        int w = tag.getMeasuredWidth();
        int h = tag.getMeasuredHeight();

        // Example: if the tag measures 100x40 at touch point (300,200), the margins are 250 and
        // 180, which centres it on the point.
        params.leftMargin = x - w / 2;
        params.topMargin = y - h / 2;
        addView(tag, params);
    }


}
