/*
 * Lets a caller refresh a news list adapter with a new BaseViewModel list.
 */
package cn.com.elrotor.mobile.common.router.newslist;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

import java.util.List;

public interface NewsListAdapter {
    void refreshItems(List<BaseViewModel> items);
}
