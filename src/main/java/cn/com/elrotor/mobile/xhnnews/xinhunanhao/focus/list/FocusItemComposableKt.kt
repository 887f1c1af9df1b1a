/*
 * Renders one row of an account list in Compose and handles its two kinds of tap. A tap on the row
 * opens the account's article page through a loaded IXinHuNanHaoService. On lists of type "0" in
 * qualifying apps, a follow toggle is shown instead of an arrow. Its click launches a coroutine
 * that either sends the user to login or calls the follow API. On success it flips the item's
 * flagState, which swaps the toggle icon on recomposition, and posts an event on RxBus. On failure
 * it shows a toast. Null item fields become empty strings throughout.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.list

import android.content.Context
import android.widget.Toast

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.vocDp
import cn.com.elrotor.composebase.dimen.vocSp
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.services.IXinHuNanHaoService
import cn.com.elrotor.mobile.common.services.loginutil.ILoginService
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.event.XinHuNanHaoFocusChangeEvent

import com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.XinHuNanHaoRecommendItemViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Null account id, name or avatar are passed as empty strings, so the service never receives nulls
 * from here.
 */
fun onRecommendItemClick(xinHuNanHaoRecommendItemViewModel: XinHuNanHaoRecommendItemViewModel) {
    val xinHuNanHaoService = VocServiceLoader.load(IXinHuNanHaoService::class.java)
    xinHuNanHaoService.openXinHuNanHaoArticle(xinHuNanHaoRecommendItemViewModel.account_id ?: "",xinHuNanHaoRecommendItemViewModel.account_name ?: "",xinHuNanHaoRecommendItemViewModel.avatar ?: "",)
}

/**
 * The row passes a scope from rememberCoroutineScope, so a request still pending is cancelled when
 * the row leaves composition.
 */
fun onFocusToggleClick(coroutineScope: CoroutineScope, xinHuNanHaoRecommendItemViewModel: XinHuNanHaoRecommendItemViewModel,context: Context) {
    coroutineScope.launch() {
        // A logged-out user only gets the login screen: no API call is made and flagState stays as
        // it was.
        if (!SharedPreferencesTools.isLogin()) {
            VocServiceLoader.load(ILoginService::class.java).toLogin(context)
        } else {
            val loadApiFocus = VocServiceLoader.load(IXinHuNanHaoService::class.java)
            // The requested action comes from the current state: an unfollowed item (flagState
            // false) sends 1, and a followed one (true) sends 0.
            val result = loadApiFocus.apiFocus(xinHuNanHaoRecommendItemViewModel.account_id ?: "",
                if (!xinHuNanHaoRecommendItemViewModel.flagState.value) 1 else 0,)

            // Either code equal to 1 counts as success. A null result fails both checks and falls
            // through to the toast branch.
            if (result?.stateCode == 1 || result?.oldStateCode == 1) {
                // 刷新列表
                xinHuNanHaoRecommendItemViewModel.flagState.value = !xinHuNanHaoRecommendItemViewModel.flagState.value
                // Lets subscribers to XinHuNanHaoFocusChangeEvent react to the follow change, as
                // the comment above says, by refreshing their list.
                RxBus.getDefault().post(XinHuNanHaoFocusChangeEvent(0))
            } else {
                // When the result or its message is null, the toast shows empty text.
                Toast.makeText(context,result?.message ?: "",Toast.LENGTH_SHORT).show()
            }
        }
    }
}

@Composable
fun FocusItemComposable(
    item: XinHuNanHaoRecommendItemViewModel,
    type: String,
) {
    val context = LocalContext.current
    // Scope bound to this composable's lifetime, handed to onFocusToggleClick for the follow
    // request.
    val coroutineScope = rememberCoroutineScope()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = {
                onRecommendItemClick(item)
            })
    ) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(vocDp(13)),
            verticalAlignment = Alignment.CenterVertically) {
            val model = item.avatar ?: ""
            VocAsyncImage(
                data = model,
                scale = ContentScale.Crop,
                placeholderRes = R.mipmap.xhnh_head_placeholder,
                contentDescription = null,
                modifier = Modifier
                    .size(vocDp(38))
                    .clip(CircleShape)
            )

            // weight(1F) gives the text column all width the avatar and trailing icon leave, so
            // long names ellipsize instead of pushing the icon out.
            Column(modifier = Modifier
                .padding(
                    start = vocDp(9),
                    end = vocDp(12)
                )
                .weight(1F)) {
                val name = item.account_name ?: ""
                VocText(
                    text = name,
                    fontSize = vocSp(14),
                    color = Color(0xFF131516),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )

                // type "0" shows the content, other lists show the description
                val time = (if ("0" == type) item.describe else item.desc) ?: ""
                // Despite its name, time holds the describe or desc text chosen above, cut to two
                // lines with an ellipsis.
                VocText(
                    text = time,
                    fontSize = vocSp(9),
                    modifier = Modifier
                        .padding(top = vocDp(3)),
                    color = Color(0xFF92959A),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )

            }
            // The toggle needs type "0" and either the channel flag or appId "143". Because ||
            // short-circuits, instance is only read when isChannelNine is false. Every other case
            // gets the fixed arrow.
            if (type == "0" && (ComposeBaseApplication.isChannelNine || ComposeBaseApplication.instance!!.appId == "143")){
                Image(
                    painter = painterResource(
                        id = if (!item.flagState.value) R.mipmap.ic_xhnh_add_focus else R.mipmap.ic_xhnh_focused
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .width(vocDp(45))
                        .clickable {
                            // This inner clickable takes the tap on the icon, so tapping the
                            // toggle follows or unfollows without opening the article.
                            onFocusToggleClick(coroutineScope,item,context)
                        }
                )
            }else{
                Image(
                    painter = painterResource(
                        id = R.mipmap.icon_arrow
                    ),
                    contentDescription = null,
                    modifier = Modifier
                        .width(vocDp(6))
                        .height(vocDp(11))
                )
            }


        }

        // A 0.5dp divider. Padding comes before background, so the grey line is inset 13 on each
        // side instead of spanning the full width.
        Box(Modifier
            .fillMaxWidth()
            .height(0.5.dp)
            .padding(start = vocDp(13), end = vocDp(13))
            .background(color = Color(0xFFF5F5F5)))

    }
}
