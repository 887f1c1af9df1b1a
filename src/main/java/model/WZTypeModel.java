/*
 * Returns the types cached in a local ORMLite table and also asks the server for a fresh list.
 * getTypes reads the stored rows in ascending id order, starts the request and returns the cached
 * rows; the callback later delivers the network result. On success, saveTypes replaces the stored
 * rows before the callback's onSuccess runs. saveTypes uses the context that getTypes stored, so
 * getTypes must run first.
 */
package model;

import android.content.Context;

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.zhengwu.api.ZhengWuApi;
import cn.com.elrotor.mobile.zhengwu.bean.wenzheng.WZTypePackage;
import cn.com.elrotor.mobile.zhengwu.db.ZhengwuDBHelper;
import cn.com.elrotor.mobile.zhengwu.db.table.WZType;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 问政类型
 */
public class WZTypeModel extends BaseModel {
    /***
     * 先加载数据库数据,然后加载网络数据
     * 网络数据返回后,更新数据库
     */
    public ArrayList<WZType> getTypes(Context context,final BaseCallbackInterface<WZTypePackage> callback) {
        // A null context returns null rather than an empty list, and no request is made, so the
        // callback is never called.
        if (context == null) {
            return null;
        }
        this.context = context;
        RuntimeExceptionDao typeDao = ZhengwuDBHelper.getInstance(context).getDBDao(WZType.class);
        List<WZType> listType = null;

        // The list is created before the query, so a query failure returns an empty list rather
        // than null.
        try {
            listType = new ArrayList<WZType>();
            listType.addAll(typeDao.queryBuilder().orderBy("id",true).query());

        } catch (SQLException e) {
            e.printStackTrace();
        }
        ZhengWuApi.getWzTypes(new NetworkObserver<WZTypePackage>(this) {
            @Override
            public void onSuccess(WZTypePackage typePackage) {
                saveTypes(typePackage.data.wzTypes);
                callback.onSuccess(typePackage);
            }

            @Override
            public void onFailure(BaseBean bean) {
                callback.onFailure(new WZTypePackage(bean));
            }

            @Override
            public void onFinish() {
                callback.onFinish();
            }
        });
        return (ArrayList<WZType>) listType;
    }

    private void saveTypes(List<WZType> types) {
        // A null or empty list from the server leaves the cached rows as they are.
        if (types == null || types.isEmpty()) return;
        RuntimeExceptionDao typeDao = ZhengwuDBHelper.getInstance(context).getDBDao(WZType.class);
        // Every stored row is deleted, then each new type is inserted in list order, so the table
        // mirrors the latest server list.
        typeDao.delete(typeDao.queryForAll());
        for (int i = 0; i < types.size(); i++) {
            typeDao.create(types.get(i));
        }
    }
}
