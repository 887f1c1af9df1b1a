/*
 * Shows a swipeable pager of videos and plays the one on the selected page. The first videos come
 * from a JSON argument, and more are appended through VideoPlayerViewModel whenever the last page
 * is reached. A data-binding layout is inflated inside Compose and hosted by VocAndroidView.
 * Playback goes through the shared MainFragmentVideoPlayer instance, and preloading through
 * PreloadManager. Visibility and foreground callbacks pause or resume that player, and
 * pendingPosition holds a page whose start was put off while the fragment was hidden.
 */
package cn.com.elrotor.mobile.xhnmedia.videoplay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import cn.com.elrotor.composebase.composables.VocAndroidView
import cn.com.elrotor.composebase.foreground.ForegroundListener
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.theme.XhnTheme
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.beans.videos.BenVideoDetailParams
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.videoplayer.util.cache.PreloadManager
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.databinding.FragmentVideoPlayerBinding
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel
import com.evnedor.wxhn.newslist.willremove.wenzheng.BenTiktok2Adapter

class VideoPlayFragmentV2 : Fragment() , IBaseModelListener<List<BaseViewModel>>, ForegroundListener {
    private lateinit var videoDetailParams: BenVideoDetailParams
    private lateinit var mTiktok2Adapter: BenTiktok2Adapter
    private lateinit var mPreloadManager: PreloadManager
    private var rootView: View? = null
    var binding: FragmentVideoPlayerBinding? = null
    private var currentPosition: Int = 0
    private var videos = arrayListOf<VideoViewModel>()
    private var viewModel: VideoPlayerViewModel? = null
    private var loading = false
    private var noMoreData = false
    override fun canRunTask(): Boolean {
        return false
    }

    private fun init() {
        if (arguments != null) {
            val videoParamsStr = requireArguments().getString("benVideoParams")
            if (!videoParamsStr.isNullOrEmpty()) {
                videoDetailParams = GsonUtils.fromJson(videoParamsStr, BenVideoDetailParams::class.java)
                // Entries whose newsListString parses to null are skipped by the ?.let, so videos
                // may hold fewer items than videoList.
                if (!videoDetailParams.videoList.isNullOrEmpty())
                    videoDetailParams.videoList.forEach { video ->
                        GsonUtils.fromJson(video.newsListString, VideoViewModel::class.java)?.let {
                            videos.add(it)
                        }
                    }
            }
        }
        // The view model is given this fragment, which implements the onLoadFinish and onLoadFail
        // callbacks below.
        viewModel = VideoPlayerViewModel(this)
        viewModel!!.refresh()
        mPreloadManager = PreloadManager.getInstance(context)
    }

    private fun setupPager() {
        // The adapter is built on the same videos list, so items that onLoadFinish appends show up
        // after notifyDataSetChanged.
        mTiktok2Adapter = BenTiktok2Adapter(videos, false)
        binding!!.viewPager?.let {
            // Keeping four pages on each side attached widens the set of child views that
            // playVideoAt can search for a matching holder.
            it.offscreenPageLimit = 4
            it.adapter = mTiktok2Adapter
            it.overScrollMode = View.OVER_SCROLL_NEVER
            it.setOnPageChangeListener(object : androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener() {
                private var scrollingBackward = false
                private var scrollStartItem = 0
                override fun onPageSelected(position: Int) {
                    // Selecting the page already marked current does nothing, so the first page
                    // starts from the post in onLoadFinish and not from here.
                    if (position == currentPosition) return
                    playVideoAt(position)
                    // On the last page the ids of the last two videos are joined, e.g. with 5
                    // videos and position 4 this gives "id3,id4". At position 1 or 0 only the
                    // current id is sent, because position > 1 is false.
                    if (position == videos.size - 1) {
                        val newsIds = (if (position > 1) {
                            "${videos[position - 1].news_id},"
                        } else {
                            ""
                        }) + "${videos[position].news_id}"
                        viewModel!!.search(newsIds)
                        viewModel!!.loadNextPage()
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                    if (state == androidx.viewpager.widget.ViewPager.SCROLL_STATE_DRAGGING) {
                        // Remembers the page a drag started from, so onPageScrolled can tell the
                        // direction.
                        scrollStartItem = binding!!.viewPager.currentItem
                    }
                    // Preloading is paused while dragging or settling and resumed at idle, both
                    // keyed on currentPosition and the last direction.
                    if (state == androidx.viewpager.widget.ViewPager.SCROLL_STATE_IDLE) {
                        //现在是空闲状态
                        mPreloadManager.resumePreload(currentPosition, scrollingBackward)
                    } else {
                        //滑动状态即将离开此页
                        mPreloadManager.pausePreload(currentPosition, scrollingBackward)
                    }
                }


                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    // ViewPager reports the left-hand page as position. Dragging back from page 3
                    // reports 2, which sets the flag to true. A forward drag reports 3 and returns
                    // early, so the flag keeps its earlier value.
                    if (position == scrollStartItem)
                        return
                    scrollingBackward = position < scrollStartItem
                }
            })
        }
    }

    @Composable
    fun videoPlayerCompose() {
        val context = LocalContext.current
        // remember makes the inflation and setupPager run once per composition. Every binding!!
        // access elsewhere relies on this block having assigned binding.
        val rootView = remember {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_video_player, null, false)
            setupPager()
            binding!!.root
        }
        // The factory only hands over the view inflated above, and update is empty, so
        // recomposition does not touch the pager.
        VocAndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = {
                rootView!!
            },
            update = { view ->
            })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registered here and removed in onDestroyView, so foreground callbacks arrive only while
        // the view exists.
        ForegroundManager.addListener(this)
        init()
        val composeView = ComposeView(requireContext())
        composeView.setContent {
            XhnTheme {
                composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                videoPlayerCompose()
            }
        }
        rootView = composeView
        return composeView
    }

    // Position to play once the page becomes visible again, -1 if none
    var pendingPosition = -1

    /**
     * Clears any deferred page first, so at most one position is pending at a time.
     */
    private fun playVideoAt(position: Int) {
        pendingPosition = -1
        // While hidden, the position is stored and started later by setUserVisibleHint or
        // onEnterBackground.
        if (!userVisibleHint) {
            pendingPosition = position
            return
        }
        // Only attached children are searched. If no holder's position matches, nothing plays and
        // currentPosition stays unchanged.
        for (i in 0 until binding!!.viewPager.childCount) {
            val itemView = binding!!.viewPager.getChildAt(i)
            val viewHolder = itemView.tag as BenTiktok2Adapter.ViewHolder
            if (viewHolder.position == position) {
                val video = videos[position]
                MainFragmentVideoPlayer.getInstance().startVideo(viewHolder, video)
                currentPosition = position
                break
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            MainFragmentVideoPlayer.getInstance().pause()
        }
    }

    override fun onEnterForeground() {
        MainFragmentVideoPlayer.getInstance().pause()
    }

    override fun onEnterBackground() {
        if (userVisibleHint) {
            // pendingPosition is a non-null Int, so the let always runs. A value of -1 resumes the
            // current video, and any other value starts the deferred page.
            pendingPosition?.let {
                if (it == -1) {
                    MainFragmentVideoPlayer.getInstance().resume()
                } else {
                    playVideoAt(it)
                }
            }
        }
    }

    override fun onDestroyView() {
        ForegroundManager.removeListener(this)
        super.onDestroyView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Becoming visible resumes or starts the pending page, and becoming invisible pauses the
        // shared player.
        if (userVisibleHint) {
            pendingPosition?.let {
                if (it == -1) {
                    MainFragmentVideoPlayer.getInstance().resume()
                } else {
                    playVideoAt(it)
                }
            }
        } else {
            MainFragmentVideoPlayer.getInstance().pause()
        }
    }

    override fun onLoadFinish(
        model: MvvmBaseModel<*, *>?,
        res: List<BaseViewModel>?,
        vararg pageResult: PagingResult
    ) {
        // A null result skips everything except clearing loading. An empty list marks that there
        // is no more data.
        res?.let {
            if (it.isNotEmpty()) {
                for (vm in res) {
                    // Only VideoViewModel items are appended, while the size check below counts
                    // every item in res.
                    if (vm is VideoViewModel) {
                        videos.add(vm)
                    }
                }
                mTiktok2Adapter.notifyDataSetChanged()
                // Re-selects currentPosition after the data change. The post waits until the pager
                // has laid out its children, so playVideoAt can find the holder.
                binding!!.viewPager.currentItem = currentPosition
                binding!!.viewPager.post {
                    playVideoAt(currentPosition)
                }
                // A page shorter than 10 items, e.g. 7, is treated as the last one.
                if (res.size < 10) {
                    noMoreData = true
                }
            } else {
                noMoreData = true
            }
        }
        loading = false
    }

    override fun onLoadFail(
        model: MvvmBaseModel<*, *>?,
        response: VocBaseResponse?,
        vararg pageResult: PagingResult
    ) {
        // Clears loading on failure as well, and shows the response message, which may be null if
        // the response is null.
        loading = false
        MyToast.show(response?.message)
    }
}
