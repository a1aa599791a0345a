package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Small replacement of SmartRefreshLayout 1.x, which no registry here serves, handing on to the
 * support library's SwipeRefreshLayout: a pull down calls the listener's onRefresh and
 * finishRefresh ends it. Load-more is off in this app: its settings, the header and the footer
 * are taken and not used.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshLoadMoreListener(final OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                listener.onRefresh(SmartRefreshLayout.this);
            }
        });
    }

    public void setEnableLoadMore(boolean enabled) {
    }

    public void setEnableAutoLoadMore(boolean enabled) {
    }

    public void setEnableLoadMoreWhenContentNotFull(boolean enabled) {
    }

    public void setRefreshHeader(ClassicsHeader header) {
    }

    public void setRefreshFooter(ClassicsFooter footer) {
    }

    public void finishRefresh(boolean success) {
        setRefreshing(false);
    }

    @Override
    public void finishLoadMore(int delayed, boolean success, boolean noMoreData) {
    }
}
