/*
 * Sends a like to the server and records it in the local XW_zan table, so the liked state can be
 * read without a network call. submitZan posts through XWApi.praise and, on success, calls setZan
 * with the same id. setZan and isZan are static and work on the table by primary key.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen.model;

import android.content.Context;

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.xhnnews.xiangwen.api.XWApi;
import cn.com.elrotor.mobile.xhnnews.xiangwen.bean.XWZanPackage;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XWDBHelper;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XW_zan;

import com.j256.ormlite.dao.RuntimeExceptionDao;

public class XWZanModel extends BaseModel {

    public XWZanModel(Context context) {
        this.context = context;
    }

    public void submitZan(final String id, String type, final BaseCallbackInterface<XWZanPackage> callback){

        XWApi.praise(id, type, new NetworkObserver<XWZanPackage>(XWZanModel.this) {
            @Override
            public void onSuccess(XWZanPackage result) {
                if (null != callback) {
                    // id must parse as an int here, since Integer.parseInt throws
                    // NumberFormatException otherwise; the local flag is written before the
                    // callback is told.
                    setZan(Integer.parseInt(id));
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailure(BaseBean result) {
                if (null != callback) {
                    callback.onFailure(new XWZanPackage(result));
                }
            }

            @Override
            public void onFinish() {
                if (null != callback) {
                    callback.onFinish();
                }
            }
        });

    }

    public static void setZan(int id) {
        RuntimeExceptionDao<XW_zan, Integer> dbDao = XWDBHelper.getInstance().getDBDao(XW_zan.class);
        // An id with no row gets a new entity, and createOrUpdate inserts or updates it, so
        // repeated calls leave a single row.
        XW_zan entity = dbDao.queryForId(id);
        if(null == entity) {
            entity = new XW_zan();
            entity.setId(id);
        }
        entity.setIsZan(true);
        dbDao.createOrUpdate(entity);
    }

    public static boolean isZan(int id){
        RuntimeExceptionDao<XW_zan, Integer> dbDao = XWDBHelper.getInstance().getDBDao(XW_zan.class);
        XW_zan entity = dbDao.queryForId(id);
        if(null != entity){
            // Returns the stored flag; an id never liked locally has no row and gives false.
            return entity.isZan();
        }
        return false;
    }
}
