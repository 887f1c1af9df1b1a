/*
 * Fetches one page of followed complaints and turns each Complaint into a list view model. load
 * calls getMyFavoriteQuestions with the base model's pageNumber and the oauth token from shared
 * preferences, subscribing this model as the observer. onSuccess builds the list and hands it to
 * listeners, and onFailure passes the error message to loadFail.
 */
package cn.com.elrotor.mobile.xiangwen.myfollowedcomplaint;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.TsApi;
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface;
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenHomeBean;
import cn.com.elrotor.mobile.xiangwen.complaint.bean.Complaint;
import cn.com.elrotor.mobile.xiangwen.utils.CommonViewModelConvertUtils;

import java.util.ArrayList;
import java.util.List;

public class MyFollowedComplaintModel extends MvvmBaseModel<XiangWenHomeBean, List<BaseViewModel>> {

    public MyFollowedComplaintModel() {
        super(true,null,null,1);
    }

    @Override
    public void onSuccess(XiangWenHomeBean xiangwenHomeBean, boolean isRefresh) {
        ArrayList<BaseViewModel> list = new ArrayList<>();
        // A null bean, data or complaint list produces an empty list that is still sent to
        // listeners.
        if (xiangwenHomeBean != null && xiangwenHomeBean.data != null ) {
            if (xiangwenHomeBean.data.complaint != null) {
                List<Complaint> data = xiangwenHomeBean.data.complaint;
                for (Complaint item :
                        data) {
                    list.add(CommonViewModelConvertUtils.toViewModel(item));
                }
            }
        }
        notifyResultToListeners(xiangwenHomeBean, list, isRefresh);
    }

    @Override
    public void load() {
        String oauth = SharedPreferencesTools.getUserInfo("oauth_token");
        // The second argument is the current time in milliseconds as a string, so it differs on
        // each call.
        TsApi.createService(XiangWenApiInterface.class).getMyFavoriteQuestions(String.valueOf(pageNumber), String.valueOf(System.currentTimeMillis()), oauth).subscribe(new BaseObserver(this, this));
    }

    @Override
    public void onFailure(Throwable e) {
        loadFail(e.getMessage());
    }


}
