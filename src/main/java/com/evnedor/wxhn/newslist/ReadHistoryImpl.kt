/*
 * Records that a news item was read, as an IHistoryService implementation registered through
 * AutoService. addHistory first stores the id in shared preferences. On channel nine it then
 * passes the id to AiRefreshReadDidUtil. Otherwise it parses the JSON into a News_list and, on an
 * IO thread, rewrites the stored JSON history with that item at the front.
 */
package com.evnedor.wxhn.newslist

import android.annotation.SuppressLint
import android.text.TextUtils
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.services.IHistoryService
import com.evnedor.wxhn.newslist.newslistfragment.utils.AiRefreshReadDidUtil
import com.google.auto.service.AutoService
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

@AutoService(IHistoryService::class)
class ReadHistoryImpl : IHistoryService {

    @SuppressLint("CheckResult")
    override fun addHistory(id: String, json: String?) {
        SharedPreferencesTools.saveReadNewsId(id)
        if (ComposeBaseApplication.isChannelNine) {
            AiRefreshReadDidUtil.addReadId(id, false)
        } else {
            try {
                // A parse failure throws into the catch below, and a null result skips recording,
                // so only the id saved above is kept.
                val newsList = GsonUtils.fromJson(json, News_list::class.java)
                if (newsList != null) {
                    Observable.just(newsList)
                        .observeOn(Schedulers.io())
                        .subscribe { recordRead(it) }
                }
            } catch (e: Exception) {
                // Unparsable news JSON is ignored.
            }
        }
    }

    // Moves the item to the front of the stored history, dropping the last entry when full.
    private fun recordRead(newsList: News_list) {
        // Starts empty when no history is stored, so the first read produces a one-item list.
        val historyList = mutableListOf<News_list>()
        if (!TextUtils.isEmpty(SharedPreferencesTools.getReadHistory())) {
            historyList.addAll(
                GsonUtils.fromLocalJson(
                    SharedPreferencesTools.getReadHistory(),
                    object : TypeToken<List<News_list>>() {}.type
                )
            )
        }

        var existingIndex = -1
        // The whole list is scanned, so if duplicates exist the last matching index wins and only
        // that one copy is removed.
        historyList.forEachIndexed { index, item ->
            if (item.newsID == newsList.newsID) {
                existingIndex = index
            }
        }
        if (existingIndex >= 0) {
            historyList.removeAt(existingIndex)
        }
        // This check runs after the removal. Re-reading an item already in a full list of 100
        // brings it to 99, so nothing else is dropped. A new item drops the oldest entry at the
        // end, and the list stays at 100.
        if (historyList.size >= maxHistorySize) {
            historyList.removeAt(historyList.lastIndex)
        }
        historyList.add(0, newsList)
        // The whole list is serialized back, replacing the previously stored history.
        SharedPreferencesTools.saveReadHistory(GsonUtils.toJson(historyList))
    }

    private val maxHistorySize = 100
}
