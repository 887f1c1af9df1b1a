/*
 * Displays one guide page: it inflates its layout once, keeping it in contentView, then applies
 * the background and foreground drawable ids from its arguments.
 */
package cn.com.elrotor.mobile.wxhn.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import cn.com.elrotor.mobile.base.fragment.BaseFragment

import com.evnedor.wxhn.activity.R

class GuideViewPagerFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reuses the view this instance already inflated, instead of inflating a new one.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_guide_layout, container, false)
        }
        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = arguments
        arguments ?: return
        // -1 marks a missing id. The background is applied only when a foreground id is also
        // present, so a page with only imgBg stays blank.
        if (arguments.getInt("imgRes", -1) != -1) {
            if (arguments.getInt("imgBg", -1) != -1) {
                requireView().findViewById<FrameLayout>(R.id.main_layout)
                    .setBackgroundResource(
                        arguments.getInt("imgBg", -1)
                    )
            }
            if (arguments.getInt("imgRes", -1) != -1) {
                requireView().findViewById<ImageView>(R.id.guide_content_img)
                    .setImageResource(
                        arguments.getInt("imgRes", -1)
                    )
            }
        }

    }
}
