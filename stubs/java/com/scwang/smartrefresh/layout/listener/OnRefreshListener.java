/*
 * Stand-in for com.scwang.smartrefresh:SmartRefreshLayout 1.0.x (not served by any registry).
 * Called when the user pulls the layout down past the header, or autoRefresh starts a refresh.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshlayout);
}
