/*
 * Has no fields, and the title row ignores whatever model it receives.
 */
package cn.com.elrotor.mobile.xiangwen.xiangwenchannel.views.titlelableview;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * 湘问频道的 列表布局，标题item
 */
public class XiangwenTitleLabelViewModel extends BaseViewModel {
    public XiangwenTitleLabelViewModel(){
    }
}
