/*
 * Shows a floating submit button made of two images and swaps between them with scale animations.
 * The init block inflates the layout, wires both images to the same login-checked click, and loads
 * the animations. expand and collapse read and flip submitState, so each acts only from the
 * opposite state and a repeated call does nothing. The animations are lateinit and are set last in
 * init, so they must be loaded before either toggle runs.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.views.submitview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.xhnmedia.R

class SubmitView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {
    // View 探头状态
    // 0 为展开状态
    // 1 为收缩状态
    var submitState = 1

    // 展开动画
    private lateinit var showAnimation: Animation
    // 收缩动画
    private lateinit var hideAnimation: Animation

    /**
     * The lookup is lazy and first runs in init after addView. Reading it before the layout is
     * inflated would find null, and the cast to ImageView would throw.
     */
    private val witness_submit_show: ImageView by lazy {
        findViewById<View>(R.id.witness_submit_show) as ImageView
    }
    private val witness_submit_hide: ImageView by lazy {
        findViewById<View>(R.id.witness_submit_hide) as ImageView
    }

    init {
        val inflater = this.context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The layout is inflated with attachToRoot false and then added once, by hand, as this
        // frame's only child.
        this.addView(inflater.inflate(R.layout.item_witness_submit_view, this, false))

        witness_submit_show.setOnClickListener {
            reportClick()
        }
        witness_submit_hide.setOnClickListener {
            reportClick()
        }
        // expand and collapse read these lateinit fields, so calling either before this runs would
        // throw UninitializedPropertyAccessException.
        loadAnimations()
    }

    /**
     * 加载探头动画
     */
    fun loadAnimations() {
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.witness_scale_animation_show)
        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.witness_scale_animation_hide)
    }

    /**
     * 展开探头
     */
    fun expand() {
        // Example: with state 1, the hide image scales in and becomes visible, the show image
        // scales out and goes GONE, and the state becomes 0. A second call finds state 0 and does
        // nothing.
        if (submitState == 1) {
            submitState = 0
            witness_submit_hide.startAnimation(showAnimation)
            witness_submit_hide.visibility = View.VISIBLE
            witness_submit_show.startAnimation(hideAnimation)
            witness_submit_show.visibility = View.GONE
        }
    }

    /**
     * 收缩探头
     */
    fun collapse() {
        if (submitState == 0) {
            submitState = 1
            witness_submit_show.startAnimation(showAnimation)
            witness_submit_show.visibility = View.VISIBLE
            witness_submit_hide.startAnimation(hideAnimation)
            witness_submit_hide.visibility = View.GONE
        }
    }

    /**
     * Both images call this. When the user is not logged in, it does nothing.
     */
    fun reportClick() {
        if (CommonTools.checkLoggedIn()) {
            (SPIInstance.media.openSubmitPage())
        }
    }
}
