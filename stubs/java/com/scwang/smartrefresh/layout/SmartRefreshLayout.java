// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh:SmartRefreshLayout, not served by any registry): called members only.
// A plain FrameLayout holding its content; there is no pull gesture. autoRefresh() calls the refresh listener, and
// the finish calls just clear the state, so code that drives refresh and load-more itself works.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;

    public SmartRefreshLayout(Context context) { this(context, null); }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (sHeaderCreator != null) header = sHeaderCreator.createRefreshHeader(context, this);
        if (sFooterCreator != null) footer = sFooterCreator.createRefreshFooter(context, this);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) { sHeaderCreator = creator; }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) { sFooterCreator = creator; }

    @Override public RefreshLayout setRefreshHeader(RefreshHeader header) { this.header = header; return this; }
    @Override public RefreshLayout setRefreshFooter(RefreshFooter footer) { this.footer = footer; return this; }
    public RefreshHeader getRefreshHeader() { return header; }
    public RefreshFooter getRefreshFooter() { return footer; }
    @Override public RefreshLayout setEnableRefresh(boolean enabled) { enableRefresh = enabled; return this; }
    @Override public RefreshLayout setEnableLoadMore(boolean enabled) { enableLoadMore = enabled; return this; }
    @Override public RefreshLayout setEnableAutoLoadMore(boolean enabled) { return this; }
    @Override public RefreshLayout setOnRefreshListener(OnRefreshListener listener) { refreshListener = listener; return this; }
    @Override public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) { loadMoreListener = listener; return this; }

    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    @Override public RefreshLayout finishRefresh() { refreshing = false; return this; }
    @Override public RefreshLayout finishLoadMore() { loading = false; return this; }
    public RefreshLayout finishLoadMore(int delayed) { loading = false; return this; }
    public RefreshLayout finishLoadMore(boolean success) { loading = false; return this; }
    @Override public RefreshLayout finishLoadMoreWithNoMoreData() { noMoreData = true; return this; }
    @Override public RefreshLayout setNoMoreData(boolean noMoreData) { this.noMoreData = noMoreData; return this; }

    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || refreshListener == null) return false;
        refreshing = true;
        noMoreData = false;
        refreshListener.onRefresh(this);
        return true;
    }

    /** Asks for the next page as a pull-up would; nothing when load-more is off or all data is in. */
    public boolean autoLoadMore() {
        if (!enableLoadMore || noMoreData || loadMoreListener == null) return false;
        loading = true;
        loadMoreListener.onLoadMore(this);
        return true;
    }

    public RefreshState getState() { return refreshing ? RefreshState.Refreshing : loading ? RefreshState.Loading : RefreshState.None; }

    public boolean isRefreshing() { return refreshing; }

    public boolean isLoading() { return loading; }

    public boolean isEnableLoadMore() { return enableLoadMore; }
}
