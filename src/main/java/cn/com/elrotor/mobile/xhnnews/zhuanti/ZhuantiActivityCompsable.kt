/*
 * Shows a topic page whose data loading, favourite toggling and list layout follow one of two
 * paths picked by ComposeBaseApplication.isChannelNine. In that mode a saved-state ViewModel
 * supplies the items and favourites go through the news service over the network. Otherwise
 * ZhuantiModel loads the topic into the zhuanti field, and favourites are stored through
 * ShoucangUtil with Messenger replies. Both paths post ZhuanTiUpdateEvent on RxBus, and
 * ZhuantiContent registers an RxBus object that holds its refresh and load-more states.
 * favouriteState is the one favourite flag: the callbacks and handlers write it, and the share
 * popup reads it.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Messenger
import android.text.TextUtils
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noRippleClickable
import cn.com.elrotor.composebase.dimen.vocDp
import cn.com.elrotor.composebase.dimen.vocSp
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.mvvm.view.BaseComposeActivity
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.newslist.basenewslist.composables.loadMoreComposable
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.beans.XhnFavBaseBean
import cn.com.elrotor.mobile.common.db.ShoucangUtil
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.common.db.tables.Shoucang
import cn.com.elrotor.mobile.common.db.tables.Zhuanti
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.rxbusevent.ZhuanTiUpdateEvent
import cn.com.elrotor.mobile.common.services.MonitorParams
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.loginutil.ILoginService
import cn.com.elrotor.mobile.common.services.xhnnews.INewsService
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.zhuanti.bean.Xhn_Zhuanti
import cn.com.elrotor.mobile.xhnnews.zhuanti.model.ZhuantiModel
import cn.com.elrotor.mobile.xhnnews.zhuanti.model.ZhuantiRmtComposableModel
import cn.com.elrotor.mobile.xhnnews.zhuanti.utils.ZhuantiUtil
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import java.lang.ref.WeakReference
import java.util.Objects
import java.util.concurrent.atomic.AtomicReference

@Route(path = "/xhnnews/zhuanti")
class ZhuantiActivityCompsable : BaseComposeActivity() {
    /**
     * Used only outside channel-nine mode, where onCreate calls loadZhuanti with zhuantiObserver
     * as the result sink.
     */
    private var model: ZhuantiModel = ZhuantiModel()
    /**
     * The current topic. It stays null until zhuantiObserver fills it (local mode) or
     * renderActionBar copies the first displayed item (channel-nine mode); while it is null the
     * share icon does nothing and ZhuantiContent shows its empty view.
     */
    var zhuanti: Zhuanti? = null

    /**
     * Created in onCreate only in channel-nine mode and null otherwise; renderActionBar and
     * renderContent dereference it with !! only behind the same flag check.
     */
    @JvmField
    var rmtModel: ZhuantiRmtComposableModel? = null
    /**
     * Starts false. The Messenger handlers and the add callback write it with setValue;
     * checkFavourite and the cancel callback use postValue.
     */
    private val favouriteState = MutableLiveData(false)
    private val newsService: INewsService = VocServiceLoader.load(INewsService::class.java)
    private val loginService: ILoginService = VocServiceLoader.load(ILoginService::class.java)
    /**
     * Copied from the "IsBigPic" extra in onCreate and written into the local favourite record and
     * its item type.
     */
    private var isBigPic = 0
    /**
     * Read once, as the initial value of showLoadMore in ZhuantiContent; because it starts true,
     * the first composition shows the load-more view.
     */
    var hasMore: Boolean? = true
    /**
     * Taken from the "id" extra, defaulting to empty. An empty value blocks favouriting in
     * onCollectClick and also forms part of the ViewModel key.
     */
    private var topicId: String = ""
    private var pageTitle: String = ""
    private var picUrl = ""
    private var bigPic = ""
    /**
     * Receives the result of ZhuantiModel.loadZhuanti in local mode.
     */
    private val zhuantiObserver =
        object : MvvmNetworkObserver<Xhn_Zhuanti> {
            // The update event is posted on failure as well, so registered listeners are notified
            // whether or not a topic arrived.
            override fun onError(e: ResponseThrowable) {
                RxBus.getDefault().post(ZhuanTiUpdateEvent())
            }

            override fun onResult(
                t: Xhn_Zhuanti,
                isEmpty: Boolean,
            ) {
                // A response without a zhuanti object leaves the field unchanged and posts no
                // event.
                t.zhuanti?.let {
                    zhuanti = it
                    // The first data item is read without indexing, so an empty data list still
                    // lets this branch complete and post the update event.
                    t.getData()?.firstOrNull()
                    RxBus.getDefault().post(ZhuanTiUpdateEvent())
                }
            }
        }

    /**
     * Applies the reply to a local add-favourite request sent through a Messenger. The no-argument
     * Handler binds to the Looper of the thread that constructs it, and handleMessage runs on that
     * thread. The weak reference keeps a pending reply from holding the activity; if the activity
     * is gone, the message is dropped.
     */
    class AddShoucangHandler(activity: ZhuantiActivityCompsable) : Handler() {
        var activityRef = WeakReference<ZhuantiActivityCompsable>(activity)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (activityRef.get() == null) {
                return
            }
            // arg1 of 1 means success: it marks the topic favourited, shows msg.obj as a toast and
            // posts the update event. -1 and -99 only show the toast, and any other code is
            // ignored. In all three handled cases msg.obj is cast to String.
            when (msg.arg1) {
                1 -> {
                    activityRef.get()!!.favouriteState.value = true
                    MyToast.show(activityRef.get(), msg.obj as String)
                    RxBus.getDefault().post(ZhuanTiUpdateEvent())
                }
                -1, -99 -> MyToast.show(activityRef.get(), msg.obj as String)
            }
        }
    }

    /**
     * Mirrors AddShoucangHandler for local removal; on success (arg1 of 1) it clears
     * favouriteState instead of setting it.
     */
    class DelShoucangHandler(activity: ZhuantiActivityCompsable) : Handler() {
        var activityRef: WeakReference<ZhuantiActivityCompsable> = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (activityRef.get() == null) {
                return
            }
            when (msg.arg1) {
                1 -> {
                    activityRef.get()!!.favouriteState.value = false
                    MyToast.show(activityRef.get(), msg.obj as String)
                    RxBus.getDefault().post(ZhuanTiUpdateEvent())
                }
                -1, -99 -> MyToast.show(activityRef.get(), msg.obj as String)
            }
        }
    }

    /**
     * Sets the initial favourite flag for the given topic, asynchronously in channel-nine mode and
     * synchronously otherwise.
     */
    fun checkFavourite(zhuanti: Zhuanti) {
        if (ComposeBaseApplication.isChannelNine) {
            // Resetting to false before the async query means a failed or negative answer leaves
            // the topic shown as not favourited.
            favouriteState.postValue(false)
            newsService.isFavorited(
                topicId,
                zhuanti.url,
                zhuanti.title,
                object : MvvmNetworkObserver<VocBaseResponse> {
                    override fun onResult(
                        t: VocBaseResponse,
                        isEmpty: Boolean,
                    ) {
                        // Only stateCode 1 together with data.status 1 sets the flag to true; the
                        // cast to XhnFavBaseBean is what exposes data.
                        if (t.stateCode == 1) {
                            t as XhnFavBaseBean
                            t.data?.let {
                                if (it.status == 1) {
                                    favouriteState.postValue(true)
                                }
                            }
                        }
                    }

                    override fun onError(e: ResponseThrowable?) {
                        // An error only shows a toast, and only when its message is non-empty; the
                        // flag stays false.
                        e?.run {
                            if (!TextUtils.isEmpty(this.message)) {
                                MyToast.show(this.message)
                            }
                        }
                    }
                },
            )
        } else {
            // isStore returning 1 means stored; any other return value reads as not favourited.
            favouriteState.value = ShoucangUtil.isStore(this, topicId, "", "1", "") == 1
        }
    }

    /**
     * Runs when the share popup's favourite action fires.
     */
    private fun onCollectClick(zhuanti: Zhuanti) {
        // With an empty topicId there is nothing to key a favourite on, so the user gets a toast
        // and no tracking event is sent.
        if (!TextUtils.isEmpty(topicId)) {
            val token = SharedPreferencesTools.getUserInfo("oauth_token")
            updateFavourite(token, zhuanti)
            // 专题收藏
            SPIInstance.monitor.trackEvent("Categorylist_collect", null)
            SPIInstance.monitor.trackEvent(
                "zhuanti_fav",
                MonitorParams.create().apply {
                    put("topic_id", topicId)
                },
            )
        } else {
            MyToast.show(this, "无内容收藏")
        }
    }

    /**
     * Toggles on the current flag: true removes the favourite, and false or null adds it. In
     * channel-nine mode both directions check login first; if the user is logged out, the code
     * opens the login screen and leaves the flag unchanged.
     */
    fun updateFavourite(
        token: String,
        zhuanti: Zhuanti,
    ) {
        if (favouriteState.value == true) {
            if (ComposeBaseApplication.isChannelNine) {
                if (!SharedPreferencesTools.isLogin()) {
                    MyToast.show("您还未登录,请先登录")
                    loginService.gotoLogin(this)
                } else {
                    // Removal is keyed by topicId, while the add call below passes zhuanti.id.
                    newsService.cancelFavorite(
                        topicId, zhuanti.url, zhuanti.title,
                        object : MvvmNetworkObserver<VocBaseResponse> {
                            override fun onResult(
                                t: VocBaseResponse,
                                isEmpty: Boolean,
                            ) {
                                // The flag is cleared on any result, without checking stateCode.
                                favouriteState.postValue(false)
                                RxBus.getDefault().post(ZhuanTiUpdateEvent())
                                MyToast.show(t.message)
                            }

                            override fun onError(e: ResponseThrowable?) {
                                MyToast.show(e!!.message)
                            }
                        },
                    )
                }
            } else {
                // Local removal passes the same topicId, "", "1", "" arguments as the isStore
                // lookup in checkFavourite; its reply is handled by DelShoucangHandler.
                ShoucangUtil.del_shoucang(
                    this,
                    topicId,
                    "",
                    "1",
                    "",
                    Messenger(DelShoucangHandler(this)),
                )
            }
        } else {
            if (ComposeBaseApplication.isChannelNine) {
                if (!SharedPreferencesTools.isLogin()) {
                    MyToast.show("您还未登录,请先登录")
                    loginService.gotoLogin(this)
                } else {
                    newsService.addFavorite(
                        zhuanti.id, zhuanti.url, zhuanti.title,
                        object : MvvmNetworkObserver<VocBaseResponse> {
                            override fun onResult(
                                t: VocBaseResponse,
                                isEmpty: Boolean,
                            ) {
                                // Unlike the cancel path, this sets the flag directly with
                                // setValue.
                                favouriteState.value = true
                                RxBus.getDefault().post(ZhuanTiUpdateEvent())
                                MyToast.show(t.message)
                            }

                            override fun onError(e: ResponseThrowable?) {
                                MyToast.show(e!!.message)
                            }
                        },
                    )
                }
            } else {
                // The local record is built from the topic and from intent extras read in onCreate
                // or here.
                val shoucang = Shoucang()
                shoucang.newsID = zhuanti.id
                shoucang.flag = 0
                shoucang.IsAtlas = 2
                // IsPic follows zhuanti.picurl, while itemType below follows the intent's picUrl.
                // For example, picurl "a.jpg" with no "pic" extra gives IsPic 1 but a third
                // getFavItemType argument of 0.
                shoucang.IsPic = if (!TextUtils.isEmpty(zhuanti.picurl)) 1 else 0
                shoucang.pic = zhuanti.picurl
                shoucang.PublishTime = 0
                shoucang.title = zhuanti.title
                shoucang.Url = zhuanti.url
                shoucang.IsBigPic = isBigPic
                shoucang.BigPic = bigPic
                shoucang.ClassCn = getIntent().getStringExtra("classCn")
                // This replaces the 0 set a few lines above; a missing "publishTime" extra keeps
                // it at 0.
                shoucang.PublishTime = getIntent().getLongExtra("publishTime", 0)
                // With isBigPic 1 and a "pic" extra present, the arguments are (2, 1, 1); with
                // neither, they are (2, 0, 0).
                shoucang.itemType =
                    News_list.getFavItemType(
                        2,
                        isBigPic,
                        if (TextUtils.isEmpty(picUrl)) 0 else 1,
                    )
                ShoucangUtil.add_shoucang(
                    this,
                    SharedPreferencesTools.getUserInfo("oauth_token"),
                    shoucang,
                    Messenger(AddShoucangHandler(this)),
                )
            }
        }
    }

    /**
     * Reads the intent extras and then starts exactly one loading path, depending on the mode
     * flag.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        topicId = getIntent().getStringExtra("id") ?: ""
        picUrl = getIntent().getStringExtra("pic") ?: ""
        isBigPic = getIntent().getIntExtra("IsBigPic", 0)
        if (getIntent().getExtras()!!.containsKey("from")) {
            getIntent().getStringExtra("from")
        }
        bigPic = getIntent().getStringExtra("BigPic") ?: ""
        // Handed to SavedStateViewModelFactory as default arguments, so the ViewModel's saved
        // state carries "id".
        val bundle = Bundle()
        bundle.putString("id", topicId)
        if (ComposeBaseApplication.isChannelNine) {
            // The key includes topicId, so different topics opened under the same owner get
            // separate ViewModel instances.
            rmtModel =
                ViewModelProvider(
                    this,
                    SavedStateViewModelFactory(ComposeBaseApplication.instance, this, bundle),
                ).get("ZhuantiActivityCompsable_$topicId", ZhuantiRmtComposableModel::class.java)
        } else {
            // pageTitle is still "" at this point, because nothing assigns it earlier.
            model.loadZhuanti(topicId, zhuantiObserver, pageTitle)
        }
    }

    @Composable
    override fun renderActionBar() {
        // In channel-nine mode each composition copies the first displayed item into zhuanti.
        // Keying LaunchedEffect on it means the event is posted when the key changes, not on every
        // recomposition.
        if (ComposeBaseApplication.isChannelNine) {
            if (!rmtModel!!.displayedItems.isNullOrEmpty()) {
                zhuanti = rmtModel!!.displayedItems[0] as Zhuanti
                LaunchedEffect(zhuanti) { RxBus.getDefault().post(ZhuanTiUpdateEvent()) }
            }
        }
        Box(
            modifier =
                Modifier.height(41.vocDp).padding(start = 13.vocDp, end = 13.vocDp),
            contentAlignment = Alignment.Center,
        ) {
            Row(
                modifier = Modifier.height(41.vocDp).fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The back icon just finishes the activity.
                Image(
                    modifier =
                        Modifier
                            .height(23.vocDp)
                            .width(23.vocDp)
                            .align(Alignment.CenterVertically)
                            .clickable(onClick = { finish() }),
                    painter = painterResource(id = R.mipmap.icon_back),
                    contentDescription = "back_btn",
                    contentScale = ContentScale.Inside,
                )
                Spacer(modifier = Modifier.weight(1f))
                // The more icon opens the share popup, but only once zhuanti has been set.
                Image(
                    modifier =
                        Modifier
                            .height(23.vocDp)
                            .width(23.vocDp)
                            .align(Alignment.CenterVertically)
                            .clickable(onClick = {
                                if (zhuanti != null) {
                                    showShareDialog(zhuanti!!, this@ZhuantiActivityCompsable)
                                }
                            }),
                    painter = painterResource(id = R.mipmap.icon_more),
                    contentDescription = "back_btn",
                    contentScale = ContentScale.Inside,
                )
            }
            // Empty text centred in the Box, laid over the icon row.
            VocText(
                text = "",
                modifier = Modifier,
                color = Color.Black,
                fontSize = vocSp(15),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }
    }

    @Composable
    override fun renderContent() {
        if (ComposeBaseApplication.isChannelNine) {
            // The remembered scope belongs to this composition and is cancelled when renderContent
            // leaves it; it is stored into the ViewModel on each composition.
            rmtModel!!.scope = rememberCoroutineScope()
        }
        ZhuantiContent {}
    }

    override fun getActionBarTitle(): String {
        return ""
    }

    /**
     * Gives the popup the collect action and the favourite LiveData, so the popup can toggle the
     * favourite and read its state. A share tracking event is sent after the popup is requested.
     */
    fun showShareDialog(
        zhuanti: Zhuanti,
        context: Context,
    ) {
        SPIInstance.share.showSharePopup(
            context,
            zhuanti.url,
            zhuanti.title,
            zhuanti.share_desc,
            zhuanti.share_img,
            contId = topicId,
            contentDetailVMListener = { onCollectClick(zhuanti) },
            getShoucangStatus = { favouriteState },
        )
        // 专题分享
        SPIInstance.monitor.trackEvent("Categorylist_share", null)
    }

    /**
     * Chooses among three views: the load-more view while showLoadMore is true, the topic list
     * once isRefresh is true and zhuanti is set, and otherwise an empty-data image. The RxBus
     * object registered at the end receives both states.
     */
    @Composable
    fun ZhuantiContent(content: @Composable () -> Unit) {
        // Both remembered states take their values only at first composition. Later changes to
        // zhuanti or hasMore show up only through writes to these states.
        val isRefresh = remember {
            mutableStateOf(zhuanti != null)
        }
        val showLoadMore = remember {
            mutableStateOf(hasMore)
        }
        // The load-more view takes precedence over both other views for as long as showLoadMore is
        // true.
        if (showLoadMore.value == true) {
            // -----上拉加载
            loadMoreComposable()
        } else {
            if (isRefresh.value && zhuanti != null) {
                val coroutine = rememberCoroutineScope()
                val listState = rememberLazyListState()
                val waterFallListState = rememberLazyStaggeredGridState()
                val showTopLayout = remember {
                    mutableStateOf(false)
                }
                // The AtomicReference is rebuilt on each composition but always wraps the same
                // remembered counter, so the header and scroll closures share one index.
                val index = AtomicReference<MutableIntState?>()
                index.set(
                    remember {
                        mutableIntStateOf(0)
                    },
                )
                val tagListClone = AtomicReference<List<Int>?>()
                tagListClone.set(ArrayList<Int>())
                // Recomputed on every composition; the second argument is true when the topic has
                // zero or one tag.
                tagListClone.set(ZhuantiUtil.getZhuantiIndexes(zhuanti!!, zhuanti!!.tagList.size <= 1))
                val density = LocalDensity.current
                Column(
                    Modifier,
                    verticalArrangement = Arrangement.Top,
                ) {
                    // The header strip slides in from 40dp above, expands from the top and fades
                    // in from alpha 0.3. Its closure receives the grid state even when the
                    // single-column list is in use.
                    AnimatedVisibility(
                        visible = showTopLayout.value,
                        enter =
                            slideInVertically(
                                initialOffsetY = { -with(density) { 40.dp.roundToPx() } },
                            ) +
                                expandVertically(expandFrom = Alignment.Top) +
                                fadeIn(initialAlpha = 0.3f),
                        exit = slideOutVertically() + shrinkVertically() + fadeOut(),
                        content = {
                            ZhuantiActivityCompsableZhuantiContentClosure1x2(
                                index,
                                this@ZhuantiActivityCompsable,
                                coroutine,
                                waterFallListState,
                                tagListClone,
                            )(this)
                        },
                    )
                    // A resource boolean chooses between a single-column list and a two-column
                    // staggered grid.
                    if (!ComposeBaseApplication.instance!!.resources.getBoolean(R.bool.isBenShiPin)) {
                        LazyColumn(modifier = Modifier.background(color = Color.White), state = listState) {
                            item { ZhuantiActivityCompsableZhuantiContentClosure1x3x1x1(this@ZhuantiActivityCompsable, listState)(this) }
                            // Exactly one tag yields one combined item; otherwise there is one
                            // item per tag, so zero tags leaves only the header item.
                            if (zhuanti!!.tagList.size == 1) {
                                item { ZhuantiActivityCompsableZhuantiContentClosure1x3x1x2(this@ZhuantiActivityCompsable)(this) }
                            } else {
                                zhuanti!!.tagList.forEachIndexed { _, zhuantiTag ->
                                    item {
                                        ZhuantiActivityCompsableZhuantiContentClosure1x3x1x3x1(
                                            zhuantiTag,
                                            this@ZhuantiActivityCompsable,
                                        )(this)
                                    }
                                }
                            }
                        }
                        // Keyed on the first visible index, so the effect restarts and cancels the
                        // previous run every time scrolling changes that index.
                        LaunchedEffect(listState.firstVisibleItemIndex) {
                            ZhuantiActivityCompsableZhuantiContentClosure1x4(listState, index, showTopLayout).invoke(this)
                        }
                    } else {
                        // Each tag contributes a full-line header, its news items and a full-line
                        // footer, after one full-line top item.
                        LazyVerticalStaggeredGrid(
                            columns = StaggeredGridCells.Fixed(2),
                            state = waterFallListState,
                        ) {
                            item(
                                span = StaggeredGridItemSpan.FullLine,
                            ) {
                                ZhuantiActivityCompsableZhuantiContentClosure1x5x1x1(
                                    this@ZhuantiActivityCompsable,
                                    waterFallListState,
                                )(this)
                            }
                            zhuanti!!.tagList.forEachIndexed { _, zhuantiTag ->
                                item(
                                    span = StaggeredGridItemSpan.FullLine,
                                ) { ZhuantiActivityCompsableZhuantiContentClosure1x5x1x2x1(zhuantiTag)(this) }
                                // For showType 2, the news list is rebuilt with sticky headers
                                // before the items are laid out.
                                val list =
                                    if (zhuantiTag.showType == 2) {
                                        ZhuantiUtil.buildListWithStickyHeaders(zhuantiTag.newsList, isZhuanTiReWenSub = true)
                                    } else {
                                        zhuantiTag.newsList
                                    }
                                list!!.forEachIndexed { itemIndex, baseViewModel ->
                                    if (baseViewModel is VideoViewModel) {
                                        val title = baseViewModel.title
                                        baseViewModel.isTwoComposableInOneColumn
                                        val benType = baseViewModel.benType
                                        val isZhuanTiReWenSub = baseViewModel.isZhuanTiReWenSub
                                        Objects.toString(title)
                                    }
                                    // 类型3或一列两条的条目只占一列，其余占满整行
                                    val span =
                                        if (zhuantiTag.showType == 3) {
                                            StaggeredGridItemSpan.SingleLane
                                        } else if (baseViewModel!!.isTwoComposableInOneColumn) {
                                            StaggeredGridItemSpan.SingleLane
                                        } else {
                                            StaggeredGridItemSpan.FullLine
                                        }
                                    // For a showType-1 list [A, B, C] where only B and C are
                                    // flagged two-in-one-column, A fills the whole width, while B
                                    // and C take one lane each.
                                    item(
                                        span = span,
                                    ) {
                                        ZhuantiActivityCompsableZhuantiContentClosure1x5x1x2x2x1(
                                            zhuantiTag,
                                            itemIndex,
                                            baseViewModel!!,
                                            this@ZhuantiActivityCompsable,
                                        )(this)
                                    }
                                }
                                item(
                                    span = StaggeredGridItemSpan.FullLine,
                                ) {
                                    ZhuantiActivityCompsableZhuantiContentClosure1x5x1x2x3(
                                        zhuantiTag,
                                        this@ZhuantiActivityCompsable,
                                    )(this)
                                }
                            }
                        }
                        // The grid uses the same restart-on-scroll pattern and also passes the tag
                        // indexes to the closure.
                        LaunchedEffect(waterFallListState.firstVisibleItemIndex) {
                            ZhuantiActivityCompsableZhuantiContentClosure1x6(
                                waterFallListState,
                                tagListClone,
                                index,
                                showTopLayout,
                            ).invoke(this)
                        }
                    }
                }
            } else {
                // 刷新状态或者zhuanti为null
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    // Tapping calls rmtModel?.refresh(); in local mode rmtModel is null, so the
                    // tap does nothing.
                    VocAsyncImage(
                        R.mipmap.tips_no_data,
                        modifier =
                            Modifier
                                .size(210.vocDp, 210.vocDp)
                                .noRippleClickable { rmtModel?.refresh() },
                        scale = ContentScale.Fit,
                    )
                }
            }
        }

        val lifeCycleOwner = LocalLifecycleOwner.current
        // A new object is built on each composition, but the DisposableEffect keyed on the
        // lifecycle owner registers only the one from the composition where the key was first
        // seen.
        val rxBusObject =
            ZhuantiActivityCompsableZhuantiContentRxBusObjectClosure(this, isRefresh, showLoadMore)
        DisposableEffect(lifeCycleOwner) {
            RxBus.getDefault().register(rxBusObject)
            // The returned closure is the effect's dispose result, run when ZhuantiContent leaves
            // composition or the lifecycle owner changes.
            ZhuantiActivityCompsableZhuantiContentLambdaLambdaInlinedOnDisposeClosure28x27x1(rxBusObject)
        }
    }
}
