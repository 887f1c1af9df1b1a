/*
 * Data model that requests the feedback list page by page. It turns each Complaint in the response
 * into a list view model and passes the list to its listeners along with the raw result.
 */
package cn.com.elrotor.mobile.xiangwen.latestfeedback;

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

public class LatestFeedbackModel extends MvvmBaseModel<XiangWenHomeBean, List<BaseViewModel>> {
    /**
     * Cursor sent with each page request and cleared on every refresh.
     */
    private String lastId = null;

    public LatestFeedbackModel() {
        super(true, null, null, 1);
    }

    @Override
    public void onSuccess(XiangWenHomeBean result, boolean isRefresh) {
        List<BaseViewModel> t = new ArrayList<>();
        // A null result, data or complaint list still notifies listeners, with an empty list.
        if (result != null && result.data != null && result.data.complaint != null) {
            for (Complaint item : result.data.complaint) {
                t.add(CommonViewModelConvertUtils.toViewModel(item));
            }
        }
        notifyResultToListeners(result, t, isRefresh);
    }

    @Override
    public void load() {
        if (isRefresh()) {
            lastId = null;
        }
        XiangWenApiInterface api = TsApi.createService(XiangWenApiInterface.class);
        // The page number is sent as text, together with the user token stored under oauth_token.
        api.getFeedbackList(String.valueOf(pageNumber), lastId, SharedPreferencesTools.getUserInfo("oauth_token"))
                .subscribe(new BaseObserver(this, this));
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Only the throwable's message reaches loadFail.
        loadFail(throwable.getMessage());
    }
}
