/*
 * Base for a centered lottery popup that sizes its background, loads the picture and splits the
 * prompt text around a count. A click on the background opens the popup URL and the close icon
 * dismisses. A file-level flag shared by all instances keeps a second popup from staying open.
 */
package cn.com.elrotor.mobile.common.basicdata.appinfo

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.utils.CommonTools
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

// 全局记录弹窗是否已显示
private var popupShown = false

@SuppressLint("ViewConstructor")
abstract class LotteryInfoFullActivityPopupView(
    context: Context,
    val lotteryPopInfo: LotteryPopInfo
) : CenterPopupView(context), View.OnClickListener {

    /**
     * Clearing the shared flag here is what lets a later popup stay open.
     */
    override fun dismiss() {
        super.dismiss()
        popupShown = false
    }

    @SuppressLint("CheckResult")
    override fun onCreate() {
        super.onCreate()
        val imgBackground : ImageView = findViewById(R.id.lottery_background)
        //按尺寸资源设置背景高度
        val layoutParams = imgBackground.layoutParams
        val width = resources.getDimensionPixelSize(R.dimen.x320)
        val height = resources.getDimensionPixelSize(R.dimen.x24) + width
        layoutParams.height = height
        imgBackground.requestLayout()

        val txtFirst: TextView = findViewById(R.id.first)
        val txtNum: TextView = findViewById(R.id.second)
        val txtSecond: TextView = findViewById(R.id.third)
        val popContent = lotteryPopInfo.popContent
        // A popContent of "Draw-chances left" shows "Draw", popCount, "chances left"; text without
        // a dash leaves the views unchanged.
        val split = popContent.split("-")

        val popPic = lotteryPopInfo.popPic
        popPic?.also {
            CommonTools.loadImageSimple(imgBackground.context,  popPic, imgBackground, R.drawable.default_pic,R.drawable.default_pic )
        }

        if (split.size >= 2) {
            txtFirst.text = split[0]
            txtNum.text = lotteryPopInfo.popCount
            txtSecond.text = split[1]
        }

        imgBackground.setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)
    }

    override fun show(): BasePopupView {
        super.show()
        // A popup opened while another holds the flag closes at once via super.dismiss, which
        // skips the override so the flag stays set.
        if (popupShown) {
            super.dismiss()
        }
        popupShown = true
        return this
    }

    /**
     * 最大宽度
     */
    override fun getMaxWidth(): Int {
        return context.resources.getDimensionPixelOffset(R.dimen.x320)
    }

    /**
     * 返回自定义弹窗的布局
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_lottery_info
    }

    /**
     * 绑定已有布局
     */
    abstract fun bindPopupContent()

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.lottery_background -> {
                SPIInstance.umeng.openUrl(context, lotteryPopInfo.popUrl)
                dismiss()
            }

            R.id.iv_close->dismiss()
        }
    }
}
