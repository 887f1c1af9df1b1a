/*
 * Supplies layout helpers and list builders for lists of tagged news groups.
 * buildListWithStickyHeaders wraps each item in a ReWenViewModel and inserts a date header
 * wherever the formatted publish date changes. getZhuantiIndexes reruns that wrapping only to
 * count rows and record where each tag's title sits, and getRealIndex reads those positions back
 * by index. WaterFallNormalView draws one card whose click either routes through IntentUtil or
 * hands a VideoViewModel to openVideoDetail, which serializes BenVideoDetailParams and picks one
 * of three launch paths from benType, media and topic flags. Building the header list also sets
 * flags on the wrappers and on video items, so it changes shared models as well as returning rows.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.utils

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.common.beans.videos.BenVideoDetailParams
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.db.tables.Zhuanti
import cn.com.elrotor.mobile.common.services.IntentUtil
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.benshipin.BenShiPinService
import cn.com.elrotor.mobile.common.utils.DateUtil
import cn.com.elrotor.mobile.common.utils.FontSizeUtil
import cn.com.elrotor.mobile.common.views.PICTURE_SIZE
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xhnnews.R
import com.evnedor.wxhn.newslist.newslistfragment.views.rewen.ReWenViewModel
import com.evnedor.wxhn.newslist.home.views.stickyheader.StickyHeaderFor24HourHotNewsViewModel
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel
import java.util.Objects

object ZhuantiUtil {

    /**
     * The result repeats every four indexes: 0 gives 13 (through intDpToDimen), 1 gives 0, 2 gives
     * 0, 3 gives 13, and 4 behaves like 0 again. Within each pair one index gets the gap, and the
     * side of the pair that gets it swaps on alternate pairs.
     */
    @Composable
    fun getStartPaddingValue(index: Int) =
        if (index / 2 % 2 == 0) {
            if (index % 2 == 0) {
                13.intDpToDimen()
            } else {
                0.dp
            }
        } else {
            if (index % 2 != 0) {
                13.intDpToDimen()
            } else {
                0.dp
            }
        }

    /**
     * Returns the same value as getStartPaddingValue for every index, for example 13 for indexes 0
     * and 3 and 0.dp for 1 and 2.
     */
    @Composable
    fun getMoreActivityStartPaddingValue(index: Int) =
        6.intDpToDimen().let {
            if (index / 2 % 2 == 0) {
                if (index % 2 == 0) {
                    13.intDpToDimen()
                } else {
                    0.dp
                }
            } else {
                if (index % 2 != 0) {
                    13.intDpToDimen()
                } else {
                    0.dp
                }
            }
        }

    /**
     * Mirrors getStartPaddingValue: 0 gives 0, 1 gives 13, 2 gives 13, 3 gives 0, repeating every
     * four. Each index therefore gets the 13 gap on exactly one side, start or end.
     */
    @Composable
    fun getEndPaddingValue(index: Int) =
        if (index / 2 % 2 == 0) {
            if (index % 2 != 0) {
                13.intDpToDimen()
            } else {
                0.dp
            }
        } else {
            if (index % 2 == 0) {
                13.intDpToDimen()
            } else {
                0.dp
            }
        }

    /**
     * 返回 realIndexs 中第 index 个位置的值，找不到时返回 0
     */
    fun getRealIndex(index: Int, realIndexs: ArrayList<Int>): Int {
        if (realIndexs.isNotEmpty()) {
            // Walks the list up to position index, so the cost grows with index; an empty list, a
            // negative index or one not less than the size all fall through to 0.
            realIndexs.forEachIndexed { i, t ->
                if (i == index) {
                    return t
                }
            }
        }
        return 0
    }

    /**
     * 返回每个 tag 标题在列表中的位置（从 1 开始），每个 tag 之后按其数据条数往后累加；
     * isZhuanTiReWenSub 为 false 时按带日期标题的列表计数，并在末尾多占一位
     */
    fun getZhuantiIndexes(zhuanti: Zhuanti, isZhuanTiReWenSub: Boolean): ArrayList<Int> {
        val realIndex = arrayListOf<Int>()
        var index = 1
        // Example with isZhuanTiReWenSub false: tag A (showType 1, 3 news) is recorded at 1; index
        // then rises to 2, to 5 after its items and to 6 for the extra slot, so tag B is recorded
        // at 6. With isZhuanTiReWenSub true, B would be recorded at 5.
        zhuanti.tagList.forEachIndexed { _, tag ->
            realIndex.add(index)
            index++
            if (!isZhuanTiReWenSub) {
                // showType 2 tags are counted after header insertion, so 3 news on two distinct
                // dates count as 5 rows. The call uses the default isZhuanTiReWenSub = true, so it
                // also sets that flag on every VideoViewModel in the tag; the wrappers it builds
                // are discarded after counting.
                val models = if (tag.showType == 2) {
                    buildListWithStickyHeaders(tag.newsList)
                } else {
                    tag.newsList
                }
                // Only the number of rows is used here; each one adds one to index.
                models!!.forEachIndexed { _, _ ->
                    index++
                }
                index++
            } else {
                tag.newsList.forEach { _ ->
                    index++
                }
            }
        }
        return realIndex
    }

    @Composable
    fun WaterFallNormalView(viewModel: BaseViewModel, isHaveVideo: Boolean = false, context: Activity) {
        Column(
            Modifier
                .padding(vertical = 2.intDpToDimen())
                .fillMaxWidth()
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(7.intDpToDimen())
                )
                .border(
                    width = 1.dp,
                    color = Color(0xFFECECEC),
                    shape = RoundedCornerShape(7.intDpToDimen())
                )
                .clickable {
                    // When isTwoComposableInOneColumn is set, viewModel must be a VideoViewModel
                    // or the cast throws ClassCastException. Otherwise its router is passed to
                    // IntentUtil.route with the given Activity.
                    if (viewModel.isTwoComposableInOneColumn) {
                        openVideoDetail(viewModel as VideoViewModel)
                    } else {
                        IntentUtil.route(context, viewModel.router)
                    }
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The box and the image both use 196 units with isHaveVideo and 118 without, so the
            // two heights must be changed together.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(
                        if (isHaveVideo) {
                            196.intDpToDimen()
                        } else {
                            118.intDpToDimen()
                        }
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // Only the first picture URL is shown, and with no URLs the data is null. Only the
                // top corners are clipped, so the image meets the card's rounded top edge.
                VocAsyncImage(
                    data = viewModel.getModelPictureUrls()?.firstOrNull(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(
                            (if (isHaveVideo) {
                                196
                            } else {
                                118
                            }).intDpToDimen()
                        )
                        .clip(
                            RoundedCornerShape(
                                topStart = 7.intDpToDimen(),
                                topEnd = 7.intDpToDimen()
                            )
                        ),
                    scale = ContentScale.Crop,
                    size = PICTURE_SIZE.BIG
                )
                // Drawn after the image inside the Box, so the play icon sits on top of it, 9
                // units in from the bottom-left corner.
                if (isHaveVideo) {
                    VocAsyncImage(
                        data = R.mipmap.ic_bsp_item_play,
                        modifier = Modifier
                            .align(Alignment.BottomStart)
                            .padding(start = 9.intDpToDimen(), bottom = 9.intDpToDimen())
                            .size(21.intDpToDimen()),
                    )
                }
            }
            // The fixed 45-unit height with at most two lines keeps every card's title area the
            // same size. The font size scales with FontSizeUtil.fontSize, whose value must be
            // non-null or the !! throws.
            VocText(
                text = viewModel.composeTitle.toString(),
                modifier = Modifier
                    .padding(
                        start = 8.intDpToDimen(),
                        end = 8.intDpToDimen(),
                        top = 7.intDpToDimen()
                    )
                    .height(45.intDpToDimen()),
                color = Color(0xFF2D2B2B),
                fontSize = 13.sp(FontSizeUtil.fontSize.value!!.toInt()),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }

    }

    /**
     * 查看全部
     */
    @Composable
    fun cheakAllView() {
        Row(
            modifier = Modifier
                .padding(vertical = 3.intDpToDimen()),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The two equal-weight spacers split the leftover width, which centres the text and
            // the icon in the row.
            Spacer(Modifier.weight(1f))
            VocText(
                text = "查看全部",
                modifier = Modifier
                    .padding(5.intDpToDimen()),
                color = Color(0xFF9EA4A9),
                fontSize = 10.sp()
            )
            VocAsyncImage(
                data = R.mipmap.ic_check_all,
                modifier = Modifier.size(9.intDpToDimen()),
                scale = ContentScale.FillWidth
            )
            Spacer(Modifier.weight(1f))
        }
    }

    /**
     * 在列表中日期变化的位置加上日期标题
     */
    fun buildListWithStickyHeaders(
        list: List<BaseViewModel>? = null,
        composableList: List<BaseComposableModel?>? = null,
        isZhuanTiReWenSub: Boolean = true
    ): List<BaseViewModel?> {
        // 临时列表
        val tmpList = arrayListOf<ReWenViewModel?>()
        // When both list and composableList are given, only list is used.
        if (null != list) {
            for (i in list.indices) {
                val reWenViewModel = ReWenViewModel()
                // Video items get isZhuanTiReWenSub set from the argument, so this changes the
                // caller's models, not just the new wrappers.
                if (list[i] is VideoViewModel) {
                    val video = list[i] as VideoViewModel
                    video.isZhuanTiReWenSub = isZhuanTiReWenSub
                    val title = video.title
                    video.isTwoComposableInOneColumn
                    Objects.toString(title)
                }
                // Each wrapper holds the item and its publish date formatted by
                // DateUtil.formatDateWithRelativeDay; an item whose router is null formats 0L
                // instead.
                reWenViewModel.item = list[i]
                reWenViewModel.mDate =
                    DateUtil.formatDateWithRelativeDay(list[i].router?.publishTime ?: 0L)
                tmpList.add(reWenViewModel)
            }
        } else if (composableList != null) {
            // Builds the same wrappers as the list branch, but video items are not flagged here.
            for (i in composableList.indices) {
                val reWenViewModel = ReWenViewModel()
                // Every element of composableList is cast to BaseViewModel, so a null or a different type
                // throws.
                val viewModel = composableList[i] as BaseViewModel
                reWenViewModel.item = viewModel
                reWenViewModel.mDate =
                    DateUtil.formatDateWithRelativeDay(viewModel.router?.publishTime ?: 0L)
                tmpList.add(reWenViewModel)
            }
        }

        // The result holds the ReWenViewModel wrappers, not the original models. Example with
        // dates D1, D1, D2: header D1, w0, w1, header D2, w2; w0 and w2 get hasStickyHeader and w1
        // gets hasDivider. Dates are compared as formatted strings, so different times that format
        // alike share a header. Empty or absent input gives an empty list.
        val resultList: ArrayList<BaseViewModel?> = arrayListOf()
        for (i in 0..tmpList.lastIndex) {
            val item = tmpList[i]

            val preTime = if (i == 0) "" else tmpList[i - 1]!!.mDate

            // 比较当前项和前一项的日期是否相同，如果不同则添加新的标题
            if (i == 0) {
                item!!.hasStickyHeader = true
                resultList.add(
                    StickyHeaderFor24HourHotNewsViewModel(
                        item.mDate
                    )
                )
            } else {
                // Marking the previous wrapper flags the last item of every date group except the
                // final group.
                if (tmpList[i]!!.mDate != preTime) {
                    item!!.hasStickyHeader = true
                    resultList.add(
                        StickyHeaderFor24HourHotNewsViewModel(
                            item.mDate
                        )
                    )
                    if (i >= 1) {
                        tmpList[i - 1]!!.hasDivider = true
                    }
                }
            }
            resultList.add(item)
        }

        if (tmpList.isNotEmpty()) {
            tmpList[tmpList.size - 1]
        }

        return resultList
    }


    /**
     * 点开视频
     */

    fun openVideoDetail(model: VideoViewModel) {
        // 点击原生视频 router
        if (model.router != null && !model.isLiveVideo()) {
            // The paging fields are fixed strings for launching a single video; classId and
            // videoId come from the model.
            val params = BenVideoDetailParams().apply {
                page = "1"
                index = "0"
                order = "0"
                rTime = "0"
                classId = model.ClassID
                videoId = model.news_id
            }
            val tempList = arrayListOf<BaseViewModel>()
            // The model is serialized into its own newsListString before being placed as the only
            // entry of videoList.
            model.newsListString = GsonUtils.toJson(model)
            tempList.add(model)
            params.videoList = tempList
            params.isSingle = false
            params.isFromNewsList = true
            // benType 3 and 4 set the two source flags; benType 3 also steers the launch branch
            // below.
            params.isFromPersonal = model.benType == 3
            params.isFromeBenKeHome = model.benType == 4
            // This JSON is taken before any topic fields are set, so a branch that adds them has
            // to serialize again.
            val paramsJson = GsonUtils.gson.toJson(params)
            // Models with media and any benType other than 3 go through the BenShiPinService
            // loaded by VocServiceLoader, with the application instance as context.
            if (model.media != null && model.benType != 3) {
                // 分一个 service
                VocServiceLoader.load(BenShiPinService::class.java).startBenVideoDetail(
                    ComposeBaseApplication.instance,
                    paramsJson
                )
            } else {
                // Only benType 3 models with is_video_topic 1 get topicId and topicTitle; params
                // is then serialized again so the JSON includes them.
                if (model.is_video_topic == 1 && model.benType == 3) {
                    params.topicId = "${model.topic_id}"
                    params.topicTitle = model.topic_title
                    SPIInstance.media.startBenVideoDetailActivity(
                        GsonUtils.gson.toJson(params)
                    )
                } else {
                    SPIInstance.media.startBenVideoDetailActivity(paramsJson)
                }
            }
        } else {
            // When the router is missing or the video is live, model.url is passed to openUrl
            // instead of the native detail launch.
            SPIInstance.umeng.openUrl(
                ComposeBaseApplication.instance,
                model.url
            )
        }
    }
}
