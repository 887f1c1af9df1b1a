/*
 * Paged loader for the complaint list. It picks the endpoint by type, sends the current page
 * number, the filters and the stored token, and converts each returned Complaint into a view
 * model. Results and failures go back through the base model's notify and loadFail hooks.
 */
package cn.com.elrotor.mobile.xiangwen.complaint.list;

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

/**
 * 投诉列表：type 1 为某市州的投诉（xw/question/listArea），其余为全部投诉（xw/question/listQue）。
 * 地区、领域、回复状态筛选保存在这里，随每次请求发送；设置筛选即重新加载第一页。
 */
public class XiangWenComplaintListModel extends MvvmBaseModel<XiangWenHomeBean, List<BaseViewModel>> {
    private final int type;
    /**
     * Starts as the areaId extra and is overwritten by filterByArea; fields that are still null
     * are passed to the API as null.
     */
    private String areaId;
    private String realmId;
    /**
     * Set to "1" or "2" by the sort filter; null means all complaints.
     */
    private String isReply;

    public XiangWenComplaintListModel(int type, String areaId) {
        super(true, null, null, 1);
        this.type = type;
        this.areaId = areaId;
    }

    public void filterByArea(String areaId) {
        this.areaId = areaId;
        refresh();
    }

    public void filterByRealm(String realmId) {
        this.realmId = realmId;
        refresh();
    }

    public void filterBySort(String isReply) {
        this.isReply = isReply;
        refresh();
    }

    @Override
    public void load() {
        XiangWenApiInterface api = TsApi.createService(XiangWenApiInterface.class);
        // Read on every load rather than once, so each page uses the latest stored token.
        String token = SharedPreferencesTools.getUserInfo("oauth_token");
        if (type == 1) {
            api.listAreaQuestions(String.valueOf(pageNumber), areaId, realmId, isReply, token).subscribe(new BaseObserver<>(this, this));
        } else {
            api.listQuestions(String.valueOf(pageNumber), areaId, realmId, isReply, token).subscribe(new BaseObserver<>(this, this));
        }
    }

    @Override
    public void onSuccess(XiangWenHomeBean bean, boolean isFromCache) {
        ArrayList<BaseViewModel> items = new ArrayList<>();
        // A missing bean, data or list gives an empty item list, which is still passed on as a
        // result rather than as a failure.
        if (bean != null && bean.data != null && bean.data.complaint != null) {
            for (Complaint complaint : bean.data.complaint) {
                items.add(CommonViewModelConvertUtils.toViewModel(complaint));
            }
        }
        notifyResultToListeners(bean, items, isFromCache);
    }

    @Override
    public void onFailure(Throwable e) {
        // The exception's message, possibly null, is the only detail passed on.
        loadFail(e.getMessage());
    }
}
