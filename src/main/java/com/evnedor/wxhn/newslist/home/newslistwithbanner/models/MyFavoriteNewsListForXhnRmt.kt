/*
 * Loads the user's saved news list one page at a time and posts it as view models. When
 * ComposeBaseApplication.isChannelNine is false, fetchData reads every Shoucang row from the local
 * ORMLite database. It slices out the current page of ten, rebuilds video packages for rows that
 * carry video data and posts the converted rows without a response bean. Otherwise it requests the
 * store list from the XhnRmt service with the stored oauth_token and the page number, and onResult
 * converts the returned items.
 */
package com.evnedor.wxhn.newslist.home.newslistwithbanner.models

import android.text.TextUtils
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsListBean
import cn.com.elrotor.mobile.common.beans.VideoPackage
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.db.NewsDBHelper
import cn.com.elrotor.mobile.common.db.tables.Shoucang
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import com.evnedor.wxhn.newslist.home.api.xhnrmt.NewsListModuleXhnRmtApiInterface
import com.evnedor.wxhn.newslist.home.utils.NewsListConverterUtil
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil
import com.j256.ormlite.dao.RuntimeExceptionDao
import com.j256.ormlite.stmt.QueryBuilder
import java.sql.SQLException

/**
 * 我的收藏
 */
class MyFavoriteNewsListForXhnRmt(
    private val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>,
) : MvvmBaseModel<XhnRmtNewsListBean, List<BaseViewModel>>(true, null, null, listener = iBaseModelListener) {

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    /**
     * Accepts a null bean so the empty local case can reuse it. Any missing level (bean, data or
     * item list) gives an empty list, posted with that null bean.
     */
    override fun onResult(bean: XhnRmtNewsListBean?, hasMore: Boolean) {
        //数据转换
        val value: ArrayList<BaseViewModel> = ArrayList<BaseViewModel>()

        if (bean != null && bean.data!=null&&bean.data!!.data != null)
            for (i in bean.data!!.data!!) {
                // Items the converter returns null for are skipped, and the rest get the router
                // derived from the same item.
                val baseViewModel: BaseViewModel? = XhnRmtNewsListConverterUtil.convertItem(i,"")
                if(baseViewModel !=null){
                    baseViewModel.router= XhnRmtNewsListConverterUtil.getRouter(i)
                }
                if (baseViewModel != null)
                    value.add(baseViewModel)
            }
        postResult(
            response = bean,
            resultData = value,
            exception = hasMore
        )
    }

    override suspend fun fetchData() {
        if (!ComposeBaseApplication.isChannelNine) {
            // 数据库版本
            var dao: RuntimeExceptionDao<Shoucang, Int> = NewsDBHelper.getInstance(ComposeBaseApplication.instance)
                .getRuntimeExceptionDao(Shoucang::class.java) as RuntimeExceptionDao<Shoucang, Int>
            try {
                var queryBuilder: QueryBuilder<Shoucang, Int> = dao.queryBuilder()
                // Ordering by id descending puts the ten highest ids on page 1.
                queryBuilder.orderBy("id", false)
                var list: MutableList<Shoucang> = queryBuilder.query()
                if (list != null && !list.isEmpty()) {
                    var page: Int = currentPage
                    //分页加载
                    var from = (page - 1) * 10
                    var end = page * 10
                    if (end > list.size) {
                        end = list.size
                    }
                    // Past the last row, from is not below end, so an empty list is posted with
                    // hasMore false and the method returns before any conversion.
                    if (from < end) {
                        list = list.subList(from, end)
                    } else {
                        //调用空数据结构完成加载刷新
                        postResult(null, ArrayList<BaseViewModel>(), false)
                        return
                    }
                    for (model in list) {
                        // Each row with a non-empty video string gets a VideoPackage parsed from
                        // it, stamped with the row's title, news id and class id before
                        // conversion.
                        if (!TextUtils.isEmpty(model.video)) {
                            val videoPackage = VideoPackage.parser(model.video)
                            model.videoPackage = videoPackage
                            videoPackage.title = model.title
                            videoPackage.newsId = model.newsID
                            model.videoPackage.classId = model.ClassID
                        }
                    }
                    postResult(null, NewsListConverterUtil.convertNewsList(list), false)
                } else {
                    //调用空数据接口
                    onResult(
                        bean = null,
                        hasMore = false
                    )
                }
            } catch (e: SQLException) {
                // SQL failures are reported with code 0 through onError, which hands the message
                // to loadFail.
                onError(ResponseThrowable(e.message, e, 0))
                e.printStackTrace()
            }
        } else {
            // The user's oauth_token from preferences is sent with the app id and page to request
            // that user's saved list.
            val response = XhnRmtApi.getService(NewsListModuleXhnRmtApiInterface::class.java).getStoreList(
                ComposeBaseApplication.instance!!.appId, SharedPreferencesTools.getUserInfo("oauth_token"),
                currentPage.toString()
            )
            // Only Success reaches onResult, with hasMore false. The other outcomes go to loadFail
            // with the error body or exception message.
            when (response!!) {
                is NetworkResponse.ApiError -> { loadFail(response.body?.toString()) }
                is NetworkResponse.NetworkError -> { loadFail(response.error?.message) }
                is NetworkResponse.Success -> {
                    onResult(response.body, false)
                }
                is NetworkResponse.UnknownError -> {
                    loadFail(response.error?.message)
                }
            }
        }
    }

    var classId = ""
}
