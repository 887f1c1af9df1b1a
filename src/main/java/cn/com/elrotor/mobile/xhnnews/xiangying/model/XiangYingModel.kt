/*
 * Loads the main feed of head items and list items from the network and keeps a copy in
 * SharedPreferences as JSON. fetchMain forwards results to the caller, and updateData copies a
 * package into the in-memory headItems and listItems. saveCache, loadCache and mergeWithCache
 * share the store named xiang_ying_cache under the key xiang_ying_cache_main.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.model

import android.content.Context
import android.text.TextUtils

import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.model.BaseModel
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.network.observer.NetworkObserver
import cn.com.elrotor.mobile.xhnnews.xiangying.XiangYingContract
import cn.com.elrotor.mobile.xhnnews.xiangying.api.XiangYingApi
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XY_home_head
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XY_home_item
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingPackage

public class XiangYingModel : BaseModel(), XiangYingContract.Model {
    /**
     * Only updateData replaces these lists, and each keeps its old contents when a package brings
     * an empty list.
     */
    var headItems: ArrayList<XY_home_head> = arrayListOf()
    var listItems: ArrayList<XY_home_item> = arrayListOf()

    override fun fetchMain(callback: BaseCallbackInterface<XiangYingPackage>) {
        XiangYingApi.fetchMain(object : NetworkObserver<XiangYingPackage>(this) {

            override fun onSuccess(model: XiangYingPackage) {
                // A package with an empty listData is never passed to callback.onSuccess, even
                // when headData has entries.
                if (!model.listData.isEmpty()) {
                    callback.onSuccess(model)
                }

            }

            override fun onFailure(e: BaseBean) {
                // Wraps the failure bean so the callback keeps its XiangYingPackage type, with
                // both lists starting empty.
                val xyp = XiangYingPackage(e)
                callback.onFailure(xyp)
            }

            override fun onFinish() {
                callback.onFinish()
            }
        })
    }

    override fun updateData(data: XiangYingPackage) {
        if (!data.listData.isEmpty()) {
            listItems.clear()
            listItems.addAll(data.listData)

        }
        if (!data.headData.isEmpty()) {
            headItems.clear()
            headItems.addAll(data.headData)

        }
    }

    override fun loadCache(): XiangYingPackage? {
        val sharedPreferences = BaseApplication.INSTANCE.getSharedPreferences("xiang_ying_cache", Context.MODE_PRIVATE)
        val json = sharedPreferences.getString("xiang_ying_cache_main", "")
        if (!TextUtils.isEmpty(json)) {
            return GsonUtils.fromLocalJson(json, XiangYingPackage::class.java)
        }
        return null
    }

    override fun saveCache(cache: XiangYingPackage) {
        val pref = BaseApplication.INSTANCE.getSharedPreferences("xiang_ying_cache", Context.MODE_PRIVATE)
        val edit = pref.edit()
        val data = GsonUtils.toJson(cache)
        edit.putString("xiang_ying_cache_main", data)
        // commit writes synchronously before returning, so a following loadCache sees the new
        // JSON.
        edit.commit()
    }

    // When a cache exists, the given data's lists are replaced by the cached ones.
    override fun mergeWithCache(data: XiangYingPackage): XiangYingPackage {
        // data is changed in place and returned, so the result is the caller's own object. Each
        // loadCache call reads and parses the stored JSON anew.
        if (loadCache() != null) {
            data.headData.clear()
            data.headData.addAll(loadCache()!!.headData)

            data.listData.clear()
            data.listData.addAll(loadCache()!!.listData)
        }
        return data
    }
}
