// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh:SmartRefreshLayout, not served by any registry): called members only.
// The layout's state: None when it neither refreshes nor loads more.
package com.scwang.smartrefresh.layout.constant;

/**
 * The library's enum has many more states, such as PullDownToRefresh; only these three exist here.
 */
public enum RefreshState {
    None, Refreshing, Loading
}
