/*
 * Holds a block title and its items; the list is typed as BaseViewModel, so it can mix item kinds,
 * and it starts empty.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.serviceview;

import java.util.ArrayList;
import java.util.List;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/** The "服务" block of the search results. */
public class SearchResultServiceViewModel extends BaseViewModel {
    public String serviceTitle;
    public List<BaseViewModel> serviceItemViewViewModels = new ArrayList<>();
}
