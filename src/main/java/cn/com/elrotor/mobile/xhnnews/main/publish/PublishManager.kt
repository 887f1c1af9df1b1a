/*
 * Shows a bottom list of the publish entries saved in preferences and opens the picked one in a
 * web view. open() parses the stored JSON on every call, so the list always reflects the latest
 * saved data.
 */
package cn.com.elrotor.mobile.xhnnews.main.publish

import android.content.Context
import android.widget.ViewFlipper

import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.Publish
import cn.com.elrotor.mobile.common.services.SPIInstance

import com.lxj.xpopup.XPopup

/**
 * The older News tab's 发布 button (action_bar_publish's btnPublish), written from NewsIndicatorFragment's calls:
 * open() lists the publish entries of the welcome config (SharedPreferencesTools' publish data: title, icon, url) and
 * opens the picked one's page. No entries, nothing opens.
 */
class PublishManager(private val context: Context, button: ViewFlipper?) {

    fun open() {
        val entries = GsonUtils.fromLocalJson(SharedPreferencesTools.getPublishData(), Array<Publish>::class.java)
        // A null parse result and an empty array both stop here, so an empty sheet is never shown.
        if (entries.isNullOrEmpty()) return
        // A missing title becomes an empty row label, so each row keeps its place; the tapped
        // position indexes the same entries array, which keeps rows and entries aligned.
        XPopup.Builder(context)
            .asBottomList("发布", entries.map { it.title ?: "" }.toTypedArray()) { position, _ ->
                SPIInstance.umeng.openWebView(context, entries[position].url, entries[position].title)
            }
            .show()
    }
}
