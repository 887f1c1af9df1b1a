package com.evnedor.wxhn.newslist.newslistfragment.views.huati;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.recyclerview.common.CommonBottomViewModel;

/**
 * Data for one topic row: its id, display name, title and picture, and the shared bottom-bar model.
 */
public class HuatiViewModel extends BaseViewModel {

    public String topicId;
    public String topicName;
    public String title;
    public String pic;
    public CommonBottomViewModel bottomModel;
}
