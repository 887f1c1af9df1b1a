/*
 * Fetches one page of the JiaoYuHao feed and flattens its mixed JSON entries into a single list of
 * view models. fetchData calls the suspend API with the app id and current page, then checks the
 * NetworkResponse subtype: a success goes to onResult, and every other subtype goes to loadFail.
 * onResult reads the untyped data map as JSON. Entries carrying module_type go through the module
 * converter and all others through the single-item converter, and the collected list is then
 * posted.
 */
package com.evnedor.wxhn.newslist.home.newslistwithbanner.models

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.moshi.MoshiUtils
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.common.api.zimeitihao.JiaoYuHaoBean
import cn.com.elrotor.mobile.common.api.zimeitihao.Module
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsItem
import cn.com.elrotor.mobile.common.api.zimeitihao.ZimeitiHaoInterfaceInstance
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsModuleListConverterUtil
import org.json.JSONArray
import org.json.JSONObject

class JiaoYuHaoRecommendPageModel(iBaseModelListener: IBaseModelListener<List<BaseViewModel>>):
    MvvmBaseModel<JiaoYuHaoBean?,List<BaseViewModel>>(true, null,  null, listener = iBaseModelListener) {

    override suspend fun fetchData() {
        // The non-null assertion on the application instance means this throws if no instance is
        // set when fetchData runs.
        val response = ZimeitiHaoInterfaceInstance.getInterface().getJiaoYuHaoPage(ComposeBaseApplication.instance!!.appId,currentPage.toString())
        when(response)
        {
            is NetworkResponse.Success -> onResult(response.body,false)
            is NetworkResponse.ApiError -> loadFail(response.body?.toString())
            is NetworkResponse.NetworkError -> loadFail(response.error?.message)
            is NetworkResponse.UnknownError -> loadFail(response.error?.message)
        }
    }
    override fun onResult(bean: JiaoYuHaoBean?,isRefresh:Boolean) {
        val mObjectList = mutableListOf<BaseViewModel>()
        var jsonArray: JSONArray? = null
        // bean.data is untyped, so only a Map is accepted, and it is wrapped as a JSONObject to
        // pull out its inner "data" array. A missing key or a non-array value throws, the
        // exception is printed, and jsonArray stays null.
        if (bean != null && bean.data != null) {
            var json = bean.data
            try {
                if (json is Map<*, *>) {
                    jsonArray = JSONObject(json).getJSONArray("data")
                }
            }catch (e:Exception){e.printStackTrace();}
        }
        var jObject: JSONObject? = null
        // A null or empty array adds nothing, but postResult below still runs. For example, data =
        // {"data": []} posts an empty list.
        if (jsonArray != null && jsonArray.length() > 0) {
            val jsonSize = jsonArray.length()
            for (i in 0 until jsonSize) {
                jObject = jsonArray.getJSONObject(i)
                // Entries with a module_type key are decoded as a Module, which can expand into
                // several view models. All other entries are decoded as one XhnRmtNewsItem.
                if (jObject.has("module_type")) {
                    // Each entry is turned back into a string so Moshi can decode it, and a null
                    // result skips that entry.
                    val moduleNewsItem: Module? = MoshiUtils.fromJson<Module?>(jObject.toString())
                    if (moduleNewsItem != null) {
                        mObjectList.addAll(
                            XhnRmtNewsModuleListConverterUtil.convertModule(
                                moduleNewsItem,
                                ""
                            )
                        )
                    }
                } else {
                    val xhnRmtNewsItem: XhnRmtNewsItem? =
                        MoshiUtils.fromJson<XhnRmtNewsItem?>(jObject.toString())

                    if (xhnRmtNewsItem != null) {
                        // 转为视图实体
                        val xhnRmtNewsListModel: BaseViewModel? =
                            XhnRmtNewsListConverterUtil.createViewModel(
                                xhnRmtNewsItem,
                                ""
                            )
                        // The safe call skips the router assignment when the converter returned
                        // null, and the null check below then keeps the entry out of the list.
                        xhnRmtNewsListModel?.router =
                            XhnRmtNewsListConverterUtil.createBaseRouter(
                                xhnRmtNewsItem
                            )

                        if (xhnRmtNewsListModel != null) {
                            mObjectList.add(xhnRmtNewsListModel)
                        }
                    }
                }
            }
        }
        // The original bean is posted next to the converted list, with the isRefresh value passed
        // in unchanged.
        postResult(bean, mObjectList,isRefresh)
    }

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }
}
