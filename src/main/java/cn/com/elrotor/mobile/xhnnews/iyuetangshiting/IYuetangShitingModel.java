/*
 * Loads the pager's channel menu. load requests it from the cloud API with this app's id and the
 * "video" type. onSuccess maps the first data group's channels into Dingyue_list rows and passes
 * them to registered listeners, and onFailure reports the error message through loadFail.
 */
package cn.com.elrotor.mobile.xhnnews.iyuetangshiting;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.common.beans.DingyueListBean;
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;
import cn.com.elrotor.mobile.xhnnews.R;
import cn.com.elrotor.mobile.xhnnews.api.QxrmtApiInterface;

import java.util.ArrayList;
import java.util.List;

public class IYuetangShitingModel extends MvvmBaseModel<DingyueListBean, List<Dingyue_list>> {

    public static final String PREF_KEY = "i_yuetang_shiting_pref_key";

    public IYuetangShitingModel() {
        super(false, PREF_KEY, null);

    }

    @Override
    public void onSuccess(DingyueListBean newResult, boolean fromCache) {
        ArrayList<Dingyue_list> dingyueListNew = new ArrayList<>();
        // Only the first element of data is read; if any level is missing, an empty list is still
        // sent to listeners, together with the raw bean and the fromCache flag.
        if (newResult != null && newResult.data != null && newResult.data.size() > 0 && newResult.data.get(0).data != null) {
            for (DingyueListBean.Channel dingyue_list : newResult.data.get(0).data) {
                Dingyue_list dingyue = new Dingyue_list();
                dingyue.setClassid(Integer.valueOf(dingyue_list.classid));
                dingyue.setTitle(dingyue_list.title);
                dingyue.setLbo(dingyue_list.lbo);
                dingyue.setFrom(dingyue_list.from);
                dingyue.class_type = dingyue_list.class_type;
                dingyue.url = dingyue_list.url;
                dingyueListNew.add(dingyue);
            }
        }
        notifyResultToListeners(newResult, dingyueListNew, fromCache);
    }

    @Override
    public void load() {
        String appId = BaseApplication.INSTANCE.getResources().getString(R.string.appid);
        // The model passes itself as both BaseObserver arguments for this request.
        ApixhncloudApi.getService(QxrmtApiInterface.class)
                .getMenu(appId, "video")
                .subscribe(new BaseObserver(this, this));
    }

    @Override
    public void onFailure(Throwable e) {
        // The throwable's message, which may be null, is what reaches loadFail.
        loadFail(e.getMessage());
    }
}
