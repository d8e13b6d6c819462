// Stand-in for SmartRefreshLayout 1.x com.scwang.smartrefresh.layout.api.RefreshHeader (the header view contract).
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    /** active: the layout is refreshing now; false when it has finished. */
    void onRefreshStateChanged(boolean active);
}
