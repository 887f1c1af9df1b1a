/*
 * Converts XhnRmtNewsItem records into the view models that the news list screens draw, and also
 * builds navigation routers, bottom bars and a cached menu table. createViewModel is the entry
 * point. It picks a builder from newsType first and uiType second, and falls back to
 * createViewModelByUiType when no special type matches. The topic and video-collection builders
 * call createViewModel again for each child item, so one nested item becomes a parent model
 * holding text rows, child view models and routers. Most builders finish with createBaseRouter,
 * buildCommonBottomViewModel and bindCollectionInfo to fill shared fields. The object holds no
 * state between calls.
 */
package com.evnedor.wxhn.newslist.home.utils

import android.text.TextUtils
import androidx.compose.ui.text.AnnotatedString
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.moshi.MoshiUtils
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.common.api.zimeitihao.MenuForXhnRmt
import cn.com.elrotor.mobile.common.api.zimeitihao.Video
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsItem
import cn.com.elrotor.mobile.common.beans.VideoPackage
import cn.com.elrotor.mobile.common.commonview.comment.view.Comment
import cn.com.elrotor.mobile.base.customview.BaseRouter
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.customview.CollectionVideoUiType
import cn.com.elrotor.mobile.common.customview.CommonBottomViewModel
import cn.com.elrotor.mobile.common.customview.NewsType
import cn.com.elrotor.mobile.common.customview.TopicUiType
import cn.com.elrotor.mobile.common.customview.UiType
import cn.com.elrotor.mobile.common.db.NewsDBHelper
import cn.com.elrotor.mobile.common.db.tables.NewsMenu
import cn.com.elrotor.mobile.common.db.tables.News_ad
import cn.com.elrotor.mobile.common.services.search.SearchKeywordUtil
import cn.com.elrotor.mobile.common.utils.DateUtil
import cn.com.elrotor.mobile.common.utils.TagUtil
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.home.views.banner.BannerViewModel
import com.evnedor.wxhn.newslist.home.views.bigpicture.BigPictureViewModel
import com.evnedor.wxhn.newslist.home.views.collectionvideo.CollectionData
import com.evnedor.wxhn.newslist.home.views.jingxuan.JingXuanViewModel
import com.evnedor.wxhn.newslist.home.views.jingxuanvertical.JingXuanVerticalViewModel
import com.evnedor.wxhn.newslist.newslistfragment.views.localleaderitemview.LocalLeaderItemViewModel
import com.evnedor.wxhn.newslist.home.views.multiplepictures.MultiplePicturesViewModel
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsNormalViewModel
import com.evnedor.wxhn.newslist.home.views.nopicturenews.NoPictureViewModel
import com.evnedor.wxhn.newslist.home.views.pictureview.PictureViewModel
import com.evnedor.wxhn.newslist.home.views.theme.ThemeContentViewModel
import com.evnedor.wxhn.newslist.home.views.theme.ThemeNewsModel
import com.evnedor.wxhn.newslist.newslistfragment.views.titlelableview.TitleLabelViewModel
import com.evnedor.wxhn.newslist.newslistfragment.views.tuji.TujiViewModel
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel
import com.evnedor.wxhn.newslist.home.views.vote.VoteComposableModel
import com.evnedor.wxhn.newslist.home.views.vote.VoteItem
import com.evnedor.wxhn.newslist.home.views.zhuanti.adapter.viewmodel.ZhuantiTextViewModel
import com.evnedor.wxhn.newslist.home.views.zhuanti.dantuhenghua.ZhuantiSinglePictureHorizontalScrollViewModel
import com.evnedor.wxhn.newslist.home.views.zhuanti.duotuhenghua.ZhuantiMultiplePictureHorizontalScrollViewModel
import com.evnedor.wxhn.newslist.home.views.zhuanti.kuaisuzhuanti.ZhuantiQuickViewModel
import com.evnedor.wxhn.newslist.home.views.zhuanti.wenzhangdatu.ZhuantiArticalBigPicViewModel
import com.evnedor.wxhn.newslist.home.views.zhuanti.wenzhangkapian.ZhuantiArticalCardViewModel
import com.evnedor.wxhn.newslist.home.views.zhuantibigpicture.ZhuantiBigPicViewModel
import com.evnedor.wxhn.newslist.home.views.zhuantitimeline.ZhuantiTimeLineViewModel
import java.util.Random
import kotlin.math.roundToInt

/**
 * Being an object, its functions are called as XhnRmtNewsListConverterUtil.name. The qualified
 * calls inside nested lambdas below resolve to these same functions, so builders here recurse into
 * createViewModel for child items.
 */
object XhnRmtNewsListConverterUtil {
    /**
     * 专题-时间轴-viewModel
     */
    fun createTimeLineViewModel(xhnRmtNewsItem: XhnRmtNewsItem): ZhuantiTimeLineViewModel {
        // Builds the timeline card used both for topics and for video collections. The top-level
        // item must carry classId, because class_id is read with !! below and a null throws before
        // any rows are built.
        val viewModel = ZhuantiTimeLineViewModel()
        //添加路由信息
        val baseRouter = BaseRouter()
        viewModel.router = baseRouter
        viewModel.news_type = xhnRmtNewsItem.newsType
        viewModel.picture_url = xhnRmtNewsItem.pictureUrl
        val tagText = TagUtil.createTagText(
            xhnRmtNewsItem.titleTag?.tagName,
            xhnRmtNewsItem.title,
            xhnRmtNewsItem.titleTag?.tagFontColor,
            xhnRmtNewsItem.titleTag?.tagBackgroundColor,
            xhnRmtNewsItem.keyword
        )
        viewModel.title = tagText
        // Unlike most builders in this object, this call passes an empty keyword instead of
        // xhnRmtNewsItem.keyword, while the createTagText call just above does pass the keyword.
        TagUtil.bindTagToViewModel(
            viewModel,
            xhnRmtNewsItem.titleTag?.tagName,
            xhnRmtNewsItem.titleTag?.tagFontColor,
            xhnRmtNewsItem.titleTag?.tagBackgroundColor,
            8,
            xhnRmtNewsItem.title,
            ""
        )
        // Missing push time becomes 0L, so the card always has a numeric timestamp.
        viewModel.pushtime = xhnRmtNewsItem.pushtime ?: 0L
        viewModel.tid = xhnRmtNewsItem.tid
        viewModel.class_id = xhnRmtNewsItem.classId!!
        // Collection items fill both the collection section and topic.news of the view model. Any
        // other newsType is treated as a topic and fills only topic.news.
        if (xhnRmtNewsItem.newsType == NewsType.VIDEO_COLLECTION.value) {
            //视频合辑
            if (xhnRmtNewsItem.collection?.news != null) {
                viewModel.collection.collection_ui_type = xhnRmtNewsItem.collection!!.collection_ui_type
                viewModel.collection.count = xhnRmtNewsItem.collection!!.count!!
                viewModel.collection.images.addAll(xhnRmtNewsItem.collection!!.images!!)
                xhnRmtNewsItem.collection!!.news!!.forEach {
                    val textViewModel = ZhuantiTextViewModel()
                    // Each child goes through the full dispatcher with hasCommentIpInfo false,
                    // from_video_player false and from_collection false. The parent's collection
                    // id, title and url travel along as CollectionData. A child without classId
                    // yields null here.
                    val viewModels = it.classId?.let { classId ->
                        XhnRmtNewsListConverterUtil.createViewModel(
                            it, classId, false,
                            CollectionData(
                                xhnRmtNewsItem.collection_id,
                                xhnRmtNewsItem.collection_title,
                                xhnRmtNewsItem.collection_url
                            ), false, false
                        )
                    }
                    // Only children whose dispatch produced a VideoViewModel become rows. For
                    // example, with three children where two are list videos with video data and
                    // one is plain picture news, two rows are added and the third child is
                    // dropped.
                    if (viewModels is VideoViewModel) {
                        textViewModel.tid = it.tid
                        textViewModel.class_id = it.classId ?: ""
                        textViewModel.class_name = it.className
                        textViewModel.news_type = it.newsType

                        textViewModel.picture_url = it.pictureUrl
                        textViewModel.title.append(it.title)
                        //compose title
                        val builder = AnnotatedString.Builder()
                        builder.append(it.title)
                        textViewModel.composeTitle = builder.toAnnotatedString()
                        // publishTime is required for every collected child; a null throws here.
                        textViewModel.publish_time = it.publishTime!!
                        //添加路由信息
                        viewModels.router = createBaseRouter(it)
                        viewModels.router.let { baseRouter ->
                            baseRouter.collectionId = xhnRmtNewsItem.collection_id
                            baseRouter.collectionTitle = xhnRmtNewsItem.collection_title
                            baseRouter.collectionUrl = xhnRmtNewsItem.collection_url
                        }
                        // The text row and the child view model hold the same router object, so
                        // any later change to one router is seen through the other.
                        textViewModel.router = viewModels.router
                        textViewModel.viewModel = viewModels
                        // Each kept child appends to collection.textViewModels, topic.news and
                        // collection.news in the same step, so the three lists stay index-aligned.
                        viewModel.collection.textViewModels.add(textViewModel)

                        viewModel.topic.news.add(textViewModel)
                        viewModel.collection.news.add(viewModels)
                    }
                }

            }
        } else {
            //专题
            if (xhnRmtNewsItem.topic?.news != null) {
                // Topic branch: rows are gathered in a local list and added to topic.news in one
                // step after the loop.
                val textViewModels = ArrayList<ZhuantiTextViewModel>()
                for ((index, newsItem) in xhnRmtNewsItem.topic!!.news!!.withIndex()) {
                    val textViewModel = ZhuantiTextViewModel()

                    //第一条赋值
                    if (index == 0) textViewModel.isFirstModel = true

                    textViewModel.tid = newsItem.tid
                    // Every topic child must have classId, since it is read with !! here and again
                    // for createViewModel.
                    textViewModel.class_id = newsItem.classId!!
                    textViewModel.class_name = newsItem.className
                    textViewModel.news_type = newsItem.newsType

                    textViewModel.picture_url = newsItem.pictureUrl
                    textViewModel.title.append(newsItem.title)
                    //compose title
                    val builder = AnnotatedString.Builder()
                    builder.append(newsItem.title)
                    textViewModel.composeTitle = builder.toAnnotatedString()
                    textViewModel.publish_time = newsItem.publishTime!!
                    textViewModel.router = createBaseRouter(newsItem)
                    // The child is dispatched with default arguments and no CollectionData, so a
                    // video child follows the uiType rules in createViewModel rather than being
                    // forced into a VideoViewModel.
                    textViewModel.viewModel = createViewModel(newsItem, newsItem.classId!!)
                    textViewModels.add(textViewModel)

                    //最多五条，第五条赋值last
                    if (textViewModels.size >= 5) {
                        textViewModel.isLastModel = true
                        break
                    }
                }
                viewModel.topic.news.addAll(textViewModels)
            }

            // topic_ui_type is copied even when topic.news is missing; it is null when topic
            // itself is null.
            viewModel.topic.topic_ui_type = xhnRmtNewsItem.topic?.topicUiType
        }
        return viewModel
    }

    /**
     * 投票
     * @param item           XhnRmtNewsItem
     * @return VoteComposableModel?
     */
    fun createVoteViewModel(item: XhnRmtNewsItem): VoteComposableModel? {
        // Builds a vote card. Despite the nullable return type, this always returns a model, but
        // vote must be present with start_time, end_time, state, stateStr, style_type and type
        // set. Each of these is read with !!, and a missing one throws.
        val voteViewModel = VoteComposableModel().apply {
            this.canSupport = item.can_support
            this.supportNumber = item.supportNumber
            this.canComment = item.can_comment
            this.commentNumber = item.commentNumber
            // newsRouter points at the news article linked to the vote and stays null when
            // vote.news is absent. The card's own router is set separately at the end.
            this.newsRouter =
                item.vote?.news?.let {
                    createBaseRouter(it)
                }
            this.title = item.vote?.title
            this.id = item.vote?.id
            this.tid = item.tid
            this.class_id = item.classId ?: ""
            this.content = item.vote?.description
            this.startTime = item.vote?.start_time!!
            this.endTime = item.vote?.end_time!!
            this.state = item.vote?.state!!
            this.stateStr = item.vote?.stateStr!!
            this.styleType = item.vote?.style_type!!
            this.type = item.vote?.type!!
            // Options are added only for a non-empty items list. Each option needs vote_id, votes,
            // rate and rateFloat, since these are read with !!.
            if (item.vote?.items != null && item.vote?.items?.isNotEmpty() == true) {
                item.vote?.items?.let {
                    it.forEach {
                        val voteItem = VoteItem()
                        voteItem.id = it.id
                        voteItem.voteId = it.vote_id!!
                        voteItem.title = it.title
                        // votes, rate and rateFloat are written through their .value holders.
                        // rateFloatValue below keeps a plain copy of the same rateFloat number.
                        voteItem.votes.value = it.votes!!
                        voteItem.rate.value = it.rate!!
                        voteItem.rateFloat.value = it.rateFloat!!

                        voteItem.rateFloatValue = it.rateFloat!!


                        this.items.add(voteItem)
                    }
                }
            }
            // The card router is built from the outer item, not from vote.news, so tapping the
            // card and tapping the linked article can lead to different targets.
            this.router = createBaseRouter(item)
        }
        return voteViewModel
    }

    /**
     * 获取comment 创建好的BaseViewModel
     * @param item           XhnRmtNewsItem
     * @param hasCommentIpInfo           是否需要ip信息
     * @return CommonBottomViewModel
     */
    fun buildCommonBottomViewModel(
        item: XhnRmtNewsItem,
        hasCommentIpInfo: Boolean,
        themeComment: Boolean = false
    ): CommonBottomViewModel? {
        // Builds the shared bottom bar (class name, counts, time, media author, hot flag) that the
        // picture, video and text builders attach as commonBottomViewModel. It always returns a
        // new model despite the nullable type.
        val viewModel = CommonBottomViewModel()
        if (themeComment) {
            // Only theme comments set commentState, parsed from tagType. A null tagType gives 0,
            // while a non-numeric tagType makes toInt throw NumberFormatException.
            viewModel.commentState = item.tagType?.toInt() ?: 0
        }
        viewModel.text = item.className
        viewModel.classId = item.classId
        // readNumber is shown as-is; null becomes an empty string, not "0".
        viewModel.count.value = item.readNumber ?: ""
        // The reply count is set only when commentNumber is non-empty and the item is not a link.
        // For example, "12" on a normal article sets reply to "12", while the same value on a LINK
        // item leaves reply unset.
        if (!item.commentNumber.isNullOrEmpty() && item.newsType != NewsType.LINK?.value) {
            viewModel.reply = item.commentNumber.toString()
        }
        viewModel.timestamp = item.publishTime ?: 0L
        viewModel.pushTime = item.pushtime ?: 0L
        viewModel.imageUrl = item.classIcon
        // The flag is true only when IP info was requested and the item has no class icon. With
        // hasCommentIpInfo true and classIcon "", it is true; with any non-empty icon, it is
        // false.
        viewModel.havingReadFlag = hasCommentIpInfo && TextUtils.isEmpty(item.classIcon)
        // Media author fields are copied only when is_media is exactly "1" and media is present.
        // accountId goes through toString, so a null id becomes the text "null".
        if (item.is_media == "1") {
            item.media?.let {
                viewModel.mediaId = it.accountId.toString()
                viewModel.mediaName = it.accountName
                viewModel.mediaIcon = it.avatar
                viewModel.mediaStyle = it.style
            }
        }
        // hot is parsed only from a non-empty is_hot, and a non-numeric value makes toInt throw.
        if (item.is_hot != null && item.is_hot!!.isNotEmpty()) {
            viewModel.hot = item.is_hot!!.toInt()
        }
        return viewModel
    }

    /**
     * 更换指定collection信息
     * @param item           XhnRmtNewsItem
     * @param baseViewModel           BaseViewModel
     */
    fun bindCollectionInfo(item: XhnRmtNewsItem, baseViewModel: BaseViewModel) {
        // Each collection field overwrites the target only when the item's value is non-empty, so
        // values already on baseViewModel survive null or "" input.
        if (!TextUtils.isEmpty(item.collection_id)) {
            baseViewModel.collection_id = item.collection_id
        }
        if (!TextUtils.isEmpty(item.collection_title)) {
            baseViewModel.collection_title = item.collection_title
        }
        if (!TextUtils.isEmpty(item.collection_url)) {
            baseViewModel.collection_url = item.collection_url
        }
    }

    /**
     * 创建LocalLeaderItemViewModel列表
     */
    fun createLocalLeaderItems(newses: List<XhnRmtNewsItem>?): ArrayList<LocalLeaderItemViewModel>? {
        // Null or empty input returns null rather than an empty list, so callers must handle both.
        var newsNormalViewModels: ArrayList<LocalLeaderItemViewModel>? = null
        if (newses != null && newses.size > 0) {
            newsNormalViewModels = ArrayList<LocalLeaderItemViewModel>()
            for (newse in newses) {
                val localLeaderItemViewModel = LocalLeaderItemViewModel().also {
                    it.pushtime = newse.pushtime ?: 0
                    it.title = TagUtil.createTagText(
                        newse.titleTag?.tagName,
                        newse.title,
                        newse.titleTag?.tagFontColor, newse.titleTag?.tagBackgroundColor, newse.keyword
                    )
                    it.picture_url = newse.pictureUrl
                    it.className = newse.className

                    // commentNumber goes through toString on a nullable value, so a missing count
                    // becomes the text "null".
                    it.reply = newse.commentNumber.toString()
                    // Only the literal "0" is filtered out; null or any other read count is
                    // copied, so a read count of 0 is not displayed.
                    if ("0" != newse.readNumber) {
                        it.readNumber = newse.readNumber
                    }
                    //添加路由信息
                    val createBaseRouter = createBaseRouter(newse)
                    it.router = createBaseRouter
                    it.isLocalLeaderItem = true

                    // The whole item is serialized to JSON with the shared Moshi instance and kept
                    // in newsListString, so the row carries a full copy of its source data.
                    val moshi = MoshiUtils.getMoshi()
                    val jsonAdapter: com.squareup.moshi.JsonAdapter<XhnRmtNewsItem> =
                        moshi.adapter(XhnRmtNewsItem::class.java)
                    val newsList = jsonAdapter.toJson(newse)
                    it.newsListString = newsList
                    // isLast compares the index returned by indexOf with the final position. With
                    // three items, only the one at index 2 gets true.
                    it.isLast = newses.indexOf(newse) == newses.size - 1
                }
                newsNormalViewModels.add(localLeaderItemViewModel)
            }
        }
        return newsNormalViewModels
    }

    fun createBaseRouter(xhnRmtNewsItem: XhnRmtNewsItem): BaseRouter? {

        // Maps an item into the navigation data a tap uses. A new router is always returned,
        // although the return type is nullable.
        val baseRouter = BaseRouter().apply {
            this.title = xhnRmtNewsItem.title
            this.newsId = xhnRmtNewsItem.tid
            // A media item overrides the id, so mediaId "42" gives newsId "42_media" instead of
            // the tid.
            if (xhnRmtNewsItem.mediaId != null) {
                this.newsId = xhnRmtNewsItem.mediaId + "_media"
            }

            // A string template is used, so a null classId becomes the text "null" rather than
            // null.
            this.classId = "${xhnRmtNewsItem.classId}"
            this.url = xhnRmtNewsItem.url
            this.smallPicUrl = xhnRmtNewsItem.pictureUrl
            this.absContent = xhnRmtNewsItem.description
            this.publishTime = xhnRmtNewsItem.publishTime ?: 0L
            this.classCn = xhnRmtNewsItem.className
            // A missing newsType is looked up as "0".
            this.newsType = NewsType.getNewsTypeByStr(xhnRmtNewsItem.newsType ?: "0")
            // lunbo is filled with the same tid as newsId, even when the media override changed
            // newsId.
            this.lunbo = xhnRmtNewsItem.tid
            // Media fields are filled only when is_media is exactly "1", each defaulting to ""
            // when media or its field is null.
            if (xhnRmtNewsItem.is_media == "1") {
                this.isMedia = xhnRmtNewsItem.is_media
                this.mediaId = xhnRmtNewsItem.media?.accountId ?: ""
                this.mediaName = xhnRmtNewsItem.media?.accountName ?: ""
                this.mediaIcon = xhnRmtNewsItem.media?.avatar ?: ""
                this.mediaStyle = xhnRmtNewsItem.media?.style ?: ""
            }

            // Collection fields are copied only when non-empty, leaving the router's own defaults
            // otherwise. Callers that need the parent's collection overwrite them afterwards.
            if (!TextUtils.isEmpty(xhnRmtNewsItem.collection_id)) {
                this.collectionId = xhnRmtNewsItem.collection_id
            }
            if (!TextUtils.isEmpty(xhnRmtNewsItem.collection_title)) {
                this.collectionTitle = xhnRmtNewsItem.collection_title
            }
            if (!TextUtils.isEmpty(xhnRmtNewsItem.collection_url)) {
                this.collectionUrl = xhnRmtNewsItem.collection_url
            }
        }
        return baseRouter
    }

    /**
     * 根据新闻类型生成对应的viewModel
     * @param xhnRmtNewsItem           XhnRmtNewsItem
     * @param hasCommentIpInfo           是否需要ip信息
     * @return 对应的BaseViewModel
     */
    fun createViewModel(
        xhnRmtNewsItem: XhnRmtNewsItem,
        classId: String,
        hasCommentIpInfo: Boolean = false,
        collection: CollectionData? = null,
        from_video_player: Boolean = false,
        from_collection: Boolean = false,
        withBanner: Boolean = false,
        needBookMark: Boolean = false
    ): BaseViewModel? {

        // The branches are checked top to bottom and the first match wins. newsType video, atlas
        // and live checks come before the banner uiType check, so an item with newsType
        // LIVE_BROADCAST and a banner uiType still takes the live branch.
        return when {
            // Video items become a VideoViewModel only when video data exists and either a
            // collection is passed, from_collection is set, or uiType is big picture. For example,
            // a list video with video data, no collection and a three-picture uiType goes to
            // createViewModelByUiType and becomes a multi-picture card.
            xhnRmtNewsItem.newsType == NewsType.LIST_VIDEO.value || xhnRmtNewsItem.newsType == NewsType.DETAIL_VIDEO.value -> {
                if (xhnRmtNewsItem.video != null) {
                    if (collection != null) {
                        createVideoViewModel(
                            xhnRmtNewsItem, hasCommentIpInfo,
                            collection, from_video_player
                        )
                    } else {
                        if (from_collection) {
                            createVideoViewModel(xhnRmtNewsItem, hasCommentIpInfo, null, from_video_player)
                        } else {
                            if (xhnRmtNewsItem.uiType == UiType.BIG_PICTURE_NEWS.value) {
                                createVideoViewModel(xhnRmtNewsItem, hasCommentIpInfo, null, from_video_player)
                            } else {
                                createViewModelByUiType(xhnRmtNewsItem, hasCommentIpInfo, from_video_player)
                            }
                        }
                    }
                } else {
                    createViewModelByUiType(xhnRmtNewsItem, hasCommentIpInfo, from_video_player)
                }
            }
            // Atlas items always use the atlas card, whatever their uiType.
            xhnRmtNewsItem.newsType == NewsType.TUJI.value -> {
                createTujiViewModel(xhnRmtNewsItem, hasCommentIpInfo, from_video_player = from_video_player)
            }
            // Live items use liveUiType first. A value of 1 always gives a big picture card;
            // otherwise liveStatus 2 gives a playable video model, and any other status or missing
            // live data gives a big picture card.
            xhnRmtNewsItem.newsType == NewsType.LIVE_BROADCAST.value-> {
                when {
                    xhnRmtNewsItem.live?.liveUiType == 1 -> {
                        createBigPictureViewModel(xhnRmtNewsItem, hasCommentIpInfo, from_video_player)
                    }
                    xhnRmtNewsItem.live?.liveStatus == 2 -> {
                        createVideoViewModel(xhnRmtNewsItem, hasCommentIpInfo, from_video_player = from_video_player)
                    }
                    else -> {
                        createBigPictureViewModel(xhnRmtNewsItem, hasCommentIpInfo, from_video_player)
                    }
                }
            }
            // The banner is built from the item's data list, not from the item itself. is_more is
            // passed in the position named privilege and ends up as isMore.
            xhnRmtNewsItem.uiType == UiType.TOU_TIAO_BANNER.value -> {
                createBannerViewModel(
                    xhnRmtNewsItem.data,
                    classId,
                    xhnRmtNewsItem.uiType,
                    xhnRmtNewsItem.is_more,
                    xhnRmtNewsItem.more_url
                )
            }
            // Vote items go to the vote builder, which needs a fully populated vote object.
            xhnRmtNewsItem.newsType == NewsType.VOTE.value -> {
                createVoteViewModel(xhnRmtNewsItem)
            }
            // The three topic news types share one dispatch on topic.topicUiType. A missing topic
            // or an unlisted topicUiType falls back to the uiType rules.
            xhnRmtNewsItem.newsType == NewsType.ZHUANTI.value || xhnRmtNewsItem.newsType == NewsType.ZHUANTI_TIMELINE.value || xhnRmtNewsItem.newsType == NewsType.ZHUANTI_LEADER.value -> {
                if (xhnRmtNewsItem.topic != null) {
                    when (xhnRmtNewsItem.topic!!.topicUiType) {
                        TopicUiType.ZHUANTI_BIG_PICTURE.value -> {
                            createZhuantiBigPicViewModel(xhnRmtNewsItem)
                        }
                        TopicUiType.ZHUANTI_ARTICAL_CARD.value -> {
                            createArticalCardViewModel(xhnRmtNewsItem)
                        }
                        TopicUiType.ZHUANTI_ARTICAL_BIG_PICTURE.value -> {
                            createArticalBigPicViewModel(xhnRmtNewsItem)
                        }
                        TopicUiType.ZHUANTI_SINGLE_HOR_VIEW.value -> {
                            createZhuantiSinglePictureViewModel(xhnRmtNewsItem)
                        }
                        TopicUiType.ZHUANTI_PIC_HOR_VIEW.value -> {
                            createZhuantiMultiplePictureViewModel(xhnRmtNewsItem)
                        }
                        TopicUiType.ZHUANTI_ARTICAL_TIMELINE.value -> {
                            createTimeLineViewModel(xhnRmtNewsItem)
                        }
                        TopicUiType.ZHUANTI_BIG_PICTURE_HOR.value -> {
                            // Topics use horizontal type 1 for the JingXuan card; collections pass
                            // 2 below.
                            createJingXuanViewModel(xhnRmtNewsItem,1)
                        }
                        else -> createViewModelByUiType(xhnRmtNewsItem, hasCommentIpInfo, from_video_player)
                    }
                } else {
                    createViewModelByUiType(xhnRmtNewsItem, hasCommentIpInfo, from_video_player)
                }
            }
            // Quick topics ignore topicUiType and always use the quick list card.
            xhnRmtNewsItem.newsType == NewsType.ZHUANTI_QUICK.value -> {
                createZhuantiQuickViewModel(xhnRmtNewsItem)
            }
            // This uiType is compared with a value from TopicUiType, not UiType, and is checked
            // only after all the earlier newsType branches.
            xhnRmtNewsItem.uiType == TopicUiType.AI_REFRESH_LABEL.value -> {
                createTitleLabelViewModel(xhnRmtNewsItem)
            }
            // Video collection items reaching this branch must carry collection, since each check
            // reads it with !!.
            xhnRmtNewsItem.newsType == NewsType.VIDEO_COLLECTION.value -> {
                when {
                    xhnRmtNewsItem.collection!!.collection_ui_type == CollectionVideoUiType.COLLECTION_VIDEO_BIG_PICTURE.value -> {
                        //专题大图背景
                        createZhuantiBigPicViewModel(xhnRmtNewsItem)
                    }
                    xhnRmtNewsItem.collection!!.collection_ui_type == CollectionVideoUiType.COLLECTION_VIDEO_ARTICAL_CARD.value -> {
                        //合辑文章卡片
                        createArticalCardViewModel(xhnRmtNewsItem)
                    }
                    xhnRmtNewsItem.collection!!.collection_ui_type == CollectionVideoUiType.COLLECTION_VIDEO_ARTICAL_BIG_PICTURE.value -> {
                        //合辑文章大图
                        createArticalBigPicViewModel(xhnRmtNewsItem)
                    }
                    xhnRmtNewsItem.collection!!.collection_ui_type == CollectionVideoUiType.COLLECTION_VIDEO_SINGLE_HOR_VIEW.value -> {
                        //合辑单图横排
                        createZhuantiSinglePictureViewModel(xhnRmtNewsItem)
                    }
                    xhnRmtNewsItem.collection!!.collection_ui_type == CollectionVideoUiType.COLLECTION_VIDEO_PIC_HOR_VIEW.value -> {
                        //合辑多图横排
                        createZhuantiMultiplePictureViewModel(xhnRmtNewsItem)
                    }
                    xhnRmtNewsItem.collection!!.collection_ui_type == CollectionVideoUiType.COLLECTION_VIDEO_ARTICAL_TIMELINE.value -> {
                        //合辑文章时间线
                        createTimeLineViewModel(xhnRmtNewsItem)
                    }
                    // Collections pass type 2 to the horizontal and vertical JingXuan builders,
                    // distinguishing them from topic use with type 1.
                    xhnRmtNewsItem.collection!!.collection_ui_type == CollectionVideoUiType.COLLECTION_VIDEO_BIG_PIC_HOR_VIEW.value -> {
                        //合辑大图横排
                        createJingXuanViewModel(xhnRmtNewsItem,2)
                    }
                    xhnRmtNewsItem.collection!!.collection_ui_type == CollectionVideoUiType.COLLECTION_VIDEO_VERTICAL_VIEW.value -> {
                        //合辑大图竖排
                        createJingXuanVerticalViewModel(xhnRmtNewsItem,2)
                    }
                    // The default collection ui type is handled the same way as any unknown one,
                    // by the uiType rules.
                    xhnRmtNewsItem.collection!!.collection_ui_type == CollectionVideoUiType.COLLECTION_VIDEO_DEFAULT.value -> {
                        //合辑其他
                        createViewModelByUiType(xhnRmtNewsItem, hasCommentIpInfo, from_video_player)
                    }
                    else -> createViewModelByUiType(xhnRmtNewsItem, hasCommentIpInfo, from_video_player)

                }
            }
            xhnRmtNewsItem.newsType == NewsType.THEME_CONTENT.value -> {
                //主题内容
                createThemeContentViewModel(xhnRmtNewsItem)
            }
            else -> {
                // Anything not matched above, including plain articles and links, is laid out
                // purely by uiType.
                createViewModelByUiType(xhnRmtNewsItem, hasCommentIpInfo, from_video_player)
            }
        }
    }

    /**
     * 缓存菜单
     */
    fun saveMenus(list: List<MenuForXhnRmt>?, columnID: String?) {
        // Replaces the cached menus of one column in the local news database, using the
        // application instance for the helper.
        val dbhelper = NewsDBHelper.getInstance(ComposeBaseApplication.instance)

        val menuDao = dbhelper.getDBDao(NewsMenu::class.java)

        //删除当前columnID栏目的子填报
        val deleteBuilder = menuDao.queryForEq("ColumnID", columnID)
        menuDao.delete(deleteBuilder)

        if (list != null && list.isNotEmpty()) {
            for (m in list) {
                val menu = NewsMenu()
                // Any exception while setting IsAtlas is printed and the menu keeps its default
                // IsAtlas, so one bad value does not stop the insert.
                try {
                    menu.IsAtlas = m.isAtlas ?: 0
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                menu.Url = m.url
                menu.Title = m.title
                menu.ID = m.iD
                menu.ClassID = m.classID
                menu.pic = m.pic
                menu.toppic = m.toppic
                // Every new row is tagged with the same columnID used for the delete, so the next
                // save replaces exactly these rows.
                menu.ColumnID = columnID
                menuDao.create(menu)
            }
        }
    }

    fun createBannerViewModel(
        newses: List<XhnRmtNewsItem>?,
        classid: String?,
        uiType: String?,
        privilege: String?,
        more_url: String?,
        ): BaseViewModel? {
        //轮播图
        val ads = ArrayList<News_ad>()
        // 轮播
        newses?.forEach { newse ->
            // 轮播处理
            val newsAd = News_ad().apply {
                // tid is parsed to Int, with null or non-numeric ids becoming 0. "123" gives 123,
                // "abc" gives 0. adID uses the same value.
                tid = newse.tid?.toIntOrNull() ?: 0
                ImgUrl = newse.pictureUrl
                adID = newse.tid?.toIntOrNull() ?: 0
                this.classid = classid
                ADName = newse.title
                LinkUrl = newse.url
                // Every banner entry is created with ADType "0".
                ADType = "0"
                // As in the other builders, a null commentNumber becomes the text "null".
                reply = newse.commentNumber.toString()
                //标签
                tagTitle = TagUtil.createTagText(
                    newse.titleTag?.tagName,
                    newse.title,
                    newse.titleTag?.tagFontColor, newse.titleTag?.tagBackgroundColor, newse.keyword
                )
                tag = newse.titleTag?.tagName
                // The live block is stored as a Gson JSON string, while the video block below goes
                // through Moshi.
                live = GsonUtils.toJson(newse.live)
                publishTime = newse.publishTime ?: 0

                classCn = newse.className
                //轮播中视频处理
                newse.video?.let {

                    val moshi = MoshiUtils.getMoshi()
                    val jsonAdapter: com.squareup.moshi.JsonAdapter<Video> =
                        moshi.adapter(Video::class.java)
                    val newsList = jsonAdapter.toJson(it)


                    val videoPackage = VideoPackage.parser(newsList)

                    // When the parsed package has a non-empty miniUrl, the entry plays that clip
                    // and swaps its image to the package cover. Without it, the news picture
                    // stays.
                    if (!TextUtils.isEmpty(videoPackage.miniUrl)) {
                        miniUrl = videoPackage.miniUrl
                        ImgUrl = videoPackage.cover
                    }
                }


                // Tag binding here targets the News_ad entry itself, which is passed as this.
                TagUtil.bindTagToViewModel(
                    this, newse.titleTag?.tagName, newse.titleTag?.tagFontColor,
                    newse.titleTag?.tagBackgroundColor, 8, newse.title, newse.keyword
                )

            }

            // The router is set after apply, on the finished entry, from the same source item.
            newsAd.router = createBaseRouter(newse)


            ads.add(newsAd)
        }

        var bannerViewModel: BannerViewModel? = null

        // With no entries, such as a null or empty list, the function returns null instead of an
        // empty banner.
        if (ads.size > 0) {
            bannerViewModel = BannerViewModel().apply {
                this.data = ads
                this.uiType = uiType ?: ""
                // isMore receives the privilege argument, which createViewModel fills from
                // is_more.
                this.isMore = privilege
                this.moreUrl = more_url
            }
        }


        return bannerViewModel
    }


    /**
     * 专题头部拼接-viewmodel
     */
    fun createThemeContentViewModel(xhnRmtNewsItem: XhnRmtNewsItem): ThemeContentViewModel {

        // Theme header card: all fields stay at their defaults when the item has no theme.
        val themeContentViewModel = ThemeContentViewModel().apply {

            xhnRmtNewsItem.theme?.let { theme ->
                url = xhnRmtNewsItem.url
                title = theme.title
                picture = theme.picture
                // contentId is filled from the theme's articleNum.
                contentId = theme.articleNum

                // Each theme article becomes a small model with title, picture and its own router.
                theme.news?.let {
                    if (it.isNotEmpty()) {
                        it.forEach {
                            val themeNewsModel = ThemeNewsModel().apply {
                                title = it.title
                                pic = it.pictureUrl
                                router = createBaseRouter(it)
                            }
                            newsList.add(themeNewsModel)
                        }

                    }
                }

                // Only the content text of each theme comment is copied into a Comment; no author
                // or time fields are set here.
                theme.comment?.list?.data?.let {
                    if (it.isNotEmpty()) {
                        theme.comment?.list?.data?.forEach {
                            var comment = Comment()
                            comment.Content = it.content.toString()
                            comments.add(comment)
                        }
                    }
                }
            }
        }
        return themeContentViewModel
    }

    fun createTitleLabelViewModel(xhnRmtNewsItem: XhnRmtNewsItem): TitleLabelViewModel {
        // The label card reuses pictureUrl as labelValue, alongside the title as labelTitle.
        val titleLabelViewModel = TitleLabelViewModel()
        titleLabelViewModel.apply {
            labelTitle = xhnRmtNewsItem.title
            labelValue = xhnRmtNewsItem.pictureUrl
        }
        return titleLabelViewModel
    }

    /**
     *
     * @param xhnRmtNewsItem XhnRmtNewsItem?
     * @return BaseViewModel
     */
    fun createPictureViewModel(xhnRmtNewsItem: XhnRmtNewsItem?): BaseViewModel {
        // A null item still returns an empty PictureViewModel, never null.
        val pictureViewModel = PictureViewModel()
        xhnRmtNewsItem?.let {
            pictureViewModel.pictureUrl = it.pictureUrl

            bindCollectionInfo(it, pictureViewModel)

            // The full item is stored as Moshi JSON in newsListString, as the leader items also
            // do.
            val moshi = MoshiUtils.getMoshi()
            val jsonAdapter: com.squareup.moshi.JsonAdapter<XhnRmtNewsItem> =
                moshi.adapter(XhnRmtNewsItem::class.java)
            val newsList = jsonAdapter.toJson(it)
            pictureViewModel.newsListString = newsList
        }
        return pictureViewModel
    }

    /**
     * 根据uiType生成viewModel
     * @param xhnRmtNewsItem XhnRmtNewsItem
     * @param hasCommentIpInfo Boolean
     * @return BaseViewModel
     */
    fun createViewModelByUiType(
        xhnRmtNewsItem: XhnRmtNewsItem,
        hasCommentIpInfo: Boolean,
        from_video_player: Boolean = false
    ): BaseViewModel? {
        // Layout is chosen only by uiType, with no newsType checks. createViewModel calls this as
        // its fallback.
        return when {
            xhnRmtNewsItem.uiType == UiType.NO_PICTURE_NEWS.value -> {//无图新闻
                createNoPictureViewModel(xhnRmtNewsItem, false, hasCommentIpInfo, from_video_player)
            }
            xhnRmtNewsItem.uiType == UiType.BIG_PICTURE_NEWS.value -> {// 显示大图
                createBigPictureViewModel(xhnRmtNewsItem, hasCommentIpInfo, from_video_player)
                
            }
            xhnRmtNewsItem.uiType == UiType.PICTURE_ONLY_NEWS.value -> {//只有一张图（或裁切）
                createPictureViewModel(xhnRmtNewsItem)
            }
            // Two-picture and three-picture uiTypes both use the multi-picture card; the number
            // shown depends on the picture list.
            xhnRmtNewsItem.uiType == UiType.TWO_PICTURES_NEWS.value -> {//只有2张图
                createMultiplePicturesViewModel(xhnRmtNewsItem, hasCommentIpInfo, from_video_player)
            }
            xhnRmtNewsItem.uiType == UiType.THREE_PICTURE_NEWS.value -> {// 只有3张图
                createMultiplePicturesViewModel(xhnRmtNewsItem, hasCommentIpInfo, from_video_player)
            }
            else -> {//其他类型（最多3张）
                // Any other uiType becomes the normal card with showVideoIcon true, so
                // showFaceImage is set to 1.
                createNewsNormalViewModel(
                    xhnRmtNewsItem, true,
                    hasCommentIpInfo, from_video_player
                )
            }
        }
    }

    /**
     * 大图显示
     * @param xhnRmtNewsItem  XhnRmtNewsItem
     * @param hasCommentIpInfo Boolean
     * @return BigPictureViewModel
     */
    fun createBigPictureViewModel(
        xhnRmtNewsItem: XhnRmtNewsItem,
        hasCommentIpInfo: Boolean,
        from_video_player: Boolean = false
    ): BaseViewModel {
        // Big picture card. Besides the picture fields, it always embeds a VideoViewModel built
        // from the same item in listVideoViewModel.
        return BigPictureViewModel().apply {

            tid = xhnRmtNewsItem.tid
            //标签
            summary = TagUtil.createTagText(
                xhnRmtNewsItem.titleTag?.tagName,
                xhnRmtNewsItem.title,
                xhnRmtNewsItem.titleTag?.tagFontColor, xhnRmtNewsItem.titleTag?.tagBackgroundColor, xhnRmtNewsItem.keyword
            )
            TagUtil.bindTagToViewModel(
                this, xhnRmtNewsItem.titleTag?.tagName, xhnRmtNewsItem.titleTag?.tagFontColor,
                xhnRmtNewsItem.titleTag?.tagBackgroundColor, 8, xhnRmtNewsItem.title, xhnRmtNewsItem.keyword
            )
            pushtime = xhnRmtNewsItem.pushtime ?: 0L

            bindCollectionInfo(xhnRmtNewsItem, this)

            imageUrl = xhnRmtNewsItem.pictureUrl

            // liveStatus is turned into text only when present, so 2 becomes "2" and a missing
            // status keeps the default.
            if (xhnRmtNewsItem.live?.liveStatus != null) {
                liveStatus = "${xhnRmtNewsItem.live?.liveStatus}"
            }
            // The live marker flag is true only for list and detail video news types, whatever the
            // live data.
            liveVisable =
                (xhnRmtNewsItem.newsType == NewsType.LIST_VIDEO.value || xhnRmtNewsItem.newsType == NewsType.DETAIL_VIDEO.value)

            // from_video_player is passed as the third argument, themeComment. When it is true,
            // the bottom bar's commentState is read from tagType.
            commonBottomViewModel = buildCommonBottomViewModel(xhnRmtNewsItem, hasCommentIpInfo, from_video_player)

            //直播视频作为大图
            listVideoViewModel = createVideoViewModel(
                xhnRmtNewsItem,
                hasCommentIpInfo,from_video_player = from_video_player
            )
        }
    }


    /**
     * jingxuanvertical UI
     */
    fun createJingXuanVerticalViewModel(xhnRmtNewsItem: XhnRmtNewsItem,type:Int ): JingXuanVerticalViewModel {
        // Vertical JingXuan card built from collection.news, used by createViewModel for the
        // vertical collection layout with type 2.
        val jingXuanViewModel = JingXuanVerticalViewModel().apply {
            pushtime = xhnRmtNewsItem.pushtime ?: 0L

            // A null tid becomes "" here, while each child's tid below is read with !!.
            tid = xhnRmtNewsItem.tid ?: ""
            title.append(SearchKeywordUtil.highlightKeyword(xhnRmtNewsItem.keyword, xhnRmtNewsItem.title))
            // vertical_type records the caller's type, such as 2 from the collection dispatch.
            vertical_type = type
            //标签
            title = TagUtil.createTagText(
                xhnRmtNewsItem.titleTag?.tagName,
                xhnRmtNewsItem.title,
                xhnRmtNewsItem.titleTag?.tagFontColor, xhnRmtNewsItem.titleTag?.tagBackgroundColor, xhnRmtNewsItem.keyword
            )
            TagUtil.bindTagToViewModel(
                this, xhnRmtNewsItem.titleTag?.tagName, xhnRmtNewsItem.titleTag?.tagFontColor,
                xhnRmtNewsItem.titleTag?.tagBackgroundColor, 8, xhnRmtNewsItem.title, xhnRmtNewsItem.keyword
            )

            //创建news
            val list = ArrayList<JingXuanViewModel.JingXuanItemViewModel>()
            // With no collection or news, the item list stays empty but is still assigned below.
            xhnRmtNewsItem.collection?.news?.forEach {
                val jingXuanItemViewModel = JingXuanViewModel.JingXuanItemViewModel().apply {
                    // A child without classId gets a null baseViewModel, and the nested router
                    // setup below is skipped.
                    baseViewModel = it.classId?.let { classId ->
                        XhnRmtNewsListConverterUtil.createViewModel(it, classId,
                            collection =  CollectionData(xhnRmtNewsItem.collection_id, xhnRmtNewsItem.collection_title, xhnRmtNewsItem.collection_url)
                                )
                    }
                    // Every child must have tid; a null throws.
                    tid = it.tid!!

                    //标签
                    title = TagUtil.createTagText(
                        it.titleTag?.tagName,
                        it.title,
                        it.titleTag?.tagFontColor, it.titleTag?.tagBackgroundColor, it.keyword
                    )
                    TagUtil.bindTagToViewModel(
                        this, it.titleTag?.tagName, it.titleTag?.tagFontColor,
                        it.titleTag?.tagBackgroundColor, 8, it.title, it.keyword
                    )
                    titleString = it.title
                    titleTag = it.titleTag
                    // toString on a null classId stores the text "null".
                    class_id = it.classId.toString()
                    class_name = it.className ?: ""
                    pictureUrl = it.pictureUrl ?: ""
                    this.url = it.url ?: ""
                    // read_number is filled from supportNumber, not readNumber.
                    read_number = it.supportNumber ?: ""
                    this.newsType = NewsType.getNewsTypeByStr(it.newsType ?: "0")
                    // The item router gets the parent's collection fields after createBaseRouter,
                    // overriding the child's own collection values.
                    router = createBaseRouter(it)
                    this.video = it.video

                    router?.collectionId = xhnRmtNewsItem.collection_id
                    router?.collectionTitle = xhnRmtNewsItem.collection_title
                    router?.collectionUrl = xhnRmtNewsItem.collection_url

                    //baseViewModel
                    baseViewModel?.router = createBaseRouter(it)

                    baseViewModel?.router?.collectionId = xhnRmtNewsItem.collection_id
                    baseViewModel?.router?.collectionTitle = xhnRmtNewsItem.collection_title
                    baseViewModel?.router?.collectionUrl = xhnRmtNewsItem.collection_url
                }
                list.add(jingXuanItemViewModel)
            }
            jingXuanItems = list
            collection_id = xhnRmtNewsItem.collection_id
            collection_title = xhnRmtNewsItem.collection_title
            collection_url = xhnRmtNewsItem.collection_url
            // scaleMode defaults to "0" when the collection or its scale_mode is missing.
            scaleMode = xhnRmtNewsItem.collection?.scale_mode ?: "0"
        }

        return jingXuanViewModel
    }


    /**
     * 多图 UI
     */
    fun createMultiplePicturesViewModel(
        xhnRmtNewsItem: XhnRmtNewsItem,
        hasCommentIpInfo: Boolean,
        from_video_player: Boolean = false
    ): BaseViewModel {
        // Multi-picture card for the two- and three-picture uiTypes.
        val jingXuanViewModel = MultiplePicturesViewModel().apply {
            newsId = xhnRmtNewsItem.tid
            pushtime = xhnRmtNewsItem.pushtime ?: 0L
            TagUtil.bindTagToViewModel(
                this, xhnRmtNewsItem.titleTag?.tagName, xhnRmtNewsItem.titleTag?.tagFontColor,
                xhnRmtNewsItem.titleTag?.tagBackgroundColor, 8, xhnRmtNewsItem.title, xhnRmtNewsItem.keyword
            )

            // The cast uses the thumbPictures list object itself, so it must already be an
            // ArrayList at runtime and nothing is copied.
            if (!xhnRmtNewsItem.thumbPictures.isNullOrEmpty()) {
                xhnRmtNewsItem.thumbPictures?.let {
                    pictureUrls = it as ArrayList<String>
                }
            } else {
                // With no thumbnails, the card gets a one-element list holding the main picture,
                // or "" when pictureUrl is null.
                pictureUrls = ArrayList<String>().apply {
                    add(xhnRmtNewsItem.pictureUrl ?: "")
                }
            }

            commonBottomViewModel =
                buildCommonBottomViewModel(xhnRmtNewsItem, hasCommentIpInfo, from_video_player)

            // Collection fields are bound last, after the bottom bar is built.
            bindCollectionInfo(xhnRmtNewsItem, this)
        }

        return jingXuanViewModel
    }

    /**
     * 无图新闻 UI
     */
    fun createNoPictureViewModel(
        item: XhnRmtNewsItem,
        showVideoIcon: Boolean,
        hasCommentIpInfo: Boolean,
        from_video_player: Boolean = false
    ): BaseViewModel? {
        // No-picture card. The caller passes showVideoIcon, which becomes 1 or 0 in showFaceImage.
        val newsNormalViewModel = NoPictureViewModel().apply {
            tid = item.tid
            // category takes classId through toString, so null becomes "null".
            category = item.classId.toString()
            //标签
            titleSpan = TagUtil.createTagText(
                item.titleTag?.tagName,
                item.title,
                item.titleTag?.tagFontColor, item.titleTag?.tagBackgroundColor, item.keyword
            )
            TagUtil.bindTagToViewModel(
                this, item.titleTag?.tagName, item.titleTag?.tagFontColor,
                item.titleTag?.tagBackgroundColor, 8, item.title, item.keyword
            )
            bindCollectionInfo(item, this)

            coverPic = item.pictureUrl
            showFaceImage = if (showVideoIcon) 1 else 0
            time = item.publishTime ?: 0L

            // The summary comes from editorText, not from description.
            summary = item.editorText
            if (item.live?.liveStatus != null) {
                playStatusText = "${item.live?.liveStatus}"
            }

            // Only the first video's duration is shown, rounded to whole units before formatting.
            // For example, 65.6 is rounded to 66 and passed to DateUtil.formatDuration. An empty
            // list or a null duration leaves liveTime unset.
            item.video?.data?.let {
                if (it.size > 0 && it[0]?.duration != null) {
                    liveTime =
                            DateUtil.formatDuration(it[0]?.duration!!.roundToInt())
                }
            }
            commonBottomViewModel =
                    buildCommonBottomViewModel(item, hasCommentIpInfo, from_video_player)
        }

        return newsNormalViewModel
    }

    /**
     * 有图 UI最多三张图
     */
    fun createNewsNormalViewModel(
        item: XhnRmtNewsItem,
        showVideoIcon: Boolean,
        hasCommentIpInfo: Boolean,
        from_video_player: Boolean = false
    ): BaseViewModel? {
        // Normal card with picture, used as the last fallback of createViewModelByUiType.
        val newsNormalViewModel = NewsNormalViewModel().apply {
            newsId = item.tid
            // classId goes through toString, so null becomes "null".
            classId = item.classId.toString()
            //标签
            TagUtil.bindTagToViewModel(
                this, item.titleTag?.tagName, item.titleTag?.tagFontColor,
                item.titleTag?.tagBackgroundColor, 8, item.title,item.keyword)
            title = TagUtil.createTagText(
                item.titleTag?.tagName,
                item.title,
                item.titleTag?.tagFontColor, item.titleTag?.tagBackgroundColor, item.keyword
            )

            imageUrl = item.pictureUrl
            showFaceImage = if (showVideoIcon) 1 else 0
            // The normal card shows pushtime, while the no-picture card above shows publishTime.
            pushtime = item.pushtime ?: 0L

            summary = item.editorText
            bindCollectionInfo(item, this)

            if (item.live?.liveStatus != null) {
                liveStatus = "${item.live?.liveStatus}"
            }

            // This card reads the last video's duration, with null treated as 0. Two videos of
            // 30.2 and 95.7 give formatDuration(96).
            item.video?.data?.let {
                if (it.isNotEmpty()) {
                    videoDuration =
                        DateUtil.formatDuration(it[it.lastIndex].duration?.roundToInt() ?: 0)
                }
            }


            commonBottomViewModel =
                buildCommonBottomViewModel(item, hasCommentIpInfo, from_video_player)
        }

        return newsNormalViewModel
    }

    /**
     * 图集 UI
     */
    fun createTujiViewModel(
        xhnRmtNewsItem: XhnRmtNewsItem,
        hasCommentIpInfo: Boolean,
        from_video_player: Boolean = false
    ): TujiViewModel {

        //随机决定标题是否最多两行
        val rand = Random()
        // Atlas card with up to three preview pictures and a randomly chosen title height.
        val newsNormalViewModel = TujiViewModel().apply {
            tid = xhnRmtNewsItem.tid
            pushtime = xhnRmtNewsItem.pushtime ?: 0L
            textPlaceHolder = xhnRmtNewsItem.className
            // Pictures are filled in order from tuji. Two entries set multiplePicture1 and
            // multiplePicture2 and leave multiplePicture3 unset.
            if (xhnRmtNewsItem.tuji != null && xhnRmtNewsItem.tuji?.isNotEmpty() == true) {
                multiplePicture1 = xhnRmtNewsItem.tuji!![0].pictureUrl
            }
            if (xhnRmtNewsItem.tuji != null && xhnRmtNewsItem.tuji!!.size > 1) {
                multiplePicture2 = xhnRmtNewsItem.tuji!![1].pictureUrl
            }
            if (xhnRmtNewsItem.tuji != null && xhnRmtNewsItem.tuji!!.size > 2) {
                multiplePicture3 = xhnRmtNewsItem.tuji!![2].pictureUrl
            }
            //标签
            TagUtil.bindTagToViewModel(
                this, xhnRmtNewsItem.titleTag?.tagName, xhnRmtNewsItem.titleTag?.tagFontColor,
                xhnRmtNewsItem.titleTag?.tagBackgroundColor, 8, xhnRmtNewsItem.title,xhnRmtNewsItem.keyword
            )
            desContent = TagUtil.createTagText(
                xhnRmtNewsItem.titleTag?.tagName,
                xhnRmtNewsItem.title,
                xhnRmtNewsItem.titleTag?.tagFontColor, xhnRmtNewsItem.titleTag?.tagBackgroundColor, xhnRmtNewsItem.keyword
            )

            // A new Random per call gives maxTwoRows true with about even odds, so the same item
            // can lay out differently each time it is converted.
            maxTwoRows = rand.nextInt(2) == 0
            // The reply rule matches the bottom bar: a non-empty commentNumber on a non-link item.
            if (!(xhnRmtNewsItem.commentNumber.isNullOrEmpty() || xhnRmtNewsItem.newsType == NewsType.LINK?.value)) {
                reply = xhnRmtNewsItem.commentNumber.toString()
            }
            commonBottomViewModel =
                buildCommonBottomViewModel(xhnRmtNewsItem, hasCommentIpInfo, from_video_player)
        }

        return newsNormalViewModel
    }

    /**
     * jingxuan UI
     */
    fun createJingXuanViewModel(xhnRmtNewsItem: XhnRmtNewsItem,type:Int): JingXuanViewModel {
        // Horizontal JingXuan card. type 1 comes from the topic dispatch and type 2 from the
        // collection dispatch, stored as horizontal_class_id.
        val jingXuanViewModel = JingXuanViewModel().apply {
            pushtime = xhnRmtNewsItem.pushtime ?: 0L
            tid = xhnRmtNewsItem.tid ?: ""
            title.append(SearchKeywordUtil.highlightKeyword(xhnRmtNewsItem.keyword, xhnRmtNewsItem.title))
            horizontal_class_id = type
            //标签
            title = TagUtil.createTagText(
                xhnRmtNewsItem.titleTag?.tagName,
                xhnRmtNewsItem.title,
                xhnRmtNewsItem.titleTag?.tagFontColor, xhnRmtNewsItem.titleTag?.tagBackgroundColor, xhnRmtNewsItem.keyword
            )
            TagUtil.bindTagToViewModel(
                this, xhnRmtNewsItem.titleTag?.tagName, xhnRmtNewsItem.titleTag?.tagFontColor,
                xhnRmtNewsItem.titleTag?.tagBackgroundColor, 8, xhnRmtNewsItem.title,xhnRmtNewsItem.keyword
            )

            //创建news
            if (xhnRmtNewsItem.newsType == NewsType.VIDEO_COLLECTION.value) {
                //合辑
                val list = ArrayList<JingXuanViewModel.JingXuanItemViewModel>()
                // Collection branch: each child gets an item router and a nested view model built
                // with the parent's CollectionData, and both routers carry the parent's collection
                // fields.
                xhnRmtNewsItem.collection?.news?.forEach {
                    val jingXuanItemViewModel = JingXuanViewModel.JingXuanItemViewModel().apply {
                        // Child tid is required here, as in the vertical card.
                        tid = it.tid!!

                        //标签
                        title = TagUtil.createTagText(
                            it.titleTag?.tagName,
                            it.title,
                            it.titleTag?.tagFontColor, it.titleTag?.tagBackgroundColor, it.keyword
                        )
                        TagUtil.bindTagToViewModel(
                            this, it.titleTag?.tagName, it.titleTag?.tagFontColor,
                            it.titleTag?.tagBackgroundColor, 8, it.title, it.keyword
                        )
                        titleString = it.title
                        titleTag = it.titleTag

                        class_id = it.classId.toString()
                        class_name = it.className ?: ""
                        pictureUrl = it.pictureUrl ?: ""
                        this.url = it.url ?: ""
                        this.newsType = NewsType.getNewsTypeByStr(it.newsType ?: "0")

                        // The item router is built first; its collection fields are overwritten
                        // from the parent further down.
                        router = XhnRmtNewsListConverterUtil.createBaseRouter(it)

                        //baseViewModel
                        baseViewModel = it.classId?.let { classId ->
                            XhnRmtNewsListConverterUtil.createViewModel(it, classId,
                                collection =  CollectionData(xhnRmtNewsItem.collection_id, xhnRmtNewsItem.collection_title, xhnRmtNewsItem.collection_url)
                            )
                        }
                        // A child without classId makes baseViewModel null, and these lines
                        // skip it.
                        baseViewModel?.router = XhnRmtNewsListConverterUtil.createBaseRouter(it)

                        // These lines act on the fresh router assigned to baseViewModel just
                        // above, not on the item router.
                        baseViewModel?.router?.collectionId = xhnRmtNewsItem.collection_id
                        baseViewModel?.router?.collectionTitle = xhnRmtNewsItem.collection_title
                        baseViewModel?.router?.collectionUrl = xhnRmtNewsItem.collection_url

                        router?.collectionId = xhnRmtNewsItem.collection_id
                        router?.collectionTitle = xhnRmtNewsItem.collection_title
                        router?.collectionUrl = xhnRmtNewsItem.collection_url
                    }
                    list.add(jingXuanItemViewModel)
                }
                // Only the collection branch records collection_id, title and url on the card
                // itself.
                jingXuanItems = list
                //记录collectionId collectionTitle
                collection_id = xhnRmtNewsItem.collection_id
                collection_title = xhnRmtNewsItem.collection_title
                collection_url = xhnRmtNewsItem.collection_url


            } else {
                //专题
                val list = ArrayList<JingXuanViewModel.JingXuanItemViewModel>()
                // Topic branch: children are dispatched without CollectionData, and neither router
                // gets collection fields.
                xhnRmtNewsItem.topic?.news?.forEach {
                    val jingXuanItemViewModel = JingXuanViewModel.JingXuanItemViewModel().apply {

                        tid = it.tid!!

                        //标签
                        title = TagUtil.createTagText(
                            it.titleTag?.tagName,
                            it.title,
                            it.titleTag?.tagFontColor, it.titleTag?.tagBackgroundColor, it.keyword
                        )
                        TagUtil.bindTagToViewModel(
                            this, it.titleTag?.tagName, it.titleTag?.tagFontColor,
                            it.titleTag?.tagBackgroundColor, 8, it.title, it.keyword
                        )
                        titleString = it.title
                        titleTag = it.titleTag

                        class_id = it.classId.toString()
                        class_name = it.className ?: ""
                        pictureUrl = it.pictureUrl ?: ""
                        this.url = it.url ?: ""
                        this.newsType = NewsType.getNewsTypeByStr(it.newsType ?: "0")

                        router = XhnRmtNewsListConverterUtil.createBaseRouter(it)

                        //baseViewModel
                        baseViewModel = it.classId?.let { classId ->
                            XhnRmtNewsListConverterUtil.createViewModel(it, classId)
                        }
                        // The nested view model's router is replaced by a fresh router built from
                        // the child.
                        baseViewModel?.router = XhnRmtNewsListConverterUtil.createBaseRouter(it)

                    }
                    list.add(jingXuanItemViewModel)
                }
                jingXuanItems = list
            }
        }

        return jingXuanViewModel
    }

    /**
     * 专题-大图显示-viewmodel
     */
    fun createZhuantiBigPicViewModel(xhnRmtNewsItem: XhnRmtNewsItem): ZhuantiBigPicViewModel {
        // Topic or collection card with a large background picture. Top-level classId is required.
        val viewModel = ZhuantiBigPicViewModel()
        // The card router is blank; only rows carry routers built from their items.
        viewModel.router = BaseRouter()
        viewModel.pushtime = xhnRmtNewsItem.pushtime?: 0
        viewModel.news_type = xhnRmtNewsItem.newsType
        viewModel.picture_url = xhnRmtNewsItem.pictureUrl
        val tagText = TagUtil.createTagText(
            xhnRmtNewsItem.titleTag?.tagName,
            xhnRmtNewsItem.title,
            xhnRmtNewsItem.titleTag?.tagFontColor, xhnRmtNewsItem.titleTag?.tagBackgroundColor, xhnRmtNewsItem.keyword
        )
        viewModel.title = tagText
        TagUtil.bindTagToViewModel(
            viewModel, xhnRmtNewsItem.titleTag?.tagName, xhnRmtNewsItem.titleTag?.tagFontColor,
            xhnRmtNewsItem.titleTag?.tagBackgroundColor, 8, xhnRmtNewsItem.title,xhnRmtNewsItem.keyword
        )
        viewModel.tid = xhnRmtNewsItem.tid
        viewModel.class_id = xhnRmtNewsItem.classId!!

        // In the collection branch, every child becomes a row. Unlike the timeline and
        // horizontal-picture builders, there is no VideoViewModel filter.
        if (xhnRmtNewsItem.newsType == NewsType.VIDEO_COLLECTION.value) {
            //视频合辑
            if (xhnRmtNewsItem.collection?.news != null) {
                viewModel.collection.collection_ui_type = xhnRmtNewsItem.collection!!.collection_ui_type
                viewModel.collection.count = xhnRmtNewsItem.collection!!.count!!
                viewModel.collection.images.addAll(xhnRmtNewsItem.collection!!.images!!)
                // Collection id, title and url are copied onto the card as well as onto each child
                // router.
                viewModel.collection_id = xhnRmtNewsItem.collection_id
                viewModel.collection_title = xhnRmtNewsItem.collection_title
                viewModel.collection_url = xhnRmtNewsItem.collection_url
                xhnRmtNewsItem.collection!!.news!!.forEach {
                    val textViewModel = ZhuantiTextViewModel()
                    val viewModels = it.classId?.let { classId ->
                        XhnRmtNewsListConverterUtil.createViewModel(
                            it, classId,
                            collection = CollectionData(
                                xhnRmtNewsItem.collection_id,
                                xhnRmtNewsItem.collection_title,
                                xhnRmtNewsItem.collection_url
                            )
                        )
                    }
                    textViewModel.tid = it.tid
                    // Every collection child must have classId, read with !!; a child without one
                    // throws here, not just yields a null view model.
                    textViewModel.class_id = it.classId!!
                    textViewModel.class_name = it.className
                    textViewModel.news_type = it.newsType

                    textViewModel.picture_url = it.pictureUrl
                    textViewModel.title.append(it.title)
                    //compose title
                    val builder = AnnotatedString.Builder()
                    builder.append(it.title)
                    textViewModel.composeTitle = builder.toAnnotatedString()
                    textViewModel.publish_time = it.publishTime!!
                    viewModel.collection.textViewModels.add(textViewModel)

                    // The child view model's router is rebuilt and pointed at the parent
                    // collection, and the row shares that same router.
                    viewModels?.router = createBaseRouter(it)
                    viewModels?.router?.collectionId = xhnRmtNewsItem.collection_id
                    viewModels?.router?.collectionTitle = xhnRmtNewsItem.collection_title
                    viewModels?.router?.collectionUrl = xhnRmtNewsItem.collection_url

                    textViewModel.router = viewModels?.router
                    textViewModel.viewModel = viewModels
                    viewModel.topic.news.add(textViewModel)
                    // The nullable child view model is appended as it is, keeping collection.news
                    // aligned with topic.news.
                    viewModel.collection.news.add(viewModels)
                }

            }
        } else {
            //专题
            if (xhnRmtNewsItem.topic?.news != null) {
                val textViewModels = ArrayList<ZhuantiTextViewModel>()
                // Topic rows have no cap and no first or last flags here.
                xhnRmtNewsItem.topic!!.news!!.forEach {
                    val textViewModel = ZhuantiTextViewModel()

                    textViewModel.tid = it.tid
                    textViewModel.class_id = it.classId!!
                    textViewModel.class_name = it.className
                    textViewModel.news_type = it.newsType

                    textViewModel.picture_url = it.pictureUrl
                    textViewModel.title.append(it.title)
                    //compose title
                    val builder = AnnotatedString.Builder()
                    builder.append(it.title)
                    textViewModel.composeTitle = builder.toAnnotatedString()
                    textViewModel.publish_time = it.publishTime!!
                    textViewModel.router = createBaseRouter(it)
                    textViewModel.viewModel = createViewModel(it, it.classId!!)
                    textViewModels.add(textViewModel)
                }
                viewModel.topic.news.addAll(textViewModels)
            }
            viewModel.topic.topic_ui_type = xhnRmtNewsItem.topic?.topicUiType
        }
        return viewModel
    }

    /**
     * 专题-文章卡片-viewmodel
     */
    fun createArticalCardViewModel(xhnRmtNewsItem: XhnRmtNewsItem): ZhuantiArticalCardViewModel {
        // Article card layout for topics or collections. Top-level classId is required.
        val viewModel = ZhuantiArticalCardViewModel()
        viewModel.router = BaseRouter()
        viewModel.pushtime = xhnRmtNewsItem.pushtime?:0
        viewModel.news_type = xhnRmtNewsItem.newsType
        viewModel.picture_url = xhnRmtNewsItem.pictureUrl
        val tagText = TagUtil.createTagText(
            xhnRmtNewsItem.titleTag?.tagName,
            xhnRmtNewsItem.title,
            xhnRmtNewsItem.titleTag?.tagFontColor, xhnRmtNewsItem.titleTag?.tagBackgroundColor, xhnRmtNewsItem.keyword
        )
        viewModel.title = tagText
        TagUtil.bindTagToViewModel(
            viewModel, xhnRmtNewsItem.titleTag?.tagName, xhnRmtNewsItem.titleTag?.tagFontColor,
            xhnRmtNewsItem.titleTag?.tagBackgroundColor, 8, xhnRmtNewsItem.title,xhnRmtNewsItem.keyword
        )
        viewModel.tid = xhnRmtNewsItem.tid
        viewModel.class_id = xhnRmtNewsItem.classId!!

        if (xhnRmtNewsItem.newsType == NewsType.VIDEO_COLLECTION.value) {
            //视频合辑
            if (xhnRmtNewsItem.collection?.news != null) {
                viewModel.collection.collection_ui_type = xhnRmtNewsItem.collection!!.collection_ui_type
                viewModel.collection.count = xhnRmtNewsItem.collection!!.count!!
                viewModel.collection.images.addAll(xhnRmtNewsItem.collection!!.images!!)
                xhnRmtNewsItem.collection!!.news!!.forEach {
                    val textViewModel = ZhuantiTextViewModel()
                    val viewModels = it.classId?.let { classId ->
                        XhnRmtNewsListConverterUtil.createViewModel(
                            it, classId,
                            collection = CollectionData(
                                xhnRmtNewsItem.collection_id,
                                xhnRmtNewsItem.collection_title,
                                xhnRmtNewsItem.collection_url
                            )
                        )
                    }
                    textViewModel.tid = it.tid
                    textViewModel.class_id = it.classId!!
                    textViewModel.class_name = it.className
                    textViewModel.news_type = it.newsType

                    textViewModel.picture_url = it.pictureUrl
                    textViewModel.title.append(it.title)
                    //compose title
                    val builder = AnnotatedString.Builder()
                    builder.append(it.title)
                    textViewModel.composeTitle = builder.toAnnotatedString()
                    textViewModel.publish_time = it.publishTime!!

                    viewModels?.router = createBaseRouter(it)
                    viewModels?.router?.collectionId = xhnRmtNewsItem.collection_id
                    viewModels?.router?.collectionTitle = xhnRmtNewsItem.collection_title
                    viewModels?.router?.collectionUrl = xhnRmtNewsItem.collection_url

                    textViewModel.router = viewModels?.router
                    // classId was already required with !! above, so this condition always holds
                    // here and the child model is stored.
                    textViewModel.viewModel = if (it.classId != null) viewModels else null
                    viewModel.topic.news.add(textViewModel)
                    viewModel.collection.news.add(viewModels)
                }
                viewModel.collection_id = xhnRmtNewsItem.collection_id
                viewModel.collection_title = xhnRmtNewsItem.collection_title
                viewModel.collection_url = xhnRmtNewsItem.collection_url
            }
        } else {
            //专题
            viewModel.topic.count = xhnRmtNewsItem.topic?.count ?: 0
            // In this builder, the topic count and ui type are copied before the news check, so
            // they are set even when topic.news is missing.
            viewModel.topic.topic_ui_type = xhnRmtNewsItem.topic?.topicUiType
            if (xhnRmtNewsItem.topic?.news != null) {
                val textViewModels = ArrayList<ZhuantiTextViewModel>()
                // Each topic child is dispatched with default arguments into its own view model.
                xhnRmtNewsItem.topic!!.news!!.forEach {
                    val textViewModel = ZhuantiTextViewModel()
                    textViewModel.tid = it.tid
                    textViewModel.class_id = it.classId!!
                    textViewModel.class_name = it.className
                    textViewModel.news_type = it.newsType

                    textViewModel.picture_url = it.pictureUrl
                    textViewModel.title.append(it.title)
                    //compose title
                    val builder = AnnotatedString.Builder()
                    builder.append(it.title)
                    textViewModel.composeTitle = builder.toAnnotatedString()
                    textViewModel.publish_time = it.publishTime!!
                    textViewModel.router = createBaseRouter(it)
                    textViewModel.viewModel = createViewModel(it, it.classId!!)
                    textViewModels.add(textViewModel)
                }
                viewModel.topic.news.addAll(textViewModels)
            }
        }
        return viewModel
    }

    /**
     * 专题-文章大图-viewmodel
     */
    fun createArticalBigPicViewModel(xhnRmtNewsItem: XhnRmtNewsItem): ZhuantiArticalBigPicViewModel {
        // Article card with a large lead picture. For topics, the first news item becomes the
        // picture and the rest become text rows.
        val viewModel = ZhuantiArticalBigPicViewModel()
        viewModel.router = BaseRouter()
        viewModel.pushtime  = xhnRmtNewsItem.pushtime?:0
        viewModel.news_type = xhnRmtNewsItem.newsType
        viewModel.picture_url = xhnRmtNewsItem.pictureUrl
        val tagText = TagUtil.createTagText(
            xhnRmtNewsItem.titleTag?.tagName,
            xhnRmtNewsItem.title,
            xhnRmtNewsItem.titleTag?.tagFontColor, xhnRmtNewsItem.titleTag?.tagBackgroundColor, xhnRmtNewsItem.keyword
        )
        viewModel.title = tagText
        TagUtil.bindTagToViewModel(
            viewModel, xhnRmtNewsItem.titleTag?.tagName, xhnRmtNewsItem.titleTag?.tagFontColor,
            xhnRmtNewsItem.titleTag?.tagBackgroundColor, 8, xhnRmtNewsItem.title,xhnRmtNewsItem.keyword
        )
        viewModel.tid = xhnRmtNewsItem.tid
        viewModel.class_id = xhnRmtNewsItem.classId!!

        // The collection branch mirrors the article card: every child becomes a row and shares its
        // router with the child view model.
        if (xhnRmtNewsItem.newsType == NewsType.VIDEO_COLLECTION.value) {
            //视频合辑
            if (xhnRmtNewsItem.collection?.news != null) {
                viewModel.collection.collection_ui_type = xhnRmtNewsItem.collection!!.collection_ui_type
                viewModel.collection.count = xhnRmtNewsItem.collection!!.count!!
                viewModel.collection.images.addAll(xhnRmtNewsItem.collection!!.images!!)
                xhnRmtNewsItem.collection!!.news!!.forEach {
                    val textViewModel = ZhuantiTextViewModel()
                    val viewModels = it.classId?.let { classId ->
                        XhnRmtNewsListConverterUtil.createViewModel(
                            it, classId,
                            collection = CollectionData(
                                xhnRmtNewsItem.collection_id,
                                xhnRmtNewsItem.collection_title,
                                xhnRmtNewsItem.collection_url
                            )
                        )
                    }
                    textViewModel.tid = it.tid
                    textViewModel.class_id = it.classId!!
                    textViewModel.class_name = it.className
                    textViewModel.news_type = it.newsType

                    textViewModel.picture_url = it.pictureUrl
                    textViewModel.title.append(it.title)
                    //compose title
                    val builder = AnnotatedString.Builder()
                    builder.append(it.title)
                    textViewModel.composeTitle = builder.toAnnotatedString()
                    textViewModel.publish_time = it.publishTime!!

                    viewModels?.router = createBaseRouter(it)
                    viewModels?.router?.collectionId = xhnRmtNewsItem.collection_id
                    viewModels?.router?.collectionTitle = xhnRmtNewsItem.collection_title
                    viewModels?.router?.collectionUrl = xhnRmtNewsItem.collection_url

                    textViewModel.router = viewModels?.router
                    textViewModel.viewModel =viewModels
                    viewModel.topic.news.add(textViewModel)
                    viewModel.collection.news.add(viewModels)
                }
                // Collection fields are copied onto the card only inside the news check.
                viewModel.collection_id = xhnRmtNewsItem.collection_id
                viewModel.collection_title = xhnRmtNewsItem.collection_title
                viewModel.collection_url = xhnRmtNewsItem.collection_url
            }
        } else {
            //专题
            if (xhnRmtNewsItem.topic?.news != null) {
                val textViewModels = ArrayList<ZhuantiTextViewModel>()

                // With four topic news, the first fills the lead picture and three text rows are
                // built.
                xhnRmtNewsItem.topic!!.news!!.forEach {

                    //第一条作为大图
                    if (xhnRmtNewsItem.topic?.news?.indexOf(it) == 0) {
                        // The lead picture replaces the card's own pictureUrl. Its title is used
                        // only when non-empty, so an empty title keeps the previous picture_title.
                        viewModel.picture_url = it.pictureUrl
                        if (!TextUtils.isEmpty(it.title)) viewModel.picture_title = it.title
                        // The lead picture gets its own router, separate from the blank card
                        // router.
                        viewModel.pictureRouter = createBaseRouter(it)
                    } else {
                        val textViewModel = ZhuantiTextViewModel()
                        textViewModel.tid = it.tid
                        textViewModel.class_id = it.classId!!
                        textViewModel.class_name = it.className
                        textViewModel.news_type = it.newsType

                        textViewModel.picture_url = it.pictureUrl
                        textViewModel.title.append(it.title)
                        //compose title
                        val builder = AnnotatedString.Builder()
                        builder.append(it.title)
                        textViewModel.composeTitle = builder.toAnnotatedString()
                        textViewModel.publish_time = it.publishTime!!
                        textViewModel.router = createBaseRouter(it)
                        textViewModel.viewModel = createViewModel(it, it.classId!!)
                        textViewModels.add(textViewModel)
                    }
                }

                viewModel.topic.news.addAll(textViewModels)
            }
            viewModel.topic.topic_ui_type = xhnRmtNewsItem.topic?.topicUiType
        }
        return viewModel
    }

    /**
     * 专题-多图横排
     */
    fun createZhuantiMultiplePictureViewModel(xhnRmtNewsItem: XhnRmtNewsItem): ZhuantiMultiplePictureHorizontalScrollViewModel {
        // Horizontally scrolling multi-picture card for topics and collections. Top-level classId
        // is required.
        val viewModel = ZhuantiMultiplePictureHorizontalScrollViewModel()
        viewModel.router = BaseRouter()
        viewModel.pushtime = xhnRmtNewsItem.pushtime ?: 0L
        viewModel.picture_url = xhnRmtNewsItem.pictureUrl
        viewModel.news_type = xhnRmtNewsItem.newsType
        viewModel.title = TagUtil.createTagText(
            xhnRmtNewsItem.titleTag?.tagName,
            xhnRmtNewsItem.title,
            xhnRmtNewsItem.titleTag?.tagFontColor, xhnRmtNewsItem.titleTag?.tagBackgroundColor, xhnRmtNewsItem.keyword
        )
        // As in the timeline builder, tags are bound with an empty keyword.
        TagUtil.bindTagToViewModel(
            viewModel, xhnRmtNewsItem.titleTag?.tagName, xhnRmtNewsItem.titleTag?.tagFontColor,
            xhnRmtNewsItem.titleTag?.tagBackgroundColor, 8, xhnRmtNewsItem.title, ""
        )
        viewModel.tid = xhnRmtNewsItem.tid
        viewModel.class_id = xhnRmtNewsItem.classId!!

        if (xhnRmtNewsItem.newsType == NewsType.VIDEO_COLLECTION.value) {
            //视频合辑
            if (xhnRmtNewsItem.collection?.news != null) {
                viewModel.collection.collection_ui_type = xhnRmtNewsItem.collection!!.collection_ui_type
                viewModel.collection.count = xhnRmtNewsItem.collection!!.count!!
                viewModel.collection.images.addAll(xhnRmtNewsItem.collection!!.images!!)
                xhnRmtNewsItem.collection!!.news!!.forEach {
                    val textViewModel = ZhuantiTextViewModel()
                    val viewModels = it.classId?.let { classId ->
                        XhnRmtNewsListConverterUtil.createViewModel(
                            it, classId,
                            collection = CollectionData(
                                xhnRmtNewsItem.collection_id,
                                xhnRmtNewsItem.collection_title,
                                xhnRmtNewsItem.collection_url
                            )
                        )
                    }

                    // Only children that became a VideoViewModel are kept as rows, as in the
                    // timeline builder.
                    if (viewModels is VideoViewModel) {
                        textViewModel.tid = it.tid
                        textViewModel.class_id = it.classId!!
                        textViewModel.class_name = it.className
                        textViewModel.news_type = it.newsType

                        textViewModel.picture_url = it.pictureUrl
                        textViewModel.title.append(it.title)
                        //compose title
                        val builder = AnnotatedString.Builder()
                        builder.append(it.title)
                        textViewModel.composeTitle = builder.toAnnotatedString()
                        textViewModel.publish_time = it.publishTime!!
                        viewModel.collection.textViewModels.add(textViewModel)
                        viewModel.topic.news.add(textViewModel)

                        //添加路由信息
                        viewModels.router = createBaseRouter(it)
                        viewModels.router.let { baseRouter ->
                            baseRouter.collectionId = xhnRmtNewsItem.collection_id
                            baseRouter.collectionTitle = xhnRmtNewsItem.collection_title
                            baseRouter.collectionUrl = xhnRmtNewsItem.collection_url
                        }
                        textViewModel.router = viewModels.router
                        // This test is always true here, since a non-null VideoViewModel needs a
                        // classId to have been built.
                        textViewModel.viewModel = if (it.classId != null) viewModels else null
                        viewModel.collection.news.add(viewModels)
                    }
                }
                viewModel.collection_id = xhnRmtNewsItem.collection_id
                viewModel.collection_title = xhnRmtNewsItem.collection_title
                viewModel.collection_url = xhnRmtNewsItem.collection_url
            }
        } else {
            //专题
            if (xhnRmtNewsItem.topic?.news != null) {
                val textViewModels = ArrayList<ZhuantiTextViewModel>()
                xhnRmtNewsItem.topic!!.news!!.forEachIndexed { index, it ->
                    val textViewModel = ZhuantiTextViewModel()
                    // Both ends are flagged. A single topic news gets isFirstModel and isLastModel
                    // together.
                    if (index == 0) textViewModel.isFirstModel = true
                    if (index == xhnRmtNewsItem.topic!!.news!!.size - 1) textViewModel.isLastModel = true

                    textViewModel.tid = it.tid
                    textViewModel.class_id = it.classId!!
                    textViewModel.class_name = it.className
                    textViewModel.news_type = it.newsType

                    textViewModel.picture_url = it.pictureUrl
                    textViewModel.title.append(it.title)
                    //compose title
                    val builder = AnnotatedString.Builder()
                    builder.append(it.title)
                    textViewModel.composeTitle = builder.toAnnotatedString()
                    textViewModel.publish_time = it.publishTime!!
                    textViewModel.router = createBaseRouter(it)
                    textViewModel.viewModel = createViewModel(it, it.classId!!)
                    // The child view model is given the row's own router object, so both refer to
                    // one router.
                    textViewModel.viewModel?.router = textViewModel.router
                    textViewModels.add(textViewModel)
                }
                viewModel.topic.news.addAll(textViewModels)
                // In this builder, topic_ui_type is set only when topic.news exists.
                viewModel.topic.topic_ui_type = xhnRmtNewsItem.topic?.topicUiType
            }
        }
        return viewModel
    }

    /**
     * 专题-快速列表-viewmodel
     */
    fun createZhuantiQuickViewModel(xhnRmtNewsItem: XhnRmtNewsItem): ZhuantiQuickViewModel {
        // Quick topic list. Its title uses keyword highlighting only, with no tag text, and the
        // top-level classId is required.
        val viewModel = ZhuantiQuickViewModel()
        viewModel.router = BaseRouter()
        viewModel.pushtime = xhnRmtNewsItem.pushtime?:0
        viewModel.news_type = xhnRmtNewsItem.newsType
        viewModel.picture_url = xhnRmtNewsItem.pictureUrl
        // title is appended to, so it holds the highlighted title after the model's initial
        // contents.
        viewModel.title.append(SearchKeywordUtil.highlightKeyword(xhnRmtNewsItem.keyword, xhnRmtNewsItem.title))
        viewModel.tid = xhnRmtNewsItem.tid
        viewModel.class_id = xhnRmtNewsItem.classId!!

        if (xhnRmtNewsItem.newsType == NewsType.VIDEO_COLLECTION.value) {
            //视频合辑
            if (xhnRmtNewsItem.collection?.news != null) {
                viewModel.collection.collection_ui_type = xhnRmtNewsItem.collection!!.collection_ui_type
                viewModel.collection.count = xhnRmtNewsItem.collection!!.count!!
                viewModel.collection.images.addAll(xhnRmtNewsItem.collection!!.images!!)
                // Every collection child is kept; there is no VideoViewModel filter here.
                xhnRmtNewsItem.collection!!.news!!.forEach {
                    val viewModels = it.classId?.let { classId ->
                        XhnRmtNewsListConverterUtil.createViewModel(
                            it, classId,
                            collection = CollectionData(
                                xhnRmtNewsItem.collection_id,
                                xhnRmtNewsItem.collection_title,
                                xhnRmtNewsItem.collection_url
                            )
                        )
                    }
                    val textViewModel = ZhuantiTextViewModel()

                    textViewModel.tid = it.tid
                    textViewModel.class_id = it.classId!!
                    textViewModel.class_name = it.className
                    textViewModel.news_type = it.newsType

                    textViewModel.picture_url = it.pictureUrl
                    textViewModel.title.append(it.title)
                    //compose title
                    val builder = AnnotatedString.Builder()
                    builder.append(it.title)
                    textViewModel.composeTitle = builder.toAnnotatedString()
                    textViewModel.publish_time = it.publishTime!!
                    // The row and the child view model get two separate routers built from the
                    // same child, with no parent collection fields.
                    textViewModel.router = createBaseRouter(it)

                    // Collection children must have classId, since a null child view model makes
                    // !! throw here.
                    viewModels!!.router = createBaseRouter(it)

                    textViewModel.viewModel = viewModels

                    viewModel.topic.news.add(textViewModel)
                    viewModel.collection.news.add(viewModels)
                }
            }
        } else {
            //专题
            if (xhnRmtNewsItem.topic?.news != null) {
                val textViewModels = ArrayList<ZhuantiTextViewModel>()
                // Topic rows here get routers but no nested view model, unlike the other topic
                // builders.
                xhnRmtNewsItem.topic!!.news!!.forEach {
                    val textViewModel = ZhuantiTextViewModel()
                    textViewModel.tid = it.tid
                    textViewModel.class_id = it.classId!!
                    textViewModel.class_name = it.className
                    textViewModel.news_type = it.newsType

                    textViewModel.picture_url = it.pictureUrl
                    textViewModel.title.append(it.title)
                    //compose title
                    val builder = AnnotatedString.Builder()
                    builder.append(it.title)
                    textViewModel.composeTitle = builder.toAnnotatedString()
                    textViewModel.publish_time = it.publishTime!!
                    textViewModel.router = createBaseRouter(it)
                    textViewModels.add(textViewModel)
                }
                viewModel.topic.news.addAll(textViewModels)
            }
            viewModel.topic.topic_ui_type = xhnRmtNewsItem.topic?.topicUiType
        }
        return viewModel
    }


    /**
     * 专题-单图横排
     */
    fun createZhuantiSinglePictureViewModel(xhnRmtNewsItem: XhnRmtNewsItem): ZhuantiSinglePictureHorizontalScrollViewModel {

        // Horizontally scrolling single-picture card for topics and collections. Top-level classId
        // is required.
        val viewModel = ZhuantiSinglePictureHorizontalScrollViewModel()
        viewModel.router = BaseRouter()
        viewModel.pushtime = xhnRmtNewsItem.pushtime?:0
        viewModel.news_type = xhnRmtNewsItem.newsType
        viewModel.picture_url = xhnRmtNewsItem.pictureUrl
        val tagText = TagUtil.createTagText(
            xhnRmtNewsItem.titleTag?.tagName,
            xhnRmtNewsItem.title,
            xhnRmtNewsItem.titleTag?.tagFontColor, xhnRmtNewsItem.titleTag?.tagBackgroundColor, xhnRmtNewsItem.keyword
        )
        viewModel.title = tagText
        TagUtil.bindTagToViewModel(
            viewModel, xhnRmtNewsItem.titleTag?.tagName, xhnRmtNewsItem.titleTag?.tagFontColor,
            xhnRmtNewsItem.titleTag?.tagBackgroundColor, 8, xhnRmtNewsItem.title, ""
        )
        viewModel.tid = xhnRmtNewsItem.tid
        viewModel.class_id = xhnRmtNewsItem.classId!!

        if (xhnRmtNewsItem.newsType == NewsType.VIDEO_COLLECTION.value) {
            //视频合辑
            if (xhnRmtNewsItem.collection?.news != null) {
                viewModel.collection.collection_ui_type = xhnRmtNewsItem.collection!!.collection_ui_type
                viewModel.collection.count = xhnRmtNewsItem.collection!!.count!!
                viewModel.collection.images.addAll(xhnRmtNewsItem.collection!!.images!!)
                xhnRmtNewsItem.collection!!.news!!.forEach {
                    val textViewModel = ZhuantiTextViewModel()
                    val viewModels = it.classId?.let { classId ->
                        XhnRmtNewsListConverterUtil.createViewModel(
                            it, classId,
                            collection = CollectionData(
                                xhnRmtNewsItem.collection_id,
                                xhnRmtNewsItem.collection_title,
                                xhnRmtNewsItem.collection_url
                            )
                        )
                    }

                    // Again only VideoViewModel children become rows; all other children are
                    // skipped.
                    if (viewModels is VideoViewModel) {
                        textViewModel.tid = it.tid
                        textViewModel.class_id = it.classId!!
                        textViewModel.class_name = it.className
                        textViewModel.news_type = it.newsType

                        textViewModel.picture_url = it.pictureUrl
                        textViewModel.title.append(it.title)
                        //compose title
                        val builder = AnnotatedString.Builder()
                        builder.append(it.title)
                        textViewModel.composeTitle = builder.toAnnotatedString()
                        textViewModel.publish_time = it.publishTime!!

                        // viewModels is already known to be a VideoViewModel inside this check, so
                        // these safe calls always run.
                        viewModels?.router = createBaseRouter(it)
                        viewModels?.router?.collectionId = xhnRmtNewsItem.collection_id
                        viewModels?.router?.collectionTitle = xhnRmtNewsItem.collection_title
                        viewModels?.router?.collectionUrl = xhnRmtNewsItem.collection_url

                        textViewModel.router = viewModels?.router
                        textViewModel.viewModel = viewModels
                        viewModel.collection.textViewModels.add(textViewModel)
                        viewModel.topic.news.add(textViewModel)
                        viewModel.collection.news.add(viewModels)
                    }
                }
                viewModel.collection_id = xhnRmtNewsItem.collection_id
                viewModel.collection_title = xhnRmtNewsItem.collection_title
                viewModel.collection_url = xhnRmtNewsItem.collection_url
            }
        } else {
            //专题
            if (xhnRmtNewsItem.topic?.news != null) {
                val textViewModels = ArrayList<ZhuantiTextViewModel>()
                xhnRmtNewsItem.topic!!.news!!.forEachIndexed { index, it ->
                    val textViewModel = ZhuantiTextViewModel().apply {
                        // index 0 is first and index size - 1 is last, so one topic news is both.
                        if (index==0)this.isFirstModel=true
                        if (index==xhnRmtNewsItem.topic!!.news!!.size-1)this.isLastModel=true

                        tid = it.tid
                        class_id = it.classId!!
                        class_name = it.className
                        news_type = it.newsType

                        picture_url = it.pictureUrl
                        title.append(it.title)
                        //compose title
                        val builder = AnnotatedString.Builder()
                        builder.append(it.title)
                        composeTitle = builder.toAnnotatedString()
                        publish_time = it.publishTime!!
                        router = createBaseRouter(it)
                        this.viewModel = createViewModel(it, it.classId!!)
                    }

                    textViewModels.add(textViewModel)
                }
                viewModel.topic.news.addAll(textViewModels)
            }
        }
        // topic_ui_type is set after both branches, so a collection card also gets it, and gets
        // null when topic is absent.
        viewModel.topic.topic_ui_type = xhnRmtNewsItem.topic?.topicUiType

        return viewModel
    }
    /**
     * 专题-视频
     */
    fun createVideoViewModel(
        xhnRmtNewsItem: XhnRmtNewsItem,
        hasCommentIpInfo: Boolean = false,
        collection: CollectionData? = null,
        from_video_player: Boolean = false
    ): BaseViewModel? {
        // Playable video model. Used for video news, live streams with status 2, and as the
        // embedded video inside big picture cards.
        return VideoViewModel().apply {
            // title is set only from a non-empty title, as the toString of the highlighted keyword
            // result.
            if (xhnRmtNewsItem.title != null && xhnRmtNewsItem.title?.isNotEmpty() == true) {
                title = SearchKeywordUtil.highlightKeyword(xhnRmtNewsItem.keyword, xhnRmtNewsItem.title).toString()
            }
            TagUtil.bindTagToViewModel(
                this, xhnRmtNewsItem.titleTag?.tagName, xhnRmtNewsItem.titleTag?.tagFontColor,
                xhnRmtNewsItem.titleTag?.tagBackgroundColor, 8, xhnRmtNewsItem.title,xhnRmtNewsItem.keyword
            )

            // The item's own collection fields are copied only when non-empty. A non-null
            // collection argument later overrides them.
            if (!xhnRmtNewsItem.collection_id.isNullOrEmpty() && xhnRmtNewsItem.collection_id!!.isNotEmpty()
            ) {
                collection_id = xhnRmtNewsItem.collection_id
            }
            if (!xhnRmtNewsItem.collection_title.isNullOrEmpty() && xhnRmtNewsItem.collection_title!!.isNotEmpty()
            ) {
                collection_title = xhnRmtNewsItem.collection_title
            }

            if (!xhnRmtNewsItem.collection_url.isNullOrEmpty() && xhnRmtNewsItem.collection_url!!.isNotEmpty()
            ) {
                collection_url = xhnRmtNewsItem.collection_url
            }

            // is_goushou is true only for the exact string "1".
            is_goushou = TextUtils.equals("1", xhnRmtNewsItem.is_goushou)
            ClassID = xhnRmtNewsItem.classId
            pic = xhnRmtNewsItem.pictureUrl
            url = xhnRmtNewsItem.url
            pushtime = xhnRmtNewsItem.pushtime ?: 0L

            // news_id follows the same rule as the router: mediaId "42" gives "42_media".
            news_id = xhnRmtNewsItem.tid
            xhnRmtNewsItem.mediaId?.let {
                news_id = it+"_media"
            }
            // A null classId becomes the text "null" here, while ClassID above keeps the raw
            // value.
            channel_id = xhnRmtNewsItem.classId.toString()
            channel_name = xhnRmtNewsItem.className
            source = xhnRmtNewsItem.source
            publish_time = xhnRmtNewsItem.publishTime ?: 0L
            ClassIcon = xhnRmtNewsItem.classIcon

            // String templates turn missing counts into the text "null".
            support = "${xhnRmtNewsItem.supportNumber}"
            replynumber = "${xhnRmtNewsItem.commentNumber}"

            // A boolean resource decides the reply rule. When it is false, any non-empty
            // commentNumber gives 1, even "0". When it is true, can_comment must contain "1", so
            // "1" gives 1 and "0" or null gives 0.
            val isBenShiPin = ComposeBaseApplication.instance!!.resources.getBoolean(R.bool.isBenShiPin)
            if(!isBenShiPin) {
                isreply = if ((xhnRmtNewsItem.commentNumber.isNullOrEmpty())) 0 else 1
            }else{
                //是否可以回复
                isreply = if (xhnRmtNewsItem.can_comment.isNullOrEmpty()) 0 else if (xhnRmtNewsItem.can_comment!!.contains("1")) 1 else 0
            }
            can_comment = xhnRmtNewsItem.can_comment
            can_support = xhnRmtNewsItem.can_support
            can_ask = xhnRmtNewsItem.can_ask

            icon_like = xhnRmtNewsItem.icon_like
            icon_liked = xhnRmtNewsItem.icon_liked
            absContent = xhnRmtNewsItem.description
            content = xhnRmtNewsItem.content
            not_jump_news = xhnRmtNewsItem.not_jump_news
            // The package is parsed only when video data is non-empty. The whole video object is
            // serialized with Moshi and parsed back, then the news id, class id and title are
            // stamped onto the package.
            xhnRmtNewsItem.video?.data?.let {
                if (it.isNotEmpty()) {
                    val moshi = MoshiUtils.getMoshi()
                    val jsonAdapter: com.squareup.moshi.JsonAdapter<Video> =
                            moshi.adapter(Video::class.java)
                    val newsList = jsonAdapter.toJson(xhnRmtNewsItem.video)


                    videoPackage = VideoPackage.parser(newsList)

                    videoPackage.newsId = news_id
                    videoPackage.classId = ClassID
                    if (title.isNotEmpty()) videoPackage.title = title.toString()
                }
            }

            // For live items, the parsed package gets the live cover and a one-entry video list
            // holding the stream url. Missing values become "" and a missing liveStatus becomes
            // -1.
            if (xhnRmtNewsItem.newsType == NewsType.LIVE_BROADCAST.value) {
                xhnRmtNewsItem.live?.let {
                    videoPackage.cover = it.cover ?: ""
                    videoPackage.videoList = ArrayList()
                    val video = VideoPackage.Video()
                    video.url = xhnRmtNewsItem.live!!.liveStream ?: ""
                    videoPackage.video = video
                    videoPackage.videoList.add(video)
                    videoPackage.newsId = news_id
                    videoPackage.classId = ClassID
                    liveStatus = xhnRmtNewsItem.live!!.liveStatus ?: -1
                }

                // setLiveUrl runs for every live item, even when live is null, using url or "".
                videoPackage.setLiveUrl(xhnRmtNewsItem.url ?: "")
            }
            // A router is built only when collection data is passed. Otherwise the model keeps its
            // default router, and callers such as the timeline builder assign one afterwards.
            if (collection != null) {
                router = createBaseRouter(xhnRmtNewsItem)
                if (!collection.collectionId.isNullOrEmpty() && collection.collectionId!!.isNotEmpty()
                ) {
                    // Non-empty values from the passed collection override the collection fields
                    // copied from the item above, on both the model and its router.
                    collection_id = collection.collectionId
                    router.collectionId = collection.collectionId
                }
                if (!collection.collectionTitle.isNullOrEmpty() && collection.collectionTitle!!.isNotEmpty()
                ) {
                    collection_title = collection.collectionTitle
                    router.collectionTitle = collection.collectionTitle
                }

                if (!collection.collectionUrl.isNullOrEmpty() && collection.collectionUrl!!.isNotEmpty()
                ) {
                    router.collectionUrl = collection.collectionUrl
                    collection_url = collection.collectionUrl
                }
            }

            // As in the big picture builder, from_video_player fills the themeComment parameter of
            // the bottom bar.
            commonBottomViewModel = buildCommonBottomViewModel(xhnRmtNewsItem, hasCommentIpInfo, from_video_player)

        }
    }

    // Other names the callers use for the conversions above.

    fun convertToViewModel(
        item: XhnRmtNewsItem,
        classId: String,
        hasCommentIpInfo: Boolean = false,
        collection: CollectionData? = null,
        hideBtnFeedBack: Boolean = false
    ): BaseViewModel? = createViewModel(item, classId, hasCommentIpInfo, collection)

    /**
     * Forwards to createViewModel with all optional flags at their defaults.
     */
    fun convertItem(item: XhnRmtNewsItem, classId: String): BaseViewModel? = createViewModel(item, classId)

    /**
     * The class id falls back from the argument to the item's own classId and then to "". For
     * example, convertNewsItem(item) with classId "7" passes "7".
     */
    fun convertNewsItem(item: XhnRmtNewsItem, classId: String? = null): BaseViewModel? =
        createViewModel(item, classId ?: item.classId ?: "")

    /**
     * tagId is passed through in the classId position.
     */
    fun createNewsViewModel(item: XhnRmtNewsItem, tagId: String): BaseViewModel? = createViewModel(item, tagId)

    /** AI 推荐列表用：showTime / noShowHasRead 只影响显示，转换与 createViewModel 相同 */
    fun createXhnRmtModeByXhnRmtNewsItem(
        item: XhnRmtNewsItem,
        classId: String,
        showTime: Boolean = false,
        noShowHasRead: Boolean = false
    ): BaseViewModel? = createViewModel(item, classId)

    /**
     * getRouter and buildRouter both forward to createBaseRouter and return a new router each
     * call.
     */
    fun getRouter(item: XhnRmtNewsItem): BaseRouter? = createBaseRouter(item)

    fun buildRouter(item: XhnRmtNewsItem): BaseRouter? = createBaseRouter(item)

    /**
     * Forwards with themeComment left false, so commentState is never filled through this name.
     */
    fun createCommonBottomViewModel(item: XhnRmtNewsItem, hasCommentIpInfo: Boolean): CommonBottomViewModel? =
        buildCommonBottomViewModel(item, hasCommentIpInfo)
}
