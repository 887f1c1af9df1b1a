/*
 * Fetches the area tree from the service and passes its top-level entries to listeners as a list
 * of CityEntity, or reports the error message on failure.
 */
package cn.com.elrotor.mobile.xiangwen.common.selectview.region;

import android.annotation.SuppressLint;

import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.TsApi;
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface;
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenRegionBean;

import java.util.ArrayList;

@SuppressLint("CheckResult")
public class RegionListModel extends MvvmBaseModel<XiangWenRegionBean, ArrayList<CityEntity>> {

    public RegionListModel() {
        super(false, "xiangwen_region_list_model", null);
    }

    @Override
    public void load() {
        // Every call issues a new request, and the outcome lands in onSuccess or onFailure of this
        // model through the BaseObserver.
        TsApi.createService(XiangWenApiInterface.class).getArea().subscribe(
                new BaseObserver<>(RegionListModel.this, this));
    }

    @Override
    public void onSuccess(XiangWenRegionBean xiangWenRegionBean, boolean fromCache) {
        // Only the top level is copied into the new list; nested lists stay as they came in the
        // response.
        ArrayList<CityEntity> cityList = new ArrayList<>();
        if (xiangWenRegionBean.getData().size() > 0) {
            cityList.addAll(xiangWenRegionBean.getData());
        }
        // An empty response still notifies listeners, with an empty list.
        notifyResultToListeners(xiangWenRegionBean, cityList, fromCache);
    }

    @Override
    public void onFailure(Throwable e) {
        loadFail(e.getMessage());
    }
}
