/*
 * Supplies a new ConsumerProtectionModel as the model that loads the category list shown by
 * ConsumerProtectionActivity.
 */
package cn.com.elrotor.mobile.xiangwen.consumerprotection;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;

public class ConsumerProtectionViewModel extends MvvmBaseViewModel<ConsumerProtectionModel, BaseViewModel> {

    @Override
    public ConsumerProtectionModel createModel() {
        return new ConsumerProtectionModel() ;
    }
}
