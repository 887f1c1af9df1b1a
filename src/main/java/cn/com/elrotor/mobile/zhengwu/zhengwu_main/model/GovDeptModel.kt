/*
 * Wraps the department calls of GovDeptApi and hands each network result to a caller-supplied
 * BaseCallbackInterface. All three methods follow the same pattern. An anonymous NetworkObserver
 * bound to this model receives the typed package, passes it to onSuccess and then calls onFinish.
 * On failure, the BaseBean is wrapped in a YongXingDeptPackage before onFailure, so callers get
 * that type rather than the raw bean. The observer's own onFinish also forwards to the callback.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.model

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.model.BaseModel
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.network.observer.NetworkObserver
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.DeptListPackage
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.DeptNewsListPackage
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.DeptTypePackage
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.YongXingDeptPackage
import unnamed.GovDeptApi

class GovDeptModel : BaseModel() {

    /**
     * 获取部门列表（集合）
     */
    fun getDeptList(
        type: String,
        parent_id: String,
        level: String,
        show_all: String,
        gov_ids: String,
        callbackInterface: BaseCallbackInterface<Any>
    ) {
        // The five filters go to getDeptList as strings, in this order, with no check or default
        // here, so empty strings reach the API unchanged.
        GovDeptApi.getDeptList(type, parent_id, level, show_all, gov_ids, object : NetworkObserver<DeptListPackage>(this) {
            override fun onSuccess(data: DeptListPackage) {
                callbackInterface.onSuccess(data)
                callbackInterface.onFinish()
            }

            override fun onFailure(bean: BaseBean?) {
                // The bean may be null on this path and is passed into YongXingDeptPackage as it
                // is.
                val yxdp = YongXingDeptPackage(bean)
                callbackInterface.onFailure(yxdp)
            }

            // None of the onFailure overrides calls the callback's onFinish itself, so after a
            // failure the callback's onFinish comes only through this override.
            override fun onFinish() {
                callbackInterface.onFinish()
            }
        })
    }

    /**
     * 获取部门类型
     */
    fun getDeptTypes(callbackInterface: BaseCallbackInterface<Any>) {
        GovDeptApi.getDepartmentTypes(object : NetworkObserver<DeptTypePackage>(this) {
            override fun onSuccess(data: DeptTypePackage) {
                callbackInterface.onSuccess(data)
                callbackInterface.onFinish()
            }

            override fun onFailure(bean: BaseBean?) {
                val yxdp = YongXingDeptPackage(bean)
                callbackInterface.onFailure(yxdp)
            }

            override fun onFinish() {
                callbackInterface.onFinish()
            }
        })
    }

    /**
     * 获取部门新闻
     */
    fun getDeptNews(govId: String, page: String, callbackInterface: BaseCallbackInterface<Any>) {
        // The page number travels as a string, so the caller does any paging arithmetic.
        GovDeptApi.getDeptNewsList(govId, page, object : NetworkObserver<DeptNewsListPackage>(this) {
            override fun onSuccess(data: DeptNewsListPackage) {
                callbackInterface.onSuccess(data)
                callbackInterface.onFinish()
            }

            // Unlike the other two methods, this override takes a non-null BaseBean.
            override fun onFailure(error: BaseBean) {
                val yxdp = YongXingDeptPackage(error)
                callbackInterface.onFailure(yxdp)
            }

            override fun onFinish() {
                callbackInterface.onFinish()
            }
        })
    }
}
