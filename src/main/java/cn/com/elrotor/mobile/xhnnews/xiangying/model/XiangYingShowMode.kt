/*
 * Fetches pages of show entries, sends praise requests, and records praised ids in a local ORMLite
 * table. fetchList and submitZan adapt NetworkObserver events to the caller's callback. A
 * successful praise then writes through saveZan, whose row isZan later reads. extractValues
 * flattens a fetched bean into the list of values the presenter works with.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.model

import android.content.Context

import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.model.BaseModel
import cn.com.elrotor.mobile.common.db.NewsDBHelper
import cn.com.elrotor.mobile.common.db.tables.XY_zan
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.network.observer.NetworkObserver
import cn.com.elrotor.mobile.xhnnews.xiangying.XiangYingShowContract
import cn.com.elrotor.mobile.xhnnews.xiangying.api.XiangYingApi
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingShowBean
import com.j256.ormlite.dao.RuntimeExceptionDao

class XiangYingShowMode : BaseModel(), XiangYingShowContract.Model {

    override fun fetchList(
        page: Int,
        classId: String,
        lastTime: String,
        callback: BaseCallbackInterface<XiangYingShowBean>
    ) {
        XiangYingApi.fetchList(page, classId, lastTime, object : NetworkObserver<XiangYingShowBean>(this) {
            // Success and failure each call callback.onFinish themselves, because the observer's
            // own onFinish is empty, so the caller gets onFinish right after either result.
            override fun onSuccess(bean: XiangYingShowBean?) {
                callback.onSuccess(bean)
                callback.onFinish()
            }

            override fun onFailure(bean: BaseBean?) {
                val bean1 = XiangYingShowBean(bean)
                callback.onFailure(bean1)
                callback.onFinish()
            }

            override fun onFinish() {}
        })

    }

    override fun submitZan(value: XiangYingShowBean.XYShowDataBean.XYShowValue, callback:BaseCallbackInterface<BaseBean>) {
        val id = value.getID()
        XiangYingApi.praise(id, object : NetworkObserver<BaseBean>(this) {
            override fun onSuccess(bean: BaseBean?) {
                callback.onSuccess(bean)
                // The praise is stored locally only after the server accepts it. id must parse as
                // an Int, or toInt throws after callback.onSuccess has already run.
                saveZan(BaseApplication.INSTANCE,id.toInt())
            }

            override fun onFailure(bean: BaseBean?) {
                callback.onFailure(bean)
            }

            override fun onFinish() {}

        })
    }

    // Returns the bean's values, or an empty list when there are none.
    override fun extractValues(data: XiangYingShowBean): MutableList<XiangYingShowBean.XYShowDataBean.XYShowValue> {
        // When the list is non-empty, the bean's own list is returned, so changes to the result
        // also change the bean.
        return if (data.data.value != null && !data.data.value.isEmpty()) data.data.value else mutableListOf()
    }

    companion object {
        /**
         * Upserts the row for id with the praised flag set. Calling it again for the same id still
         * leaves one row with the flag set.
         */
        public fun saveZan(con: Context, id: Int) {
            val daoHelper = NewsDBHelper.getInstance(con)
            val dbDao: RuntimeExceptionDao<XY_zan, Int> = daoHelper.getDBDao(XY_zan::class.java)
            var xy_zan: XY_zan? = dbDao.queryForId(id)
            if (xy_zan == null) {
                xy_zan = XY_zan()
                xy_zan.setId(id)
            }
            xy_zan.setIsZan(true)
            dbDao.createOrUpdate(xy_zan)
        }
        public fun isZan(con: Context, id: Int): Boolean {
            val daoHelper = NewsDBHelper.getInstance(con)
            val dbDao: RuntimeExceptionDao<XY_zan, Int> = daoHelper.getDBDao(XY_zan::class.java)
            val xy_zan: XY_zan? = dbDao.queryForId(id)
            // An id with no row counts as not praised.
            return if (xy_zan == null) false else xy_zan.isZan()
        }
    }
}
