/*
 * Builds one live row in code, with the cover above the title above the start time, and fills it
 * from a LiveListViewModel in setData. The click listener is set once in init and reads the live
 * that setData stored. A row tapped before any setData does nothing, and a reused row opens its
 * latest live.
 */
package cn.com.elrotor.mobile.xhnmedia.live.views.notice

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.com.elrotor.mobile.base.customview.IActionListener
import cn.com.elrotor.mobile.base.customview.IView
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.xhnmedia.live.views.live.LiveListViewModel
import com.bumptech.glide.Glide

/**
 * One live of the upcoming / running list pages (LiveRvAdapter): its cover, title and start time (开播时间).
 * Tapping it opens the live's player page.
 */
class LiveNoticeListView(context: Context) : LinearLayout(context), IView<LiveListViewModel> {
    private val cover = ImageView(context)
    private val title = TextView(context)
    private val time = TextView(context)
    private var live: LiveListViewModel? = null

    init {
        orientation = VERTICAL
        val pad = dp(13)
        setPadding(pad, dp(9), pad, dp(9))
        cover.scaleType = ImageView.ScaleType.CENTER_CROP
        // The cover spans the full width at a fixed 166dp height and is center-cropped.
        addView(cover, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(166)))
        title.textSize = 15f
        title.setTextColor(Color.parseColor("#131516"))
        title.maxLines = 2
        title.ellipsize = TextUtils.TruncateAt.END
        addView(title)
        time.textSize = 10f
        time.setTextColor(Color.parseColor("#9EA4A9"))
        addView(time)
        setOnClickListener { live?.let { SPIInstance.umeng.openUrl(context, it.playerPageUrl) } }
    }

    override fun setData(viewModel: LiveListViewModel) {
        live = viewModel
        // An empty cover skips the Glide load.
        if (!TextUtils.isEmpty(viewModel.cover)) Glide.with(cover).load(viewModel.cover).into(cover)
        title.text = viewModel.title
        // An empty sTime still shows the label.
        time.text = "开播时间  ${viewModel.sTime}"
    }

    override fun setActionListener(listener: IActionListener?) {
    }

    override fun setStyle(viewStyle: Int) {
    }

    /**
     * Truncates after scaling, e.g. 9dp at density 2.75 is 24.75, so 24 px.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()
}
