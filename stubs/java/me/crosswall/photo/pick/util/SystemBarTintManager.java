// Replacement for the photo-picker library's status-bar helper: tints the status bar with a colour, through
// Window.setStatusBarColor on API 21+ and, on API 19-20 (translucent status bar), through a coloured view laid
// behind the status bar at the top of the window.
package me.crosswall.photo.pick.util;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class SystemBarTintManager {

    private final Activity mActivity;
    private boolean mStatusBarTintEnabled;
    private boolean mNavigationBarTintEnabled;
    private View mStatusBarTintView;

    public SystemBarTintManager(Activity activity) {
        mActivity = activity;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        mStatusBarTintEnabled = enabled;
        if (mStatusBarTintView != null) {
            mStatusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Kept for callers; only a status-bar colour can be given, so the navigation bar keeps its own colour.
     */
    public void setNavigationBarTintEnabled(boolean enabled) {
        mNavigationBarTintEnabled = enabled;
    }

    /**
     * @param colorRes a colour resource id
     */
    public void setStatusBarTintResource(int colorRes) {
        setStatusBarTintColor(ContextCompat.getColor(mActivity, colorRes));
    }

    private void setStatusBarTintColor(int color) {
        if (!mStatusBarTintEnabled) {
            return;
        }
        Window window = mActivity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (mStatusBarTintView == null) {
                mStatusBarTintView = new View(mActivity);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight());
                params.gravity = Gravity.TOP;
                ((ViewGroup) window.getDecorView()).addView(mStatusBarTintView, params);
            }
            mStatusBarTintView.setBackgroundColor(color);
            mStatusBarTintView.setVisibility(View.VISIBLE);
        }
    }

    private int statusBarHeight() {
        Resources resources = mActivity.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
