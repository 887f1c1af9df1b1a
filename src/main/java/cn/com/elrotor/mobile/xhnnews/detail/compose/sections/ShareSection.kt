/*
 * Renders a row of share buttons for a news detail, each of which builds a ShareNewPopupView from
 * the fields of the given News_detail and calls share on it. A boolean resource decides whether a
 * fourth, Weibo button is composed beside the poster, WeChat friend and WeChat Moments buttons.
 * All four constructors get the same arguments: null text fields become empty strings and the
 * description is trimmed. The buttons differ in the SHARE_MEDIA target and tag passed to share,
 * and the poster button alone first posts a SharePosterEvent on the RxBus.
 */
package cn.com.elrotor.mobile.xhnnews.detail.compose.sections

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.common.db.tables.News_detail
import cn.com.elrotor.mobile.common.rxbusevent.SharePosterEvent
import cn.com.elrotor.mobile.xhnnews.R
import com.umeng.socialize.bean.SHARE_MEDIA
import com.elrotor.xhn.social_sdk_library.ShareNewPopupView

/**
 * Draws a square clickable icon sized by intDpToDimen(43); contentDescription is null, so
 * accessibility services get no label for it.
 */
@Composable
fun ShareIconButton(
    iconRes: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Image(
        painter = painterResource(id = iconRes),
        contentDescription = null,
        modifier = modifier
            .size(intDpToDimen(43))
            .clickable(onClick = onClick),
        contentScale = ContentScale.FillHeight
    )
}

/**
 * news itself must be non-null, but its title, description, image, Url and ID may be null and are
 * mapped to empty strings before reaching the popup.
 */
@Composable
fun ShareSection(
    news: News_detail,
    modifier: Modifier = Modifier
) {
    val context: Context = LocalContext.current
    // Read once per composition; decides whether the Weibo button is shown
    val isShowSina = remember { context.resources.getBoolean(R.bool.isShowSina) }
    // Height 76 minus the top padding of 21 leaves 55 units of content height, so a centred
    // 43-unit icon has 6 units above and below it; SpaceEvenly spreads whichever three or four
    // buttons are present across the width.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(intDpToDimen(76))
            .padding(horizontal = intDpToDimen(3))
            .padding(top = intDpToDimen(21)),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // 生成海报
        ShareIconButton(
            iconRes = R.mipmap.icon_news_share_haibao,
            onClick = remember(context, news) {
                {
                    // The event is posted before the popup is built, so bus subscribers see it
                    // before share runs.
                    RxBus.getDefault().post(SharePosterEvent())
                    // Unlike the other buttons, this one passes a null media to share, with the
                    // poster tag; remember(context, news) rebuilds the lambda only when the
                    // context or the news object changes.
                    ShareNewPopupView(
                        context,
                        news.title ?: "",
                        (news.share_desc ?: "").trim(),
                        news.share_img ?: "",
                        "",
                        news.Url ?: "",
                        news.ID?.toString() ?: "",
                        news.ClassID.toString(),
                        true,
                        true,
                        true,
                        false,
                        true,
                        0,
                        null
                    ).share(null, "share_dialog_haibao")
                }
            }
        )

        // 微信好友
        ShareIconButton(
            iconRes = R.mipmap.icon_news_share_weixin,
            onClick = remember(context, news) {
                {
                    // Same constructor arguments as the poster button; only the WEIXIN target and
                    // its tag differ, and no bus event is posted.
                    ShareNewPopupView(
                        context,
                        news.title ?: "",
                        (news.share_desc ?: "").trim(),
                        news.share_img ?: "",
                        "",
                        news.Url ?: "",
                        news.ID?.toString() ?: "",
                        news.ClassID.toString(),
                        true,
                        true,
                        true,
                        false,
                        true,
                        0,
                        null
                    ).share(
                        SHARE_MEDIA.WEIXIN,
                        "share_dialog_weixin"
                    )
                }
            }
        )

        // 朋友圈
        ShareIconButton(
            iconRes = R.mipmap.icon_news_share_pengyouquan,
            onClick = remember(context, news) {
                {
                    // Identical to the WeChat friend handler except for the WEIXIN_CIRCLE target
                    // and its tag.
                    ShareNewPopupView(
                        context,
                        news.title ?: "",
                        (news.share_desc ?: "").trim(),
                        news.share_img ?: "",
                        "",
                        news.Url ?: "",
                        news.ID?.toString() ?: "",
                        news.ClassID.toString(),
                        true,
                        true,
                        true,
                        false,
                        true,
                        0,
                        null
                    ).share(
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        "share_dialog_weixin_circle"
                    )
                }
            }
        )

        // 微博
        if (isShowSina) {
            // When isShowSina is false this button is never composed, and SpaceEvenly distributes
            // the three remaining buttons instead.
            ShareIconButton(
                iconRes = R.mipmap.icon_news_share_sina,
                onClick = remember(context, news) {
                    {
                        // Shares to SINA with the same arguments the other buttons build.
                        ShareNewPopupView(
                            context,
                            news.title ?: "",
                            (news.share_desc ?: "").trim(),
                            news.share_img ?: "",
                            "",
                            news.Url ?: "",
                            news.ID?.toString() ?: "",
                            news.ClassID.toString(),
                            true,
                            true,
                            true,
                            false,
                            true,
                            0,
                            null
                        ).share(
                            SHARE_MEDIA.SINA,
                            "share_dialog_sina"
                        )
                    }
                }
            )
        }
    }
}
