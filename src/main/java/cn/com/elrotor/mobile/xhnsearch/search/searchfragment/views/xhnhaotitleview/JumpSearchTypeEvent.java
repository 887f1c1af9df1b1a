/*
 * Immutable event that carries one int search type, set once in the constructor and read back
 * through getSearchType.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.xhnhaotitleview;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
// 跳转搜索类型事件
public final class JumpSearchTypeEvent {

    public final int searchType;

    public JumpSearchTypeEvent(int searchType) {
        this.searchType = searchType;
    }

    public final int getSearchType() {
        return searchType;
    }
}
