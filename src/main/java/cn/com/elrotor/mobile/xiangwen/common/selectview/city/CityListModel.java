/*
 * Fetches the city types from the service and turns the response into a list of CityTypeViewModel
 * for its registered listeners, or reports the error message on failure.
 */
package cn.com.elrotor.mobile.xiangwen.common.selectview.city;

import android.annotation.SuppressLint;

import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.TsApi;
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface;
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenCityTypeBean;
import cn.com.elrotor.mobile.xiangwen.complaint.city.view.CityTypeViewModel;

import java.util.ArrayList;

/**
 * Suppresses the lint warning about ignoring the Disposable that subscribe returns.
 */
@SuppressLint("CheckResult")
public class CityListModel extends MvvmBaseModel<XiangWenCityTypeBean, ArrayList<CityTypeViewModel>> {

    public CityListModel() {
        super(false, "xiangwen_city_list_model", null);
    }

    @Override
    public void load() {
        // Each call starts a new request; the BaseObserver is given this model, whose onSuccess
        // and onFailure below handle the outcome.
        TsApi.createService(XiangWenApiInterface.class).getCityTypes().subscribe(
                new BaseObserver<>(CityListModel.this, this));
    }

    @Override
    public void onSuccess(XiangWenCityTypeBean xiangWenCityTypeBean, boolean fromCache) {
        // A fresh list is built for each response, and an empty response still notifies listeners
        // with an empty list rather than skipping notification.
        ArrayList<CityTypeViewModel> cityTypeList = new ArrayList<>();
        if (xiangWenCityTypeBean.getData().size() > 0) {
            cityTypeList.addAll(xiangWenCityTypeBean.getData());
        }
        notifyResultToListeners(xiangWenCityTypeBean, cityTypeList, fromCache);
    }

    @Override
    public void onFailure(Throwable e) {
        loadFail(e.getMessage());
    }
}
