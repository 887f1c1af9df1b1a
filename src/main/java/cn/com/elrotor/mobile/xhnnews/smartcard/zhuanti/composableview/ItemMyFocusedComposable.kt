/*
 * Draws one followed-source card for a feed. The card has a header row, and its leading icon,
 * title and tag depend on the string in viewModel.topicCount. Up to two nested sub-item rows
 * follow the header. The same value ("reporter", "topic" or "media") also chooses the navigation
 * in the three private click handlers, so adding a kind means touching the when in the composable
 * and each handler. Taps on the avatar, title and "更多" text go to handleHeadClick,
 * handleTitleClick and handleMoreClick. Sub items are drawn by whatever composable
 * NewsListComposableServiceManager has registered for their class.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.newslist.composablemanager.NewsListComposableServiceManager
import cn.com.elrotor.composebase.theme.fontFamily
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.services.IXinHuNanHaoService
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.common.views.vocAsyncImage
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.itemviewmodel.SmartCardMyFocusItemViewModel

@Composable
fun ItemFocusedComposable(viewModel: SmartCardMyFocusItemViewModel) {
    // Padding comes before background and border, so the 13-unit horizontal and bottom margin
    // stays outside the white rounded card and leaves a gap under each card.
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 13.intDpToDimen())
        .padding(
            bottom = 13.intDpToDimen(),
        )
        .background(
            color = Color.White,
            shape = RoundedCornerShape(4.intDpToDimen()),

            )
        .border(
            0.5.dp,
            color = Color(0xffffffff),
            shape = RoundedCornerShape(4.intDpToDimen())
        )) {
        // The header is inset 13 units from the sides and top inside the card, and its children
        // are centered vertically so the 17-unit avatar lines up with the 15sp title.
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 13.intDpToDimen())
            .padding(
                top = 13.intDpToDimen()
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title text starts as profileUrl, and the when below may overwrite it. For an
            // unrecognised kind it stays profileUrl, and no leading icon is drawn.
            var top = viewModel.profileUrl
            // Each branch both emits its leading element and reassigns top during composition,
            // before the title VocText below reads it.
            when (viewModel.topicCount) {
                "reporter" -> {
                    // Reporter and media both show a 17x17 circular, cropped avatar with the
                    // default head image as fallback, and tapping it calls handleHeadClick.
                    VocAsyncImage(
                        data = viewModel.avatar,
                        modifier = Modifier
                            .size(17.intDpToDimen(), 17.intDpToDimen())
                            .clip(CircleShape)
                            .noAnimateClick { handleHeadClick(viewModel) },
                        scale = ContentScale.Crop,
                        placeholderRes = R.mipmap.pc_default_head,
                    )
                    // For reporters the title shows username.
                    top = viewModel.username
                }

                "topic" -> {
                    // Topics get a filled text badge instead of an avatar, so handleHeadClick is
                    // never reached for a topic.
                    VocText(text = "专题",
                        color = Color(0xffffffff),
                        fontSize = 9.sp,
                        fontFamily = fontFamily,
                        modifier = Modifier
                            .background(
                                Color(0xFFFC5F52),
                                shape = RoundedCornerShape(1.intDpToDimen())
                            )
                            .padding(
                                horizontal = 3.intDpToDimen(),
                                vertical = 2.intDpToDimen()
                            )
                    )
                    top = viewModel.profileUrl
                }

                "media" -> {
                    VocAsyncImage(
                        data = viewModel.avatar,
                        modifier = Modifier
                            .size(17.intDpToDimen(), 17.intDpToDimen())
                            .clip(CircleShape)
                            .noAnimateClick { handleHeadClick(viewModel) },
                        scale = ContentScale.Crop,
                        placeholderRes = R.mipmap.pc_default_head,
                    )
                    // For media the title shows followerCount, the same value passed as the second
                    // argument when the media page is opened.
                    top = viewModel.followerCount
                }

                else -> {

                }
            }
            // Tapping the title runs handleTitleClick, which navigates for the three known kinds
            // and does nothing for any other value.
            VocText(
                text = top,
                color = Color(0xFF161616),
                fontSize = 15.sp,
                fontFamily = fontFamily,
                fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .padding(start = 5.intDpToDimen(), end = 4.intDpToDimen())
                    .noAnimateClick { handleTitleClick(viewModel) },
            )
            // Topics already carry their label in front of the title
            if ("topic" != viewModel.topicCount) {
                // The outlined tag reads "记者" with the reporter colours for reporters. Every other
                // non-topic kind, including unrecognised ones, gets "栏目" with the second colour
                // pair.
                VocText(text = if ("reporter" == viewModel.topicCount) "记者" else "栏目",
                    color = if ("reporter" == viewModel.topicCount) Color(
                        0xFFB86A02
                    ) else Color(
                        0xFF979797
                    ),
                    fontSize = 9.sp,
                    fontFamily = fontFamily,
                    modifier = Modifier
                        .border(
                            0.5.dp,
                            color = if ("reporter" == viewModel.topicCount) Color(
                                0xFFC17400
                            ) else Color(0xFF979797)
                        )
                        .padding(
                            horizontal = 3.intDpToDimen(),
                            vertical = 1.intDpToDimen()
                        ))
            }
            // The weighted spacer takes the leftover width and pushes the "更多" text and arrow to
            // the right edge.
            Spacer(modifier = Modifier.weight(1f))
            VocText(text = "更多",
                color = Color(0xFF9C9D9E),
                fontSize = 10.sp,
                modifier = Modifier
                    .padding(end = 2.intDpToDimen())
                    .noAnimateClick { handleMoreClick(viewModel) })
            // The arrow has no click handler, so only the "更多" text itself responds to taps.
            vocAsyncImage(
                url = R.mipmap.right_arrow_gray,
                contentScale = ContentScale.FillHeight, modifier = Modifier
                    .size(3.intDpToDimen(), 7.intDpToDimen())
            )
        }
        // Show at most two sub items
        for (index in 0 until if (viewModel.subItems.size > 2) 2 else viewModel.subItems.size) {
            // With five sub items only indices 0 and 1 are drawn, with one only index 0, and with
            // none nothing appears below the header.
            val item = viewModel.subItems[index]
            // Each sub item is cast to BaseViewModel, and the cast throws if it is anything else.
            // Its fully qualified class name is the lookup key, and an item whose name has no
            // registered composable is skipped without output.
            val content =
                NewsListComposableServiceManager.getService((item as BaseViewModel)::class.java.name)
            content?.ComposableItem(item)

        }

    }
}

/**
 * Only the avatar calls this, and the avatar is drawn only for media and reporter, the two cases
 * handled here.
 */
private fun handleHeadClick(model: SmartCardMyFocusItemViewModel) {
    when (model.topicCount) {
        "media" -> {
            // Null postCount or followerCount are passed as empty strings rather than
            // null.
            VocServiceLoader.load(IXinHuNanHaoService::class.java)
                .openXinHuNanHaoArticle(
                    model.postCount ?: "",
                    model.followerCount ?: "",
                    model.avatar)
        }

        "reporter" -> {
            // Reporter taps open a news search keyed by userTag.
            SPIInstance.news.openNewsSearch(model.userTag)
        }
    }
}

/**
 * Title taps handle all three kinds. Media opens the media page, topics open the column list with
 * userId and profileUrl, and reporters open the userTag search.
 */
private fun handleTitleClick(model: SmartCardMyFocusItemViewModel) {
    when (model.topicCount) {
        "media" -> {
            VocServiceLoader.load(IXinHuNanHaoService::class.java)
                .openXinHuNanHaoArticle(
                    model.postCount ?: "",
                    model.followerCount ?: "",
                    model.avatar)
        }

        "topic" -> {
            // The leading false is passed unchanged on every topic tap.
            SPIInstance.news.startColumnListActivity(false, model.userId, model.profileUrl)
        }

        "reporter" -> {
            SPIInstance.news.openNewsSearch(model.userTag)
        }
    }
}

/**
 * Performs the same navigation as handleTitleClick for each kind, only listed in another order, so
 * changes to one should be mirrored in the other.
 */
private fun handleMoreClick(model: SmartCardMyFocusItemViewModel) {
    when (model.topicCount) {
        "topic" -> {
            SPIInstance.news.startColumnListActivity(false, model.userId, model.profileUrl)
        }

        "reporter" -> {
            SPIInstance.news.openNewsSearch(model.userTag)
        }

        "media" -> {
            // The service is loaded again on every tap instead of being kept between clicks.
            VocServiceLoader.load(IXinHuNanHaoService::class.java)
                .openXinHuNanHaoArticle(
                    model.postCount ?: "",
                    model.followerCount ?: "",
                    model.avatar)
        }
    }
}
