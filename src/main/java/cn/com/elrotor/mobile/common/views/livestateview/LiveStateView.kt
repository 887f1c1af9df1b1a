/*
 * Draws a live-status badge: it inflates ItemLiveStateViewBinding into itself, then maps a state
 * string to a background, a label and which indicator is shown. Each of the four known states
 * makes the badge visible. Only the living state shows and plays the SVGA animation, and only the
 * slow state shows the GIF view. Any other string, including null, hides the whole badge.
 */
package cn.com.elrotor.mobile.common.views.livestateview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.databinding.ItemLiveStateViewBinding

class LiveStateView @JvmOverloads constructor(context: Context,attrs: AttributeSet? = null,defStyleAttr: Int = 0,) : FrameLayout(context, attrs, defStyleAttr){

    lateinit var binding : ItemLiveStateViewBinding

    init {
        val rootView = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The view is inflated without attaching and then added explicitly, so the binding root
        // becomes this FrameLayout's single child.
        binding = ItemLiveStateViewBinding.inflate(rootView, this, false)
        addView(binding.root)
    }

    /**
     * 根据直播状态切换标签样式，未知状态时隐藏
     * @param state
     */
    fun setLiveState(state: String?) {
        // Kotlin's == compares the strings by content, so a state only needs to equal a
        // LiveStatusType value, not be the same instance.
        if (state == LiveStatusType.LiveSateNotice.value) {
            visibility = VISIBLE
            binding.positionChartLayout.setBackgroundResource(R.drawable.bg_live_0)
            // cancelAnimation() is called before hiding the animation view in every non-live branch, so the animation
            // from a previous live state does not keep running while hidden.
            binding.positionChartSvgaImg.cancelAnimation()
            binding.positionChartSvgaImg.visibility = GONE
            binding.positionChartGifview.visibility = GONE
            binding.textLive.setText("直播预告")
        } else if (state == LiveStatusType.LiveSateLiving.value) {
            visibility = VISIBLE
            binding.positionChartLayout.setBackgroundResource(R.drawable.bg_live_1)
            binding.positionChartSvgaImg.visibility = VISIBLE
            // The view is made visible before playAnimation() is called on it.
            binding.positionChartSvgaImg.playAnimation()
            binding.positionChartGifview.visibility = GONE
            binding.textLive.setText("直播中")
        } else if (state == LiveStatusType.LiveSateReview.value) {
            visibility = VISIBLE
            binding.positionChartLayout.setBackgroundResource(R.drawable.bg_live_2)
            binding.positionChartSvgaImg.cancelAnimation()
            binding.positionChartSvgaImg.visibility = GONE
            binding.positionChartGifview.visibility = GONE
            // The review label comes from a string resource, while the other three labels are
            // fixed literals.
            binding.textLive.setText(resources.getString(R.string.lives_review_text))
        } else if (state == LiveStatusType.LiveSateSlow.value) {
            visibility = VISIBLE
            binding.positionChartLayout.setBackgroundResource(R.drawable.bg_live_3)
            binding.positionChartSvgaImg.cancelAnimation()
            binding.positionChartSvgaImg.visibility = GONE
            binding.positionChartGifview.visibility = VISIBLE
            binding.textLive.setText("慢直播")
        } else  {
            binding.positionChartSvgaImg.cancelAnimation()
            visibility = GONE
        }
    }
}
