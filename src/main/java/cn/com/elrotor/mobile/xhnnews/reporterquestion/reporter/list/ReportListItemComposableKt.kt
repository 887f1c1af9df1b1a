/*
 * Renders one reporter row in a list and wires its taps to navigation and follow actions. The
 * composable reads avatar, name, description, type and the observable isFocus flag from
 * ReporterItemViewModel. The follow badge's image is chosen from isFocus, so when
 * launchFollowCoroutine writes the flag after a successful call, the badge redraws. Follow
 * requests run on a scope remembered by the composable, so they share its lifetime in the
 * composition. The side button's label and width depend on type, while its tap opens the reporter
 * question screen.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.list

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.composables.hexColor
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.common.views.vocAsyncImage
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.focus.AddFocusUtil
import cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.focus.UpdateFollowCallBack
import cn.com.elrotor.mobile.xhnnews.reporterquestion.viewmodel.ReporterItemViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

//region func
fun openProfileAction(model: ReporterItemViewModel) {
    // Opens news search keyed by the reporter id. It is attached to the click on the outer row
    // column.
    SPIInstance.news.openNewsSearch(model.id)
}

fun openHomeAction(model: ReporterItemViewModel) {
    // Makes the same call as openProfileAction. It is wired only to the avatar image.
    SPIInstance.news.openNewsSearch(model.id)
}

//endregion

// Follows or unfollows the reporter depending on the current state; does nothing when not logged in.
fun launchFollowCoroutine(coroutineScope: CoroutineScope, model: ReporterItemViewModel) {
    // The login check happens inside the launched coroutine, not before launching.
    coroutineScope.launch {
        val isLogged: Boolean = CommonTools.checkLoggedIn()
        if (isLogged) {
            // "0" means not followed. Any other string goes to the unfollow branch.
            if (model.isFocus.value == "0") {
                AddFocusUtil.addFollow(
                    model.id,
                    object : UpdateFollowCallBack {
                        override fun onFollowSuccess() {
                            // Setting the flag is what switches the badge image, because the row
                            // reads isFocus during composition.
                            model.isFocus.value = "1"
                        }

                        override fun onFollowFailure() {
                            // On failure the flag is left unchanged, so the badge keeps its
                            // previous state.
                            MyToast.show("网络加载失败,请稍后重试")
                        }
                    })
            } else {
                AddFocusUtil.unFollow(
                    model.id,
                    object : UpdateFollowCallBack {
                        override fun onFollowSuccess() {
                            model.isFocus.value = "0"
                        }

                        override fun onFollowFailure() {
                            MyToast.show("网络加载失败,请稍后重试")
                        }
                    })
            }
        }
    }
}

fun toggleFollow(model: ReporterItemViewModel) {
    // Every branch makes the same call with model.id, so type does not change where this
    // navigates.
    when (model.type) {
        0 -> {
            SPIInstance.news.openReporterQuestion(model.id)
        }
        1 -> {
            SPIInstance.news.openReporterQuestion(model.id)
        }
        else -> {
            SPIInstance.news.openReporterQuestion(model.id)
        }
    }
}

@Composable
fun ReportListItemComposable(model: ReporterItemViewModel) {
    // The scope is tied to this composable's place in the composition. Coroutines launched from
    // the badge are cancelled when the row leaves it.
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = intDpToDimen(13))
            .noAnimateClick {
                openProfileAction(model)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .padding(top = intDpToDimen(13), bottom = intDpToDimen(9))
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The Box stacks the badge over the avatar. Both use the same 43 size, so the badge's
            // BottomCenter alignment lands on the avatar's lower edge.
            Box(
                modifier = Modifier
                    .size(intDpToDimen(43))
            ) {
                VocAsyncImage(
                    data = model.avatar,
                    modifier = Modifier
                        .size(intDpToDimen(43))
                        .clip(CircleShape)
                        .noAnimateClick {
                            openHomeAction(model)
                        },
                    scale = ContentScale.Crop,
                    placeholderRes = R.mipmap.pc_default_head
                )

                // The badge image follows isFocus: "0" shows the off icon and any other value
                // shows the on icon. This matches the branch chosen in launchFollowCoroutine.
                vocAsyncImage(
                    url = if (model.isFocus.value == "0") {
                        R.mipmap.ic_reporter_focus_off
                    } else {
                        R.mipmap.ic_reporter_focus_on
                    },
                    modifier = Modifier
                        .width(intDpToDimen(34))
                        .height(intDpToDimen(12))
                        .align(Alignment.BottomCenter)
                        .noAnimateClick {
                            launchFollowCoroutine(coroutineScope, model)
                        },
                )
            }

            Spacer(modifier = Modifier.width(intDpToDimen(4)))
            // weight(1f) gives the text column all the width left after the avatar, spacer and
            // fixed-width button. A long description is therefore cut to one line with an ellipsis
            // instead of pushing the button out.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                VocText(
                    text = model.username,
                    color = hexColor("#FF131516"),
                    fontSize = sp(15),
                    lineHeight = sp(19)
                )
                Spacer(modifier = Modifier.height(intDpToDimen(5)))
                VocText(
                    text = model.description,
                    color = hexColor("#FF9DA0A2"),
                    fontSize = sp(10),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    lineHeight = sp(13)
                )
            }
            VocText(
                text = when (model.type) {
                    // Type 0 gets the shorter label; every other type gets the longer one.
                    0 -> "选择"
                    else -> "向TA提问"
                },
                modifier = Modifier.padding(start = intDpToDimen(13))
                    .width(intDpToDimen(if (model.type == 0) 44 else 60))
                    .height(intDpToDimen(23))
                    .border(
                        0.5.dp,
                        hexColor("#FFCB7525"),
                        RoundedCornerShape(intDpToDimen(2))
                    )
                    .wrapContentSize(Alignment.Center)
                    .noAnimateClick {
                        toggleFollow(model)
                    },
                color = hexColor("#FFCB7525"),
                fontSize = sp(10),
                lineHeight = sp(13)
            )
        }
        // The divider sits below the row, inside the column's 13 horizontal padding, so it stops
        // short of the row's outer edges.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.5.dp)
                .background(color = hexColor("#EEEEEE"))
        )
    }
}
