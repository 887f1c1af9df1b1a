package com.evnedor.wxhn.newslist.newslistfragment.views.titlelableview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * Plain data holder for a title label row, read by the layout binding.
 */
public class TitleLabelViewModel extends BaseViewModel {
    public String labelTitle;
    public String labelValue;
}
