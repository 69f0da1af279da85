// Replacement for the photo-picker library: the picker's settings (mode, how many may be picked, columns,
// toolbar colour) and their Builder, whose build() opens PickPhotoActivity for result PICK_REQUEST_CODE. The
// picked file paths come back as the ArrayList<String> extra EXTRA_STRING_ARRAYLIST.
package me.crosswall.photo.pick;

import android.app.Activity;
import android.content.Intent;

public class PickConfig {

    public static final int MODE_SINGLE_PICK = 1;
    public static final int MODE_MULTIP_PICK = 2;

    public static final int PICK_REQUEST_CODE = 10607;
    public static final String EXTRA_STRING_ARRAYLIST = "extra_string_array_list";

    static final String EXTRA_PICK_MODE = "pick_mode";
    static final String EXTRA_MAX_PICK_SIZE = "max_pick_size";
    static final String EXTRA_SPAN_COUNT = "span_count";
    static final String EXTRA_TOOLBAR_COLOR = "toolbar_color";

    private final int mPickMode;
    private final int mMaxPickSize;
    private final int mSpanCount;
    private final int mToolbarColor;

    private PickConfig(Builder builder) {
        mPickMode = builder.mPickMode;
        mMaxPickSize = builder.mMaxPickSize;
        mSpanCount = builder.mSpanCount;
        mToolbarColor = builder.mToolbarColor;
    }

    private void start(Activity activity) {
        Intent intent = new Intent(activity, PickPhotoActivity.class);
        intent.putExtra(EXTRA_PICK_MODE, mPickMode);
        intent.putExtra(EXTRA_MAX_PICK_SIZE, mMaxPickSize);
        intent.putExtra(EXTRA_SPAN_COUNT, mSpanCount);
        intent.putExtra(EXTRA_TOOLBAR_COLOR, mToolbarColor);
        activity.startActivityForResult(intent, PICK_REQUEST_CODE);
    }

    public static class Builder {

        private final Activity mActivity;
        private int mPickMode = MODE_SINGLE_PICK;
        private int mMaxPickSize = 9;
        private int mSpanCount = 4;
        private int mToolbarColor = 0;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder pickMode(int pickMode) {
            mPickMode = pickMode;
            return this;
        }

        public Builder maxPickSize(int maxPickSize) {
            mMaxPickSize = maxPickSize;
            return this;
        }

        public Builder spanCount(int spanCount) {
            mSpanCount = spanCount;
            return this;
        }

        /**
         * @param colorRes a colour resource id
         */
        public Builder toolbarColor(int colorRes) {
            mToolbarColor = colorRes;
            return this;
        }

        /**
         * Opens the picker for result PICK_REQUEST_CODE.
         */
        public PickConfig build() {
            PickConfig config = new PickConfig(this);
            config.start(mActivity);
            return config;
        }
    }
}
