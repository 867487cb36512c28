/*
 * Stand-in for com.scwang.smartrefresh:SmartRefreshLayout 1.0.x (not served by any registry).
 * The refresh layout as its listeners see it: state queries, finishing a refresh / load-more, and
 * the switches and settings the app uses.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout setDragRate(float rate);

    RefreshLayout setEnableRefresh(boolean enable);

    RefreshLayout setEnableLoadmore(boolean enable);

    /**
     * Finishes a running refresh as successful.
     */
    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);

    /**
     * Finishes a running load-more as successful.
     */
    RefreshLayout finishLoadmore();

    RefreshLayout finishLoadmore(boolean success);

    /**
     * Starts a refresh after delayed milliseconds (at once for 0) and calls the refresh listener.
     *
     * @return false when refresh is disabled or a refresh / load-more is already running
     */
    boolean autoRefresh(int delayed);

    boolean isRefreshing();

    boolean isLoading();
}
