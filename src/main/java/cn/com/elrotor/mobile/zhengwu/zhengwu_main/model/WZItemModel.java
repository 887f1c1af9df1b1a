/*
 * Two request methods wrap ZhengWuApi list calls. One loads an index list by id; the other loads a
 * list filtered by type, area and query value, with an index, a sort and a force flag. Both pass
 * success through unchanged, wrap failure beans in a WZPackage and forward finish, so callers
 * handle a single package type. Each returns immediately, before its request completes.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.model;

import android.content.Context;

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.zhengwu.api.ZhengWuApi;
import cn.com.elrotor.mobile.zhengwu.db.table.Wenzheng_item;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WZPackage;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.data.WZData;

import java.util.ArrayList;
import java.util.List;

public class WZItemModel extends BaseModel {

    /**
     * id is the only request parameter. The response reaches callback later, so the list returned
     * here holds nothing from it.
     */
    public List<WZData> loadWZItems(Context context, int id, BaseCallbackInterface<WZPackage> callback) {
        ArrayList<WZData> newsList = new ArrayList<>();

        ZhengWuApi.getWzIndexList(id, new NetworkObserver<WZPackage>(this) {

            @Override
            public void onSuccess(WZPackage resultPackage) {
                callback.onSuccess(resultPackage);
            }

            @Override
            public void onFailure(BaseBean bean) {
                // Wrapping the bean keeps onFailure typed as WZPackage, matching onSuccess.
                WZPackage resultPackage = new WZPackage(bean);
                callback.onFailure(resultPackage);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });

        return newsList;
    }

    /**
     * All seven request inputs go to getWzList in the same order they arrive, with force forwarded
     * unchanged. Results reach callback asynchronously.
     */
    public List<Wenzheng_item> queryWZItems(int type, String areaId, String queryValue, int index,
                                            String sort, boolean force, BaseCallbackInterface<WZPackage> callback) {
        ArrayList<Wenzheng_item> wenzheng_itemList = new ArrayList<>();
        ZhengWuApi.getWzList(type, areaId, queryValue, index, sort, force, new NetworkObserver<WZPackage>(this) {

            @Override
            public void onSuccess(WZPackage resultPackage) {
                callback.onSuccess(resultPackage);
            }

            @Override
            public void onFailure(BaseBean bean) {
                WZPackage resultPackage = new WZPackage(bean);
                callback.onFailure(resultPackage);
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });
        return wenzheng_itemList;
    }
}
