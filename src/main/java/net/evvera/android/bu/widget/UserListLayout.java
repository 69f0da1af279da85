/*
 * A FrameLayout that shows user head images as overlapping circles. createImgList builds one
 * bordered CircleImageView per path, sets its offset and starts a Glide load into it, but only
 * stores the views. fillInLayout then adds the stored views as children. Callers must run
 * createImgList before fillInLayout, or nothing appears.
 */
package net.evvera.android.bu.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import net.evvera.android.bu.R;

public class UserListLayout extends FrameLayout {
    private Context mContext;
    /**
     * Initial capacity of 3 matches the three offsets laid out below, but the list grows for
     * longer inputs.
     */
    private List<CircleImageView> mUserHeadContainer = new ArrayList<>(3);

    public UserListLayout(Context context) {
        super(context);
        mContext = context;
    }

    public UserListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public UserListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    public void createImgList(List<String> imgPath) {
        int count = imgPath.size();
        for (int i = 0; i < count; i++) {
            CircleImageView circleImageView = new CircleImageView(mContext);
            circleImageView.setBorderColor(ContextCompat.getColor(mContext, R.color.colorWhite));
            circleImageView.setBorderWidth(6);
            circleImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mUserHeadContainer.add(circleImageView);
            // Each circle is 144 px square with a 6 px white border, so with offsets of 96 each
            // head overlaps the previous one by 48 px.
            LayoutParams layoutParams = new LayoutParams(144, 144);
            // second and third heads overlap the previous one
            if (i == 1) {
                layoutParams.leftMargin = 96;
            } else if (i == 2) {
                layoutParams.leftMargin = 192;
            }
            circleImageView.setLayoutParams(layoutParams);
            // The image loads asynchronously into the view, so the circle may appear before its
            // picture arrives.
            Glide.with(mContext).load(imgPath.get(i)).centerCrop().into(circleImageView);
        }
    }

    public void fillInLayout() {
        for (CircleImageView item : mUserHeadContainer) {
            // Adds views in creation order, so later heads are drawn on top of earlier ones where
            // they overlap.
            addView(item);
        }
    }
}
