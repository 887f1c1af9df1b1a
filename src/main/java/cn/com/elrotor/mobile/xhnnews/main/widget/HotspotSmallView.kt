/*
 * Floating small promotion image that hides itself with an animation whenever a ListScrollEvent
 * arrives on the RxBus, and slides back two seconds after the last one. isShow records the current
 * state so each animation plays only on an actual change. The view registers with the bus on
 * construction, and release() cancels the pending timer and unregisters. showHuodong loads the
 * picture, wires the click to the promotion's router, and makes the view visible.
 */
package cn.com.elrotor.mobile.xhnnews.main.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.Pair
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.Huodong
import cn.com.elrotor.mobile.common.router.IntentUtil
import cn.com.elrotor.mobile.common.router.ListScrollEvent
import cn.com.elrotor.mobile.wxhn.statistical.Monitor
import cn.com.elrotor.mobile.xhnnews.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

class HotspotSmallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Starts true because the image is initially in its shown state. animateHide and animateShow
     * flip it so repeated calls do not replay the same animation.
     */
    var isShow = true
        get() = field
        set(value) {
            field = value
        }
    private lateinit var showAnim: Animation
    private lateinit var hideAnim: Animation
    private var hideTimer: CountDownTimer? = null

    init {
        inflate(context, R.layout.hotpot_small_view_layout, this)
        showAnim = AnimationUtils.loadAnimation(context, R.anim.hotpot_anim_show)
        hideAnim = AnimationUtils.loadAnimation(context, R.anim.hotpot_anim_hide)
        // fillAfter keeps ivHotpot at the final frame, so after hideAnim it stays hidden until
        // showAnim runs.
        showAnim.fillAfter = true
        hideAnim.fillAfter = true
        // Registration happens on every construction, so release() must be called to unregister
        // this view.
        RxBus.getDefault().register(this)
    }

    private fun animateHide() {
        if (isShow) {
            findViewById<ImageView>(R.id.ivHotpot).startAnimation(hideAnim)
            isShow = false
        }
    }

    private fun animateShow() {
        if (!isShow) {
            findViewById<ImageView>(R.id.ivHotpot).startAnimation(showAnim)
            isShow = true
        }
    }

    @Subscribe
    fun onListScroll(event: ListScrollEvent) {
        animateHide()
        startHideTimer()
    }

    private fun startHideTimer() {
        cancelHideTimer()
        // Runs 2000 ms with 1000 ms ticks. onTick does nothing, so only onFinish has an effect.
        hideTimer = object : CountDownTimer(2000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                animateShow()
            }

        }.start()
    }

    private fun cancelHideTimer() {
        hideTimer?.let {
            it.cancel()
            hideTimer = null
        }
    }

    /**
     * Stops a pending reappearance and detaches from the bus. Call it when the view is discarded.
     */
    fun release() {
        cancelHideTimer()
        RxBus.getDefault().unregister(this)
    }

    @SuppressLint("CheckResult")
    fun showHuodong(data: Huodong) {
        val options: BaseRequestOptions<RequestOptions> = RequestOptions()
        options.y0(R.drawable.default_pic)
        options.y(R.drawable.default_pic)
        options.i()
        // The image is set asynchronously when Glide delivers it. Until then ivHotpot keeps
        // whatever drawable it already had.
        Glide.with(context)
            .asDrawable()
            .load(data.small.pic)
            .into(object : SimpleTarget<Drawable?>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable?>?) {
                    findViewById<ImageView>(R.id.ivHotpot).setImageDrawable(resource)
                }
            })

        // Replaces any previous listener, so a click always uses the data from the latest
        // showHuodong call.
        findViewById<ImageView>(R.id.ivHotpot).setOnClickListener { view ->
            run {
                IntentUtil.startRouter(context, data.small.router)
                Monitor.getInstance().onEvent(
                    "huodong_small_view", Monitor.buildParams(
                        Pair("id", data.small.id),
                        Pair("url", data.small.url)
                    )
                )
            }
        }

        // The view becomes visible immediately, before the picture has finished loading.
        this.visibility = View.VISIBLE
    }

}
