// Stand-in for SmartRefreshLayout 1.x's RefreshHeader (com.scwang.smartrefresh.layout.api).
package com.scwang.smartrefresh.layout.api;

/**
 * A view shown above the content when it is pulled down.
 */
public interface RefreshHeader extends RefreshInternal {
}
