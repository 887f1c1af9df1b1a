/*
 * Returns the locally stored sub-columns at once and refreshes them from the network in the same
 * call, so the returned list and the package later given to the callback can differ. The context
 * that loadSubColumns stores in the inherited context field is the one saveSubColumns later uses
 * to open the database, so loadSubColumns must run before any save.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.model;

import android.content.Context;

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.model.BaseModel;
import cn.com.elrotor.mobile.common.beans.subcolumn.SubColumnPackage;
import cn.com.elrotor.mobile.common.db.NewsDBHelper;
import cn.com.elrotor.mobile.common.db.tables.SubColumn;
import cn.com.elrotor.mobile.network.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.zhengwu.api.ZhengWuApi;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 子栏目model，作用有：
 * 1、进入页面时，首先从数据库获取子栏目；
 * 2、然后，异步调用子栏目接口，若接口返回不为空，则保存到数据库并回调结果；
 */
public class SubColumnModel extends BaseModel {

    /**
     * Returns null and starts no request when context is null. Otherwise the cached rows are
     * returned sorted. If query() throws SQLException, the list has already been created, so an
     * empty list comes back rather than null.
     */
    public ArrayList<SubColumn> loadSubColumns(Context context, BaseCallbackInterface<SubColumnPackage> responseCallback, String columnId) {
        //保存context，子栏目缓存数据库需要初始化
        if (null == context) {
            return null;
        }
        this.context = context;
        // 先从数据库冲加载子栏目信息
        RuntimeExceptionDao<SubColumn, String> dbDao = NewsDBHelper.getInstance(context).getDBDao(SubColumn.class);
        ArrayList<SubColumn> sublumnList = null;
        QueryBuilder<SubColumn, String> queryBuilder;
        try {
            queryBuilder = dbDao.queryBuilder();
            sublumnList = new ArrayList<>();
            // The true argument makes the sort ascending on the orders column, e.g. rows with
            // orders 3, 1, 2 come back as 1, 2, 3.
            sublumnList.addAll(queryBuilder.orderBy("orders", true).query());
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // The request starts only after the cached rows are read, and this method returns before
        // it completes: cached data comes first and fresh data arrives later through
        // responseCallback.
        ZhengWuApi.getSubColumn(new NetworkObserver<SubColumnPackage>(this) {

            @Override
            public void onSuccess(SubColumnPackage subColumnPackage) {
                //成功后保存到子栏目到数据库
                saveSubColumns(subColumnPackage.datas);
                // The save runs before the caller is notified, so the database already holds the
                // new rows when the caller reacts.
                responseCallback.onSuccess(subColumnPackage);
            }

            @Override
            public void onFailure(BaseBean bean) {
                responseCallback.onFailure(new SubColumnPackage(bean));
            }

            @Override
            public void onFinish() {
                responseCallback.onFinish();
            }
        }, columnId);
        return sublumnList;
    }

    /**
     * 保存子栏目到数据库，替换原有数据
     *
     * @param subcolumnList 接口返回的子栏目，为空时不做处理
     */
    private void saveSubColumns(List<SubColumn> subcolumnList) {
        if (null == subcolumnList || subcolumnList.isEmpty()) {
            return;
        }
        RuntimeExceptionDao<SubColumn, String> dbDao = NewsDBHelper.getInstance(context).getDBDao(SubColumn.class);
        // Every existing row is deleted before the inserts, so afterwards the table holds only the
        // rows of the latest non-empty response.
        dbDao.delete(dbDao.queryForAll());
        for (int i = 0; i < subcolumnList.size(); i++) {
            dbDao.create(subcolumnList.get(i));
        }
    }
}
