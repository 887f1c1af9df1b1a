/*
 * Shows the onboarding guide. After its layout is inflated, it loads foreground and background
 * drawable ids from two resource arrays and gives them to a ViewPager through GuidePagerAdapter. A
 * start button appears only on the last page, and tapping it asks the host IMainActivity to hide
 * its main tabs. The host reference comes from the constructor, or from the attaching context
 * after the fragment is recreated.
 */
package cn.com.elrotor.mobile.wxhn.guide

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.util.Tools
import cn.com.elrotor.mobile.wxhn.main.interfaces.IMainActivity

import com.evnedor.wxhn.activity.R

class GuideFragment : Fragment {
    /**
     * Foreground ids, one per page; its size sets the page count and the last-page threshold.
     */
    private val imgList = ArrayList<Int>();
    /**
     * Background ids, read by the same index as imgList.
     */
    private val imgBgList = ArrayList<Int>();
    private var pagerAdapter: GuidePagerAdapter? = null;
    lateinit var mainActivity: IMainActivity

    /**
     * The fragment needs an explicit activity reference; when the system recreates it with the
     * no-argument constructor, the reference is taken from the host activity on attach.
     */
    constructor(iMainActivity: IMainActivity) : super() {
        mainActivity = iMainActivity
    }

    constructor() : super()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A reference passed to the constructor is kept. Otherwise the context is used, and if the
        // context is not an IMainActivity the property stays uninitialized and tapping start
        // throws.
        if (!::mainActivity.isInitialized && context is IMainActivity) {
            mainActivity = context
        }
    }

    private fun initViewPager() {
        pagerAdapter = GuidePagerAdapter(
            childFragmentManager,
            imgList,
            imgBgList
        )
        requireView().findViewById<ViewPager>(R.id.guide_content_vp).adapter = pagerAdapter
        requireView().findViewById<ViewPager>(R.id.guide_content_vp)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(position: Int) {
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // With 4 pages, position 3 makes the button visible and clickable. Dragging
                    // back from page 3 reports position 2, so the button hides again. An empty
                    // imgList gives a threshold of -1, which shows the button at every position.
                    if (position >= imgList.size - 1) {
                        requireView().findViewById<ImageView>(R.id.guide_start_view).isClickable =
                            true
                        requireView().findViewById<ImageView>(R.id.guide_start_view).visibility =
                            View.VISIBLE
                    } else {
                        requireView().findViewById<ImageView>(R.id.guide_start_view).isClickable =
                            false
                        requireView().findViewById<ImageView>(R.id.guide_start_view).visibility =
                            View.GONE
                    }
                }

                override fun onPageSelected(position: Int) {
                }
            })
    }

    private fun init() {
        imgList.addAll(
            Tools.getMipmapArrayToRes(
                context!!,
                cn.com.elrotor.loginutil.R.array.guide_fg_list
            )
        )
        imgBgList.addAll(
            Tools.getMipmapArrayToRes(
                context!!,
                cn.com.elrotor.loginutil.R.array.guide_bg_list
            )
        )
        initViewPager()
        requireView().findViewById<ImageView>(R.id.guide_start_view)
        .setOnClickListener {v:View?->
            mainActivity.hideMainTabs()
        }
        // Starts non-clickable; onPageScrolled turns it on once the last page is reached.
        requireView().findViewById<ImageView>(R.id.guide_start_view).isClickable = false
        //保存引导页已经显示到preference中
        SharedPreferencesTools.cancelGuide(
            context, "showhelp_8_0"
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.activity_guide, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init relies on requireView, so it runs here and not in onCreateView.
        init()
    }

}
