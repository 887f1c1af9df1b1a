/*
 * Loads the main feed by returning the rows already cached in the XW_main table and also
 * requesting fresh data through XWApi. The network result reaches the caller only through the
 * callback. On success, saveMain replaces the whole cached table with the fetched items before the
 * callback is told, so a later load returns them. When the callback is null, nothing is saved or
 * reported.
 */
package cn.com.elrotor.mobile.xhnnews.xiangwen.model;

import android.content.Context;

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.xhnnews.xiangwen.api.XWApi;
import cn.com.elrotor.mobile.xhnnews.xiangwen.bean.XWMainPackage;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XWDBHelper;
import cn.com.elrotor.mobile.xhnnews.xiangwen.db.XW_main;

import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.util.List;

public class XWMainModel extends BaseModel {
    /**
     * Constructor of XWMainModel.
     * <p/>
     *
     * @param context
     */
    public XWMainModel(Context context) {
        this.context = context;
    }

    public List<XW_main> loadMain(final BaseCallbackInterface<XWMainPackage> callback) {

        // Queried before the request is issued, so the returned list reflects the table as it
        // stood at that point.
        List<XW_main> items = XWDBHelper.getInstance().getDBDao(XW_main.class).queryForAll();
        XWApi.getIndex(new NetworkObserver<XWMainPackage>(this) {

            @Override
            public void onSuccess(XWMainPackage mainPackage) {
                if (callback != null) {
                    // Saving comes before onSuccess, so the callback runs when the table already
                    // holds the new items.
                    saveMain(mainPackage);
                    callback.onSuccess(mainPackage);
                }
            }

            @Override
            public void onFailure(BaseBean netDataBean) {
                if (callback != null) {
                    callback.onFailure(new XWMainPackage(netDataBean));

                }
            }

            @Override
            public void onFinish() {
                if (callback != null) {
                    callback.onFinish();
                }
            }
        });
        return items;
    }

    private void saveMain(XWMainPackage mainPackage) {
        RuntimeExceptionDao<XW_main, Integer> dao = XWDBHelper.getInstance().getDBDao(XW_main.class);
        // Deleting every existing row first leaves only this response's items, so rows from
        // earlier loads never pile up.
        dao.delete(dao.queryForAll());
        for (int index = 0; index < mainPackage.data.datas.size(); index++) {
            // setImgs is called once per image with its url, in order; a row with two images gets
            // two calls, the second url last.
            for (int j = 0; j < mainPackage.data.datas.get(index).imgs.size(); j++) {
                mainPackage.data.datas.get(index).setImgs(
                        mainPackage.data.datas.get(index).imgs.get(j).url);
            }
            // The item is inserted only after its image urls are applied, so the stored row
            // carries them.
            dao.create(mainPackage.data.datas.get(index));
        }
    }
}
