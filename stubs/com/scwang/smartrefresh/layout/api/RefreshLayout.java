// Stand-in for the SmartRefreshLayout library: the layout handed to listeners (SmartRefreshLayout itself).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();
}
