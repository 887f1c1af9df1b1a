/*
 * Supplies ViewPager pages for the services banner, one for each News_ad in the list given at
 * construction. Each page is inflated, filled with the ad's image and ADName title, set to
 * navigate to its router on tap, and added to the container. The returned view is itself the page
 * key: isViewFromObject matches it by identity, and destroyItem removes it.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.util.CommonTools
import cn.com.elrotor.mobile.common.db.tables.News_ad
import cn.com.elrotor.mobile.common.router.IntentUtil
import cn.com.elrotor.mobile.zhengwu.R

/**
 * 服务页头部图片轮播View的适配器
 */
class ServicesBannerAdapter(
    private var mContext: Context,
    private var data: List<News_ad>
) :
    PagerAdapter() {
    /**
     * Created once from the constructor context and reused for every page.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(mContext)
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = inflater.inflate(R.layout.item_service_banner_layout, container, false)
        val imgUrl = data[position].ImgUrl
        CommonTools.loadImageWithoutCenterCrop(
            mContext,
            imgUrl,
            view.findViewById(R.id.services_banner_img),
            R.drawable.default_pic,
            R.drawable.default_pic
        )
        // The listener captures position, so a tap reads the list entry at that index when
        // clicked.
        view.setOnClickListener { IntentUtil.navigate(mContext, (data[position] as BaseViewModel).router) }
        val titleTextView = view.findViewById<TextView>(R.id.service_banner_title)
        titleTextView.text = data[position].ADName
        // PagerAdapter expects instantiateItem to attach the page itself, and inflate used
        // attachToRoot false, so the view is added exactly once, here.
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        // An empty list gives zero pages, and instantiateItem is then never asked for one.
        return data.size
    }

}
