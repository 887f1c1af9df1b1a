/*
 * Holds the category id until the base class asks for its model, then forwards region and sort
 * changes to that model.
 */
package cn.com.elrotor.mobile.xiangwen.consumerprotection.fragment;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;

public class CustomerProtectionViewPagerFragmentViewModel extends MvvmBaseViewModel<CustomerProtectionViewPagerFragmentModel,BaseViewModel> {
    private String categoryId = null;

    public CustomerProtectionViewPagerFragmentViewModel(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public CustomerProtectionViewPagerFragmentModel createModel() {
        return new CustomerProtectionViewPagerFragmentModel(categoryId);
    }
    /**
     * model is the instance that createModel returned, so these calls need it to exist already.
     */
    public void filterByRegion(String regionCode) {
        model.filterByRegion(regionCode);
    }

    public void filterBySort(String type) {
        model.filterBySort(type);
    }
}
