/*
 * Supplies banner pages to a ViewPager, with one inflated page per Zhuanti_banner entry. Each page
 * loads the entry's image and opens its router target on tap, and the view itself serves as the
 * page key.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import cn.com.elrotor.mobile.base.util.CommonTools
import cn.com.elrotor.mobile.common.db.tables.Zhuanti_banner
import cn.com.elrotor.mobile.common.router.IntentUtil
import cn.com.elrotor.mobile.xhnnews.R

class ZhuantiBannerAdapter(private var mContext: Context, private var data : List<Zhuanti_banner>) : PagerAdapter(){

    private val inflater = LayoutInflater.from(mContext)

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The cast holds because instantiateItem returns the page view itself as the key object.
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return data.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // attachToRoot is false because the view is added to the container explicitly below.
        val view = inflater.inflate(R.layout.item_zhuanti_banner_layout, container, false)
        CommonTools.loadImageWithoutCenterCrop(mContext, data[position].ImgUrl, view.findViewById(R.id.zhengwu_banner_img), R.drawable.default_pic, R.drawable.default_pic)
        // The lambda captures this position, so a tap always opens the entry the page was built
        // for.
        view.setOnClickListener { IntentUtil.navigate(mContext, data[position].router) }
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Identity comparison matches the key object returned by instantiateItem.
        return view === `object`
    }
}
