/*
 * Makes a RecyclerView move a whole page at a time in the direction its LayoutManager scrolls. A
 * scroll listener records the offset when a drag starts and snaps to the nearest page when
 * scrolling goes idle. A fling listener instead moves one page forward or back from the page where
 * the drag began. One page is one visible extent of the list. The listener hears about a new page
 * only from snap, and only when the page number changes.
 */
package com.bradatec.qinliao.utils.gift;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 让横向（或纵向）的 RecyclerView 按整页翻动：手指松开后滑到最近的一页，页码变化时回调。
 */
public class PagingScrollHelper {

    private RecyclerView mRecyclerView;
    private onPageChangeListener mOnPageChangeListener;
    private boolean mHorizontal = true;
    private int mStartOffset = 0;
    /**
     * The page last reported to the listener, used to skip calls for the same page.
     */
    private int mLastPage = 0;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                mStartOffset = offset();
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // After a drag or a smooth snap settles, this moves to the nearest page. When the
                // list already rests on a page boundary, the delta is 0 and nothing moves.
                snap(0);
            }
        }
    };

    private final RecyclerView.OnFlingListener mFlingListener = new RecyclerView.OnFlingListener() {
        @Override
        public boolean onFling(int velocityX, int velocityY) {
            // Returning true consumes the fling, so RecyclerView runs no free fling of its own and
            // only the smooth page scroll happens.
            return snap(mHorizontal ? velocityX : velocityY);
        }
    };

    public void setUpRecycleView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.setOnFlingListener(mFlingListener);
        // Removing first keeps repeated setup calls from adding the same scroll listener twice.
        recyclerView.removeOnScrollListener(mScrollListener);
        recyclerView.addOnScrollListener(mScrollListener);
        updateLayoutManger();
    }

    public void setOnPageChangeListener(onPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    /**
     * 换了 LayoutManager 后调用，重新判断翻页方向。
     */
    public void updateLayoutManger() {
        // Direction is taken from canScrollHorizontally; a missing manager keeps the previous
        // direction, and both offsets reset to page 0.
        RecyclerView.LayoutManager manager = mRecyclerView == null ? null : mRecyclerView.getLayoutManager();
        if (manager != null) {
            mHorizontal = manager.canScrollHorizontally();
        }
        mStartOffset = 0;
        mLastPage = 0;
    }

    /**
     * 直接跳到第 page 页（不回调）。
     */
    public void scrollToPosition(int page) {
        if (mRecyclerView == null) {
            return;
        }
        // Moves at once with scrollBy, not smoothly, and updates mLastPage without calling the
        // listener, so a later snap to this page reports nothing.
        int delta = page * pageSize() - offset();
        if (delta != 0) {
            if (mHorizontal) {
                mRecyclerView.scrollBy(delta, 0);
            } else {
                mRecyclerView.scrollBy(0, delta);
            }
        }
        mLastPage = page;
    }

    private int pageSize() {
        return mHorizontal ? mRecyclerView.computeHorizontalScrollExtent() : mRecyclerView.computeVerticalScrollExtent();
    }

    private int offset() {
        return mHorizontal ? mRecyclerView.computeHorizontalScrollOffset() : mRecyclerView.computeVerticalScrollOffset();
    }

    private boolean snap(int velocity) {
        int size = pageSize();
        if (mRecyclerView == null || size <= 0) {
            return false;
        }
        int offset = offset();
        int page;
        if (velocity != 0) {
            //快速滑动：朝滑动方向翻一页
            int startPage = Math.round((float) mStartOffset / size);
            page = velocity > 0 ? startPage + 1 : startPage - 1;
        } else {
            page = Math.round((float) offset / size);
        }
        int range = mHorizontal ? mRecyclerView.computeHorizontalScrollRange() : mRecyclerView.computeVerticalScrollRange();
        // The last page index uses rounded-up division: a range of 1000 and a size of 400 give
        // (1000 + 399) / 400 - 1 = 2.
        int maxPage = Math.max(0, (range + size - 1) / size - 1);
        page = Math.max(0, Math.min(page, maxPage));
        int delta = page * size - offset;
        if (delta != 0) {
            if (mHorizontal) {
                mRecyclerView.smoothScrollBy(delta, 0);
            } else {
                mRecyclerView.smoothScrollBy(0, delta);
            }
        }
        if (page != mLastPage) {
            mLastPage = page;
            if (mOnPageChangeListener != null) {
                mOnPageChangeListener.onPageChange(page);
            }
        }
        // The next fling counts from the target page even if no new drag starts, since a drag
        // start is what overwrites this value.
        mStartOffset = page * size;
        return true;
    }

    public interface onPageChangeListener {
        void onPageChange(int index);
    }
}
