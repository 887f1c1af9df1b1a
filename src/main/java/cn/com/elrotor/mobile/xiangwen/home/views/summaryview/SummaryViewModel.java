/*
 * Holds the summary text that a SummaryView displays through data binding.
 */
package cn.com.elrotor.mobile.xiangwen.home.views.summaryview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

public class SummaryViewModel extends BaseViewModel {

    public String summary;

}
