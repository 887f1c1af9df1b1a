/*
 * Plain data for one service entrance: icon, title, URL, scheme and the search keyword, all null
 * until set.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.serviceview.serviceitemview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/** One service entrance found by the search; a tap opens its scheme. */
public class ServiceItemViewViewModel extends BaseViewModel {
    public String serviceDrawable;
    public String serviceTitle;
    public String serviceUrl;
    /** The keyword, highlighted in the title. */
    public String searchAllKey;
    public String scheme;
}
