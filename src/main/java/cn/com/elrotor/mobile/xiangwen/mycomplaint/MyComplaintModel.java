/*
 * Loads one page of the user's complaints from the network and converts it to list view models.
 * load sends the current pageNumber and the stored oauth token through getMyQuestions, with this
 * model as the observer. onSuccess turns each Complaint into a view model and passes the list to
 * listeners, and onFailure forwards the error message to loadFail.
 */
package cn.com.elrotor.mobile.xiangwen.mycomplaint;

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

public class MyComplaintModel extends MvvmBaseModel<XiangWenHomeBean, List<BaseViewModel>> {

    public MyComplaintModel() {
        super(true,null,null,1);
    }

    @Override
    public void onSuccess(XiangWenHomeBean xiangwenHomeBean, boolean isRefresh) {
        ArrayList<BaseViewModel> list = new ArrayList<>();
        // A missing bean, data or complaint list yields an empty list, which is still delivered to
        // listeners along with the raw bean.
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
        // The page number inherited from the base model is sent as a decimal string, and the
        // second request argument is null.
        TsApi.createService(XiangWenApiInterface.class).getMyQuestions(String.valueOf(pageNumber), null, oauth).subscribe(new BaseObserver(this, this));
    }

    @Override
    public void onFailure(Throwable e) {
        loadFail(e.getMessage());
    }


}
