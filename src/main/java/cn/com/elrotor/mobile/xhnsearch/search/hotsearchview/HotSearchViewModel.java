/*
 * Holds the single hot search entry that HotSearchView binds and whose word it posts when tapped;
 * the int constructor ignores its argument.
 */
package cn.com.elrotor.mobile.xhnsearch.search.hotsearchview;

import cn.com.elrotor.mobile.common.basicdata.hotsearch.HotSearchListBean;
import cn.com.elrotor.mobile.base.customview.BaseViewModel;

public class HotSearchViewModel extends BaseViewModel {

    public HotSearchListBean.HotSearch hotSearch;

    public HotSearchViewModel() {
    }

    public HotSearchViewModel(int unused) {
    }
}
