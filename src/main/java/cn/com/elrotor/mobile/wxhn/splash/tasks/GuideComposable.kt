/*
 * Shows the first-run guide of the splash flow as a horizontal pager of layered images, then hands
 * off to the splash view model. AppGuideComposableSection decides once whether to show it, from a
 * resource switch, a stored flag and a device check, and keeps that answer in a MutableState.
 * GuideComposable clears that same state on a tap on the last page, so the section recomposes into
 * its else branch and calls findNextTask.
 */
package cn.com.elrotor.mobile.wxhn.splash.tasks

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.booleanResource
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.intDpToHeightDimen
import cn.com.elrotor.composebase.splashactivity.SplashViewModel
import cn.com.elrotor.loginutil.R
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.utils.Tools
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import coil.compose.AsyncImage

/**
 * Set when this file's top-level properties are first initialized, so the application instance
 * must already exist or the !! throws.
 */
internal val guideForegroundIds = Tools.getResourceIds(ComposeBaseApplication.instance!!, R.array.guide_fg_list)

/**
 * Indexed by the foreground page index, so this list needs at least as many entries as the
 * foreground list.
 */
internal val guideBackgroundIds = Tools.getResourceIds(ComposeBaseApplication.instance!!, R.array.guide_bg_list)

fun getForegroundCount() = guideForegroundIds.size

fun getGuideCount() = guideForegroundIds.size


@ExperimentalFoundationApi
@Composable
internal fun AppGuideComposableSection(viewModel: SplashViewModel) {
    // The remember block runs only on first composition, before the markFlag call below, so the
    // decision uses the flag as stored before this run marks it.
    val isNotFirstStart = remember {
        mutableStateOf(
            ComposeBaseApplication.instance!!.resources.getBoolean(R.bool.isShowGuide)
                    && SharedPreferencesTools.readFlag(ComposeBaseApplication.instance, "showhelp_12_0_0")
                    && !Tools.isRockchipDevice()
        )
    }
    // Runs on every composition of this section, not only the first.
    SharedPreferencesTools.markFlag(ComposeBaseApplication.instance, "showhelp_12_0_0")
    // Once the guide sets the state to false, this check fails on recomposition and control moves
    // to the next splash task.
    if (isNotFirstStart.value && guideForegroundIds.isNotEmpty()) {
        GuideComposable(isNotFirstStart)
    }else{
        viewModel.findNextTask()
    }
}

@Composable
internal fun GuideComposable(isShowGuide: MutableState<Boolean>) {
    val pagerState = rememberPagerState {
        // Page count equals the foreground list size; three ids give pages 0 to 2.
        guideForegroundIds.size
    }
    if (guideForegroundIds.isNotEmpty()) {
        HorizontalPager(state = pagerState) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                // The background is cropped to fill the page, and the foreground below is drawn
                // over it, fit to full height and centred by the Box.
                AsyncImage(
                    contentDescription = "",
                    model = guideBackgroundIds[it],
                    contentScale = ContentScale.Crop,
                    modifier = Modifier
                        .fillMaxHeight()
                        .fillMaxWidth(),
                )
                AsyncImage(
                    contentDescription = "",
                    model = guideForegroundIds[it],
                    contentScale = ContentScale.Fit,
                    modifier = Modifier
                        .fillMaxHeight(),
                )
                // Only the last page gets the closing tap area; with three ids that is page 2.
                if (it == guideForegroundIds.size - 1) {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
                        // 透明的点击区域，点击后关闭引导页
                        Column(
                            modifier = Modifier
                                .noRippleClickable { isShowGuide.value = false }
                                .align(Alignment.BottomCenter),
                            verticalArrangement = Arrangement.Bottom,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                             // The column is 200 wide and 120 high in all, so the whole lower
                             // block, bottom gap included, takes the tap.
                             Spacer(modifier = Modifier
                                 .width(intDpToDimen(200))
                                 .height(intDpToDimen(60)))
                            Spacer(modifier = Modifier.height(intDpToHeightDimen(60)))
                        }
                        // The optional button image sits 50 above the bottom edge.
                        if (booleanResource(R.bool.is_show_welcome_btn)) {
                            VocAsyncImage(
                                modifier = Modifier
                                    .padding(bottom = intDpToDimen(50))
                                    .height(intDpToDimen(35))
                                    .width(intDpToDimen(120)),
                                data = com.evnedor.wxhn.activity.R.mipmap.wel_btn,
                                scale = ContentScale.Crop,
                                contentDescription = null
                            )
                        }

                    }
                }
            }
        }
    }else{
        // With no pages there is nothing to show, so the state is cleared at once.
        isShowGuide.value = false
    }
}


/**
 * composed gives each element its own remembered interaction source, and indication = null drops
 * the ripple but keeps the click.
 */
private inline fun Modifier.noRippleClickable(crossinline onClick: () -> Unit) : Modifier = this.composed {
    val interactionSource = remember { MutableInteractionSource() }
    this.clickable(indication = null, interactionSource = interactionSource, onClick = { onClick() })
}
