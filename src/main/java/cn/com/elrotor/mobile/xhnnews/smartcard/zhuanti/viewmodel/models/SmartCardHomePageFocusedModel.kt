/*
 * Builds the item list for a smart-card focus page and hands it to the base model as a flat list
 * of BaseViewModel items. fetchData runs both requests on a background coroutine. For a logged-in
 * user it first loads the user's favorites, turning each entry and its news into list items. It
 * then always requests the full subscription list, which is used only on page 1 when no favorite
 * items were added. Request failures go to loadFail, but postResult still runs at the end with
 * whatever list was built.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.models

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.XhnRmtKotlinApiInterface
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean.SmartCardAllFocusBean
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean.SmartCardMyFocusBean
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.itemviewmodel.ItemMediaCardViewModel
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.itemviewmodel.ItemReporterCardViewModel
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.itemviewmodel.ItemTopFocusPicViewModel
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.itemviewmodel.ItemZhuanTICardViewModel
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.itemviewmodel.SmartCardMyFocusItemViewModel
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * The raw result type is SmartCardMyFocusBean, while listener21 is handed to the base class and
 * receives the built List<BaseViewModel>.
 */
internal class SmartCardHomePageFocusedModel(val listener21:IBaseModelListener<List<BaseViewModel>>):MvvmBaseModel<SmartCardMyFocusBean,List<BaseViewModel>>(false, "SmartCardHomePageFocusedModel", null, listener = listener21){
    /**
     * Thrown request errors are reported through the same loadFail path as the failed responses in
     * fetchData.
     */
    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    /**
     * 构造新闻页面数据
     */
    private fun buildAllFocusList(bean:SmartCardAllFocusBean?):MutableList<BaseViewModel>{
        // The focus-picture header always comes first. After it comes one card for each non-empty
        // section, in the order topic, media, reporter. Example: topic empty, media with 3 entries
        // and reporter null gives [header, media card]. A null bean yields just the header.
        val list = mutableListOf<BaseViewModel>()
        //头部 焦点图
        list.add(ItemTopFocusPicViewModel(0))
        //热门话题
        bean?.data?.topic?.let {
            if (it.isNotEmpty()) {
                val item = ItemZhuanTICardViewModel()
                item.items.addAll(it)
                list.add(item)
            }
        }
        //媒体号推荐
        bean?.data?.media?.let {
            if (it.isNotEmpty()) {
                val item = ItemMediaCardViewModel()
                item.items.addAll(it)
                list.add(item)
            }
        }
        //记者推荐
        bean?.data?.reporter?.let {
            if (it.isNotEmpty()) {
                val item = ItemReporterCardViewModel()
                item.items.addAll(it)
                list.add(item)
            }
        }
        return list
    }

    private fun buildMyFocusList(bean:SmartCardMyFocusBean?):MutableList<BaseViewModel>{
        // A null bean or null data gives an empty list, which lets fetchData fall back to the full
        // recommendation list on page 1.
        val list = mutableListOf<BaseViewModel>()
        bean?.data?.let {
            it.forEach { data ->
                val item = SmartCardMyFocusItemViewModel()
                // Kotlin's toString on a nullable value produces the text "null", so missing
                // fields become that string rather than empty.
                item.avatar = data.avatar.toString()
                item.profileUrl = data.ClassCN.toString()
                item.username = data.username.toString()
                item.userId = data.ID.toString()
                item.userTag = data.id.toString()
                item.description = data.description.toString()
                item.topicCount = data.module_type.toString()
                item.followState = data.is_show_news
                item.followerCount = data.media_name
                item.postCount = data.media_id
                data.news?.let {
                    it.forEach {
                        // createViewModel can return null, and return@forEach then skips only that
                        // news entry. The outer loop goes on, and the item is still added without
                        // it.
                        val subItem = XhnRmtNewsListConverterUtil.createViewModel(it, it.classId ?: "", true) ?: return@forEach
                        subItem.router = XhnRmtNewsListConverterUtil.createBaseRouter(it)
                        item.subItems.add(subItem)
                    }
                }
                list.add(item)
            }
        }
        return list
    }

    fun onMyFocusResult(mySmartCardHomePageFocuseResponse: SmartCardMyFocusBean?, isFromReset: Boolean) {
        mySmartCardHomePageFocuseResponse?.run {
        }
    }

    override fun onResult(data: SmartCardMyFocusBean?, isFromReset: Boolean) {
        onMyFocusResult(data,isFromReset)
    }

    override suspend fun fetchData() {
        // The work is launched on GlobalScope with the IO dispatcher, so fetchData returns at once
        // and results arrive later through postResult.
        GlobalScope.launch(Dispatchers.IO) {
            val result = mutableListOf<BaseViewModel>()
            // Logged-out users skip the favorites request entirely, so result stays empty and page
            // 1 shows the full recommendation list.
            if (SharedPreferencesTools.isLogin()) {
                // Awaiting right after async means the favorites request finishes before the
                // subscription request starts.
                val myFocusedResult = async {
                    XhnRmtApi.getService(XhnRmtKotlinApiInterface::class.java)
                            .getMyFavorite(ComposeBaseApplication.instance!!.appId)
                }
                // Every failure branch only calls loadFail and then falls through, so the second
                // request and postResult still run.
                when (val myFocusedResultResponse = myFocusedResult.await()) {
                    is NetworkResponse.Success -> {
                        result.addAll(buildMyFocusList(myFocusedResultResponse.body))
                    }
                    is NetworkResponse.ApiError -> {
                        loadFail(myFocusedResultResponse.body?.toString())
                    }
                    is NetworkResponse.NetworkError -> {
                        loadFail(myFocusedResultResponse.error?.toString())
                    }
                    is NetworkResponse.UnknownError -> {
                        loadFail(myFocusedResultResponse.error?.message)
                    }
                    // The response can be null; that case reports a failure with no message.
                    null -> loadFail()
                }
            }
            val allResult = async {
                XhnRmtApi.getService(XhnRmtKotlinApiInterface::class.java)
                    .getDingyueAll(ComposeBaseApplication.instance!!.appId)
            }

            when (val allResultResponse = allResult.await()) {
                is NetworkResponse.Success -> {
                    //第一页且没有关注内容时，展示全部推荐
                    if (currentPage == 1 && result.isEmpty()) {
                        result.addAll(buildAllFocusList(allResultResponse.body))
                    }
                }
                is NetworkResponse.ApiError -> {
                    loadFail(allResultResponse.body?.toString())
                }
                is NetworkResponse.NetworkError -> {
                    loadFail(allResultResponse.error?.toString())
                }
                is NetworkResponse.UnknownError -> {
                    loadFail(allResultResponse.error?.message)
                }
                null -> loadFail()
            }
            // This runs even after a loadFail call, so an empty list can be posted alongside the
            // failure.
            postResult(null, result, false)
        }
    }
}
