// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh:SmartRefreshLayout + SmartRefreshHeader), not served here.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/** What the app calls on a refresh layout, and what its listeners are handed. */
public interface RefreshLayout {

    RefreshLayout setRefreshHeader(@NonNull RefreshHeader header);

    RefreshLayout setRefreshContent(@NonNull View content);

    RefreshLayout setOnRefreshListener(@Nullable OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(@Nullable OnLoadMoreListener listener);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    /** Whether scrolling the content to its end starts a load-more by itself (default true). */
    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    /** Whether the content ignores touches while a refresh runs. */
    RefreshLayout setDisableContentWhenRefresh(boolean disable);

    /** Whether the content ignores touches while a load-more runs. */
    RefreshLayout setDisableContentWhenLoading(boolean disable);

    RefreshLayout setPrimaryColorsId(@ColorRes int... primaryColorId);

    /** Ends a running refresh as a success. */
    RefreshLayout finishRefresh();

    /** Ends a running refresh; success is shown by the header. */
    RefreshLayout finishRefresh(boolean success);

    /** Ends a running refresh and marks that there is no more data to load. */
    RefreshLayout finishRefreshWithNoMoreData();

    /** Ends a running load-more as a success. */
    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(boolean success);

    /** Ends a running load-more and marks that there is no more data: load-more stops. */
    RefreshLayout finishLoadMoreWithNoMoreData();

    /** Clears the no-more-data mark, so load-more works again. */
    RefreshLayout resetNoMoreData();

    /**
     * Starts a refresh as if the user had pulled: the header opens at once and the refresh
     * listener is called from the main looper (the next message on the view's handler).
     * Returns false when refresh is disabled or a refresh or load is already running.
     */
    boolean autoRefresh();
}
