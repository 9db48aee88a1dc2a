// Stand-in for SmartRefreshLayout 1.x's RefreshState (com.scwang.smartrefresh.layout.constant).
package com.scwang.smartrefresh.layout.constant;

/**
 * States of a SmartRefreshLayout, passed to its header and footer.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish,
    PullUpToLoad,
    ReleaseToLoad,
    Loading,
    LoadFinish
}
