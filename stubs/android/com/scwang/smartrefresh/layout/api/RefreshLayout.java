package com.scwang.smartrefresh.layout.api;

/**
 * Part of the SmartRefreshLayout replacement (see SmartRefreshLayout): what a listener may call.
 */
public interface RefreshLayout {
    void finishLoadMore(int delayed, boolean success, boolean noMoreData);
}
