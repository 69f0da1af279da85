package net.evvera.android.bu.widget.taglayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import net.evvera.android.bu.R;

/**
 * Tag marker put on a photo at a touch point (x, y): a dot followed by the text "标签".
 * It measures itself on creation, so BUTagLayout can centre it on the point before adding it.
 */
public class TagView extends TextView {

    public TagView(Context context, int x, int y) {
        super(context);
        int dot = dp(8);
        GradientDrawable dotDrawable = new GradientDrawable();
        dotDrawable.setShape(GradientDrawable.OVAL);
        dotDrawable.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        dotDrawable.setSize(dot, dot);
        setCompoundDrawablesWithIntrinsicBounds(dotDrawable, null, null, null);
        setCompoundDrawablePadding(dp(4));

        GradientDrawable background = new GradientDrawable();
        background.setColor(0x99000000);
        background.setCornerRadius(dp(10));
        setBackgroundDrawable(background);

        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(dp(6), dp(2), dp(8), dp(2));
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setText("标签");

        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
