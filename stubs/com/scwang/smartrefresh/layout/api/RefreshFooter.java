// Stand-in for SmartRefreshLayout 1.x com.scwang.smartrefresh.layout.api.RefreshFooter (the footer view contract).
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();

    /** active: the layout is loading more now; noMoreData: the last page was reached. */
    void onLoadStateChanged(boolean active, boolean noMoreData);
}
