/*
 * Decides whether to show an activity popup, shows it in a full-screen Compose dialog and handles
 * the tap. showSavedHuodong parses saved JSON and passes it to showHuodong, which tries the full
 * popup before the hotspot list, so a call shows at most one dialog. Each kind keeps its own
 * last-shown day and id in SharedPreferences, which allows one showing per day unless the id
 * changes or alerting is on.
 */
package cn.com.elrotor.mobile.xhnnews.main.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.Huodong
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.services.IntentUtil
import cn.com.elrotor.mobile.common.services.MonitorParams
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.utils.DateUtil
import cn.com.elrotor.mobile.common.utils.Tools
import cn.com.elrotor.mobile.xhnnews.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object HuodongPopWindow {

    /**
     * Set after either popup is shown. Only shouldShowPopup reads it, and there it blocks a
     * same-day repeat of the same full popup even if isAlert is "1".
     */
    private var hasShown = false

    /**
     * 显示本地保存的活动弹窗
     */
    fun showSavedHuodong(context: Context) {
        val words = SharedPreferencesTools.getHuodongJson()
        if (TextUtils.isEmpty(words)) {
            return
        }

        if (Tools.isRockchipDevice()) {
            return
        }

        // Parse errors are swallowed, so malformed saved JSON just shows nothing.
        try {
            val data = GsonUtils.fromJson(words, Huodong::class.java)
            if (data != null)
                showHuodong(data, context)
        } catch (e: Exception) {
        }
    }

    fun showHuodong(data: Huodong, context: Context) {
        // The stored dates are written with this same yyyy-MM-dd string, so later calls compare
        // like with like.
        val todayTime = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val today: String = todayTime.format(Date())

        //优先判断全局活动弹窗
        if (data.full != null && !TextUtils.isEmpty(data.full.pic)
            && shouldShowPopup(today, data.full)
        ) {
            showDialog(context, HuodongType.Full(data.full.pic)) { bean ->
                openFullView(context, data, bean)
            }

            // Recorded when the dialog is requested, not on tap, so a dismissed popup still counts
            // as shown today.
            SharedPreferencesTools.setHuodongShowInfo(today, data.full.pic)

            hasShown = true
            return
        }

        //热度标
        val hotspots = mutableListOf<Huodong.HuodongBean>()

        if (data.big_list != null && data.big_list.isNotEmpty()) {
            hotspots.addAll(data.big_list)
        }

        if (hotspots.isNotEmpty()) {
            // The id is all pictures joined by commas, with nulls as empty strings: a.png, null,
            // b.png gives "a.png,,b.png", so any change of order or picture counts as new.
            val hotspotId =
                hotspots.joinToString(",", transform = { it.pic ?: "" })

            if (shouldShowHotspot(today, hotspotId, data.big_is_alert)) {
                showDialog(
                    context,
                    HuodongType.Hotspot(hotspots, data.big_duration)
                ) { bean ->
                    openBigView(context, bean)
                }

                // Recorded apart from the full popup's id and time, so neither overwrites the
                // other.
                SharedPreferencesTools.setHuodongDateAndPic(today, hotspotId)
                hasShown = true
            }
        }
    }

    /**
     * Returns true for a new id, for no stored day, or for a stored day before today. On the same
     * day with the same id, only alert 1 shows it again.
     */
    private fun shouldShowHotspot(
        today: String,
        hotspotId: String,
        alert: Int,
    ): Boolean {
        val lastTime = SharedPreferencesTools.getHuodongDate()
        val lastId = SharedPreferencesTools.getHuodongLastPic()

        if (hotspotId != lastId) {
            return true
        }

        if (TextUtils.isEmpty(lastTime)
            || DateUtil.isBeforeDate(lastTime, today)
        ) {
            //一天内只提醒一次
            return true
        }

        return alert == 1
    }

    /**
     * Applies the same day rule as shouldShowHotspot against the full popup's own stored id and
     * time, but a same-day repeat also needs hasShown false and isAlert "1".
     */
    private fun shouldShowPopup(today: String, fullValue: Huodong.HuodongBean): Boolean {
        val lastTime = SharedPreferencesTools.getHuodongShowTime()
        val lastId = SharedPreferencesTools.getHuodongShowId()

        if (fullValue.pic != lastId
            || TextUtils.isEmpty(lastTime)
            || DateUtil.isBeforeDate(lastTime, today)
        ) {
            //新的活动直接显示
            return true
        }

        if (hasShown)
            return false

        return fullValue.isAlert == "1"
    }

    private fun showDialog(
        context: Context,
        type: HuodongType,
        onSelected: (Huodong.HuodongBean?) -> Unit,
    ) {
        // Both the close path and the tap path dismiss through this, and a tap runs onSelected
        // first.
        val onDismiss: (Dialog) -> Unit = { dialog: Dialog ->
            dialog.dismiss()
        }

        val dialog = Dialog(context, R.style.base_dialog)

        val view = dialog.window?.decorView

        // ComposeView looks up its lifecycle and saved-state owners from its view tree, so the
        // dialog's decor view borrows them from the context when the context provides them.
        if (view != null) {
            if (context is LifecycleOwner) {
                view.setViewTreeLifecycleOwner(context)
            }

            if (context is SavedStateRegistryOwner) {
                view.setViewTreeSavedStateRegistryOwner(context)
            }
        }

        val composeView = ComposeView(context).apply {
            setContent {
                HuodongContent(type, onDismiss = { onDismiss(dialog) }, onSelected = { bean ->
                    onSelected(bean)
                    onDismiss(dialog)
                })
            }
        }

        dialog.setContentView(composeView)

        // -1 is MATCH_PARENT for both width and height, so the dialog fills the screen.
        dialog.window?.setLayout(-1, -1)

        dialog.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = Color.TRANSPARENT

            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }

        dialog.show()
    }

    private fun openBigView(
        context: Context,
        huodongBean: Huodong.HuodongBean?,
    ) {
        // A null bean does nothing; otherwise it routes to the bean's router and logs the bean's
        // id and url.
        huodongBean?.let {
            IntentUtil.route(context, it.router)

            SPIInstance.getMonitor().trackEvent(
                "huodong_big_view",
                MonitorParams.create().apply {
                    addParam("id", it.id)
                    addParam("url", it.url)
                })
        }
    }

    private fun openFullView(
        context: Context,
        huodong: Huodong,
        huodongBean: Huodong.HuodongBean?,
    ) {
        IntentUtil.route(context, huodong.full.router)

        SPIInstance.getMonitor().trackEvent(
            "huodong_full_view",
            MonitorParams.create().apply {
                addParam("id", huodong.full.id)
                addParam("url", huodong.full.url)
            })
    }
}
