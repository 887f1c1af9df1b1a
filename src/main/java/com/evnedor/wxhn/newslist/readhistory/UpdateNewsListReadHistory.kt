/*
 * Static helpers, callable from Java, for two separate records: the history entry sent to the
 * history service, and the per-news read flag kept in shared preferences. The wrapper functions
 * only forward to these two.
 */
package com.evnedor.wxhn.newslist.readhistory

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.common.services.IHistoryService

/**
 * 旧版（View）列表点击条目时记阅读历史并把条目标为已读。
 * 已读标记写进 Compose 列表也读的 SP_NEWS_READ_HISTORY，两种列表的已读状态一致。
 */
class UpdateNewsListReadHistory {
    companion object {
        /** 已读标题的颜色 */
        @JvmStatic
        fun getReadColor(): Int = Color.parseColor("#999999")

        @JvmStatic
        fun getReadState(): Int = getReadColor()

        @JvmStatic
        fun getHistoryKey(): Int = getReadColor()

        /** 加入阅读历史（交给 IHistoryService，即 ReadHistoryImpl） */
        @JvmStatic
        fun addReadHistory(newsList: News_list?) {
            if (newsList == null) return
            // Nothing happens when no history service is loaded. Otherwise the whole item is
            // stored as JSON under its news id.
            VocServiceLoader.load(IHistoryService::class.java)?.addHistory(newsList.newsID, GsonUtils.toJson(newsList))
        }

        @JvmStatic
        fun updateReadHistory(newsList: News_list?) = addReadHistory(newsList)

        /** 记下已读；被点的是标题文字时改成已读颜色（列表刷新后按已读记录显示） */
        @JvmStatic
        fun updateReadState(context: Context?, newsId: String?, color: Int, view: View?) {
            // A null context, or a null or empty id, writes nothing and leaves the view's colour
            // unchanged.
            if (context == null || newsId.isNullOrEmpty()) return
            context.getSharedPreferences(BaseComposableModel.SP_NEWS_READ_HISTORY, Context.MODE_PRIVATE)
                .edit().putBoolean(newsId, true).apply()
            if (view is TextView) view.setTextColor(color)
        }

        @JvmStatic
        fun markAsRead(context: Context?, newsId: String?, color: Int, view: View?) =
            updateReadState(context, newsId, color, view)
    }
}
