/*
 * Builds a Compose card from a ReporterAskComponentViewModel. It shows a background image with a
 * gradient title, then a column holding a title, a hotline phone, entrance chips, a horizontal row
 * of reporter cards, up to three news titles for the selected reporter and a help button. The
 * selected reporter index lives only in the top composable and drives both the highlighted card
 * and the news list. Sections whose data is empty or null are not drawn. Taps on links and phones
 * go through openLink, while news taps go to IntentUtil.route.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.views

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.clickableNoRipple
import cn.com.elrotor.composebase.dimen.dp as vdp
import cn.com.elrotor.composebase.dimen.sp as vsp
import cn.com.elrotor.mobile.common.api.zimeitihao.EntranceItemData
import cn.com.elrotor.mobile.common.api.zimeitihao.ReporterAskComponentItemData
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsItem
import cn.com.elrotor.mobile.common.services.IntentUtil
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xhnnews.R

import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil
import com.evnedor.wxhn.newslist.home.views.repoterask.ReporterAskComponentViewModel

/**
 * Tapping an unselected reporter card only selects it; tapping the card that is already selected
 * opens its scheme_url. The selection starts at 0, so the first reporter's news shows on first
 * display.
 */
@Composable
fun ReporterAskComponentComposable(viewModel: ReporterAskComponentViewModel) {
    var selectedIndex by remember { mutableStateOf(0) }
    val reporters = viewModel.reporters
    // Null or blank values fall back to the defaults, so a title of "  " renders defaultTitle.
    val title = viewModel.title?.takeUnless { it.isBlank() } ?: defaultTitle
    val hotlinePhone = viewModel.hotlinePhone.orEmpty()
    val helpText = viewModel.questionHelpText?.takeUnless { it.isBlank() } ?: defaultHelpText
    // getOrNull gives null when the index is out of range, so an empty reporter list yields no
    // current reporter and an empty news list instead of throwing.
    val currentReporter = reporters.getOrNull(selectedIndex)
    // Only the first three news items are kept; a reporter with five items shows three.
    val relatedNewsItems = currentReporter?.news_data.orEmpty().take(3)
    // False only when the reporter list is empty or the index has not yet been reset, and it hides
    // the fixed-height news block.
    val showRelatedNews = selectedIndex in reporters.indices

    // Reset the selection when the reporter list no longer contains it
    LaunchedEffect(reporters) {
        // This effect reruns whenever a new reporters list arrives. If the list shrinks from five
        // to two while index 4 is selected, the index resets to 0. Until then, getOrNull and
        // showRelatedNews keep that frame from failing.
        if (selectedIndex > reporters.lastIndex) {
            selectedIndex = 0
        }
    }

    Box(Modifier.fillMaxWidth()) {
        // The background is drawn before the Column inside the same Box, so all content is painted
        // on top of the image.
        ReporterAskBackground(title)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 13.vdp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Column(
                modifier = Modifier.padding(top = 17.vdp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                ReporterAskTitle(
                    title = title,
                )
                ReporterAskPhone(hotlinePhone)
                ReporterAskEntranceRow(viewModel.entrances)
                ReporterAskReporterRow(
                    reporters = reporters,
                    selectedIndex = selectedIndex,
                    onReporterClick = { index, reporter ->
                        if (index != selectedIndex) {
                            selectedIndex = index
                        } else {
                            openLink(reporter.scheme_url)
                        }
                    },
                )
                ReporterAskRelatedNews(
                    items = relatedNewsItems,
                    visible = showRelatedNews,
                )
                ReporterAskHelpButton(
                    content = helpText,
                    url = viewModel.questionHelpUrl,
                )
            }
        }
    }
}

const val defaultTitle = "有事找记者，党报帮你办"
const val defaultHelpText = "我要求助"
/**
 * Fills the large background title from top to bottom, which is why it is passed as a brush in
 * TextStyle rather than as a plain color.
 */
val titleBrush = Brush.verticalGradient(
    listOf(
        Color(0xFFF0E8D9),
        Color(0xFFFFF9ED),
    ),
)
val titleColor = Color(0xFF252320)
val accentColor = Color(0xFFB67F37)
/**
 * These two colors are internal and, in this file, are used only by the entrance chips.
 */
internal val dividerColor = Color(0xFFDDCDB8)
internal val blackColor = Color(0xFF000000)
val newsDotColor = Color(0xFFC6986F)
val newsTitleColor = Color(0xFF131516)
val itemSubtitleColor = Color(0xFF92959A)

@Composable
private fun BoxScope.ReporterAskBackground(
    title: String,
) {
    // This image sets the visual height of the header area at 329.vdp; the gradient title is
    // aligned to its top centre.
    VocAsyncImage(
        data = R.mipmap.ic_reporter_list_bg,
        modifier = Modifier
            .fillMaxWidth()
            .height(329.vdp),
    )
    VocText(
        text = title,
        modifier = Modifier.align(Alignment.TopCenter),
        style = TextStyle(
            brush = titleBrush,
            fontSize = 28.vsp,
            fontWeight = FontWeight.Bold,
            lineHeight = 35.vsp,
        ),
    )
}

@Composable
private fun ReporterAskTitle(
    title: String,
) {
    // The outer Box is 24 high and the inner Box is padded 15 from the top, leaving a 9-high
    // strip. The 9-high underline image fills that strip, so it sits under the lower part of the
    // title text.
    Box(modifier = Modifier.height(24.vdp)) {
        Box(
            modifier = Modifier
                .padding(top = 15.vdp)
                .matchParentSize()
        ) {
            VocAsyncImage(
                data = R.mipmap.ic_reporter_list_line,
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .fillMaxWidth()
                    .height(9.vdp),
            )
        }
        VocText(
            text = title,
            color = titleColor,
            fontSize = 18.vsp,
            fontWeight = FontWeight.Bold,
            lineHeight = 22.vsp,
        )
    }
}

@Composable
private fun ReporterAskPhone(
    hotlinePhone: String,
) {
    // An empty hotline string hides the whole row, so no phone icon appears without a number.
    if (hotlinePhone.isNotEmpty()) {
        Row(
            modifier = Modifier
                .padding(top = 9.vdp)
                .height(19.vdp)
                .clickableNoRipple {
                    dialPhone(hotlinePhone)
                },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            VocAsyncImage(
                data = R.mipmap.ic_reporter_list_phone,
                modifier = Modifier
                    .padding(end = 3.vdp)
                    .size(17.vdp),
                scale = ContentScale.Fit,
            )
            VocText(
                text = hotlinePhone,
                color = accentColor,
                fontSize = 15.vsp,
                fontWeight = FontWeight.Bold,
                lineHeight = 19.vsp,
            )
        }
    }
}

@Composable
private fun ReporterAskEntranceRow(
    link: List<EntranceItemData>,
) {
    // With no entrances, the function returns before creating the LazyRow, so no top padding is
    // added either.
    if (link.isEmpty()) return

    LazyRow(
        modifier = Modifier
            .padding(top = 13.vdp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(9.vdp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        items(
            items = link,
            key = { entrance -> entrance.url ?: entrance.hashCode() },
            contentType = { EntranceItemData::class.java.name },
        ) { entrance ->
            VocText(
                text = entrance.title.orEmpty(),
                modifier = Modifier
                    .border(1.dp, dividerColor, RoundedCornerShape(4.vdp))
                    .clickableNoRipple { openLink(entrance.url) }
                    .padding(horizontal = 9.vdp, vertical = 4.vdp),
                color = blackColor,
                fontSize = 13.vsp,
            )
        }
    }
}

@Composable
private fun ReporterAskReporterRow(
    reporters: List<ReporterAskComponentItemData>,
    selectedIndex: Int,
    onReporterClick: (Int, ReporterAskComponentItemData) -> Unit,
) {
    // With no reporters, neither the row nor its top padding is shown.
    if (reporters.isEmpty()) return

    LazyRow(
        modifier = Modifier
            .padding(top = 13.vdp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(4.vdp),
    ) {
        itemsIndexed(
            items = reporters,
            key = { index, reporter -> reporter.ID ?: reporter.scheme_url ?: index },
        ) { index, reporter ->
            ReporterAskComponentItemComposable(
                data = reporter,
                isSelected = index == selectedIndex,
                onClick = { onReporterClick(index, reporter) },
            )
        }
    }
}

/**
 * Draws one 88 by 121 reporter card: the background image switches between the on and off
 * drawables with isSelected, and the card shows a circular avatar, one line of Username and up to
 * two lines of description.
 */
@Composable
internal fun ReporterAskComponentItemComposable(
    data: ReporterAskComponentItemData,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    val painter = if (isSelected) {
        painterResource(R.mipmap.bg_reporter_zj_bg_on)
    } else {
        painterResource(R.mipmap.bg_reporter_zj_bg_off)
    }
    // Modifier order matters here. The size is fixed first, the background painter fills it, then
    // the padding is applied before clickable, so the 3.vdp strip on each side is not part of the
    // tap area.
    Column(
        modifier = Modifier
            .size(width = 88.vdp, height = 121.vdp)
            .paint(
                painter = painter,
                contentScale = ContentScale.Fit,
            )
            .padding(horizontal = 3.vdp)
            .clickableNoRipple(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Clipping to CircleShape before drawing the border keeps the 1dp white ring on the
        // circle's edge. pc_default_head is shown while the avatar loads or when it is missing.
        VocAsyncImage(
            data = data.avatar,
            modifier = Modifier
                .padding(top = 13.vdp)
                .size(38.vdp)
                .clip(CircleShape)
                .border(1.dp, Color.White, CircleShape),
            scale = ContentScale.Crop,
            placeholderRes = R.mipmap.pc_default_head,
            isLocalResource = true,
        )
        VocText(
            text = data.Username.orEmpty(),
            modifier = Modifier.padding(top = 9.vdp),
            color = newsTitleColor,
            fontSize = 12.vsp,
            lineHeight = 15.vsp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        VocText(
            text = data.description.orEmpty(),
            modifier = Modifier.padding(start = 3.vdp, top = 3.vdp, end = 3.vdp),
            color = itemSubtitleColor,
            fontSize = 9.vsp,
            lineHeight = 12.vsp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
    }
}

@Composable
private fun ReporterAskRelatedNews(
    items: List<XhnRmtNewsItem>,
    visible: Boolean,
) {
    // Hidden only when there is no valid selection; a selected reporter with no news still
    // reserves the 76-high block.
    if (!visible) return

    Column(modifier = Modifier.height(76.vdp)) {
        for (item in items) {
            ReporterAskNewsItem(item)
        }
    }
}

/**
 * Draws one news row with a small square dot and a single-line title; tapping anywhere on the row
 * opens the item through openNewsDetail.
 */
@Composable
private fun ReporterAskNewsItem(
    item: XhnRmtNewsItem,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 9.vdp)
            .clickableNoRipple { openNewsDetail(item) },
        verticalAlignment = Alignment.Top,
    ) {
        // The 3-square dot is pushed down 7, putting its centre at 8.5, close to the middle of the
        // 18-high text line.
        Spacer(
            Modifier
                .padding(top = 7.vdp, end = 9.vdp)
                .size(3.vdp)
                .background(newsDotColor)
        )
        // A null title renders as empty text, and weight(1f) lets the title take the rest of the
        // row so the ellipsis appears at its end.
        VocText(
            text = item.title ?: "",
            modifier = Modifier.weight(1f),
            color = newsTitleColor,
            fontSize = 13.vsp,
            lineHeight = 18.vsp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

@Composable
private fun ReporterAskHelpButton(
    content: String,
    url: String?,
) {
    // The button is drawn only when a help URL exists, whatever the help text. The text itself
    // falls back to defaultHelpText when blank.
    if (!url.isNullOrEmpty()) {
        Box(
            modifier = Modifier
                .padding(top = 13.vdp, bottom = 13.vdp)
                .size(width = 173.vdp, height = 36.vdp)
                .clickableNoRipple {
                    openLink(url)
                },
        ) {
            VocAsyncImage(
                data = R.mipmap.ic_reporter_list_help,
                modifier = Modifier.fillMaxSize(),
            )
            VocText(
                text = content,
                modifier = Modifier.align(Alignment.Center),
                color = accentColor,
                fontSize = 19.vsp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

/**
 * Used by entrance chips, reporter cards, the help button and phone dialing. A null or blank URL
 * returns without doing anything; otherwise the URL is handed to SPIInstance.umeng.openLink with
 * the application instance as context.
 */
internal fun openLink(url: String?) {
    val safeUrl = url?.takeIf { it.isNotBlank() } ?: return
    SPIInstance.umeng.openLink(ComposeBaseApplication.instance, safeUrl)
}

private fun dialPhone(phone: String) {
    // Surrounding spaces are trimmed, so "  123  " becomes "tel:123". A phone of only spaces
    // returns without opening anything.
    val safePhone = phone.trim().takeIf { it.isNotEmpty() } ?: return
    openLink("tel:$safePhone")
}

/**
 * Unlike the other taps, news items are not opened by URL. A router built from the whole item by
 * XhnRmtNewsListConverterUtil is passed to IntentUtil.route.
 */
private fun openNewsDetail(item: XhnRmtNewsItem) {
    IntentUtil.route(
        ComposeBaseApplication.instance,
        XhnRmtNewsListConverterUtil.createBaseRouter(item)
    )
}
