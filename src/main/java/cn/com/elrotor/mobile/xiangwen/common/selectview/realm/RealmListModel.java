/*
 * Requests the realm list for one category id and passes it to its listeners as a list of
 * RealmEntity, or reports the error message on failure. The id is held in a field, so setRealmId
 * must come before load.
 */
package cn.com.elrotor.mobile.xiangwen.common.selectview.realm;

import android.annotation.SuppressLint;

import cn.com.elrotor.mobile.base.mvvm.model.MvvmBaseModel;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.TsApi;
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface;
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenRealmBean;

import java.util.ArrayList;

@SuppressLint("CheckResult")
public class RealmListModel extends MvvmBaseModel<XiangWenRealmBean, ArrayList<RealmEntity>> {

    /**
     * Null until setRealmId is called; load sends whatever value it holds at that moment.
     */
    private String realmId;

    public RealmListModel() {
        super(false, "xiangwen_realm_list_model", null);
    }

    public void setRealmId(String realmId) {
        this.realmId = realmId;
    }

    @Override
    public void load() {
        // Each call starts a new request; the Disposable from subscribe is not kept, hence the
        // CheckResult suppression.
        TsApi.createService(XiangWenApiInterface.class).getRealmList(realmId).subscribe(new BaseObserver<>(RealmListModel.this, this));
    }

    @Override
    public void onFailure(Throwable e) {
        loadFail(e.getMessage());
    }

    @Override
    public void onSuccess(XiangWenRealmBean xiangWenRealmBean, boolean fromCache) {
        // A new list is filled per response, and an empty response still notifies listeners with
        // an empty list.
        ArrayList<RealmEntity> realmList = new ArrayList<>();
        if (xiangWenRealmBean.getData().size() > 0) {
            realmList.addAll(xiangWenRealmBean.getData());
        }
        notifyResultToListeners(xiangWenRealmBean, realmList, fromCache);
    }
}
