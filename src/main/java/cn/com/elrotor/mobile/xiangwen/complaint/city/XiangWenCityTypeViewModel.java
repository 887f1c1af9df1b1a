/*
 * View model for the city list. Its createModel returns a fresh CityListModel on every call, and
 * it adds no other behaviour.
 */
package cn.com.elrotor.mobile.xiangwen.complaint.city;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;
import cn.com.elrotor.mobile.xiangwen.common.selectview.city.CityListModel;

/**
 * 城市列表：数据来自 CityListModel（xw/shizhou/index.html），每个城市一项 CityTypeViewModel。
 */
public class XiangWenCityTypeViewModel extends MvvmBaseViewModel<CityListModel, BaseViewModel> {
    @Override
    public CityListModel createModel() {
        return new CityListModel();
    }
}
