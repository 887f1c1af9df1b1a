/*
 * Draws a like icon and a count, and on tap hands the router's newsId to VideoZanModel. The liked
 * flag and the count start from SharedPreferences and BaseViewModel.getZanCount for that newsId,
 * and both live in Compose state. The model's observer updates both states when a like succeeds
 * and saves the liked status, so the icon and the number recompose together. A failure changes
 * nothing on screen.
 */
package com.evnedor.wxhn.newslist.home.views.video.compose_video

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.services.MonitorParams
import cn.com.elrotor.mobile.common.services.SPIInstance
import coil.compose.AsyncImage
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.home.views.video.zan.VideoZanModel

@Composable
fun ListZanComposable(
    modifier: Modifier,
    support: String,
    model: BaseViewModel?,
    needTrack: Boolean = false,
    zanOnImage: Int = R.mipmap.ic_xs_zan_on,
    zanOffImage: Int = R.mipmap.ic_xs_zan_off,
    zanImageSize: Dp = intDpToDimen(14)
) {
    // remember has no keys, so if the router's newsId changes later this keeps the status it first
    // read.
    val values = remember {
        mutableStateOf(SharedPreferencesTools.getZanStatus(model?.router?.newsId))
    }
    val supportCount =
        remember {
            mutableStateOf(
                BaseViewModel.getZanCount(
                    model?.router?.newsId,
                    support
                )
            )
        }

    // A new model is created on every composition
    @Suppress("DEPRECATION") val mZanModel =
        run {
            // The observer writes to the remembered states, so results from any model instance
            // update this same UI.
            val observer: IBaseModelListener<VocBaseResponse> = object :
                IBaseModelListener<VocBaseResponse> {
                override fun onLoadFinish(
                    mvvmModel: MvvmBaseModel<*, *>?,
                    response: VocBaseResponse?,
                    vararg pageResult: PagingResult
                ) {
                    // A null response or a state code other than 1 in both fields leaves the UI
                    // untouched, and onLoadFail is deliberately a no-op.
                    if (null != response && (response.stateCode == 1 || response.oldStateCode == 1)) {
                        values.value = true
                        // The new count comes from the original support argument, not the
                        // displayed value: "12" becomes "13", and an empty string becomes "1".
                        supportCount.value =
                            (if (support.isNotEmpty()) Integer.parseInt(support) + 1 else 1).toString()
                        SharedPreferencesTools.saveZanStatus(model?.router?.newsId)
                    }
                }

                override fun onLoadFail(
                    mvvmModel: MvvmBaseModel<*, *>?,
                    response: VocBaseResponse?,
                    vararg pageResult: PagingResult
                ) {
                }
            }
            VideoZanModel(observer)
        }
    // Keyed on mZanModel so the handler always uses the model from the latest composition.
    val onClickZan = remember(mZanModel, model, needTrack) {
        {
            // Taps after a like are ignored, so a story can be liked only once and there is no
            // unlike.
            if (!values.value) {
                mZanModel.setVideoId(model?.router?.newsId)
                // The event is tracked on the tap itself, before the request result is known.
                if (needTrack) {
                    SPIInstance.monitor.trackEvent("smartcard_list_zan", MonitorParams.create().apply {
                        addParam("class_id", model?.router?.classId)
                        addParam("news_id", model?.router?.newsId)
                        addParam("title", model?.router?.title)
                    })
                }
            }
        }
    }
    Row(
        modifier = modifier.noAnimateClick(onClickZan),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The image is a local drawable resource id, switched by the liked flag.
        AsyncImage(
            model = if (values.value) zanOnImage else zanOffImage,
            null,
            modifier = Modifier
                .padding(end = intDpToDimen(2))
                .size(zanImageSize)
        )
        VocText(
            supportCount.value, color = Color(0xFF7F7F7F),
            fontSize = sp(9)
        )
    }
}
