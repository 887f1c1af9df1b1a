/*
 * Loads the read history kept as JSON in shared preferences and hands it to the listener as
 * converted view models, all in one page. Errors are never passed on.
 */
package com.evnedor.wxhn.newslist.readhistory

import android.text.TextUtils
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import com.evnedor.wxhn.newslist.home.utils.NewsListConverterUtil
import com.google.gson.reflect.TypeToken

class ReadHistoryModelV2(val iBaseModelListener:IBaseModelListener<List<BaseViewModel>>) : MvvmBaseModel<Any, List<BaseViewModel>>(true, null, null, listener = iBaseModelListener){

    /**
     * Pushes a list that is already built straight to the listener, without fetching; hasMore is
     * passed through as given.
     */
    fun deliverList(list: List<BaseViewModel>?,  hasMore:Boolean){
        postResult(null,list,hasMore)
    }
    override fun onResult(bean: Any?, hasMore: Boolean) {
        postResult(null,bean as List<BaseViewModel>?,hasMore)
    }

    override fun onError(e: ResponseThrowable) {
        // 暂不回调
    }

    override suspend fun fetchData() {
        // Only page 0 reads storage. Any later page, or empty stored history, posts a null list
        // with hasMore false, so the history never pages.
        if(currentPage == 0 && !TextUtils.isEmpty(SharedPreferencesTools.getReadHistory())){
            var list = GsonUtils.fromLocalJson(SharedPreferencesTools.getReadHistory(),object : TypeToken<List<News_list>>() {}.type) as List<News_list>
            // A parsed array with no entries posts null, not an empty list.
            if(list.size == 0){
                postResult(null , null , false)
            }
            else {
                postResult(null, NewsListConverterUtil.convertNewsList(list), false)
            }
        }
        else{
            postResult(null , null , false)
        }
    }
}
