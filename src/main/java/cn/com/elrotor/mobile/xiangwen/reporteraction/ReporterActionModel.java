/*
 * Fetches one page of news-list data for the stored user and turns each action in the reply into a
 * ReporterActionRecyclerViewItemViewModel. load sends the request and hands the stream to a
 * BaseObserver that reports back to onSuccess or onFailure on this model. The resulting list,
 * which may be empty, goes to listeners through notifyResultToListeners together with the refresh
 * flag.
 */
package cn.com.elrotor.mobile.xiangwen.reporteraction;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.TsApi;
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface;
import cn.com.elrotor.mobile.xiangwen.api.beans.ReporterActionBean;
import cn.com.elrotor.mobile.xiangwen.reporteraction.views.itemview.ReporterActionRecyclerViewItemViewModel;

import java.util.ArrayList;
import java.util.List;

public class ReporterActionModel extends MvvmBaseModel<ReporterActionBean, List<BaseViewModel>> {

    public ReporterActionModel(){
        super(true, null, null, 1);
    }
    @Override
    public void onSuccess(ReporterActionBean reporterActionBean, boolean isRefresh) {
        ArrayList<BaseViewModel> baseViewModels = new ArrayList<>();
        // A null reply still notifies listeners, with an empty list, so they receive a result
        // rather than nothing.
        if(reporterActionBean == null){
            notifyResultToListeners(reporterActionBean, baseViewModels,isRefresh);
            return;
        }
        // A reply without data, or with a null action list, also ends with an empty list being
        // sent.
        if(reporterActionBean.data == null){

        }else {
            List<ReporterActionBean.Action> list = reporterActionBean.data.actions;
            if (list != null) {
                for (ReporterActionBean.Action action : list) {
                    ReporterActionRecyclerViewItemViewModel reporterActionRecyclerViewItemViewModel = new ReporterActionRecyclerViewItemViewModel();
                    reporterActionRecyclerViewItemViewModel.title = action.title;
                    reporterActionRecyclerViewItemViewModel.content = action.content;
                    reporterActionRecyclerViewItemViewModel.author = action.author;
                    reporterActionRecyclerViewItemViewModel.time = action.time;
                    reporterActionRecyclerViewItemViewModel.id = action.id;
                    reporterActionRecyclerViewItemViewModel.url = action.url;
                    reporterActionRecyclerViewItemViewModel.type = action.type;
                    // Up to three image URLs are copied into fixed slots. For example, a list of
                    // two fills imageUrl1 and imageUrl2 and leaves imageUrl3 unset; a fourth image
                    // or later is ignored.
                    if(action.images != null && action.images.size() > 0){
                        reporterActionRecyclerViewItemViewModel.imageUrl1 = action.images.get(0);
                        if(action.images.size() > 1)
                            reporterActionRecyclerViewItemViewModel.imageUrl2 = action.images.get(1);
                        if(action.images.size() > 2)
                            reporterActionRecyclerViewItemViewModel.imageUrl3 = action.images.get(2);
                    }
                    baseViewModels.add(reporterActionRecyclerViewItemViewModel);
                }
            }
        }

        notifyResultToListeners(reporterActionBean, baseViewModels, isRefresh);
    }

    /**
     * The throwable's message becomes the failure text; getMessage may return null.
     */
    @Override
    public void onFailure(Throwable e) {
        //加载失败
        loadFail(e.getMessage());
    }


    @Override
    public void load() {
        // The page number comes from pageNumber, kept by the base model, and the token is read
        // from stored user info under the oauth_token key.
        TsApi.createService(XiangWenApiInterface.class).getNewsLists("1",String.valueOf(pageNumber), SharedPreferencesTools.getUserInfo("oauth_token")).
                subscribe(new BaseObserver(this, this));
    }

}
