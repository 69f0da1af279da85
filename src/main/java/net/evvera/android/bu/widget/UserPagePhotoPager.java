/*
 * Shows a list of image paths as swipeable full-size photos, with a row of small square indicators
 * near the bottom. init creates the pager and the indicator row, fills both from mImagePath, and
 * attaches an adapter and this view as page listener. setDatas later appends paths, rebuilds both
 * view lists and notifies the adapter. onPageSelected recolours the indicators, and onMeasure
 * stores the sizes that onLayout uses to place both children by hand.
 */
package net.evvera.android.bu.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.bu.R;

/**
 * 个人主页的相册控件
 */
public class UserPagePhotoPager extends FrameLayout implements ViewPager.OnPageChangeListener {

    /**
     * Kept so later rebuilds can create indicator and photo views and pass a context to Glide.
     */
    private Context mContext;

    private ViewPager mViewPager;
    /**
     * Accumulated paths; its size sets the indicator count, the photo count and the adapter's page
     * count.
     */
    private List<String> mImagePath = new ArrayList<>();
    /**
     * One ImageView per path, at the same index; the adapter returns these views rather than
     * creating new ones.
     */
    private List<ImageView> mPhotos = new ArrayList<>();
    private LinearLayout mLinearLayout;
    private List<ImageView> mIndicators = new ArrayList<>();

    public UserPagePhotoPager(Context context) {
        super(context);
        init(context);
    }

    public UserPagePhotoPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UserPagePhotoPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        mContext = context;

        mViewPager = new Ad1ViewPager(context);

        mLinearLayout = new LinearLayout(context);

        // mImagePath is still empty when a constructor runs, so both loops add nothing; the views
        // first appear after setDatas.
        initIndicator();
        initPhoto();

        mViewPager.setAdapter(new ViewPagerAdapter());
        mViewPager.addOnPageChangeListener(this);
        // Added once, before any measure, with the pager first so the indicators draw on top of the
        // photos. Adding them again on each layout would request a new layout every time.
        addView(mViewPager);
        addView(mLinearLayout);
    }

    // Layout 参数变量
    private int mPhotoPagerWidth;
    private int mPhotoPagerHeight;
    /**
     * The indicator row is sized from the stored spec sizes, one third of the width and one
     * twentieth of the height.
     */
    private int mIndicatorLayoutWidth;
    private int mIndicatorLayoutHeight;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Raw spec sizes are taken whatever the mode, and onLayout places the children with these
        // values rather than the measured size.
        mPhotoPagerWidth = MeasureSpec.getSize(widthMeasureSpec);
        mPhotoPagerHeight = MeasureSpec.getSize(heightMeasureSpec);
        mIndicatorLayoutWidth = mPhotoPagerWidth / 3;
        mIndicatorLayoutHeight = mPhotoPagerHeight / 20;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // super.onLayout first positions the children by FrameLayout rules, and these calls then
        // override that; the pager fills the view from its top-left corner.
        mViewPager.layout(0, 0, mPhotoPagerWidth, mPhotoPagerHeight);
        // Example: for 1080x1200, the row is 360x60, l=(1080-360)/2=360, t=1200-120=1080, r=720,
        // b=1140, so the row is centred horizontally and ends one row height above the bottom.
        int l = (mPhotoPagerWidth - mIndicatorLayoutWidth) / 2;
        int t = mPhotoPagerHeight - mIndicatorLayoutHeight * 2;
        int r = l + mIndicatorLayoutWidth;
        int b = t + mIndicatorLayoutHeight;
        mLinearLayout.layout(l, t, r, b);
    }

    public void setDatas(List<String> imagePath) {
        // Paths are appended, not replaced, so passing the same list twice doubles every page, and
        // all views are rebuilt from the whole accumulated list.
        mImagePath.addAll(imagePath);
        // 根据新数据重建指示器和图片
        mIndicators.clear();
        mPhotos.clear();
        // Without this, the old indicator views would stay in the row next to the new ones.
        mLinearLayout.removeAllViews();
        initIndicator();
        initPhoto();
        mViewPager.getAdapter().notifyDataSetChanged();
    }

    private void initIndicator() {
        int num = mImagePath.size();
        for (int i = 0; i < num; i++) {
            ImageView indicator = new ImageView(mContext);
            mIndicators.add(indicator);
            // Index 0 starts in the highlight colour, the same colours onPageSelected uses for the
            // current page.
            if (i == 0)
                indicator.setBackgroundResource(R.color.colorAccent);
            else
                indicator.setBackgroundResource(R.color.colorLightGrey);
            // Sizes are in pixels, so each indicator takes 20 plus 10 on each side, 40 px of row
            // width; five paths need 200 px.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 20);
            layoutParams.leftMargin = 10;
            layoutParams.rightMargin = 10;

            indicator.setLayoutParams(layoutParams);
            mLinearLayout.addView(indicator);
        }
    }

    private void initPhoto() {
        int num = mImagePath.size();
        for (int i = 0; i < num; i++) {
            ImageView photo = new ImageView(mContext);
            mPhotos.add(photo);
            Glide.with(mContext).load(mImagePath.get(i)).into(photo);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int
            positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < mIndicators.size(); i++) {
            // Example: with 3 indicators and position 4, index 1 is highlighted. With no
            // indicators the loop does not run, so the modulo never divides by zero.
            if (position % mIndicators.size() == i)
                mIndicators.get(i).setBackgroundResource(R.color.colorAccent);
            else
                mIndicators.get(i).setBackgroundResource(R.color.colorLightGrey);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }


    private class ViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The count reads mImagePath directly, so mPhotos must be rebuilt before
            // notifyDataSetChanged, as setDatas does.
            return mImagePath.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key object for each page is the ImageView itself, as returned by
            // instantiateItem.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The stored view for this position is inserted at index 0 of the container and also
            // returned as its key.
            container.addView(mPhotos.get(position), 0);
            return mPhotos.get(position);
        }
    }
}
