/*
 * Serves the "my topics" list ten items per page. It returns cached database rows at once and
 * refreshes the page from the network in the background. loadList slices the cached table for the
 * requested page, then calls XWApi.getMyTopics. On success, saveList rewrites the matching cache
 * positions before the caller's callback receives the package. Cache rows are matched to server
 * items only by their position in queryForAll order, so page p covers rows p*10 to p*10+9.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen.model;

import android.content.Context;

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.composebase.utils.GsonUtils;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.xhnnews.xiangwen.api.XWApi;
import cn.com.elrotor.mobile.xhnnews.xiangwen.bean.XWMyztPackage;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XWDBHelper;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XW_my_zhuti;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;

public class XWMyztModel extends BaseModel{
    public XWMyztModel(Context context) {
        this.context = context;
    }
    public List<XW_my_zhuti> loadList(final int page, final BaseCallbackInterface<XWMyztPackage> callback){
        List<XW_my_zhuti> localList = null;
        List<XW_my_zhuti> ret;
        // The cache is read only when offline or for the first page; an online request for a later
        // page returns an empty list and relies on the callback.
        if (!Tools.isNetworkConnected(context) || page==0) {
            localList = XWDBHelper.getInstance().getDBDao(XW_my_zhuti.class).queryForAll();
        }
        if (null!=localList && localList.size()>page*10){
            // Clamps the page end to the table size: page 1 over 15 cached rows gives toIndex 15
            // and rows 10 to 14, while page 2 over the same rows fails the size check and yields
            // an empty list.
            int toIndex = (page+1)*10>localList.size()?localList.size():(page+1)*10;
            ret = localList.subList(page*10, toIndex);
        }else{
            ret = new ArrayList<>();
        }
        XWApi.getMyTopics(page, new NetworkObserver<XWMyztPackage>(XWMyztModel.this) {
            @Override
            public void onSuccess(XWMyztPackage xwmp) {
                if (null != callback) {
                    // The cache is written before the callback runs, so the callback runs after
                    // this page is already stored.
                    saveList(xwmp, page);
                    callback.onSuccess(xwmp);
                }
            }

            @Override
            public void onFailure(BaseBean result) {
                if (null != callback) {
                    callback.onFailure(new XWMyztPackage(result));
                }
            }

            @Override
            public void onFinish() {
                if (null != callback) {
                    callback.onFinish();
                }
            }
        });
        return ret;
    }

    /**
     * 离线浏览存储
     */
    private void saveList(XWMyztPackage xwmp,int page){
        RuntimeExceptionDao<XW_my_zhuti, Integer> dbDao = XWDBHelper.getInstance().getDBDao(XW_my_zhuti.class);
        List<XW_my_zhuti> remoteList = new ArrayList<>();
        List<XW_my_zhuti> localList = dbDao.queryForAll();
        for (int i = 0; i < xwmp.datas.size(); i++) {
            XW_my_zhuti list_entity = xwmp.datas.get(i);
            if (list_entity != null) {
                remoteList.add(list_entity);
            }
        }
        for (int i = 0; i < xwmp.datas.size(); i++) {
            // The imgs value is stored in its JSON form through setImgs before the row is written.
            remoteList.get(i).setImgs(GsonUtils.toJson(remoteList.get(i).imgs));
            XW_my_zhuti remote_entity = remoteList.get(i);
            if (localList.size() <= page*10+i) {
                dbDao.create(remote_entity);
            } else {
                if (!localList.get(page*10+i).equals(remote_entity)) {
                    // Taking the cached row's id makes update overwrite that position instead of
                    // adding a row.
                    remote_entity.setId(localList.get(page*10+i).getId());
                    dbDao.update(remote_entity);
                }
            }
        }
        // Trailing rows are removed only when this page holds fewer than ten items: page 0 with 7
        // items over 12 cached rows deletes rows 7 to 11.
        if (localList.size() > xwmp.datas.size()+page*10&&xwmp.datas.size()<10) {
            List<XW_my_zhuti> excessList = localList.subList(xwmp.datas.size()+page*10, localList.size());
            dbDao.delete(excessList);
        }

    }
}
