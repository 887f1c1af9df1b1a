/*
 * Shows a module's live entries as a horizontally scrolling carousel, with a title line that
 * follows the selected page. init sets up scrolling, listeners and the living state once.
 * setDataToView binds each new LiveViewModel and reloads the one shared pager adapter. The
 * listeners read viewModel when they fire, so they act on whichever data was bound last. Tapping
 * the title opens the current entry's player page. Tapping the enter area opens
 * VideoLivingActivity for the module.
 */
package cn.com.elrotor.mobile.xhnmedia.live.views.live

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.viewpager.widget.ViewPager
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.customview.BaseCustomView
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.views.livestateview.LiveStatusType
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.databinding.ItemLiveViewBinding
import cn.com.elrotor.mobile.xhnmedia.live.ui.living.VideoLivingActivity
import com.tmall.ultraviewpager.UltraViewPager
import org.jetbrains.anko.startActivity

@SuppressLint("ViewConstructor")
class LiveView(context: Context) :
    BaseCustomView<ItemLiveViewBinding, LiveViewModel>(context){

    /**
     * This adapter is created once and reused for every bind: it is given new data and then set on
     * the pager again.
     */
    private val pagerAdapter: LivePagerAdapter = LivePagerAdapter(context, arrayListOf())

    override fun setDataToView(data: LiveViewModel) {
        dataBinding.setViewModel(data)
        // With zero or one entries, looping and auto-scroll are turned off. With two or more, both
        // are turned on.
        if (data.dataList.size <= 1) {
            dataBinding.viewPager.setAutoScrollState(false)
            dataBinding.viewPager.setInfiniteLoop(false)
        } else {
            dataBinding.viewPager.setInfiniteLoop(true)
            dataBinding.viewPager.setAutoScrollState(true)
        }
        pagerAdapter.setData(data.dataList)
        dataBinding.viewPager.setAdapter(pagerAdapter)
        dataBinding.viewPager.t()
        // The title starts from the first entry, or is blank when dataList is empty, and is
        // then kept in step by onPageSelected.
        dataBinding.liveTitle.text = data.dataList.firstOrNull()?.title ?: ""
    }

    override fun setViewLayoutId(): Int {
        return R.layout.item_live_view;
    }

    override fun onClick(v: View) {

    }

    init {
        dataBinding.viewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL)
        // The pager auto-scrolls every 3000 ms while auto-scroll is on.
        dataBinding.viewPager.setAutoScroll(3000)
        dataBinding.viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                i: Int,
                v: Float,
                i1: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // The title is taken from the pager's currentItem, not from position. It changes
                // only when that index is inside dataList.
                if (viewModel.dataList != null && viewModel.dataList.size > dataBinding.viewPager.currentItem) {
                    dataBinding.liveTitle.text =
                        viewModel.dataList.get(dataBinding.viewPager.currentItem).title
                }
            }

            override fun onPageScrollStateChanged(
                i: Int
            ) {
            }
        })
        dataBinding.enterLayout.setOnClickListener {
            // The module id is passed as the "module_id" extra.
            context.startActivity<VideoLivingActivity>("module_id" to viewModel.module_id)
        }
        dataBinding.liveTitle.setOnClickListener{
            // The URL comes from the entry at the pager's current item and is opened with the
            // application context.
            SPIInstance.webViewService.openUrl(ComposeBaseApplication.instance, viewModel.dataList.get(dataBinding.viewPager.currentItem).playerPageUrl)

        }
        // The living state is set once here, not on each bind.
        dataBinding.liveStateView.setLiveState(LiveStatusType.LiveSateLiving)
        dataBinding.liveAnimView.I();
    }

    override fun onRootClick(viewData: View) {

    }
}
