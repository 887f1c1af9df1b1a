/*
 * Serves a page of ten list items from XW_list. It returns cached rows at once and fetches the
 * page from XWApi.getList with the cid and type arguments. On success, saveList fills each item's
 * imgs_json and writes the page into the cache before the callback receives the package. Cached
 * rows are matched to server items by position in queryForAll order, so page p maps to rows p*10
 * through p*10+9.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen.model;

import android.content.Context;

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.common.beans.xiangwen.XW_list;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.xhnnews.xiangwen.api.XWApi;
import cn.com.elrotor.mobile.xhnnews.xiangwen.bean.XWlistPackage;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XWDBHelper;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.ArrayList;
import java.util.List;

public class XWlistModel extends BaseModel {

    public XWlistModel(Context context) {
        this.context = context;
    }

    public List<XW_list> loadList(final int page, String cid, String type, final BaseCallbackInterface<XWlistPackage> callback){
        List<XW_list> localList = null;
        List<XW_list> ret;
        // The cache is read only when offline or for page 0; an online request for a later page
        // returns an empty list and relies on the callback.
        if (!Tools.isNetworkConnected(context) || page==0) {
            localList = XWDBHelper.getInstance().getDBDao(XW_list.class).queryForAll();
        }
        if (null!=localList && localList.size()>page*10){
            // Page 0 over 4 cached rows gives toIndex min(10, 4) = 4, so rows 0 to 3 come back.
            int toIndex = (page+1)*10>localList.size()?localList.size():(page+1)*10;
            ret = localList.subList(page*10, toIndex);
        }else{
            ret = new ArrayList<>();
        }
        XWApi.getList(page,cid, type,new NetworkObserver<XWlistPackage>(XWlistModel.this) {
            @Override
            public void onSuccess(XWlistPackage xwp) {
                if (null != callback) {
                    saveList(xwp,page);
                    callback.onSuccess(xwp);
                }
            }

            @Override
            public void onFailure(BaseBean result) {
                if (null != callback) {
                    callback.onFailure(new XWlistPackage(result));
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
   private void saveList(XWlistPackage xwp,int page){
       //把图集列表中的图片地址写入缓存用的 imgs_json 字段
       for (int i = 0; i < xwp.datas.size(); i++) {
           // Image urls are joined with commas, as XWSearchModel fills the same field: images a, b,
           // c give "a,b,c".
           for (int j = 0;j < xwp.datas.get(i).images.size();j++){
               // An item with no images never reaches this line, so its imgs_json keeps whatever
               // value it already had.
               xwp.datas.get(i).setImgs_json((j == 0 ? "" : xwp.datas.get(i).getImgs_json() + ",") + xwp.datas.get(i).images.get(j).url);
           }
       }
        RuntimeExceptionDao<XW_list, Integer> dbDao = XWDBHelper.getInstance().getDBDao(XW_list.class);
        List<XW_list> localList = dbDao.queryForAll();
        for (int i = 0; i < xwp.datas.size(); i++) {
            XW_list remote_entity = xwp.datas.get(i);
            // Positions beyond the cached rows are inserted as new rows.
            if (localList.size() <= page*10+i) {
                    dbDao.create(remote_entity);
            } else {
                // isSameContent decides whether to write: an unchanged row is left alone, and a
                // changed one takes the cached dbid so update overwrites that position.
                if (!localList.get(page*10+i).isSameContent(remote_entity)) {
                    remote_entity.setDbid(localList.get(page*10+i).getDbid());
                    dbDao.update(remote_entity);
                }
            }
        }
        // Extra cached rows are deleted only when this page has fewer than ten items: page 1 with
        // 3 items over 20 cached rows removes rows 13 to 19.
        if (localList.size() > xwp.datas.size()+page*10&&xwp.datas.size()<10) {
            List<XW_list> excessList = localList.subList(xwp.datas.size()+page*10, localList.size());
                dbDao.delete(excessList);
        }

    }
}
