// Stand-in for flexbox: a RecyclerView layout manager that flows items left to right in rows, wrapping when a row is full, and scrolls vertically.
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    // Only ROW with FLEX_START is laid out; the values are kept as set.
    private int mFlexDirection = FlexDirection.ROW;
    private int mJustifyContent = JustifyContent.FLEX_START;
    private int mScrollOffset;
    private int mContentHeight;

    public FlexboxLayoutManager(Context context) {
    }

    public void setFlexDirection(int flexDirection) {
        mFlexDirection = flexDirection;
    }

    public void setJustifyContent(int justifyContent) {
        mJustifyContent = justifyContent;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);

        final int left = getPaddingLeft();
        final int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int rowHeight = 0;

        // Every item is bound and laid out on each pass, and none is recycled off screen, unlike
        // the library, which lays out only the views in sight.
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);

            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int width = getDecoratedMeasuredWidth(child) + params.leftMargin + params.rightMargin;
            int height = getDecoratedMeasuredHeight(child) + params.topMargin + params.bottomMargin;

            if (x + width > right && x > left) {
                x = left;
                y += rowHeight;
                rowHeight = 0;
            }

            layoutDecoratedWithMargins(child, x, y, x + width, y + height);
            x += width;
            rowHeight = Math.max(rowHeight, height);
        }

        mContentHeight = y + rowHeight + getPaddingBottom();
        mScrollOffset = Math.min(mScrollOffset, _maxScrollOffset());
        offsetChildrenVertical(-mScrollOffset);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int delta = Math.max(-mScrollOffset, Math.min(dy, _maxScrollOffset() - mScrollOffset));
        offsetChildrenVertical(-delta);
        mScrollOffset += delta;
        return delta;
    }

    private int _maxScrollOffset() {
        return Math.max(0, mContentHeight - getHeight());
    }
}
