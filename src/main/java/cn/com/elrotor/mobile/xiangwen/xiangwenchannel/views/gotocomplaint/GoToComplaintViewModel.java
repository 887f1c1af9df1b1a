/*
 * An empty view model with no fields, so its row has nothing to bind.
 */
package cn.com.elrotor.mobile.xiangwen.xiangwenchannel.views.gotocomplaint;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * 湘问频道的 列表布局，跳入我要投诉页面的点击item
 */
public class GoToComplaintViewModel extends BaseViewModel {
    public GoToComplaintViewModel(){
    }
}
