/*
 * Feeds the banner ViewPager an endless-looking sequence: it reports the ad count times loopCount
 * pages and maps each page to an ad by modulo. Each instantiated page is a new BannerItemView
 * bound to its ad. The latest view for each ad index is kept in itemViews, so videos can be paused
 * or started by index. setPrimaryItem starts the video of the page that becomes current, while
 * BannerView calls startPlay and stopAll on page, visibility and auto-scroll events.
 */
package cn.com.elrotor.mobile.common.views.banner

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.db.tables.News_ad
import cn.com.elrotor.mobile.common.views.banner.banneritemview.BannerItemView
import cn.com.elrotor.mobile.common.views.banner.banneritemview.vocvideoview.VocVideoView

class BannerViewAdapter(private val context: Context, private val newsList: ArrayList<News_ad>, private val goNextInterface: VocVideoView.GoNextInterface
                        , private val picturePlayTime: Int // 图片轮播间隔时间
) : PagerAdapter() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Keyed by real ad index, so it holds at most one view per ad. A newer page for the same ad
     * replaces the older view: with 2 ads, loop pages 19 and 21 both map to ad 1.
     */
    var itemViews: HashMap<Int, BannerItemView> = HashMap()
    /**
     * Loop position last made primary. ViewPager calls setPrimaryItem on every layout pass, and
     * this keeps startVideo to once per change.
     */
    private var ssssss: Int? = null

    fun stopAll() {

        Log.d("VocVideoView", "stop all")

        for ((_, value) in itemViews) {
            value.pauseVideo()
        }
    }

    /**
     * Pages per ad in getCount, so 3 ads give 150 pages.
     */
    val loopCount = 50

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        // A single ad yields one page, so it cannot be swiped; an empty list yields 0 pages.
        if (newsList.size == 1) {
            return 1
        }
        return newsList.size * loopCount
    }

    @Synchronized
    override fun instantiateItem(container: ViewGroup, loopPosition: Int): Any {
        // 循环位置换算为真实位置
        val realPosition: Int = getRealPosition(loopPosition)

        val view: BannerItemView = BannerItemView(container.context, goNextInterface)
        // The older view for the same ad is paused before the map forgets it, so its video is not
        // left running untracked.
        if (itemViews[realPosition] != null) {


            Log.d("VocVideoView", "pause$" + newsList[realPosition].ADName + itemViews[realPosition])
            itemViews[realPosition]?.apply {
                this.pauseVideo()
            }
        }
        Log.d(
            "VocVideoView",
            "IteminstantiateItem." + loopPosition + newsList[realPosition].ADName + view.getVocVideoView()
        )
        itemViews[realPosition] = view
        view.setData(newsList[realPosition])

        container.addView(view)
        return view
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(container, position, obj)
        Log.d(
            "VocVideoView",
            "setPrimaryItem" + newsList[getRealPosition(position)].ADName + container.findViewById<View>(R.id.voc_video_view) as VocVideoView
        )
        // 只在当前项变化时开始播放
        if (ssssss == null || ssssss != position) {
            // Records the primary view under its ad index, so startPlay and stopAll reach the page
            // actually shown.
            itemViews[getRealPosition(position)] = obj as BannerItemView
            obj.startVideo()
            ssssss = position
            Log.d(
                "VocVideoView",
                "setPrimaryItem successfully." + newsList[getRealPosition(position)].ADName + container.findViewById<View>(
                    R.id.voc_video_view
                ) as VocVideoView
            )
        }
    }

    /**
     * Replaces the contents in place and keeps the list instance shared with the view model.
     * Passing this adapter's own list empties it, because clear runs before addAll.
     */
    fun setNewsList(data: ArrayList<News_ad>) {
        newsList.clear()
        newsList.addAll(data)
    }

    fun startPlay(position: Int) {

        // Does nothing until at least one page has been instantiated; a position whose ad has no
        // view yet is ignored.
        if (itemViews.isNotEmpty()) {
            Log.d("VocVideoView", "start" + position + newsList[getRealPosition(getRealPosition(position))].ADName)
            if (itemViews[getRealPosition(position)] != null) {
                itemViews[getRealPosition(position)]?.apply {
                    this.startVideo()
                }
            }
        }
    }

    fun getNewsList(): List<News_ad> {
        return newsList
    }

    fun getRealPosition(i: Int): Int {
        // Guards the modulo against a zero divisor. With 3 ads, loop position 31 maps to 1.
        return if (newsList.size == 0) {
            0
        } else {
            i % newsList.size
        }
    }
}
