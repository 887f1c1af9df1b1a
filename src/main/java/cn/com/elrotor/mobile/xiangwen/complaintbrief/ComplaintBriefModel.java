/*
 * Requests one page of items through getNewsLists, using the current pageNumber and the stored
 * oauth_token, and turns each returned action into an item view model for the list adapter. The
 * BaseObserver is built with this model, whose onSuccess and onFailure receive the outcome.
 * onSuccess always reports a list to the listeners, even an empty one, together with the hasNext
 * flag it was given.
 */
package cn.com.elrotor.mobile.xiangwen.complaintbrief;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.TsApi;
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface;
import cn.com.elrotor.mobile.xiangwen.api.beans.ReporterActionBean;
import cn.com.elrotor.mobile.xiangwen.complaintbrief.itemview.ComplaintBriefRecyclerViewItemViewModel;

import java.util.ArrayList;
import java.util.List;

public class ComplaintBriefModel extends MvvmBaseModel<ReporterActionBean, List<BaseViewModel>> {

    public ComplaintBriefModel() {
        super(true, null, null, 1);
    }

    @Override
    public void onSuccess(ReporterActionBean reporterActionBean, boolean hasNext) {
        // 用于往RecyclerView填充数据的items
        ArrayList<BaseViewModel> tempItems = new ArrayList<>();

        // A null bean, a null data field or a null actions list all skip the loop, so listeners
        // receive an empty list rather than an error.
        if(reporterActionBean != null && reporterActionBean.data != null && reporterActionBean.data.actions != null){
            for (ReporterActionBean.Action action:reporterActionBean.data.actions){
                ComplaintBriefRecyclerViewItemViewModel complaintBriefRecyclerViewItemViewModel = new ComplaintBriefRecyclerViewItemViewModel();

                complaintBriefRecyclerViewItemViewModel.title = action.title;
                complaintBriefRecyclerViewItemViewModel.summary = action.summary;
                complaintBriefRecyclerViewItemViewModel.type = action.type;
                complaintBriefRecyclerViewItemViewModel.url = action.url;
                complaintBriefRecyclerViewItemViewModel.id = action.id;

                // Only the first picture is kept. When the list is null or empty, picture stays
                // null.
                if(action.pictures!= null && action.pictures.size() > 0){
                    complaintBriefRecyclerViewItemViewModel.picture = action.pictures.get(0);
                }
                tempItems.add(complaintBriefRecyclerViewItemViewModel);
            }
        }

        // The raw bean is passed along with the converted items, and hasNext is forwarded
        // unchanged.
        notifyResultToListeners(reporterActionBean,tempItems,hasNext);
    }

    @Override
    public void onFailure(Throwable e) {
        // The exception's message may be null for exceptions created without one, so loadFail can
        // receive null.
        loadFail(e.getMessage());
    }

    @Override
    public void load() {
        // pageNumber is read at the moment of the call, so the page fetched depends on its value
        // when load runs.
        TsApi.createService(XiangWenApiInterface.class).getNewsLists("5",String.valueOf(pageNumber),
                SharedPreferencesTools.getUserInfo("oauth_token")).
                subscribe(new BaseObserver<ReporterActionBean>(this,this));
    }

}
