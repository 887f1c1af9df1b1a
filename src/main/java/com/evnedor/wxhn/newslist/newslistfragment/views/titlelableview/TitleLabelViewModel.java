/*
 * Holds the text and the top and bottom line flags for a title label row. The three-argument
 * constructor leaves labelValue null, and the no-argument constructor leaves every field at its
 * default.
 */
package com.evnedor.wxhn.newslist.newslistfragment.views.titlelableview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

public class TitleLabelViewModel extends BaseViewModel {
    public String labelTitle;
    public String labelValue;
    public boolean showTopLine;
    public boolean showBottomLine;

    public TitleLabelViewModel() {
    }

    public TitleLabelViewModel(String labelTitle, boolean showTopLine, boolean showBottomLine) {
        this.labelTitle = labelTitle;
        this.showTopLine = showTopLine;
        this.showBottomLine = showBottomLine;
    }
}
