// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout, 1.x API), written from this
// project's calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds its content (the child from the layout file) and calls the refresh and load-more
 * listeners. The pull gestures are not drawn or tracked here: a run starts them with
 * autoRefresh() / autoLoadMore(), the way a pull down / pull up would. A refresh or load lasts
 * until the screen calls finishRefresh() / finishLoadMore(); while it lasts the content takes no
 * touches if the screen asked for that.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private ClassicsHeader refreshHeader;
    private ClassicsFooter refreshFooter;
    private float dragRate = 0.5f;
    private int reboundDuration = 300;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private boolean disableContentWhenRefresh;
    private boolean disableContentWhenLoading;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setRefreshHeader(ClassicsHeader header) {
        // Only kept here; the library adds the header to the layout as a view.
        this.refreshHeader = header;
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(ClassicsFooter footer) {
        this.refreshFooter = footer;
        return this;
    }

    /** Shown pull height / finger travel. */
    public SmartRefreshLayout setDragRate(float rate) {
        // Only kept; nothing in this class reads it.
        this.dragRate = rate;
        return this;
    }

    /** Milliseconds the content takes to spring back. */
    public SmartRefreshLayout setReboundDuration(int duration) {
        this.reboundDuration = duration;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        this.enableLoadMore = enabled;
        return this;
    }

    /** Whether reaching the end of the content starts a load by itself. */
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        this.enableAutoLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setDisableContentWhenRefresh(boolean disable) {
        this.disableContentWhenRefresh = disable;
        return this;
    }

    public SmartRefreshLayout setDisableContentWhenLoading(boolean disable) {
        this.disableContentWhenLoading = disable;
        return this;
    }

    /**
     * What a pull down does: starts a refresh and calls the refresh listener, unless refresh is
     * off or a refresh or load is already running.
     *
     * @return whether a refresh started
     */
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) {
            return false;
        }
        // The listener runs inside this call, with none of the library's header animation first.
        refreshing = true;
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
        return true;
    }

    /**
     * What a pull up at the end of the content does: starts a load and calls the load-more
     * listener, unless load-more is off, there is no more data, or a refresh or load is running.
     *
     * @return whether a load started
     */
    public boolean autoLoadMore() {
        if (!enableLoadMore || noMoreData || refreshing || loading) {
            return false;
        }
        loading = true;
        if (onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore(this);
        }
        return true;
    }

    /** A finished refresh starts the content again, so load-more may run again. */
    @Override
    public SmartRefreshLayout finishRefresh() {
        // State flips at once; the library ends the refresh after the header's finishing
        // animation.
        refreshing = false;
        noMoreData = false;
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    /** With no more data, load-more does not start again until the next finished refresh. */
    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if ((refreshing && disableContentWhenRefresh) || (loading && disableContentWhenLoading)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
