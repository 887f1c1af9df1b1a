/*
 * Wraps three department endpoints of GovDeptApiInterface. Each helper starts from the map
 * returned by ApixhncloudApi.getCommonParams(), adds its own query values, gets a service from
 * ApixhncloudApi.createService and subscribes the caller's Observer. The request runs on the
 * RxJava IO scheduler, and results and errors reach the Observer on the Android main thread.
 * Nothing is returned, so the Observer is the caller's only handle on the call.
 */
package unnamed

import android.text.TextUtils

import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.DeptListPackage
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.DeptNewsListPackage
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.DeptTypePackage

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GovDeptApi {
    companion object {

        /**
         * 部门分类
         */
        fun getDepartmentTypes (observer: Observer<DeptTypePackage?>) {
            val map = ApixhncloudApi.getCommonParams()
            val govDeptApi = ApixhncloudApi.createService(GovDeptApiInterface::class.java)
            govDeptApi.getTypeList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
        }

        /**
         * 部门列表，空的筛选参数不传
         * page_size 传999
         */
        fun getDeptList (type :String, parent_id : String, level :String ,show_all :String , gov_ids : String, observer: Observer<DeptListPackage?>) {
            val map = ApixhncloudApi.getCommonParams()
            // TextUtils.isEmpty is true for both null and "", so each of these four filters is
            // sent only when non-empty. For example, type="" and parent_id="5" sends parent_id=5
            // plus the fixed page_size and showAll below.
            if (!TextUtils.isEmpty(type)) {
                map["type"] = type
            }
            if (!TextUtils.isEmpty(parent_id)) {
                map["parent_id"] = parent_id
            }
            if (!TextUtils.isEmpty(level)) {
                map["level"] = level
            }
            if (!TextUtils.isEmpty(gov_ids)) {
                map["gov_ids"] = gov_ids
            }
            map["page_size"] = "999"
            // Unlike the filters above, showAll is always put, even when show_all is empty.
            map["showAll"] = show_all
            ApixhncloudApi.createService(GovDeptApiInterface::class.java).getLists(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
        }

        /**
         * 获取对应部门新闻列表
         * gov_id	部门id
         *  page	页码
         */
        fun getDeptNewsList (gov_id  : String , page : String ,observer: Observer<DeptNewsListPackage?>) {
            val map = ApixhncloudApi.getCommonParams()
            // Neither value is checked, so an empty page is still sent as a page parameter with an
            // empty value.
            map["gov_id"] = gov_id
            map["page"] = page
            ApixhncloudApi.createService(GovDeptApiInterface::class.java).getGovNews(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
        }
    }
}
