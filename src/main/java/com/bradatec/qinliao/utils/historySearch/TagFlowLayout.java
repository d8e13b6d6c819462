/*
 * A FlowLayout whose children come from a TagAdapter. Setting the adapter, or any later
 * notifyDataChanged, removes all children and builds a fresh view for each item. Each tag reports
 * its own position through OnTagClickListener.
 */
package com.bradatec.qinliao.utils.historySearch;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 由 TagAdapter 填充的流式标签，点击标签回调 OnTagClickListener。
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface OnTagClickListener {
        void onTagClick(View view, int position, FlowLayout parent);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // The layout registers itself as the adapter's only data listener, so notifyDataChanged on
        // that adapter rebuilds this layout.
        mTagAdapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // Every view is rebuilt from scratch on each change; the old tag views are not reused.
        removeAllViews();
        // 5dp converted to pixels, e.g. 15 px at a density of 3.0.
        int margin = (int) (5 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            ViewGroup.LayoutParams lp = tagView.getLayoutParams();
            // Only views without margin params get the default 5dp margins; a view that already
            // has MarginLayoutParams keeps its own margins.
            if (!(lp instanceof MarginLayoutParams)) {
                MarginLayoutParams mlp = lp == null ? (MarginLayoutParams) generateDefaultLayoutParams()
                        : new MarginLayoutParams(lp);
                mlp.setMargins(margin, margin, margin, margin);
                tagView.setLayoutParams(mlp);
            }
            // The position is fixed when the view is built, and it stays correct because any data
            // change rebuilds all views.
            final int position = i;
            // This replaces any click listener that getView set on the tag view.
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
        }
    }
}
