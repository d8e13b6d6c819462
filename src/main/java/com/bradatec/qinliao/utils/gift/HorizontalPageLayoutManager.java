/*
 * Lays out RecyclerView items as a grid of pages set side by side horizontally, each page filled
 * row by row. A single horizontal offset, mOffsetX, is the only scroll state, and it is clamped to
 * the total width of all pages. Each layout or scroll pass recomputes the cell of every position
 * and attaches only the views whose cells overlap the visible page window. The is-last checks give
 * item decorations each item's place within its page.
 */
package com.bradatec.qinliao.utils.gift;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向分页的网格：每页 rows 行 columns 列，一页排满后排到右边下一页。
 */
public class HorizontalPageLayoutManager extends RecyclerView.LayoutManager implements PageDecorationLastJudge {

    private final int mRows;
    private final int mColumns;
    private final int mOnePageSize;
    private int mOffsetX = 0;
    private int mTotalWidth = 0;

    public HorizontalPageLayoutManager(int rows, int columns) {
        // Rows and columns are clamped to at least 1, so a page always has at least one cell and
        // the division and modulo by mOnePageSize never divide by zero.
        mRows = Math.max(rows, 1);
        mColumns = Math.max(columns, 1);
        mOnePageSize = mRows * mColumns;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    private int pageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int pageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int pageCount() {
        // Rounds up: with 10 items and 8 per page, (10 + 7) / 8 = 2 pages.
        return (getItemCount() + mOnePageSize - 1) / mOnePageSize;
    }

    /**
     * 第 position 个条目在整条内容里的位置（不含滚动偏移）。
     */
    private Rect itemRect(int position) {
        // Example with 2 rows, 4 columns and a 400x200 page: each cell is 100x100. Position 9 is
        // on page 1 at index 1, so left = 400 + 1 * 100 = 500 and top = 0.
        int itemWidth = pageWidth() / mColumns;
        int itemHeight = pageHeight() / mRows;
        int page = position / mOnePageSize;
        int index = position % mOnePageSize;
        int left = page * pageWidth() + (index % mColumns) * itemWidth;
        int top = (index / mColumns) * itemHeight;
        return new Rect(left, top, left + itemWidth, top + itemHeight);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // When there are no items, or before the view has a usable width, every view is recycled
        // and the scroll state is reset.
        if (getItemCount() == 0 || pageWidth() <= 0) {
            removeAndRecycleAllViews(recycler);
            mOffsetX = 0;
            mTotalWidth = 0;
            return;
        }
        mTotalWidth = pageCount() * pageWidth();
        // The kept offset is clamped again because the item count or width may have shrunk since
        // the last pass.
        mOffsetX = Math.max(0, Math.min(mOffsetX, mTotalWidth - pageWidth()));
        fill(recycler);
    }

    private void fill(RecyclerView.Recycler recycler) {
        // All attached views are scrapped first, and only the cells that overlap the visible
        // window are re-added. This loop walks every position, so the work grows with the item
        // count.
        detachAndScrapAttachedViews(recycler);
        Rect visible = new Rect(mOffsetX, 0, mOffsetX + pageWidth(), pageHeight());
        for (int i = 0; i < getItemCount(); i++) {
            Rect rect = itemRect(i);
            if (!Rect.intersects(visible, rect)) {
                continue;
            }
            View view = recycler.getViewForPosition(i);
            addView(view);
            // The space used is the page size minus the cell size, so a child is measured against
            // one cell's width and height.
            measureChildWithMargins(view, pageWidth() - rect.width(), pageHeight() - rect.height());
            int left = getPaddingLeft() + rect.left - mOffsetX;
            int top = getPaddingTop() + rect.top;
            layoutDecorated(view, left, top, left + rect.width(), top + rect.height());
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The requested offset is clamped to [0, total width - page width]. The return value is
        // the distance actually moved, so RecyclerView sees when an edge stops the scroll.
        int target = Math.max(0, Math.min(mOffsetX + dx, mTotalWidth - pageWidth()));
        int consumed = target - mOffsetX;
        mOffsetX = target;
        fill(recycler);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        if (pageWidth() > 0) {
            // Jumps to the start of the page that holds the position, not to the item itself.
            // Before there is a width, only a relayout is requested.
            mOffsetX = (position / mOnePageSize) * pageWidth();
        }
        requestLayout();
    }

    @Override
    public int computeHorizontalScrollOffset(RecyclerView.State state) {
        return mOffsetX;
    }

    @Override
    public int computeHorizontalScrollRange(RecyclerView.State state) {
        return mTotalWidth;
    }

    @Override
    public int computeHorizontalScrollExtent(RecyclerView.State state) {
        return pageWidth();
    }

    @Override
    public boolean isLastRow(int position) {
        // Checks the row inside the page. With 2 rows and 4 columns, position 13 has index 5 on
        // its page and sits on row 1, the last row.
        return position >= 0 && position < getItemCount() && (position % mOnePageSize) / mColumns == mRows - 1;
    }

    @Override
    public boolean isLastColumn(int position) {
        // Columns repeat across pages because mOnePageSize is a multiple of mColumns. With 4
        // columns, positions 3, 7 and 11 are last in their rows.
        return position >= 0 && position < getItemCount() && (position + 1) % mColumns == 0;
    }

    @Override
    public boolean isPageLast(int position) {
        // No range check is made here. With 8 per page, positions 7, 15, 23 and so on are true
        // even past the item count.
        return (position + 1) % mOnePageSize == 0;
    }
}
