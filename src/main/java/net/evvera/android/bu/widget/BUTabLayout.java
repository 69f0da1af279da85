/*
 * A fixed-height header for two tabs that is driven by a ViewPager. setWithViewPager registers
 * this layout as the pager's page-change listener. On each page selection, onPageSelected
 * recolours the two tab labels and flips the two indicator images, so page 0 highlights one tab
 * and page 1 the other. Every constructor runs init, which creates the labels, indicators and
 * containers, so the listener methods always find non-null fields. Measurement keeps the width the
 * parent offers and pins the height to DEFAULT_HEIGHT pixels.
 */
package net.evvera.android.bu.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.evvera.android.bu.R;

public class BUTabLayout extends RelativeLayout implements ViewPager.OnPageChangeListener {
    /**
     * Height in raw pixels, not dp, so the header's physical size varies with screen density.
     */
    private static final int DEFAULT_HEIGHT = 108;
    private LinearLayout twoTabContainer;
    private RelativeLayout newestTabIndicatorContainer;
    private RelativeLayout hotTabIndicatorContainer;
    private TextView tabNewest;
    private TextView tabHot;
    private ImageView indicatorNewest;
    private ImageView indicatorHot;
    private ViewPager mViewPager;

    public BUTabLayout(Context context) {
        super(context);
        init(context);
    }

    public BUTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BUTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        twoTabContainer = new LinearLayout(context);
        newestTabIndicatorContainer = new RelativeLayout(context);
        hotTabIndicatorContainer = new RelativeLayout(context);
        tabNewest = new TextView(context);
        tabHot = new TextView(context);
        indicatorNewest = new ImageView(context);
        indicatorHot = new ImageView(context);
    }

    /**
     * Must be called before the header can react to paging, because no listener is attached until
     * then; calling it twice registers this layout twice on the new pager.
     */
    public void setWithViewPager(ViewPager viewPager){
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call measures the children first; the next line then overrides only this
        // layout's own size, so a 1080 px wide spec yields 1080 x 108.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), DEFAULT_HEIGHT);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only positions 0 and 1 are handled; selecting any other page leaves colours and
        // indicators as they were.
        switch (position){
            case 0:
                // Colours are resolved from resources on each selection through ContextCompat, so
                // they follow the current theme's colour values.
                tabNewest.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                tabHot.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextGrayBlack));
                indicatorNewest.setVisibility(VISIBLE);
                indicatorHot.setVisibility(INVISIBLE);
                break;
            case 1:
                tabNewest.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextGrayBlack));
                tabHot.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                indicatorNewest.setVisibility(INVISIBLE);
                indicatorHot.setVisibility(VISIBLE);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private int getMode(int measureSpec){
        int mode = MeasureSpec.getMode(measureSpec);
        switch (mode){
            case MeasureSpec.EXACTLY:

                break;
        }
        return MeasureSpec.EXACTLY;
    }
}
