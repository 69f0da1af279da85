/*
 * When the parent does not fix both sides, onMeasure creates and measures every adapter item
 * through the recycler. It adds their sizes along the list and takes the largest one across it,
 * adds padding, and reports that size. Both constructors turn auto-measure off, so RecyclerView
 * takes the size set here instead of measuring by layout.
 */
package net.evvera.android.bu.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * LinearLayoutManager for lists placed inside a ScrollView: it measures every item, so the
 * RecyclerView takes the full size of its content and the outer view does the scrolling.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
        setAutoMeasureEnabled(false);
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        setAutoMeasureEnabled(false);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        // With both sides fixed there is nothing to add up, so no item is created.
        if (widthMode == View.MeasureSpec.EXACTLY && heightMode == View.MeasureSpec.EXACTLY) {
            setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), View.MeasureSpec.getSize(heightSpec));
            return;
        }
        boolean vertical = getOrientation() == VERTICAL;
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Items are measured without a limit along the list, so each one keeps its whole size.
        int childWidthSpec = vertical ? widthSpec : unspecified;
        int childHeightSpec = vertical ? unspecified : heightSpec;
        int width = 0;
        int height = 0;
        // Every item is created and measured on each pass, so the cost grows with the item count;
        // with zero items the size is the padding alone.
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Padding and this item's margins count as already used, so a MATCH_PARENT item fits
            // inside them.
            int horizontalUsed = getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin;
            int verticalUsed = getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin;
            child.measure(ViewGroup.getChildMeasureSpec(childWidthSpec, horizontalUsed, lp.width),
                    ViewGroup.getChildMeasureSpec(childHeightSpec, verticalUsed, lp.height));
            // Vertical example: items 100 and 60 px tall with 8 px top and bottom margins give
            // height 116 + 76 = 192 before padding, and width is the widest item plus its margins.
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Gives the view back so the layout pass can take it again.
            recycler.recycleView(child);
            if (vertical) {
                width = Math.max(width, childWidth);
                height += childHeight;
            } else {
                width += childWidth;
                height = Math.max(height, childHeight);
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        // A side the parent fixed keeps that size; any other side, AT_MOST included, takes the
        // summed content size even when it is larger than the spec's size.
        setMeasuredDimension(widthMode == View.MeasureSpec.EXACTLY ? View.MeasureSpec.getSize(widthSpec) : width,
                heightMode == View.MeasureSpec.EXACTLY ? View.MeasureSpec.getSize(heightSpec) : height);
    }
}
