// Stand-in for the devsmart HorizontalListView (com.devsmart.android.ui, served by no registry):
// an adapter view that lays its rows out side by side, scrolls sideways with a drag and reports
// a tap on a row to its OnItemClickListener.
package com.devsmart.android.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class HorizontalListView extends AdapterView<ListAdapter> {

    /** Rebuilds the rows when the adapter's data changes. */
    private final class RowsObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            rowsStale = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    }

    /** Drags scroll the rows; a single tap clicks the row under it. */
    private final class RowGestures extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            scrollRowsBy(Math.round(distanceX));
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                    performItemClick(child, i, adapter.getItemId(i));
                    return true;
                }
            }
            return false;
        }
    }

    private final DataSetObserver observer = new RowsObserver();
    private final GestureDetector gestures;
    private final List<View> rows = new ArrayList<>();
    private final List<Integer> rowTypes = new ArrayList<>();
    private ListAdapter adapter;
    private boolean rowsStale;
    /** How far the rows are scrolled to the left, in pixels. */
    private int scrollOffset;
    private int contentWidth;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new RowGestures());
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        scrollOffset = 0;
        rowsStale = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /** Scrolls so that the row at position starts at the left edge. */
    @Override
    public void setSelection(int position) {
        if (position >= 0 && position < getChildCount()) {
            scrollRowsBy(getChildAt(position).getLeft() - getPaddingLeft());
        }
    }

    /** One child per adapter row; a row's old view of the same type is handed back for reuse. */
    private void rebuildRows() {
        rowsStale = false;
        List<View> old = new ArrayList<>(rows);
        List<Integer> oldTypes = new ArrayList<>(rowTypes);
        rows.clear();
        rowTypes.clear();
        removeAllViewsInLayout();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            int type = adapter.getItemViewType(i);
            View convert = i < old.size() && oldTypes.get(i) == type ? old.get(i) : null;
            View row = adapter.getView(i, convert, this);
            LayoutParams params = row.getLayoutParams();
            if (params == null) {
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            addViewInLayout(row, -1, params, true);
            rows.add(row);
            rowTypes.add(type);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (rowsStale) {
            rebuildRows();
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int innerHeight = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int rowHeightSpec = heightMode == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(Math.max(0, innerHeight), heightMode);
        int tallest = 0;
        contentWidth = 0;
        for (View row : rows) {
            LayoutParams params = row.getLayoutParams();
            int rowWidthSpec = params.width >= 0
                    ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            row.measure(rowWidthSpec, rowHeightSpec);
            contentWidth += row.getMeasuredWidth();
            tallest = Math.max(tallest, row.getMeasuredHeight());
        }
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(tallest + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (rowsStale) {
            rebuildRows();
            measure(MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY));
        }
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll()));
        int x = getPaddingLeft() - scrollOffset;
        for (View row : rows) {
            int rowTop = getPaddingTop();
            row.layout(x, rowTop, x + row.getMeasuredWidth(), rowTop + row.getMeasuredHeight());
            x += row.getMeasuredWidth();
        }
    }

    private int maxScroll() {
        return Math.max(0, contentWidth - (getWidth() - getPaddingLeft() - getPaddingRight()));
    }

    private void scrollRowsBy(int dx) {
        int target = Math.max(0, Math.min(scrollOffset + dx, maxScroll()));
        int moved = target - scrollOffset;
        scrollOffset = target;
        for (View row : rows) {
            row.offsetLeftAndRight(-moved);
        }
        invalidate();
    }

    /** The list takes every touch itself, so drags scroll and taps pick a row. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }
}
