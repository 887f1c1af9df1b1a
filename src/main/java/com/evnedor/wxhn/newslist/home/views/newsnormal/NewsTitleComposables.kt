/*
 * Wraps the shared title, bottom-bar and text composables in short helpers that accept several
 * alias parameters for one setting. Every title helper ends in newsTitle, which resolves the
 * aliases and chooses which scope reaches NewsCommonTitleComposable. The bottom-bar helpers pass a
 * CommonBottomViewModel and a supplier of the clicked item to NewsCommonBottomComposable. The text
 * helpers draw single-line VocText sized through sp.
 */
package com.evnedor.wxhn.newslist.home.views.newsnormal

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.base.customview.BaseRouter
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.customview.CommonBottomViewModel
import cn.com.elrotor.mobile.common.services.IZhengWuService
import com.evnedor.wxhn.newslist.R

/**
 * 列表标题：NewsCommonTitleComposable 的简写。未给出 row/column scope 时套一层 Column。
 * textColor 与 color 同义；normalSize 与 fontSize 同义。
 */
@Composable
fun newsTitle(
    model: BaseViewModel,
    fontSize: Int = 15,
    maxLines: Int = 3,
    modifier: Modifier = Modifier,
    color: Color = Color(0xFF222222),
    textColor: Color? = null,
    normalSize: Int? = null,
    lineHeight: Int = -1,
    rowScope: RowScope? = null,
    columnScope: ColumnScope? = null,
    didmisTextColor: Color? = null,
    minLines: Int = 1,
    textSize: Int? = null,
    fontWeight: FontWeight? = FontWeight.Medium,
    boxScope: BoxScope? = null,
    showTag: Boolean = true,
) {
    // didmisTextColor：已读条目的标题颜色，给出时代替默认的置灰；textSize 与 fontSize 同义。
    // showTag 目前不起作用：标签已包含在 composeTitle 里，随标题一起画。
    val titleColor = if (didmisTextColor != null && model.isRead.value) didmisTextColor else textColor ?: color
    // The first non-null of textSize, normalSize and fontSize wins, so (null, 17, 15) gives 17.
    // titleColor uses didmisTextColor only for a read item, then textColor, then color.
    val titleSize = textSize ?: normalSize ?: fontSize
    // A box scope wins, and rowScope and columnScope are not passed on even if given.
    if (boxScope != null) {
        // isShowRead turns off whenever didmisTextColor is given, leaving the read colour to
        // titleColor.
        NewsCommonTitleComposable(
            model, fontSize = titleSize, maxLines = maxLines, lineHeight = lineHeight,
            color = titleColor, modifier = modifier, boxScope = boxScope, fontWeight = fontWeight,
            minLines = minLines, isShowRead = didmisTextColor == null
        )
    } else if (rowScope == null && columnScope == null) {
        // With no scope given, the Column supplies one. modifier goes on the Column only, so it is
        // not applied twice.
        Column(modifier = modifier) {
            NewsCommonTitleComposable(
                model, fontSize = titleSize, maxLines = maxLines, lineHeight = lineHeight,
                color = titleColor, columnScope = this, minLines = minLines, fontWeight = fontWeight,
                isShowRead = didmisTextColor == null
            )
        }
    } else {
        // At least one of rowScope or columnScope is set here. Both go through as given, and
        // modifier goes straight to the title.
        NewsCommonTitleComposable(
            model, fontSize = titleSize, maxLines = maxLines, lineHeight = lineHeight,
            color = titleColor, modifier = modifier, rowScope = rowScope, columnScope = columnScope,
            fontWeight = fontWeight, minLines = minLines, isShowRead = didmisTextColor == null
        )
    }
}

/** 以视图模型为接收者的写法：model.newsTitle(...) 或 with(model) { newsTitle(...) } */
@Composable
fun BaseViewModel.newsTitle(
    fontSize: Int = 15,
    maxLines: Int = 3,
    modifier: Modifier = Modifier,
    color: Color = Color(0xFF222222),
    rowScope: RowScope? = null,
    columnScope: ColumnScope? = null,
) = newsTitle(
    this, fontSize = fontSize, maxLines = maxLines, modifier = modifier, color = color,
    rowScope = rowScope, columnScope = columnScope
)

/**
 * Capitalised alias that forwards only the basic parameters, so aliases, read colour and boxScope
 * keep their defaults.
 */
@Composable
fun NewsTitle(
    model: BaseViewModel,
    fontSize: Int = 15,
    maxLines: Int = 3,
    modifier: Modifier = Modifier,
    color: Color = Color(0xFF222222),
    rowScope: RowScope? = null,
    columnScope: ColumnScope? = null,
) = newsTitle(
    model, fontSize = fontSize, maxLines = maxLines, modifier = modifier, color = color,
    rowScope = rowScope, columnScope = columnScope
)

/**
 * Forwards only the model, modifier and scopes, so the title gets 15 sp, 3 lines and colour
 * 0xFF222222.
 */
@Composable
fun NewsTitleComposable(
    model: BaseViewModel,
    modifier: Modifier = Modifier,
    columnScope: ColumnScope? = null,
    rowScope: RowScope? = null,
) = newsTitle(model, modifier = modifier, rowScope = rowScope, columnScope = columnScope)

/**
 * 列表底部信息栏：NewsCommonBottomComposable 的简写。getViewModel 与 onClick 同义，给出被点击的原始条目。
 * isRead 保留给调用方，底栏本身不按已读变色。
 */
@Composable
fun commonBottom(
    isVisible: Boolean,
    viewModel: CommonBottomViewModel,
    router: BaseRouter? = null,
    isRead: Boolean = false,
    getViewModel: (() -> BaseViewModel)? = null,
    onClick: (() -> BaseViewModel)? = null,
) {
    // getViewModel wins over onClick. If both are null, the !! throws, so callers must give one of
    // them.
    NewsCommonBottomComposable(
        isVisible,
        viewModel,
        router = router,
        originalBaseViewModel = (getViewModel ?: onClick)!!
    )
}

/** 带下划线的栏目标题：NewUnderLineTitleComposable 的简写；title* 参数与无前缀参数同义，selected 时显示下划线；isTinyTextTitle：短标题（不超过4字）单行显示 */
@Composable
fun underLineTitle(
    text: String = "",
    textSize: Int = 15,
    color: Color = Color(0xFF222222),
    fontWeight: FontWeight? = FontWeight.Medium,
    useExpandText: Boolean = false,
    title: String? = null,
    titleFontSize: Int? = null,
    maxLines: Int = 3,
    titleFontWeight: FontWeight? = null,
    titleColor: Color? = null,
    selected: Boolean = false,
    isTinyTextTitle: Boolean = false,
) {
    // Each title* argument overrides its plain twin when it is non-null, so title="News" with
    // text="" draws "News". isTinyTextTitle forces one line regardless of maxLines, and either
    // selected or useExpandText turns on showBars.
    NewUnderLineTitleComposable(
        text = title ?: text,
        fontSize = titleFontSize ?: textSize,
        maxLines = if (isTinyTextTitle) 1 else maxLines,
        fontWeight = titleFontWeight ?: fontWeight,
        color = titleColor ?: color,
        showBars = selected || useExpandText,
    )
}

/**
 * Always one line, ending in an ellipsis when the text is too wide.
 */
@Composable
fun NewsCommonText(text: String, fontSize: Int = 15, fontColor: Color = Color(0xFF222222)) {
    VocText(text = text, fontSize = sp(fontSize), color = fontColor, maxLines = 1, overflow = TextOverflow.Ellipsis)
}

/** isAutoWidth：短标题（不超过4字）时不截断 */
@Composable
fun NewsText(
    text: String,
    fontSize: Int = 15,
    fontWeight: FontWeight? = null,
    color: Color = Color(0xFF222222),
    isAutoWidth: Boolean = false,
) {
    // isAutoWidth turns off soft wrap and keeps the overflow visible, so the single line shows its
    // full text instead of an ellipsis.
    VocText(
        text = text,
        fontSize = sp(fontSize),
        fontWeight = fontWeight,
        color = color,
        maxLines = 1,
        softWrap = !isAutoWidth,
        overflow = if (isAutoWidth) TextOverflow.Visible else TextOverflow.Ellipsis
    )
}

/**
 * Reads zhengWuService on every call and returns it unchanged.
 */
fun getZhengWuService(): IZhengWuService = zhengWuService

/** 智能卡片标题前的音频图标 */
@Composable
fun SmartCardAudioComposable(modifier: Modifier = Modifier) {
    // The null contentDescription makes the icon decorative to accessibility services. Size and
    // placement come only from modifier.
    Image(painter = painterResource(R.mipmap.ic_news_list_audio), contentDescription = null, modifier = modifier)
}

/** 普通新闻条目的标题（字号按设计稿 22 / 2 行），见 NewsCommonTitleComposable */
@Composable
fun NewsNormalTitleComposable(
    viewModel: BaseViewModel,
    fontSize: Int = 15,
    maxLines: Int = 3,
    columnScope: ColumnScope? = null,
    rowScope: RowScope? = null,
) = newsTitle(viewModel, fontSize = fontSize, maxLines = maxLines, rowScope = rowScope, columnScope = columnScope)

/**
 * 普通新闻条目的底部信息栏，见 NewsCommonBottomComposable。isBigPicture 时底栏不留左侧图片位；
 * channel 为栏目名，由底栏数据自带，这里不再单独使用。
 */
@Composable
fun CommonBottomComposable(
    isBigPicture: Boolean,
    data: CommonBottomViewModel,
    contentPadding: PaddingValues = PaddingValues(),
    router: BaseRouter? = null,
    channel: String? = null,
    onClick: () -> BaseViewModel,
) {
    // contentPadding goes on as paddingValues, and onClick becomes originalBaseViewModel, the
    // supplier of the clicked item.
    NewsCommonBottomComposable(
        false,
        data,
        paddingValues = contentPadding,
        router = router,
        originalBaseViewModel = onClick
    )
}
