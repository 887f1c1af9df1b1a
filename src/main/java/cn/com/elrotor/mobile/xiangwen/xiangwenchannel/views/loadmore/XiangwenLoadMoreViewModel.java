/*
 * Has no fields, and the load-more row draws only its fixed layout.
 */
package cn.com.elrotor.mobile.xiangwen.xiangwenchannel.views.loadmore;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * 湘问频道的 列表布局，查看更多的点击item
 */
public class XiangwenLoadMoreViewModel extends BaseViewModel {
    public XiangwenLoadMoreViewModel(){
    }
}
