// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh:SmartRefreshLayout + SmartRefreshHeader), not served here.
package com.scwang.smartrefresh.layout.constant;

/** The states a {@link com.scwang.smartrefresh.layout.api.RefreshLayout} passes through. */
public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    PullUpToLoad,
    ReleaseToLoad,
    Loading;

    public boolean isOpening() {
        return this == Refreshing || this == Loading;
    }
}
