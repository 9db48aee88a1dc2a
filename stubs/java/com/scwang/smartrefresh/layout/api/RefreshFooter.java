// Stand-in for SmartRefreshLayout 1.x's RefreshFooter (com.scwang.smartrefresh.layout.api).
package com.scwang.smartrefresh.layout.api;

/**
 * A view shown below the content when it is pulled up.
 */
public interface RefreshFooter extends RefreshInternal {
}
