/*
 * A horizontal row of text tabs built from a Filter list, where one tab is selected at a time.
 * initTabs makes one TextView per filter and stores it in an index-keyed map, marks the first tab
 * selected, and then adds the tabs to the layout in index order. A click first sends that filter's
 * value string to the listener and then recolours the row through setItemTitleColor. Each view's
 * tag holds the selection state: 1 for selected, 0 for not.
 */
package net.evvera.android.bu.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import net.evvera.android.bu.R;
import net.evvera.android.bu.model.Filter;

public class FilterTabLayout extends LinearLayout {
    private Context mContext;
    /**
     * Keyed by list position, which is used for both display order and selection lookup.
     */
    private HashMap<Integer, TextView> tabs;
    /**
     * Must be set before any tab is clicked, since the click handler calls it without a null
     * check.
     */
    private onFilterTabLayoutClickListener listener;

    public FilterTabLayout(Context context) {
        super(context);
        mContext = context;
    }

    public FilterTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public FilterTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * Each call makes a new map and adds new views without removing earlier ones, so a second call
     * appends a second row of tabs.
     */
    public void initTabs(List<Filter> filterList) {
        int count = filterList.size();
        tabs = new HashMap<>(count);
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(mContext);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            tab.setLayoutParams(layoutParams);
            // setTextSize(float) takes sp units, while the 36 padding on each side is in raw
            // pixels.
            tab.setTextSize(14);
            tab.setPadding(36, 0, 36, 0);
            tab.setGravity(Gravity.CENTER);
            // tag 1 marks the selected tab, tag 0 the others
            if (i == 0) {
                tab.setTag(1);
                tab.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
            } else {
                tab.setTag(0);
                tab.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
            }
            // Copies the loop index into a local that the click listener captures, so each tab
            // reports its own position.
            int position = i;
            String filterTitle = filterList.get(i).getDisplayTitle();
            // A null filter value is turned into an empty string, so the listener gets "" rather
            // than null.
            String filterValue = filterList.get(i).getValue()==null?"":filterList.get(i).getValue();
            if (filterList.get(i) != null) {
                tab.setText(filterTitle);
                tab.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener fires even when the clicked tab is already selected; only
                        // the recolouring is skipped in that case.
                        listener.onClick(filterValue);
                        setItemTitleColor(tab, (int) tab.getTag(), position);
                    }
                });
                tabs.put(i, tab);
            }
        }
        showTabs(tabs);
    }

    private void showTabs(HashMap<Integer, TextView> tabs) {
        int count = tabs.size();
        for (int i = 0; i < count; i++) {
            // Adds the views by key 0 to size-1, so the on-screen order matches the filter list
            // order.
            addView(tabs.get(i));
        }
    }

    public void setOnFilterTabLayoutClickListener(onFilterTabLayoutClickListener listener) {
        this.listener = listener;
    }

    public interface onFilterTabLayoutClickListener {
        void onClick(String value);
    }

    /**
     * Nothing changes if the tapped tab's tag is already 1. Otherwise the tapped tab becomes
     * accent coloured with tag 1 and every other tab turns white with tag 0. With three tabs, tab
     * 0 selected, a tap on tab 2 makes tabs 0 and 1 white with tag 0 and tab 2 accent.
     */
    private void setItemTitleColor(TextView tab, int tag, int position) {
        if (tag != 1) {
            tab.setTag(1);
            int count = tabs.size();
            for (int i = 0; i < count; i++) {
                if (position == i) {
                    tabs.get(i).setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
                } else {
                    tabs.get(i).setTag(0);
                    tabs.get(i).setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
                }
            }
        }
    }
}
