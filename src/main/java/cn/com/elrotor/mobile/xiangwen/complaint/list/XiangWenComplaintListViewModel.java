/*
 * Holds the constructor's type and areaId so that createModel can build the list model, and routes
 * the filter calls through model().
 */
package cn.com.elrotor.mobile.xiangwen.complaint.list;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;

/**
 * Builds the list model for one type and area and forwards the filters to it.
 */
public class XiangWenComplaintListViewModel extends MvvmBaseViewModel<XiangWenComplaintListModel, BaseViewModel> {
    private final int type;
    private final String areaId;

    public XiangWenComplaintListViewModel(int type, String areaId) {
        this.type = type;
        this.areaId = areaId;
    }

    @Override
    public XiangWenComplaintListModel createModel() {
        return new XiangWenComplaintListModel(type, areaId);
    }

    /**
     * Builds and registers the model on first use if it is not set yet, so a filter call never
     * reaches a null model; later calls reuse the same one.
     */
    private XiangWenComplaintListModel model() {
        if (model == null) {
            model = createModel();
            model.register(this);
        }
        return model;
    }

    public void filterByArea(String areaId) {
        model().filterByArea(areaId);
    }

    public void filterByRealm(String realmId) {
        model().filterByRealm(realmId);
    }

    public void filterBySort(String isReply) {
        model().filterBySort(isReply);
    }
}
