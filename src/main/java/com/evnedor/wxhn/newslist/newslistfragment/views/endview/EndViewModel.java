/*
 * Footer model whose title defaults to a fixed end-of-list message, shown through EndView's
 * binding.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.endview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

public class EndViewModel extends BaseViewModel {
    public String title = "已经到底了";
}
